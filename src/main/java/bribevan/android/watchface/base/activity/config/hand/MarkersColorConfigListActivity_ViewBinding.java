/*
 * Stores the list recycler view of MarkersColorConfigListActivity in the activity's field on
 * construction and clears it on unbind. When only the activity is given, the window's decor view
 * is searched.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class MarkersColorConfigListActivity_ViewBinding implements Unbinder {
  private MarkersColorConfigListActivity target;

  @UiThread
  public MarkersColorConfigListActivity_ViewBinding(MarkersColorConfigListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkersColorConfigListActivity_ViewBinding(MarkersColorConfigListActivity target,
      View source) {
    this.target = target;

    // Fails when R.id.listRecyclerView is absent or of another type; the quoted text names the
    // field in the error.
    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkersColorConfigListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any repeated unbind throw.
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
