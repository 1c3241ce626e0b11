/*
 * Connects TimeDatePositionConfigListActivity to its views. Binding looks up R.id.listRecyclerView
 * under a root view and assigns it to the activity. unbind reverses this by nulling the field and
 * the stored activity, which also blocks a second unbind.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class TimeDatePositionConfigListActivity_ViewBinding implements Unbinder {
  private TimeDatePositionConfigListActivity target;

  @UiThread
  public TimeDatePositionConfigListActivity_ViewBinding(TimeDatePositionConfigListActivity target) {
    // Defaults the root to the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeDatePositionConfigListActivity_ViewBinding(TimeDatePositionConfigListActivity target,
      View source) {
    this.target = target;

    // Fails with an exception if the view is absent or not a WearableRecyclerView, naming the
    // field in the message.
    target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeDatePositionConfigListActivity target = this.target;
    // After the first unbind, target is null, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWearableRecyclerView = null;
  }
}
