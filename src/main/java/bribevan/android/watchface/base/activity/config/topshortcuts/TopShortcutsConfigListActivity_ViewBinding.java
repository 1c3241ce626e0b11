/*
 * Fills and later clears the recycler view field of the top-shortcut action list activity; the
 * constructor looks the view up under a root view, and unbind releases it once.
 */
package bribevan.android.watchface.base.activity.config.topshortcuts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class TopShortcutsConfigListActivity_ViewBinding implements Unbinder {
  private TopShortcutsConfigListActivity target;

  @UiThread
  public TopShortcutsConfigListActivity_ViewBinding(TopShortcutsConfigListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set for the lookup to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopShortcutsConfigListActivity_ViewBinding(TopShortcutsConfigListActivity target,
      View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if it is not a WearableRecyclerView.
    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopShortcutsConfigListActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
