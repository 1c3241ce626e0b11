/*
 * Finds each view that HourlySoundConfigActivity's layout must contain and stores it in the
 * matching field of the activity, then clears those fields on unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any root it is given. In
 * both cases the layout must already be set, or the first lookup fails. After unbind the
 * activity's view fields are null, so its listeners and onSetDataFromPrefs must not run
 * afterwards.
 */
package bribevan.android.watchface.base.activity.config.hourlysound;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class HourlySoundConfigActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null marks the bindings as already cleared.
   */
  private HourlySoundConfigActivity target;

  @UiThread
  public HourlySoundConfigActivity_ViewBinding(HourlySoundConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HourlySoundConfigActivity_ViewBinding(HourlySoundConfigActivity target, View source) {
    this.target = target;

    // Fails with an IllegalStateException that includes the quoted field description if the id is
    // missing from source or the view found there is not a Switch.
    target.mEnableHourlySoundSwitch = Utils.findRequiredViewAsType(source, R.id.enableHourlySoundSwitch, "field 'mEnableHourlySoundSwitch'", Switch.class);
    target.mPlaySoundHourlySwitch = Utils.findRequiredViewAsType(source, R.id.playSoundHourlySwitch, "field 'mPlaySoundHourlySwitch'", Switch.class);
    target.mAllowSoundDndSwitch = Utils.findRequiredViewAsType(source, R.id.allowSoundDndSwitch, "field 'mAllowSoundDndSwitch'", Switch.class);
    target.mAllowSoundNmSwitch = Utils.findRequiredViewAsType(source, R.id.allowSoundNmSwitch, "field 'mAllowSoundNmSwitch'", Switch.class);
    target.mAllowSoundChargerSwitch = Utils.findRequiredViewAsType(source, R.id.allowSoundChargerSwitch, "field 'mAllowSoundChargerSwitch'", Switch.class);
    target.mVibrateHourlySwitch = Utils.findRequiredViewAsType(source, R.id.vibrateHourlySwitch, "field 'mVibrateHourlySwitch'", Switch.class);
    target.mAllowVibrationDndSwitch = Utils.findRequiredViewAsType(source, R.id.allowVibrationDndSwitch, "field 'mAllowVibrationDndSwitch'", Switch.class);
    target.mAllowVibrationNmSwitch = Utils.findRequiredViewAsType(source, R.id.allowVibrationNmSwitch, "field 'mAllowVibrationNmSwitch'", Switch.class);
    target.mAllowVibrationChargerSwitch = Utils.findRequiredViewAsType(source, R.id.allowVibrationChargerSwitch, "field 'mAllowVibrationChargerSwitch'", Switch.class);
    // The three panels are bound as LinearLayout; changing their element type in the layout would
    // make these lookups fail.
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.panelLayout, "field 'mPanelLayout'", LinearLayout.class);
    target.mPanelSoundLayout = Utils.findRequiredViewAsType(source, R.id.panelSoundLayout, "field 'mPanelSoundLayout'", LinearLayout.class);
    target.mPanelVibrationLayout = Utils.findRequiredViewAsType(source, R.id.panelVibrationLayout, "field 'mPanelVibrationLayout'", LinearLayout.class);
    target.mTestButton = Utils.findRequiredViewAsType(source, R.id.testButton, "field 'mTestButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HourlySoundConfigActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so a repeated call is caught by the
    // check above.
    this.target = null;

    // Dropping the references lets the views be collected even if the activity object is still
    // reachable.
    target.mEnableHourlySoundSwitch = null;
    target.mPlaySoundHourlySwitch = null;
    target.mAllowSoundDndSwitch = null;
    target.mAllowSoundNmSwitch = null;
    target.mAllowSoundChargerSwitch = null;
    target.mVibrateHourlySwitch = null;
    target.mAllowVibrationDndSwitch = null;
    target.mAllowVibrationNmSwitch = null;
    target.mAllowVibrationChargerSwitch = null;
    target.mPanelLayout = null;
    target.mPanelSoundLayout = null;
    target.mPanelVibrationLayout = null;
    target.mTestButton = null;
  }
}
