/*
 * Connects TimeTextSizeConfigListActivity to its views. Construction finds R.id.listRecyclerView
 * under a root view and stores it in the activity. unbind nulls both that field and the stored
 * activity, so it can succeed only once per binding.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class TimeTextSizeConfigListActivity_ViewBinding implements Unbinder {
  private TimeTextSizeConfigListActivity target;

  @UiThread
  public TimeTextSizeConfigListActivity_ViewBinding(TimeTextSizeConfigListActivity target) {
    // Without an explicit root, searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeTextSizeConfigListActivity_ViewBinding(TimeTextSizeConfigListActivity target,
      View source) {
    this.target = target;

    // Throws when no view carries this id or its type is not WearableRecyclerView; the field name
    // appears in the error.
    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTextSizeConfigListActivity target = this.target;
    // Rejects a repeated unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
