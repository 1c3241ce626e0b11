/*
 * Butter Knife binding that sets mWearableRecyclerView from the listRecyclerView id and clears it
 * on unbind. findRequiredViewAsType throws if the view is missing or is not a
 * WearableRecyclerView.
 */
package bribevan.android.watchface.base.activity.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class ColorConfigListActivity_ViewBinding implements Unbinder {
  private ColorConfigListActivity target;

  @UiThread
  public ColorConfigListActivity_ViewBinding(ColorConfigListActivity target) {
    // Searches the window's decor view, so setContentView must have run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorConfigListActivity_ViewBinding(ColorConfigListActivity target, View source) {
    this.target = target;

    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorConfigListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
