/*
 * Connects TransparencyLevelConfigActivity to its seek bar. The constructor finds
 * R.id.brightnessSeekBar under a root view and assigns it to the activity's mSeekBar. unbind nulls
 * that field and the stored activity, so a second unbind is refused.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class TransparencyLevelConfigActivity_ViewBinding implements Unbinder {
  private TransparencyLevelConfigActivity target;

  @UiThread
  public TransparencyLevelConfigActivity_ViewBinding(TransparencyLevelConfigActivity target) {
    // Uses the decor view of the activity's window as the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransparencyLevelConfigActivity_ViewBinding(TransparencyLevelConfigActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an AppCompatSeekBar; the message includes the
    // field name.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.brightnessSeekBar, "field 'mSeekBar'", AppCompatSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransparencyLevelConfigActivity target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;
  }
}
