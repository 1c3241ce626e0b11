package bribevan.android.watchface.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;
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
import java.util.List;

/**
 * Watch face configuration screen. Holds the view-binding fields for the
 * configuration widgets, plus the related state fields for colors, time
 * values and adapters.
 */
public class ConfigActivity extends BaseAppFeaturesActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ValueChangeThrottler.OnValueChangedFinishedListener, App.DeviceInfoReceivedListener {

    /**
     * Request codes for the two time pickers. The values only need to differ from each other and
     * from any other request code this activity handles, so the "from" and "to" results can be
     * told apart.
     */
    private static final int TIME_PICKER_DIALOG_FROM = 12345;
    private static final int TIME_PICKER_DIALOG_TO = 55545;


    /**
     * Records whether mAccentColor has been assigned. An int field starts at 0, which is itself a
     * valid ARGB color (fully transparent), so test this flag rather than comparing the color
     * against 0.
     */
    private boolean mIsAccentColorSet = false;

    private int mAccentColor;

    /**
     * Its "finished" callback comes back to this activity through OnValueChangedFinishedListener,
     * which the class implements.
     */
    private ValueChangeThrottler mColorValueChangedThrottler;

    /**
     * Null until assigned; a loop over it before then would throw.
     */
    private List<View> mBgVies;

    private TimeZoneAdapter mTimeZoneAdapter;
    private LauncherAdapter mActionSpinnerAdapter;
    private QuickActionAdapter mQaSpinnerAdapter;
    private DateFormatAdapter mDateFormatAdapter;
    private AvailableLanguagesAdapter mLanguagesAdapter;
    /**
     * Same adapter type as mQaSpinnerAdapter but held in its own field, so the two can be set up
     * independently.
     */
    private QuickActionAdapter mIndicatorSpinnerAdapter;

    /**
     * Both hour and minute fields start at 0, so an unset range reads as 0:00 to 0:00.
     */
    private int mTimeFromHour;
    private int mTimeToHour;

    private int mTimeFromMinute;
    private int mTimeToMinute;

    /**
     * ButterKnife fills these fields when the activity is bound, so they stay null before that.
     * They must not be private or static. If an id is not in the inflated layout, binding fails.
     * If the view found there is not the declared type, binding throws ClassCastException.
     */
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @BindView(R.id.launcherType22Rb)
    RadioButton mLauncherType22Rb;

    @BindView(R.id.launcherType32Rb)
    RadioButton mLauncherType32Rb;

    @BindView(R.id.hand1ColorLayout)
    RelativeLayout mHand1ColorLayout;

    @BindView(R.id.imperialRadioButton)
    RadioButton mImperialRb;

    @BindView(R.id.metricRadioButton)
    RadioButton mMetricRb;

    @BindView(R.id.celsiusRadioButton)
    RadioButton mCelsiusRb;

    @BindView(R.id.fahrenheitRadioButton)
    RadioButton mFahrenheitRb;

    @BindView(R.id.hand1OuterWhiteRb)
    RadioButton mHand1OuterWhiteRb;

    @BindView(R.id.hand1OuterLTGrayRb)
    RadioButton mHand1OuterLTGrayRb;

    @BindView(R.id.hand1OuterDKGrayRb)
    RadioButton mHand1OuterDKGrayRb;

    @BindView(R.id.hand2OuterColorLayout)
    RelativeLayout mHand2OuterColorLayout;

    /**
     * The hand-2 outer color fields bind to ids without the "2" (handOuter...), while the hand-1
     * fields use hand1Outer... ids. Keep this pairing when renaming either side.
     */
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

    @BindView(R.id.numbersFake)
    ImageView mNumbersImageView;

    @BindView(R.id.markersFake)
    ImageView mMarkersImageView;

    @BindView(R.id.enableTopShortcutSwitch)
    Switch mEnableTopShortcutSwitch;

    @BindView(R.id.enableLostConnSwitch)
    Switch mLostConnEnableSwitch;

    @BindView(R.id.lostConnTestBtn)
    Button mLostConnTestBtn;

    @BindView(R.id.picker)
    ColorPicker mColorPicker;

    @BindView(R.id.svbar)
    SVBar mSVBar;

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

    @BindView(R.id.timezoneSpinner)
    Spinner mTimeZoneSpinner;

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

    /**
     * Most display options come in pairs, one switch for normal mode and one with an Ambient
     * suffix. Each switch in a pair is a separate field and a separate id.
     */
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

    @BindView(R.id.handStyle1Rb)
    RadioButton mHandStyle1Rb;

    @BindView(R.id.handStyle2Rb)
    RadioButton mHandStyle2Rb;

    @BindView(R.id.autoLockIconIv)
    ImageView mAutoLockIconIv;

    @BindView(R.id.enableAutoLockSwitch)
    Switch mEnableAutoLockSwitch;

