package bribevan.android.watchface.base.activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;

import butterknife.BindView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;

/**
 * This is the watch face settings screen. Controls are bound with ButterKnife, and each selection
 * is written through updateConfigData or a handle method. Many of the views used here are declared
 * in BaseAppFeaturesActivity.
 */
public class ConfigActivity extends BaseAppFeaturesActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ValueChangeThrottler.OnValueChangedFinishedListener,
        App.DeviceInfoReceivedListener {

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

    @BindView(R.id.celsiusRadioButton)
    RadioButton mCelsiusRb;

    @BindView(R.id.fahrenheitRadioButton)
    RadioButton mFahrenheitRb;

    @BindView(R.id.imperialRadioButton)
    RadioButton mImperialRb;

    @BindView(R.id.indicatorWhiteRb)
    RadioButton mIndicatorWhiteRb;

    @BindView(R.id.indicatorAccentRb)
    RadioButton mIndicatorAccentRb;

    @BindView(R.id.iconColorLightRb)
    RadioButton mIconColorLightRb;

    @BindView(R.id.iconColorDarkRb)
    RadioButton mIconColorDarkRb;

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

    @BindView(R.id.darkBgColorAmbientIndicatorSwitch)
    Switch mDarkBgColorAmbientIndicatorSwitch;

    @BindView(R.id.darkBgColorAmbientSwitch)
    Switch mDarkBgColorAmbientSwitch;

    @BindView(R.id.dateFormatSpinner)
    Spinner mDateFormatSpinner;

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

    @BindView(R.id.enableFullHourSwitch)
    Switch mFullHourEnableSwitch;

    @BindView(R.id.fullHourSoundSwitch)
    Switch mFullHourSoundSwitch;

    @BindView(R.id.fullHourVibrationSwitch)
    Switch mFullHourVibrationSwitch;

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

    @BindView(R.id.indicatorSizeSpinner)
    Spinner mIndicatorSizeSpinner;

    @BindView(R.id.intervalSpinner)
    Spinner mIntervalSpinner;

    @BindView(R.id.languageEnableTranslationSwitch)
    Switch mLanguageEnableTranslationSwitch;

    @BindView(R.id.languageSpinner)
    Spinner mLanguageSpinner;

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

    /**
     * This holds the accent color currently shown. It is filled from Prefs on first use and then
     * replaced by every picker change.
     */
    private int mAccentColor;


    /**
     * The order matters. The picker is set up first so that its listener is attached after the
     * stored color is applied. The spinner, text and checked-change listeners follow.
     */
    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        initColorPicker();

        // A Spinner calls onItemSelected for its current selection once it is laid out, so each
        // handler here also runs once without user action.
        mLanguageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleLanguageSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mDateFormatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleDateFormatSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mTimeZoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleTimeZoneSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mShorcutSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Shortcut slots are numbered from 1, and this spinner is slot 1.
                handleShortcutSelected(1, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mShorcutSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This spinner is shortcut slot 2.
                handleShortcutSelected(2, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mIntervalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                long updateInterval = convertTimeStringToInt((String)adapterView.getItemAtPosition(i));
                // A zero interval from convertTimeStringToInt is not stored, but
                // handleAlertWeatherInterval still runs with it.
                if (updateInterval != 0) {
                    updateConfigData("CONFIG_WEATHER_UPDATE_INTERVAL", updateInterval);
                }
                handleAlertWeatherInterval(updateInterval);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // positions map to size 1 (small, also the fallback) and 2 (big)
        mIndicatorSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions other than 0 and 1 keep the default size 1. The value is always 1 or
                // 2, so the guard below always passes.
                int indicatorSize = 1;
                switch (i) {
                    case 0:
                        indicatorSize = 1;
                        break;
                    case 1:
                        indicatorSize = 2;
                        break;
                }
                if (indicatorSize > 0) {
                    updateConfigData("KEY_CONFIG_INDICATOR_SIZE", indicatorSize);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mShortcutSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 maps to shortcut size 1 and position 1 maps to size 2. Any other
                // position keeps 1, so the size stored is always positive.
                int shortcutSize = 1;
                switch (i) {
                    case 0:
                        shortcutSize = 1;
                        break;
                    case 1:
                        shortcutSize = 2;
                        break;
                }
                if (shortcutSize > 0) {
                    updateConfigData("KEY_CONFIG_SHORTCUT_SIZE", shortcutSize);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mTimeTextSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0, 1 and 2 map to time text sizes 1, 2 and 3. Any other position falls
                // back to 1.
                int textSize = 1;
                switch (i) {
                    case 0:
                        textSize = 1;
                        break;
                    case 1:
                        textSize = 2;
                        break;
                    case 2:
                        textSize = 3;
                        break;
                }
                if (textSize > 0) {
                    updateConfigData("KEY_CONFIG_TIME_TEXT_SIZE", textSize);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mTimeTextSizeAmbientSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This uses the same position-to-size mapping as the interactive time text size,
                // but it is stored under the ambient key.
                int textSize = 1;
                switch (i) {
                    case 0:
                        textSize = 1;
                        break;
                    case 1:
                        textSize = 2;
                        break;
                    case 2:
                        textSize = 3;
                        break;
                }
                if (textSize > 0) {
                    updateConfigData("KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE", textSize);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mScreenTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                long screenTime = convertScreenTimeStringToInt((String)adapterView.getItemAtPosition(i));
                // Unlike the weather interval, the screen time is stored whatever
                // convertScreenTimeStringToInt returns, including zero.
                updateConfigData("CONFIG_SCREEN_TIME_INTERVAL", screenTime);
                handleAlertScreenTime(screenTime);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mTimezoneLabelEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A null or empty edit is passed on as "", so handleTimeZoneLabelText never
                // receives null.
                handleTimeZoneLabelText(true, !TextUtils.isEmpty(editable) ? editable.toString() : "");
            }
        });
        // The hex watcher is switched on here, once the other listeners are set. setColors
        // switches it off and on again around its own writes.
        hexTextWatcher(true);

        // Every switch and radio button below reports to this activity's single onCheckedChanged,
        // which has to tell them apart by the button passed in.
        mSmoothSecondSwitch.setOnCheckedChangeListener(this);
        mCelsiusRb.setOnCheckedChangeListener(this);
        mFahrenheitRb.setOnCheckedChangeListener(this);
        mMetricRb.setOnCheckedChangeListener(this);
        mImperialRb.setOnCheckedChangeListener(this);

        //indicators listeners
        mShowLeftIndicatorSwitch.setOnCheckedChangeListener(this);
        // The mid and right indicator switches share the left one's handler through
        // onCheckedChanged.
        mShowMidIndicatorSwitch.setOnCheckedChangeListener(this);
        mShowRightIndicatorSwitch.setOnCheckedChangeListener(this);

        mShowGrayScaleColorBgSwitch.setOnCheckedChangeListener(this);
        mShowTouchFeedbackSwitch.setOnCheckedChangeListener(this);
        mNumbersHourRb.setOnCheckedChangeListener(this);
        mNumbersMinuteRb.setOnCheckedChangeListener(this);
        mNumbersPureRb.setOnCheckedChangeListener(this);
        mMarkerBlackRb.setOnCheckedChangeListener(this);
        mMarkerWhiteRb.setOnCheckedChangeListener(this);
        mSecondsBlackRb.setOnCheckedChangeListener(this);
        mSecondsWhiteRb.setOnCheckedChangeListener(this);
        mNumbersBlackRb.setOnCheckedChangeListener(this);
        mNumbersWhiteRb.setOnCheckedChangeListener(this);
        mIconColorLightRb.setOnCheckedChangeListener(this);
        mIconColorDarkRb.setOnCheckedChangeListener(this);
        mHandBlackRb.setOnCheckedChangeListener(this);
        mHandWhiteRb.setOnCheckedChangeListener(this);
        mHandAccentRb.setOnCheckedChangeListener(this);
        mWatchHandsAmbientContrastSwitch.setOnCheckedChangeListener(this);
        mRenderNoDataSwitch.setOnCheckedChangeListener(this);
        mAppInfoUninstallSwitch.setOnCheckedChangeListener(this);
        mLauncherType22Rb.setOnCheckedChangeListener(this);
        mLauncherType32Rb.setOnCheckedChangeListener(this);
        mHandStyle1Rb.setOnCheckedChangeListener(this);
        mHandStyle2Rb.setOnCheckedChangeListener(this);
        mIndicatorAccentRb.setOnCheckedChangeListener(this);
        mIndicatorWhiteRb.setOnCheckedChangeListener(this);
        mShowDigitalTimeSwitch.setOnCheckedChangeListener(this);
        mShowDigitalDateSwitch.setOnCheckedChangeListener(this);
        mEnableHandsShadowSwitch.setOnCheckedChangeListener(this);

        mVersionTv.setText("1.81 (18088)");

        mHand1OuterDKGrayRb.setOnCheckedChangeListener(this);
        mHand1OuterLTGrayRb.setOnCheckedChangeListener(this);
        mHand1OuterWhiteRb.setOnCheckedChangeListener(this);
        mHand2OuterDKGrayRb.setOnCheckedChangeListener(this);
        mHand2OuterLTGrayRb.setOnCheckedChangeListener(this);
        mHand2OuterWhiteRb.setOnCheckedChangeListener(this);
        mShowWatchHandsSwitch.setOnCheckedChangeListener(this);

        mTimeTopRb.setOnCheckedChangeListener(this);
        mTimeCenterRb.setOnCheckedChangeListener(this);
        mTimeTopAmbientRb.setOnCheckedChangeListener(this);
        mTimeCenterAmbientRb.setOnCheckedChangeListener(this);
        mShowWatchHandsAmbientSwitch.setOnCheckedChangeListener(this);
        mShowDigitalDateAmbientSwitch.setOnCheckedChangeListener(this);
        mShowDigitalTimeAmbientSwitch.setOnCheckedChangeListener(this);
        // Ambient switches get listeners separate from their interactive counterparts, so the two
        // modes are configured independently.
        mShowLeftIndicatorAmbientSwitch.setOnCheckedChangeListener(this);
        mShowRightIndicatorAmbientSwitch.setOnCheckedChangeListener(this);
        mShowMidIndicatorAmbientSwitch.setOnCheckedChangeListener(this);
        mShowShortcutsAmbientSwitch.setOnCheckedChangeListener(this);

        mBlinkNormalRb.setOnCheckedChangeListener(this);
        mBlinkFastRb.setOnCheckedChangeListener(this);
        mBlinkSlowRb.setOnCheckedChangeListener(this);

        mMarkerStyle2Rb.setOnCheckedChangeListener(this);
        mMarkerStyle1Rb.setOnCheckedChangeListener(this);
        mMarkerStyle3Rb.setOnCheckedChangeListener(this);
        mMarkerStyle4Rb.setOnCheckedChangeListener(this);
        mMarkerStyle5Rb.setOnCheckedChangeListener(this);
        mMarkerStyleHideRb.setOnCheckedChangeListener(this);

        mBolderFontSwitch.setOnCheckedChangeListener(this);
        mDarkBgColorAmbientSwitch.setOnCheckedChangeListener(this);
        mDarkBgColorAmbientIndicatorSwitch.setOnCheckedChangeListener(this);
        mShowNumbersAmbientSwitch.setOnCheckedChangeListener(this);
        mShowMarkersAmbientSwitch.setOnCheckedChangeListener(this);

        mTimezoneEnableForDigitalTimeSwitch.setOnCheckedChangeListener(this);
        mTimezoneShowLabelSwitch.setOnCheckedChangeListener(this);
        mTimezoneEditLabelSwitch.setOnCheckedChangeListener(this);
        mTimezoneIgnoreDstSwitch.setOnCheckedChangeListener(this);

        mEnableQaRightSwitch.setOnCheckedChangeListener(this);
        mEnableQaLeftSwitch.setOnCheckedChangeListener(this);

        mLanguageEnableTranslationSwitch.setOnCheckedChangeListener(this);

        mShowSecondsHandSwitch.setOnCheckedChangeListener(this);
        mFullHourEnableSwitch.setOnCheckedChangeListener(this);
        mFullHourSoundSwitch.setOnCheckedChangeListener(this);
        mFullHourVibrationSwitch.setOnCheckedChangeListener(this);
        mSoundDndSwitch.setOnCheckedChangeListener(this);
        mSoundNmSwitch.setOnCheckedChangeListener(this);
        mSoundChargerSwitch.setOnCheckedChangeListener(this);
        mVibrationDndSwitch.setOnCheckedChangeListener(this);
        mVibrationNmSwitch.setOnCheckedChangeListener(this);
        mVibrationChargerSwitch.setOnCheckedChangeListener(this);
        mLostConnVibrationNmSwitch.setOnCheckedChangeListener(this);
        mLostConnVibrationSwitch.setOnCheckedChangeListener(this);
        mLostConnEnableSwitch.setOnCheckedChangeListener(this);
        mLostConnWithNotificationSwitch.setOnCheckedChangeListener(this);
        mEnableTopShortcutSwitch.setOnCheckedChangeListener(this);
        mEnableQaMiddleSwitch.setOnCheckedChangeListener(this);

        // The activity registers itself with the App instance so that device info callbacks arrive
        // here.
        App.getInstance().setDeviceInfoReceivedListener(this);

        mEnableAutoLockSwitch.setOnCheckedChangeListener(this);
        mShowLeftSideQaIconAmbientSwitch.setOnCheckedChangeListener(this);
        mShowRightSideQaIconAmbientSwitch.setOnCheckedChangeListener(this);
        mShowMenuIconAmbientSwitch.setOnCheckedChangeListener(this);
        mShowAutoLockIconSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * The SV bar is attached before the color is set, so the bar starts from the loaded accent
     * color.
     */
    private void initColorPicker() {
        mColorPicker.addSVBar(mSVBar);
        // The color is set before initColorPickerListener attaches the change listener, so loading
        // the saved color does not reach the throttler or setColors.
        mColorPicker.setColor(getAccentColor());
        // The picker's old center color is set to the loaded accent color, so the picker shows the
        // stored value next to the new choice.
        mColorPicker.setOldCenterColor(mColorPicker.getColor());
        initColorPickerListener();
    }

    /**
     * The base listener setup runs first, and then the picker's change listener is replaced.
     * mColorPicker is checked for null before use.
     */
    @Override
    protected void initColorPickerListener() {
        super.initColorPickerListener();
        if (mColorPicker != null) {
            mColorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    // The latest color goes to the throttler, while setColors updates the preview
                    // at once on every change.
                    mColorValueChangedThrottler.setLastIntValue(color);
                    setColors(color);
                }
            });
        }
    }

    /**
     * Clearing the listener stops picker changes from reaching the throttler and setColors until
     * initColorPickerListener runs again.
     */
    @Override
    protected void removeColorPickerListener() {
        super.removeColorPickerListener();
        if (mColorPicker != null) {
            mColorPicker.setOnColorChangedListener(null);
        }
    }

    private int getAccentColor() {
        // The accent color is loaded lazily from Prefs only once, using white when nothing is
        // stored. After that, setColors keeps mAccentColor current and Prefs is not read again.
        if (!mIsAccentColorSet) {
            mAccentColor = Prefs.getInt("CONFIG_ACCENT_COLOR", Color.WHITE);
            mIsAccentColorSet = true;
        }
        return mAccentColor;
    }

    private void setColors(int color) {
        // mAccentColor is assigned first because the layout, tint and hand updates below all read
        // the new value.
        mAccentColor = color;
        colorDependedLayouts(mAccentColor);
        // The preview image is tinted with the new accent color so the preview follows the picker
        // without waiting for the stored value.
        setTintToImageView(mAccentColor, mPreviewImage);
        handleHandsSelected();
        // hexTextWatcher(false) and the hexTextWatcher(true) call below bracket the setText, so
        // this write to mHexColorEdt is not handled as a hex edit typed by the user. It also keeps
        // the edit from feeding a color back into the picker while the picker is the source.
        hexTextWatcher(false);
        // toHexString gives the ARGB color without the 0x prefix, and substring(2) drops the first
        // two characters. For example, 0xFF3366CC becomes "ff3366cc", which is shown as "3366cc".
        // The length check keeps substring(2) in range.
        String hex = Integer.toHexString(color);
        if (!TextUtils.isEmpty(hex)) {
            // Only a string longer than two characters leaves anything after the alpha byte is
            // removed. A two-character string would set an empty hex text.
            if (hex.length() > 1) {
                // skip the alpha byte
                mHexColorEdt.setText(hex.substring(2));
            }
        }
        hexTextWatcher(true);
    }

    /**
     * Existing listeners are cleared before new ones are attached, so each indicator spinner only
     * ever has the listener set here. Slots are numbered 1 for left, 2 for middle and 3 for right.
     */
    private void setIndicatorSpinnersListeners() {
        mLeftIndicatorSpinner.setOnItemSelectedListener(null);
        mMidIndicatorSpinner.setOnItemSelectedListener(null);
        mRightIndicatorSpinner.setOnItemSelectedListener(null);

        mLeftIndicatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is passed with slot 1 and is not checked here, so
                // handleIndicatorSelected must accept any adapter position.
                handleIndicatorSelected(1, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mMidIndicatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The middle indicator reports as slot 2.
                handleIndicatorSelected(2, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mRightIndicatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The right indicator reports as slot 3.
                handleIndicatorSelected(3, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
