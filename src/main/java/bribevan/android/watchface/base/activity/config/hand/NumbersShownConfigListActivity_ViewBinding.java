/*
 * Holds NumbersShownConfigListActivity while bound, assigns its list recycler view on construction
 * and nulls it on unbind. Given only the activity, it searches the window's decor view.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class NumbersShownConfigListActivity_ViewBinding implements Unbinder {
  private NumbersShownConfigListActivity target;

  @UiThread
  public NumbersShownConfigListActivity_ViewBinding(NumbersShownConfigListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NumbersShownConfigListActivity_ViewBinding(NumbersShownConfigListActivity target,
      View source) {
    this.target = target;

    // Throws when the view is absent or not a WearableRecyclerView; the quoted field name appears
    // in that message.
    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumbersShownConfigListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws instead of silently repeating.
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
