package bribevan.android.watchface.base.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;
import bribevan.android.watchface.shared.Const;

/**
 * Configuration preview screen. Each handler reads a stored preference or a switch state and shows
 * or hides the matching preview views, so the preview mirrors the saved settings.
 */
public class ConfigActivity extends BaseAppFeaturesActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        ValueChangeThrottler.OnValueChangedFinishedListener, App.DeviceInfoReceivedListener {

    /* Layouts */
    @BindView(R.id.hand1ColorLayout)
    RelativeLayout mHand1ColorLayout;
    @BindView(R.id.hand2OuterColorLayout)
    RelativeLayout mHand2OuterColorLayout;
    @BindView(R.id.hand2StyleLayout)
    RelativeLayout mHand2StyleLayout;
    @BindView(R.id.handStyleLayout)
    RelativeLayout mHandStyleLayout;
    @BindView(R.id.secondHandLayout)
    RelativeLayout mScondHandLayout;

    @BindView(R.id.leftQaIconLayout)
    RelativeLayout mLeftQaIconLayout;
    @BindView(R.id.leftQaLayout)
    LinearLayout mLeftQaLayout;
    @BindView(R.id.rightQaIconLayout)
    RelativeLayout mRightQaIconLayout;
    @BindView(R.id.rightQaLayout)
    LinearLayout mRightQaLayout;

    @BindView(R.id.showTimezoneLabelLayout)
    LinearLayout mShowTimezoneLabelLayout;
    @BindView(R.id.showTimezoneLayout)
    LinearLayout mShowTimezoneLayout;
    @BindView(R.id.timezoneEditLabelLayout)
    RelativeLayout mTimezoneEditLabelLayout;

    @BindView(R.id.translationLayout)
    RelativeLayout mTranslationLayout;
    @BindView(R.id.watchHandsAmbientContrastLayout)
    LinearLayout mWatchHandsAmbientContrastLayout;

    /* Images */
    @BindView(R.id.handIv)
    ImageView mHandIv;
    @BindView(R.id.handOldStyleIv)
    ImageView mHandOldStyleIv;
    @BindView(R.id.handAccentIv)
    ImageView mHandAccentIv;

    @BindView(R.id.midCircle)
    ImageView mMidCircleView;
    @BindView(R.id.midSecondCircle)
    ImageView mMidSecondCircle;

    @BindView(R.id.batteryOverlapCircle)
    ImageView mBatteryOverlapCircle;
    @BindView(R.id.fitOverlapCircle)
    ImageView mFitOverlapCircle;
    @BindView(R.id.weatherOverlapCircle)
    ImageView mWeatherOverlapCircle;

    @BindView(R.id.leftQaSmallCircle)
    ImageView mLeftQaSmallCircle;
    @BindView(R.id.rightQaSmallCircle)
    ImageView mRightQaSmallCircle;
    @BindView(R.id.leftQaPlaceholderNormal)
    ImageView mLeftQaPlaceholderNormal;
    @BindView(R.id.rightQaPlaceholderNormal)
    ImageView mRightQaPlaceholderNormal;

    @BindView(R.id.autoLockIconIv)
    ImageView mAutoLockIconIv;

    /* Texts */
    @BindView(R.id.timeTv)
    TextView mTimeTv;
    @BindView(R.id.amPmTv)
    TextView mAmPmTv;
    @BindView(R.id.dayTv)
    TextView mDayTv;
    @BindView(R.id.secondTv)
    TextView mSecondTv;
    @BindView(R.id.timezoneTv)
    TextView mTimezoneTv;

    /* Radio buttons */
    @BindView(R.id.hand1OuterDKGrayRb)
    RadioButton mHand1OuterDKGrayRb;
    @BindView(R.id.hand1OuterLTGrayRb)
    RadioButton mHand1OuterLTGrayRb;
    @BindView(R.id.hand1OuterWhiteRb)
    RadioButton mHand1OuterWhiteRb;
    @BindView(R.id.handOuterDKGrayRb)
    RadioButton mHand2OuterDKGrayRb;

    /* Switches */
    @BindView(R.id.enableQaLeftSwitch)
    Switch mEnableQaLeftSwitch;
    @BindView(R.id.enableQaRightSwitch)
    Switch mEnableQaRightSwitch;

    @BindView(R.id.enableAutoLockSwitch)
    Switch mEnableAutoLockSwitch;
    @BindView(R.id.showAutoLockIconSwitch)
    Switch mShowAutoLockIconSwitch;

