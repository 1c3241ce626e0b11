/*
 * A settings screen for auto lock with two switches whose state is loaded from Prefs. When the
 * user flips one, the new value goes out through propagateConfigChange under the same key it was
 * read from. The main switch also decides whether mAutolockLayout is shown, both on load and on
 * change.
 */
package bribevan.android.watchface.base.activity.config.autolock;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;

public class AutolockConfigActivity extends BaseWearConfigActivity implements
    CompoundButton.OnCheckedChangeListener {

  @BindView(R.id.enableAutolockSwitch)
  Switch mEnableAutolockSwitch;

  @BindView(R.id.enableAutolockIconSwitch)
  Switch mEnableAutolockIconSwitch;

  @BindView(R.id.autolockLayout)
  LinearLayout mAutolockLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_config_autolock);
  }

  @Override
  public void onCheckedChanged(CompoundButton v, boolean isChecked) {
    // Both switches share this listener, so the source is matched by identity. A change on any
    // other button is ignored.
    if (v == mEnableAutolockSwitch) {
      handleLayoutVisibility(v.isChecked(), mAutolockLayout);
      propagateConfigChange("KEY_CONFIG_AUTO_LOCK_ENABLED", v.isChecked());
    } else if (v == mEnableAutolockIconSwitch) {
      propagateConfigChange("KEY_CONFIG_AUTO_LOCK_ICON_SHOWN", v.isChecked());
    }
  }

  @Override
  protected void onSetDataFromPrefs() {
    super.onSetDataFromPrefs();
    // Auto lock defaults to off while the icon defaults to shown. Both keys must match the ones
    // written in onCheckedChanged.
    mEnableAutolockSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AUTO_LOCK_ENABLED",
        false));
    // setChecked only reaches onCheckedChanged if the listener is already attached, so the layout
    // visibility is applied here directly.
    handleLayoutVisibility(mEnableAutolockSwitch.isChecked(), mAutolockLayout);
    mEnableAutolockIconSwitch.setChecked(
        Prefs.getBoolean("KEY_CONFIG_AUTO_LOCK_ICON_SHOWN",
            true));
  }

  @Override
  protected void onInitListeners() {
    super.onInitListeners();
    mEnableAutolockSwitch.setOnCheckedChangeListener(this);
    mEnableAutolockIconSwitch.setOnCheckedChangeListener(this);
  }
}
