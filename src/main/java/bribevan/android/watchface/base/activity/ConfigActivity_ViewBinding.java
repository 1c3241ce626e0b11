/*
 * Binds the configuration screen's layout views into fields of a ConfigActivity and routes clicks
 * on selected views to that activity's onClick method. The constructor first lets the parent
 * binding handle its own views, then looks up each required view by resource id, casts it to the
 * field's type and stores it on the activity. Twenty-three required clickable views and eleven
 * optional ones get debounced click listeners, and the exact View objects are kept in private
 * fields so they can be detached later. unbind reverses this: it nulls the activity's view fields,
 * removes the listeners and then delegates to the parent's unbind. Binding must happen after the
 * layout is inflated, and unbind may run only once per binding.
 */
package bribevan.android.watchface.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;
import com.rengwuxian.materialedittext.MaterialEditText;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.ColorPickerLinearLayout;

/**
 * Extends the parent binding so that the parent's views are bound before this class's views and
 * released after them. The parent constructor runs before any lookup here, and the parent's unbind
 * runs only at the end of unbind below.
 */
public class ConfigActivity_ViewBinding extends BaseAppFeaturesActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs. A null value marks the binding as already cleared,
   * and unbind checks it before doing anything else. The click listeners do not read this field;
   * they capture the constructor parameter instead.
   */
  private ConfigActivity target;

  /**
   * Keeps the exact view that received a click listener so unbind can remove that listener without
   * a second lookup. The same object is also stored, cast to ImageView, in the activity's
   * mTheme1Icon field.
   */
  private View theme1IconClickView;

  private View theme2IconClickView;

  private View theme3IconClickView;

  private View theme4IconClickView;

  private View theme5IconClickView;

  private View theme6IconClickView;

  private View theme7IconClickView;

  private View theme8IconClickView;

  private View theme9IconClickView;

  private View theme10IconClickView;

  private View theme11IconClickView;

  private View theme12IconClickView;

  /**
   * Refers to the same view that is cast to AppCompatButton and stored as mPremiumContentButton.
   * It is tracked here only so that its click listener can be removed during unbind.
   */
  private View unlockPremiumButtonClickView;

  private View theme13IconClickView;

  private View theme14IconClickView;

  private View theme15IconClickView;

  private View theme16IconClickView;

  /**
   * Declared before the theme 17 field, and bound and released in the same order. Each theme
   * binding is independent of the others, so this order has no effect on the result.
   */
  private View theme18IconClickView;

  private View theme17IconClickView;

  private View theme19IconClickView;

  private View theme20IconClickView;

  /**
   * Tracks the full-hour test button, a required view cast to a plain Button. unbind dereferences
   * this field without a null check, which works because the constructor always assigns it when it
   * completes.
   */
  private View fullHourTestBtnClickView;

  private View lostConnTestBtnClickView;

  /**
   * This field and the ten after it are for optional views found with findViewById. When the
   * inflated layout lacks the id, the field stays null, no listener is attached, and unbind skips
   * it.
   */
  private View reconnectButtonClickView;

  private View moreAppBtnClickView;

  private View logoLayoutClickView;

  private View rateAppBtnClickView;

  private View openChangeLogBtnClickView;

  private View sendLogBtnClickView;

  private View translationMoreInfoBtnClickView;

  private View savePresetButtonClickView;

  private View resetPresetButtonClickView;

  private View restorePurchaseBtnClickView;

  private View donateBtnClickView;

  /**
   * Binds against the activity's own window. This constructor is for use once the activity's
   * content view is in place; if it runs before that, the required lookups in the two-argument
   * constructor find nothing and throw.
   */
  public ConfigActivity_ViewBinding(ConfigActivity target) {
    // The decor view is the root of the whole window hierarchy, so any id inside the content view
    // can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds views found under source into target's fields. The parameter is final because each
   * anonymous click listener below captures it. Each required view must exist under source with a
   * compatible type, or construction fails with an IllegalStateException that names the field.
   */
  public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
    // The parent binds its own fields first. If it throws, none of the assignments below run.
    super(target, source);

    // Stored only for unbind, which uses it both to reach the activity's fields and to detect a
    // second unbind call.
    this.target = target;

    // Reused scratch reference for views that need both a typed field and a listener. It is
    // overwritten by each such lookup, so the value is copied into a dedicated click-view field
    // before the next reuse.
    View view;
    // findRequiredViewAsType looks the id up under source and casts the result to the given class.
    // It throws IllegalStateException if the view is absent or has the wrong type. The quoted
    // "field 'mNotConnectedContainer'" text is used only in that exception message.
    target.mNotConnectedContainer = Utils.findRequiredViewAsType(source, R.id.notConnectedContainer, "field 'mNotConnectedContainer'", LinearLayout.class);
    target.mConnectedContainer = Utils.findRequiredViewAsType(source, R.id.connectedContainer, "field 'mConnectedContainer'", LinearLayout.class);
    // The field names do not have to match the ids. For example, mCelsiusRb is bound to
    // celsiusRadioButton two lines below, so always check the id argument rather than the field
    // name.
    target.mLauncherType32Rb = Utils.findRequiredViewAsType(source, R.id.launcherType32Rb, "field 'mLauncherType32Rb'", RadioButton.class);
    target.mLauncherType22Rb = Utils.findRequiredViewAsType(source, R.id.launcherType22Rb, "field 'mLauncherType22Rb'", RadioButton.class);
    target.mNumbersHourRb = Utils.findRequiredViewAsType(source, R.id.numbersHourRb, "field 'mNumbersHourRb'", RadioButton.class);
    target.mNumbersMinuteRb = Utils.findRequiredViewAsType(source, R.id.numbersMinuteRb, "field 'mNumbersMinuteRb'", RadioButton.class);
    target.mNumbersPureRb = Utils.findRequiredViewAsType(source, R.id.numbersPureRb, "field 'mNumbersPureRb'", RadioButton.class);
    target.mCelsiusRb = Utils.findRequiredViewAsType(source, R.id.celsiusRadioButton, "field 'mCelsiusRb'", RadioButton.class);
    target.mFahrenheitRb = Utils.findRequiredViewAsType(source, R.id.fahrenheitRadioButton, "field 'mFahrenheitRb'", RadioButton.class);
    target.mMetricRb = Utils.findRequiredViewAsType(source, R.id.metricRadioButton, "field 'mMetricRb'", RadioButton.class);
    target.mImperialRb = Utils.findRequiredViewAsType(source, R.id.imperialRadioButton, "field 'mImperialRb'", RadioButton.class);
    // Stored as a plain ImageView. This view gets no listener, unlike the theme icons that follow.
    target.mPreviewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'mPreviewImage'", ImageView.class);
    // Clickable views are bound in four steps. First the raw view is found, so a missing id throws
    // here. Next it is cast for the typed field, and a wrong type throws at that point. Then the
    // raw reference is kept for unbind. Finally a listener is attached.
    view = Utils.findRequiredView(source, R.id.theme1Icon, "field 'mTheme1Icon'");
    // castView returns the same object that findRequiredView found. It only adds the type check,
    // so mTheme1Icon and theme1IconClickView refer to one view.
    target.mTheme1Icon = Utils.castView(view, R.id.theme1Icon, "field 'mTheme1Icon'", ImageView.class);
    // Without this copy, unbind would have no reference left for removing the listener, because
    // view is reused by the next lookup.
    theme1IconClickView = view;
    // DebouncingOnClickListener accepts a click only when no other click has been accepted
    // recently. It shares one flag across all such listeners and re-enables it through a posted
    // runnable, so a rapid double tap, even across two bound views, reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each listener in this constructor forwards to the same target.onClick, so the activity
        // has to tell the clicked views apart itself, for example by the view passed in.
        target.onClick(clicked);
      }
    });
    // Theme icons 2 through 12 repeat the four-step pattern used for theme 1, each with its own
    // click-view field.
    view = Utils.findRequiredView(source, R.id.theme2Icon, "field 'mTheme2Icon'");
    target.mTheme2Icon = Utils.castView(view, R.id.theme2Icon, "field 'mTheme2Icon'", ImageView.class);
    theme2IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme3Icon, "field 'mTheme3Icon'");
    target.mTheme3Icon = Utils.castView(view, R.id.theme3Icon, "field 'mTheme3Icon'", ImageView.class);
    theme3IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme4Icon, "field 'mTheme4Icon'");
    target.mTheme4Icon = Utils.castView(view, R.id.theme4Icon, "field 'mTheme4Icon'", ImageView.class);
    theme4IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme5Icon, "field 'mTheme5Icon'");
    target.mTheme5Icon = Utils.castView(view, R.id.theme5Icon, "field 'mTheme5Icon'", ImageView.class);
    theme5IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme6Icon, "field 'mTheme6Icon'");
    target.mTheme6Icon = Utils.castView(view, R.id.theme6Icon, "field 'mTheme6Icon'", ImageView.class);
    theme6IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme7Icon, "field 'mTheme7Icon'");
    target.mTheme7Icon = Utils.castView(view, R.id.theme7Icon, "field 'mTheme7Icon'", ImageView.class);
    theme7IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme8Icon, "field 'mTheme8Icon'");
    target.mTheme8Icon = Utils.castView(view, R.id.theme8Icon, "field 'mTheme8Icon'", ImageView.class);
    theme8IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme9Icon, "field 'mTheme9Icon'");
    target.mTheme9Icon = Utils.castView(view, R.id.theme9Icon, "field 'mTheme9Icon'", ImageView.class);
    theme9IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme10Icon, "field 'mTheme10Icon'");
    target.mTheme10Icon = Utils.castView(view, R.id.theme10Icon, "field 'mTheme10Icon'", ImageView.class);
    theme10IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme11Icon, "field 'mTheme11Icon'");
    target.mTheme11Icon = Utils.castView(view, R.id.theme11Icon, "field 'mTheme11Icon'", ImageView.class);
    theme11IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme12Icon, "field 'mTheme12Icon'");
    target.mTheme12Icon = Utils.castView(view, R.id.theme12Icon, "field 'mTheme12Icon'", ImageView.class);
    theme12IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The text views from here on are stored without listeners. They are required, so removing one
    // from the layout makes binding throw.
    target.mDayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'mDayTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'mTimeTv'", TextView.class);
    target.mSecondTv = Utils.findRequiredViewAsType(source, R.id.secondTv, "field 'mSecondTv'", TextView.class);
    target.mAmPmTv = Utils.findRequiredViewAsType(source, R.id.amPmTv, "field 'mAmPmTv'", TextView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'mVersionTv'", TextView.class);
    // Spinners are only stored here. Any selection listeners they need must be attached by the
    // activity, because none is set in this constructor.
    target.mIntervalSpinner = Utils.findRequiredViewAsType(source, R.id.intervalSpinner, "field 'mIntervalSpinner'", Spinner.class);
    target.mTimeTextSizeSpinner = Utils.findRequiredViewAsType(source, R.id.timeTextSizeSpinner, "field 'mTimeTextSizeSpinner'", Spinner.class);
    target.mScreenTimeSpinner = Utils.findRequiredViewAsType(source, R.id.screenTimeSpinner, "field 'mScreenTimeSpinner'", Spinner.class);
    target.mConnectedToTv = Utils.findRequiredViewAsType(source, R.id.connectedToTv, "field 'mConnectedToTv'", TextView.class);
    // The id screenTimeAlert is stored as mScreenTimeAlertTv, and weatherIntervalAlert on the next
    // line as mWeatherIntervalAlertTv. The field names add a "Tv" suffix that the ids lack.
    target.mScreenTimeAlertTv = Utils.findRequiredViewAsType(source, R.id.screenTimeAlert, "field 'mScreenTimeAlertTv'", TextView.class);
    target.mWeatherIntervalAlertTv = Utils.findRequiredViewAsType(source, R.id.weatherIntervalAlert, "field 'mWeatherIntervalAlertTv'", TextView.class);
    // The indicator switches for left, middle and right are plain Switch fields. No checked-change
    // listener is attached here.
    target.mShowLeftIndicatorSwitch = Utils.findRequiredViewAsType(source, R.id.showLeftIndicatorSwitch, "field 'mShowLeftIndicatorSwitch'", Switch.class);
    target.mShowMidIndicatorSwitch = Utils.findRequiredViewAsType(source, R.id.showMidIndicatorSwitch, "field 'mShowMidIndicatorSwitch'", Switch.class);
    target.mShowRightIndicatorSwitch = Utils.findRequiredViewAsType(source, R.id.showRightIndicatorSwitch, "field 'mShowRightIndicatorSwitch'", Switch.class);
    target.mShowTouchFeedbackSwitch = Utils.findRequiredViewAsType(source, R.id.showTouchFeedbackSwitch, "field 'mShowTouchFeedbackSwitch'", Switch.class);
    target.mSmoothSecondSwitch = Utils.findRequiredViewAsType(source, R.id.smoothSecondSwitch, "field 'mSmoothSecondSwitch'", Switch.class);
    // These ids carry a "Fake" suffix while the fields do not. previewFake goes to
    // mPreviewFakeImageView, numbersFake to mNumbersImageView, and markersFake to
    // mMarkersImageView.
    target.mPreviewFakeImageView = Utils.findRequiredViewAsType(source, R.id.previewFake, "field 'mPreviewFakeImageView'", ImageView.class);
    target.mNumbersImageView = Utils.findRequiredViewAsType(source, R.id.numbersFake, "field 'mNumbersImageView'", ImageView.class);
    target.mMarkersImageView = Utils.findRequiredViewAsType(source, R.id.markersFake, "field 'mMarkersImageView'", ImageView.class);
    target.mShowGrayScaleColorBgSwitch = Utils.findRequiredViewAsType(source, R.id.showGrayScaleColorBgSwitch, "field 'mShowGrayScaleColorBgSwitch'", Switch.class);
    // The id noticeGrayScaleColorTv is stored in mGrayScaleAlerttTv. The field name is used
    // exactly as the activity declares it.
    target.mGrayScaleAlerttTv = Utils.findRequiredViewAsType(source, R.id.noticeGrayScaleColorTv, "field 'mGrayScaleAlerttTv'", TextView.class);
    // The circle image views are looked up by ids that drop the "View" suffix of some field names.
    // For example, batteryCircle is stored as mBatteryCircleView.
    target.mBatteryOverlapCircle = Utils.findRequiredViewAsType(source, R.id.batteryOverlapCircle, "field 'mBatteryOverlapCircle'", ImageView.class);
    target.mFitOverlapCircle = Utils.findRequiredViewAsType(source, R.id.fitOverlapCircle, "field 'mFitOverlapCircle'", ImageView.class);
    target.mWeatherOverlapCircle = Utils.findRequiredViewAsType(source, R.id.weatherOverlapCircle, "field 'mWeatherOverlapCircle'", ImageView.class);
    target.mBatteryCircleView = Utils.findRequiredViewAsType(source, R.id.batteryCircle, "field 'mBatteryCircleView'", ImageView.class);
    target.mFitCircleView = Utils.findRequiredViewAsType(source, R.id.fitCircle, "field 'mFitCircleView'", ImageView.class);
    target.mWeatherCircleView = Utils.findRequiredViewAsType(source, R.id.weatherCircle, "field 'mWeatherCircleView'", ImageView.class);
    target.mLeftSmallCircleView = Utils.findRequiredViewAsType(source, R.id.leftSmallCircle, "field 'mLeftSmallCircleView'", ImageView.class);
    target.mCenterSmallCircleView = Utils.findRequiredViewAsType(source, R.id.centerSmallCircle, "field 'mCenterSmallCircleView'", ImageView.class);
    target.mRightSmallCircleView = Utils.findRequiredViewAsType(source, R.id.rightSmallCircle, "field 'mRightSmallCircleView'", ImageView.class);
    target.mMidCircleView = Utils.findRequiredViewAsType(source, R.id.midCircle, "field 'mMidCircleView'", ImageView.class);
    target.mPremiumContentTv = Utils.findRequiredViewAsType(source, R.id.premiumContentTv, "field 'mPremiumContentTv'", TextView.class);
    // The unlock button is the only clickable view cast to AppCompatButton. A layout entry that is
    // a plain Button would fail the cast, because AppCompatButton is a subclass of Button.
    view = Utils.findRequiredView(source, R.id.unlockPremiumButton, "field 'mPremiumContentButton'");
    target.mPremiumContentButton = Utils.castView(view, R.id.unlockPremiumButton, "field 'mPremiumContentButton'", AppCompatButton.class);
    unlockPremiumButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Both the ids and the fields are spelled "Shorcut" here. Renaming one of them without the
    // other breaks the lookup or the assignment.
    target.mShorcutSpinner1 = Utils.findRequiredViewAsType(source, R.id.shorcutSpinner1, "field 'mShorcutSpinner1'", Spinner.class);
    target.mShorcutSpinner2 = Utils.findRequiredViewAsType(source, R.id.shorcutSpinner2, "field 'mShorcutSpinner2'", Spinner.class);
    // leftSmallIv is stored as mShortcut1ImageView and rightSmallIv as mShortcut2ImageView. The
    // left and right ids map to the shortcut numbers 1 and 2.
    target.mShortcut1ImageView = Utils.findRequiredViewAsType(source, R.id.leftSmallIv, "field 'mShortcut1ImageView'", ImageView.class);
    target.mShortcut2ImageView = Utils.findRequiredViewAsType(source, R.id.rightSmallIv, "field 'mShortcut2ImageView'", ImageView.class);
    target.mCenterSmallIv = Utils.findRequiredViewAsType(source, R.id.centerSmallIv, "field 'mCenterSmallIv'", ImageView.class);
    target.mPremiumContentLayout = Utils.findRequiredViewAsType(source, R.id.premiumContentLayout, "field 'mPremiumContentLayout'", LinearLayout.class);
    // The weatherUpdateInvervalLayout id and the field are spelled alike, so the name matches the
    // layout entry.
    target.mWeatherUpdateInvervalLayout = Utils.findRequiredViewAsType(source, R.id.weatherUpdateInvervalLayout, "field 'mWeatherUpdateInvervalLayout'", RelativeLayout.class);
    target.mLeftIndicatorIv = Utils.findRequiredViewAsType(source, R.id.leftIndicatorIv, "field 'mLeftIndicatorIv'", ImageView.class);
    target.mRightIndicatorIv = Utils.findRequiredViewAsType(source, R.id.rightIndicatorIv, "field 'mRightIndicatorIv'", ImageView.class);
    target.mMidIndicatorIv = Utils.findRequiredViewAsType(source, R.id.midIndicatorIv, "field 'mMidIndicatorIv'", ImageView.class);
    target.mEnableHandsShadowSwitch = Utils.findRequiredViewAsType(source, R.id.enableHandsShadowSwitch, "field 'mEnableHandsShadowSwitch'", Switch.class);
    target.mShowDigitalTimeSwitch = Utils.findRequiredViewAsType(source, R.id.showDigitalTimeSwitch, "field 'mShowDigitalTimeSwitch'", Switch.class);
    // The radio buttons for hand colour are bound individually. Their grouping into one choice is
    // not set up here.
    target.mHandBlackRb = Utils.findRequiredViewAsType(source, R.id.handBlackRb, "field 'mHandBlackRb'", RadioButton.class);
    target.mHandWhiteRb = Utils.findRequiredViewAsType(source, R.id.handWhiteRb, "field 'mHandWhiteRb'", RadioButton.class);
    target.mHandAccentRb = Utils.findRequiredViewAsType(source, R.id.handAccentRb, "field 'mHandAccentRb'", RadioButton.class);
    target.mHandIv = Utils.findRequiredViewAsType(source, R.id.handIv, "field 'mHandIv'", ImageView.class);
    target.mHandAccentIv = Utils.findRequiredViewAsType(source, R.id.handAccentIv, "field 'mHandAccentIv'", ImageView.class);
    target.mHandOldStyleIv = Utils.findRequiredViewAsType(source, R.id.handOldStyleIv, "field 'mHandOldStyleIv'", ImageView.class);
    target.mHandStyle1Rb = Utils.findRequiredViewAsType(source, R.id.handStyle1Rb, "field 'mHandStyle1Rb'", RadioButton.class);
    target.mHandStyle2Rb = Utils.findRequiredViewAsType(source, R.id.handStyle2Rb, "field 'mHandStyle2Rb'", RadioButton.class);
    target.mIndicatorAccentRb = Utils.findRequiredViewAsType(source, R.id.indicatorAccentRb, "field 'mIndicatorAccentRb'", RadioButton.class);
    target.mIndicatorWhiteRb = Utils.findRequiredViewAsType(source, R.id.indicatorWhiteRb, "field 'mIndicatorWhiteRb'", RadioButton.class);
    target.mHand2StyleLayout = Utils.findRequiredViewAsType(source, R.id.hand2StyleLayout, "field 'mHand2StyleLayout'", RelativeLayout.class);
    target.mNumbersWhiteRb = Utils.findRequiredViewAsType(source, R.id.numbersWhiteRb, "field 'mNumbersWhiteRb'", RadioButton.class);
    target.mNumbersBlackRb = Utils.findRequiredViewAsType(source, R.id.numbersBlackRb, "field 'mNumbersBlackRb'", RadioButton.class);
    target.mMarkerBlackRb = Utils.findRequiredViewAsType(source, R.id.markerBlackRb, "field 'mMarkerBlackRb'", RadioButton.class);
    target.mMarkerWhiteRb = Utils.findRequiredViewAsType(source, R.id.markerWhiteRb, "field 'mMarkerWhiteRb'", RadioButton.class);
    // The ids qaSpinner1 to qaSpinner4 map one-to-one onto mQaShortcutSpinner1 to
    // mQaShortcutSpinner4. Compare the later ids 5 to 12, which use L and R field names.
    target.mQaShortcutSpinner1 = Utils.findRequiredViewAsType(source, R.id.qaSpinner1, "field 'mQaShortcutSpinner1'", Spinner.class);
    target.mQaShortcutSpinner2 = Utils.findRequiredViewAsType(source, R.id.qaSpinner2, "field 'mQaShortcutSpinner2'", Spinner.class);
    target.mQaShortcutSpinner3 = Utils.findRequiredViewAsType(source, R.id.qaSpinner3, "field 'mQaShortcutSpinner3'", Spinner.class);
    target.mQaShortcutSpinner4 = Utils.findRequiredViewAsType(source, R.id.qaSpinner4, "field 'mQaShortcutSpinner4'", Spinner.class);
    // Themes 13 to 20 follow the same four-step pattern as themes 1 to 12. They are bound after
    // the other views and share the single onClick target.
    view = Utils.findRequiredView(source, R.id.theme13Icon, "field 'mTheme13Icon'");
    target.mTheme13Icon = Utils.castView(view, R.id.theme13Icon, "field 'mTheme13Icon'", ImageView.class);
    theme13IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme14Icon, "field 'mTheme14Icon'");
    target.mTheme14Icon = Utils.castView(view, R.id.theme14Icon, "field 'mTheme14Icon'", ImageView.class);
    theme14IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme15Icon, "field 'mTheme15Icon'");
    target.mTheme15Icon = Utils.castView(view, R.id.theme15Icon, "field 'mTheme15Icon'", ImageView.class);
    theme15IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme16Icon, "field 'mTheme16Icon'");
    target.mTheme16Icon = Utils.castView(view, R.id.theme16Icon, "field 'mTheme16Icon'", ImageView.class);
    theme16IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Theme 18 is bound just before theme 17. The two bindings do not depend on each other, so
    // swapping them would change nothing.
    view = Utils.findRequiredView(source, R.id.theme18Icon, "field 'mTheme18Icon'");
    target.mTheme18Icon = Utils.castView(view, R.id.theme18Icon, "field 'mTheme18Icon'", ImageView.class);
    theme18IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme17Icon, "field 'mTheme17Icon'");
    target.mTheme17Icon = Utils.castView(view, R.id.theme17Icon, "field 'mTheme17Icon'", ImageView.class);
    theme17IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme19Icon, "field 'mTheme19Icon'");
    target.mTheme19Icon = Utils.castView(view, R.id.theme19Icon, "field 'mTheme19Icon'", ImageView.class);
    theme19IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme20Icon, "field 'mTheme20Icon'");
    target.mTheme20Icon = Utils.castView(view, R.id.theme20Icon, "field 'mTheme20Icon'", ImageView.class);
    theme20IconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mShowDigitalDateSwitch = Utils.findRequiredViewAsType(source, R.id.showDigitalDateSwitch, "field 'mShowDigitalDateSwitch'", Switch.class);
    target.mSecondsBlackRb = Utils.findRequiredViewAsType(source, R.id.secondsBlackRb, "field 'mSecondsBlackRb'", RadioButton.class);
    target.mSecondsWhiteRb = Utils.findRequiredViewAsType(source, R.id.secondsWhiteRb, "field 'mSecondsWhiteRb'", RadioButton.class);
    // Bound with findRequiredView and no cast, so the field only needs to be a View. The layout
    // may use any view class for secondHandView.
    target.mSecondHandView = Utils.findRequiredView(source, R.id.secondHandView, "field 'mSecondHandView'");
    target.mShortcutSizeSpinner = Utils.findRequiredViewAsType(source, R.id.shortcutSizeSpinner, "field 'mShortcutSizeSpinner'", Spinner.class);
    target.mIndicatorSizeSpinner = Utils.findRequiredViewAsType(source, R.id.indicatorSizeSpinner, "field 'mIndicatorSizeSpinner'", Spinner.class);
    // The ids handOuterDKGrayRb, handOuterLTGrayRb and handOuterWhiteRb have no "2", but they are
    // stored in the mHand2Outer fields. The next three lines use the hand1Outer ids for the
    // mHand1Outer fields.
    target.mHand2OuterDKGrayRb = Utils.findRequiredViewAsType(source, R.id.handOuterDKGrayRb, "field 'mHand2OuterDKGrayRb'", RadioButton.class);
    target.mHand2OuterLTGrayRb = Utils.findRequiredViewAsType(source, R.id.handOuterLTGrayRb, "field 'mHand2OuterLTGrayRb'", RadioButton.class);
    target.mHand2OuterWhiteRb = Utils.findRequiredViewAsType(source, R.id.handOuterWhiteRb, "field 'mHand2OuterWhiteRb'", RadioButton.class);
    target.mHand1OuterDKGrayRb = Utils.findRequiredViewAsType(source, R.id.hand1OuterDKGrayRb, "field 'mHand1OuterDKGrayRb'", RadioButton.class);
    target.mHand1OuterLTGrayRb = Utils.findRequiredViewAsType(source, R.id.hand1OuterLTGrayRb, "field 'mHand1OuterLTGrayRb'", RadioButton.class);
    target.mHand1OuterWhiteRb = Utils.findRequiredViewAsType(source, R.id.hand1OuterWhiteRb, "field 'mHand1OuterWhiteRb'", RadioButton.class);
    target.mHand1ColorLayout = Utils.findRequiredViewAsType(source, R.id.hand1ColorLayout, "field 'mHand1ColorLayout'", RelativeLayout.class);
    target.mHand2OuterColorLayout = Utils.findRequiredViewAsType(source, R.id.hand2OuterColorLayout, "field 'mHand2OuterColorLayout'", RelativeLayout.class);
    target.mShowWatchHandsSwitch = Utils.findRequiredViewAsType(source, R.id.showWatchHandsSwitch, "field 'mShowWatchHandsSwitch'", Switch.class);
    target.mTimeCenterRb = Utils.findRequiredViewAsType(source, R.id.timeCenterRb, "field 'mTimeCenterRb'", RadioButton.class);
    target.mTimeTopRb = Utils.findRequiredViewAsType(source, R.id.timeTopRb, "field 'mTimeTopRb'", RadioButton.class);
    // The id secondHandLayout is stored in the field mScondHandLayout. The field name is used
    // exactly as the activity declares it.
    target.mScondHandLayout = Utils.findRequiredViewAsType(source, R.id.secondHandLayout, "field 'mScondHandLayout'", RelativeLayout.class);
    target.mHandStyleLayout = Utils.findRequiredViewAsType(source, R.id.handStyleLayout, "field 'mHandStyleLayout'", RelativeLayout.class);
    // The ambient-mode switches are stored alongside the regular ones. Each is a separate required
    // view, even where the corresponding non-ambient switch is already bound above.
    target.mShowWatchHandsAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showWatchHandsAmbientSwitch, "field 'mShowWatchHandsAmbientSwitch'", Switch.class);
    target.mShowDigitalTimeAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showDigitalTimeAmbientSwitch, "field 'mShowDigitalTimeAmbientSwitch'", Switch.class);
    target.mShowDigitalDateAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showDigitalDateAmbientSwitch, "field 'mShowDigitalDateAmbientSwitch'", Switch.class);
    target.mShowLeftIndicatorAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showLeftIndicatorAmbientSwitch, "field 'mShowLeftIndicatorAmbientSwitch'", Switch.class);
    target.mShowRightIndicatorAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showRightIndicatorAmbientSwitch, "field 'mShowRightIndicatorAmbientSwitch'", Switch.class);
    target.mShowMidIndicatorAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showMidIndicatorAmbientSwitch, "field 'mShowMidIndicatorAmbientSwitch'", Switch.class);
    target.mShowShortcutsAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showShortcutsAmbientSwitch, "field 'mShowShortcutsAmbientSwitch'", Switch.class);
    target.mIconColorLightRb = Utils.findRequiredViewAsType(source, R.id.iconColorLightRb, "field 'mIconColorLightRb'", RadioButton.class);
    target.mIconColorDarkRb = Utils.findRequiredViewAsType(source, R.id.iconColorDarkRb, "field 'mIconColorDarkRb'", RadioButton.class);
    target.mTimeTopAmbientRb = Utils.findRequiredViewAsType(source, R.id.timeTopAmbientRb, "field 'mTimeTopAmbientRb'", RadioButton.class);
    target.mTimeCenterAmbientRb = Utils.findRequiredViewAsType(source, R.id.timeCenterAmbientRb, "field 'mTimeCenterAmbientRb'", RadioButton.class);
    // The time text size spinner for ambient mode is a separate required view from
    // mTimeTextSizeSpinner, which is bound earlier.
    target.mTimeTextSizeAmbientSpinner = Utils.findRequiredViewAsType(source, R.id.timeTextSizeAmbientSpinner, "field 'mTimeTextSizeAmbientSpinner'", Spinner.class);
    target.mBlinkSlowRb = Utils.findRequiredViewAsType(source, R.id.blinkSlowRb, "field 'mBlinkSlowRb'", RadioButton.class);
    target.mBlinkNormalRb = Utils.findRequiredViewAsType(source, R.id.blinkNormalRb, "field 'mBlinkNormalRb'", RadioButton.class);
    target.mBlinkFastRb = Utils.findRequiredViewAsType(source, R.id.blinkFastRb, "field 'mBlinkFastRb'", RadioButton.class);
    target.mMarkerStyle1Rb = Utils.findRequiredViewAsType(source, R.id.markerStyle1Rb, "field 'mMarkerStyle1Rb'", RadioButton.class);
    target.mMarkerStyle2Rb = Utils.findRequiredViewAsType(source, R.id.markerStyle2Rb, "field 'mMarkerStyle2Rb'", RadioButton.class);
    target.mBolderFontSwitch = Utils.findRequiredViewAsType(source, R.id.bolderFontSwitch, "field 'mBolderFontSwitch'", Switch.class);
    target.mDarkBgColorAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.darkBgColorAmbientSwitch, "field 'mDarkBgColorAmbientSwitch'", Switch.class);
    target.mDarkBgColorAmbientIndicatorSwitch = Utils.findRequiredViewAsType(source, R.id.darkBgColorAmbientIndicatorSwitch, "field 'mDarkBgColorAmbientIndicatorSwitch'", Switch.class);
    target.mShowNumbersAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showNumbersAmbientSwitch, "field 'mShowNumbersAmbientSwitch'", Switch.class);
    target.mShowMarkersAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showMarkersAmbientSwitch, "field 'mShowMarkersAmbientSwitch'", Switch.class);
    // The timezoneSpinner id is stored in mTimeZoneSpinner, which differs in capitalisation. The
    // timezone fields that follow keep the id spelling.
    target.mTimeZoneSpinner = Utils.findRequiredViewAsType(source, R.id.timezoneSpinner, "field 'mTimeZoneSpinner'", Spinner.class);
    target.mTimezoneEnableForDigitalTimeSwitch = Utils.findRequiredViewAsType(source, R.id.timezoneEnableForDigitalTimeSwitch, "field 'mTimezoneEnableForDigitalTimeSwitch'", Switch.class);
    target.mTimezoneShowLabelSwitch = Utils.findRequiredViewAsType(source, R.id.timezoneShowLabelSwitch, "field 'mTimezoneShowLabelSwitch'", Switch.class);
    // mTimezoneLabelEdt is a plain EditText. The hex colour field further down instead requires
    // the MaterialEditText class.
    target.mTimezoneLabelEdt = Utils.findRequiredViewAsType(source, R.id.timezoneLabelEdt, "field 'mTimezoneLabelEdt'", EditText.class);
    target.mShowTimezoneLabelLayout = Utils.findRequiredViewAsType(source, R.id.showTimezoneLabelLayout, "field 'mShowTimezoneLabelLayout'", LinearLayout.class);
    target.mShowTimezoneLayout = Utils.findRequiredViewAsType(source, R.id.showTimezoneLayout, "field 'mShowTimezoneLayout'", LinearLayout.class);
    target.mTimezoneIgnoreDstSwitch = Utils.findRequiredViewAsType(source, R.id.timezoneIgnoreDstSwitch, "field 'mTimezoneIgnoreDstSwitch'", Switch.class);
    target.mTimezoneEditLabelLayout = Utils.findRequiredViewAsType(source, R.id.timezoneEditLabelLayout, "field 'mTimezoneEditLabelLayout'", RelativeLayout.class);
    target.mTimezoneEditLabelSwitch = Utils.findRequiredViewAsType(source, R.id.timezoneEditLabelSwitch, "field 'mTimezoneEditLabelSwitch'", Switch.class);
    target.mTimezoneTv = Utils.findRequiredViewAsType(source, R.id.timezoneTv, "field 'mTimezoneTv'", TextView.class);
    // Eight spinners map shifted ids onto side-named fields. qaSpinner5 to qaSpinner8 go to L1 to
    // L4, and qaSpinner9 to qaSpinner12 go to R1 to R4. For example, qaSpinner10 is stored as
    // mQaShortcutSpinnerR2, since 10 minus 8 is 2.
    target.mQaShortcutSpinnerL1 = Utils.findRequiredViewAsType(source, R.id.qaSpinner5, "field 'mQaShortcutSpinnerL1'", Spinner.class);
    target.mQaShortcutSpinnerL2 = Utils.findRequiredViewAsType(source, R.id.qaSpinner6, "field 'mQaShortcutSpinnerL2'", Spinner.class);
    target.mQaShortcutSpinnerL3 = Utils.findRequiredViewAsType(source, R.id.qaSpinner7, "field 'mQaShortcutSpinnerL3'", Spinner.class);
    target.mQaShortcutSpinnerL4 = Utils.findRequiredViewAsType(source, R.id.qaSpinner8, "field 'mQaShortcutSpinnerL4'", Spinner.class);
    target.mQaShortcutSpinnerR1 = Utils.findRequiredViewAsType(source, R.id.qaSpinner9, "field 'mQaShortcutSpinnerR1'", Spinner.class);
    target.mQaShortcutSpinnerR2 = Utils.findRequiredViewAsType(source, R.id.qaSpinner10, "field 'mQaShortcutSpinnerR2'", Spinner.class);
    target.mQaShortcutSpinnerR3 = Utils.findRequiredViewAsType(source, R.id.qaSpinner11, "field 'mQaShortcutSpinnerR3'", Spinner.class);
    target.mQaShortcutSpinnerR4 = Utils.findRequiredViewAsType(source, R.id.qaSpinner12, "field 'mQaShortcutSpinnerR4'", Spinner.class);
    // The enable switches for the right and left sides are bound before their layouts, but the
    // order of these independent lookups does not matter.
    target.mEnableQaRightSwitch = Utils.findRequiredViewAsType(source, R.id.enableQaRightSwitch, "field 'mEnableQaRightSwitch'", Switch.class);
    target.mEnableQaLeftSwitch = Utils.findRequiredViewAsType(source, R.id.enableQaLeftSwitch, "field 'mEnableQaLeftSwitch'", Switch.class);
    target.mRightQaLayout = Utils.findRequiredViewAsType(source, R.id.rightQaLayout, "field 'mRightQaLayout'", LinearLayout.class);
    target.mLeftQaLayout = Utils.findRequiredViewAsType(source, R.id.leftQaLayout, "field 'mLeftQaLayout'", LinearLayout.class);
    target.mRightQaIconLayout = Utils.findRequiredViewAsType(source, R.id.rightQaIconLayout, "field 'mRightQaIconLayout'", RelativeLayout.class);
    target.mLeftQaIconLayout = Utils.findRequiredViewAsType(source, R.id.leftQaIconLayout, "field 'mLeftQaIconLayout'", RelativeLayout.class);
    // These image views are the placeholders and circles of the quick-access icons on each side.
    // Each one is a separate required lookup.
    target.mLeftQaSmallCircle = Utils.findRequiredViewAsType(source, R.id.leftQaSmallCircle, "field 'mLeftQaSmallCircle'", ImageView.class);
    target.mLeftQaPlaceholderNormal = Utils.findRequiredViewAsType(source, R.id.leftQaPlaceholderNormal, "field 'mLeftQaPlaceholderNormal'", ImageView.class);
    target.mRightQaSmallCircle = Utils.findRequiredViewAsType(source, R.id.rightQaSmallCircle, "field 'mRightQaSmallCircle'", ImageView.class);
    target.mRightQaPlaceholderNormal = Utils.findRequiredViewAsType(source, R.id.rightQaPlaceholderNormal, "field 'mRightQaPlaceholderNormal'", ImageView.class);
    target.mLeftQaIconIv = Utils.findRequiredViewAsType(source, R.id.leftQaIconIv, "field 'mLeftQaIconIv'", ImageView.class);
    target.mRightQaIconIv = Utils.findRequiredViewAsType(source, R.id.rightQaIconIv, "field 'mRightQaIconIv'", ImageView.class);
    // The date format and language spinners are stored without listeners, like the other spinners
    // here.
    target.mDateFormatSpinner = Utils.findRequiredViewAsType(source, R.id.dateFormatSpinner, "field 'mDateFormatSpinner'", Spinner.class);
    target.mLanguageSpinner = Utils.findRequiredViewAsType(source, R.id.languageSpinner, "field 'mLanguageSpinner'", Spinner.class);
    target.mLanguageEnableTranslationSwitch = Utils.findRequiredViewAsType(source, R.id.languageEnableTranslationSwitch, "field 'mLanguageEnableTranslationSwitch'", Switch.class);
    target.mTranslationLayout = Utils.findRequiredViewAsType(source, R.id.translationLayout, "field 'mTranslationLayout'", RelativeLayout.class);
    target.mLanguageSupportedTv = Utils.findRequiredViewAsType(source, R.id.languageSupportedTv, "field 'mLanguageSupportedTv'", TextView.class);
    target.mMarkerStyle3Rb = Utils.findRequiredViewAsType(source, R.id.markerStyle3Rb, "field 'mMarkerStyle3Rb'", RadioButton.class);
    target.mMarkerStyle4Rb = Utils.findRequiredViewAsType(source, R.id.markerStyle4Rb, "field 'mMarkerStyle4Rb'", RadioButton.class);
    target.mMarkerStyle5Rb = Utils.findRequiredViewAsType(source, R.id.markerStyle5Rb, "field 'mMarkerStyle5Rb'", RadioButton.class);
    // The ad_view id is cast to the Google Mobile Ads AdView class. A layout that uses another
    // class for this id fails the cast.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", AdView.class);
    // The activity can use the stored ScrollView to scroll the settings programmatically. It is
    // bound like any other required view.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mPresetParentLayout = Utils.findRequiredViewAsType(source, R.id.presetParentLayout, "field 'mPresetParentLayout'", LinearLayout.class);
    target.mShowSecondsHandSwitch = Utils.findRequiredViewAsType(source, R.id.showSecondsHandSwitch, "field 'mShowSecondsHandSwitch'", Switch.class);
    target.mMidSecondCircle = Utils.findRequiredViewAsType(source, R.id.midSecondCircle, "field 'mMidSecondCircle'", ImageView.class);
    target.mLeftIndicatorSpinner = Utils.findRequiredViewAsType(source, R.id.leftIndicatorSpinner, "field 'mLeftIndicatorSpinner'", Spinner.class);
    target.mMidIndicatorSpinner = Utils.findRequiredViewAsType(source, R.id.midIndicatorSpinner, "field 'mMidIndicatorSpinner'", Spinner.class);
    target.mRightIndicatorSpinner = Utils.findRequiredViewAsType(source, R.id.rightIndicatorSpinner, "field 'mRightIndicatorSpinner'", Spinner.class);
    // The five "Lb" spinners and the five "Lb" image views below them pair up by position: left
    // top, middle top, right top, left bottom and right bottom.
    target.mLeftTopLbSpinner = Utils.findRequiredViewAsType(source, R.id.leftTopLbSpinner, "field 'mLeftTopLbSpinner'", Spinner.class);
    target.mMiddleTopLbSpinner = Utils.findRequiredViewAsType(source, R.id.middleTopLbSpinner, "field 'mMiddleTopLbSpinner'", Spinner.class);
    target.mRightTopLbSpinner = Utils.findRequiredViewAsType(source, R.id.rightTopLbSpinner, "field 'mRightTopLbSpinner'", Spinner.class);
    target.mLeftBottomLbSpinner = Utils.findRequiredViewAsType(source, R.id.leftBottomLbSpinner, "field 'mLeftBottomLbSpinner'", Spinner.class);
    target.mRightBottomLbSpinner = Utils.findRequiredViewAsType(source, R.id.rightBottomLbSpinner, "field 'mRightBottomLbSpinner'", Spinner.class);
    target.mLeftTopLbIv = Utils.findRequiredViewAsType(source, R.id.leftTopLbIv, "field 'mLeftTopLbIv'", ImageView.class);
    target.mMiddleTopLbIv = Utils.findRequiredViewAsType(source, R.id.middleTopLbIv, "field 'mMiddleTopLbIv'", ImageView.class);
    target.mRightTopLbIv = Utils.findRequiredViewAsType(source, R.id.rightTopLbIv, "field 'mRightTopLbIv'", ImageView.class);
    target.mLeftBottomLbIv = Utils.findRequiredViewAsType(source, R.id.leftBottomLbIv, "field 'mLeftBottomLbIv'", ImageView.class);
    target.mRightBottomLbIv = Utils.findRequiredViewAsType(source, R.id.rightBottomLbIv, "field 'mRightBottomLbIv'", ImageView.class);
    // The snackbarPosition id must be a CoordinatorLayout. That type requirement is enforced here.
    target.mSnackBarPosition = Utils.findRequiredViewAsType(source, R.id.snackbarPosition, "field 'mSnackBarPosition'", CoordinatorLayout.class);
    // SVBar and ColorPicker come from the holocolorpicker library and are cast to those classes.
    // The picker is found under the id picker.
    target.mSVBar = Utils.findRequiredViewAsType(source, R.id.svbar, "field 'mSVBar'", SVBar.class);
    target.mColorPicker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'mColorPicker'", ColorPicker.class);
    // Casts to the project's own ColorPickerLinearLayout, so the colorPickerLayout entry in the
    // layout must be that class or a subclass of it.
    target.mColorPickerLayout = Utils.findRequiredViewAsType(source, R.id.colorPickerLayout, "field 'mColorPickerLayout'", ColorPickerLinearLayout.class);
    target.mWatchHandsAmbientContrastSwitch = Utils.findRequiredViewAsType(source, R.id.watchHandsAmbientContrastSwitch, "field 'mWatchHandsAmbientContrastSwitch'", Switch.class);
    target.mWatchHandsAmbientContrastLayout = Utils.findRequiredViewAsType(source, R.id.watchHandsAmbientContrastLayout, "field 'mWatchHandsAmbientContrastLayout'", LinearLayout.class);
    target.mRenderNoDataSwitch = Utils.findRequiredViewAsType(source, R.id.renderNoDataSwitch, "field 'mRenderNoDataSwitch'", Switch.class);
    target.mAppInfoUninstallSwitch = Utils.findRequiredViewAsType(source, R.id.appInfoUninstallSwitch, "field 'mAppInfoUninstallSwitch'", Switch.class);
    // The id enableFullHourSwitch is stored in mFullHourEnableSwitch, with the word order swapped.
    // The same happens for enableLostConnSwitch further down.
    target.mFullHourEnableSwitch = Utils.findRequiredViewAsType(source, R.id.enableFullHourSwitch, "field 'mFullHourEnableSwitch'", Switch.class);
    target.mFullHourVibrationSwitch = Utils.findRequiredViewAsType(source, R.id.fullHourVibrationSwitch, "field 'mFullHourVibrationSwitch'", Switch.class);
    target.mFullHourSoundSwitch = Utils.findRequiredViewAsType(source, R.id.fullHourSoundSwitch, "field 'mFullHourSoundSwitch'", Switch.class);
    // The full-hour test button is clickable. It is cast to a plain Button and forwards its clicks
    // to onClick like the theme icons.
    view = Utils.findRequiredView(source, R.id.fullHourTestBtn, "field 'mFullHourTestBtn'");
    target.mFullHourTestBtn = Utils.castView(view, R.id.fullHourTestBtn, "field 'mFullHourTestBtn'", Button.class);
    fullHourTestBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The settings layout and the do-not-disturb layout for full-hour alerts are stored for the
    // activity. They get no listener here.
    target.mFullHourSettingsLayout = Utils.findRequiredViewAsType(source, R.id.fullHourSettingsLayout, "field 'mFullHourSettingsLayout'", LinearLayout.class);
    target.mSoundDndLayout = Utils.findRequiredViewAsType(source, R.id.soundDndLayout, "field 'mSoundDndLayout'", LinearLayout.class);
    target.mVibrationDndLayout = Utils.findRequiredViewAsType(source, R.id.vibrationDndLayout, "field 'mVibrationDndLayout'", LinearLayout.class);
    // These switches come in pairs for DND, "Nm" and charger, for both sound and vibration. Each
    // is a required lookup.
    target.mSoundDndSwitch = Utils.findRequiredViewAsType(source, R.id.soundDndSwitch, "field 'mSoundDndSwitch'", Switch.class);
    target.mSoundNmSwitch = Utils.findRequiredViewAsType(source, R.id.soundNmSwitch, "field 'mSoundNmSwitch'", Switch.class);
    target.mVibrationDndSwitch = Utils.findRequiredViewAsType(source, R.id.vibrationDndSwitch, "field 'mVibrationDndSwitch'", Switch.class);
    target.mVibrationNmSwitch = Utils.findRequiredViewAsType(source, R.id.vibrationNmSwitch, "field 'mVibrationNmSwitch'", Switch.class);
    target.mVibrationChargerSwitch = Utils.findRequiredViewAsType(source, R.id.vibrationChargerSwitch, "field 'mVibrationChargerSwitch'", Switch.class);
    target.mSoundChargerSwitch = Utils.findRequiredViewAsType(source, R.id.soundChargerSwitch, "field 'mSoundChargerSwitch'", Switch.class);
    target.mLostConnEnableSwitch = Utils.findRequiredViewAsType(source, R.id.enableLostConnSwitch, "field 'mLostConnEnableSwitch'", Switch.class);
    target.mLostConnVibrationSwitch = Utils.findRequiredViewAsType(source, R.id.lostConnVibrationSwitch, "field 'mLostConnVibrationSwitch'", Switch.class);
    target.mLostConnVibrationNmSwitch = Utils.findRequiredViewAsType(source, R.id.lostConnVibrationNmSwitch, "field 'mLostConnVibrationNmSwitch'", Switch.class);
    // The lost-connection test button uses the same four-step pattern as the full-hour test button
    // and is the last required clickable view.
    view = Utils.findRequiredView(source, R.id.lostConnTestBtn, "field 'mLostConnTestBtn'");
    target.mLostConnTestBtn = Utils.castView(view, R.id.lostConnTestBtn, "field 'mLostConnTestBtn'", Button.class);
    lostConnTestBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The layouts and the notification switch for lost connection are stored without listeners.
    target.mLostConnSettingsLayout = Utils.findRequiredViewAsType(source, R.id.lostConnSettingsLayout, "field 'mLostConnSettingsLayout'", LinearLayout.class);
    target.mLostConnVibrationNmLayout = Utils.findRequiredViewAsType(source, R.id.lostConnVibrationNmLayout, "field 'mLostConnVibrationNmLayout'", LinearLayout.class);
    target.mLostConnWithNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.lostConnWithNotificationSwitch, "field 'mLostConnWithNotificationSwitch'", Switch.class);
    // The middle quick-access layout and its enable switch are bound here, separately from the
    // left and right pairs above.
    target.mQaMiddleLayout = Utils.findRequiredViewAsType(source, R.id.qaMiddleLayout, "field 'mQaMiddleLayout'", LinearLayout.class);
    target.mEnableQaMiddleSwitch = Utils.findRequiredViewAsType(source, R.id.enableQaMiddleSwitch, "field 'mEnableQaMiddleSwitch'", Switch.class);
    target.mTopShortcutLayout = Utils.findRequiredViewAsType(source, R.id.topShortcutLayout, "field 'mTopShortcutLayout'", LinearLayout.class);
    target.mEnableTopShortcutSwitch = Utils.findRequiredViewAsType(source, R.id.enableTopShortcutSwitch, "field 'mEnableTopShortcutSwitch'", Switch.class);
    // The donate parent layout is required, while donateBtn at the end of this constructor is
    // optional.
    target.mDonateParentLayout = Utils.findRequiredViewAsType(source, R.id.donateParentLayout, "field 'mDonateParentLayout'", RelativeLayout.class);
    target.mEnableAutoLockSwitch = Utils.findRequiredViewAsType(source, R.id.enableAutoLockSwitch, "field 'mEnableAutoLockSwitch'", Switch.class);
    target.mAutoLockIconIv = Utils.findRequiredViewAsType(source, R.id.autoLockIconIv, "field 'mAutoLockIconIv'", ImageView.class);
    // The hexColorEdt id must be a MaterialEditText from the materialedittext library. Otherwise
    // the cast throws.
    target.mHexColorEdt = Utils.findRequiredViewAsType(source, R.id.hexColorEdt, "field 'mHexColorEdt'", MaterialEditText.class);
    target.mShowAutoLockIconSwitch = Utils.findRequiredViewAsType(source, R.id.showAutoLockIconSwitch, "field 'mShowAutoLockIconSwitch'", Switch.class);
    target.mShowMenuIconAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showMenuIconAmbientSwitch, "field 'mShowMenuIconAmbientSwitch'", Switch.class);
    target.mShowLeftSideQaIconAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showLeftSideQaIconAmbientSwitch, "field 'mShowLeftSideQaIconAmbientSwitch'", Switch.class);
    target.mShowRightSideQaIconAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showRightSideQaIconAmbientSwitch, "field 'mShowRightSideQaIconAmbientSwitch'", Switch.class);
    // Bound as a plain View with no cast, like mSecondHandView. Only the id has to exist in the
    // layout.
    target.mFocusThiefView = Utils.findRequiredView(source, R.id.focusThiefView, "field 'mFocusThiefView'");
    // mMarkerStyleHideRb is the last required view. Everything after this point is optional.
    target.mMarkerStyleHideRb = Utils.findRequiredViewAsType(source, R.id.markerStyleHideRb, "field 'mMarkerStyleHideRb'", RadioButton.class);
    // findViewById returns null when the id is absent, so unlike the required lookups nothing
    // throws. The layout may omit any of the eleven optional buttons that follow.
    view = source.findViewById(R.id.reconnectButton);
    // When the view is missing, no listener is set and reconnectButtonClickView stays null, which
    // unbind checks for.
    if (view != null) {
      reconnectButtonClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // The optional views forward to the same onClick as the required ones, so the activity's
          // handler receives clicks from both kinds.
          target.onClick(clicked);
        }
      });
    }
    // The more-apps, logo, rate, changelog, send-log and translation-info views each repeat the
    // optional pattern. Each field stays null on its own when its id is absent.
    view = source.findViewById(R.id.moreAppBtn);
    if (view != null) {
      moreAppBtnClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.logoLayout);
    if (view != null) {
      logoLayoutClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.rateAppBtn);
    if (view != null) {
      rateAppBtnClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.openChangeLogBtn);
    if (view != null) {
      openChangeLogBtnClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.sendLogBtn);
    if (view != null) {
      sendLogBtnClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.translationMoreInfoBtn);
    if (view != null) {
      translationMoreInfoBtnClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    // The preset save and reset buttons are also optional. The preset parent layout above is
    // required, so it can be present without these buttons.
    view = source.findViewById(R.id.savePresetButton);
    if (view != null) {
      savePresetButtonClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.resetPresetButton);
    if (view != null) {
      resetPresetButtonClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    // The restore-purchase and donate buttons close the optional list. Neither is declared with a
    // typed field on the activity; only the click-view reference is kept.
    view = source.findViewById(R.id.restorePurchaseBtn);
    if (view != null) {
      restorePurchaseBtnClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.donateBtn);
    if (view != null) {
      donateBtnClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
  }

  /**
   * Releases the views and listeners so that the activity stops holding view references and the
   * views stop referencing the activity. It throws IllegalStateException if called a second time,
   * and it finishes by calling the parent's unbind.
   */
  @Override
  public void unbind() {
    // A local copy is used because the field is cleared on the next lines, before any activity
    // field is touched.
    ConfigActivity target = this.target;
    // this.target is null only after an earlier unbind, so a repeated call fails here, before any
    // field or listener is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means that a second call fails at the guard even if the work below
    // throws partway through.
    this.target = null;

    // The activity's view fields are set to null so that the activity no longer holds the view
    // hierarchy. Code in the activity that reads these fields after unbind will see null.
    target.mNotConnectedContainer = null;
    target.mConnectedContainer = null;
    target.mLauncherType32Rb = null;
    target.mLauncherType22Rb = null;
    target.mNumbersHourRb = null;
    target.mNumbersMinuteRb = null;
    target.mNumbersPureRb = null;
    target.mCelsiusRb = null;
    target.mFahrenheitRb = null;
    target.mMetricRb = null;
    target.mImperialRb = null;
    target.mPreviewImage = null;
    // Setting the typed icon field to null does not touch the separate click-view field that
    // points to the same view. That field is cleared further down, together with its listener.
    target.mTheme1Icon = null;
    target.mTheme2Icon = null;
    target.mTheme3Icon = null;
    target.mTheme4Icon = null;
    target.mTheme5Icon = null;
    target.mTheme6Icon = null;
    target.mTheme7Icon = null;
    target.mTheme8Icon = null;
    target.mTheme9Icon = null;
    target.mTheme10Icon = null;
    target.mTheme11Icon = null;
    target.mTheme12Icon = null;
    target.mDayTv = null;
    target.mTimeTv = null;
    target.mSecondTv = null;
    target.mAmPmTv = null;
    target.mVersionTv = null;
    target.mIntervalSpinner = null;
    target.mTimeTextSizeSpinner = null;
    target.mScreenTimeSpinner = null;
    target.mConnectedToTv = null;
    target.mScreenTimeAlertTv = null;
    target.mWeatherIntervalAlertTv = null;
    target.mShowLeftIndicatorSwitch = null;
    target.mShowMidIndicatorSwitch = null;
    target.mShowRightIndicatorSwitch = null;
    target.mShowTouchFeedbackSwitch = null;
    target.mSmoothSecondSwitch = null;
    target.mPreviewFakeImageView = null;
    target.mNumbersImageView = null;
    target.mMarkersImageView = null;
    target.mShowGrayScaleColorBgSwitch = null;
    target.mGrayScaleAlerttTv = null;
    target.mBatteryOverlapCircle = null;
    target.mFitOverlapCircle = null;
    target.mWeatherOverlapCircle = null;
    target.mBatteryCircleView = null;
    target.mFitCircleView = null;
    target.mWeatherCircleView = null;
    target.mLeftSmallCircleView = null;
    target.mCenterSmallCircleView = null;
    target.mRightSmallCircleView = null;
    target.mMidCircleView = null;
    target.mPremiumContentTv = null;
    // mPremiumContentButton shares its object with unlockPremiumButtonClickView. Both references
    // have to be cleared to release the view.
    target.mPremiumContentButton = null;
    target.mShorcutSpinner1 = null;
    target.mShorcutSpinner2 = null;
    target.mShortcut1ImageView = null;
    target.mShortcut2ImageView = null;
    target.mCenterSmallIv = null;
    target.mPremiumContentLayout = null;
    target.mWeatherUpdateInvervalLayout = null;
    target.mLeftIndicatorIv = null;
    target.mRightIndicatorIv = null;
    target.mMidIndicatorIv = null;
    target.mEnableHandsShadowSwitch = null;
    target.mShowDigitalTimeSwitch = null;
    target.mHandBlackRb = null;
    target.mHandWhiteRb = null;
    target.mHandAccentRb = null;
    target.mHandIv = null;
    target.mHandAccentIv = null;
    target.mHandOldStyleIv = null;
    target.mHandStyle1Rb = null;
    target.mHandStyle2Rb = null;
    target.mIndicatorAccentRb = null;
    target.mIndicatorWhiteRb = null;
    target.mHand2StyleLayout = null;
    target.mNumbersWhiteRb = null;
    target.mNumbersBlackRb = null;
    target.mMarkerBlackRb = null;
    target.mMarkerWhiteRb = null;
    target.mQaShortcutSpinner1 = null;
    target.mQaShortcutSpinner2 = null;
    target.mQaShortcutSpinner3 = null;
    target.mQaShortcutSpinner4 = null;
    target.mTheme13Icon = null;
    target.mTheme14Icon = null;
    target.mTheme15Icon = null;
    target.mTheme16Icon = null;
    target.mTheme18Icon = null;
    target.mTheme17Icon = null;
    target.mTheme19Icon = null;
    target.mTheme20Icon = null;
    target.mShowDigitalDateSwitch = null;
    target.mSecondsBlackRb = null;
    target.mSecondsWhiteRb = null;
    // mSecondHandView and mFocusThiefView, which were bound without a cast, are released the same
    // way as the typed fields.
    target.mSecondHandView = null;
    target.mShortcutSizeSpinner = null;
    target.mIndicatorSizeSpinner = null;
    target.mHand2OuterDKGrayRb = null;
    target.mHand2OuterLTGrayRb = null;
    target.mHand2OuterWhiteRb = null;
    target.mHand1OuterDKGrayRb = null;
    target.mHand1OuterLTGrayRb = null;
    target.mHand1OuterWhiteRb = null;
    target.mHand1ColorLayout = null;
    target.mHand2OuterColorLayout = null;
    target.mShowWatchHandsSwitch = null;
    target.mTimeCenterRb = null;
    target.mTimeTopRb = null;
    target.mScondHandLayout = null;
    target.mHandStyleLayout = null;
    target.mShowWatchHandsAmbientSwitch = null;
    target.mShowDigitalTimeAmbientSwitch = null;
    target.mShowDigitalDateAmbientSwitch = null;
    target.mShowLeftIndicatorAmbientSwitch = null;
    target.mShowRightIndicatorAmbientSwitch = null;
    target.mShowMidIndicatorAmbientSwitch = null;
    target.mShowShortcutsAmbientSwitch = null;
    target.mIconColorLightRb = null;
    target.mIconColorDarkRb = null;
    target.mTimeTopAmbientRb = null;
    target.mTimeCenterAmbientRb = null;
    target.mTimeTextSizeAmbientSpinner = null;
    target.mBlinkSlowRb = null;
    target.mBlinkNormalRb = null;
    target.mBlinkFastRb = null;
    target.mMarkerStyle1Rb = null;
    target.mMarkerStyle2Rb = null;
    target.mBolderFontSwitch = null;
    target.mDarkBgColorAmbientSwitch = null;
    target.mDarkBgColorAmbientIndicatorSwitch = null;
    target.mShowNumbersAmbientSwitch = null;
    target.mShowMarkersAmbientSwitch = null;
    target.mTimeZoneSpinner = null;
    target.mTimezoneEnableForDigitalTimeSwitch = null;
    target.mTimezoneShowLabelSwitch = null;
    target.mTimezoneLabelEdt = null;
    target.mShowTimezoneLabelLayout = null;
    target.mShowTimezoneLayout = null;
    target.mTimezoneIgnoreDstSwitch = null;
    target.mTimezoneEditLabelLayout = null;
    target.mTimezoneEditLabelSwitch = null;
    target.mTimezoneTv = null;
    target.mQaShortcutSpinnerL1 = null;
    target.mQaShortcutSpinnerL2 = null;
    target.mQaShortcutSpinnerL3 = null;
    target.mQaShortcutSpinnerL4 = null;
    target.mQaShortcutSpinnerR1 = null;
    target.mQaShortcutSpinnerR2 = null;
    target.mQaShortcutSpinnerR3 = null;
    target.mQaShortcutSpinnerR4 = null;
    target.mEnableQaRightSwitch = null;
    target.mEnableQaLeftSwitch = null;
    target.mRightQaLayout = null;
    target.mLeftQaLayout = null;
    target.mRightQaIconLayout = null;
    target.mLeftQaIconLayout = null;
    target.mLeftQaSmallCircle = null;
    target.mLeftQaPlaceholderNormal = null;
    target.mRightQaSmallCircle = null;
    target.mRightQaPlaceholderNormal = null;
    target.mLeftQaIconIv = null;
    target.mRightQaIconIv = null;
    target.mDateFormatSpinner = null;
    target.mLanguageSpinner = null;
    target.mLanguageEnableTranslationSwitch = null;
    target.mTranslationLayout = null;
    target.mLanguageSupportedTv = null;
    target.mMarkerStyle3Rb = null;
    target.mMarkerStyle4Rb = null;
    target.mMarkerStyle5Rb = null;
    // Only the reference to the AdView is dropped here. Nothing in this method calls into the ad
    // view itself.
    target.mAdView = null;
    target.mScrollView = null;
    target.mPresetParentLayout = null;
    target.mShowSecondsHandSwitch = null;
    target.mMidSecondCircle = null;
    target.mLeftIndicatorSpinner = null;
    target.mMidIndicatorSpinner = null;
    target.mRightIndicatorSpinner = null;
    target.mLeftTopLbSpinner = null;
    target.mMiddleTopLbSpinner = null;
    target.mRightTopLbSpinner = null;
    target.mLeftBottomLbSpinner = null;
    target.mRightBottomLbSpinner = null;
    target.mLeftTopLbIv = null;
    target.mMiddleTopLbIv = null;
    target.mRightTopLbIv = null;
    target.mLeftBottomLbIv = null;
    target.mRightBottomLbIv = null;
    target.mSnackBarPosition = null;
    target.mSVBar = null;
    target.mColorPicker = null;
    target.mColorPickerLayout = null;
    target.mWatchHandsAmbientContrastSwitch = null;
    target.mWatchHandsAmbientContrastLayout = null;
    target.mRenderNoDataSwitch = null;
    target.mAppInfoUninstallSwitch = null;
    target.mFullHourEnableSwitch = null;
    target.mFullHourVibrationSwitch = null;
    target.mFullHourSoundSwitch = null;
    target.mFullHourTestBtn = null;
    target.mFullHourSettingsLayout = null;
    target.mSoundDndLayout = null;
    target.mVibrationDndLayout = null;
    target.mSoundDndSwitch = null;
    target.mSoundNmSwitch = null;
    target.mVibrationDndSwitch = null;
    target.mVibrationNmSwitch = null;
    target.mVibrationChargerSwitch = null;
    target.mSoundChargerSwitch = null;
    target.mLostConnEnableSwitch = null;
    target.mLostConnVibrationSwitch = null;
    target.mLostConnVibrationNmSwitch = null;
    target.mLostConnTestBtn = null;
    target.mLostConnSettingsLayout = null;
    target.mLostConnVibrationNmLayout = null;
    target.mLostConnWithNotificationSwitch = null;
    target.mQaMiddleLayout = null;
    target.mEnableQaMiddleSwitch = null;
    target.mTopShortcutLayout = null;
    target.mEnableTopShortcutSwitch = null;
    target.mDonateParentLayout = null;
    target.mEnableAutoLockSwitch = null;
    target.mAutoLockIconIv = null;
    target.mHexColorEdt = null;
    target.mShowAutoLockIconSwitch = null;
    target.mShowMenuIconAmbientSwitch = null;
    target.mShowLeftSideQaIconAmbientSwitch = null;
    target.mShowRightSideQaIconAmbientSwitch = null;
    target.mFocusThiefView = null;
    target.mMarkerStyleHideRb = null;

    // The listeners captured the constructor's final target parameter, not this.target, so
    // clearing the field above did not release them. Passing null to setOnClickListener removes
    // each listener and its reference to the activity.
    theme1IconClickView.setOnClickListener(null);
    theme1IconClickView = null;
    theme2IconClickView.setOnClickListener(null);
    theme2IconClickView = null;
    theme3IconClickView.setOnClickListener(null);
    theme3IconClickView = null;
    theme4IconClickView.setOnClickListener(null);
    theme4IconClickView = null;
    theme5IconClickView.setOnClickListener(null);
    theme5IconClickView = null;
    theme6IconClickView.setOnClickListener(null);
    theme6IconClickView = null;
    theme7IconClickView.setOnClickListener(null);
    theme7IconClickView = null;
    theme8IconClickView.setOnClickListener(null);
    theme8IconClickView = null;
    theme9IconClickView.setOnClickListener(null);
    theme9IconClickView = null;
    theme10IconClickView.setOnClickListener(null);
    theme10IconClickView = null;
    theme11IconClickView.setOnClickListener(null);
    theme11IconClickView = null;
    theme12IconClickView.setOnClickListener(null);
    theme12IconClickView = null;
    // The unlock button's listener is removed in the same order in which it was attached, between
    // themes 12 and 13.
    unlockPremiumButtonClickView.setOnClickListener(null);
    unlockPremiumButtonClickView = null;
    theme13IconClickView.setOnClickListener(null);
    theme13IconClickView = null;
    theme14IconClickView.setOnClickListener(null);
    theme14IconClickView = null;
    theme15IconClickView.setOnClickListener(null);
    theme15IconClickView = null;
    theme16IconClickView.setOnClickListener(null);
    theme16IconClickView = null;
    theme18IconClickView.setOnClickListener(null);
    theme18IconClickView = null;
    theme17IconClickView.setOnClickListener(null);
    theme17IconClickView = null;
    theme19IconClickView.setOnClickListener(null);
    theme19IconClickView = null;
    theme20IconClickView.setOnClickListener(null);
    theme20IconClickView = null;
    // The full-hour and lost-connection test buttons are the last required views whose listeners
    // are removed.
    fullHourTestBtnClickView.setOnClickListener(null);
    fullHourTestBtnClickView = null;
    lostConnTestBtnClickView.setOnClickListener(null);
    lostConnTestBtnClickView = null;
    // The optional click views may be null when the layout lacked their id. The check skips them
    // instead of throwing a NullPointerException.
    if (reconnectButtonClickView != null) {
      reconnectButtonClickView.setOnClickListener(null);
      reconnectButtonClickView = null;
    }
    if (moreAppBtnClickView != null) {
      moreAppBtnClickView.setOnClickListener(null);
      moreAppBtnClickView = null;
    }
    if (logoLayoutClickView != null) {
      logoLayoutClickView.setOnClickListener(null);
      logoLayoutClickView = null;
    }
    if (rateAppBtnClickView != null) {
      rateAppBtnClickView.setOnClickListener(null);
      rateAppBtnClickView = null;
    }
    if (openChangeLogBtnClickView != null) {
      openChangeLogBtnClickView.setOnClickListener(null);
      openChangeLogBtnClickView = null;
    }
    if (sendLogBtnClickView != null) {
      sendLogBtnClickView.setOnClickListener(null);
      sendLogBtnClickView = null;
    }
    if (translationMoreInfoBtnClickView != null) {
      translationMoreInfoBtnClickView.setOnClickListener(null);
      translationMoreInfoBtnClickView = null;
    }
    if (savePresetButtonClickView != null) {
      savePresetButtonClickView.setOnClickListener(null);
      savePresetButtonClickView = null;
    }
    if (resetPresetButtonClickView != null) {
      resetPresetButtonClickView.setOnClickListener(null);
      resetPresetButtonClickView = null;
    }
    if (restorePurchaseBtnClickView != null) {
      restorePurchaseBtnClickView.setOnClickListener(null);
      restorePurchaseBtnClickView = null;
    }
    // After this block each click-view field is null, so none of them still holds a view that
    // references the activity.
    if (donateBtnClickView != null) {
      donateBtnClickView.setOnClickListener(null);
      donateBtnClickView = null;
    }

    // The parent's unbind runs last, so the parent's views are released after this class's, the
    // reverse of the order in the constructor.
    super.unbind();
  }
}
