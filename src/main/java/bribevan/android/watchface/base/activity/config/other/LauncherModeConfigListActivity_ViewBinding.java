/*
 * Binds LauncherModeConfigListActivity's recycler view field with Butter Knife and clears it again
 * on unbind.
 */
package bribevan.android.watchface.base.activity.config.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class LauncherModeConfigListActivity_ViewBinding implements Unbinder {
  private LauncherModeConfigListActivity target;

  @UiThread
  public LauncherModeConfigListActivity_ViewBinding(LauncherModeConfigListActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherModeConfigListActivity_ViewBinding(LauncherModeConfigListActivity target,
      View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a WearableRecyclerView.
    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherModeConfigListActivity target = this.target;
    // Bindings can be cleared only once, and a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
