/*
 * Fills the activity's recycler view field from a view hierarchy and clears it again on unbind.
 * The one-argument constructor searches the window's decor view, and findRequiredViewAsType fails
 * if the id is absent or the view is not a WearableRecyclerView.
 */
package bribevan.android.watchface.base.activity.config.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class DateFormatConfigListActivity_ViewBinding implements Unbinder {
  private DateFormatConfigListActivity target;

  @UiThread
  public DateFormatConfigListActivity_ViewBinding(DateFormatConfigListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateFormatConfigListActivity_ViewBinding(DateFormatConfigListActivity target,
      View source) {
    this.target = target;

    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateFormatConfigListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind call hits the exception above.
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
