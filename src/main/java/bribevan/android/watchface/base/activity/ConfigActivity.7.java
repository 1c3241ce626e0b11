package bribevan.android.watchface.base.activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.DeviceItem;
import java.util.List;

public class ConfigActivity extends BaseAppFeaturesActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
                   ValueChangeThrottler.OnValueChangedFinishedListener,
                   App.DeviceInfoReceivedListener {

    @BindView(R.id.appInfoUninstallSwitch)
    Switch mAppInfoUninstallSwitch;

    @BindView(R.id.blinkFastRb)
    RadioButton mBlinkFastRb;
    @BindView(R.id.blinkNormalRb)
    RadioButton mBlinkNormalRb;
    @BindView(R.id.blinkSlowRb)
    RadioButton mBlinkSlowRb;

    @BindView(R.id.bolderFontSwitch)
    Switch mBolderFontSwitch;

    @BindView(R.id.celsiusRadioButton)
    RadioButton mCelsiusRb;

    @BindView(R.id.darkBgColorAmbientIndicatorSwitch)
    Switch mDarkBgColorAmbientIndicatorSwitch;

    @BindView(R.id.darkBgColorAmbientSwitch)
    Switch mDarkBgColorAmbientSwitch;

    @BindView(R.id.enableAutoLockSwitch)
    Switch mEnableAutoLockSwitch;

    @BindView(R.id.enableHandsShadowSwitch)
    Switch mEnableHandsShadowSwitch;

    @BindView(R.id.enableQaMiddleSwitch)
    Switch mEnableQaMiddleSwitch;

    @BindView(R.id.enableTopShortcutSwitch)
    Switch mEnableTopShortcutSwitch;

    @BindView(R.id.fahrenheitRadioButton)
    RadioButton mFahrenheitRb;

    @BindView(R.id.enableFullHourSwitch)
    Switch mFullHourEnableSwitch;

    @BindView(R.id.fullHourSoundSwitch)
    Switch mFullHourSoundSwitch;

    @BindView(R.id.fullHourVibrationSwitch)
    Switch mFullHourVibrationSwitch;

    @BindView(R.id.handStyle1Rb)
    RadioButton mHandStyle1Rb;

    @BindView(R.id.handStyle2Rb)
    RadioButton mHandStyle2Rb;

    @BindView(R.id.imperialRadioButton)
    RadioButton mImperialRb;

    @BindView(R.id.indicatorAccentRb)
    RadioButton mIndicatorAccentRb;

    @BindView(R.id.indicatorSizeSpinner)
    Spinner mIndicatorSizeSpinner;

    @BindView(R.id.indicatorWhiteRb)
    RadioButton mIndicatorWhiteRb;

    @BindView(R.id.intervalSpinner)
    Spinner mIntervalSpinner;

    @BindView(R.id.languageEnableTranslationSwitch)
    Switch mLanguageEnableTranslationSwitch;

    @BindView(R.id.languageSupportedTv)
    TextView mLanguageSupportedTv;

    @BindView(R.id.launcherType22Rb)
    RadioButton mLauncherType22Rb;
    @BindView(R.id.launcherType32Rb)
    RadioButton mLauncherType32Rb;

    @BindView(R.id.enableLostConnSwitch)
    Switch mLostConnEnableSwitch;

    @BindView(R.id.lostConnVibrationNmSwitch)
    Switch mLostConnVibrationNmSwitch;

    @BindView(R.id.lostConnVibrationSwitch)
    Switch mLostConnVibrationSwitch;

    @BindView(R.id.lostConnWithNotificationSwitch)
    Switch mLostConnWithNotificationSwitch;

    @BindView(R.id.metricRadioButton)
    RadioButton mMetricRb;

    @BindView(R.id.renderNoDataSwitch)
    Switch mRenderNoDataSwitch;

    @BindView(R.id.screenTimeSpinner)
    Spinner mScreenTimeSpinner;

    @BindView(R.id.shortcutSizeSpinner)
    Spinner mShortcutSizeSpinner;

    @BindView(R.id.showAutoLockIconSwitch)
    Switch mShowAutoLockIconSwitch;

    @BindView(R.id.showDigitalDateAmbientSwitch)
    Switch mShowDigitalDateAmbientSwitch;

    @BindView(R.id.showDigitalDateSwitch)
    Switch mShowDigitalDateSwitch;

    @BindView(R.id.showDigitalTimeAmbientSwitch)
    Switch mShowDigitalTimeAmbientSwitch;

    @BindView(R.id.showDigitalTimeSwitch)
    Switch mShowDigitalTimeSwitch;

    @BindView(R.id.showGrayScaleColorBgSwitch)
    Switch mShowGrayScaleColorBgSwitch;

    @BindView(R.id.showLeftIndicatorAmbientSwitch)
    Switch mShowLeftIndicatorAmbientSwitch;

    @BindView(R.id.showLeftIndicatorSwitch)
    Switch mShowLeftIndicatorSwitch;

    @BindView(R.id.showLeftSideQaIconAmbientSwitch)
    Switch mShowLeftSideQaIconAmbientSwitch;

    @BindView(R.id.showMarkersAmbientSwitch)
    Switch mShowMarkersAmbientSwitch;

    @BindView(R.id.showMenuIconAmbientSwitch)
    Switch mShowMenuIconAmbientSwitch;

    @Override
    protected void onSetDataFromPrefs() {
        // The base class restores its part of the settings first. Everything after this reads this
        // screen's preference keys, and each key has its own default.
        super.onSetDataFromPrefs();

        int accentColorIndex = getSelectedAccentColorIndex();
        View accentView = getAccentViewByIndex(accentColorIndex);
        // Restoring calls the two-argument form with false, while the one-argument overload below
        // always passes true.
        handleSelected(accentView, false);

        mLostConnVibrationNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED", true));
        mLostConnVibrationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", true));
        mLostConnEnableSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_ENABLED", false));
        mLostConnWithNotificationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION", true));
        // Each visibility helper is called only after the switches it belongs to have been
        // restored, so it works from the stored state and not from the layout defaults.
        handleLostConnBlockVisibility();

        mEnableAutoLockSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AUTO_LOCK_ENABLED", false));
        mShowAutoLockIconSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AUTO_LOCK_ICON_SHOWN", true));
        handleAutoLockView();

        mShowMenuIconAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN", true));
        mShowLeftSideQaIconAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED", false));
        mShowRightSideQaIconAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED", false));

        mEnableQaMiddleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_QA_MIDDLE_ENABLED", true));
        handleMiddleQaVisibility();
        mEnableTopShortcutSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_TOP_SHORTCUTS", true));
        handleTopShortcutsVisibility();
        mFullHourEnableSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", false));
        mFullHourVibrationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED", true));
        mFullHourSoundSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_ENABLED", true));

        mSoundDndSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED", true));
        mSoundNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED", true));
        mSoundChargerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED", true));
        mVibrationDndSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED", true));
        mVibrationNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED", true));

        mVibrationChargerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED", true));
        handleSoundVibrationBlockVisibility();

        mSmoothSecondSwitch.setChecked(Prefs.getBoolean("CONFIG_SMOOTH_SECOND", Const.DEFAULT_CLASSIC_SMOOTH_SECOND));

        handleNumbersTypeSelected();
        handleMarkerColorTypeSelected();
        handleNumbersColorTypeSelected();
        handleIconColorSelected();
        handleTimeZoneLabelText(false, null);

        boolean ignoreDst = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_IGNORE_DST", false);
        mTimezoneIgnoreDstSwitch.setChecked(ignoreDst);
        handleShowTimezoneOptions();
        handleShowTimezoneLabel();
        handleEditTimezoneLabel();
        mLanguageEnableTranslationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", false));
        handleLanguageEnabled();
        mLanguageSupportedTv.setText(getString(R.string.language_options_currently_supported, Const.getSupportedLanguages(3)));

        handleQaEnabled(2, true);
        handleQaEnabled(3, true);

        mEnableHandsShadowSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_HANDS_SHADOW", true));

        mShowDigitalTimeSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_DIGITAL_CLOCK", true));
        mShowDigitalDateSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_DATE", true));
        // The visibility helpers take the state that was just restored, not the preference values
        // directly.
        handleShowDigitalTime(mShowDigitalTimeSwitch.isChecked());
        handleShowDate(mShowDigitalDateSwitch.isChecked());

        handleNightModeAutomaticSelected();

        mShowWatchHandsAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS", true));
        handleShowAmbientContrastHandsPanel();
        mShowDigitalDateAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_DATE", true));
        mShowDigitalTimeAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK", true));
        mShowLeftIndicatorAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR", true));
        mShowMidIndicatorAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR", true));
        mShowRightIndicatorAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR", true));
        mShowShortcutsAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS", true));

        boolean darkBgAmbient = Prefs.getBoolean("KEY_CONFIG_AMBIENT_BG_COLOR_DARK", true);
        mDarkBgColorAmbientSwitch.setChecked(darkBgAmbient);

        boolean darkBgForIndicator = Prefs.getBoolean("KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR",
                Const.getAmbientDefaultUseDarkBgForIndicator(3));
        mDarkBgColorAmbientIndicatorSwitch.setChecked(darkBgForIndicator);
        // The indicator switch keeps its restored checked state, but it can only be used while the
        // dark ambient background switch is on.
        setViewEnabled(mDarkBgColorAmbientIndicatorSwitch, mDarkBgColorAmbientSwitch.isChecked());

        mShowMarkersAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_MARKERS", true));
        mShowNumbersAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_NUMBERS", true));

        mBolderFontSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_BOLDER_FONT_DATE", false));

        mShowLeftIndicatorSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_LEFT_INDICATOR", true));
        handleShowIndicator(mShowLeftIndicatorSwitch, mShowLeftIndicatorSwitch.isChecked());

        mShowMidIndicatorSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_MID_INDICATOR", true));
        handleShowIndicator(mShowMidIndicatorSwitch, mShowMidIndicatorSwitch.isChecked());

        mShowRightIndicatorSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_RIGHT_INDICATOR", true));
        handleShowIndicator(mShowRightIndicatorSwitch, mShowRightIndicatorSwitch.isChecked());

        mWatchHandsAmbientContrastSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND", false));
        mShowTouchFeedbackSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK", Const.DEFAULT_ENABLE_TOUCH_FEEDBACK));

        mRenderNoDataSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED", true));

        mAppInfoUninstallSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_EXTENDED_CUSTOM_RUN", true));
        mShowGrayScaleColorBgSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED", true));
        handleGrayScaleAmbientColor();

        int launcherType = Prefs.getInt("KEY_CONFIG_LAUNCHER_MODE", 1);
        // Only 1 and 2 map to a radio button. Any other stored value leaves both buttons as they
        // were, and the same holds for the switches below.
        switch (launcherType) {
            case 1:
                mLauncherType32Rb.setChecked(true);
                break;
            case 2:
                mLauncherType22Rb.setChecked(true);
                break;
        }

        int indicatorBgType = Prefs.getInt("KEY_CONFIG_INDICATOR_BG_COLOR", 1);
        switch (indicatorBgType) {
            case 1:
                mIndicatorAccentRb.setChecked(true);
                break;
            case 2:
                mIndicatorWhiteRb.setChecked(true);
                break;
        }

        int handStyle = Prefs.getInt("KEY_CONFIG_CLOCK_HAND_STYLE", Const.getDefaultHandStyle(3));
        switch (handStyle) {
            case 1:
                mHandStyle1Rb.setChecked(true);
                break;
            case 2:
                mHandStyle2Rb.setChecked(true);
                break;
            default:
                break;
        }

        int timePosition = Prefs.getInt("KEY_CONFIG_TIME_POSITION", 1);
        switch (timePosition) {
            case 1:
                mTimeTopRb.setChecked(true);
                break;
            case 2:
                mTimeCenterRb.setChecked(true);
                break;
            default:
                break;
        }

        int ambientTimePosition = Prefs.getInt("KEY_CONFIG_AMBIENT_TIME_POSITION", 1);
        switch (ambientTimePosition) {
            case 1:
                mTimeTopAmbientRb.setChecked(true);
                break;
            case 2:
                mTimeCenterAmbientRb.setChecked(true);
                break;
            default:
                break;
        }

        int blinkRate = Prefs.getInt("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 500);
        // Only 250, 500 and 1000 are recognised, and 500 is also the default. A rate stored with
        // any other value selects no blink button.
        switch (blinkRate) {
            case 250:
                mBlinkFastRb.setChecked(true);
                break;
            case 1000:
                mBlinkSlowRb.setChecked(true);
                break;
            case 500:
                mBlinkNormalRb.setChecked(true);
                break;
        }
        // This runs after the indicator and hand-style radio groups above have been set from
        // preferences.
        handleIndicatorBgSelected();
        handleClockHandStyleSelected();

        mShowWatchHandsSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_WATCH_HANDS", true));
        mShowSecondsHandSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_SECONDS_HANDS", true));
        // Both the hands switch and the seconds switch must be set before this call.
        handleShowWatchHand(mShowWatchHandsSwitch.isChecked());

        this.handleHandColorSelected();

        boolean tempInCelsius = Prefs.getBoolean("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", Const.DEFAULT_UNIT_IN_CELSIUS);
        // Exactly one of the two unit buttons is always checked. The same is true for the speed
        // pair below.
        if (tempInCelsius) {
            mCelsiusRb.setChecked(true);
        } else {
            mFahrenheitRb.setChecked(true);
        }

        boolean speedInMetric = Prefs.getBoolean("CONFIG_SPEED_UNIT_IN_METRIC", Const.DEFAULT_SPEED_UNIT_IN_METRIC);
        if (speedInMetric) {
            mMetricRb.setChecked(true);
        } else {
            mImperialRb.setChecked(true);
        }
        String[] intervalsArray = getResources().getStringArray(R.array.interval_array);
        long interval = Prefs.getLong("CONFIG_WEATHER_UPDATE_INTERVAL", 14400000L);
        for (int i = 0; i < intervalsArray.length; i++) {
            // The default 14400000 has to equal what convertTimeStringToInt returns for some entry
            // of interval_array. If no entry matches, the spinner keeps its current item and
            // handleAlertWeatherInterval is never called. Only the first match counts.
            if (convertTimeStringToInt(intervalsArray[i]) == interval) {
                // The second argument false makes the spinner jump to the item without animating.
                mIntervalSpinner.setSelection(i, false);
                handleAlertWeatherInterval(interval);
                break;
            }
        }
        String[] screenTimeArray = getResources().getStringArray(R.array.screen_time_array);
        long screenTimeInterval = Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", 0L);
        // Same rule as the weather interval: with no matching entry, nothing is selected and no
        // alert is raised.
        for (int i = 0; i < screenTimeArray.length; i++) {
            // This reads the same preference again on every pass rather than using
            // screenTimeInterval. Both values come from the same key and default 0, so the match
            // is the same; handleAlertScreenTime gets the copy read before the loop.
            if (convertScreenTimeStringToInt(screenTimeArray[i]) == Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", 0L)) {
                mScreenTimeSpinner.setSelection(i, false);
                handleAlertScreenTime(screenTimeInterval);
                break;
            }
        }

        // Stored sizes 1, 2 and 3 become spinner positions 0, 1 and 2. A missing or unknown value
        // falls back to position 0. The int is widened to long only for these comparisons.
        long textSize = Prefs.getInt("KEY_CONFIG_TIME_TEXT_SIZE", 1);
        int textSizeIndex = 0;
        if (textSize == 2)
            textSizeIndex = 1;
        else if (textSize == 3)
            textSizeIndex = 2;
        mTimeTextSizeSpinner.setSelection(textSizeIndex, false);

        textSize = Prefs.getInt("KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE", 1);
        textSizeIndex = 0;
        if (textSize == 2)
            textSizeIndex = 1;
        else if (textSize == 3)
            textSizeIndex = 2;
        mTimeTextSizeAmbientSpinner.setSelection(textSizeIndex, false);

        long size = Prefs.getInt("KEY_CONFIG_SHORTCUT_SIZE", 1);
        int sizeIndex = 0;
        // Only stored size 2 selects the second position. Every other value, including the default
        // 1, selects position 0.
        if (size == 2)
            sizeIndex = 1;
        mShortcutSizeSpinner.setSelection(sizeIndex, false);

        size = Prefs.getInt("KEY_CONFIG_INDICATOR_SIZE", 1);
        sizeIndex = 0;
        if (size == 2)
            sizeIndex = 1;
        mIndicatorSizeSpinner.setSelection(sizeIndex, false);

        // Spinner selections that depend on helper lookups are restored last, after all plain
        // switches and radio groups.
        setShortcutSpinnerSelected(1);
        setShortcutSpinnerSelected(2);
        setTimezoneSpinnerSelected();
        setDateFormatSpinnerSelected();
        setLanguageSelected();
        setDataForQa();
        setDataForIndicator();
        setDataForLaunchBarSpinners();
    }

    /**
     * Sets the visibility of the app-info uninstall switch from the device info held by App.
     */
    private void handleAW2Visibility() {
        DeviceItem deviceItem = App.getInstance().getDeviceItem();
        mAppInfoUninstallSwitch.setVisibility(View.GONE);
        // The switch is hidden first, so a null or empty device item leaves it hidden. It becomes
        // visible only for a known device whose SDK level is above 23.
        if (deviceItem != null && !App.getInstance().isDeviceItemEmpty() && deviceItem.getSdk() > 23) {
            mAppInfoUninstallSwitch.setVisibility(View.VISIBLE);
        } else if (deviceItem != null && !App.getInstance().isDeviceItemEmpty() && deviceItem.getSdk() <= 23) {
        }
    }

    private void setDataForIndicator() {
        // Icons are looked up by the "ic_g_" prefix at 20dp, converted to pixels for this screen.
        List<AssetItem> indicatorIcons = App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(20.0f));
        // The adapter data is replaced only when both the icon list and the adapter exist. The
        // three indicator slots are still restored either way.
        if (indicatorIcons != null && mIndicatorSpinnerAdapter != null) {
            mIndicatorSpinnerAdapter.setData(indicatorIcons);
        }
        setIndicatorSelected(1);
        setIndicatorSelected(2);
        setIndicatorSelected(3);
    }

    private void setDataForLaunchBarSpinners() {
        // Launch-bar slots are numbered 1 to 5.
        setLaunchBarSelected(1);
        setLaunchBarSelected(2);
        setLaunchBarSelected(3);
        setLaunchBarSelected(4);
        setLaunchBarSelected(5);
    }

    private void setDataForQa() {
        setQaShortcutSpinnerSelected(1);
        setQaShortcutSpinnerSelected(2);
        setQaShortcutSpinnerSelected(3);
        setQaShortcutSpinnerSelected(4);
        // The one-argument calls above restore slots 1 to 4. The same four slots are restored
        // again with a second argument of 2, and then of 3.
        setQaShortcutSpinnerSelected(1, 2);
        setQaShortcutSpinnerSelected(2, 2);
        setQaShortcutSpinnerSelected(3, 2);
        setQaShortcutSpinnerSelected(4, 2);
        setQaShortcutSpinnerSelected(1, 3);
        setQaShortcutSpinnerSelected(2, 3);
        setQaShortcutSpinnerSelected(3, 3);
        setQaShortcutSpinnerSelected(4, 3);
    }

    /**
     * Overload used for user interaction. It always passes true, unlike the restore path.
     */
    private void handleSelected(View view) {
        handleSelected(view, true);
    }

}
