/*
 * Presents the "other" settings page: five switches that write booleans straight away, and five
 * rows that each open a picker list for a result. onSetDataFromPrefs fills every control from
 * Prefs. onClick starts a picker with a request code, and onActivityResult uses that same code to
 * choose the preference key, update the row's description and pass the value to
 * propagateConfigChange. onHandleFeatureVisibility shows or hides some controls depending on the
 * app id.
 */
package bribevan.android.watchface.base.activity.config.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.DateFormatItem;

import java.util.List;

public class PremiumOtherConfigActivity extends BaseWearConfigActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.keepScreenAwakeConfig)
    TwoLineConfigItemLayout mKeepScreenAwakeConfig;

    @BindView(R.id.dateFormatConfig)
    TwoLineConfigItemLayout mDateFormatConfig;

    @BindView(R.id.launcherModeConfig)
    TwoLineConfigItemLayout mLauncherModeConfig;

    @BindView(R.id.flashLightConfig)
    TwoLineConfigItemLayout mFlashLightConfig;

    @BindView(R.id.dateTextSizeConfig)
    TwoLineConfigItemLayout mDateTextSizeConfig;

    @BindView(R.id.fitRoundingSwitch)
    Switch mFitRoundingSwitch;

    @BindView(R.id.appInfoSwitch)
    Switch mAppInfoSwitch;

    @BindView(R.id.smoothSecondSwitch)
    Switch mSmoothSecondSwitch;

    @BindView(R.id.animationEnabledSwitch)
    Switch mAnimationEnabledSwitch;

    @BindView(R.id.blackOuterRingSwitch)
    Switch mBlackOuterRingSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_premium_other);
    }

    /**
     * Cancelled or failed pickers change nothing. The picker's chosen item id is read from the
     * result intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }

        Number toSave = null;
        getKeyFromIntent(data);
        int id = getIdFromIntent(data);

        // These request codes must match the ones passed in onClick (819 to 823).
        switch (requestCode) {
            case 819:
                // selected value is in seconds, stored as milliseconds
                if (id != 0) {
                    // For example, picking the 5 item gives 5000, which is stored as the long 5000
                    // and later shown by setTime as time_5.
                    id = id * 1000;
                }
                mPrefsKey = "CONFIG_SCREEN_TIME_INTERVAL";
                setTime(id);
                // This key is stored as a long, matching the Prefs.getLong read in
                // onSetDataFromPrefs. The other keys hold ints.
                toSave = (long) id;
                break;

            case 820:
                mPrefsKey = "KEY_CONFIG_DATE_FORMAT";
                setDateFormat(id);
                toSave = id;
                break;

            case 821:
                mPrefsKey = "KEY_CONFIG_LAUNCHER_MODE";
                setLMDesc(mLauncherModeConfig, id);
                toSave = id;
                break;

            case 822:
                mPrefsKey = "KEY_CONFIG_FLASH_LIGHT_BLINK_RATE";
                setSpeedDescByVal(mFlashLightConfig, id);
                toSave = id;
                break;

            case 823:
                mPrefsKey = "KEY_CONFIG_DATE_TEXT_SIZE";
                setSizeDesc(mDateTextSizeConfig, id);
                toSave = id;
                break;
        }


        // For a request code not listed above, mPrefsKey keeps whatever value it held before and
        // toSave stays null.
        propagateConfigChange(mPrefsKey, toSave);
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Views are matched by identity. The switch's current state is read again, and it equals
        // isChecked here.
        if (v == mFitRoundingSwitch) {
            propagateConfigChange("KEY_CONFIG_FIT_ROUNDING_ENABLED", mFitRoundingSwitch.isChecked());
        } else if (v == mAppInfoSwitch) {
            propagateConfigChange("KEY_CONFIG_EXTENDED_CUSTOM_RUN", mAppInfoSwitch.isChecked());
        } else if (v == mSmoothSecondSwitch) {
            propagateConfigChange("CONFIG_SMOOTH_SECOND", mSmoothSecondSwitch.isChecked());
        } else if (v == mAnimationEnabledSwitch) {
            propagateConfigChange("CONFIG_ENABLE_ANIMATIONS", mAnimationEnabledSwitch.isChecked());
        } else if (v == mBlackOuterRingSwitch) {
            propagateConfigChange("KEY_CONFIG_SHOW_OUTER_RING", mBlackOuterRingSwitch.isChecked());
        }
    }

    /**
     * Each row opens its picker after the delayed animation, using a request code that
     * onActivityResult maps back to a preference key.
     */
    @OnClick({R.id.keepScreenAwakeConfig, R.id.dateFormatConfig, R.id.launcherModeConfig,
            R.id.flashLightConfig, R.id.dateTextSizeConfig})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dateFormatConfig:
                runPostDelayedActivity(DateFormatConfigListActivity.class, 0, true, 820);
                break;
            case R.id.dateTextSizeConfig:
                runPostDelayedActivity(DateTextSizeConfigListActivity.class, 0, true, 823);
                break;
            case R.id.flashLightConfig:
                runPostDelayedActivity(FlashlightRateConfigListActivity.class, 0, true, 822);
                break;
            case R.id.keepScreenAwakeConfig:
                runPostDelayedActivity(ScreenTimeConfigListActivity.class, 0, true, 819);
                break;
            case R.id.launcherModeConfig:
                runPostDelayedActivity(LauncherModeConfigListActivity.class, 0, true, 821);
                break;
        }
    }

    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();
        // Falls back to these defaults when a key has never been saved: the switches default to
        // true or to Const values, launcher mode to 1, blink rate to 500 and text size to 1.
        mFitRoundingSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FIT_ROUNDING_ENABLED", true));
        mAppInfoSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_EXTENDED_CUSTOM_RUN", true));
        mSmoothSecondSwitch.setChecked(Prefs.getBoolean("CONFIG_SMOOTH_SECOND", Const.DEFAULT_CLASSIC_SMOOTH_SECOND));
        mAnimationEnabledSwitch.setChecked(Prefs.getBoolean("CONFIG_ENABLE_ANIMATIONS", Const.IS_ANIMATION_ENABLED));
        mBlackOuterRingSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_OUTER_RING", true));

        // The stored value is in milliseconds, and setTime divides it back into seconds.
        setTime((int) Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", 0));
        setDateFormat(Prefs.getInt("KEY_CONFIG_DATE_FORMAT", Const.DEFAULT_DATE_FORMAT_ID));
        // Each setter runs here and again after a picker returns, so the row text always reflects
        // the current value.
        setLMDesc(mLauncherModeConfig, Prefs.getInt("KEY_CONFIG_LAUNCHER_MODE", 1));
        setSpeedDescByVal(mFlashLightConfig, Prefs.getInt("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 500));
        setSizeDesc(mDateTextSizeConfig, Prefs.getInt("KEY_CONFIG_DATE_TEXT_SIZE", 1));
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        mFitRoundingSwitch.setOnCheckedChangeListener(this);
        // Listeners are attached here rather than before the setChecked calls in
        // onSetDataFromPrefs. This presumes the base class loads prefs first; otherwise restoring
        // the state would echo the values back through propagateConfigChange.
        mAppInfoSwitch.setOnCheckedChangeListener(this);
        mSmoothSecondSwitch.setOnCheckedChangeListener(this);
        mAnimationEnabledSwitch.setOnCheckedChangeListener(this);
        mBlackOuterRingSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onHandleFeatureVisibility(int appId) {
        super.onHandleFeatureVisibility(appId);
        // Defaults for any app id not listed: smooth second is shown, while animations, outer ring
        // and date text size are hidden.
        int smoothSecond = View.VISIBLE;
        int enableAnimations = View.GONE;
        int outerRing = View.GONE;
        int dateTextSize = View.GONE;
        String ringText = getString(R.string.config_other_black_outer_ring);

        switch (appId) {
            case 11:
                smoothSecond = View.GONE;
                break;

            case 8:
                enableAnimations = View.VISIBLE;
                outerRing = View.VISIBLE;
                break;

            case 7:
                dateTextSize = View.VISIBLE;
                smoothSecond = View.GONE;
                break;

            case 12:
                smoothSecond = View.GONE;
                break;

            case 10:
                outerRing = View.VISIBLE;
                smoothSecond = View.GONE;
                // App 10 reuses the ring switch but gives it the plain outer-ring label instead of
                // the black one.
                ringText = getString(R.string.config_other_outer_ring);
                break;
        }

        mSmoothSecondSwitch.setVisibility(smoothSecond);
        mAnimationEnabledSwitch.setVisibility(enableAnimations);
        mBlackOuterRingSwitch.setVisibility(outerRing);
        mDateTextSizeConfig.setVisibility(dateTextSize);
        mBlackOuterRingSwitch.setText(ringText);
    }

    /**
     * A null layout is ignored. The text comes from the inherited getSize for this id.
     */
    private void setSizeDesc(TwoLineConfigItemLayout layout, int id) {
        if (layout != null) {
            layout.setDesc(getSize(id));
        }
    }

    /**
     * Here the value is the stored blink rate itself, not a list position. The text comes from the
     * inherited getRate.
     */
    private void setSpeedDescByVal(TwoLineConfigItemLayout layout, int val) {
        if (layout != null) {
            layout.setDesc(getRate(val));
        }
    }

    /**
     * Only ids 1 and 2 have a label. Any other id leaves the existing description untouched.
     */
    private void setLMDesc(TwoLineConfigItemLayout layout, int id) {
        if (layout != null) {
            String text = null;
            switch (id) {
                case 2:
                    text = getString(R.string.config_other_launcher_grid_22);
                    break;
                case 1:
                    text = getString(R.string.config_other_launcher_grid_32);
                    break;
            }

            if (!TextUtils.isEmpty(text)) {
                layout.setDesc(text);
            }
        }
    }

    /**
     * Runs a linear search of Const's date formats for a matching id, skipping null entries. When
     * nothing matches or the example is empty, the description stays as it was.
     */
    private void setDateFormat(int val) {
        List<DateFormatItem> data = Const.getDateFormatList();
        String format = null;
        DateFormatItem dateFormatItem;

        for (int i = 0; i < data.size(); i++) {
            dateFormatItem = data.get(i);
            if (dateFormatItem == null) {
                continue;
            }

            if (dateFormatItem.getId() == val) {
                format = dateFormatItem.getDateExample();
                break;
            }
        }

        if (!TextUtils.isEmpty(format)) {
            mDateFormatConfig.setDesc(format);
        }
    }

    /**
     * Takes milliseconds. For example, 7000 becomes 7 and shows time_7, while 3000 becomes 3,
     * matches no case and leaves the text unchanged.
     */
    private void setTime(int val) {
        String text = null;
        switch (val == 0 ? val : val / 1000) {
            case 0:
                text = getString(R.string.time_0);
                break;
            case 5:
                text = getString(R.string.time_5);
                break;
            case 7:
                text = getString(R.string.time_7);
                break;
            case 10:
                text = getString(R.string.time_10);
                break;
            case 15:
                text = getString(R.string.time_15);
                break;
            case 20:
                text = getString(R.string.time_20);
                break;
            case 25:
                text = getString(R.string.time_25);
                break;
        }

        if (!TextUtils.isEmpty(text)) {
            mKeepScreenAwakeConfig.setDesc(text);
        }
    }
}