    @BindView(R.id.showLeftIndicatorSwitch)
    Switch mShowLeftIndicatorSwitch;
    @BindView(R.id.showMidIndicatorSwitch)
    Switch mShowMidIndicatorSwitch;
    @BindView(R.id.showRightIndicatorSwitch)
    Switch mShowRightIndicatorSwitch;
    @BindView(R.id.showSecondsHandSwitch)
    Switch mShowSecondsHandSwitch;

    @BindView(R.id.timezoneEditLabelSwitch)
    Switch mTimezoneEditLabelSwitch;
    @BindView(R.id.timezoneEnableForDigitalTimeSwitch)
    Switch mTimezoneEnableForDigitalTimeSwitch;
    @BindView(R.id.timezoneShowLabelSwitch)
    Switch mTimezoneShowLabelSwitch;

    @BindView(R.id.secondHandView)
    View mSecondHandView;

    /**
     * Night-mode window split into hours and minutes, filled from the stored millisecond values.
     */
    private int mTimeToMinute, mTimeToHour, mTimeFromMinute, mTimeFromHour;

    /**
     * The lock icon is hidden first and shown again only when both auto-lock switches are checked.
     * The icon switch itself is hidden while auto-lock is off.
     */
    private void handleAutoLockView() {
        mAutoLockIconIv.setVisibility(View.GONE);

        boolean isEnabled = mEnableAutoLockSwitch.isChecked();
        if (!isEnabled) {
            mShowAutoLockIconSwitch.setVisibility(View.GONE);
        } else {
            mShowAutoLockIconSwitch.setVisibility(View.VISIBLE);

            isEnabled = mShowAutoLockIconSwitch.isChecked();
            if (isEnabled) {
                mAutoLockIconIv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleShowAmbientContrastHandsPanel() {
        // Defaults to shown when the key has never been stored.
        boolean isEnabled = Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS", true);
        if (isEnabled) {
            mWatchHandsAmbientContrastLayout.setVisibility(View.VISIBLE);
        } else {
            mWatchHandsAmbientContrastLayout.setVisibility(View.GONE);
        }
    }

    private void handleLanguageEnabled() {
        // Defaults to hidden when the key has never been stored.
        boolean isEnabled = Prefs.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", false);
        if (isEnabled) {
            mTranslationLayout.setVisibility(View.VISIBLE);
        } else {
            mTranslationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The timezone text is shown only when both "use for digital time" and "show label" are true.
     * The label switch is synced from the stored value.
     */
    private void handleShowTimezoneLabel() {
        boolean isEnabled = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_SHOW_LABEL", true);
        boolean useForDigiTime = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME",
                false);

        mTimezoneShowLabelSwitch.setChecked(isEnabled);
        if (isEnabled) {
            mShowTimezoneLabelLayout.setVisibility(View.VISIBLE);
        } else {
            mShowTimezoneLabelLayout.setVisibility(View.GONE);
        }

        if (useForDigiTime && isEnabled) {
            mTimezoneTv.setVisibility(View.VISIBLE);
        } else {
            mTimezoneTv.setVisibility(View.GONE);
        }
    }

    private void handleEditTimezoneLabel() {
        boolean isEnabled = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL", false);

        mTimezoneEditLabelSwitch.setChecked(isEnabled);
        if (isEnabled) {
            mTimezoneEditLabelLayout.setVisibility(View.VISIBLE);
        } else {
            mTimezoneEditLabelLayout.setVisibility(View.GONE);
        }

        String timezoneLabel = null;
        handleTimeZoneLabelText(false, timezoneLabel);
    }

    /**
     * The show-label panel depends on this option's state, so its handler is called after the
     * stored value has been applied here.
     */
    private void handleShowTimezoneOptions() {
        boolean isEnabled = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", false);

        mTimezoneEnableForDigitalTimeSwitch.setChecked(isEnabled);
        if (isEnabled) {
            mShowTimezoneLayout.setVisibility(View.VISIBLE);
        } else {
            mShowTimezoneLayout.setVisibility(View.GONE);
        }

        handleShowTimezoneLabel();
    }

    // location: 2 = left quick action, 3 = right quick action
    private void handleQaEnabled(int location, boolean isFirstTime) {
        // Locations other than 2 and 3 change nothing.
        if(location == 2) {
            boolean isEnabled = Prefs.getBoolean("KEY_CONFIG_QA_LEFT_ENABLED", false);

            // The switch is synced from preferences only on the first pass, so later refreshes
            // leave the switch as the user set it.
            if(isFirstTime) {
                mEnableQaLeftSwitch.setChecked(isEnabled);
            }

            if (isEnabled) {
                mLeftQaLayout.setVisibility(View.VISIBLE);
                mLeftQaIconLayout.setVisibility(View.VISIBLE);
                mLeftQaSmallCircle.setVisibility(View.VISIBLE);
                mLeftQaPlaceholderNormal.setVisibility(View.VISIBLE);
            } else {
                mLeftQaLayout.setVisibility(View.GONE);
                mLeftQaIconLayout.setVisibility(View.GONE);
                mLeftQaSmallCircle.setVisibility(View.GONE);
                mLeftQaPlaceholderNormal.setVisibility(View.GONE);
            }
        } else if(location == 3) {
            boolean isEnabled = Prefs.getBoolean("KEY_CONFIG_QA_RIGHT_ENABLED", false);

            if(isFirstTime) {
                mEnableQaRightSwitch.setChecked(isEnabled);
            }

            if (isEnabled) {
                mRightQaLayout.setVisibility(View.VISIBLE);
                mRightQaIconLayout.setVisibility(View.VISIBLE);
                mRightQaSmallCircle.setVisibility(View.VISIBLE);
                mRightQaPlaceholderNormal.setVisibility(View.VISIBLE);
            } else {
                mRightQaLayout.setVisibility(View.GONE);
                mRightQaIconLayout.setVisibility(View.GONE);
                mRightQaSmallCircle.setVisibility(View.GONE);
                mRightQaPlaceholderNormal.setVisibility(View.GONE);
            }
        }
    }

    private void handleNightModeAutomaticSelected() {
        boolean isAutomatic = Prefs.getBoolean("KEY_CONFIG_NIGHT_MODE_AUTOMATIC", false);
        // Defaults are in milliseconds since midnight: 21600000 / 3600000 = 6, so 06:00. 72000000
        // / 3600000 = 20, so 20:00.
        long onTime = Prefs.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM", 21600000L);
        long offTime = Prefs.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO", 72000000L);

        boolean isDecreasedBrightness = Prefs.getBoolean("KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS",
                true);

        // Example: 72000000 ms gives 1200 minutes, which is 0 after % 60, and 20 hours, which
        // stays 20 after % 24. The % 24 wraps any stored value of a day or more back into 0-23.
        mTimeToMinute = (int) ((offTime / (1000 * 60)) % 60);
        mTimeToHour = (int) ((offTime / (1000 * 60 * 60)) % 24);

        mTimeFromMinute = (int) ((onTime / (1000 * 60)) % 60);
        mTimeFromHour = (int) ((onTime / (1000 * 60 * 60)) % 24);

        handShowNightModeBrightnessLayout();
    }

    private boolean isWatchHandShown() {
        return Prefs.getBoolean("KEY_CONFIG_SHOW_WATCH_HANDS", true);
    }

    private void handleShowWatchHandSelected() {
        boolean isShow = isWatchHandShown();

        handleShowWatchHand(isShow);
    }

    /**
     * When hands are shown, the hand-style handler decides which hand images appear. When hidden,
     * every hand image and every hand option layout is collapsed. The transparency layout follows
     * the same visibility either way.
     */
    private void handleShowWatchHand(boolean isShow) {
        int visibility = View.GONE;

        if(isShow) {
            visibility = View.VISIBLE;
        }

        if(isShow) {
            mMidCircleView.setVisibility(View.VISIBLE);

            handleClockHandStyleSelected();
        } else {
            mHandIv.setVisibility(View.GONE);
            mHandAccentIv.setVisibility(View.GONE);
            mHandOldStyleIv.setVisibility(View.GONE);
            mMidCircleView.setVisibility(View.GONE);

            mScondHandLayout.setVisibility(visibility);
            mHandStyleLayout.setVisibility(visibility);
            mHand1ColorLayout.setVisibility(visibility);
            mHand2StyleLayout.setVisibility(visibility);
            mHand2OuterColorLayout.setVisibility(visibility);
        }

        mHandTransparencyLayout.setVisibility(visibility);

        // This runs last on purpose. When the hands are hidden, a checked seconds switch makes the
        // mid circle visible again, because the second-hand handler shows it.
        boolean isSecondHandShown = mShowSecondsHandSwitch.isChecked();
        handleShowSecondHand(isSecondHandShown);
    }

    private void handleShowSecondHand(boolean isShow) {
        // Colour codes 1, 2 and 3 pick the black, gray or white centre drawable. Any other code
        // keeps whatever drawable the view already holds.
        int outerHandColor = Prefs.getInt("KEY_CONFIG_HAND_OUTER_COLOR", Const.getDefaultHandOuterColor(3));

        if (isShow) {
            int midColorResID = 0;
            switch (outerHandColor) {
                case 1:
                    midColorResID = R.drawable.ic_mid_black;
                    break;
                case 2:
                    midColorResID = R.drawable.ic_mid_gray;
                    break;
                case 3:
                    midColorResID = R.drawable.ic_mid_white;
                    break;
            }

            if(midColorResID != 0) {
                mMidSecondCircle.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), midColorResID));
            }

            mMidSecondCircle.setVisibility(View.VISIBLE);

            mMidCircleView.setVisibility(View.VISIBLE);
            mSecondHandView.setVisibility(View.VISIBLE);
        } else {
            mMidSecondCircle.setVisibility(View.GONE);

            mSecondHandView.setVisibility(View.GONE);
        }
    }

    private void handleShowDigitalTime(boolean isShow) {
        if (isShow) {
            mAmPmTv.setVisibility(View.VISIBLE);

            mTimeTv.setVisibility(View.VISIBLE);
            mSecondTv.setVisibility(View.VISIBLE);
        } else {
            mAmPmTv.setVisibility(View.GONE);

            // The time text uses INVISIBLE, not GONE, so it keeps its layout space while the other
            // text views collapse.
            mTimeTv.setVisibility(View.INVISIBLE);
            mSecondTv.setVisibility(View.GONE);
        }

        setTimeAndDate();
    }

    private void handleShowDate(boolean isShow) {
        if (isShow) {
            mDayTv.setVisibility(View.VISIBLE);
        } else {
            mDayTv.setVisibility(View.GONE);
        }

        setTimeAndDate();
    }

    /**
     * The overlap circle covers an indicator slot, so it is shown when the switch is unchecked.
     * Switches are matched by reference, and any other switch is ignored.
     */
    private void handleShowIndicator(Switch showIndicatorSwitch, boolean checked) {
        if (showIndicatorSwitch == mShowLeftIndicatorSwitch) {
            if (checked) {
                mBatteryOverlapCircle.setVisibility(View.GONE);
            } else {
                mBatteryOverlapCircle.setVisibility(View.VISIBLE);
            }
        } else if (showIndicatorSwitch == mShowMidIndicatorSwitch) {
            if (checked) {
                mFitOverlapCircle.setVisibility(View.GONE);
            } else {
                mFitOverlapCircle.setVisibility(View.VISIBLE);
            }
        } else if (showIndicatorSwitch == mShowRightIndicatorSwitch) {
            if (checked) {
                mWeatherOverlapCircle.setVisibility(View.GONE);
            } else {
                mWeatherOverlapCircle.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Maps the pressed radio button to outer-colour code 1, 2 or 3 and to a drawable for the
     * current style. Buttons from the hand-1 and hand-2 groups with the same colour give the same
     * code.
     */
    private void handleHandColor(CompoundButton buttonView) {
        int handImgResId = -258561174;
        int handOuterColor = -1;
        boolean isStyleSelected = mHandStyle1Rb.isChecked();

        if (buttonView == mHand2OuterDKGrayRb || buttonView == mHand1OuterDKGrayRb) {
            handOuterColor = 1;

            if (isStyleSelected) {
                handImgResId = R.drawable.ic_hand_style_1_dkgray;
            } else {
                handImgResId = R.drawable.ic_hand_bg_dkgray;
            }
        } else if (buttonView == mHand2OuterLTGrayRb || buttonView == mHand1OuterLTGrayRb) {
            handOuterColor = 2;

            if (isStyleSelected) {
                handImgResId = R.drawable.ic_hand_style_1_ltgray;
            } else {
                handImgResId = R.drawable.ic_hand_bg_ltgray;
            }
        } else if (buttonView == mHand2OuterWhiteRb || buttonView == mHand1OuterWhiteRb) {
            handOuterColor = 3;

            if (isStyleSelected) {
                handImgResId = R.drawable.ic_hand_style_1_white;
            } else {
                handImgResId = R.drawable.ic_hand_bg_white;
            }
        }

        // The colour stays -1 when no button matched, so nothing is stored in that case.
        if (handOuterColor >= 0) {
            updateConfigData("KEY_CONFIG_HAND_OUTER_COLOR", handOuterColor);
        }

        if (isStyleSelected) {
            mHandOldStyleIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), handImgResId));
        } else {
            mHandIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), handImgResId));
        }

        // Re-applies hand and second-hand visibility after the image change.
        handleShowWatchHandSelected();
    }

    /**
     * Restores the radio selection and preview image from preferences. Style 1 uses the hand-1
     * button group and the old-style image view. Any other style uses the hand-2 group and the
     * regular hand view.
     */
    private void handleHandColorSelected() {
        int style = Prefs.getInt("KEY_CONFIG_CLOCK_HAND_STYLE", Const.getDefaultHandStyle(3));
        boolean isStyleSelected = (style == 1);
        int handOuterColor = Prefs.getInt("KEY_CONFIG_HAND_OUTER_COLOR", Const.getDefaultHandOuterColor(3));
        int handImgResId = -258561174;

        if (handOuterColor == 1) {
            if (isStyleSelected) {
                mHand1OuterDKGrayRb.setChecked(true);
                handImgResId = R.drawable.ic_hand_style_1_dkgray;
            } else {
                mHand2OuterDKGrayRb.setChecked(true);
                handImgResId = R.drawable.ic_hand_bg_dkgray;
            }
        } else if (handOuterColor == 2) {
            if (isStyleSelected) {
                mHand1OuterLTGrayRb.setChecked(true);
                handImgResId = R.drawable.ic_hand_style_1_ltgray;
            } else {
                mHand2OuterLTGrayRb.setChecked(true);
                handImgResId = R.drawable.ic_hand_bg_ltgray;
            }
        } else if (handOuterColor == 3) {
            if (isStyleSelected) {
                mHand1OuterWhiteRb.setChecked(true);
                handImgResId = R.drawable.ic_hand_style_1_white;
            } else {
                mHand2OuterWhiteRb.setChecked(true);
                handImgResId = R.drawable.ic_hand_bg_white;
            }
        }

        // A colour code outside 1-3 leaves the negative initial id, so both images are left
        // untouched.
        if (handImgResId > 0) {
            if (isStyleSelected) {
                mHandOldStyleIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), handImgResId));
            } else {
                mHandIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), handImgResId));
            }
        }
    }

    private void handleUnit(boolean isCelsius) {
        String unit;

        if (isCelsius) {
            unit = getString(R.string.mock_temp_celsius);
        } else {
            unit = getString(R.string.mock_temp_fahrenheit);
        }

        // Only the boolean is stored. The key has no "KEY_" prefix, unlike the others.
        updateConfigData("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", isCelsius);
    }

    private void handleSpeedUnit(boolean isMetric) {
        updateConfigData("CONFIG_SPEED_UNIT_IN_METRIC", isMetric);
    }

    /**
     * Expects "<number> <unit>", with the unit matched by prefix. For example, "5 min" gives
     * 300000 and "2 hours" gives 7200000. An unknown unit gives 0. Input without a space throws an
     * index exception, and a non-numeric first token throws NumberFormatException. The int result
     * overflows above 596 hours.
     */
    private int convertTimeStringToInt(String timeStr) {
        int value = 0;
        String values[] = timeStr.split(" ");

        if (values[1].startsWith("hour")) {
            value = 60 * 60 * 1000 * Integer.parseInt(values[0]);
        } else if (values[1].startsWith("min")) {
            value = 60 * 1000 * Integer.parseInt(values[0]);
        } else if (values[1].startsWith("sec")) {
            value = 1000 * Integer.parseInt(values[0]);
        }

        return value;
    }

    /**
     * Only the first token is used, and the unit is ignored. "15 sec" gives 15000. A first token
     * of "default", in any case, gives 0.
     */
    private int convertScreenTimeStringToInt(String timeStr) {
        int value = 0;

        String values[] = timeStr.split(" ");

        if (values.length > 0) {
            if (!values[0].equalsIgnoreCase("default")) {
                value = Integer.parseInt(values[0]) * 1000;
            }
        }

        return value;
    }
}
