/*
 * Binds the temperature list activity's recycler view field to the view with id listRecyclerView
 * and clears it on unbind. The one-argument constructor searches the activity's window decor view.
 * Unbinding works only once; a second call throws.
 */
package bribevan.android.watchface.base.activity.config.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class TempConfigListActivity_ViewBinding implements Unbinder {
  private TempConfigListActivity target;

  @UiThread
  public TempConfigListActivity_ViewBinding(TempConfigListActivity target) {
    // The decor view holds the content, so the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempConfigListActivity_ViewBinding(TempConfigListActivity target, View source) {
    this.target = target;

    // Butterknife's required lookup throws if the view is absent or has another type.
    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempConfigListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any repeat call to unbind fails the null check above.
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
