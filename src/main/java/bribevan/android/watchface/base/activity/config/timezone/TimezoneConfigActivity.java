/*
 * Shows and edits the watch face's time zone settings: three switches plus a row that opens a
 * picker list. Switch changes go straight to propagateConfigChange under fixed preference keys,
 * and the enable switch also shows or hides the panel of dependent options. Tapping the time zone
 * row starts TimezoneConfigListActivity with request code 2521, and onActivityResult takes the
 * chosen id back, updates the row text and propagates both the zone's abbreviation and its id.
 * onSetDataFromPrefs fills every control from Prefs with the same keys, passing edited=false so
 * loading writes nothing back.
 */
package bribevan.android.watchface.base.activity.config.timezone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.CustomTimeZone;

import java.util.List;

public class TimezoneConfigActivity extends BaseWearConfigActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.enableSwitch)
    Switch mEnableSwitch;

    @BindView(R.id.ignoreDstSwitch)
    Switch mIgnoreDstSwitch;

    @BindView(R.id.showLabelSwitch)
    Switch mShowLabelSwitch;

    @BindView(R.id.timezoneConfig)
    TwoLineConfigItemLayout mTimezoneConfig;

    /**
     * Container shown or hidden by handleLayoutVisibility according to the enable switch, both
     * when loading from Prefs and on each toggle.
     */
    @BindView(R.id.panelLayout)
    LinearLayout mPanelLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_timezone);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks change nothing. For a request code other than 2521, val stays null and
        // mPrefsKey keeps whatever it held before, and that pair is still propagated.
        if (resultCode == Activity.RESULT_OK) {

            Integer val = null;
            int id = getIdFromIntent(data);

            switch (requestCode) {
                case 2521:
                    mPrefsKey = "KEY_CONFIG_TIMEZONE_SELECTED";
                    // With edited true this propagates KEY_CONFIG_TIMEZONE_LABEL_VALUE inside
                    // setShortcutDesc, so the label goes out before the id is propagated below.
                    setShortcutDesc(mTimezoneConfig, id, true);
                    val = id;
                    break;
            }

            propagateConfigChange(mPrefsKey, val);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    @OnClick({
            R.id.timezoneConfig
    })
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.timezoneConfig:
                // The request code must match the case in onActivityResult, where the picker's
                // returned zone id is read.
                runPostDelayedActivity(TimezoneConfigListActivity.class, 0, true, 2521);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {

        boolean isSwitchEnabled = false;

        // Reads the state from the button itself rather than the isChecked argument; both describe
        // the same switch.
        if (v == mEnableSwitch) {

            isSwitchEnabled = v.isChecked();

            handleLayoutVisibility(isSwitchEnabled, mPanelLayout);

            propagateConfigChange("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", isSwitchEnabled);
        } else if (v == mIgnoreDstSwitch) {

            isSwitchEnabled = v.isChecked();

            propagateConfigChange("KEY_CONFIG_TIMEZONE_IGNORE_DST", isSwitchEnabled);
        } else if (v == mShowLabelSwitch) {

            isSwitchEnabled = v.isChecked();

            propagateConfigChange("KEY_CONFIG_TIMEZONE_SHOW_LABEL", isSwitchEnabled);
        }
    }

    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();

        mEnableSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", false));

        handleLayoutVisibility(mEnableSwitch.isChecked(), mPanelLayout);

        mIgnoreDstSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_TIMEZONE_IGNORE_DST", false));

        mShowLabelSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_TIMEZONE_SHOW_LABEL", true));

        // Falls back to Const.DEFAULT_TIMEZONE_ID when nothing is stored; edited false stops
        // loading from resending the label value.
        setShortcutDesc(mTimezoneConfig, Prefs.getInt("KEY_CONFIG_TIMEZONE_SELECTED", Const.DEFAULT_TIMEZONE_ID), false);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        mEnableSwitch.setOnCheckedChangeListener(this);
        mIgnoreDstSwitch.setOnCheckedChangeListener(this);
        mShowLabelSwitch.setOnCheckedChangeListener(this);
    }

    //================================================
    //  PRIVATE METHODS
    //================================================

    @SuppressWarnings("ConstantConditions")
    private void setShortcutDesc(TwoLineConfigItemLayout layout, int id, boolean edited) {
        if (layout != null) {

            List<CustomTimeZone> data = Const.getTimeZoneList();

            if (data != null && data.size() > 0) {
                // Scans the whole list without stopping. Every entry whose id matches sets the
                // description, so the last match wins, and when edited is true each one propagates
                // its abbreviation. No match leaves the row text unchanged.
                for (int i = 0; i < data.size(); i++) {

                    CustomTimeZone customTimeZone = data.get(i);

                    if (customTimeZone != null && customTimeZone.getId() == id) {

                        layout.setDesc(customTimeZone.getRow1());

                        if (edited) {
                            propagateConfigChange("KEY_CONFIG_TIMEZONE_LABEL_VALUE", customTimeZone.getAbbreviation());
                        }
                    }
                }
            }
        }
    }
}