    @BindView(R.id.showAutoLockIconSwitch)
    Switch mShowAutoLockIconSwitch;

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
     * The field name differs from the id; search by the id secondHandLayout when matching it to
     * the layout.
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

    @BindView(R.id.donateParentLayout)
    RelativeLayout mDonateParentLayout;

    @BindView(R.id.timeTextSizeSpinner)
    Spinner mTimeTextSizeSpinner;

    @BindView(R.id.timeTextSizeAmbientSpinner)
    Spinner mTimeTextSizeAmbientSpinner;

    @BindView(R.id.presetParentLayout)
    LinearLayout mPresetParentLayout;

    @BindView(R.id.languageSpinner)
    Spinner mLanguageSpinner;

    @BindView(R.id.languageSupportedTv)
    TextView mLanguageSupportedTv;

    @BindView(R.id.languageEnableTranslationSwitch)
    Switch mLanguageEnableTranslationSwitch;

    @BindView(R.id.qaMiddleLayout)
    LinearLayout mQaMiddleLayout;

    @BindView(R.id.ad_view)
    AdView mAdView;

    /**
     * Field names keep the "shorcut" spelling of their resource ids. Changing the spelling here
     * alone is fine; changing the id means editing the layout too.
     */
    @BindView(R.id.shorcutSpinner1)
    Spinner mShorcutSpinner1;

    @BindView(R.id.shorcutSpinner2)
    Spinner mShorcutSpinner2;

    /**
     * The small image views map by side: leftSmallIv is shortcut 1 and rightSmallIv is shortcut 2,
     * matching mShorcutSpinner1 and mShorcutSpinner2.
     */
    @BindView(R.id.leftSmallIv)
    ImageView mShortcut1ImageView;

    @BindView(R.id.rightSmallIv)
    ImageView mShortcut2ImageView;

    @BindView(R.id.leftIndicatorSpinner)
    Spinner mLeftIndicatorSpinner;

    @BindView(R.id.rightIndicatorSpinner)
    Spinner mRightIndicatorSpinner;

    @BindView(R.id.midIndicatorSpinner)
    Spinner mMidIndicatorSpinner;

    @BindView(R.id.midIndicatorIv)
    ImageView mMidIndicatorIv;

    @BindView(R.id.leftIndicatorIv)
    ImageView mLeftIndicatorIv;

    @BindView(R.id.rightIndicatorIv)
    ImageView mRightIndicatorIv;

    @BindView(R.id.soundDndLayout)
    LinearLayout mSoundDndLayout;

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

    /**
     * qaSpinner1 to qaSpinner4 are bound to the numbered quick action fields. The remaining ids
     * run on in sequence and map by side further down.
     */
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

    @BindView(R.id.screenTimeAlert)
    TextView mScreenTimeAlertTv;

    @BindView(R.id.showTimezoneLayout)
    LinearLayout mShowTimezoneLayout;

    /**
     * Ids 5 to 12 split four per side: qaSpinner5 to qaSpinner8 are left slots L1 to L4, and
     * qaSpinner9 to qaSpinner12 are right slots R1 to R4. For example, qaSpinner10 is R2.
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

    @BindView(R.id.timeTv)
    TextView mTimeTv;

    @BindView(R.id.amPmTv)
    TextView mAmPmTv;

    @BindView(R.id.secondTv)
    TextView mSecondTv;

    /**
     * The field name differs from the id noticeGrayScaleColorTv.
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

    @BindView(R.id.leftSmallCircle)
    ImageView mLeftSmallCircleView;

    @BindView(R.id.rightSmallCircle)
    ImageView mRightSmallCircleView;

    @BindView(R.id.midCircle)
    ImageView mMidCircleView;

    @BindView(R.id.midSecondCircle)
    ImageView mMidSecondCircle;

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

    @BindView(R.id.handIv)
    ImageView mHandIv;

    @BindView(R.id.handAccentIv)
    ImageView mHandAccentIv;

    @BindView(R.id.handOldStyleIv)
    ImageView mHandOldStyleIv;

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

    @BindView(R.id.batteryOverlapCircle)
    ImageView mBatteryOverlapCircle;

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

    /**
     * Bound to unlockPremiumButton. The field type is AppCompatButton, so the layout must declare
     * a view of that type or a subclass.
     */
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
     * MaterialEditText rather than a plain EditText; the layout view must be that type for binding
     * to succeed.
     */
    @BindView(R.id.hexColorEdt)
    MaterialEditText mHexColorEdt;

    @BindView(R.id.iconColorDarkRb)
    RadioButton mIconColorDarkRb;

    @BindView(R.id.iconColorLightRb)
    RadioButton mIconColorLightRb;

    @BindView(R.id.focusThiefView)
    View mFocusThiefView;

    /**
     * Time position is set separately for normal and ambient mode. The top and center buttons of
     * each mode form their own pair.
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
     * The five "Lb" slots pair each image view with the spinner of the same position (leftTop,
     * rightTop, middleTop, leftBottom, rightBottom), declared below in the same order.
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
}
