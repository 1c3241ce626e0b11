/*
 * Binds the activity's seven view fields to the views with matching ids, and clears them again on
 * unbind. The one-argument constructor searches under the activity window's decor view, so
 * setContentView must already have run. The two-argument constructor accepts any root view. Every
 * lookup goes through Utils.findRequiredViewAsType, so a missing id or a view of the wrong type
 * throws instead of leaving the field null.
 */
package bribevan.android.watchface.base.activity.config.lostconn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class LostConnConfigActivity_ViewBinding implements Unbinder {
  private LostConnConfigActivity target;

  @UiThread
  public LostConnConfigActivity_ViewBinding(LostConnConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LostConnConfigActivity_ViewBinding(LostConnConfigActivity target, View source) {
    this.target = target;

    target.mEnableLostConnSwitch = Utils.findRequiredViewAsType(source, R.id.enableLostConnSwitch,
        "field 'mEnableLostConnSwitch'", Switch.class);
    target.mShowMessageLostConnSwitch =
        Utils.findRequiredViewAsType(source, R.id.showMessageLostConnSwitch, "field 'mShowMessageLostConnSwitch'", Switch.class);
    target.mVibrateLostConnSwitch = Utils.findRequiredViewAsType(source, R.id.vibrateLostConnSwitch,
        "field 'mVibrateLostConnSwitch'", Switch.class);
    target.mAllowNmVibrationLostConnSwitch =
        Utils.findRequiredViewAsType(source, R.id.allowNmVibrationLostConnSwitch, "field 'mAllowNmVibrationLostConnSwitch'", Switch.class);
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.panelLayout, "field 'mPanelLayout'",
        LinearLayout.class);
    target.mPanel2Layout = Utils.findRequiredViewAsType(source, R.id.panel2Layout, "field 'mPanel2Layout'",
        LinearLayout.class);
    target.mTestButton = Utils.findRequiredViewAsType(source, R.id.testButton, "field 'mTestButton'",
        Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LostConnConfigActivity target = this.target;
    // unbind works only once: target is cleared before the fields are, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnableLostConnSwitch = null;
    target.mShowMessageLostConnSwitch = null;
    target.mVibrateLostConnSwitch = null;
    target.mAllowNmVibrationLostConnSwitch = null;
    target.mPanelLayout = null;
    target.mPanel2Layout = null;
    target.mTestButton = null;
  }
}
