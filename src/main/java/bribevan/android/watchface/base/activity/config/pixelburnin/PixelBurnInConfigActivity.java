/*
 * Shows one switch for pixel burn-in protection and keeps it in step with the stored boolean
 * KEY_CONFIG_BURN_IN_PROTECTION_ENABLED. onSetDataFromPrefs loads the switch, defaulting to false,
 * and onInitListeners makes this activity the switch's listener, so each toggle goes to
 * propagateConfigChange under that key.
 */
package bribevan.android.watchface.base.activity.config.pixelburnin;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;

public class PixelBurnInConfigActivity extends BaseWearConfigActivity implements CompoundButton
        .OnCheckedChangeListener {

    @BindView(R.id.enableBurninSwitch)
    Switch mEnableBurninSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_pixel_burn);
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (v == mEnableBurninSwitch) {
            propagateConfigChange("KEY_CONFIG_BURN_IN_PROTECTION_ENABLED", v.isChecked());
        }
    }

    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();
        // setChecked calls any listener already attached when the state changes, so this load
        // would echo back through onCheckedChanged if listeners were set first.
        mEnableBurninSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_BURN_IN_PROTECTION_ENABLED",
                false));
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        mEnableBurninSwitch.setOnCheckedChangeListener(this);
    }
}
