/*
 * Assigns the list recycler view of NumberTextColorConfigListActivity on construction and nulls it
 * on unbind. The single-argument form searches the activity's window decor view.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class NumberTextColorConfigListActivity_ViewBinding implements Unbinder {
  private NumberTextColorConfigListActivity target;

  @UiThread
  public NumberTextColorConfigListActivity_ViewBinding(NumberTextColorConfigListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NumberTextColorConfigListActivity_ViewBinding(NumberTextColorConfigListActivity target,
      View source) {
    this.target = target;

    // Throws if the view with R.id.listRecyclerView is missing or is not a WearableRecyclerView;
    // the quoted string labels the field in that error.
    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberTextColorConfigListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, calling unbind twice fails.
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
