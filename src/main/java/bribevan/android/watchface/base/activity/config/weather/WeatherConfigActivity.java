/*
 * Weather settings screen with four rows (provider, update interval, speed unit, temperature unit)
 * and a test button. Clicking an enabled row opens a picker list with a request code from 858 to
 * 861. onActivityResult turns the returned id into a preference value, updates that row's
 * description and passes the key and value to propagateConfigChange. onSetDataFromPrefs fills the
 * same descriptions from stored preferences or defaults. The set* helpers handle both stored and
 * newly chosen values, so the interval is in milliseconds in both paths.
 */
package bribevan.android.watchface.base.activity.config.weather;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.ui.BaseConfigItemLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;
import bribevan.android.watchface.shared.Const;

public class WeatherConfigActivity extends BaseWearConfigActivity implements View.OnClickListener {
    @BindView(R.id.providerConfig)
    TwoLineConfigItemLayout mProviderConfig;
    @BindView(R.id.intervalConfig)
    TwoLineConfigItemLayout mIntervalConfig;
    @BindView(R.id.speedConfig)
    TwoLineConfigItemLayout mSpeedConfig;
    @BindView(R.id.tempConfig)
    TwoLineConfigItemLayout mTempConfig;

    @BindView(R.id.testButton)
    Button mTestButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_weather);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the preferences and descriptions unchanged.
        if (resultCode == RESULT_OK) {
            Object prefsValue = null;
            // Only a provider change also asks the watch to refresh its weather.
            boolean runPostAction = false;

            int id = getIdFromIntent(data);
            switch (requestCode) {
                case 859:
                    mPrefsKey = "KEY_SELECTED_WEATHER_PROVIDER";
                    setProvider(id);
                    prefsValue = id;
                    runPostAction = true;
                    break;
                case 858:
                    if (id != 0) {
                        // The interval picker returns hours; for example, 4 becomes 14,400,000 ms,
                        // the same as the stored default.
                        id = id * 60 * 60 * 1000;
                    }
                    mPrefsKey = "CONFIG_WEATHER_UPDATE_INTERVAL";
                    setTime(id);
                    // Stored as a long because onSetDataFromPrefs reads it back with getLong.
                    prefsValue = (long) id;
                    break;
                case 860:
                    mPrefsKey = "CONFIG_TEMPERATURE_UNIT_IN_CELSIUS";
                    // In the temperature list, id 1 is Celsius and id 2 is Fahrenheit.
                    boolean inCelsius = id == 1;
                    setTemp(inCelsius);
                    prefsValue = inCelsius;
                    break;
                case 861:
                    mPrefsKey = "CONFIG_SPEED_UNIT_IN_METRIC";
                    boolean inMetric = id == 1;
                    setSpeed(inMetric);
                    prefsValue = inMetric;
                    break;
                default:
                    break;
            }
            // For an unmatched request code, mPrefsKey keeps whatever value it held before and
            // prefsValue is null, and both are still passed on.
            propagateConfigChange(mPrefsKey, prefsValue);
            if (runPostAction) {
                propagateConfigChangeOnWatchOnly("ACTION_WEAR_WEATHER_REFRESH_LOCAL", true);
            }
        }
    }

    @OnClick({R.id.testButton,  R.id.intervalConfig, R.id.providerConfig, R.id.speedConfig, R.id.tempConfig})
    @Override
    public void onClick(View view) {
        boolean process = true;
        // Views that are not config rows, such as the test button, are always processed.
        if (view instanceof BaseConfigItemLayout) {
            // do not process on disabled
            process = !((BaseConfigItemLayout) view).isDisabled();
        }
        if (process) {
            switch (view.getId()) {
                case R.id.intervalConfig:
                    // Each request code here must match its case in onActivityResult.
                    runPostDelayedActivity(IntervalTimeConfigListActivity.class, 0, true, 858);
                    break;
                case R.id.providerConfig:
                    runPostDelayedActivity(ProviderConfigListActivity.class, 0, true, 859);
                    break;
                case R.id.speedConfig:
                    runPostDelayedActivity(SpeedConfigListActivity.class, 0, true, 861);
                    break;
                case R.id.tempConfig:
                    runPostDelayedActivity(TempConfigListActivity.class, 0, true, 860);
                    break;
                case R.id.testButton:
                    // The test button sends the same refresh action a provider change does,
                    // without opening a picker.
                    propagateConfigChangeOnWatchOnly("ACTION_WEAR_WEATHER_REFRESH_LOCAL", true);
                    break;
            }
        }
    }

    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();
        // The default 101 shows the provider_yr string.
        setProvider(Prefs.getInt("KEY_SELECTED_WEATHER_PROVIDER", 101));
        // The default of 14,400,000 ms is 4 hours, which shows hour_4; the largest listed value,
        // 24 hours (86,400,000 ms), still fits in an int.
        setTime((int) Prefs.getLong("CONFIG_WEATHER_UPDATE_INTERVAL", 14400000L));
        setTemp(Prefs.getBoolean("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", Const.DEFAULT_UNIT_IN_CELSIUS));
        setSpeed(Prefs.getBoolean("CONFIG_SPEED_UNIT_IN_METRIC", Const.DEFAULT_SPEED_UNIT_IN_METRIC));
    }

    @Override
    protected void handlePremiumState(boolean val) {
        super.handlePremiumState(val);
        // Only the provider and interval rows receive the premium state.
        mProviderConfig.isPremiumUnlocked(val);
        mIntervalConfig.isPremiumUnlocked(val);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
    }

    private void setProvider(int provider) {
        String provString = null;
        switch (provider) {
            case 101:
                provString = getString(R.string.provider_yr);
                break;
            case 100:
                provString = getString(R.string.provider_open_weather);
                break;
        }

        // An unknown provider code leaves the row's current description in place.
        if (!TextUtils.isEmpty(provString)) {
            mProviderConfig.setDesc(provString);
        }
    }

    private void setTime(int val) {
        // Converts milliseconds to whole hours; for example, 7,200,000 becomes 2. Hour counts
        // outside the listed cases set no description.
        long time = val != 0 ? val / (60 * 60 * 1000) : val;
        String timeIntervalString = null;
        switch ((int) time) {
            case 1:
                timeIntervalString = getString(R.string.hour_1);
                break;
            case 2:
                timeIntervalString = getString(R.string.hour_2);
                break;
            case 4:
                timeIntervalString = getString(R.string.hour_4);
                break;
            case 8:
                timeIntervalString = getString(R.string.hour_8);
                break;
            case 12:
                timeIntervalString = getString(R.string.hour_12);
                break;
            case 24:
                timeIntervalString = getString(R.string.hour_24);
                break;
        }

        if (!TextUtils.isEmpty(timeIntervalString)) {
            mIntervalConfig.setDesc(timeIntervalString);
        }
    }

    private void setSpeed(boolean inMetric) {
        // The boolean picks between the metric and imperial strings, and the row is updated only
        // if the string is non-empty.
        String desc = getString(inMetric ? R.string.unit_speed_metric : R.string.unit_speed_imperial);
        if (!TextUtils.isEmpty(desc)) {
            mSpeedConfig.setDesc(desc);
        }
    }

    private void setTemp(boolean inCelsius) {
        String desc = getString(inCelsius ? R.string.unit_temp_celsius : R.string.unit_temp_fahrenheit);
        if (!TextUtils.isEmpty(desc)) {
            mTempConfig.setDesc(desc);
        }
    }

}
