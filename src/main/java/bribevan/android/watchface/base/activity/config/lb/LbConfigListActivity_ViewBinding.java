/*
 * Binds LbConfigListActivity's recycler view field to the view with id listRecyclerView, and
 * clears it again on unbind. The one-argument constructor searches the activity's window decor
 * view. findRequiredViewAsType fails if the view is missing or has another type.
 */
package bribevan.android.watchface.base.activity.config.lb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class LbConfigListActivity_ViewBinding implements Unbinder {
  private LbConfigListActivity target;

  @UiThread
  public LbConfigListActivity_ViewBinding(LbConfigListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LbConfigListActivity_ViewBinding(LbConfigListActivity target, View source) {
    this.target = target;

    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LbConfigListActivity target = this.target;
    // target is nulled before the field is cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
