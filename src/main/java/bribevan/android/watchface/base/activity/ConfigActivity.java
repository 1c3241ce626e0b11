/*
 * Runs the phone-side settings screen for the watch face. It binds switches, radio buttons and
 * spinners, restores their state and a static preview of the face from Prefs in
 * onSetDataFromPrefs, and turns user changes into updateConfigData calls under fixed keys while
 * redrawing the preview. Shortcut, quick-action, indicator and launch-bar spinners store an item
 * identifier and are re-selected by matching that identifier against lists from App or Const. The
 * accent color can come from theme icons, the color picker or the hex field, and setColors
 * repaints preview circles and hands with it; picker drags are saved only when the throttler
 * reports a settled value. A cached accent color is shared by many handlers and is cleared
 * whenever a preset is applied or the accent key changes, and onPremiumFeaturesStateChange enables
 * or disables the gated controls.
 */
package bribevan.android.watchface.base.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.wearable.Node;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;
import com.pixplicity.easyprefs.library.Prefs;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.ustwo.clockwise.model.AssetItem;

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
import bribevan.android.watchface.shared.model.CustomTimeZone;
import bribevan.android.watchface.shared.model.DateFormatItem;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.LocaleItem;
import bribevan.android.watchface.shared.model.geo.GeoNameResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Watch face configuration screen. Holds the view-binding fields for the
 * configuration widgets, plus the related state fields for colors, time
 * values and adapters.
 *
 * This is the watch face settings screen. Controls are bound with ButterKnife, and each selection
 * is written through updateConfigData or a handle method. Many of the views used here are declared
 * in BaseAppFeaturesActivity.
 *
 * Settings screen that maps spinner choices to stored shortcut and indicator keys. Every choice is
 * saved through updateConfigData under a fixed preference key, keyed by the AssetItem identifier
 * rather than by the list position.
 *
 * Config activity is used to configure the watchface.
 *
 * Settings screen with a preview of the watch face. Each setting has a handleX(button) that stores
 * the choice and updates the preview. A matching handleXSelected() reads the stored value, checks
 * its radio button and draws the preview.
 *
 * Settings screen that turns each switch or radio button change into a stored config value,
 * sometimes also updating dependent views. Each listener interface it implements is served by a
 * method on this class or a base class.
 *
 * Configuration preview screen. Each handler reads a stored preference or a switch state and shows
 * or hides the matching preview views, so the preview mirrors the saved settings.
 */
public class ConfigActivity extends BaseAppFeaturesActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ValueChangeThrottler.OnValueChangedFinishedListener, App.DeviceInfoReceivedListener {

    private static final int TIME_PICKER_DIALOG_FROM = 12345;
    private static final int TIME_PICKER_DIALOG_TO = 55545;

    /**
     * Sentinel meaning no theme index or no color. getSelectedAccentColorIndex returns it when the
     * stored accent matches no theme color, getAccentViewByIndex then yields null, and
     * handleSelected checks it to decide between a theme color and the cached accent. Several
     * handlers use the same literal as their own "nothing chosen" marker for colors and drawable
     * ids, so a real color or id equal to it would be treated as unset.
     */
    private static final int NO_ACCENT_COLOR_SELECTED = -258561174;

    /**
     * Guards the lazy load in getAccentColor: while false, the next call rereads
     * CONFIG_ACCENT_COLOR from Prefs. onPostApplyPreset and onConfigChanged set it back to false,
     * so a preset or an outside change of the accent key is picked up instead of the value cached
     * before it.
     */
    private boolean mIsAccentColorSet = false;

    /**
     * Current accent color. getAccentColor fills it from Prefs once, and setColors overwrites it
     * on every picker step before the throttled save runs, so during a drag this field can be
     * ahead of what Prefs holds.
     */
    private int mAccentColor;

    /**
     * Created in onCreate. The picker listener pushes each color into it, and the settled value
     * comes back through onValueChangedFinished, where its request code separates the accent save
     * from other throttled values.
     */
    private ValueChangeThrottler mColorValueChangedThrottler;

    /**
     * Null until assigned; a loop over it before then would throw.
     *
     * Holds the theme icons in theme order, which is filled in onInitViews.
     */
    private List<View> mBgVies;

    private TimeZoneAdapter mTimeZoneAdapter;
    private LauncherAdapter mActionSpinnerAdapter;
    /**
     * Created in onInitViews. This one quick-action adapter backs all twelve quick-action spinners
     * and the five launch-bar spinners, so new data set on it in onQuickActionPopulated reaches
     * all of them at once. The indicator adapter below is a separate instance shared by the three
     * indicator spinners.
     */
    private QuickActionAdapter mQaSpinnerAdapter;
    private DateFormatAdapter mDateFormatAdapter;
    private AvailableLanguagesAdapter mLanguagesAdapter;
    private QuickActionAdapter mIndicatorSpinnerAdapter;

    /**
     * Both hour and minute fields start at 0, so an unset range reads as 0:00 to 0:00.
     *
     * Night-mode window split into hours and minutes, filled from the stored millisecond values.
     */
    private int mTimeFromHour;
    private int mTimeToHour;

    private int mTimeFromMinute;
    private int mTimeToMinute;

    /**
     * Also returned by getAdContainer as the container for the ad view.
     */
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Saved as KEY_CONFIG_LAUNCHER_MODE: the 22 button stores 2 and the 32 button stores 1. Mode 1
     * is the default, so without a stored value onSetDataFromPrefs checks the 32 button.
     */
    @BindView(R.id.launcherType22Rb)
    RadioButton mLauncherType22Rb;

    @BindView(R.id.launcherType32Rb)
    RadioButton mLauncherType32Rb;

    /* Layouts */
    @BindView(R.id.hand1ColorLayout)
    RelativeLayout mHand1ColorLayout;

    /**
     * Temperature and speed unit pairs. Only the button that becomes checked writes its boolean,
     * so the event for the partner losing its check is ignored in onCheckedChanged.
     */
    @BindView(R.id.imperialRadioButton)
    RadioButton mImperialRb;

    @BindView(R.id.metricRadioButton)
    RadioButton mMetricRb;

    @BindView(R.id.celsiusRadioButton)
    RadioButton mCelsiusRb;

    @BindView(R.id.fahrenheitRadioButton)
    RadioButton mFahrenheitRb;

    /**
     * Outer hand color choices for the all-in-one style. The hand2 group carries the same three
     * choices for the dual style, and handleHandColor stores 1 for dark gray, 2 for light gray and
     * 3 for white from either group.
     */
    @BindView(R.id.hand1OuterWhiteRb)
    RadioButton mHand1OuterWhiteRb;

    @BindView(R.id.hand1OuterLTGrayRb)
    RadioButton mHand1OuterLTGrayRb;

    /* Radio buttons */
    @BindView(R.id.hand1OuterDKGrayRb)
    RadioButton mHand1OuterDKGrayRb;

    @BindView(R.id.hand2OuterColorLayout)
    RelativeLayout mHand2OuterColorLayout;

    @BindView(R.id.handOuterWhiteRb)
    RadioButton mHand2OuterWhiteRb;

    @BindView(R.id.handOuterLTGrayRb)
    RadioButton mHand2OuterLTGrayRb;

    @BindView(R.id.handOuterDKGrayRb)
    RadioButton mHand2OuterDKGrayRb;

    @BindView(R.id.previewImage)
    ImageView mPreviewImage;

    @BindView(R.id.previewFake)
    ImageView mPreviewFakeImageView;

    /**
     * Numbers overlay in the preview. Its drawable comes from getNumbersImageId, and it is hidden
     * when that returns 0, as it does for the pure dial type.
     */
    @BindView(R.id.numbersFake)
    ImageView mNumbersImageView;

    /**
     * Markers overlay in the preview. Marker style 6 hides it; styles 1 to 5 show one of five dial
     * drawables in gray or white.
     */
    @BindView(R.id.markersFake)
    ImageView mMarkersImageView;

    /**
     * Switch for the top shortcut row. handleTopShortcutsVisibility shows or hides
     * mTopShortcutLayout from its checked state.
     */
    @BindView(R.id.enableTopShortcutSwitch)
    Switch mEnableTopShortcutSwitch;

    @BindView(R.id.enableLostConnSwitch)
    Switch mLostConnEnableSwitch;

    /**
     * Test button for the lost-connection alert. A click goes through onClick to
     * lostConnTestRequest.
     */
    @BindView(R.id.lostConnTestBtn)
    Button mLostConnTestBtn;

    /**
     * Enabled only for premium users. While it is disabled, mColorPickerLayout intercepts touches,
     * so drags do not reach it.
     */
    @BindView(R.id.picker)
    ColorPicker mColorPicker;

    @BindView(R.id.svbar)
    SVBar mSVBar;

    /**
     * Wrapper around the picker. Its intercept listener, set in onInitViews, decides whether
     * touches reach the picker.
     */
    @BindView(R.id.colorPickerLayout)
    ColorPickerLinearLayout mColorPickerLayout;

    @BindView(R.id.enableHandsShadowSwitch)
    Switch mEnableHandsShadowSwitch;

    @BindView(R.id.smoothSecondSwitch)
    Switch mSmoothSecondSwitch;

    @BindView(R.id.showTouchFeedbackSwitch)
    Switch mShowTouchFeedbackSwitch;

    @BindView(R.id.renderNoDataSwitch)
    Switch mRenderNoDataSwitch;

    @BindView(R.id.soundNmSwitch)
    Switch mSoundNmSwitch;

    @BindView(R.id.soundChargerSwitch)
    Switch mSoundChargerSwitch;

    @BindView(R.id.soundDndSwitch)
    Switch mSoundDndSwitch;

    @BindView(R.id.lostConnWithNotificationSwitch)
    Switch mLostConnWithNotificationSwitch;

    @BindView(R.id.lostConnVibrationNmSwitch)
    Switch mLostConnVibrationNmSwitch;

    @BindView(R.id.lostConnVibrationSwitch)
    Switch mLostConnVibrationSwitch;

    @BindView(R.id.fullHourVibrationSwitch)
    Switch mFullHourVibrationSwitch;

    @BindView(R.id.fullHourSoundSwitch)
    Switch mFullHourSoundSwitch;

    //timezone picker
    @BindView(R.id.timezoneSpinner)
    Spinner mTimeZoneSpinner;

    /**
     * Quick-action icons in the preview. handleIconColor and handleIconColorSelected swap both
     * between the light and dark quick-action drawables.
     */
    @BindView(R.id.leftQaIconIv)
    ImageView mLeftQaIconIv;

    @BindView(R.id.rightQaIconIv)
    ImageView mRightQaIconIv;

    @BindView(R.id.showDigitalDateSwitch)
    Switch mShowDigitalDateSwitch;

    @BindView(R.id.showDigitalDateAmbientSwitch)
    Switch mShowDigitalDateAmbientSwitch;

    @BindView(R.id.showDigitalTimeSwitch)
    Switch mShowDigitalTimeSwitch;

    @BindView(R.id.showDigitalTimeAmbientSwitch)
    Switch mShowDigitalTimeAmbientSwitch;

    @BindView(R.id.showRightIndicatorSwitch)
    Switch mShowRightIndicatorSwitch;

    @BindView(R.id.showRightIndicatorAmbientSwitch)
    Switch mShowRightIndicatorAmbientSwitch;

    @BindView(R.id.showMidIndicatorSwitch)
    Switch mShowMidIndicatorSwitch;

    @BindView(R.id.showMidIndicatorAmbientSwitch)
    Switch mShowMidIndicatorAmbientSwitch;

    @BindView(R.id.showLeftIndicatorSwitch)
    Switch mShowLeftIndicatorSwitch;

    @BindView(R.id.showLeftIndicatorAmbientSwitch)
    Switch mShowLeftIndicatorAmbientSwitch;


    //indicator picker
    @BindView(R.id.indicatorAccentRb)
    RadioButton mIndicatorAccentRb;

    @BindView(R.id.indicatorWhiteRb)
    RadioButton mIndicatorWhiteRb;

    @BindView(R.id.numbersBlackRb)
    RadioButton mNumbersBlackRb;

    @BindView(R.id.numbersWhiteRb)
    RadioButton mNumbersWhiteRb;

    @BindView(R.id.numbersPureRb)
    RadioButton mNumbersPureRb;

    @BindView(R.id.numbersHourRb)
    RadioButton mNumbersHourRb;

    @BindView(R.id.numbersMinuteRb)
    RadioButton mNumbersMinuteRb;

    @BindView(R.id.markerBlackRb)
    RadioButton mMarkerBlackRb;

    @BindView(R.id.markerWhiteRb)
    RadioButton mMarkerWhiteRb;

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

    @BindView(R.id.handAccentRb)
    RadioButton mHandAccentRb;

    @BindView(R.id.handBlackRb)
    RadioButton mHandBlackRb;

    @BindView(R.id.handWhiteRb)
    RadioButton mHandWhiteRb;

    @BindView(R.id.secondsBlackRb)
    RadioButton mSecondsBlackRb;

    @BindView(R.id.secondsWhiteRb)
    RadioButton mSecondsWhiteRb;

    @BindView(R.id.hand2StyleLayout)
    RelativeLayout mHand2StyleLayout;

    //clock hand picker
    @BindView(R.id.handStyle1Rb)
    RadioButton mHandStyle1Rb;

    @BindView(R.id.handStyle2Rb)
    RadioButton mHandStyle2Rb;

    /**
     * Lock icon in the preview. handleAutoLockView shows it only when auto-lock and its icon
     * option are both on.
     */
    @BindView(R.id.autoLockIconIv)
    ImageView mAutoLockIconIv;

    @BindView(R.id.enableAutoLockSwitch)
    Switch mEnableAutoLockSwitch;

    @BindView(R.id.showAutoLockIconSwitch)
    Switch mShowAutoLockIconSwitch;

    /* Switches */
    @BindView(R.id.enableQaLeftSwitch)
    Switch mEnableQaLeftSwitch;

    @BindView(R.id.enableQaMiddleSwitch)
    Switch mEnableQaMiddleSwitch;

    @BindView(R.id.enableQaRightSwitch)
    Switch mEnableQaRightSwitch;

    @BindView(R.id.showMenuIconAmbientSwitch)
    Switch mShowMenuIconAmbientSwitch;

    @BindView(R.id.showWatchHandsSwitch)
    Switch mShowWatchHandsSwitch;

    @BindView(R.id.showWatchHandsAmbientSwitch)
    Switch mShowWatchHandsAmbientSwitch;

    /**
     * Second-hand options. handleShowWatchHand gives this layout the same visibility as the watch
     * hands.
     */
    @BindView(R.id.secondHandLayout)
    RelativeLayout mScondHandLayout;

