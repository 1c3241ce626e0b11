/*
 * Binds the recycler view field of the shortcut size list activity from a root view and clears it
 * again in unbind.
 */
package bribevan.android.watchface.base.activity.config.topshortcuts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class TopShortcutsConfigSizeListActivity_ViewBinding implements Unbinder {
  private TopShortcutsConfigSizeListActivity target;

  @UiThread
  public TopShortcutsConfigSizeListActivity_ViewBinding(TopShortcutsConfigSizeListActivity target) {
    // Searches from the decor view, which only contains the list once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopShortcutsConfigSizeListActivity_ViewBinding(TopShortcutsConfigSizeListActivity target,
      View source) {
    this.target = target;

    // Throws if listRecyclerView is missing from the layout or has a different view type.
    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopShortcutsConfigSizeListActivity target = this.target;
    // Guards against unbinding twice: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
