/*
 * Binds and releases the recycler view field of the speed unit list activity.
 */
package bribevan.android.watchface.base.activity.config.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class SpeedConfigListActivity_ViewBinding implements Unbinder {
  private SpeedConfigListActivity target;

  @UiThread
  public SpeedConfigListActivity_ViewBinding(SpeedConfigListActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedConfigListActivity_ViewBinding(SpeedConfigListActivity target, View source) {
    this.target = target;

    // Throws if the listRecyclerView view is missing or has the wrong type.
    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedConfigListActivity target = this.target;
    // A repeated unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
