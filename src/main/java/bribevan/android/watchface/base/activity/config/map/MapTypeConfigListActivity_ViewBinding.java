/*
 * Binds the recycler view of MapTypeConfigListActivity by id under the given root, and clears it
 * on unbind. The lookup throws if the view is absent or is not a WearableRecyclerView. The
 * one-argument constructor searches the activity's decor view, so the content view must already be
 * set.
 */
package bribevan.android.watchface.base.activity.config.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class MapTypeConfigListActivity_ViewBinding implements Unbinder {
  private MapTypeConfigListActivity target;

  @UiThread
  public MapTypeConfigListActivity_ViewBinding(MapTypeConfigListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapTypeConfigListActivity_ViewBinding(MapTypeConfigListActivity target, View source) {
    this.target = target;

    target.mWearableRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapTypeConfigListActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
