/*
 * Fills PixelBurnInConfigActivity's switch field with the view whose id is enableBurninSwitch and
 * clears it on unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument one searches the given root and throws if the view is missing or is not a Switch.
 */
package bribevan.android.watchface.base.activity.config.pixelburnin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class PixelBurnInConfigActivity_ViewBinding implements Unbinder {
  private PixelBurnInConfigActivity target;

  @UiThread
  public PixelBurnInConfigActivity_ViewBinding(PixelBurnInConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PixelBurnInConfigActivity_ViewBinding(PixelBurnInConfigActivity target, View source) {
    this.target = target;

    target.mEnableBurninSwitch = Utils.findRequiredViewAsType(source, R.id.enableBurninSwitch, "field 'mEnableBurninSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PixelBurnInConfigActivity target = this.target;
    // A nulled target marks a finished unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnableBurninSwitch = null;
  }
}
