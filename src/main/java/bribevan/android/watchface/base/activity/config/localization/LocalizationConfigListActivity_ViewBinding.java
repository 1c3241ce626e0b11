/*
 * Binds LocalizationConfigListActivity's recycler view field to the listRecyclerView id, and
 * clears it on unbind. When only the activity is given, the search starts from the window's decor
 * view. A missing view or one of the wrong type makes the bind fail.
 */
package bribevan.android.watchface.base.activity.config.localization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class LocalizationConfigListActivity_ViewBinding implements Unbinder {
  private LocalizationConfigListActivity target;

  @UiThread
  public LocalizationConfigListActivity_ViewBinding(LocalizationConfigListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalizationConfigListActivity_ViewBinding(LocalizationConfigListActivity target,
      View source) {
    this.target = target;

    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalizationConfigListActivity target = this.target;
    // target is nulled before the field is cleared, so a repeated unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