    @BindView(R.id.showShortcutsAmbientSwitch)
    Switch mShowShortcutsAmbientSwitch;

    @BindView(R.id.showLeftSideQaIconAmbientSwitch)
    Switch mShowLeftSideQaIconAmbientSwitch;

    @BindView(R.id.showRightSideQaIconAmbientSwitch)
    Switch mShowRightSideQaIconAmbientSwitch;

    @BindView(R.id.showSecondsHandSwitch)
    Switch mShowSecondsHandSwitch;

    @BindView(R.id.showMarkersAmbientSwitch)
    Switch mShowMarkersAmbientSwitch;

    @BindView(R.id.showNumbersAmbientSwitch)
    Switch mShowNumbersAmbientSwitch;

    @BindView(R.id.darkBgColorAmbientSwitch)
    Switch mDarkBgColorAmbientSwitch;

    @BindView(R.id.darkBgColorAmbientIndicatorSwitch)
    Switch mDarkBgColorAmbientIndicatorSwitch;

    @BindView(R.id.bolderFontSwitch)
    Switch mBolderFontSwitch;

    /**
     * Donate area. onPremiumFeaturesStateChange enables or disables every control inside it with
     * the premium state.
     */
    @BindView(R.id.donateParentLayout)
    RelativeLayout mDonateParentLayout;

    @BindView(R.id.timeTextSizeSpinner)
    Spinner mTimeTextSizeSpinner;

    @BindView(R.id.timeTextSizeAmbientSpinner)
    Spinner mTimeTextSizeAmbientSpinner;

    /**
     * Preset save and reset area. For non-premium users both the layout and its children are
     * disabled.
     */
    @BindView(R.id.presetParentLayout)
    LinearLayout mPresetParentLayout;

    //language picker
    @BindView(R.id.languageSpinner)
    Spinner mLanguageSpinner;

    @BindView(R.id.languageSupportedTv)
    TextView mLanguageSupportedTv;

    @BindView(R.id.languageEnableTranslationSwitch)
    Switch mLanguageEnableTranslationSwitch;

    @BindView(R.id.qaMiddleLayout)
    LinearLayout mQaMiddleLayout;

    /**
     * Ad view handed to the base class through getAdView. setAdsState shows it only when premium
     * is off.
     */
    @BindView(R.id.ad_view)
    AdView mAdView;

    //complications
    @BindView(R.id.shorcutSpinner1)
    Spinner mShorcutSpinner1;

    @BindView(R.id.shorcutSpinner2)
    Spinner mShorcutSpinner2;

    /**
     * Preview images for the two top shortcuts. They get a 10 dp bitmap of the chosen default
     * action when a shortcut is selected or restored.
     */
    @BindView(R.id.leftSmallIv)
    ImageView mShortcut1ImageView;

    @BindView(R.id.rightSmallIv)
    ImageView mShortcut2ImageView;

    /**
     * Indicator spinners for left, right and middle. All three share mIndicatorSpinnerAdapter and
     * are wired in setIndicatorSpinnersListeners.
     */
    @BindView(R.id.leftIndicatorSpinner)
    Spinner mLeftIndicatorSpinner;

    @BindView(R.id.rightIndicatorSpinner)
    Spinner mRightIndicatorSpinner;

    @BindView(R.id.midIndicatorSpinner)
    Spinner mMidIndicatorSpinner;

    /**
     * Indicator preview images. The slot handlers set their bitmaps from the chosen asset, in the
     * light or dark icon set.
     */
    @BindView(R.id.midIndicatorIv)
    ImageView mMidIndicatorIv;

    @BindView(R.id.leftIndicatorIv)
    ImageView mLeftIndicatorIv;

    @BindView(R.id.rightIndicatorIv)
    ImageView mRightIndicatorIv;

    @BindView(R.id.soundDndLayout)
    LinearLayout mSoundDndLayout;

    /**
     * Assigned to mCoordinatorLayout in setCoordinatorLayout, so snackbars such as the weather
     * refresh message are anchored here.
     */
    @BindView(R.id.snackbarPosition)
    CoordinatorLayout mSnackBarPosition;

    @BindView(R.id.intervalSpinner)
    Spinner mIntervalSpinner;

    @BindView(R.id.lostConnSettingsLayout)
    LinearLayout mLostConnSettingsLayout;

    @BindView(R.id.fullHourSettingsLayout)
    LinearLayout mFullHourSettingsLayout;

    @BindView(R.id.fullHourTestBtn)
    Button mFullHourTestBtn;

    //date format picker
    @BindView(R.id.dateFormatSpinner)
    Spinner mDateFormatSpinner;

    @BindView(R.id.enableFullHourSwitch)
    Switch mFullHourEnableSwitch;

    @BindView(R.id.lostConnVibrationNmLayout)
    LinearLayout mLostConnVibrationNmLayout;

    @BindView(R.id.appInfoUninstallSwitch)
    Switch mAppInfoUninstallSwitch;

    @BindView(R.id.blinkNormalRb)
    RadioButton mBlinkNormalRb;

    @BindView(R.id.blinkSlowRb)
    RadioButton mBlinkSlowRb;

    @BindView(R.id.blinkFastRb)
    RadioButton mBlinkFastRb;

    @BindView(R.id.indicatorSizeSpinner)
    Spinner mIndicatorSizeSpinner;

    @BindView(R.id.shortcutSizeSpinner)
    Spinner mShortcutSizeSpinner;

    //QA shortcuts
    @BindView(R.id.qaSpinner1)
    Spinner mQaShortcutSpinner1;

    @BindView(R.id.qaSpinner2)
    Spinner mQaShortcutSpinner2;

    @BindView(R.id.qaSpinner3)
    Spinner mQaShortcutSpinner3;

    @BindView(R.id.qaSpinner4)
    Spinner mQaShortcutSpinner4;

    @BindView(R.id.screenTimeSpinner)
    Spinner mScreenTimeSpinner;

    //screen time
    @BindView(R.id.screenTimeAlert)
    TextView mScreenTimeAlertTv;

    @BindView(R.id.showTimezoneLayout)
    LinearLayout mShowTimezoneLayout;

    /**
     * Ids 5 to 12 split four per side: qaSpinner5 to qaSpinner8 are left slots L1 to L4, and
     * qaSpinner9 to qaSpinner12 are right slots R1 to R4. For example, qaSpinner10 is R2.
     *
     * The L and R spinners are bound to qaSpinner5 through qaSpinner12 in this order. They all
     * share the quick action adapter.
     */
    @BindView(R.id.qaSpinner5)
    Spinner mQaShortcutSpinnerL1;

    @BindView(R.id.qaSpinner6)
    Spinner mQaShortcutSpinnerL2;

    @BindView(R.id.qaSpinner7)
    Spinner mQaShortcutSpinnerL3;

    @BindView(R.id.qaSpinner8)
    Spinner mQaShortcutSpinnerL4;

    @BindView(R.id.qaSpinner9)
    Spinner mQaShortcutSpinnerR1;

    @BindView(R.id.qaSpinner10)
    Spinner mQaShortcutSpinnerR2;

    @BindView(R.id.qaSpinner11)
    Spinner mQaShortcutSpinnerR3;

    @BindView(R.id.qaSpinner12)
    Spinner mQaShortcutSpinnerR4;

    @BindView(R.id.dayTv)
    TextView mDayTv;

    /* Texts */
    @BindView(R.id.timeTv)
    TextView mTimeTv;

    @BindView(R.id.amPmTv)
    TextView mAmPmTv;

    @BindView(R.id.secondTv)
    TextView mSecondTv;

    /**
     * Grayscale notice. handleGrayScaleAmbientColor shows it while mShowGrayScaleColorBgSwitch is
     * on.
     */
    @BindView(R.id.noticeGrayScaleColorTv)
    TextView mGrayScaleAlerttTv;

    @BindView(R.id.showGrayScaleColorBgSwitch)
    Switch mShowGrayScaleColorBgSwitch;

    @BindView(R.id.showTimezoneLabelLayout)
    LinearLayout mShowTimezoneLabelLayout;

    @BindView(R.id.timezoneEditLabelLayout)
    RelativeLayout mTimezoneEditLabelLayout;

    @BindView(R.id.leftQaLayout)
    LinearLayout mLeftQaLayout;

    @BindView(R.id.rightQaLayout)
    LinearLayout mRightQaLayout;

    @BindView(R.id.leftQaPlaceholderNormal)
    ImageView mLeftQaPlaceholderNormal;

    @BindView(R.id.rightQaPlaceholderNormal)
    ImageView mRightQaPlaceholderNormal;

    @BindView(R.id.leftQaSmallCircle)
    ImageView mLeftQaSmallCircle;

    @BindView(R.id.rightQaSmallCircle)
    ImageView mRightQaSmallCircle;

    /**
     * Indicator circles in the preview. changeIndicatorColor tints them with the accent color or
     * with white.
     */
    @BindView(R.id.leftSmallCircle)
    ImageView mLeftSmallCircleView;

    @BindView(R.id.rightSmallCircle)
    ImageView mRightSmallCircleView;

    /**
     * Centre circle. colorDependedLayouts tints it, hiding the hands hides it, and
     * onHandTransparencyUpdated fades it with them.
     */
    @BindView(R.id.midCircle)
    ImageView mMidCircleView;

    /**
     * Cap drawn over the centre when the second hand is shown. Its drawable follows the stored
     * outer hand color.
     */
    @BindView(R.id.midSecondCircle)
    ImageView mMidSecondCircle;

    /**
     * Twenty theme icons. onInitViews puts them into mBgVies in this order, and each index matches
     * a color in mAccentColors.
     */
    @BindView(R.id.theme1Icon)
    ImageView mTheme1Icon;

    @BindView(R.id.theme2Icon)
    ImageView mTheme2Icon;

    @BindView(R.id.theme3Icon)
    ImageView mTheme3Icon;

    @BindView(R.id.theme4Icon)
    ImageView mTheme4Icon;

    @BindView(R.id.theme5Icon)
    ImageView mTheme5Icon;

    @BindView(R.id.theme6Icon)
    ImageView mTheme6Icon;

    @BindView(R.id.theme7Icon)
    ImageView mTheme7Icon;

    @BindView(R.id.theme8Icon)
    ImageView mTheme8Icon;

    @BindView(R.id.theme9Icon)
    ImageView mTheme9Icon;

    @BindView(R.id.theme10Icon)
    ImageView mTheme10Icon;

    @BindView(R.id.theme11Icon)
    ImageView mTheme11Icon;

    @BindView(R.id.theme12Icon)
    ImageView mTheme12Icon;

    @BindView(R.id.theme13Icon)
    ImageView mTheme13Icon;

    @BindView(R.id.theme14Icon)
    ImageView mTheme14Icon;

    @BindView(R.id.theme15Icon)
    ImageView mTheme15Icon;

    @BindView(R.id.theme16Icon)
    ImageView mTheme16Icon;

    @BindView(R.id.theme17Icon)
    ImageView mTheme17Icon;

    @BindView(R.id.theme18Icon)
    ImageView mTheme18Icon;

    @BindView(R.id.theme19Icon)
    ImageView mTheme19Icon;

    @BindView(R.id.theme20Icon)
    ImageView mTheme20Icon;

    /* Images */
    @BindView(R.id.handIv)
    ImageView mHandIv;

    @BindView(R.id.handAccentIv)
    ImageView mHandAccentIv;

    @BindView(R.id.handOldStyleIv)
    ImageView mHandOldStyleIv;

    /**
     * Plain view whose background color draws the preview second hand, black or white from the
     * seconds color setting.
     */
    @BindView(R.id.secondHandView)
    View mSecondHandView;

    @BindView(R.id.batteryCircle)
    ImageView mBatteryCircleView;

    @BindView(R.id.centerSmallCircle)
    ImageView mCenterSmallCircleView;

    @BindView(R.id.centerSmallIv)
    ImageView mCenterSmallIv;

    @BindView(R.id.fitCircle)
    ImageView mFitCircleView;

    /**
     * Overlap circles drawn over an indicator while that indicator is switched off.
     * colorDependedLayouts tints them with the accent color.
     */
    @BindView(R.id.batteryOverlapCircle)
    ImageView mBatteryOverlapCircle;

    /**
     * Connection blocks. showDisconnectedOrConnectedUI shows exactly one of them.
     */
    @BindView(R.id.notConnectedContainer)
    LinearLayout mNotConnectedContainer;

    @BindView(R.id.fitOverlapCircle)
    ImageView mFitOverlapCircle;

    @BindView(R.id.leftQaIconLayout)
    RelativeLayout mLeftQaIconLayout;

    @BindView(R.id.rightQaIconLayout)
    RelativeLayout mRightQaIconLayout;

    @BindView(R.id.premiumContentLayout)
    LinearLayout mPremiumContentLayout;

    @BindView(R.id.unlockPremiumButton)
    AppCompatButton mPremiumContentButton;

    @BindView(R.id.premiumContentTv)
    TextView mPremiumContentTv;

    @BindView(R.id.handStyleLayout)
    RelativeLayout mHandStyleLayout;

    @BindView(R.id.connectedContainer)
    LinearLayout mConnectedContainer;

    @BindView(R.id.connectedToTv)
    TextView mConnectedToTv;

    /**
     * Holds the accent color as six hex digits without alpha. Edits go to the picker through
     * mHexTextWatcher, and setColors writes this field with the watcher detached.
     */
    @BindView(R.id.hexColorEdt)
    MaterialEditText mHexColorEdt;

    /**
     * Icon color pair. Dark stores 0 and light stores 1 under KEY_CONFIG_ICON_COLOR, and
     * isLightMainIcon reads that value when picking icon sets.
     */
    @BindView(R.id.iconColorDarkRb)
    RadioButton mIconColorDarkRb;

    @BindView(R.id.iconColorLightRb)
    RadioButton mIconColorLightRb;

    @BindView(R.id.focusThiefView)
    View mFocusThiefView;

    /**
     * Digital time position for normal and ambient mode. Top stores 1 and center stores 2, each
     * under its own key.
     */
    @BindView(R.id.timeTopRb)
    RadioButton mTimeTopRb;

    @BindView(R.id.timeCenterRb)
    RadioButton mTimeCenterRb;


    @BindView(R.id.timeTopAmbientRb)
    RadioButton mTimeTopAmbientRb;

    @BindView(R.id.timeCenterAmbientRb)
    RadioButton mTimeCenterAmbientRb;

    /**
     * Launch-bar preview images. onPremiumFeaturesStateChange only enables or disables them; the
     * shown code does not change their drawables.
     */
    @BindView(R.id.leftTopLbIv)
    ImageView mLeftTopLbIv;

    @BindView(R.id.rightTopLbIv)
    ImageView mRightTopLbIv;

