/*
 * Binds the recycler view field of the weather interval list activity from a root view and
 * releases it in unbind.
 */
package bribevan.android.watchface.base.activity.config.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class IntervalTimeConfigListActivity_ViewBinding implements Unbinder {
  private IntervalTimeConfigListActivity target;

  @UiThread
  public IntervalTimeConfigListActivity_ViewBinding(IntervalTimeConfigListActivity target) {
    // Uses the window's decor view as the lookup root, so the content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntervalTimeConfigListActivity_ViewBinding(IntervalTimeConfigListActivity target,
      View source) {
    this.target = target;

    // Throws if no WearableRecyclerView with this id is found under source.
    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntervalTimeConfigListActivity target = this.target;
    // The first unbind nulls target, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
