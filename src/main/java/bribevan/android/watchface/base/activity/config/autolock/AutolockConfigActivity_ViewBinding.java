/*
 * Fills the three view fields of an AutolockConfigActivity from its layout by resource id and
 * casts each to its declared type. unbind nulls those fields and is valid only once per binding.
 * No listeners are set here; the activity attaches its own in onInitListeners.
 */
package bribevan.android.watchface.base.activity.config.autolock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class AutolockConfigActivity_ViewBinding implements Unbinder {
  private AutolockConfigActivity target;

  @UiThread
  public AutolockConfigActivity_ViewBinding(AutolockConfigActivity target) {
    // Searches the whole window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutolockConfigActivity_ViewBinding(AutolockConfigActivity target, View source) {
    this.target = target;

    target.mEnableAutolockSwitch = Utils.findRequiredViewAsType(source, R.id.enableAutolockSwitch, "field 'mEnableAutolockSwitch'", Switch.class);
    target.mEnableAutolockIconSwitch = Utils.findRequiredViewAsType(source, R.id.enableAutolockIconSwitch, "field 'mEnableAutolockIconSwitch'", Switch.class);
    target.mAutolockLayout = Utils.findRequiredViewAsType(source, R.id.autolockLayout, "field 'mAutolockLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutolockConfigActivity target = this.target;
    // A null target means unbind already ran. Clearing target before the fields makes any repeat
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnableAutolockSwitch = null;
    target.mEnableAutolockIconSwitch = null;
    target.mAutolockLayout = null;
  }
}