    @BindView(R.id.middleTopLbIv)
    ImageView mMiddleTopLbIv;

    @BindView(R.id.leftBottomLbIv)
    ImageView mLeftBottomLbIv;

    @BindView(R.id.rightBottomLbIv)
    ImageView mRightBottomLbIv;

    /**
     * Launch-bar spinners. They share the quick-action adapter and are wired in
     * setLaunchBarSpinnersListeners with slot numbers 1 to 5.
     */
    @BindView(R.id.leftTopLbSpinner)
    Spinner mLeftTopLbSpinner;

    @BindView(R.id.rightTopLbSpinner)
    Spinner mRightTopLbSpinner;

    @BindView(R.id.middleTopLbSpinner)
    Spinner mMiddleTopLbSpinner;

    @BindView(R.id.leftBottomLbSpinner)
    Spinner mLeftBottomLbSpinner;

    @BindView(R.id.rightBottomLbSpinner)
    Spinner mRightBottomLbSpinner;

    @SuppressWarnings("Convert2Lambda")
    private TextWatcher mHexTextWatcher = new TextWatcher() {

        // Runs after each edit. Empty text is passed on as an empty string, so validateColor never
        // sees null. An invalid code shows the error and leaves the picker alone; a valid one
        // clears the error, moves the picker to the parsed color and hides the keyboard.
        @Override
        public void afterTextChanged(final Editable editable) {
            boolean validateHexCode = validateColor(!TextUtils.isEmpty(editable) ? editable.toString() : "");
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

    @BindView(R.id.translationLayout)
    RelativeLayout mTranslationLayout;

    /**
     * Weather indicator circles. The overlap circle covers the right indicator while it is hidden,
     * and the plain circle takes the indicator tint.
     */
    @BindView(R.id.weatherOverlapCircle)
    ImageView mWeatherOverlapCircle;
    @BindView(R.id.weatherCircle)
    ImageView mWeatherCircleView;

    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MMMM dd", Locale.ENGLISH);
    private SimpleDateFormat mTimeFormat12 = new SimpleDateFormat("h:mm", Locale.ENGLISH);
    private SimpleDateFormat mTimeFormat24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    /**
     * No locale is given here, so the marker follows the device default locale.
     *
     * Unlike the day format, this one uses the default locale, so the AM/PM text follows the
     * device language.
     */
    private SimpleDateFormat mDateAmPmFormat = new SimpleDateFormat("aa");
    /**
     * Reused instance. setTimeAndDate resets it to the current time before each format, so no new
     * Date is made per refresh.
     */
    private Date mDate = new Date();
    /**
     * Accent colors in theme order: index 0 holds color resource theme_1. handleSelected reads
     * this list with the tapped icon's index in mBgVies, so both lists must keep the same order
     * and length.
     */
    private List<Integer> mAccentColors = new ArrayList<>();
    private List<Drawable> mDrawableSelectors = new ArrayList<>();
    private List<Drawable> mDrawableCircles = new ArrayList<>();
    /**
     * Index of the theme icon last chosen in handleSelected, or the sentinel until one is chosen.
     */
    private int mSelected = NO_ACCENT_COLOR_SELECTED;
    @BindView(R.id.vibrationDndLayout)
    LinearLayout mVibrationDndLayout;

    //weather interval
    @BindView(R.id.weatherIntervalAlert)
    TextView mWeatherIntervalAlertTv;

    @BindView(R.id.weatherUpdateInvervalLayout) RelativeLayout mWeatherUpdateInvervalLayout;

    @BindView(R.id.vibrationChargerSwitch) Switch mVibrationChargerSwitch;
    @BindView(R.id.vibrationDndSwitch) Switch  mVibrationDndSwitch;
    @BindView(R.id.vibrationNmSwitch) Switch  mVibrationNmSwitch;
    @BindView(R.id.timezoneEnableForDigitalTimeSwitch)
    Switch mTimezoneEnableForDigitalTimeSwitch;
    @BindView(R.id.timezoneShowLabelSwitch)
    Switch mTimezoneShowLabelSwitch;
    @BindView(R.id.timezoneIgnoreDstSwitch) Switch             mTimezoneIgnoreDstSwitch;

    @BindView(R.id.timezoneEditLabelSwitch)
    Switch mTimezoneEditLabelSwitch;
    @BindView(R.id.topShortcutLayout)
    LinearLayout mTopShortcutLayout;

    /**
     * Ambient contrast option. Its layout is shown only while watch hands are enabled for ambient
     * mode.
     */
    @BindView(R.id.watchHandsAmbientContrastSwitch) Switch mWatchHandsAmbientContrastSwitch;
    @BindView(R.id.watchHandsAmbientContrastLayout)
    LinearLayout mWatchHandsAmbientContrastLayout;

    /**
     * Preview zone label. handleTimeZoneLabelText fills it with either the custom or the automatic
     * label, and handleShowTimezoneLabel decides whether it is visible.
     */
    @BindView(R.id.timezoneTv)
    TextView mTimezoneTv;
    @BindView(R.id.timezoneLabelEdt)
    EditText mTimezoneLabelEdt;

    @BindView(R.id.versionTv) TextView mVersionTv;

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mColorValueChangedThrottler = new ValueChangeThrottler(50L, this, 123);
        handleGDPRMessageAndInitAd();
        // The preview layout is looked up only after setContentView, because findViewById finds
        // nothing before the layout is inflated.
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
        // A preset can replace the accent color. Clearing the flag before onSetDataFromPrefs makes
        // getAccentColor reread it; otherwise every view would be redrawn with the color from
        // before the preset.
        mIsAccentColorSet = false;
        onSetDataFromPrefs();
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the preview clock, since the time and the device 12/24-hour setting may have
        // changed while the screen was paused. It then re-evaluates the SDK-gated switch in case
        // device info arrived in the meantime.
        setTimeAndDate();
        handleAW2Visibility();
    }

    @Override
    protected void onWearDisconnected() {
        // Shows the not-connected block and hides the connected one.
        showDisconnectedOrConnectedUI(View.VISIBLE, View.GONE);
    }

    // first value goes to the "not connected" container, second to the "connected" one
    private void showDisconnectedOrConnectedUI(final int notConnectedVisibility, final int connectedVisibility) {
        // Posted with runOnUiThread so it can be called from any thread; if the caller is already
        // on the UI thread, the runnable runs at once.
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
        super.onWearConnected(node);
        showDisconnectedOrConnectedUI(View.GONE, View.VISIBLE);
        // A null node still flips the containers to connected but hides the label. The display
        // name is stored in App before handleAW2Visibility runs, so the new node is current by the
        // time visibility is rechecked.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (node != null) {
                    mConnectedToTv.setVisibility(View.VISIBLE);
                    mConnectedToTv.setText(getString(R.string.connected_to, node.getDisplayName()));
                    App.getInstance().setConnectedNode(node.getDisplayName());
                    handleAW2Visibility();
                } else {
                    mConnectedToTv.setVisibility(View.GONE);
                }
            }
        });
        // Requested on every connect, including one with a null node.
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
        // The base class handles the click first; ids unknown to both simply fall through. Theme
        // icons go to handleSelected, which toggles the icon, applies its color and saves it.
        // @Optional lets ButterKnife skip ids missing from the current layout instead of failing
        // at bind time.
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
                // The change-log button also resets the stored consent right after opening the
                // dialog.
                openWhatsNewDialogFragment();
                resetConsent();
                break;
            case R.id.logoLayout:
            // The logo and the more-apps button share one action through case fall-through.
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
        super.setPlusMinus(aCompatSeekBar);
        if (aCompatSeekBar != null) {
            int currentProgress = aCompatSeekBar.getProgress();
            int topLimit = aCompatSeekBar.getMax();
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // While the picker is disabled, returning true makes the wrapper consume touches, so the
        // picker never sees them. Once it is enabled, false lets touches pass through.
        mColorPickerLayout.setOnInterceptTouchEventListener(new ColorPickerLinearLayout.OnInterceptTouchEventListener() {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return !mColorPicker.isEnabled();
            }
        });
        // Default shortcut actions are built with the gray icon prefix at 20 dp for the spinner
        // rows. handleShortcutSelected reads the same action list again with its own prefix to
        // draw the preview.
        mActionSpinnerAdapter = new LauncherAdapter(this, R.layout.inc_spinner_row_with_image, Const.getDefaultActionList("ic_g_", getApplicationContext()), convertDpToPixel(20.0f));
        mTimeZoneAdapter = new TimeZoneAdapter(this, android.R.layout.simple_list_item_2, Const.getTimeZoneList());
        mDateFormatAdapter = new DateFormatAdapter(this, android.R.layout.simple_list_item_1, Const.getDateFormatList());
        mLanguagesAdapter = new AvailableLanguagesAdapter(this, android.R.layout.simple_list_item_1, Const.getAvailableLanguagesForApp(Const.APP_ID_CLASSIC));
        // onQuickActionPopulated later sets fresh data on these same adapter instances, so the
        // spinners bound below update without being rebound.
        mQaSpinnerAdapter = new QuickActionAdapter(this, R.layout.inc_spinner_row_with_image, App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0f)), convertDpToPixel(20.0f));
        mIndicatorSpinnerAdapter = new QuickActionAdapter(this, R.layout.inc_spinner_row_with_image, App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(20.0f)), convertDpToPixel(20.0f));
        mScreenTimeAlertTv.setVisibility(View.GONE);
        mWeatherIntervalAlertTv.setVisibility(View.GONE);
        // theme_size sets the number of themes, and colors are found by the names theme_1 to
        // theme_N. Adding a theme needs a color resource with that name. Example: with theme_size
        // 20, index 19 of mAccentColors is theme_20. A missing name makes getIdentifier return 0,
        // and getColor then throws Resources.NotFoundException.
        int length = getResources().getInteger(R.integer.theme_size);
        for (int i = 1; i <= length; i++) {
            String themeMTxt = "theme_" + i;
            int id = getResources().getIdentifier(themeMTxt, "color", getPackageName());
            mAccentColors.add(getResources().getColor(id));
        }
        // Selector and circle drawables use the same naming scheme, theme1_selector and
        // theme1_circle up to themeN, in the same order as the colors.
        for (int i = 1; i <= length; i++) {
            String themeMTxtSelector = "theme" + i + "_selector";
            int idSelector = getResources().getIdentifier(themeMTxtSelector, "drawable", getPackageName());
            mDrawableSelectors.add(ContextCompat.getDrawable(getApplicationContext(), idSelector));
            String themeMTxtCircle = "theme" + i + "_circle";
            int idCircle = getResources().getIdentifier(themeMTxtCircle, "drawable", getPackageName());
            mDrawableCircles.add(ContextCompat.getDrawable(getApplicationContext(), idCircle));
        }
        // This list mirrors mAccentColors: handleSelected uses an icon's position here as the
        // color index. It holds exactly 20 icons, so icon order must follow theme numbering, and
        // with a theme_size above 20 the extra colors have no icon.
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

        // Only the two top shortcut spinners use the launcher adapter. Every quick-action and
        // launch-bar spinner below shares mQaSpinnerAdapter, so their positions all index one
        // common list.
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

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        initColorPicker();

        // Each listener passes only the position. The handler looks the item up in a fresh list
        // from Const, so each adapter and its Const list must hold the same items in the same
        // order.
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

        // Top shortcut spinners. The first argument names the slot (1 left, 2 right preview image)
        // and the second is the list position.
        mShorcutSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleShortcutSelected(1, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mShorcutSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleShortcutSelected(2, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mIntervalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Converts the shown label to milliseconds, for example "30 min" to 1,800,000. A
                // label that yields 0 is not saved, but the alert is still updated for it. Here
                // 1,800,000 ms is saved, and since that is under four hours, the alert shows.
                long updateInterval = convertTimeStringToInt((String)adapterView.getItemAtPosition(i));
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
                // Same mapping as the indicator size: position 0 stores 1, position 1 stores 2,
                // and any other position stores the fallback 1. onSetDataFromPrefs maps the stored
                // value back to a position when restoring.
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
                // Three text sizes: positions 0, 1 and 2 store 1, 2 and 3, so choosing the third
                // row saves 3. Any other position keeps the fallback 1.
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
                // Same mapping for ambient mode, saved under its own key so normal and ambient
                // sizes are set separately.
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
                // Screen time is always saved, including 0 for the "default" label, unlike the
                // weather interval, which skips 0. Example: "10 sec" gives 10,000 ms, which shows
                // the alert because 10 seconds is above 7.
                long screenTime = convertScreenTimeStringToInt((String)adapterView.getItemAtPosition(i));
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
                // Each keystroke stores the custom label and updates the preview. A setText from
                // handleTimeZoneLabelText lands here too and stores the same text again.
                handleTimeZoneLabelText(true, !TextUtils.isEmpty(editable) ? editable.toString() : "");
            }
        });
        // The hex watcher is attached here; setColors detaches and reattaches it around its own
        // writes to the field.
        hexTextWatcher(true);

        // Every compound button below routes to onCheckedChanged, which dispatches on the identity
        // of the button. A button left out of this list never reaches its branch there, so its
        // state would not be saved.
        mSmoothSecondSwitch.setOnCheckedChangeListener(this);
        mCelsiusRb.setOnCheckedChangeListener(this);
        mFahrenheitRb.setOnCheckedChangeListener(this);
        mMetricRb.setOnCheckedChangeListener(this);
        mImperialRb.setOnCheckedChangeListener(this);

        //indicators listeners
        mShowLeftIndicatorSwitch.setOnCheckedChangeListener(this);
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

        // Registers for device info so that handleAW2Visibility can run once the watch reports its
        // SDK level.
        App.getInstance().setDeviceInfoReceivedListener(this);

        mEnableAutoLockSwitch.setOnCheckedChangeListener(this);
        mShowLeftSideQaIconAmbientSwitch.setOnCheckedChangeListener(this);
        mShowRightSideQaIconAmbientSwitch.setOnCheckedChangeListener(this);
        mShowMenuIconAmbientSwitch.setOnCheckedChangeListener(this);
        mShowAutoLockIconSwitch.setOnCheckedChangeListener(this);
    }

    private void initColorPicker() {
        // The SV bar is attached first so it follows the initial color. The old center color is
        // set to the same value so both halves of the picker start equal. The listener is attached
        // last, so setting the color here does not reach setColors or the throttler.
        mColorPicker.addSVBar(mSVBar);
        mColorPicker.setColor(getAccentColor());
        mColorPicker.setOldCenterColor(mColorPicker.getColor());
        initColorPickerListener();
    }

    @Override
    protected void initColorPickerListener() {
        super.initColorPickerListener();
        if (mColorPicker != null) {
            mColorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    // Each drag step records the latest color in the throttler and repaints the
                    // preview at once. CONFIG_ACCENT_COLOR is written only when the throttler
                    // reports the settled value in onValueChangedFinished.
                    mColorValueChangedThrottler.setLastIntValue(color);
                    setColors(color);
                }
            });
        }
    }

    @Override
    protected void removeColorPickerListener() {
        super.removeColorPickerListener();
        if (mColorPicker != null) {
            // With the listener cleared, the picker can be moved without repainting the preview or
            // feeding the throttler.
            mColorPicker.setOnColorChangedListener(null);
        }
    }

    private int getAccentColor() {
        // Prefs is read only while the flag is false. The default is white when no accent has been
        // stored.
        if (!mIsAccentColorSet) {
            mAccentColor = Prefs.getInt("CONFIG_ACCENT_COLOR", Color.WHITE);
            mIsAccentColorSet = true;
        }
        return mAccentColor;
    }

    private void setColors(int color) {
        // The cached accent is updated first, so handleHandsSelected below tints the accent hand
        // with the new color through getAccentColor.
        mAccentColor = color;
        colorDependedLayouts(mAccentColor);
        setTintToImageView(mAccentColor, mPreviewImage);
        handleHandsSelected();
        // The watcher is removed while the field is rewritten; otherwise setText would validate
        // again, set the picker color again and hide the keyboard on every drag step.
        hexTextWatcher(false);
        // toHexString gives the unsigned ARGB digits, so an opaque color such as 0xFF336699
        // becomes "ff336699" and the substring keeps "336699".
        String hex = Integer.toHexString(color);
        if (!TextUtils.isEmpty(hex)) {
            if (hex.length() > 1) {
                // skip the alpha byte
                mHexColorEdt.setText(hex.substring(2));
            }
        }
        hexTextWatcher(true);
    }

    private void setIndicatorSpinnersListeners() {
        // Old listeners are cleared and new ones attached. The type argument picks the slot: 1
        // left, 2 middle, 3 right.
        mLeftIndicatorSpinner.setOnItemSelectedListener(null);
        mMidIndicatorSpinner.setOnItemSelectedListener(null);
        mRightIndicatorSpinner.setOnItemSelectedListener(null);

        mLeftIndicatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleIndicatorSelected(1, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mMidIndicatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleIndicatorSelected(2, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mRightIndicatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleIndicatorSelected(3, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setLaunchBarSpinnersListeners() {
        // Slot numbers: 1 top left, 2 top middle, 3 top right, 4 bottom left, 5 bottom right. The
        // bottom-right spinner passes 5 and the bottom-left one passes 4, matching the keys in
        // handleLaunchBarSelected.
        mLeftTopLbSpinner.setOnItemSelectedListener(null);
        mMiddleTopLbSpinner.setOnItemSelectedListener(null);
        mRightTopLbSpinner.setOnItemSelectedListener(null);
        mRightBottomLbSpinner.setOnItemSelectedListener(null);
        mLeftBottomLbSpinner.setOnItemSelectedListener(null);

        mLeftTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleLaunchBarSelected(1, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mMiddleTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleLaunchBarSelected(2, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mRightTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleLaunchBarSelected(3, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mRightBottomLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleLaunchBarSelected(5, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mLeftBottomLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleLaunchBarSelected(4, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Saves the identifier of the item at the position, not the position itself, so a stored
     * choice survives a reordered package list. A null list, an empty list or a position past its
     * end does nothing. A null item or an unknown type leaves the key null, so nothing is saved.
     */
    private void handleLaunchBarSelected(int type, int position) {

        List<AssetItem> items = App.getInstance().getListOfWatchPackages("ic_w_", convertDpToPixel(40f));
        AssetItem asset;

        if (items != null && items.size() > 0 && items.size() > position) {
            asset = items.get(position);

            String value = null;
            if (asset != null) {
                if (type == 1) {
                    value = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT";
                } else if (type == 2) {
                    value = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID";
                } else if (type == 3) {
                    value = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT";
                } else if (type == 4) {
                    value = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT";
                } else if (type == 5) {
                    value = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT";
                }
            }

            if (!TextUtils.isEmpty(value)) {
                updateConfigData(value, asset.identifier);
            }
        }
    }

    /**
     * Restores one launch-bar spinner from its stored identifier, falling back to a per-slot
     * default. The match ignores case and stops at the first hit. If nothing matches, the index
     * stays -1 and the spinner is left as it is; an empty list or an empty identifier returns
     * early.
     */
    private void setLaunchBarSelected(int type) {

        List<AssetItem> items = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(40f));

        AssetItem asset = null;
        String defIdentifierValue = null;
        String identifier = null;
        int index = -1;
        Spinner spinner = null;
        if (type == 1) {
            identifier = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT";
            defIdentifierValue = "WATCH_ACTION_WATCH_FACE_SETTINGS";
            spinner = mLeftTopLbSpinner;
        } else if (type == 2) {
            identifier = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID";
            defIdentifierValue = "WATCH_APP_MY_PHONE_DIALER";
            spinner = mMiddleTopLbSpinner;
        } else if (type == 3) {
            identifier = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT";
            defIdentifierValue = "VIEW_MY_TOGGLES";
            spinner = mRightTopLbSpinner;
        } else if (type == 4) {
            identifier = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT";
            defIdentifierValue = "PHONE_ACTION_DECREASE_VOLUME";
            spinner = mLeftBottomLbSpinner;
        } else if (type == 5) {
            identifier = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT";
            defIdentifierValue = "PHONE_ACTION_INCREASE_VOLUME";
            spinner = mRightBottomLbSpinner;
        }

        if (identifier != null) {
            // Prefs returns the slot default when no identifier has been stored yet.
            defIdentifierValue = Prefs.getString(identifier, defIdentifierValue);
        }

        if (items != null && items.size() > 0 && !TextUtils.isEmpty(defIdentifierValue)) {
            for (int i = 0; i < items.size(); i++) {
                AssetItem candidate = items.get(i);
                if (candidate != null && !TextUtils.isEmpty(candidate.identifier) && candidate.identifier.equalsIgnoreCase(defIdentifierValue)) {
                    asset = candidate;
                    index = i;
                    break;
                }
            }
        } else {
            return;
        }

        if (asset != null && spinner != null) {
            spinner.setSelection(index);
        }
    }

    // INDICATORS

    private void handleIndicatorSelected(int type, int position) {

        // The icon set follows the icon color setting: light icons use "ic_w_" and dark icons
        // "ic_g_", so the preview bitmap matches the chosen icon color. The position indexes this
        // list, and the slot's preview image is updated along with the stored identifier.
        List<AssetItem> items;
        if (isLightMainIcon()) {
            items = App.getInstance().getListOfWatchPackagesForIndicator("ic_w_", convertDpToPixel(40f));
        } else {
            items = App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(40f));
        }
        AssetItem asset;

        if (items != null && items.size() > 0 && items.size() > position) {
            asset = items.get(position);

            String value = null;
            if (asset != null) {
                if (type == 1) {
                    value = "KEY_CONFIG_INDICATOR_SHORTCUT_LEFT";
                    mLeftIndicatorIv.setImageBitmap(asset.bitmap);
                } else if (type == 2) {
                    value = "KEY_CONFIG_INDICATOR_SHORTCUT_MID";
                    mMidIndicatorIv.setImageBitmap(asset.bitmap);
                } else if (type == 3) {
                    value = "KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT";
                    mRightIndicatorIv.setImageBitmap(asset.bitmap);
                }
            }

            if (!TextUtils.isEmpty(value)) {
                updateConfigData(value, asset.identifier);
            }
        }
    }

    /**
     * Same lookup as setLaunchBarSelected, but a match also sets the slot's preview bitmap. With
     * no match, both the image and the spinner stay as they were.
     */
    private void setIndicatorSelected(int type) {

        List<AssetItem> items;
        if (isLightMainIcon()) {
            items = App.getInstance().getListOfWatchPackagesForIndicator("ic_w_", convertDpToPixel(40f));
        } else {
            items = App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(40f));
        }

        AssetItem asset = null;
        String defIdentifierValue = null;
        String identifier = null;
        int index = -1;
        Spinner spinner = null;
        if (type == 1) {
            identifier = "KEY_CONFIG_INDICATOR_SHORTCUT_LEFT";
            defIdentifierValue = "MY_BATTERY_1";
        } else if (type == 2) {
            identifier = "KEY_CONFIG_INDICATOR_SHORTCUT_MID";
            defIdentifierValue = "MY_FIT_STEPS";
        } else if (type == 3) {
            identifier = "KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT";
            defIdentifierValue = "VIEW_MY_WEATHER";
        }

        if (identifier != null) {
            defIdentifierValue = Prefs.getString(identifier, defIdentifierValue);
        }

        if (items != null && items.size() > 0 && !TextUtils.isEmpty(defIdentifierValue)) {
            for (int i = 0; i < items.size(); i++) {
                AssetItem candidate = items.get(i);
                if (candidate != null && !TextUtils.isEmpty(candidate.identifier) && candidate.identifier.equalsIgnoreCase(defIdentifierValue)) {
                    asset = candidate;
                    index = i;
                    break;
                }
            }
        } else {
            return;
        }

        if (asset != null) {
            if (type == 1) {
                spinner = mLeftIndicatorSpinner;
                mLeftIndicatorIv.setImageBitmap(asset.bitmap);
            } else if (type == 2) {
                spinner = mMidIndicatorSpinner;
                mMidIndicatorIv.setImageBitmap(asset.bitmap);
            } else if (type == 3) {
                spinner = mRightIndicatorSpinner;
                mRightIndicatorIv.setImageBitmap(asset.bitmap);
            }
            if (spinner != null) {
                spinner.setSelection(index);
            }
        }
    }

    /**
     * Each spinner's listener is cleared and attached again. The first four call the two-argument
     * handler, which writes KEY_CONFIG_QA_SHORTCUT_n. L1 to L4 pass direction 2 and R1 to R4 pass
     * direction 3 to the three-argument handler.
     */
    private void setQaSpinnersListeners() {

        mQaShortcutSpinner1.setOnItemSelectedListener(null);
        mQaShortcutSpinner2.setOnItemSelectedListener(null);
        mQaShortcutSpinner3.setOnItemSelectedListener(null);
        mQaShortcutSpinner4.setOnItemSelectedListener(null);
        mQaShortcutSpinnerL1.setOnItemSelectedListener(null);
        mQaShortcutSpinnerL2.setOnItemSelectedListener(null);
        mQaShortcutSpinnerL3.setOnItemSelectedListener(null);
        mQaShortcutSpinnerL4.setOnItemSelectedListener(null);
        mQaShortcutSpinnerR1.setOnItemSelectedListener(null);
        mQaShortcutSpinnerR2.setOnItemSelectedListener(null);
        mQaShortcutSpinnerR3.setOnItemSelectedListener(null);
        mQaShortcutSpinnerR4.setOnItemSelectedListener(null);

        mQaShortcutSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(1, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(2, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(3, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(4, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinnerL1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(1, i, 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinnerL2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(2, i, 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinnerL3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(3, i, 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinnerL4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(4, i, 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinnerR1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(1, i, 3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinnerR2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(2, i, 3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinnerR3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(3, i, 3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinnerR4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(4, i, 3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * type is the slot 1 to 4, and direction picks the key family: 1 plain, 2 left, 3 right.
     * Example: type 2 with direction 3 stores the item's identifier under
     * KEY_CONFIG_QA_RIGHT_SHORTCUT_2. An unknown type or direction leaves the key null, and the
     * size check makes an out-of-range position do nothing.
     */
    private void handleQaShortcutSelected(int type, int position, int direction) {

        List<AssetItem> items = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20f));
        AssetItem asset;

        if (items != null && items.size() > 0 && items.size() > position) {
            asset = items.get(position);

            String value = null;
            if (asset != null) {
                switch (type) {
                    case 1:
                        switch (direction) {
                            case 1:
                                value = "KEY_CONFIG_QA_SHORTCUT_1";
                                break;
                            case 2:
                                value = "KEY_CONFIG_QA_LEFT_SHORTCUT_1";
                                break;
                            case 3:
                                value = "KEY_CONFIG_QA_RIGHT_SHORTCUT_1";
                                break;
                        }
                        break;
                    case 2:
                        switch (direction) {
                            case 1:
                                value = "KEY_CONFIG_QA_SHORTCUT_2";
                                break;
                            case 2:
                                value = "KEY_CONFIG_QA_LEFT_SHORTCUT_2";
                                break;
                            case 3:
                                value = "KEY_CONFIG_QA_RIGHT_SHORTCUT_2";
                                break;
                        }
                        break;
                    case 3:
                        switch (direction) {
                            case 1:
                                value = "KEY_CONFIG_QA_SHORTCUT_3";
                                break;
                            case 2:
                                value = "KEY_CONFIG_QA_LEFT_SHORTCUT_3";
                                break;
                            case 3:
                                value = "KEY_CONFIG_QA_RIGHT_SHORTCUT_3";
                                break;
                        }
                        break;
                    case 4:
                        switch (direction) {
                            case 1:
                                value = "KEY_CONFIG_QA_SHORTCUT_4";
                                break;
                            case 2:
                                value = "KEY_CONFIG_QA_LEFT_SHORTCUT_4";
                                break;
                            case 3:
                                value = "KEY_CONFIG_QA_RIGHT_SHORTCUT_4";
                                break;
                        }
                        break;
                }
            }

            if (!TextUtils.isEmpty(value)) {
                updateConfigData(value, asset.identifier);
            }
        }
    }

    /**
     * Restores one quick-action spinner for a slot and direction. The fallback action depends only
     * on the slot number, so the plain, left and right spinners of one slot share the same default
     * until a choice is stored.
     */
    private void setQaShortcutSpinnerSelected(int position, int direction) {
        List<AssetItem> supportedWatchItemList = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F));

        String itemTapAction = null;

        switch (position) {
            case 1:
                String key = null;
                switch (direction) {
                    case 1: {
                        key = "KEY_CONFIG_QA_SHORTCUT_1";
                        break;
                    }
                    case 2: {
                        key = "KEY_CONFIG_QA_LEFT_SHORTCUT_1";
                        break;
                    }
                    case 3: {
                        key = "KEY_CONFIG_QA_RIGHT_SHORTCUT_1";
                        break;
                    }
                    default:
                }
                if (!TextUtils.isEmpty(key)) {
                    itemTapAction = Prefs.getString(key, "PHONE_ACTION_DECREASE_VOLUME");
                }
                break;
            case 2:
                String key2 = null;
                switch (direction) {
                    case 1: {
                        key2 = "KEY_CONFIG_QA_SHORTCUT_2";
                        break;
                    }
                    case 2: {
                        key2 = "KEY_CONFIG_QA_LEFT_SHORTCUT_2";
                        break;
                    }
                    case 3: {
                        key2 = "KEY_CONFIG_QA_RIGHT_SHORTCUT_2";
                        break;
                    }
                    default:
                }
                if (!TextUtils.isEmpty(key2)) {
                    itemTapAction = Prefs.getString(key2, "PHONE_ACTION_INCREASE_VOLUME");
                }
                break;
            case 3:
                String key3 = null;
                switch (direction) {
                    case 1: {
                        key3 = "KEY_CONFIG_QA_SHORTCUT_3";
                        break;
                    }
                    case 2: {
                        key3 = "KEY_CONFIG_QA_LEFT_SHORTCUT_3";
                        break;
                    }
                    case 3: {
                        key3 = "KEY_CONFIG_QA_RIGHT_SHORTCUT_3";
                        break;
                    }
                    default:
                }
                if (!TextUtils.isEmpty(key3)) {
                    itemTapAction = Prefs.getString(key3, "VIEW_MY_DEVICE_USAGE");
                }
                break;
            case 4:
                String key4 = null;
                switch (direction) {
                    case 1: {
                        key4 = "KEY_CONFIG_QA_SHORTCUT_4";
                        break;
                    }
                    case 2: {
                        key4 = "KEY_CONFIG_QA_LEFT_SHORTCUT_4";
                        break;
                    }
                    case 3: {
                        key4 = "KEY_CONFIG_QA_RIGHT_SHORTCUT_4";
                        break;
                    }
                    default:
                }
                if (!TextUtils.isEmpty(key4)) {
                    itemTapAction = Prefs.getString(key4, "WATCH_APP_FLASHLIGHT");
                }
                break;
        }

        // An empty package list, an unresolved key, or an identifier missing from the list all
        // leave the spinner where it is.
        if (supportedWatchItemList != null && supportedWatchItemList.size() > 0) {
            if (!TextUtils.isEmpty(itemTapAction)) {

                int location = -1;
                AssetItem shortcutItem = null;
                for (int i = 0; i < supportedWatchItemList.size(); i++) {
                    AssetItem item = supportedWatchItemList.get(i);
                    if (item != null && !TextUtils.isEmpty(item.identifier)) {
                        if (item.identifier.equalsIgnoreCase(itemTapAction)) {
                            location = i;
                            shortcutItem = item;
                            break;
                        }
                    }
                }

                if (shortcutItem != null) {
                    Spinner spinner = null;
                    switch (position) {
                        case 1:
                            switch (direction) {
                                case 1: {
                                    spinner = mQaShortcutSpinner1;
                                    break;
                                }
                                case 2: {
                                    spinner = mQaShortcutSpinnerL1;
                                    break;
                                }
                                case 3: {
                                    spinner = mQaShortcutSpinnerR1;
                                    break;
                                }
                                default:
                            }

                            if (spinner != null) {
                                spinner.setSelection(location);
                            }
                            break;

                        case 2:
                            switch (direction) {
                                case 1: {
                                    spinner = mQaShortcutSpinner2;
                                    break;
                                }
                                case 2: {
                                    spinner = mQaShortcutSpinnerL2;
                                    break;
                                }
                                case 3: {
                                    spinner = mQaShortcutSpinnerR2;
                                    break;
                                }
                                default:
                            }

                            if (spinner != null) {
                                spinner.setSelection(location);
                            }
                            break;

                        case 3:
                            switch (direction) {
                                case 1: {
                                    spinner = mQaShortcutSpinner3;
                                    break;
                                }
                                case 2: {
                                    spinner = mQaShortcutSpinnerL3;
                                    break;
                                }
                                case 3: {
                                    spinner = mQaShortcutSpinnerR3;
                                    break;
                                }
                                default:
                            }

                            if (spinner != null) {
                                spinner.setSelection(location);
                            }
                            break;

                        case 4:
                            switch (direction) {
                                case 1: {
                                    spinner = mQaShortcutSpinner4;
                                    break;
                                }
                                case 2: {
                                    spinner = mQaShortcutSpinnerL4;
                                    break;
                                }
                                case 3: {
                                    spinner = mQaShortcutSpinnerR4;
                                    break;
                                }
                                default:
                            }

                            if (spinner != null) {
                                spinner.setSelection(location);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * The position is looked up in a fresh list from Const, and the locale id is stored, so the
     * spinner must show the same list in the same order.
     */
    private void handleLanguageSelected(int position) {
        List<LocaleItem> localeItemList = Const.getAvailableLanguagesForApp(Const.APP_ID_CLASSIC);

        if (localeItemList != null && localeItemList.size() > 0 && localeItemList.size() > position) {
            LocaleItem localeItem = localeItemList.get(position);

            if (localeItem != null) {
                updateConfigData("KEY_CONFIG_SELECTED_LOCALIZATION", localeItem.getId());
            }
        }
    }

    /**
     * Defaults to "en" when nothing is stored and compares ids ignoring case. An id missing from
     * the list leaves the spinner where it is.
     */
    private void setLanguageSelected() {
        List<LocaleItem> localeItemList = Const.getAvailableLanguagesForApp(Const.APP_ID_CLASSIC);
        String localeSelected = Prefs.getString("KEY_CONFIG_SELECTED_LOCALIZATION", "en");

        int location = -1;
        for (int i = 0; i < localeItemList.size(); i++) {
            LocaleItem localeItem = localeItemList.get(i);
            if (localeItem != null) {
                if (localeItem.getId().equalsIgnoreCase(localeSelected)) {
                    location = i;
                    break;
                }
            }
        }

        if (location != -1) {
            mLanguageSpinner.setSelection(location);
        }
    }

    /**
     * Returns the pattern for the stored date format id, or null when that id is not in the list;
     * setTimeAndDate then leaves the day text as it was.
     */
    private String getDateFormatSelected() {
        List<DateFormatItem> dateFormatItemList = Const.getDateFormatList();
        int dateFormatSelected = Prefs.getInt("KEY_CONFIG_DATE_FORMAT", Const.DEFAULT_DATE_FORMAT_ID);
        for (int i = 0; i < dateFormatItemList.size(); i++) {
            DateFormatItem dateFormatItem = dateFormatItemList.get(i);

            if (dateFormatItem != null) {
                if (dateFormatItem.getId() == dateFormatSelected) {
                    return dateFormatItem.getDateFormat();
                }
            }
        }

        return null;
    }

    /**
     * The format id is saved before the preview refresh, so setTimeAndDate can read the new id
     * back through getDateFormatSelected.
     */
    private void handleDateFormatSelected(int position) {
        List<DateFormatItem> dateFormatItemList = Const.getDateFormatList();

        if (dateFormatItemList != null && dateFormatItemList.size() > 0 && dateFormatItemList.size() > position) {
            DateFormatItem dateFormatItem = dateFormatItemList.get(position);

            if (dateFormatItem != null) {
                updateConfigData("KEY_CONFIG_DATE_FORMAT", dateFormatItem.getId());
                setTimeAndDate();
            }
        }
    }

    /**
     * Same id lookup as getDateFormatSelected, but it moves the spinner to the matching position
     * instead of returning a pattern.
     */
    private void setDateFormatSpinnerSelected() {
        List<DateFormatItem> dateFormatItemList = Const.getDateFormatList();
        int dateFormatSaved = Prefs.getInt("KEY_CONFIG_DATE_FORMAT", Const.DEFAULT_DATE_FORMAT_ID);

        int location = -1;
        DateFormatItem dateFormatItem = null;
        for (int i = 0; i < dateFormatItemList.size(); i++) {
            dateFormatItem = dateFormatItemList.get(i);

            if (dateFormatItem != null) {
                if (dateFormatItem.getId() == dateFormatSaved) {
                    location = i;
                    break;
                }
            }
        }

        if (location != -1) {
            mDateFormatSpinner.setSelection(location);
        }
    }

    /**
     * Stores the zone id, then the zone's abbreviation as the automatic label, and refreshes the
     * preview label so it shows the new abbreviation unless a custom label is active.
     */
    private void handleTimeZoneSelected(int position) {
        List<CustomTimeZone> customTimeZoneList = Const.getTimeZoneList();

        if (customTimeZoneList != null && customTimeZoneList.size() > 0 && customTimeZoneList.size() > position) {
            CustomTimeZone timeZone = customTimeZoneList.get(position);

            if (timeZone != null) {
                updateConfigData("KEY_CONFIG_TIMEZONE_SELECTED", timeZone.getId());

                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                updateConfigData("KEY_CONFIG_TIMEZONE_LABEL_VALUE", timeZone.getAbbreviation());
                handleTimeZoneLabelText(false, null);
            }
        }
    }

    /**
     * Falls back to Const.DEFAULT_TIMEZONE_ID when no zone is stored. An id no longer in the list
     * leaves the spinner where it is.
     */
    private void setTimezoneSpinnerSelected() {
        List<CustomTimeZone> customTimeZoneList = Const.getTimeZoneList();
        int timeZoneSelected = Prefs.getInt("KEY_CONFIG_TIMEZONE_SELECTED", Const.DEFAULT_TIMEZONE_ID);

        int location = -1;
        for (int i = 0; i < customTimeZoneList.size(); i++) {
            CustomTimeZone timeZone = customTimeZoneList.get(i);

            if (timeZone != null) {
                if (timeZone.getId() == timeZoneSelected) {
                    location = i;
                    break;
                }
            }
        }

        if (location != -1) {
            mTimeZoneSpinner.setSelection(location);
        }
    }

    /**
     * When isFromCustomLabel is true, customText came from the label edit box and is stored. When
     * false, the preview label is rebuilt from Prefs and customText is ignored; callers pass null
     * for it.
     */
    private void handleTimeZoneLabelText(boolean isFromCustomLabel, String customText) {
        if (isFromCustomLabel) {
            //store and show the given custom label

            updateConfigData("KEY_CONFIG_TIMEZONE_CUSTOM_LABEL_VALUE", customText);
            mTimezoneTv.setText(customText);
        } else {
            //show either the custom label or the label of the selected time zone

            String label;

            boolean isTimeZoneLabelCustom = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL", false);

            if (isTimeZoneLabelCustom) {
                label = Prefs.getString("KEY_CONFIG_TIMEZONE_CUSTOM_LABEL_VALUE", "GMT");
                // Putting the stored text into the edit box fires its TextWatcher, which calls
                // this method with isFromCustomLabel true and stores the same label again.
                mTimezoneLabelEdt.setText(label);
            } else {
                label = Prefs.getString("KEY_CONFIG_TIMEZONE_LABEL_VALUE", "GMT");
            }

            mTimezoneTv.setText(label);
        }
    }

    /**
     * Stores the tap action of the chosen default action, not its position. Preview icons come
     * from the light or dark set according to isLightMainIcon and are drawn at 10 dp. Slot 1 sets
     * the left preview image and slot 2 the right one; any other slot saves nothing.
     */
    private void handleShortcutSelected(int position, int itemPosition) {
        String iconPrefix = isLightMainIcon() ? "ic_w_" : "ic_g_";
        List<LauncherItem> launcherItemList = Const.getDefaultActionList(iconPrefix, getApplicationContext());

        if (launcherItemList != null && launcherItemList.size() > 0 && launcherItemList.size() > itemPosition) {
            float bitmapSize = convertDpToPixel(10.0F);
            LauncherItem launcherItem = launcherItemList.get(itemPosition);

            if (launcherItem != null) {
                switch (position) {
                    case 1:
                        mShortcut1ImageView.setImageBitmap(launcherItem.getBitmap(bitmapSize, false, getApplicationContext()));
                        updateConfigData("KEY_CONFIG_SHORTCUT_1", launcherItem.getTapAction());
                        break;

                    case 2:
                        mShortcut2ImageView.setImageBitmap(launcherItem.getBitmap(bitmapSize, false, getApplicationContext()));
                        updateConfigData("KEY_CONFIG_SHORTCUT_2", launcherItem.getTapAction());
                        break;
                }
            }
        }
    }

    /**
     * Restores a top shortcut spinner and its preview image from the stored tap action.
     * handleIconColor calls it for both slots so the preview icons switch between the light and
     * dark sets.
     */
    private void setShortcutSpinnerSelected(int position) {
        String iconPrefix = isLightMainIcon() ? "ic_w_" : "ic_g_";
        List<LauncherItem> launcherItemList = Const.getDefaultActionList(iconPrefix, getApplicationContext());
        float bitmapSize = convertDpToPixel(10.0F);

        String shortcutSelected = null;
        switch (position) {
            case 1:
                shortcutSelected = Prefs.getString("KEY_CONFIG_SHORTCUT_1", "WATCH_ACTION_SETTINGS");
                break;

            case 2:
                shortcutSelected = Prefs.getString("KEY_CONFIG_SHORTCUT_2", "VIEW_MY_DAY_WEEK_STATS");
                break;
        }

        if (launcherItemList != null && launcherItemList.size() > 0 && !TextUtils.isEmpty(shortcutSelected)) {
            int location = -1;
            LauncherItem shortcutItem = null;

            for (int i = 0; i < launcherItemList.size(); i++) {
                LauncherItem item = launcherItemList.get(i);

                if (item != null && !TextUtils.isEmpty(item.getTapAction())) {
                    if (item.getTapAction().equalsIgnoreCase(shortcutSelected)) {
                        location = i;
                        shortcutItem = item;
                        break;
                    }
                }
            }

            if (shortcutItem != null) {
                switch (position) {
                    case 1:
                        mShortcut1ImageView.setImageBitmap(shortcutItem.getBitmap(bitmapSize, false, getApplicationContext()));
                        mShorcutSpinner1.setSelection(location);
                        break;

                    case 2:
                        mShortcut2ImageView.setImageBitmap(shortcutItem.getBitmap(bitmapSize, false, getApplicationContext()));
                        mShorcutSpinner2.setSelection(location);
                        break;
                }
            }
        }
    }

    /**
     * Two-argument form used by the first four spinners. It writes the same keys that direction 1
     * of the three-argument overload would.
     */
    private void handleQaShortcutSelected(int position, int itemPosition) {

        List<AssetItem> supportedWatchItemList = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F));

        if (supportedWatchItemList != null && supportedWatchItemList.size() > 0 && supportedWatchItemList.size() > itemPosition) {

            AssetItem itemSelected = supportedWatchItemList.get(itemPosition);

            if (itemSelected != null) {

                switch (position) {
                    case 1:
                        updateConfigData("KEY_CONFIG_QA_SHORTCUT_1", itemSelected.identifier);
                        break;

                    case 2:
                        updateConfigData("KEY_CONFIG_QA_SHORTCUT_2", itemSelected.identifier);
                        break;

                    case 3:
                        updateConfigData("KEY_CONFIG_QA_SHORTCUT_3", itemSelected.identifier);
                        break;

                    case 4:
                        updateConfigData("KEY_CONFIG_QA_SHORTCUT_4", itemSelected.identifier);
                        break;
                }
            }
        }
    }

    /**
     * Restores the first four quick-action spinners with the same per-slot defaults as the
     * directional overload. Nothing moves when the list is empty or no identifier matches.
     */
    private void setQaShortcutSpinnerSelected(int position) {
        List<AssetItem> supportedWatchItemList = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F));

        String itemTapAction = null;

        switch (position) {
            case 1:
                itemTapAction = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_1", "PHONE_ACTION_DECREASE_VOLUME");
                break;

            case 2:
                itemTapAction = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_2", "PHONE_ACTION_INCREASE_VOLUME");
                break;

            case 3:
                itemTapAction = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_3", "VIEW_MY_DEVICE_USAGE");
                break;

            case 4:
                itemTapAction = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_4", "WATCH_APP_FLASHLIGHT");
                break;
        }

        if (supportedWatchItemList != null && supportedWatchItemList.size() > 0) {
            if (!TextUtils.isEmpty(itemTapAction)) {

                int location = -1;
                AssetItem shortcutItem = null;
                for (int i = 0; i < supportedWatchItemList.size(); i++) {
                    AssetItem item = supportedWatchItemList.get(i);
                    if (item != null && !TextUtils.isEmpty(item.identifier)) {
                        if (item.identifier.equalsIgnoreCase(itemTapAction)) {
                            location = i;
                            shortcutItem = item;
                            break;
                        }
                    }
                }

                if (shortcutItem != null) {
                    switch (position) {
                        case 1:
                            mQaShortcutSpinner1.setSelection(location);
                            break;

                        case 2:
                            mQaShortcutSpinner2.setSelection(location);
                            break;

                        case 3:
                            mQaShortcutSpinner3.setSelection(location);
                            break;

                        case 4:
                            mQaShortcutSpinner4.setSelection(location);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Integer division to whole hours, so 3.9 hours counts as 3. The alert shows below four hours:
     * 7,200,000 ms gives 2 and shows it, and 14,400,000 ms gives 4 and hides it. INVISIBLE keeps
     * the alert's space in the layout.
     */
    private void handleAlertWeatherInterval(long interval) {
        long diff = interval / (3600 * 1000);

        if (diff < 4) {
            mWeatherIntervalAlertTv.setVisibility(View.VISIBLE);
        } else {
            mWeatherIntervalAlertTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The value is divided by 1000, so it is taken in milliseconds. The alert
     * shows above 7 whole seconds. Example: 7999 gives 7, so it is hidden. 8000 gives 8, so it is
     * visible.
     */
    private void handleAlertScreenTime(long millis) {
        long diff = millis / 1000;

        if (diff > 7) {
            mScreenTimeAlertTv.setVisibility(View.VISIBLE);
        } else {
            mScreenTimeAlertTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the preview images and option layouts for the stored hand style. Style 1 uses the
     * single old-style image and the first color group, style 2 the two-layer hand and the second
     * color group, and any other value changes nothing.
     */
    private void handleClockHandStyleSelected() {
        int handStyle = Prefs.getInt("KEY_CONFIG_CLOCK_HAND_STYLE", Const.getDefaultHandStyle(Const.APP_ID_CLASSIC));

        switch (handStyle) {
            case 1: {

                /**
                 * ALL IN ONE hand style
                 */
                mHandIv.setVisibility(View.GONE);
                mHandAccentIv.setVisibility(View.GONE);
                mHandOldStyleIv.setVisibility(View.VISIBLE);
                mHand2StyleLayout.setVisibility(View.GONE);

                mHand1ColorLayout.setVisibility(View.VISIBLE);
                mHand2OuterColorLayout.setVisibility(View.GONE);
                break;
            }

            case 2: {

                /**
                 * DUAL hand style
                 */
                mHandIv.setVisibility(View.VISIBLE);
                mHandAccentIv.setVisibility(View.VISIBLE);
                mHandOldStyleIv.setVisibility(View.GONE);
                mHand2StyleLayout.setVisibility(View.VISIBLE);

                mHand1ColorLayout.setVisibility(View.GONE);
                mHand2OuterColorLayout.setVisibility(View.VISIBLE);
                break;
            }

        }
    }

    /**
     * Same visibility switch, driven by the button just checked instead of Prefs.
     * handleHandColorSelected then reads the style from Prefs to check the matching color button,
     * which is why onCheckedChanged saves the style before calling this.
     */
    private void handleClockHandStyle(CompoundButton checkbox) {
        if (checkbox == mHandStyle1Rb) {
            /**
             * ALL IN ONE hand style
             */
            mHandIv.setVisibility(View.GONE);
            mHandAccentIv.setVisibility(View.GONE);
            mHandOldStyleIv.setVisibility(View.VISIBLE);
            mHand2StyleLayout.setVisibility(View.GONE);

            mHand1ColorLayout.setVisibility(View.VISIBLE);
            mHand2OuterColorLayout.setVisibility(View.GONE);

        } else if (checkbox == mHandStyle2Rb) {
            /**
             * DUAL hand style
             */
            mHandIv.setVisibility(View.VISIBLE);
            mHandAccentIv.setVisibility(View.VISIBLE);
            mHandOldStyleIv.setVisibility(View.GONE);
            mHand2StyleLayout.setVisibility(View.VISIBLE);

            mHand1ColorLayout.setVisibility(View.GONE);
            mHand2OuterColorLayout.setVisibility(View.VISIBLE);
        }
        handleHandColorSelected();
    }

    /**
     * Picks the indicator circle color from whichever radio button is checked, accent or white. If
     * neither is checked, the circles keep their current tint.
     */
    private void handleIndicatorBgSelected() {
        //-258561174 marks that no indicator color was chosen
        int selectedColor = -258561174;

        if (mIndicatorAccentRb.isChecked()) {
            selectedColor = getAccentColor();
        } else if (mIndicatorWhiteRb.isChecked()) {
            selectedColor = Color.WHITE;
        }

        if (selectedColor != -258561174) {
            changeIndicatorColor(selectedColor);
        }
    }

    /**
     * Same choice keyed on the button that fired. onCheckedChanged calls it only for the button
     * that becomes checked.
     */
    private void handleIndicatorBg(CompoundButton radioButton) {
        //-258561174 marks that no indicator color was chosen
        int selectedColor = -258561174;
        if (radioButton == mIndicatorAccentRb) {
            //accent color
            selectedColor = getAccentColor();
        } else if (radioButton == mIndicatorWhiteRb) {
            //white color
            selectedColor = Color.WHITE;
        }

        if (selectedColor != -258561174) {
            changeIndicatorColor(selectedColor);
        }
    }

    @Override
    protected void onLastUpdateDataChanged() {
        // After the base class has handled the new data, a snackbar confirms the weather refresh.
        super.onLastUpdateDataChanged();
        showSnackBarMessage(getText(R.string.weather_refresh_succeeded).toString());
    }

    @Override
    protected void onTimeChanged() {
        setTimeAndDate();
    }

    @Override
    protected void onOnSalePurchase() {
        onPremiumContentUpgradeButtonClicked();
    }

    /**
     * Does nothing while the activity is not visible. The time text is a fixed sample, 18:50 or
     * 6:50 depending on the device 24-hour setting, while the AM/PM marker and the day text are
     * formatted from the current moment.
     */
    private void setTimeAndDate() {
        if (isVisibleActivity) {
            mDate.setTime(System.currentTimeMillis());
            boolean is24 = DateFormat.is24HourFormat(this);

            if (mTimeTv != null) {
                String timeString = is24 ? "18:50" : "6:50";
                mTimeTv.setText(timeString);
            }

            if (mAmPmTv != null) {
                if (!is24) {
                    mAmPmTv.setVisibility(View.VISIBLE);
                    // The AM/PM marker appears only in 12-hour mode.
                    mAmPmTv.setText(mDateAmPmFormat.format(mDate));
                } else {
                    mAmPmTv.setVisibility(View.GONE);
                }
            }

            if (mDayTv != null) {
                String datePattern = getDateFormatSelected();
                if (!TextUtils.isEmpty(datePattern)) {
                    try {
                        // Day text uses English month and day names and is upper-cased. A
                        // malformed stored pattern makes SimpleDateFormat throw
                        // IllegalArgumentException, which is logged, and the previous text stays.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern, Locale.ENGLISH);
                        String dateString = simpleDateFormat.format(mDate).toUpperCase();
                        mDayTv.setText(dateString);
                    } catch(Exception ex) {
                        Log.e("H_WF", "ConfigActivity.setTimeAndDate() Error when parsing date format. e:" + ex.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Stores 1 for white and 0 for black and paints the preview second hand. For any other button
     * intColor stays -1 and color stays at the marker, so nothing is saved or painted.
     */
    private void handleSecondsColor(CompoundButton button) {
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

        if (color != -258561174 && mSecondHandView != null) {
            mSecondHandView.setBackgroundColor(color);
        }
    }

    /**
     * Defaults to 0, a black second hand, when nothing is stored. If the button was not already
     * checked, setChecked fires onCheckedChanged, which saves the same value again through
     * handleSecondsColor.
     */
    private void handleSecondsColorSelected() {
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

    /**
     * Dial types: 1 hour numbers, 0 minute numbers (the default), 2 pure. getNumbersImageId has no
     * overlay for pure, so the numbers image is hidden in that case.
     */
    private void handleNumbersTypeSelected() {
        int dialType = Prefs.getInt("KEY_CONFIG_DIAL_TYPE", 0);
        if (dialType == 1) {
            mNumbersHourRb.setChecked(true);
        } else if (dialType == 0) {
            mNumbersMinuteRb.setChecked(true);
        } else if (dialType == 2) {
            mNumbersPureRb.setChecked(true);
        }

        int resId = getNumbersImageId();
        if (resId > 0) {
            mNumbersImageView.setVisibility(View.VISIBLE);
            mNumbersImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
        } else {
            mNumbersImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the dial type for the button just checked and redraws the overlay. getNumbersImageId
     * reads the type from Prefs, so it sees the new value once the save has been stored.
     */
    private void handleNumbersType(CompoundButton button) {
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

    /**
     * Unlike handleNumbersTypeSelected, this only swaps the drawable and leaves the overlay's
     * visibility alone. It then recolors the digital time texts to match the numbers.
     */
    private void handleNumbersColorTypeSelected() {
        int numbersType = Prefs.getInt("KEY_CONFIG_NUMBERS_COLOR", 0);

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

        int resId = getNumbersImageId();
        if (resId > 0) {
            mNumbersImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
        }

        handleTimeTextColor();
    }

    /**
     * True when KEY_CONFIG_ICON_COLOR is 1. The shortcut and indicator handlers then use the
     * "ic_w_" icon set instead of "ic_g_".
     */
    private boolean isLightMainIcon() {
        return Prefs.getInt("KEY_CONFIG_ICON_COLOR", 0) == 1;
    }

    /**
     * Type 1 is light (home icon and light quick-action icons) and 0 is dark (menu icon and dark
     * quick-action icons). Other values leave the icons as they are.
     */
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

        // After an icon color change, shortcuts, indicators and the launch bar are selected again
        // so their preview icons are rebuilt. Those methods read the icon color from Prefs, so
        // they pick the new set once updateConfigData has stored it.
        setShortcutSpinnerSelected(1);
        setShortcutSpinnerSelected(2);

        setDataForIndicator();
        setDataForLaunchBarSpinners();
    }

    /**
     * Numbers color 0 uses the time_color resource and 1 uses white. The same color goes to the
     * date, AM/PM, time and seconds texts so they match the dial numbers.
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
     * Maps dial type and numbers color to an overlay drawable. For example, dial 1 with color 1
     * gives ic_dial_hour_w, and dial 0 with color 0 gives ic_dial_minute_g. Dial 2 or an unknown
     * color gives 0, which callers treat as no overlay.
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

    /**
     * Marker drawables come in gray and white, chosen by the stored marker color (1 means white).
     * Styles 1 to 5 store 1 to 5 and show their drawable; the hide button stores 6 and hides the
     * overlay.
     */
    private void handleMarkerStyle(CompoundButton button) {
        int markerType = Prefs.getInt("KEY_CONFIG_MARKER_COLOR", 0);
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

    /**
     * Defaults to style 1. It is also called after a marker color change so the current style is
     * redrawn in the new color.
     */
    private void handleMarkerStyleSelected() {
        int markerType = Prefs.getInt("KEY_CONFIG_MARKER_COLOR", 0);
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

    /**
     * Saves the marker color, then redraws through handleMarkerStyleSelected, which reads both
     * color and style back from Prefs.
     */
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
     * Hand types: 1 loads the black accent drawable, 2 the white accent drawable, and 3 tints the
     * existing accent image with the accent color. With saveData false, a caller can repaint
     * without writing the setting.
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

    /**
     * Restores the hand type, with the default from Const. setColors calls it on every accent
     * change, so with type 3 the accent hand follows the picker live.
     */
    private void handleHandsSelected() {
        int handType = Prefs.getInt("KEY_CONFIG_HAND_TYPE", Const.getDefaultHandInnerColor(Const.APP_ID_CLASSIC));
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

    /**
     * The middle quick-action layout follows the switch itself, not Prefs, so it works before the
     * new value is stored.
     */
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

    /**
     * The lost-connection settings and the notification switch show only while the feature is on.
     * The vibration sub-option follows the vibration switch, separately from the main switch.
     */
    private void handleLostConnBlockVisibility() {
        if (mLostConnEnableSwitch.isChecked()) {
            mLostConnSettingsLayout.setVisibility(View.VISIBLE);
            mLostConnWithNotificationSwitch.setVisibility(View.VISIBLE);
        } else {
            mLostConnSettingsLayout.setVisibility(View.GONE);
            mLostConnWithNotificationSwitch.setVisibility(View.GONE);
        }

        if (mLostConnVibrationSwitch.isChecked()) {
            mLostConnVibrationNmLayout.setVisibility(View.VISIBLE);
        } else {
            mLostConnVibrationNmLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Three separate checks: the hourly block follows the main switch, while the sound and
     * vibration sub-blocks follow their own switches even when the block is hidden.
     */
    private void handleSoundVibrationBlockVisibility() {
        if (mFullHourEnableSwitch.isChecked()) {
            mFullHourSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            mFullHourSettingsLayout.setVisibility(View.GONE);
        }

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

    /**
     * Reloads every control and the preview from Prefs; onPostApplyPreset also calls it after a
     * preset. The theme icon is restored first, without saving, so the accent color is in place
     * before later steps tint hands and indicators with it.
     */
    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();

        // A stored accent that matches no theme color gives the sentinel and a null view;
        // handleSelected then keeps that custom accent and leaves the icon selection states as
        // they are.
        int accentColorIndex = getSelectedAccentColorIndex();
        View accentView = getAccentViewByIndex(accentColorIndex);
        handleSelected(accentView, false);

        mLostConnVibrationNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED", true));
        mLostConnVibrationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", true));
        mLostConnEnableSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_ENABLED", false));
        mLostConnWithNotificationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION", true));
        // Visibility is worked out only after all four switches are set, because it reads their
        // checked states.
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
        mLanguageSupportedTv.setText(getString(R.string.language_options_currently_supported, Const.getSupportedLanguages(Const.APP_ID_CLASSIC)));

        // Passing true makes handleQaEnabled copy the stored left and right flags into their
        // switches before applying visibility.
        handleQaEnabled(2, true);
        handleQaEnabled(3, true);

        mEnableHandsShadowSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_HANDS_SHADOW", true));

        mShowDigitalTimeSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_DIGITAL_CLOCK", true));
        mShowDigitalDateSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_DATE", true));
        // Visibility follows the switches just set; both calls also refresh the preview time and
        // date.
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
                Const.getAmbientDefaultUseDarkBgForIndicator(Const.APP_ID_CLASSIC));
        mDarkBgColorAmbientIndicatorSwitch.setChecked(darkBgForIndicator);
        // The dark background switch for indicators can only be used while the general dark
        // ambient background is on.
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

        // Launcher mode 1 checks the 32 button and 2 the 22 button; any other stored value leaves
        // both as they are.
        int launcherType = Prefs.getInt("KEY_CONFIG_LAUNCHER_MODE", 1);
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

        int handStyle = Prefs.getInt("KEY_CONFIG_CLOCK_HAND_STYLE", Const.getDefaultHandStyle(Const.APP_ID_CLASSIC));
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

        // The blink rate is stored as its raw value: 250 fast, 500 normal (the default), 1000
        // slow. Other values check no button.
        int blinkRate = Prefs.getInt("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 500);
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
        // The indicator tint and hand layout are applied after their radio buttons are checked,
        // because both read the checked state or the stored style.
        handleIndicatorBgSelected();
        handleClockHandStyleSelected();

        mShowWatchHandsSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_WATCH_HANDS", true));
        mShowSecondsHandSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_SECONDS_HANDS", true));
        handleShowWatchHand(mShowWatchHandsSwitch.isChecked());

        this.handleHandColorSelected();

        boolean tempInCelsius = Prefs.getBoolean("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", Const.DEFAULT_UNIT_IN_CELSIUS);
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
        // The stored interval is matched by converting each array label to milliseconds, and
        // setSelection with animate false moves the spinner without animation. If no label
        // matches, the spinner and the alert are left as they are. The default of 14,400,000 ms is
        // four hours.
        String[] intervalsArray = getResources().getStringArray(R.array.interval_array);
        long interval = Prefs.getLong("CONFIG_WEATHER_UPDATE_INTERVAL", 14400000L);
        for (int i = 0; i < intervalsArray.length; i++) {
            if (convertTimeStringToInt(intervalsArray[i]) == interval) {
                mIntervalSpinner.setSelection(i, false);
                handleAlertWeatherInterval(interval);
                break;
            }
        }
        String[] screenTimeArray = getResources().getStringArray(R.array.screen_time_array);
        long screenTimeInterval = Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", 0L);
        for (int i = 0; i < screenTimeArray.length; i++) {
            if (convertScreenTimeStringToInt(screenTimeArray[i]) == Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", 0L)) {
                mScreenTimeSpinner.setSelection(i, false);
                handleAlertScreenTime(screenTimeInterval);
                break;
            }
        }

        // Reverse of the size spinner mapping: stored 1, 2 and 3 select positions 0, 1 and 2, and
        // any other value selects 0.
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

        // Shortcut and indicator sizes have two positions: a stored 2 selects position 1, and
        // anything else selects position 0.
        long size = Prefs.getInt("KEY_CONFIG_SHORTCUT_SIZE", 1);
        int sizeIndex = 0;
        if (size == 2)
            sizeIndex = 1;
        mShortcutSizeSpinner.setSelection(sizeIndex, false);

        size = Prefs.getInt("KEY_CONFIG_INDICATOR_SIZE", 1);
        sizeIndex = 0;
        if (size == 2)
            sizeIndex = 1;
        mIndicatorSizeSpinner.setSelection(sizeIndex, false);

        // The spinner restores run last, once the icon color has been applied, because the
        // shortcut and indicator lookups depend on it.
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
     * The switch is hidden first and shown only when App holds non-empty device info with an SDK
     * above 23; without device info it stays hidden.
     */
    private void handleAW2Visibility() {
        DeviceItem deviceItem = App.getInstance().getDeviceItem();
        mAppInfoUninstallSwitch.setVisibility(View.GONE);
        if (deviceItem != null && !App.getInstance().isDeviceItemEmpty() && deviceItem.getSdk() > 23) {
            mAppInfoUninstallSwitch.setVisibility(View.VISIBLE);
        } else if (deviceItem != null && !App.getInstance().isDeviceItemEmpty() && deviceItem.getSdk() <= 23) {
        }
    }

    /**
     * The indicator adapter gets the current list before the three slots are selected again, so
     * the spinners show current data when setIndicatorSelected moves them.
     */
    private void setDataForIndicator() {
        List<AssetItem> indicatorIcons = App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(20.0f));
        if (indicatorIcons != null && mIndicatorSpinnerAdapter != null) {
            mIndicatorSpinnerAdapter.setData(indicatorIcons);
        }
        setIndicatorSelected(1);
        setIndicatorSelected(2);
        setIndicatorSelected(3);
    }

    private void setDataForLaunchBarSpinners() {
        setLaunchBarSelected(1);
        setLaunchBarSelected(2);
        setLaunchBarSelected(3);
        setLaunchBarSelected(4);
        setLaunchBarSelected(5);
    }

    /**
     * Restores all twelve quick-action spinners: the four plain slots, then left slots 1 to 4,
     * then right slots 1 to 4.
     */
    private void setDataForQa() {
        setQaShortcutSpinnerSelected(1);
        setQaShortcutSpinnerSelected(2);
        setQaShortcutSpinnerSelected(3);
        setQaShortcutSpinnerSelected(4);
        setQaShortcutSpinnerSelected(1, 2);
        setQaShortcutSpinnerSelected(2, 2);
        setQaShortcutSpinnerSelected(3, 2);
        setQaShortcutSpinnerSelected(4, 2);
        setQaShortcutSpinnerSelected(1, 3);
        setQaShortcutSpinnerSelected(2, 3);
        setQaShortcutSpinnerSelected(3, 3);
        setQaShortcutSpinnerSelected(4, 3);
    }

    private void handleSelected(View view) {
        handleSelected(view, true);
    }

    /**
     * Toggles the tapped icon, clears every other icon and records the tapped icon's index. If an
     * index is found, its theme color becomes the accent; for a null view or no match, the cached
     * accent is applied again unchanged. Picker, preview and hand colors are then refreshed, and
     * the color is saved only when saveConfig is true. Example: tapping theme3Icon gives index 2
     * and the color of resource theme_3.
     */
    private void handleSelected(View accentView, boolean saveConfig) {
        int newAccentColor;
        int newSelected;
        if (accentView != null) {
            // Because the state toggles, a second tap on the same icon deselects it, yet its color
            // is still applied and saved.
            accentView.setSelected(!accentView.isSelected());
        }
        newSelected = NO_ACCENT_COLOR_SELECTED;
        newAccentColor = getAccentColor();
        if (mBgVies != null) {
            for (int i = 0; i < mBgVies.size(); i++) {
                if (accentView != null) {
                    if (accentView.getId() != mBgVies.get(i).getId()) {
                        mBgVies.get(i).setSelected(false);
                    } else {
                        newSelected = i;
                    }
                }
            }
        }
        if (newSelected != NO_ACCENT_COLOR_SELECTED) {
            mSelected = newSelected;
            newAccentColor = mAccentColors.get(newSelected);
        }
        // setColors is called directly so the preview and the hex field update from here.
        mColorPicker.setColor(newAccentColor);
        setColors(newAccentColor);
        handleHandsSelected();
        handleSecondsColorSelected();
        handleHandColorSelected();
        if (saveConfig) {
            updateConfigData("CONFIG_ACCENT_COLOR", newAccentColor);
        }
    }

    /**
     * Repaints preview parts that follow the accent. The overlap circles and the middle circle
     * always take it, while the indicator circles take white when the white indicator option is
     * checked.
     */
    private void colorDependedLayouts(int color) {
        changeColor(mFitOverlapCircle, color);
        changeColor(mBatteryOverlapCircle, color);
        changeColor(mWeatherOverlapCircle, color);
        changeColor(mMidCircleView, color);
        changeIndicatorColor(mIndicatorWhiteRb.isChecked() ? Color.WHITE : color);
    }

    /**
     * The eight indicator and quick-action circles share one tint, either the accent color or
     * white.
     */
    private void changeIndicatorColor(int color) {
        changeColor(mLeftSmallCircleView, color);
        changeColor(mCenterSmallCircleView, color);
        changeColor(mRightSmallCircleView, color);
        changeColor(mLeftQaSmallCircle, color);
        changeColor(mRightQaSmallCircle, color);
        changeColor(mBatteryCircleView, color);
        changeColor(mFitCircleView, color);
        changeColor(mWeatherCircleView, color);
    }

    private void changeColor(ImageView view, int color) {
        if (view != null) {
            view.setColorFilter(color);
        }
    }

    /**
     * Returns the position of the stored accent in mAccentColors, or the sentinel when nothing is
     * stored or the color is a custom picker color. Each Integer element is unboxed for the
     * comparison, so equal colors match by value.
     */
    private int getSelectedAccentColorIndex() {
        int pos = NO_ACCENT_COLOR_SELECTED;
        if (mAccentColors == null)
            return pos;
        final int accentColor = Prefs.getInt("CONFIG_ACCENT_COLOR", NO_ACCENT_COLOR_SELECTED);
        if (accentColor != NO_ACCENT_COLOR_SELECTED) {
            for (int i = 0; i < mAccentColors.size(); i++) {
                if (mAccentColors.get(i) == accentColor) {
                    return i;
                }
            }
        }
        return pos;
    }

    /**
     * Maps an index to its theme icon. The sentinel, an unset icon list or an empty one gives
     * null.
     */
    private View getAccentViewByIndex(int index) {
        if (mBgVies != null && mBgVies.size() > 0) {
            if (index == NO_ACCENT_COLOR_SELECTED)
                return null;
            else return mBgVies.get(index);
        }
        return null;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A radio button change fires twice, once for the button losing its check and once for the
        // one gaining it, so radio branches require isChecked. Switch branches act on both states
        // and read the switch's current state.
        super.onCheckedChanged(buttonView, isChecked);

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
            // The style is saved before handleClockHandStyle, because its color refresh reads the
            // style back from Prefs.
            updateConfigData("KEY_CONFIG_CLOCK_HAND_STYLE", 1);
            handleClockHandStyle(buttonView);
        } else if ((buttonView == mHandStyle2Rb) && isChecked) {
            updateConfigData("KEY_CONFIG_CLOCK_HAND_STYLE", 2);
            handleClockHandStyle(buttonView);
        } else if ((buttonView == mIndicatorAccentRb) && isChecked) {
            // 1 means accent and 2 means white, the same values onSetDataFromPrefs maps back to
            // these buttons.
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
            // Keeps the dependent indicator switch enabled only while the dark ambient background
            // is on, as in the restore in onSetDataFromPrefs.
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
            // false: the switch already shows the new state, so only the preview visibility is
            // refreshed.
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

    /**
     * The lock icon shows in the preview only when auto-lock and its icon option are both on. The
     * icon option switch itself is hidden while auto-lock is off.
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

    /**
     * Reads the stored flag, not the switch, so the caller must save first; onCheckedChanged does
     * that before calling it.
     */
    private void handleShowAmbientContrastHandsPanel() {
        boolean isEnabled = Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS", true);
        if (isEnabled) {
            mWatchHandsAmbientContrastLayout.setVisibility(View.VISIBLE);
        } else {
            mWatchHandsAmbientContrastLayout.setVisibility(View.GONE);
        }
    }

    private void handleLanguageEnabled() {
        boolean isEnabled = Prefs.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", false);
        if (isEnabled) {
            mTranslationLayout.setVisibility(View.VISIBLE);
        } else {
            mTranslationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Setting the switch to the stored value does not re-enter onCheckedChanged when the state is
     * unchanged, because CompoundButton notifies only on a real change. The preview zone label
     * shows only when the zone is used for digital time and the label is on; with the label on but
     * the zone unused, it stays hidden.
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

    /**
     * Shows the edit box only for a custom label, then refreshes the preview label, which switches
     * between the custom and the automatic text.
     */
    private void handleEditTimezoneLabel() {
        boolean isEnabled = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL", false);

        mTimezoneEditLabelSwitch.setChecked(isEnabled);
        if (isEnabled) {
            mTimezoneEditLabelLayout.setVisibility(View.VISIBLE);
        } else {
            mTimezoneEditLabelLayout.setVisibility(View.GONE);
        }

        handleTimeZoneLabelText(false, null);
    }

    /**
     * Shows the zone options while the zone drives the digital time, then chains to the label
     * handler, because label visibility depends on the same flag.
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
        if(location == 2) {
            boolean isEnabled = Prefs.getBoolean("KEY_CONFIG_QA_LEFT_ENABLED", false);

            // isFirstTime copies the stored flag into the switch during restore; on a user toggle
            // the switch already holds it. The four preview views of each side follow the flag
            // together.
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
        long onTime = Prefs.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM", 21600000L);
        long offTime = Prefs.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO", 72000000L);

        boolean isDecreasedBrightness = Prefs.getBoolean("KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS",
                true);

        // Milliseconds since midnight are split into clock parts. The default on time of
        // 21,600,000 ms is 360 minutes, giving hour 6 and minute 0; the default off time of
        // 72,000,000 ms gives hour 20 and minute 0. The modulo keeps minutes in 0 to 59 and hours
        // in 0 to 23.
        mTimeToMinute = (int) ((offTime / (1000 * 60)) % 60);
        mTimeToHour = (int) ((offTime / (1000 * 60 * 60)) % 24);

        mTimeFromMinute = (int) ((onTime / (1000 * 60)) % 60);
        mTimeFromHour = (int) ((onTime / (1000 * 60 * 60)) % 24);

        handShowNightModeBrightnessLayout();
    }

    private boolean isWatchHandShown() {
        return Prefs.getBoolean("KEY_CONFIG_SHOW_WATCH_HANDS", true);
    }

    /**
     * Applies hand visibility from the stored flag instead of the switch.
     */
    private void handleShowWatchHandSelected() {
        boolean isShow = isWatchHandShown();

        handleShowWatchHand(isShow);
    }

    /**
     * When hands are shown, the hand-style handler decides which hand images appear. When hidden,
     * every hand image and every hand option layout is collapsed. The second-hand, hand-style and
     * transparency layouts follow the same visibility either way.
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

            mHand1ColorLayout.setVisibility(visibility);
            mHand2StyleLayout.setVisibility(visibility);
            mHand2OuterColorLayout.setVisibility(visibility);
        }

        mScondHandLayout.setVisibility(visibility);
        mHandStyleLayout.setVisibility(visibility);
        mHandTransparencyLayout.setVisibility(visibility);

        // The second hand follows its own switch, so the seconds setting is applied last, after
        // the main hands.
        boolean isSecondHandShown = mShowSecondsHandSwitch.isChecked();
        handleShowSecondHand(isSecondHandShown);
    }

    /**
     * The outer hand color picks the centre cap drawable: 1 black, 2 gray, 3 white; any other
     * value keeps the current drawable. Hiding the second hand leaves mMidCircleView alone,
     * because the main hands still use it.
     */
    private void handleShowSecondHand(boolean isShow) {
        int outerHandColor = Prefs.getInt("KEY_CONFIG_HAND_OUTER_COLOR", Const.getDefaultHandOuterColor(Const.APP_ID_CLASSIC));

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

    /**
     * A hidden time uses INVISIBLE rather than GONE, so the time text keeps its space and nearby
     * views do not shift, while AM/PM and seconds collapse.
     */
    private void handleShowDigitalTime(boolean isShow) {
        if (isShow) {
            mAmPmTv.setVisibility(View.VISIBLE);

            mTimeTv.setVisibility(View.VISIBLE);
            mSecondTv.setVisibility(View.VISIBLE);
        } else {
            mAmPmTv.setVisibility(View.GONE);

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
     * Overlap circles cover an indicator in the preview: a hidden indicator shows its overlap
     * circle, and a shown one hides it. Left pairs with the battery circle, middle with fit and
     * right with weather.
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
     * The checked style picks both the drawable family and the target view: style 1 loads an
     * all-in-one drawable into mHandOldStyleIv, and style 2 a background drawable into mHandIv.
     * Both color groups map to the same stored values: 1 dark gray, 2 light gray, 3 white.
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

        if (handOuterColor >= 0) {
            updateConfigData("KEY_CONFIG_HAND_OUTER_COLOR", handOuterColor);
        }

        if (isStyleSelected) {
            mHandOldStyleIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), handImgResId));
        } else {
            mHandIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), handImgResId));
        }

        // Applying hand visibility again also refreshes the second-hand cap, which depends on the
        // outer color just saved.
        handleShowWatchHandSelected();
    }

    /**
     * Checks the button in the group that matches the stored style, so a style change moves the
     * check to the other group, and loads the same drawable handleHandColor would. Unknown colors
     * change nothing.
     */
    private void handleHandColorSelected() {
        int style = Prefs.getInt("KEY_CONFIG_CLOCK_HAND_STYLE", Const.getDefaultHandStyle(Const.APP_ID_CLASSIC));
        boolean isStyleSelected = (style == 1);
        int handOuterColor = Prefs.getInt("KEY_CONFIG_HAND_OUTER_COLOR", Const.getDefaultHandOuterColor(Const.APP_ID_CLASSIC));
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

        // The unit is saved as a boolean, true for Celsius.
        updateConfigData("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", isCelsius);
    }

    private void handleSpeedUnit(boolean isMetric) {
        updateConfigData("CONFIG_SPEED_UNIT_IN_METRIC", isMetric);
    }

    /**
     * Parses labels of the form "<number> <unit>", with the unit matched by prefix. "2 hours"
     * gives 7,200,000, "30 min" gives 1,800,000 and "45 sec" gives 45,000. An unknown unit gives
     * 0. A label without a space throws ArrayIndexOutOfBoundsException, and a non-numeric first
     * word throws NumberFormatException. The int result holds up to about 596 hours.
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
     * The first word gives seconds, so "15 sec" gives 15,000. "default" in any letter case gives
     * 0. Any other non-numeric first word throws NumberFormatException.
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

    /**
     * Receives the current premium state, shows or hides the upsell text, then enables or disables
     * each gated control. The first eight theme icons stay usable for everyone; icons 9 to 20 are
     * gated.
     */
    @Override
    public void onPremiumFeaturesStateChange(boolean isPremium) {
        super.onPremiumFeaturesStateChange(isPremium);

        //Updating content details
        if(isPremium)
        {
            mPremiumContentTv.setVisibility(View.GONE);
            mPremiumContentButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            mPremiumContentTv.setVisibility(View.VISIBLE);
            mPremiumContentButton.setVisibility(View.VISIBLE);
        }

        onEnableDisablePremium(isPremium);

        //enable/disable layouts
        disableEnableControls(isPremium, mDonateParentLayout);
        setViewEnabled(mColorPicker, isPremium);
        setViewEnabled(mSVBar,isPremium);
        disableEnableControls(isPremium, mPremiumContentLayout);


        setViewEnabled(mShorcutSpinner1, isPremium);
        setViewEnabled(mShorcutSpinner2, isPremium);
        setViewEnabled(mQaShortcutSpinner1, isPremium);
        setViewEnabled(mQaShortcutSpinner2, isPremium);
        setViewEnabled(mQaShortcutSpinner3, isPremium);
        setViewEnabled(mQaShortcutSpinner4, isPremium);
        setViewEnabled(mQaShortcutSpinnerL1,isPremium);
        setViewEnabled(mQaShortcutSpinnerL2,isPremium);
        setViewEnabled(mQaShortcutSpinnerL3,isPremium);
        setViewEnabled(mQaShortcutSpinnerL4,isPremium);
        setViewEnabled(mQaShortcutSpinnerR1,isPremium);
        setViewEnabled(mQaShortcutSpinnerR2,isPremium);
        setViewEnabled(mQaShortcutSpinnerR3,isPremium);
        setViewEnabled(mQaShortcutSpinnerR4,isPremium);

        setViewEnabled(mDateFormatSpinner,isPremium); // date format
        setViewEnabled(mLanguageSpinner,isPremium); //app language
        setViewEnabled(mLanguageEnableTranslationSwitch,isPremium); //translation
        setViewEnabled(mTimeZoneSpinner, isPremium);
        setViewEnabled(mTimezoneShowLabelSwitch,isPremium); //show timezone label
        setViewEnabled(mTimezoneEnableForDigitalTimeSwitch,isPremium); //timezone for digital time
        setViewEnabled(mTimezoneLabelEdt,isPremium); //timezone label
        setViewEnabled(mTimezoneEditLabelSwitch,isPremium); //switch for enabling editing label manually
        setViewEnabled(mTimezoneIgnoreDstSwitch,isPremium); //ignore DST for timezone

        setViewEnabled(mBolderFontSwitch, isPremium);
        setViewEnabled(mShowWatchHandsSwitch, isPremium);
        setViewEnabled(mShowSecondsHandSwitch, isPremium);
        setViewEnabled(mRenderNoDataSwitch, isPremium);

        setViewEnabled(mAppInfoUninstallSwitch, isPremium);

        setViewEnabled(mScreenTimeSpinner, isPremium);
        setViewEnabled(mTimeTextSizeSpinner, isPremium);
        setViewEnabled(mIndicatorSizeSpinner, isPremium);
        setViewEnabled(mShortcutSizeSpinner, isPremium);
        setViewEnabled(mIntervalSpinner, isPremium); //weather update
        setViewEnabled(mWeatherUpdateInvervalLayout, isPremium); //weather update
        setViewEnabled(mSmoothSecondSwitch, isPremium);


        setViewEnabled(mLeftIndicatorSpinner, isPremium);
        setViewEnabled(mRightIndicatorSpinner, isPremium);
        setViewEnabled(mMidIndicatorSpinner, isPremium);
        setViewEnabled(mLeftTopLbSpinner, isPremium);
        setViewEnabled(mMiddleTopLbSpinner, isPremium);
        setViewEnabled(mRightTopLbSpinner, isPremium);
        setViewEnabled(mRightBottomLbSpinner, isPremium);
        setViewEnabled(mLeftBottomLbSpinner, isPremium);
        setViewEnabled(mLeftTopLbIv, isPremium);
        setViewEnabled(mMiddleTopLbIv, isPremium);
        setViewEnabled(mRightTopLbIv, isPremium);
        setViewEnabled(mLeftBottomLbIv, isPremium);
        setViewEnabled(mRightBottomLbIv, isPremium);

        setViewEnabled(mTheme9Icon, isPremium);
        setViewEnabled(mTheme10Icon, isPremium);
        setViewEnabled(mTheme11Icon, isPremium);
        setViewEnabled(mTheme12Icon, isPremium);
        setViewEnabled(mTheme13Icon, isPremium);
        setViewEnabled(mTheme14Icon, isPremium);
        setViewEnabled(mTheme15Icon, isPremium);
        setViewEnabled(mTheme16Icon, isPremium);
        setViewEnabled(mTheme17Icon, isPremium);
        setViewEnabled(mTheme18Icon, isPremium);
        setViewEnabled(mTheme19Icon, isPremium);
        setViewEnabled(mTheme20Icon, isPremium);

        setViewEnabled(mEnableTopShortcutSwitch, isPremium);
        setViewEnabled(mEnableQaMiddleSwitch, isPremium);



        setViewEnabled(mEnableAutoLockSwitch, isPremium);
        setViewEnabled(mShowAutoLockIconSwitch, isPremium);


        setViewEnabled(mLostConnVibrationNmSwitch, isPremium);
        setViewEnabled(mLostConnVibrationSwitch, isPremium);
        setViewEnabled(mLostConnEnableSwitch, isPremium);
        setViewEnabled(mLostConnWithNotificationSwitch, isPremium);


        setViewEnabled(mPresetParentLayout, isPremium);
        disableEnableControls(isPremium, mPresetParentLayout);

        //saving states
        updateConfigData("KEY_CONFIG_PREMIUM_UNLOCKED", isPremium);

        // With premium on, the hand style and hand visibility are applied again from Prefs.
        if(isPremium)
        {
            handleClockHandStyleSelected();
            handleShowWatchHandSelected();
        }

        //ads visibility
        setAdsState(!isPremium);
        // Ads are shown exactly when premium is off.
        checkOnSaleWatchFaceItem(isPremium);
    }

    @Override
    protected void onSaveSearchResult(GeoNameResult result) {
        super.onSaveSearchResult(result);
        // After the base class has stored the searched location, a manual weather update is
        // started for it.
        startWeatherManualUpdate();
    }

    @Override
    protected void setCoordinatorLayout() {
        mCoordinatorLayout = mSnackBarPosition;
    }

    @Override
    protected void onQuickActionPopulated() {
        super.onQuickActionPopulated();

        // The new package list goes into the shared quick-action adapter, which updates every
        // spinner bound to it. Selections are restored next, and setIndicatorListeners attaches
        // the listeners last.
        List data = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F));

        if(data != null)
        {
            if(mQaSpinnerAdapter != null)
                mQaSpinnerAdapter.setData(data);
        }
        Log.d("H_WF", "onQuickActionPopulated data populated count:" + (data != null ? data.size() : 0));

        setDataForQa();
        setDataForIndicator();
        setDataForLaunchBarSpinners();
        setIndicatorListeners();

    }

    @Override
    protected void setIndicatorListeners()
    {
       // Base listeners first, then the quick-action, indicator and launch-bar spinners, each
       // replacing the listener it had.
       super.setIndicatorListeners();

        setQaSpinnersListeners();

        setIndicatorSpinnersListeners();

        setLaunchBarSpinnersListeners();
    }

    @Override
    protected void onLogSend(String fileName) {
        super.onLogSend(fileName);
        // Keeps the file name of the last sent log under KEY_LAST_LOG_TAG.
        Prefs.putString("KEY_LAST_LOG_TAG", fileName);
    }

    @Override
    public void onValueChangedFinished(int requestId, int newValue) {
        super.onValueChangedFinished(requestId, newValue);

        // Only the color throttler's request code saves the accent; other throttled values are
        // left to the base class.
        if(requestId == mColorValueChangedThrottler.getRequestCode())
        {
            updateConfigData("CONFIG_ACCENT_COLOR", newValue);
            Log.d("H_WF", "onValueChangedFinished");
        }
    }

    @Override
    protected void onNestedActivityInflated() {
        //Find Views again
        mInformationTextView = findViewById(R.id.information_text_view);
        mRemoteOpenButton = findViewById(R.id.remote_open_button);

        super.onNestedActivityInflated();
    }

    @Override
    public void onConfigChanged(List<String> keys)
    {

        // An outside change of the accent key clears the cache before the base class reacts, so
        // any redraw it starts reads the new color from Prefs.
        if(keys.contains("CONFIG_ACCENT_COLOR"))
        {
            mIsAccentColorSet = false;
        }
        super.onConfigChanged(keys);
    }

    @Override
    public void onDeviceInfoReceived(DeviceItem deviceItem) {

        // Device info may be reported on any thread, so the visibility update is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleAW2Visibility();
            }
        });
    }

    /**
     * Attach and detach are paired in setColors. Attaching twice without a detach would register
     * the same watcher twice, and it would then run twice per edit.
     */
    private void hexTextWatcher(boolean isOn)
    {
        if(isOn)
        {
            mHexColorEdt.addTextChangedListener(mHexTextWatcher);
        }
        else
        {
            mHexColorEdt.removeTextChangedListener(mHexTextWatcher);
        }
    }

    @Override
    protected void onHandTransparencyUpdated(int progress)
    {
        super.onHandTransparencyUpdated(progress);
        // Progress is in tenths: 7 gives alpha 0.7 and 10 gives 1.0, fully opaque. The five hand
        // parts share one alpha.
        float transparency = progress / 10f;
        mSecondHandView.setAlpha(transparency);
        mHandIv.setAlpha(transparency);
        mHandAccentIv.setAlpha(transparency);
        mMidCircleView.setAlpha(transparency);
        mMidSecondCircle.setAlpha(transparency);
    }

    private int getBrightnessLevelByProgress(int progress)
    {
        progress++;
        return progress;
    }

    private void handShowNightModeBrightnessLayout()
    {
    }

    private void handleNightModeAutomatic()
    {
    }

    /**
     * The grayscale notice follows the switch state, not Prefs, so it updates right after a
     * toggle.
     */
    private void handleGrayScaleAmbientColor()
    {
        mGrayScaleAlerttTv.setVisibility(mShowGrayScaleColorBgSwitch.isChecked() ? View.VISIBLE : View.GONE);
    }
}
