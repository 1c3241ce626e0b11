package bribevan.android.watchface.base.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Switch;

import butterknife.BindView;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;

/**
 * Settings screen that turns each switch or radio button change into a stored config value,
 * sometimes also updating dependent views. Each listener interface it implements is served by a
 * method on this class or a base class.
 */
public class ConfigActivity extends BaseAppFeaturesActivity implements  View.OnClickListener
        , CompoundButton.OnCheckedChangeListener
        , ValueChangeThrottler.OnValueChangedFinishedListener
        , App.DeviceInfoReceivedListener {

    /**
     * ButterKnife fills these fields only when the view is bound, so they stay null before that. A
     * change callback arriving earlier would match none of the branches below.
     */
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
    @BindView(R.id.enableQaLeftSwitch)
    Switch mEnableQaLeftSwitch;
    @BindView(R.id.enableQaMiddleSwitch)
    Switch mEnableQaMiddleSwitch;
    @BindView(R.id.enableQaRightSwitch)
    Switch mEnableQaRightSwitch;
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
    @BindView(R.id.hand1OuterDKGrayRb)
    RadioButton mHand1OuterDKGrayRb;
    @BindView(R.id.hand1OuterLTGrayRb)
    RadioButton mHand1OuterLTGrayRb;
    @BindView(R.id.hand1OuterWhiteRb)
    RadioButton mHand1OuterWhiteRb;
    @BindView(R.id.handOuterDKGrayRb)
    RadioButton mHand2OuterDKGrayRb;
    @BindView(R.id.handOuterLTGrayRb)
    RadioButton mHand2OuterLTGrayRb;
    @BindView(R.id.handOuterWhiteRb)
    RadioButton mHand2OuterWhiteRb;
    @BindView(R.id.handAccentRb)
    RadioButton mHandAccentRb;
    @BindView(R.id.handBlackRb)
    RadioButton mHandBlackRb;
    @BindView(R.id.handStyle1Rb)
    RadioButton mHandStyle1Rb;
    @BindView(R.id.handStyle2Rb)
    RadioButton mHandStyle2Rb;
    @BindView(R.id.handWhiteRb)
    RadioButton mHandWhiteRb;
    @BindView(R.id.iconColorDarkRb)
    RadioButton mIconColorDarkRb;
    @BindView(R.id.iconColorLightRb)
    RadioButton mIconColorLightRb;
    @BindView(R.id.imperialRadioButton)
    RadioButton mImperialRb;
    @BindView(R.id.indicatorAccentRb)
    RadioButton mIndicatorAccentRb;
    @BindView(R.id.indicatorWhiteRb)
    RadioButton mIndicatorWhiteRb;
    @BindView(R.id.languageEnableTranslationSwitch)
    Switch mLanguageEnableTranslationSwitch;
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
    @BindView(R.id.markerBlackRb)
    RadioButton mMarkerBlackRb;
    @BindView(R.id.markerStyle1Rb)
    RadioButton mMarkerStyle1Rb;
    @BindView(R.id.markerStyle2Rb)
    RadioButton mMarkerStyle2Rb;
    @BindView(R.id.markerStyle3Rb)
    RadioButton mMarkerStyle3Rb;
    @BindView(R.id.markerStyle4Rb)
    RadioButton mMarkerStyle4Rb;
    @BindView(R.id.markerStyle5Rb)
    RadioButton mMarkerStyle5Rb;
    @BindView(R.id.markerStyleHideRb)
    RadioButton mMarkerStyleHideRb;

    /**
     * Views are matched by reference with ==, and the first matching branch wins, so each view
     * must appear in only one branch. A button that matches no branch is ignored, and nothing is
     * written for it.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The base class sees every change first, even ones this method then ignores.
        super.onCheckedChanged(buttonView, isChecked);

        // Radio buttons in a group report twice per selection: once for the button being unchecked
        // and once for the one being checked. The isChecked guard makes only the newly selected
        // button write a value. Without it the old choice could overwrite the new one. Celsius
        // passes true and Fahrenheit passes false.
        if ((buttonView == mFahrenheitRb) && isChecked) {
            handleUnit(false);
        } else if ((buttonView == mCelsiusRb) && isChecked) {
            handleUnit(true);
        } else if ((buttonView == mImperialRb) && isChecked) {
            handleSpeedUnit(false);
        } else if ((buttonView == mMetricRb) && isChecked) {
            handleSpeedUnit(true);
        } else if (buttonView == mShowLeftIndicatorSwitch ) {
            handleShowIndicator(mShowLeftIndicatorSwitch, mShowLeftIndicatorSwitch.isChecked());
            updateConfigData("KEY_CONFIG_SHOW_LEFT_INDICATOR", mShowLeftIndicatorSwitch.isChecked());
        } else if (buttonView == mShowMidIndicatorSwitch ) {
            handleShowIndicator(mShowMidIndicatorSwitch, mShowMidIndicatorSwitch.isChecked());
            updateConfigData("KEY_CONFIG_SHOW_MID_INDICATOR", mShowMidIndicatorSwitch.isChecked());

        } else if (buttonView == mShowRightIndicatorSwitch ) {
            handleShowIndicator(mShowRightIndicatorSwitch, mShowRightIndicatorSwitch.isChecked());
            updateConfigData("KEY_CONFIG_SHOW_RIGHT_INDICATOR", mShowRightIndicatorSwitch.isChecked());
        } else if (buttonView == mShowTouchFeedbackSwitch ) {
            updateConfigData("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK", mShowTouchFeedbackSwitch.isChecked());
        } else if (buttonView == mShowGrayScaleColorBgSwitch) {
            updateConfigData("KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED", mShowGrayScaleColorBgSwitch.isChecked());
            handleGrayScaleAmbientColor();
        } else if ((buttonView == mNumbersPureRb) && isChecked) {
            handleNumbersType(buttonView);
        } else if ((buttonView == mNumbersMinuteRb) && isChecked) {
            handleNumbersType(buttonView);
        } else if ((buttonView == mNumbersHourRb) && isChecked) {
            handleNumbersType(buttonView);
        } else if ((buttonView == mSmoothSecondSwitch)) {
            // This key has no KEY_ prefix, unlike its neighbours. Whatever reads this setting must
            // use exactly this string.
            updateConfigData("CONFIG_SMOOTH_SECOND", mSmoothSecondSwitch.isChecked());
        } else if ((buttonView == mLauncherType22Rb) && isChecked) {
            updateConfigData("KEY_CONFIG_LAUNCHER_MODE", 2);
        } else if ((buttonView == mLauncherType32Rb) && isChecked) {
            updateConfigData("KEY_CONFIG_LAUNCHER_MODE", 1);
        } else if (buttonView == mShowDigitalTimeSwitch) {
            handleShowDigitalTime(mShowDigitalTimeSwitch.isChecked());
            updateConfigData("KEY_CONFIG_SHOW_DIGITAL_CLOCK", mShowDigitalTimeSwitch.isChecked());
        } else if (buttonView == mShowDigitalDateSwitch) {
            handleShowDate(mShowDigitalDateSwitch.isChecked());
            updateConfigData("KEY_CONFIG_SHOW_DATE", mShowDigitalDateSwitch.isChecked());
        } else if ((buttonView == mEnableHandsShadowSwitch)) {
            updateConfigData("KEY_CONFIG_ENABLE_HANDS_SHADOW", mEnableHandsShadowSwitch.isChecked());
        } else if ((buttonView == mHandBlackRb) && isChecked) {
            handleHandType(buttonView);
        } else if ((buttonView == mHandWhiteRb) && isChecked) {
            handleHandType(buttonView);
        } else if ((buttonView == mHandAccentRb) && isChecked) {
            handleHandType(buttonView);
        } else if ((buttonView == mHandStyle1Rb) && isChecked) {
            updateConfigData("KEY_CONFIG_CLOCK_HAND_STYLE", 1);
            handleClockHandStyle(buttonView);
        } else if ((buttonView == mHandStyle2Rb) && isChecked) {
            updateConfigData("KEY_CONFIG_CLOCK_HAND_STYLE", 2);
            handleClockHandStyle(buttonView);
        } else if ((buttonView == mIndicatorAccentRb) && isChecked) {
            updateConfigData("KEY_CONFIG_INDICATOR_BG_COLOR", 1);
            handleIndicatorBg(buttonView);
        } else if ((buttonView == mIndicatorWhiteRb) && isChecked) {
            updateConfigData("KEY_CONFIG_INDICATOR_BG_COLOR", 2);
            handleIndicatorBg(buttonView);
        } else if ((buttonView == mNumbersWhiteRb) && isChecked) {
            handleNumbersColorType(buttonView);
        } else if ((buttonView == mNumbersBlackRb) && isChecked) {
            handleNumbersColorType(buttonView);
        } else if ((buttonView == mMarkerWhiteRb) && isChecked) {
            handleMarkerColorType(buttonView);
        } else if ((buttonView == mMarkerBlackRb) && isChecked) {
            handleMarkerColorType(buttonView);
        } else if ((buttonView == mSecondsBlackRb) && isChecked) {
            handleSecondsColor(buttonView);
        } else if ((buttonView == mSecondsWhiteRb) && isChecked) {
            handleSecondsColor(buttonView);
        } else if ((buttonView == mHand2OuterDKGrayRb) && isChecked) {
            handleHandColor(buttonView);
        } else if ((buttonView == mHand2OuterLTGrayRb) && isChecked) {
            handleHandColor(buttonView);
        } else if ((buttonView == mHand2OuterWhiteRb) && isChecked) {
            handleHandColor(buttonView);
        } else if ((buttonView == mHand1OuterDKGrayRb) && isChecked) {
            handleHandColor(buttonView);
        } else if ((buttonView == mHand1OuterLTGrayRb) && isChecked) {
            handleHandColor(buttonView);
        } else if ((buttonView == mHand1OuterWhiteRb) && isChecked) {
            handleHandColor(buttonView);
        } else if (buttonView == mShowWatchHandsSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_WATCH_HANDS", mShowWatchHandsSwitch.isChecked());
            handleShowWatchHand(mShowWatchHandsSwitch.isChecked());
        } else if ((buttonView == mTimeTopRb) && isChecked) {
            updateConfigData("KEY_CONFIG_TIME_POSITION", 1);
        } else if ((buttonView == mTimeCenterRb) && isChecked) {
            updateConfigData("KEY_CONFIG_TIME_POSITION", 2);
        } else if (buttonView == mShowWatchHandsAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS", mShowWatchHandsAmbientSwitch.isChecked());
            handleShowAmbientContrastHandsPanel();
        } else if (buttonView == mShowDigitalDateAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_DATE", mShowDigitalDateAmbientSwitch.isChecked());
        } else if (buttonView == mShowDigitalTimeAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK", mShowDigitalTimeAmbientSwitch.isChecked());
        } else if (buttonView == mShowLeftIndicatorAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR", mShowLeftIndicatorAmbientSwitch.isChecked());
        } else if (buttonView == mShowRightIndicatorAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR", mShowRightIndicatorAmbientSwitch.isChecked());
        } else if (buttonView == mShowMidIndicatorAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR", mShowMidIndicatorAmbientSwitch.isChecked());
        } else if (buttonView == mShowShortcutsAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS", mShowShortcutsAmbientSwitch.isChecked());
        } else if ((buttonView == mIconColorLightRb) && isChecked) {
            handleIconColor(buttonView);
        } else if ((buttonView == mIconColorDarkRb) && isChecked) {
            handleIconColor(buttonView);
        } else if ((buttonView == mTimeTopAmbientRb) && isChecked) {
            updateConfigData("KEY_CONFIG_AMBIENT_TIME_POSITION", 1);
        } else if ((buttonView == mTimeCenterAmbientRb) && isChecked) {
            updateConfigData("KEY_CONFIG_AMBIENT_TIME_POSITION", 2);
        } else if ((buttonView == mBlinkNormalRb) && isChecked) {
            updateConfigData("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 500);
        } else if ((buttonView == mBlinkFastRb) && isChecked) {
            updateConfigData("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 250);
        } else if ((buttonView == mBlinkSlowRb) && isChecked) {
            updateConfigData("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 1000);
        } else if ((buttonView == mMarkerStyle1Rb) && isChecked) {
            handleMarkerStyle(buttonView);
        } else if ((buttonView == mMarkerStyle2Rb) && isChecked) {
            handleMarkerStyle(buttonView);
        } else if ((buttonView == mMarkerStyle3Rb) && isChecked) {
            handleMarkerStyle(buttonView);
        } else if ((buttonView == mMarkerStyle4Rb) && isChecked) {
            handleMarkerStyle(buttonView);
        } else if ((buttonView == mMarkerStyle5Rb) && isChecked) {
            handleMarkerStyle(buttonView);
        } else if ((buttonView == mMarkerStyleHideRb) && isChecked) {
            handleMarkerStyle(buttonView);
        } else if (buttonView == mBolderFontSwitch) {
            updateConfigData("KEY_CONFIG_BOLDER_FONT_DATE", mBolderFontSwitch.isChecked());
        } else if (buttonView == mDarkBgColorAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_BG_COLOR_DARK", mDarkBgColorAmbientSwitch.isChecked());
            setViewEnabled(mDarkBgColorAmbientIndicatorSwitch, mDarkBgColorAmbientSwitch.isChecked());
        } else if (buttonView == mDarkBgColorAmbientIndicatorSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR", mDarkBgColorAmbientIndicatorSwitch.isChecked());
        } else if (buttonView == mShowNumbersAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_NUMBERS", mShowNumbersAmbientSwitch.isChecked());
        } else if (buttonView == mShowMarkersAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_MARKERS", mShowMarkersAmbientSwitch.isChecked());
        } else if (buttonView == mTimezoneEnableForDigitalTimeSwitch) {
            updateConfigData("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", mTimezoneEnableForDigitalTimeSwitch.isChecked());
            handleShowTimezoneOptions();
        } else if (buttonView == mTimezoneShowLabelSwitch) {
            updateConfigData("KEY_CONFIG_TIMEZONE_SHOW_LABEL", mTimezoneShowLabelSwitch.isChecked());
            handleShowTimezoneLabel();
        } else if (buttonView == mTimezoneEditLabelSwitch) {
            updateConfigData("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL", mTimezoneEditLabelSwitch.isChecked());
            handleEditTimezoneLabel();
        } else if (buttonView == mTimezoneIgnoreDstSwitch) {
            updateConfigData("KEY_CONFIG_TIMEZONE_IGNORE_DST", mTimezoneIgnoreDstSwitch.isChecked());
        } else if (buttonView == mEnableQaLeftSwitch) {
            updateConfigData("KEY_CONFIG_QA_LEFT_ENABLED", mEnableQaLeftSwitch.isChecked());
            handleQaEnabled(2, false);
        } else if (buttonView == mEnableQaRightSwitch) {
            updateConfigData("KEY_CONFIG_QA_RIGHT_ENABLED", mEnableQaRightSwitch.isChecked());
            handleQaEnabled(3, false);
        } else if (buttonView == mLanguageEnableTranslationSwitch) {
            updateConfigData("KEY_CONFIG_ENABLE_LOCALIZATION", mLanguageEnableTranslationSwitch.isChecked());
            handleLanguageEnabled();
        } else if (buttonView == mShowSecondsHandSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_SECONDS_HANDS", mShowSecondsHandSwitch.isChecked());
            handleShowSecondHand(mShowSecondsHandSwitch.isChecked());
        } else if (buttonView == mWatchHandsAmbientContrastSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND", mWatchHandsAmbientContrastSwitch.isChecked());
        } else if (buttonView == mRenderNoDataSwitch) {
            updateConfigData("KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED", mRenderNoDataSwitch.isChecked());
        } else if (buttonView == mAppInfoUninstallSwitch) {
            updateConfigData("KEY_CONFIG_EXTENDED_CUSTOM_RUN", mAppInfoUninstallSwitch.isChecked());
        } else if (buttonView == mFullHourEnableSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_ENABLED", mFullHourEnableSwitch.isChecked());
            handleSoundVibrationBlockVisibility();
        } else if (buttonView == mFullHourSoundSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_ENABLED", mFullHourSoundSwitch.isChecked());
            handleSoundVibrationBlockVisibility();
        } else if (buttonView == mFullHourVibrationSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED", mFullHourVibrationSwitch.isChecked());
            handleSoundVibrationBlockVisibility();
        } else if (buttonView == mSoundDndSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED", mSoundDndSwitch.isChecked());
        } else if (buttonView == mSoundNmSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED", mSoundNmSwitch.isChecked());
        } else if (buttonView == mVibrationDndSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED", mVibrationDndSwitch.isChecked());
        } else if (buttonView == mVibrationNmSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED", mVibrationNmSwitch.isChecked());
        } else if (buttonView == mSoundChargerSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED", mSoundChargerSwitch.isChecked());
        } else if (buttonView == mVibrationChargerSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED", mVibrationChargerSwitch.isChecked());
        } else if (buttonView == mLostConnEnableSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_ENABLED", mLostConnEnableSwitch.isChecked());
            handleLostConnBlockVisibility();
        } else if (buttonView == mLostConnVibrationSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", mLostConnVibrationSwitch.isChecked());
            handleLostConnBlockVisibility();
        } else if (buttonView == mLostConnVibrationNmSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED", mLostConnVibrationNmSwitch.isChecked());
        } else if (buttonView == mLostConnWithNotificationSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION", mLostConnWithNotificationSwitch.isChecked());
        } else if (buttonView == mEnableQaMiddleSwitch) {
            updateConfigData("KEY_CONFIG_QA_MIDDLE_ENABLED", mEnableQaMiddleSwitch.isChecked());
            handleMiddleQaVisibility();
        } else if (buttonView == mEnableTopShortcutSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_TOP_SHORTCUTS", mEnableTopShortcutSwitch.isChecked());
            handleTopShortcutsVisibility();
        } else if (buttonView == mEnableAutoLockSwitch) {
            updateConfigData("KEY_CONFIG_AUTO_LOCK_ENABLED", mEnableAutoLockSwitch.isChecked());
            handleAutoLockView();
        } else if (buttonView == mShowAutoLockIconSwitch) {
            updateConfigData("KEY_CONFIG_AUTO_LOCK_ICON_SHOWN", mShowAutoLockIconSwitch.isChecked());
            handleAutoLockView();
        } else if (buttonView == mShowMenuIconAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN", mShowMenuIconAmbientSwitch.isChecked());
        } else if (buttonView == mShowLeftSideQaIconAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED", mShowLeftSideQaIconAmbientSwitch.isChecked());
        } else if (buttonView == mShowRightSideQaIconAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED", mShowRightSideQaIconAmbientSwitch.isChecked());
        }
    }

}
