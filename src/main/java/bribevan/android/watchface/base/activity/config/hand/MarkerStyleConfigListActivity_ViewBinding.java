/*
 * Looks up the list recycler view for MarkerStyleConfigListActivity and stores it in the
 * activity's field, then clears it on unbind. The one-argument constructor searches the window's
 * decor view.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class MarkerStyleConfigListActivity_ViewBinding implements Unbinder {
  private MarkerStyleConfigListActivity target;

  @UiThread
  public MarkerStyleConfigListActivity_ViewBinding(MarkerStyleConfigListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkerStyleConfigListActivity_ViewBinding(MarkerStyleConfigListActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or is not a WearableRecyclerView; the quoted field name goes
    // into that error.
    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkerStyleConfigListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind hits the exception above.
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
