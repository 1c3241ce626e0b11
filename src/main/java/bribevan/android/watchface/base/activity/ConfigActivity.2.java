package bribevan.android.watchface.base.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.wearable.Node;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.rengwuxian.materialedittext.MaterialEditText;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.adapter.AvailableLanguagesAdapter;
import bribevan.android.watchface.base.adapter.DateFormatAdapter;
import bribevan.android.watchface.base.adapter.LauncherAdapter;
import bribevan.android.watchface.base.adapter.QuickActionAdapter;
import bribevan.android.watchface.base.adapter.TimeZoneAdapter;
import bribevan.android.watchface.base.ui.ColorPickerLinearLayout;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;
import bribevan.android.watchface.shared.Const;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConfigActivity extends BaseAppFeaturesActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ValueChangeThrottler.OnValueChangedFinishedListener, App.DeviceInfoReceivedListener {

    @BindView(R.id.ad_view) AdView mAdView;
    @BindView(R.id.scrollView) ScrollView mScrollView;
    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This activity is the listener for the throttled value changes. The other arguments are
        // passed through unchanged.
        mColorValueChangedThrottler = new ValueChangeThrottler(50L, this, 123);
        // This runs after setContentView, because getAdView and getAdContainer return views from
        // that layout.
        handleGDPRMessageAndInitAd();
        mPreviewLayout = findViewById(R.id.previewLayout);
    }

    @Override
    protected String getGAPageName() {
        return "ConfigActivity";
    }
    @Override
    protected AdView getAdView() {
        return mAdView;
    }
    @Override
    protected View getAdContainer() {
        return mScrollView;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPostApplyPreset() {
        super.onPostApplyPreset();
        // The flag is cleared before the reload so that onSetDataFromPrefs treats the accent color
        // as not yet set when it applies the preset's values.
        mIsAccentColorSet = false;
        onSetDataFromPrefs();
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        // The time and date are refreshed on every resume, so the preview does not stay at the
        // time the activity was created.
        setTimeAndDate();
        handleAW2Visibility();
    }

    @Override
    protected void onWearDisconnected() {
        // Shows the not-connected container and hides the connected one.
        showDisconnectedOrConnectedUI(View.VISIBLE, View.GONE);
    }

    // first value goes to the "not connected" container, second to the "connected" one
    private void showDisconnectedOrConnectedUI(final int notConnectedVisibility, final int connectedVisibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNotConnectedContainer.setVisibility(notConnectedVisibility);
                mConnectedContainer.setVisibility(connectedVisibility);
            }
        });
    }

    @Override
    protected void onWearConnected(final Node node) {
        // The base class handles the connection first, then the connected UI is shown.
        super.onWearConnected(node);
        showDisconnectedOrConnectedUI(View.GONE, View.VISIBLE);
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise. This lets the callback arrive from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a null node the label is hidden and no node name is stored in App.
                if (node != null) {
                    mConnectedToTv.setVisibility(View.VISIBLE);
                    mConnectedToTv.setText(getString(R.string.connected_to, node.getDisplayName()));
                    // The display name is stored before handleAW2Visibility runs again, so that
                    // call sees the new connection.
                    App.getInstance().setConnectedNode(node.getDisplayName());
                    handleAW2Visibility();
                } else {
                    mConnectedToTv.setVisibility(View.GONE);
                }
            }
        });
        // Runs for every connection, even when the node is null.
        tryGetWatchPackages();
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.theme1Icon, R.id.theme2Icon, R.id.theme3Icon, R.id.theme4Icon, R.id.theme5Icon,
            R.id.theme6Icon, R.id.theme7Icon, R.id.theme8Icon, R.id.theme9Icon, R.id.theme10Icon,
            R.id.theme11Icon, R.id.theme12Icon, R.id.theme13Icon, R.id.theme14Icon, R.id.theme15Icon,
            R.id.theme16Icon, R.id.theme17Icon, R.id.theme18Icon, R.id.theme19Icon, R.id.theme20Icon,
            R.id.restorePurchaseBtn, R.id.unlockPremiumButton, R.id.reconnectButton, R.id.openChangeLogBtn,
            R.id.logoLayout, R.id.moreAppBtn, R.id.savePresetButton, R.id.sendLogBtn, R.id.translationMoreInfoBtn,
            R.id.resetPresetButton, R.id.lostConnTestBtn, R.id.fullHourTestBtn, R.id.rateAppBtn, R.id.donateBtn})
    @Optional
    @Override
    public void onClick(View v) {
        // The base class sees every click first, and then this switch handles the ids listed
        // above.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.theme1Icon:
                handleSelected(mTheme1Icon);
                break;
            case R.id.theme2Icon:
                handleSelected(mTheme2Icon);
                break;
            case R.id.theme3Icon:
                handleSelected(mTheme3Icon);
                break;
            case R.id.theme4Icon:
                handleSelected(mTheme4Icon);
                break;
            case R.id.theme5Icon:
                handleSelected(mTheme5Icon);
                break;
            case R.id.theme6Icon:
                handleSelected(mTheme6Icon);
                break;
            case R.id.theme7Icon:
                handleSelected(mTheme7Icon);
                break;
            case R.id.theme8Icon:
                handleSelected(mTheme8Icon);
                break;
            case R.id.theme9Icon:
                handleSelected(mTheme9Icon);
                break;
            case R.id.theme10Icon:
                handleSelected(mTheme10Icon);
                break;
            case R.id.theme11Icon:
                handleSelected(mTheme11Icon);
                break;
            case R.id.theme12Icon:
                handleSelected(mTheme12Icon);
                break;
            case R.id.theme13Icon:
                handleSelected(mTheme13Icon);
                break;
            case R.id.theme14Icon:
                handleSelected(mTheme14Icon);
                break;
            case R.id.theme15Icon:
                handleSelected(mTheme15Icon);
                break;
            case R.id.theme16Icon:
                handleSelected(mTheme16Icon);
                break;
            case R.id.theme17Icon:
                handleSelected(mTheme17Icon);
                break;
            case R.id.theme18Icon:
                handleSelected(mTheme18Icon);
                break;
            case R.id.theme19Icon:
                handleSelected(mTheme19Icon);
                break;
            case R.id.theme20Icon:
                handleSelected(mTheme20Icon);
                break;
            case R.id.restorePurchaseBtn:
                handleInAppRestore();
                break;
            case R.id.unlockPremiumButton:
                onPremiumContentUpgradeButtonClicked();
                break;
            case R.id.reconnectButton:
                connectWearGoogleClient();
                break;
            case R.id.openChangeLogBtn:
                openWhatsNewDialogFragment();
                // Opening the change log also resets consent.
                resetConsent();
                break;
            // The logo and the "more apps" button lead to the same page.
            case R.id.logoLayout:
            case R.id.moreAppBtn:
                openOnPlayMoreFromDeveloper();
                break;
            case R.id.savePresetButton:
                openSavePresetDialog();
                break;
            case R.id.sendLogBtn:
                sendLogToDeveloper();
                break;
            case R.id.translationMoreInfoBtn:
                openTranslationRequest();
                break;
            case R.id.resetPresetButton:
                startResetPresetToDefault();
                break;
            case R.id.lostConnTestBtn:
                lostConnTestRequest();
                break;
            case R.id.fullHourTestBtn:
                hourlySoundVibrationTestRequest();
                break;
            case R.id.rateAppBtn:
                openOnPlay();
                break;
            case R.id.donateBtn:
                openDonateActivity();
                break;
        }
    }

    @Override
    protected void handlePlusMinus(AppCompatSeekBar aCompatSeekBar, boolean isPlus) {
        super.handlePlusMinus(aCompatSeekBar, isPlus);
        if (aCompatSeekBar != null) {
            int currentProgress = aCompatSeekBar.getProgress();
            if (isPlus) {
                int topLimit = aCompatSeekBar.getMax();
            }
        }
    }

    @Override
    protected void setPlusMinus(AppCompatSeekBar aCompatSeekBar) {
        if (aCompatSeekBar != null) {
            int currentProgress = aCompatSeekBar.getProgress();
            int topLimit = aCompatSeekBar.getMax();
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        mColorPickerLayout.setOnInterceptTouchEventListener(new ColorPickerLinearLayout.OnInterceptTouchEventListener() {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // The layout claims touches only while the picker is disabled. An enabled picker
                // gets its touch events as usual.
                return !mColorPicker.isEnabled();
            }
        });
        // The same adapter instance backs several spinners below, so all of them show the same
        // list. Icons are sized at 20 dp, converted to pixels for the current screen density.
        mActionSpinnerAdapter = new LauncherAdapter(this, R.layout.inc_spinner_row_with_image, Const.getDefaultActionList("ic_g_", getApplicationContext()), convertDpToPixel(20.0f));
        mTimeZoneAdapter = new TimeZoneAdapter(this, android.R.layout.simple_list_item_2, Const.getTimeZoneList());
        mDateFormatAdapter = new DateFormatAdapter(this, android.R.layout.simple_list_item_1, Const.getDateFormatList());
        mLanguagesAdapter = new AvailableLanguagesAdapter(this, android.R.layout.simple_list_item_1, Const.getAvailableLanguagesForApp(3));
        mQaSpinnerAdapter = new QuickActionAdapter(this, R.layout.inc_spinner_row_with_image, App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0f)), convertDpToPixel(20.0f));
        mIndicatorSpinnerAdapter = new QuickActionAdapter(this, R.layout.inc_spinner_row_with_image, App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(20.0f)), convertDpToPixel(20.0f));
        // Both alerts start hidden.
        mScreenTimeAlertTv.setVisibility(View.GONE);
        mWeatherIntervalAlertTv.setVisibility(View.GONE);
        int length = getResources().getInteger(R.integer.theme_size);
        // Theme resources are looked up by name, so R.integer.theme_size must match how many
        // "theme_N" colors exist. getIdentifier returns 0 for a missing name, and getColor(0) then
        // throws. Entries are added in order, so index 0 holds theme 1.
        for (int i = 1; i <= length; i++) {
            String themeMTxt = "theme_" + i;
            int id = getResources().getIdentifier(themeMTxt, "color", getPackageName());
            mAccentColors.add(getResources().getColor(id));
        }
        // Both drawable lists are filled in the same loop, so the selector and circle at index i -
        // 1 belong to theme i. A missing "themeN_selector" or "themeN_circle" drawable stops
        // initialisation here.
        for (int i = 1; i <= length; i++) {
            String themeMTxtSelector = "theme" + i + "_selector";
            int idSelector = getResources().getIdentifier(themeMTxtSelector, "drawable", getPackageName());
            mDrawableSelectors.add(ContextCompat.getDrawable(getApplicationContext(), idSelector));
            String themeMTxtCircle = "theme" + i + "_circle";
            int idCircle = getResources().getIdentifier(themeMTxtCircle, "drawable", getPackageName());
            mDrawableCircles.add(ContextCompat.getDrawable(getApplicationContext(), idCircle));
        }
        // The order must follow the theme numbers so that mBgVies, mAccentColors and the drawable
        // lists share indices. This list holds 20 views regardless of theme_size.
        mBgVies = new ArrayList<>();
        mBgVies.add(mTheme1Icon);
        mBgVies.add(mTheme2Icon);
        mBgVies.add(mTheme3Icon);
        mBgVies.add(mTheme4Icon);
        mBgVies.add(mTheme5Icon);
        mBgVies.add(mTheme6Icon);
        mBgVies.add(mTheme7Icon);
        mBgVies.add(mTheme8Icon);
        mBgVies.add(mTheme9Icon);
        mBgVies.add(mTheme10Icon);
        mBgVies.add(mTheme11Icon);
        mBgVies.add(mTheme12Icon);
        mBgVies.add(mTheme13Icon);
        mBgVies.add(mTheme14Icon);
        mBgVies.add(mTheme15Icon);
        mBgVies.add(mTheme16Icon);
        mBgVies.add(mTheme17Icon);
        mBgVies.add(mTheme18Icon);
        mBgVies.add(mTheme19Icon);
        mBgVies.add(mTheme20Icon);

        mShorcutSpinner1.setAdapter(mActionSpinnerAdapter);
        mShorcutSpinner2.setAdapter(mActionSpinnerAdapter);
        mQaShortcutSpinner1.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinner2.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinner3.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinner4.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinnerL1.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinnerL2.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinnerL3.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinnerL4.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinnerR1.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinnerR2.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinnerR3.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinnerR4.setAdapter(mQaSpinnerAdapter);
        mTimeZoneSpinner.setAdapter(mTimeZoneAdapter);
        mDateFormatSpinner.setAdapter(mDateFormatAdapter);
        mLanguageSpinner.setAdapter(mLanguagesAdapter);

        mLeftTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mMiddleTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mRightTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mRightBottomLbSpinner.setAdapter(mQaSpinnerAdapter);
        mLeftBottomLbSpinner.setAdapter(mQaSpinnerAdapter);

        mLeftIndicatorSpinner.setAdapter(mIndicatorSpinnerAdapter);
        mMidIndicatorSpinner.setAdapter(mIndicatorSpinnerAdapter);
        mRightIndicatorSpinner.setAdapter(mIndicatorSpinnerAdapter);
    }

    /**
     * Minutes below 10 are zero-padded, but hours never are. In 12-hour mode, 0:05 shows "12:05
     * AM", 12:30 shows "12:30 PM" and 13:07 shows "1:07 PM". Hours 1 to 11 keep the initial " AM",
     * so 9:00 shows "9:00 AM". In 24-hour mode the suffix is empty, so 9:05 shows "9:05".
     */
    private void setTimeText(final Button btn, int hour, int minute) {
        String min = String.valueOf(minute);
        String hour_s = String.valueOf(hour);
        if (minute < 10) {
            min = "0" + min;
        }
        boolean is24HourFormat = android.text.format.DateFormat.is24HourFormat(getApplicationContext());
        String time = " AM";
        if (!is24HourFormat) {
            if (hour == 0) {
                hour += 12;
                time = " AM";
            } else if (hour == 12) {
                time = " PM";
            } else if (hour > 12) {
                hour -= 12;
                time = " PM";
            }
            hour_s = String.valueOf(hour);
        } else {
            time = "";
        }
        btn.setText(hour_s + ":" + min + time);
    }

    @SuppressWarnings("Convert2Lambda")
    private TextWatcher mHexTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(final Editable editable) {
            // Empty or null text is validated as "", so clearing the field also shows the error.
            // Only a valid code moves the picker and hides the keyboard. On invalid input the
            // picker keeps its current color.
            boolean validateHexCode = validateColor(!TextUtils.isEmpty(editable) ? editable.toString() : "");
            // A null error removes any earlier error shown on the field.
            mHexColorEdt.setError(validateHexCode ? null : getString(R.string.set_color_directly_error));
            if (!validateHexCode) {
            } else {
                int parsedColor = parseColor(!TextUtils.isEmpty(editable) ? editable.toString() : "");
                mColorPicker.setColor(parsedColor);
                hideKeyboard(mHexColorEdt, true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @BindView(R.id.theme1Icon) ImageView mTheme1Icon;
    @BindView(R.id.theme2Icon) ImageView mTheme2Icon;
    @BindView(R.id.theme3Icon) ImageView mTheme3Icon;
    @BindView(R.id.theme4Icon) ImageView mTheme4Icon;
    @BindView(R.id.theme5Icon) ImageView mTheme5Icon;
    @BindView(R.id.theme6Icon) ImageView mTheme6Icon;
    @BindView(R.id.theme7Icon) ImageView mTheme7Icon;
    @BindView(R.id.theme8Icon) ImageView mTheme8Icon;
    @BindView(R.id.theme9Icon) ImageView mTheme9Icon;
    @BindView(R.id.theme10Icon) ImageView mTheme10Icon;
    @BindView(R.id.theme11Icon) ImageView mTheme11Icon;
    @BindView(R.id.theme12Icon) ImageView mTheme12Icon;
    @BindView(R.id.theme13Icon) ImageView mTheme13Icon;
    @BindView(R.id.theme14Icon) ImageView mTheme14Icon;
    @BindView(R.id.theme15Icon) ImageView mTheme15Icon;
    @BindView(R.id.theme16Icon) ImageView mTheme16Icon;
    @BindView(R.id.theme17Icon) ImageView mTheme17Icon;
    @BindView(R.id.theme18Icon) ImageView mTheme18Icon;
    @BindView(R.id.theme19Icon) ImageView mTheme19Icon;
    @BindView(R.id.theme20Icon) ImageView mTheme20Icon;

    @BindView(R.id.connectedContainer) LinearLayout mConnectedContainer;
    @BindView(R.id.notConnectedContainer) LinearLayout mNotConnectedContainer;
    @BindView(R.id.connectedToTv) TextView mConnectedToTv;

    @BindView(R.id.languageSpinner) Spinner mLanguageSpinner;
    @BindView(R.id.translationLayout) RelativeLayout mTranslationLayout;

    @BindView(R.id.weatherOverlapCircle) ImageView mWeatherOverlapCircle;
    @BindView(R.id.weatherCircle) ImageView mWeatherCircleView;

    /**
     * Locale.ENGLISH keeps month names English regardless of the device language, for example
     * "March 05". "h:mm" gives "9:05" and "HH:mm" gives "09:05".
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MMMM dd", Locale.ENGLISH);
    private SimpleDateFormat mTimeFormat12 = new SimpleDateFormat("h:mm", Locale.ENGLISH);
    private SimpleDateFormat mTimeFormat24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    /**
     * No locale is given here, so the marker follows the device default locale.
     */
    private SimpleDateFormat mDateAmPmFormat = new SimpleDateFormat("aa");
    /**
     * A SimpleDateFormat instance is not thread-safe, so these formatters should only be used from
     * the main thread.
     */
    private Date mDate = new Date();
    private boolean mIsAccentColorSet;
    private ValueChangeThrottler mColorValueChangedThrottler;
    private List<Integer> mAccentColors = new ArrayList<>();
    private List<Drawable> mDrawableSelectors = new ArrayList<>();
    private List<Drawable> mDrawableCircles = new ArrayList<>();
    private int mSelected = 0xf096ab6a;
    @BindView(R.id.vibrationDndLayout) LinearLayout mVibrationDndLayout;
    /**
     * Holds the theme icons in theme order, which is filled in onInitViews.
     */
    private List<View> mBgVies;
    @BindView(R.id.leftTopLbSpinner) Spinner mLeftTopLbSpinner;
    @BindView(R.id.middleTopLbSpinner) Spinner mMiddleTopLbSpinner;
    @BindView(R.id.leftBottomLbSpinner) Spinner mLeftBottomLbSpinner;
    @BindView(R.id.rightBottomLbSpinner) Spinner mRightBottomLbSpinner;
    @BindView(R.id.leftIndicatorSpinner) Spinner mLeftIndicatorSpinner;
    @BindView(R.id.midIndicatorSpinner) Spinner mMidIndicatorSpinner;
    @BindView(R.id.rightIndicatorSpinner) Spinner mRightIndicatorSpinner;
    @BindView(R.id.qaSpinner1) Spinner mQaShortcutSpinner1;
    @BindView(R.id.qaSpinner2) Spinner mQaShortcutSpinner2;
    @BindView(R.id.qaSpinner3) Spinner mQaShortcutSpinner3;
    @BindView(R.id.qaSpinner4) Spinner mQaShortcutSpinner4;
    /**
     * The L and R spinners are bound to qaSpinner5 through qaSpinner12 in this order. They all
     * share the quick action adapter.
     */
    @BindView(R.id.qaSpinner5) Spinner mQaShortcutSpinnerL1;
    @BindView(R.id.qaSpinner6) Spinner mQaShortcutSpinnerL2;
    @BindView(R.id.qaSpinner7) Spinner mQaShortcutSpinnerL3;
    @BindView(R.id.qaSpinner8) Spinner mQaShortcutSpinnerL4;
    @BindView(R.id.qaSpinner9) Spinner mQaShortcutSpinnerR1;
    @BindView(R.id.qaSpinner10) Spinner mQaShortcutSpinnerR2;
    @BindView(R.id.qaSpinner11) Spinner mQaShortcutSpinnerR3;
    @BindView(R.id.qaSpinner12) Spinner mQaShortcutSpinnerR4;
    @BindView(R.id.weatherIntervalAlert) TextView mWeatherIntervalAlertTv;
    @BindView(R.id.screenTimeAlert) TextView mScreenTimeAlertTv;
    private DateFormatAdapter mDateFormatAdapter;
    private LauncherAdapter mActionSpinnerAdapter;
    private QuickActionAdapter mQaSpinnerAdapter;
    private QuickActionAdapter mIndicatorSpinnerAdapter;
    private AvailableLanguagesAdapter mLanguagesAdapter;
    @BindView(R.id.dateFormatSpinner) Spinner mDateFormatSpinner;
    @BindView(R.id.weatherUpdateInvervalLayout) RelativeLayout mWeatherUpdateInvervalLayout;

    @BindView(R.id.vibrationChargerSwitch) Switch mVibrationChargerSwitch;
    @BindView(R.id.vibrationDndSwitch) Switch  mVibrationDndSwitch;
    @BindView(R.id.vibrationNmSwitch) Switch  mVibrationNmSwitch;

    @BindView(R.id.timezoneEnableForDigitalTimeSwitch) Switch mTimezoneEnableForDigitalTimeSwitch;
    @BindView(R.id.timezoneShowLabelSwitch) Switch             mTimezoneShowLabelSwitch;
    @BindView(R.id.timezoneIgnoreDstSwitch) Switch             mTimezoneIgnoreDstSwitch;
    @BindView(R.id.timezoneEditLabelSwitch) Switch             mTimezoneEditLabelSwitch;
    @BindView(R.id.topShortcutLayout) LinearLayout mTopShortcutLayout;

    @BindView(R.id.watchHandsAmbientContrastSwitch) Switch mWatchHandsAmbientContrastSwitch;
    @BindView(R.id.watchHandsAmbientContrastLayout) LinearLayout mWatchHandsAmbientContrastLayout;

    @BindView(R.id.hexColorEdt) MaterialEditText mHexColorEdt;
    @BindView(R.id.colorPickerLayout) ColorPickerLinearLayout mColorPickerLayout;

    @BindView(R.id.picker) ColorPicker mColorPicker;
    @BindView(R.id.timezoneTv) TextView mTimezoneTv;
    @BindView(R.id.timezoneLabelEdt) EditText mTimezoneLabelEdt;

    @BindView(R.id.versionTv) TextView mVersionTv;
}
