/*
 * Fills QaConfigListActivity's list field with the WearableRecyclerView whose id is
 * listRecyclerView and clears it on unbind. The search defaults to the activity's decor view, and
 * a missing view or one of another type throws during binding.
 */
package bribevan.android.watchface.base.activity.config.qa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class QaConfigListActivity_ViewBinding implements Unbinder {
  private QaConfigListActivity target;

  @UiThread
  public QaConfigListActivity_ViewBinding(QaConfigListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QaConfigListActivity_ViewBinding(QaConfigListActivity target, View source) {
    this.target = target;

    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaConfigListActivity target = this.target;
    // unbind nulls target, so a second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
