/*
 * Lets the user edit the hourly chime settings: a master switch, a sound switch and a vibration
 * switch, with per-condition switches for the DND, NM and charger cases. onSetDataFromPrefs copies
 * stored booleans from Prefs into the switches and shows or hides each panel to match.
 * onInitListeners routes all nine switches to onCheckedChanged, which maps the changed switch to
 * its preference key and passes the new state to propagateConfigChange. The key strings are
 * written twice, once for reading and once for writing, so both copies must stay identical or a
 * switch would load one key and save another.
 */
package bribevan.android.watchface.base.activity.config.hourlysound;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;

/**
 * Registers itself as the one listener for all nine switches, so onCheckedChanged tells them apart
 * by object identity.
 */
public class HourlySoundConfigActivity extends BaseWearConfigActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Master switch; its state also decides whether mPanelLayout is visible.
     */
    @BindView(R.id.enableHourlySoundSwitch)
    Switch mEnableHourlySoundSwitch;
    @BindView(R.id.playSoundHourlySwitch)
    Switch mPlaySoundHourlySwitch;
    @BindView(R.id.allowSoundDndSwitch)
    Switch mAllowSoundDndSwitch;
    @BindView(R.id.allowSoundNmSwitch)
    Switch mAllowSoundNmSwitch;
    @BindView(R.id.allowSoundChargerSwitch)
    Switch mAllowSoundChargerSwitch;
    @BindView(R.id.vibrateHourlySwitch)
    Switch mVibrateHourlySwitch;
    @BindView(R.id.allowVibrationDndSwitch)
    Switch mAllowVibrationDndSwitch;
    @BindView(R.id.allowVibrationNmSwitch)
    Switch mAllowVibrationNmSwitch;
    @BindView(R.id.allowVibrationChargerSwitch)
    Switch mAllowVibrationChargerSwitch;
    /**
     * Shown or hidden from the master switch; the two panels below follow the sound and vibration
     * switches in the same way.
     */
    @BindView(R.id.panelLayout)
    LinearLayout mPanelLayout;
    @BindView(R.id.panelSoundLayout)
    LinearLayout mPanelSoundLayout;
    @BindView(R.id.panelVibrationLayout)
    LinearLayout mPanelVibrationLayout;
    /**
     * Triggers a one-off test through the watch-only path instead of changing a stored setting.
     */
    @BindView(R.id.testButton)
    Button mTestButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_hourly_sound);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Reference comparison works because each field holds the exact view instance bound to
        // this activity; a view that matches none of the nine branches changes nothing.
        if (buttonView == mEnableHourlySoundSwitch) {
            // Only the three top-level switches also toggle a panel; the six per-condition
            // switches just pass on their value.
            handleLayoutVisibility(buttonView.isChecked(), mPanelLayout);
            propagateConfigChange("KEY_CONFIG_FULL_HOUR_ENABLED", buttonView.isChecked());
        } else if (buttonView == mPlaySoundHourlySwitch) {
            propagateConfigChange("KEY_CONFIG_FULL_HOUR_SOUND_ENABLED", buttonView.isChecked());
            handleLayoutVisibility(buttonView.isChecked(), mPanelSoundLayout);
        } else if (buttonView == mVibrateHourlySwitch) {
            handleLayoutVisibility(buttonView.isChecked(), mPanelVibrationLayout);
            propagateConfigChange("KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED", buttonView.isChecked());
        } else if (buttonView == mAllowSoundChargerSwitch) {
            propagateConfigChange("KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED", buttonView.isChecked());
        } else if (buttonView == mAllowSoundDndSwitch) {
            propagateConfigChange("KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED", buttonView.isChecked());
        } else if (buttonView == mAllowSoundNmSwitch) {
            propagateConfigChange("KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED", buttonView.isChecked());
        } else if (buttonView == mAllowVibrationChargerSwitch) {
            propagateConfigChange("KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED", buttonView.isChecked());
        } else if (buttonView == mAllowVibrationDndSwitch) {
            propagateConfigChange("KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED", buttonView.isChecked());
        } else if (buttonView == mAllowVibrationNmSwitch) {
            propagateConfigChange("KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED", buttonView.isChecked());
        }
    }

    @Override
    protected void onSetDataFromPrefs() {
        // setChecked notifies a registered OnCheckedChangeListener when the state actually
        // changes, so if onInitListeners had already run, each write below would also re-send its
        // value through onCheckedChanged.
        super.onSetDataFromPrefs();
        // The master switch defaults to off while every other switch defaults to on. On a first
        // run, turning on the master switch therefore enables both sound and vibration under all
        // three conditions.
        mEnableHourlySoundSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", false));
        // Visibility is read back from the switch just set, so each panel matches the stored value
        // even when no listener fires.
        handleLayoutVisibility(mEnableHourlySoundSwitch.isChecked(), mPanelLayout);
        mPlaySoundHourlySwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_ENABLED", true));
        handleLayoutVisibility(mPlaySoundHourlySwitch.isChecked(), mPanelSoundLayout);
        mVibrateHourlySwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED", true));
        handleLayoutVisibility(mVibrateHourlySwitch.isChecked(), mPanelVibrationLayout);
        mAllowSoundChargerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED", true));
        mAllowSoundDndSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED", true));
        mAllowSoundNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED", true));
        mAllowVibrationChargerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED", true));
        mAllowVibrationDndSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED", true));
        mAllowVibrationNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED", true));
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // From here on, every toggle of these switches reaches onCheckedChanged.
        mEnableHourlySoundSwitch.setOnCheckedChangeListener(this);
        mPlaySoundHourlySwitch.setOnCheckedChangeListener(this);
        mVibrateHourlySwitch.setOnCheckedChangeListener(this);
        mAllowSoundChargerSwitch.setOnCheckedChangeListener(this);
        mAllowSoundDndSwitch.setOnCheckedChangeListener(this);
        mAllowSoundNmSwitch.setOnCheckedChangeListener(this);
        mAllowVibrationChargerSwitch.setOnCheckedChangeListener(this);
        mAllowVibrationDndSwitch.setOnCheckedChangeListener(this);
        mAllowVibrationNmSwitch.setOnCheckedChangeListener(this);
        mTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses propagateConfigChangeOnWatchOnly rather than propagateConfigChange, and no
                // switch or Prefs read in this class uses this key.
                propagateConfigChangeOnWatchOnly("ACTION_WEAR_HOURLY_SOUND_VIBRATION_TEST_LOCAL", true);
            }
        });
    }

}
