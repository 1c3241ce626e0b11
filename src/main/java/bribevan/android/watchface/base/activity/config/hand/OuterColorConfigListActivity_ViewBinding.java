/*
 * Connects OuterColorConfigListActivity to its views. The constructor finds R.id.listRecyclerView
 * under a root view and stores it in the activity's field. unbind nulls that field and drops the
 * activity reference, so each binding can be cleared only once.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class OuterColorConfigListActivity_ViewBinding implements Unbinder {
  private OuterColorConfigListActivity target;

  @UiThread
  public OuterColorConfigListActivity_ViewBinding(OuterColorConfigListActivity target) {
    // With no root given, it searches the activity's whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OuterColorConfigListActivity_ViewBinding(OuterColorConfigListActivity target,
      View source) {
    this.target = target;

    // Throws if no view has this id or if it is not a WearableRecyclerView; the quoted field name
    // is used in that error message.
    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OuterColorConfigListActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
