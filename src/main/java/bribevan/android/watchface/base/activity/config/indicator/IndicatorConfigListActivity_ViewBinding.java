/*
 * Connects IndicatorConfigListActivity's mWearableRecyclerView field to the listRecyclerView view
 * and clears it again on unbind.
 */
package bribevan.android.watchface.base.activity.config.indicator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class IndicatorConfigListActivity_ViewBinding implements Unbinder {
  private IndicatorConfigListActivity target;

  @UiThread
  public IndicatorConfigListActivity_ViewBinding(IndicatorConfigListActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndicatorConfigListActivity_ViewBinding(IndicatorConfigListActivity target, View source) {
    this.target = target;

    // Throws if no view with that id exists in the searched hierarchy.
    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndicatorConfigListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
