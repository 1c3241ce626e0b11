/*
 * Binds listRecyclerView into IndicatorColorConfigListActivity's mWearableRecyclerView and nulls
 * it on unbind.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class IndicatorColorConfigListActivity_ViewBinding implements Unbinder {
  private IndicatorColorConfigListActivity target;

  @UiThread
  public IndicatorColorConfigListActivity_ViewBinding(IndicatorColorConfigListActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndicatorColorConfigListActivity_ViewBinding(IndicatorColorConfigListActivity target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view has a different
    // type.
    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndicatorColorConfigListActivity target = this.target;
    // Guards against a double unbind: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
