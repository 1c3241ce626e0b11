package bribevan.android.watchface.base.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;
import bribevan.android.watchface.shared.Const;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Settings screen with a preview of the watch face. Each setting has a handleX(button) that stores
 * the choice and updates the preview. A matching handleXSelected() reads the stored value, checks
 * its radio button and draws the preview.
 */
public class ConfigActivity extends BaseAppFeaturesActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ValueChangeThrottler.OnValueChangedFinishedListener,
        App.DeviceInfoReceivedListener {

    @BindView(R.id.dayTv)
    TextView mDayTv;
    @BindView(R.id.timeTv)
    TextView mTimeTv;
    @BindView(R.id.amPmTv)
    TextView mAmPmTv;
    @BindView(R.id.secondTv)
    TextView mSecondTv;

    @BindView(R.id.secondHandView)
    View mSecondHandView;
    @BindView(R.id.markersFake)
    ImageView mMarkersImageView;
    @BindView(R.id.numbersFake)
    ImageView mNumbersImageView;

    @BindView(R.id.leftQaIconIv)
    ImageView mLeftQaIconIv;
    @BindView(R.id.centerSmallIv)
    ImageView mCenterSmallIv;
    @BindView(R.id.rightQaIconIv)
    ImageView mRightQaIconIv;

    @BindView(R.id.secondsWhiteRb)
    RadioButton mSecondsWhiteRb;
    @BindView(R.id.secondsBlackRb)
    RadioButton mSecondsBlackRb;

    @BindView(R.id.iconColorLightRb)
    RadioButton mIconColorLightRb;
    @BindView(R.id.iconColorDarkRb)
    RadioButton mIconColorDarkRb;

    @BindView(R.id.markerWhiteRb)
    RadioButton mMarkerWhiteRb;
    @BindView(R.id.markerBlackRb)
    RadioButton mMarkerBlackRb;

    @BindView(R.id.markerStyleHideRb)
    RadioButton mMarkerStyleHideRb;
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

    @BindView(R.id.numbersHourRb)
    RadioButton mNumbersHourRb;
    @BindView(R.id.numbersMinuteRb)
    RadioButton mNumbersMinuteRb;
    @BindView(R.id.numbersPureRb)
    RadioButton mNumbersPureRb;

    @BindView(R.id.numbersWhiteRb)
    RadioButton mNumbersWhiteRb;
    @BindView(R.id.numbersBlackRb)
    RadioButton mNumbersBlackRb;

    @BindView(R.id.handWhiteRb)
    RadioButton mHandWhiteRb;
    @BindView(R.id.handBlackRb)
    RadioButton mHandBlackRb;
    @BindView(R.id.handAccentRb)
    RadioButton mHandAccentRb;
    @BindView(R.id.handAccentIv)
    ImageView mHandAccentIv;

    @BindView(R.id.enableQaMiddleSwitch)
    Switch mEnableQaMiddleSwitch;
    @BindView(R.id.qaMiddleLayout)
    LinearLayout mQaMiddleLayout;
    @BindView(R.id.enableTopShortcutSwitch)
    Switch mEnableTopShortcutSwitch;
    @BindView(R.id.topShortcutLayout)
    LinearLayout mTopShortcutLayout;
    @BindView(R.id.enableLostConnSwitch)
    Switch mLostConnEnableSwitch;
    @BindView(R.id.lostConnWithNotificationSwitch)
    Switch mLostConnWithNotificationSwitch;
    @BindView(R.id.lostConnSettingsLayout)
    LinearLayout mLostConnSettingsLayout;
    @BindView(R.id.lostConnVibrationSwitch)
    Switch mLostConnVibrationSwitch;
    @BindView(R.id.lostConnVibrationNmLayout)
    LinearLayout mLostConnVibrationNmLayout;
    @BindView(R.id.soundDndLayout)
    LinearLayout mSoundDndLayout;
    @BindView(R.id.vibrationDndLayout)
    LinearLayout mVibrationDndLayout;
    @BindView(R.id.enableFullHourSwitch)
    Switch mFullHourEnableSwitch;
    @BindView(R.id.fullHourSoundSwitch)
    Switch mFullHourSoundSwitch;
    @BindView(R.id.fullHourVibrationSwitch)
    Switch mFullHourVibrationSwitch;
    @BindView(R.id.fullHourSettingsLayout)
    LinearLayout mFullHourSettingsLayout;

    /**
     * Unlike the day format, this one uses the default locale, so the AM/PM text follows the
     * device language.
     */
    private SimpleDateFormat mDateAmPmFormat = new SimpleDateFormat("aa");
    private Date mDate = new Date();

    @Override
    protected void onLastUpdateDataChanged() {
        super.onLastUpdateDataChanged();
        showSnackBarMessage(getText(R.string.weather_refresh_succeeded).toString());
    }

    @Override
    protected void onTimeChanged() {
        setTimeAndDate();
    }

    /**
     * A sale purchase goes through the same flow as the premium upgrade button.
     */
    @Override
    protected void onOnSalePurchase() {
        onPremiumContentUpgradeButtonClicked();
    }

    /**
     * The preview is only refreshed while the activity is visible.
     */
    private void setTimeAndDate() {
        if (isVisibleActivity) {
            mDate.setTime(System.currentTimeMillis());
            boolean is24 = DateFormat.is24HourFormat(this);

            if (mTimeTv != null) {
                // The clock text is a fixed sample time and does not follow the real time. Only
                // the AM/PM marker below is taken from the current clock, so a 12-hour preview can
                // read "6:50" next to the current AM or PM.
                String timeString = is24 ? "18:50" : "6:50";
                mTimeTv.setText(timeString);
            }

            if (mAmPmTv != null) {
                if (!is24) {
                    mAmPmTv.setVisibility(View.VISIBLE);
                    mAmPmTv.setText(mDateAmPmFormat.format(mDate));
                } else {
                    mAmPmTv.setVisibility(View.GONE);
                }
            }

            if (mDayTv != null) {
                String datePattern = getDateFormatSelected();
                if (!TextUtils.isEmpty(datePattern)) {
                    // The pattern comes from the stored date format setting. A malformed pattern
                    // makes the SimpleDateFormat constructor throw IllegalArgumentException. It is
                    // logged and the day text keeps its previous value.
                    try {
                        // Locale.ENGLISH plus toUpperCase gives the same day and month names
                        // whatever the device language is, e.g. "MON 12".
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern, Locale.ENGLISH);
                        String dateString = simpleDateFormat.format(mDate).toString().toUpperCase();
                        mDayTv.setText(dateString);
                    } catch(Exception ex) {
                        Log.e("H_WF", "ConfigActivity.setTimeAndDate() Error when parsing date format. e:" + ex.getMessage());
                    }
                }
            }
        }
    }

    private void handleSecondsColor(CompoundButton button) {
        // Stored values are 0 or 1, so -1 means the button belongs to neither option and nothing
        // is saved.
        int intColor = -1;
        // marker value meaning "no color chosen"
        int color = -258561174;

        if (button == mSecondsWhiteRb) {
            intColor = 1;
            color = Color.WHITE;
        } else if (button == mSecondsBlackRb) {
            intColor = 0;
            color = Color.BLACK;
        }

        if (intColor >= 0) {
            updateConfigData("KEY_CONFIG_SECONDS_COLOR", intColor);
        }

        // -1 cannot mark "no color" here because Color.WHITE is 0xFFFFFFFF, which is -1 as an int.
        // Color.BLACK is -16777216. The odd marker value keeps both real colors apart from "no
        // button matched".
        if (color != -258561174 && mSecondHandView != null) {
            mSecondHandView.setBackgroundColor(color);
        }
    }

    private void handleSecondsColorSelected() {
        // A missing value defaults to 0, so the seconds hand starts black.
        int intColor = Prefs.getInt("KEY_CONFIG_SECONDS_COLOR", 0);
        int color = -258561174;

        if (intColor == 1) {
            mSecondsWhiteRb.setChecked(true);
            color = Color.WHITE;
        } else if (intColor == 0) {
            mSecondsBlackRb.setChecked(true);
            color = Color.BLACK;
        }

        if (color != -258561174 && mSecondHandView != null) {
            mSecondHandView.setBackgroundColor(color);
        }
    }

    private void handleNumbersTypeSelected() {
        int dialType = Prefs.getInt("KEY_CONFIG_DIAL_TYPE", 0);
        if (dialType == 1) {
            mNumbersHourRb.setChecked(true);
        } else if (dialType == 0) {
            mNumbersMinuteRb.setChecked(true);
        } else if (dialType == 2) {
            mNumbersPureRb.setChecked(true);
        }

        // Dial type 2 maps to no image, so the numbers overlay is hidden for the pure dial.
        int resId = getNumbersImageId();
        if (resId > 0) {
            mNumbersImageView.setVisibility(View.VISIBLE);
            mNumbersImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
        } else {
            mNumbersImageView.setVisibility(View.GONE);
        }
    }

    private void handleNumbersType(CompoundButton button) {
        // Stored dial types: 1 hour numbers, 0 minute numbers, 2 pure.
        int dialType = -1;

        if (button == mNumbersHourRb) {
            dialType = 1;
        } else if (button == mNumbersMinuteRb) {
            dialType = 0;
        } else if (button == mNumbersPureRb) {
            dialType = 2;
        }

        if (dialType >= 0) {
            updateConfigData("KEY_CONFIG_DIAL_TYPE", dialType);
        }

        int resId = getNumbersImageId();
        if (resId > 0) {
            mNumbersImageView.setVisibility(View.VISIBLE);
            mNumbersImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
        } else {
            mNumbersImageView.setVisibility(View.GONE);
        }
    }

    private void handleNumbersColorTypeSelected() {
        int numbersType = Prefs.getInt("KEY_CONFIG_NUMBERS_COLOR", 0);

        // This only swaps the drawable and never changes visibility. Showing or hiding the numbers
        // image is left to the dial type handlers, so a pure dial stays hidden when the color
        // changes.
        int resId = getNumbersImageId();

        if (numbersType == 0) {
            mNumbersBlackRb.setChecked(true);
        } else if (numbersType == 1) {
            mNumbersWhiteRb.setChecked(true);
        }

        if (resId > 0) {
            mNumbersImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
        }

        handleTimeTextColor();
    }

    private void handleNumbersColorType(CompoundButton button) {
        int type = -1;

        if (button == mNumbersBlackRb) {
            type = 0;
        } else if (button == mNumbersWhiteRb) {
            type = 1;
        }

        if (type >= 0) {
            updateConfigData("KEY_CONFIG_NUMBERS_COLOR", type);
        }

        // The drawable is picked again from the stored dial type so the numbers image matches the
        // new color.
        int resId = getNumbersImageId();
        if (resId > 0) {
            mNumbersImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
        }

        handleTimeTextColor();
    }

    /**
     * Icon color 1 means light icons. The default 0 means dark.
     */
    private boolean isLightMainIcon() {
        return Prefs.getInt("KEY_CONFIG_ICON_COLOR", 0) == 1;
    }

    private void handleIconColorSelected() {
        int type = Prefs.getInt("KEY_CONFIG_ICON_COLOR", 0);
        int mainIconId = -1;
        int qaId = -1;

        if (type == 1) {
            mIconColorLightRb.setChecked(true);
            mainIconId = R.drawable.ic_home_white;
            qaId = R.drawable.ic_qa_w;
        } else if (type == 0) {
            mIconColorDarkRb.setChecked(true);
            mainIconId = R.drawable.ic_comp_menu;
            qaId = R.drawable.ic_qa_q;
        }

        // Drawable resource IDs are positive, so a value > 0 means a known icon type was found. An
        // unknown stored type leaves the icons unchanged.
        if (mainIconId > 0) {
            mCenterSmallIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), mainIconId));
        }

        if (qaId > 0) {
            mLeftQaIconIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), qaId));
            mRightQaIconIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), qaId));
        }
    }

    private void handleIconColor(CompoundButton button) {
        int type = -1;
        int mainIconId = -1;
        int qaId = -1;

        if (button == mIconColorDarkRb) {
            type = 0;
            mainIconId = R.drawable.ic_comp_menu;
            qaId = R.drawable.ic_qa_q;
        } else if (button == mIconColorLightRb) {
            type = 1;
            mainIconId = R.drawable.ic_home_white;
            qaId = R.drawable.ic_qa_w;
        }

        if (type >= 0) {
            updateConfigData("KEY_CONFIG_ICON_COLOR", type);
        }

        if (mainIconId > 0) {
            mCenterSmallIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), mainIconId));
        }

        if (qaId > 0) {
            mLeftQaIconIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), qaId));
            mRightQaIconIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), qaId));
        }

        // Runs after the new icon type is passed to updateConfigData. It redraws shortcut slots 1
        // and 2, the indicator and the launch bar to match the new icon color.
        setShortcutSpinnerSelected(1);
        setShortcutSpinnerSelected(2);

        setDataForIndicator();
        setDataForLaunchBarSpinners();
    }

    /**
     * Numbers color 0 uses R.color.time_color and 1 uses white. Any other stored value leaves the
     * text colors unchanged. There are no null checks here, unlike setTimeAndDate, so this must
     * run only after the views are bound.
     */
    private void handleTimeTextColor() {
        int numbersType = Prefs.getInt("KEY_CONFIG_NUMBERS_COLOR", 0);
        int color = -258561174;

        if (numbersType == 0) {
            color = getResources().getColor(R.color.time_color);
        } else if (numbersType == 1) {
            color = Color.WHITE;
        }

        if (color != -258561174) {
            mDayTv.setTextColor(color);
            mAmPmTv.setTextColor(color);
            mTimeTv.setTextColor(color);
            mSecondTv.setTextColor(color);
        }
    }

    /**
     * Returns 0 when no numbers image applies: dial type 2 (pure), or any unknown dial or color
     * value. Callers treat 0 as "hide or keep". Example: dial type 1 with color 1 gives
     * ic_dial_hour_w, and dial type 0 with color 0 gives ic_dial_minute_g.
     */
    private int getNumbersImageId() {
        int dialType = Prefs.getInt("KEY_CONFIG_DIAL_TYPE", 0);
        int numbersType = Prefs.getInt("KEY_CONFIG_NUMBERS_COLOR", 0);

        int resId = 0;

        if (dialType == 0) {
            if (numbersType == 1) {
                resId = R.drawable.ic_dial_minute_w;
            } else if (numbersType == 0) {
                resId = R.drawable.ic_dial_minute_g;
            }
        } else if (dialType == 1) {
            if (numbersType == 1) {
                resId = R.drawable.ic_dial_hour_w;
            } else if (numbersType == 0) {
                resId = R.drawable.ic_dial_hour_g;
            }
        }

        return resId;
    }

    private void handleMarkerStyle(CompoundButton button) {
        int markerType = Prefs.getInt("KEY_CONFIG_MARKER_COLOR", 0);
        // Marker color 1 picks the "_w" drawables. Every other value, including the default 0,
        // picks "_g".
        boolean isWhile = markerType == 1;

        int resId = 0;
        int intType = 0;

        if (button == mMarkerStyle1Rb) {
            resId = isWhile ? R.drawable.ic_base_dial1_w : R.drawable.ic_base_dial1_g;
            intType = 1;
        } else if (button == mMarkerStyle2Rb) {
            resId = isWhile ? R.drawable.ic_base_dial2_w : R.drawable.ic_base_dial2_g;
            intType = 2;
        } else if (button == mMarkerStyle3Rb) {
            resId = isWhile ? R.drawable.ic_base_dial3_w : R.drawable.ic_base_dial3_g;
            intType = 3;
        } else if (button == mMarkerStyle4Rb) {
            resId = isWhile ? R.drawable.ic_base_dial4_w : R.drawable.ic_base_dial4_g;
            intType = 4;
        } else if (button == mMarkerStyle5Rb) {
            resId = isWhile ? R.drawable.ic_base_dial5_w : R.drawable.ic_base_dial5_g;
            intType = 5;
        } else if (button == mMarkerStyleHideRb) {
            // Style 6 (hide) leaves resId at 0, so the image is not made visible again below.
            mMarkersImageView.setVisibility(View.GONE);
            intType = 6;
        }

        if (resId > 0) {
            mMarkersImageView.setVisibility(View.VISIBLE);
            mMarkersImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
        }

        if (intType >= 0) {
            updateConfigData("KEY_CONFIG_MARKER_STYLE", intType);
        }
    }

    private void handleMarkerStyleSelected() {
        int markerType = Prefs.getInt("KEY_CONFIG_MARKER_COLOR", 0);
        // Default style is 1. Style 6 hides the markers. Any other value leaves both the radio
        // group and the image as they are.
        int markerStyle = Prefs.getInt("KEY_CONFIG_MARKER_STYLE", 1);
        boolean isWhile = markerType == 1;

        int resId = 0;

        if (markerStyle == 1) {
            resId = isWhile ? R.drawable.ic_base_dial1_w : R.drawable.ic_base_dial1_g;
            mMarkerStyle1Rb.setChecked(true);
        } else if (markerStyle == 2) {
            resId = isWhile ? R.drawable.ic_base_dial2_w : R.drawable.ic_base_dial2_g;
            mMarkerStyle2Rb.setChecked(true);
        } else if (markerStyle == 3) {
            resId = isWhile ? R.drawable.ic_base_dial3_w : R.drawable.ic_base_dial3_g;
            mMarkerStyle3Rb.setChecked(true);
        } else if (markerStyle == 4) {
            resId = isWhile ? R.drawable.ic_base_dial4_w : R.drawable.ic_base_dial4_g;
            mMarkerStyle4Rb.setChecked(true);
        } else if (markerStyle == 5) {
            resId = isWhile ? R.drawable.ic_base_dial5_w : R.drawable.ic_base_dial5_g;
            mMarkerStyle5Rb.setChecked(true);
        } else if (markerStyle == 6) {
            mMarkerStyleHideRb.setChecked(true);
            mMarkersImageView.setVisibility(View.GONE);
        }

        if (resId > 0) {
            mMarkersImageView.setVisibility(View.VISIBLE);
            mMarkersImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
        }
    }

    private void handleMarkerColorType(CompoundButton button) {
        int intColor = -1;

        if (button == mMarkerBlackRb) {
            intColor = 0;
        } else if (button == mMarkerWhiteRb) {
            intColor = 1;
        }

        if (intColor >= 0) {
            updateConfigData("KEY_CONFIG_MARKER_COLOR", intColor);
        }

        // The marker drawable depends on both the color and the style. After a color change, the
        // markers are redrawn from the stored style rather than from a button.
        handleMarkerStyleSelected();
    }

    private void handleMarkerColorTypeSelected() {
        int markerColorType = Prefs.getInt("KEY_CONFIG_MARKER_COLOR", 0);

        if (markerColorType == 0) {
            mMarkerBlackRb.setChecked(true);
        } else if (markerColorType == 1) {
            mMarkerWhiteRb.setChecked(true);
        }

        handleMarkerStyleSelected();
    }

    private void handleHandType(CompoundButton button) {
        handleHandType(button, true);
    }

    /**
     * With saveData false, only the preview is updated and nothing is stored. Hand types: 1 black,
     * 2 white, 3 accent.
     */
    private void handleHandType(CompoundButton button, boolean saveData) {
        int handType = -1;
        int resId = 0;

        if (button == mHandBlackRb) {
            handType = 1;
            resId = R.drawable.ic_hand_style_2_accent_black;
        } else if (button == mHandWhiteRb) {
            handType = 2;
            resId = R.drawable.ic_hand_style_2_accent_1;
        } else if (button == mHandAccentRb) {
            // The accent choice sets no drawable. It only tints whatever image mHandAccentIv
            // already shows with the current accent color.
            handType = 3;
            setTintToImageView(getAccentColor(), mHandAccentIv);
        }

        if (resId > 0) {
            mHandAccentIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
        }

        if (handType >= 0 && saveData) {
            updateConfigData("KEY_CONFIG_HAND_TYPE", handType);
        }
    }

    private void handleHandsSelected() {
        int handType = Prefs.getInt("KEY_CONFIG_HAND_TYPE", Const.getDefaultHandInnerColor(3));
        int resId = 0;

        if (handType == 1) {
            mHandBlackRb.setChecked(true);
            resId = R.drawable.ic_hand_style_2_accent_black;
        } else if (handType == 2) {
            mHandWhiteRb.setChecked(true);
            resId = R.drawable.ic_hand_style_2_accent_1;
        } else if (handType == 3) {
            mHandAccentRb.setChecked(true);
            setTintToImageView(getAccentColor(), mHandAccentIv);
        }

        if (resId > 0) {
            mHandAccentIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
        }
    }

    private void handleMiddleQaVisibility() {
        if (mEnableQaMiddleSwitch.isChecked()) {
            mQaMiddleLayout.setVisibility(View.VISIBLE);
        } else {
            mQaMiddleLayout.setVisibility(View.GONE);
        }
    }

    private void handleTopShortcutsVisibility() {
        if (mEnableTopShortcutSwitch.isChecked()) {
            mTopShortcutLayout.setVisibility(View.VISIBLE);
        } else {
            mTopShortcutLayout.setVisibility(View.GONE);
        }
    }

    private void handleLostConnBlockVisibility() {
        if (mLostConnEnableSwitch.isChecked()) {
            mLostConnSettingsLayout.setVisibility(View.VISIBLE);
            mLostConnWithNotificationSwitch.setVisibility(View.VISIBLE);
        } else {
            mLostConnSettingsLayout.setVisibility(View.GONE);
            mLostConnWithNotificationSwitch.setVisibility(View.GONE);
        }

        // The vibration sub-layout follows only its own switch and does not depend on whether the
        // lost connection feature is on.
        if (mLostConnVibrationSwitch.isChecked()) {
            mLostConnVibrationNmLayout.setVisibility(View.VISIBLE);
        } else {
            mLostConnVibrationNmLayout.setVisibility(View.GONE);
        }
    }

    private void handleSoundVibrationBlockVisibility() {
        if (mFullHourEnableSwitch.isChecked()) {
            mFullHourSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            mFullHourSettingsLayout.setVisibility(View.GONE);
        }

        // The sound and vibration DND layouts each follow their own switch, separately from the
        // full-hour enable switch.
        if (mFullHourSoundSwitch.isChecked()) {
            mSoundDndLayout.setVisibility(View.VISIBLE);
        } else {
            mSoundDndLayout.setVisibility(View.GONE);
        }

        if (mFullHourVibrationSwitch.isChecked()) {
            mVibrationDndLayout.setVisibility(View.VISIBLE);
        } else {
            mVibrationDndLayout.setVisibility(View.GONE);
        }
    }
}
