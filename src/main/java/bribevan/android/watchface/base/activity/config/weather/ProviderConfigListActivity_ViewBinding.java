/*
 * Binds the recycler view field of the weather provider list activity and clears it in unbind.
 */
package bribevan.android.watchface.base.activity.config.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class ProviderConfigListActivity_ViewBinding implements Unbinder {
  private ProviderConfigListActivity target;

  @UiThread
  public ProviderConfigListActivity_ViewBinding(ProviderConfigListActivity target) {
    // Searches from the decor view, so the views must already be inflated by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviderConfigListActivity_ViewBinding(ProviderConfigListActivity target, View source) {
    this.target = target;

    // Fails with an exception if the view is absent or is not a WearableRecyclerView.
    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderConfigListActivity target = this.target;
    // The first unbind clears target, so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
