/*
 * Binds the single recycler view of IndicatorBgColorConfigListActivity, found from the activity's
 * window or from a given root view, and clears it again on unbind. If the listRecyclerView id is
 * missing or the view has another type, binding stops with an IllegalStateException.
 */
package bribevan.android.watchface.base.activity.config.indicator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class IndicatorBgColorConfigListActivity_ViewBinding implements Unbinder {
  private IndicatorBgColorConfigListActivity target;

  @UiThread
  public IndicatorBgColorConfigListActivity_ViewBinding(
      IndicatorBgColorConfigListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndicatorBgColorConfigListActivity_ViewBinding(IndicatorBgColorConfigListActivity target,
      View source) {
    this.target = target;

    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndicatorBgColorConfigListActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear an already-cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
