/*
 * Abstract watch face layer that adds feature screens on top of the fit-connected base: an
 * auto-lock overlay, permission and no-data dialogs, two battery detail pages with a history
 * chart, a notification badge, a page indicator and small battery placeholders. onCreate builds
 * paints, typefaces and text renderers and registers with the config, launcher, battery and
 * weather singletons. onLayout then sizes everything from the three spec objects, so drawing
 * depends on layout having run. The active screen is an int draw mode held in AnimationManager.
 * The run*View methods set that mode and its highlighted touch areas, and checkTappedArea reads it
 * to route taps. Many protected methods are empty hooks that subclasses fill in.
 */
package bribevan.android.watchface.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.wearable.complications.rendering.TextRenderer;
import android.support.wearable.watchface.WatchFaceStyle;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowInsets;

import com.akexorcist.localizationactivity.core.LanguageSetting;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.WatchShape;

import bribevan.android.watchface.base.activity.OpenOnPhoneActivity;
import bribevan.android.watchface.base.model.BatteryInfo;
import bribevan.android.watchface.base.model.PageItem;
import bribevan.android.watchface.base.model.PredictionResult;
import bribevan.android.watchface.base.model.db.PowerItem;
import bribevan.android.watchface.base.spec.BatterySpec;
import bribevan.android.watchface.base.spec.FeatureSpec;
import bribevan.android.watchface.base.spec.NormalSpec;
import bribevan.android.watchface.base.spec.Spec;
import bribevan.android.watchface.base.ui.BatteryChart;
import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.DeviceManager;
import bribevan.android.watchface.base.util.FitManager;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.base.util.Util;
import bribevan.android.watchface.base.util.WearBatteryManager;
import bribevan.android.watchface.base.util.WeatherManager;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.PendingTouchIndicator;
import bribevan.android.watchface.shared.model.fit.FitItem;
import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;
import bribevan.android.watchface.shared.util.ConverterUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Listens to launcher, config, battery and weather changes and turns each callback into paint,
 * bitmap, chart or style updates. It does not draw a full face itself; onDrawNormal and drawBaseBg
 * are left empty here.
 */
public abstract class BaseFeaturesWatchFace extends BaseFitConnectedWatchFace implements LauncherManager.OnLauncherDataChangedListener, BaseConfigManager.OnConfigChangedListener, WearBatteryManager.OnBatteryLevelChangedListener, WeatherManager.OnWeatherChangedListener {
    private static String TAG = "H_WF_BF";

    /**
     * Draw modes are stored in AnimationManager as the current screen. Detail modes put their base
     * mode in the hundreds digit: battery 1 becomes 101 and 102, weather 2 becomes 201 to 204, fit
     * 4 becomes 401 to 404, and launcher 5 becomes 500 to 503.
     */
    public static final int DRAW_MODE_NORMAL = 0;
    public static final int DRAW_MODE_BATTERY = 1;
    public static final int DRAW_MODE_WEATHER = 2;
    public static final int DRAW_MODE_ANIMATION = 3;
    public static final int DRAW_MODE_FIT = 4;
    public static final int DRAW_MODE_LAUNCHER = 5;
    public static final int DRAW_MODE_MUSIC = 6;
    public static final int DRAW_MODE_QUICK_ACTION = 7;
    public static final int DRAW_MODE_TOGGLE = 8;
    public static final int DRAW_MODE_FLASH_LIGHT = 9;

    public static final int DRAW_MODE_WEATHER_DETAIL_1 = 201;
    public static final int DRAW_MODE_WEATHER_DETAIL_2 = 202;
    public static final int DRAW_MODE_WEATHER_DETAIL_3 = 203;
    public static final int DRAW_MODE_WEATHER_DETAIL_4 = 204;

    public static final int DRAW_MODE_BATTERY_DETAIL_1 = 101;
    public static final int DRAW_MODE_BATTERY_DETAIL_2 = 102;

    public static final int DRAW_MODE_FIT_DETAIL_1 = 401;
    public static final int DRAW_MODE_FIT_DETAIL_2 = 402;
    public static final int DRAW_MODE_FIT_DETAIL_3 = 403;
    public static final int DRAW_MODE_FIT_DETAIL_4 = 404;

    public static final int DRAW_MODE_LAUNCHER_DETAIL_APP = 500;
    public static final int DRAW_MODE_LAUNCHER_DETAIL_1 = 501;
    public static final int DRAW_MODE_LAUNCHER_DETAIL_2 = 502;
    public static final int DRAW_MODE_LAUNCHER_DETAIL_ALL_OTHERS = 503;

    public static final int DRAW_MODE_QUICK_ACTION_LEFT = 10;
    public static final int DRAW_MODE_QUICK_ACTION_RIGHT = 11;

    public static final int DRAW_MODE_DEVICE_USAGE = 12;
    public static final int DRAW_MODE_DAY_WEEK_STATS = 13;
    public static final int DRAW_MODE_AUTO_LOCK = 14;

    /**
     * Besides being set by runPermDialogView, checkTappedArea forces this mode whenever the inline
     * dialog flag is on, whatever the stored draw mode is.
     */
    public static final int DRAW_MODE_PERMISSION_DIALOG = 1000;

    /**
     * Dialog kinds are stored as the AnimationManager detail view id. They choose the icon and
     * texts in onDrawPermissionDialog and the tap action in checkTappedArea. Their numbers overlap
     * the weather detail draw modes, so a value only means a dialog when it is read as the detail
     * view id.
     */
    public static final int DIALOG_PERM_WEATHER_LOCATION = 200;
    public static final int DIALOG_PERM_WEATHER_LOCATION_ON_PHONE = 201;
    public static final int DIALOG_PERM_WEATHER_NO_DATA = 202;
    public static final int DIALOG_PERM_FIT_LOCATION = 203;
    public static final int DIALOG_PERM_MAP_NO_LOCATION = 204;


    protected Typeface mRobotoCondensedBold;
    protected Typeface mRobotoCondensedNormal;

    /**
     * These formats are built without an explicit locale, so they follow the default locale at
     * construction. getDateFormat picks between the first two, and the am/pm pattern is only
     * appended in 12-hour mode on the battery prediction row.
     */
    protected SimpleDateFormat mTimeFormat12 = new SimpleDateFormat("h:mm");
    protected SimpleDateFormat mTimeFormat24 = new SimpleDateFormat("HH:mm");
    protected SimpleDateFormat mDateAmPmFormat = new SimpleDateFormat("aa");

    /**
     * Draw methods in this class center text and bitmaps horizontally on this point's x. It starts
     * at the origin.
     */
    protected PointF mWatchFaceCenter = new PointF(0, 0);
    /**
     * Set to true on the first onLayout, after which the spec-derived sizes are valid.
     */
    protected boolean isOnLayoutOccur;
    /**
     * Wall-clock time in ms of the last burn-in canvas shift. Zero means no shift has happened
     * yet, so the first ambient frame shifts at once.
     */
    protected long mLastBurnInMove;

    /**
     * Spacing values are scaled in onLayout from the smaller screen side. The battery pages use
     * mOffset as the gap between a right-aligned label and its value, and use mOffsetSmall as
     * extra space before the charger labels.
     */
    protected float mOffset;
    protected float mOffsetSmall;
    protected float mOffsetSmallest;

    protected int mBaseTextColor;

    /**
     * Each spec is rendered to pixel values in onLayout. The getF, getP and getRect getters below
     * are read only after that.
     */
    protected FeatureSpec mFSpec = new FeatureSpec();
    protected BatterySpec mBatterySpec = new BatterySpec();
    protected NormalSpec mNormalSpec = new NormalSpec();

    /**
     * The tinted paint gets a SRC_IN color filter from setTintBitmapPaint, so every icon drawn
     * with it takes one color while keeping its own alpha. The dark and light paints are tinted
     * the same way through their own setters.
     */
    protected Paint mBitmapTintedPaint = new Paint();
    protected Paint mBitmapDarkPaint = new Paint();
    protected Paint mBitmapLightPaint = new Paint();
    protected Paint mBitmapPaint = new Paint();

    /**
     * Its alpha comes from the indicator transparency level and is reapplied on that config key
     * and at the start of a resync.
     */
    protected Paint mTransparentBitmapPaint = new Paint();

    /**
     * The header paints back the shared renderers. onLayout sets their text sizes and
     * handleTimeText sets their colors.
     */
    private TextPaint mH1Paint = new TextPaint();
    private TextPaint mH2Paint = new TextPaint();
    private TextPaint mH3Paint = new TextPaint();

    /**
     * The auto-lock paints stay white, because handleTimeText does not recolor them.
     */
    private TextPaint mAutoLockH1Paint = new TextPaint();
    private TextPaint mAutoLockH2Paint = new TextPaint();
    private TextPaint mAutoLockH3Paint = new TextPaint();

    /**
     * Colored through handleTimeText and used for the premium-unlock message.
     */
    protected Paint mErrorPaint = new Paint();

    /**
     * The lock icons are decoded and scaled once, in applyInteractiveState, and only while the
     * field is still null.
     */
    protected Bitmap mLockPadBigBitmap;
    protected Bitmap mLockPadStateLockBitmap;
    protected Bitmap mLockPadStateOpenBitmap;
    protected Bitmap mRefreshBitmap;

    /**
     * Filled on first use by loadPermBitmap. mCloseBitmap is only drawn when it is not null.
     */
    protected Bitmap mWeatherNoDataBitmap;
    protected Bitmap mOpenOnPhoneBitmap;
    protected Bitmap mLocationDisabledBitmap;
    protected Bitmap mLocationActionBitmap;
    protected Bitmap mCloseBitmap;

    protected Paint mIndicatorPlaceholderTextPaint = new Paint();

    /**
     * A tap held back by the auto-lock screen. Tapping the pad replays it, either as a delayed
     * runnable or through the shortcut or indicator handlers.
     */
    protected PendingTouchIndicator mPendingTouchIndicator;


    /**
     * Each of these battery bitmaps is drawn only when it is not null. mCurrentBatteryBitmap is
     * decoded again on every battery change in updateBatteryInfo.
     */
    protected Bitmap mBatteryDetailWatchBitmap;
    protected Bitmap mBatteryDetailWatchValueBitmap;
    protected Bitmap mBatteryDetailPhoneBitmap;
    protected Bitmap mBatteryDetailPhoneValueBitmap;
    protected Bitmap mDualBatteryWatchBitmap;
    protected Bitmap mDualBatteryPhoneBitmap;
    protected Bitmap mCurrentBatteryBitmap;
    protected Bitmap mBatteryType2Bitmap;
    protected Bitmap mBatteryType3Bitmap;


    /**
     * Taken from mBatterySpec in onCreate, adjusted there, then handed to mBatteryChart in one
     * setPaint call.
     */
    protected Paint mBatteryChartTitlePaint;
    protected Paint mBatteryChartLinePaint;
    protected Paint mBatteryChartLineThinPaint;
    protected Paint mBatteryChartChartLinePaint;
    protected Paint mBatteryChartFillPaint;
    protected Paint mBatteryChartFillPredictPaint;
    protected Paint mBatteryChartYAxePaint;
    protected Paint mBatteryChartXAxePaint;

    /**
     * The renderers are shared between screens. drawRenderedText and onDrawPermissionDialog
     * therefore reset text, line count, alignment and gravity before every draw, because each
     * setting otherwise carries over from the last user.
     */
    private TextRenderer mH1Renderer;
    private TextRenderer mH2Renderer;
    private TextRenderer mH3Renderer;
    private TextRenderer mAutoLockRenderer;
    private TextRenderer mAutoLockH2Renderer;

    /**
     * Null until onLayout, and the weather text methods skip drawing while they are null.
     * drawWeatherDesc changes the top of the description area in place.
     */
    private Rect mWeatherTitleArea;
    private Rect mWeatherDescArea;

    /**
     * Used for the numeric page text when there are 13 or more pages. The bitmaps draw the dots
     * below that count.
     */
    protected Paint mPagerPaint = new Paint();
    protected PointF mAutoLockIconCoo;
    protected Bitmap mPagerFullBitmap;
    protected Bitmap mPagerOutlineBitmap;

    /**
     * Gets its data on a worker thread in setBatteryChartData and its bounds and texts on every
     * battery detail 2 frame.
     */
    private BatteryChart mBatteryChart = new BatteryChart();

    protected Paint mBatteryH1Paint = new Paint();
    protected Paint mBatteryPercentPaint = new Paint();
    protected Paint mBatteryInfoPaint = new Paint();
    protected Paint mBatteryInfoBoldPaint = new Paint();

    /**
     * In interactive mode the outer and numeric paints use the configured accent and text colors.
     * setAmbientColors switches them to white and black, and applyInteractiveState restores them.
     */
    private Paint mUnIndicatorOutsidePaint = new Paint();
    private Paint mUnIndicatorInnerPaint = new Paint();
    private Paint mUnIndicatorMidPaint = new Paint();
    private Paint mUnIndicatorNumericPaint = new Paint();
    private Paint mUnIndicatorOutsideAmbientPaint = new Paint();

    /**
     * Scratch rects reused on every frame for text measurement, so drawing allocates no new Rect
     * objects.
     */
    private Rect mBatteryTextBounds = new Rect();
    private Rect mBatteryPercentTextBounds = new Rect();

    private Rect mBatteryChargerTypeTextBounds = new Rect();
    private Rect mBatteryChargerInfoTextBounds = new Rect();
    private Rect mBatteryTemperatureTextBounds = new Rect();

    protected Rect mBatteryLevelSmallBounds = new Rect();
    /**
     * Cached from config by application id. A change is written to the paints right away only in
     * interactive mode. Otherwise it waits for applyInteractiveState.
     */
    private int mIndicatorAccentColor;
    private int mIndicatorTextColor;

    protected int mTouchRadius;

    private int mTestCounter;

    /**
     * Battery percentages as text, set by updateBatteryInfo. drawBatteryIndicator reads their
     * lengths, so they must be set before it runs.
     */
    protected String mBatteryLevel;
    protected String mBatteryLevelPhone;

    protected GenericWeatherItem mLastWeatherInfo;

    @Override
    public void onCreate() {
        // The base setup runs first. Everything below relies on the context and services it
        // prepares.
        super.onCreate();

        // The config context is set before anything reads config, including mergeLanguage and the
        // indicator colors further down.
        ConfigManager.getInstance().setContext(getApplicationContext());
        ConfigManager.getInstance().addOnConfigChangedListener(this);

        // The launcher listener and context are set before the receiver is registered.
        LauncherManager.getInstance().setOnLauncherDataChangedListener(this);
        LauncherManager.getInstance().setContext(getApplicationContext());
        LauncherManager.getInstance().registerReceiver();

        // A first-start language sync. Passing false keeps it to one successful run, tracked in
        // Prefs.
        mergeLanguage(false);

        setAntialiasingFlags(mBitmapDarkPaint);
        setAntialiasingFlags(mBitmapLightPaint);
        setAntialiasingFlags(mTransparentBitmapPaint);

        // Taken from the subclass once here. The placeholder and battery text paints below are
        // created in this color.
        mBaseTextColor = getBaseTextColor();

        Typeface robotoThinBold = getTypefaceRobotoThin(Typeface.BOLD);
        Typeface robotoRegularNormal = getRoboto(Typeface.NORMAL);
        Typeface robotoBlackNormal = getTypefaceRobotoBlack(Typeface.NORMAL);
        Typeface robotoBlackBold = getTypefaceRobotoBlack(Typeface.BOLD);

        mRobotoCondensedBold = getTypefaceRobotoCondensed(Typeface.BOLD);
        mRobotoCondensedNormal = getTypefaceRobotoCondensed(Typeface.NORMAL);

        // Every header paint uses the condensed bold face except H3, which uses the condensed
        // normal face. Text sizes arrive later in onLayout.
        setAntialiasingFlags(mAutoLockH1Paint, Color.WHITE);
        mAutoLockH1Paint.setTypeface(mRobotoCondensedBold);

        setAntialiasingFlags(mH1Paint, Color.WHITE);
        mH1Paint.setTypeface(mRobotoCondensedBold);

        setAntialiasingFlags(mAutoLockH2Paint, Color.WHITE);
        mAutoLockH2Paint.setTypeface(mRobotoCondensedBold);

        setAntialiasingFlags(mH2Paint, Color.WHITE);
        mH2Paint.setTypeface(mRobotoCondensedBold);

        setAntialiasingFlags(mAutoLockH3Paint, Color.WHITE);
        mAutoLockH3Paint.setTypeface(mRobotoCondensedBold);


        setAntialiasingFlags(mH3Paint, Color.WHITE);
        mH3Paint.setTypeface(mRobotoCondensedNormal);

        // Each renderer is tied to one paint, so a later change of that paint's size or color
        // shows up in the text it renders.
        mH1Renderer = new TextRenderer();
        mH1Renderer.setPaint(mH1Paint);

        mH2Renderer = new TextRenderer();
        mH2Renderer.setPaint(mH2Paint);

        mAutoLockRenderer = new TextRenderer();
        mAutoLockRenderer.setPaint(mAutoLockH3Paint);

        mAutoLockH2Renderer = new TextRenderer();
        mAutoLockH2Renderer.setPaint(mAutoLockH2Paint);

        mH3Renderer = new TextRenderer();
        mH3Renderer.setPaint(mH3Paint);

        setAntialiasingFlags(mPagerPaint, Color.WHITE);
        mPagerPaint.setTypeface(mRobotoCondensedBold);


        // Both indicator colors are looked up by application id, so each watch face app can keep
        // its own pair.
        mIndicatorAccentColor = ConfigManager.getInstance().getUnAccentColor(ConfigManager.getInstance().getApplicationId());
        mIndicatorTextColor = ConfigManager.getInstance().getUnTextColor(ConfigManager.getInstance().getApplicationId());

        setAntialiasingFlags(mUnIndicatorMidPaint, Color.BLACK);
        setAntialiasingFlags(mUnIndicatorInnerPaint, Color.WHITE);

        setAntialiasingFlags(mUnIndicatorOutsidePaint, mIndicatorAccentColor);
        setAntialiasingFlags(mUnIndicatorNumericPaint, mIndicatorTextColor);

        // A stroke-only ring for the ambient dot. Its width is set in onLayout.
        setAntialiasingFlags(mUnIndicatorOutsideAmbientPaint, Color.WHITE);
        mUnIndicatorOutsideAmbientPaint.setStyle(Paint.Style.STROKE);

        mUnIndicatorNumericPaint.setTypeface(mRobotoCondensedBold);
        mUnIndicatorNumericPaint.setTextAlign(Paint.Align.CENTER);

        // One resolver instance serves both the battery and weather managers for icon lookup.
        IconResolver iconResolver = new IconResolver();

        WearBatteryManager.getInstance().setIconResolver(iconResolver);
        // The receiver is registered with this object as listener, which drives
        // onBatteryLevelChanged.
        WearBatteryManager.getInstance().registerReciever(getApplicationContext(), this);

        WeatherManager.getInstance().setOnWeatherChangedListener(this);
        WeatherManager.getInstance().setIconResolver(iconResolver);

        // Replays the last cached fit data, so fit screens have values before the next update
        // arrives.
        FitItem fi = FitManager.getInstance().getLastData();
        if (fi != null) {
            onFitDataChanged(fi);
        }

        // Starts from the cached weather. checkWeatherError and isWeatherEmpty read this field.
        mLastWeatherInfo = WeatherManager.getInstance().getLastWeatherInfo();

        WeatherManager.getInstance().setContext(getApplicationContext());

        refreshWeatherGraph();


        setAntialiasingFlags(mIndicatorPlaceholderTextPaint, mBaseTextColor);
        mIndicatorPlaceholderTextPaint.setTypeface(robotoThinBold);


        mBatteryH1Paint.setTypeface(robotoBlackNormal);
        mBatteryPercentPaint.setTypeface(robotoBlackNormal);

        mBatteryInfoPaint.setTypeface(robotoRegularNormal);
        mBatteryInfoBoldPaint.setTypeface(robotoBlackNormal);

        setAntialiasingFlags(mBatteryH1Paint, mBaseTextColor);
        setAntialiasingFlags(mBatteryPercentPaint, mBaseTextColor);

        setAntialiasingFlags(mBatteryInfoPaint, mBaseTextColor);
        setAntialiasingFlags(mBatteryInfoBoldPaint, mBaseTextColor);


        // Starts a background load of the chart history. It runs alongside the chart paint setup
        // below.
        setBatteryChartData();

        // Each chart paint comes from mBatterySpec, gets a typeface where text is drawn, gets
        // antialiasing, and is then passed to the chart.
        mBatteryChartTitlePaint = mBatterySpec.getPaint(BatterySpec.PAINT_TITLE);
        mBatteryChartTitlePaint.setTypeface(robotoBlackBold);
        setAntialiasingFlags(mBatteryChartTitlePaint);

        mBatteryChartYAxePaint = mBatterySpec.getPaint(BatterySpec.PAINT_AXE_Y);
        mBatteryChartYAxePaint.setTypeface(robotoBlackBold);
        setAntialiasingFlags(mBatteryChartYAxePaint);

        mBatteryChartXAxePaint = mBatterySpec.getPaint(BatterySpec.PAINT_AXE_X);
        mBatteryChartXAxePaint.setTypeface(robotoBlackBold);
        setAntialiasingFlags(mBatteryChartXAxePaint);


        mBatteryChartFillPaint = mBatterySpec.getPaint(BatterySpec.PAINT_CHART_FILLED);
        setAntialiasingFlags(mBatteryChartFillPaint);

        mBatteryChartFillPredictPaint = mBatterySpec.getPaint(BatterySpec.PAINT_CHART_FILLED_PREDICT);
        setAntialiasingFlags(mBatteryChartFillPredictPaint);

        mBatteryChartChartLinePaint = mBatterySpec.getPaint(BatterySpec.PAINT_CHART_LINE);
        setAntialiasingFlags(mBatteryChartChartLinePaint);

        mBatteryChartLineThinPaint = mBatterySpec.getPaint(BatterySpec.PAINT_LINE_THIN);
        setAntialiasingFlags(mBatteryChartLineThinPaint);


        mBatteryChartLinePaint = mBatterySpec.getPaint(BatterySpec.PAINT_LINE);
        setAntialiasingFlags(mBatteryChartLinePaint);



        // The argument order has to match the chart's setPaint parameters: title, line, thin line,
        // chart line, fill, prediction fill, X axis, Y axis.
        mBatteryChart.setPaint(
                mBatteryChartTitlePaint,
                mBatteryChartLinePaint,
                mBatteryChartLineThinPaint,
                mBatteryChartChartLinePaint,
                mBatteryChartFillPaint,
                mBatteryChartFillPredictPaint,
                mBatteryChartXAxePaint,
                mBatteryChartYAxePaint
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the config listener is removed here. The other registrations made in onCreate are
        // left as they are in this class.
        ConfigManager.getInstance().removeOnConfigChangedListener(this);
    }

    @Override
    protected void onLanguageChanged() {
        super.onLanguageChanged();
        // Passing true forces a fresh comparison, even when the first-start merge has already
        // succeeded.
        mergeLanguage(true);
    }

    /**
     * Aligns the saved app language with the language chosen in config. The target is the selected
     * locale code when translation is on, and English when it is off. The language is set when the
     * target is not empty and either nothing is saved, or the saved language differs and this is a
     * reconfigure or the saved language is English. Example: on first start with config "de" and
     * saved "en", reconfigure is false but the saved language is English, so "de" is applied.
     */
    protected void mergeLanguage(boolean withReconfigure) {
        if (!Prefs.getBoolean("PREFS_LANGUAGE_MERGED", false) || withReconfigure) {
            String localeCodeInConfig;
            if (ConfigManager.getInstance().isTranslationEnabled()) {
                localeCodeInConfig = ConfigManager.getInstance().getSelectedLocaleCode();
            } else {
                localeCodeInConfig = Locale.ENGLISH.toString();
            }
            Locale savedLocale = LanguageSetting.getLanguage(getApplicationContext());
            String savedLocaleCode = null;

            if (savedLocale != null) {
                savedLocaleCode = savedLocale.getLanguage();
            }

            // On a reconfigure an empty selection falls back to English. On the first-start path
            // an empty target skips the whole change.
            if (TextUtils.isEmpty(localeCodeInConfig) && withReconfigure) {
                localeCodeInConfig = Locale.ENGLISH.toString();
            }

            if (!TextUtils.isEmpty(localeCodeInConfig)) {
                if (TextUtils.isEmpty(savedLocaleCode) || (!TextUtils.isEmpty(savedLocaleCode)
                        && (!localeCodeInConfig.equalsIgnoreCase(savedLocaleCode)
                        && (withReconfigure || savedLocaleCode.equalsIgnoreCase(Locale.ENGLISH.toString()))
                )
                )) {
                    LanguageSetting.setLanguage(getApplicationContext(), new Locale(localeCodeInConfig));
                    // On the first-start path the same config event that a user change sends is
                    // triggered. onConfigChanged posts onLanguageChanged after one second, which
                    // calls this again with true. By then the saved language equals the target, so
                    // nothing more happens.
                    if (!withReconfigure) {
                        List<String> data = new ArrayList<>();
                        data.add("KEY_CONFIG_SELECTED_LOCALIZATION");
                        onConfigChanged(data);
                    }
                    // The merged flag is only written when a language was actually set. When saved
                    // "fr" differs from config "de" on the first-start path, no change is made and
                    // the check repeats on the next onCreate.
                    Prefs.putBoolean("PREFS_LANGUAGE_MERGED", true);
                    Log.d(TAG, "mergeLanguage() - language set from: " + savedLocaleCode + " to: " + localeCodeInConfig);
                }
            }
        }
    }

    /**
     * An empty hook. The two-argument overload below does the actual recoloring.
     */
    protected void handleTimeTextAndIconColor(boolean withReconfigure) {
    }

    /**
     * Applies one color to the header, error and placeholder text and to the tint of
     * mBitmapTintedPaint, so text and icons match.
     */
    protected void handleTimeTextAndIconColor(boolean withReconfigure, int color) {
        handleTimeText(color);

        setTintBitmapPaint(color);
    }

    /**
     * Leaves the auto-lock paints and the battery detail paints unchanged.
     */
    protected void handleTimeText(int color) {
        mH1Paint.setColor(color);
        mH2Paint.setColor(color);
        mH3Paint.setColor(color);

        mErrorPaint.setColor(color);
        mIndicatorPlaceholderTextPaint.setColor(color);
    }


    protected abstract int getBaseTextColor();

    @Override
    protected WatchFaceStyle getWatchFaceStyle() {
        // Built from current config each time it is called. onConfigChanged rebuilds and reapplies
        // it when a peek-card key changes.
        WatchFaceStyle.Builder builder = new WatchFaceStyle.Builder(this)
                .setCardProgressMode(WatchFaceStyle.PROGRESS_MODE_NONE)
                .setBackgroundVisibility(WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE)
                .setViewProtection(WatchFaceStyle.PROTECT_STATUS_BAR |
                        WatchFaceStyle.PROTECT_HOTWORD_INDICATOR)
                .setShowSystemUiTime(false);

        // Tap events are requested only when isTapSupported is true, and checkTappedArea depends
        // on them.
        if (isTapSupported()) {
            builder.setAcceptsTapEvents(true);
        }

        builder.setHotwordIndicatorGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
                .setStatusBarGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);


        // PEEK MODE
        if (ConfigManager.getInstance().isShowPeekCardInAmbient()) {
            builder.setAmbientPeekMode(WatchFaceStyle.AMBIENT_PEEK_MODE_VISIBLE);
        } else {
            builder.setAmbientPeekMode(WatchFaceStyle.AMBIENT_PEEK_MODE_HIDDEN);
        }

        // TRANSLUCENT
        if (ConfigManager.getInstance().isPeekCardTranslucent()) {
            builder.setPeekOpacityMode(WatchFaceStyle.PEEK_OPACITY_MODE_TRANSLUCENT);
        } else {
            builder.setPeekOpacityMode(WatchFaceStyle.PEEK_OPACITY_MODE_OPAQUE);
        }

        // SHORT PEEK CARD
        if (ConfigManager.getInstance().isPeekCardShort()) {
            builder.setCardPeekMode(WatchFaceStyle.PEEK_MODE_SHORT);
        } else {
            builder.setCardPeekMode(WatchFaceStyle.PEEK_MODE_VARIABLE);
        }

        // The system notification indicator is hidden. onDrawNotificationIndicator draws the count
        // itself.
        builder.setHideNotificationIndicator(true);

        return builder.build();
    }

    @Override
    protected void onLayout(WatchShape shape, Rect screenBounds, WindowInsets screenInsets) {
        super.onLayout(shape, screenBounds, screenInsets);

        isOnLayoutOccur = true;

        // The smaller side is the reference size, so the specs fit both round and rectangular
        // screens. For example, 320×290 gives 290.
        float renderSize = Math.min(getWidth(), getHeight());

        mOffset = getFloatValueFromSpec(Spec.SPEC_Offset, renderSize);
        mOffsetSmall = getFloatValueFromSpec(Spec.SPEC_OffsetSmall, renderSize);
        mOffsetSmallest = getFloatValueFromSpec(Spec.SPEC_OffsetSmallest, renderSize);

        // The specs must be rendered before any getF, getP or getRect call below. Until then they
        // would return values not yet scaled to this screen.
        mFSpec.render(renderSize);
        mBatterySpec.render(renderSize);
        mNormalSpec.render(renderSize);

        // The chart receives both the pixel size and the spec's base size so it can scale its own
        // drawing.
        mBatteryChart.setRenderAndBaseSize(renderSize, mBatterySpec.getBaseSize());

        mAutoLockH1Paint.setTextSize(mFSpec.getF(FeatureSpec.AUTO_LOCK_FONT_H1));
        mAutoLockH2Paint.setTextSize(mFSpec.getF(FeatureSpec.AUTO_LOCK_FONT_H2));
        mAutoLockH3Paint.setTextSize(mFSpec.getF(FeatureSpec.AUTO_LOCK_FONT_H3));

        mH3Paint.setTextSize(mFSpec.getF(FeatureSpec.FONT_H3));
        mH2Paint.setTextSize(mFSpec.getF(FeatureSpec.FONT_H2));
        mH1Paint.setTextSize(mFSpec.getF(FeatureSpec.FONT_H1));

        mWeatherTitleArea = mFSpec.getRect(FeatureSpec.WEATHER_CITY_AREA);
        mWeatherDescArea = mFSpec.getRect(FeatureSpec.WEATHER_DESC_AREA);

        mBatteryH1Paint.setTextSize(mBatterySpec.getF(BatterySpec.FONT_H1));
        mBatteryPercentPaint.setTextSize(mBatterySpec.getF(BatterySpec.FONT_PERCENT));
        mBatteryInfoPaint.setTextSize(mBatterySpec.getF(BatterySpec.FONT_INFO));
        mBatteryInfoBoldPaint.setTextSize(mBatterySpec.getF(BatterySpec.FONT_INFO));

        // The pager text size and the ambient ring width come from getOffsetValue, not from a
        // spec.
        mPagerPaint.setTextSize(getOffsetValue(15f));

        mUnIndicatorOutsideAmbientPaint.setStrokeWidth(getOffsetValue(2.5f));
    }

    @Override
    public void onConfigChanged(List<String> data) {
        // The first chain is else-if, so only the first matching action key is handled in a call.
        // A list holding both the transparency and the localization keys only updates the alpha.
        // The checks after the chain are independent of each other.
        boolean needInvalidate = false;

        if (data.contains("ACTION_WEAR_LOST_CONNECTION_TEST_LOCAL")) {
            onLostConnectionTestRequestReceived();
        } else if (data.contains("ACTION_WEAR_HOURLY_SOUND_VIBRATION_TEST_LOCAL")) {
            onSoundVibrationTestRequestReceived();
        } else if (data.contains("ACTION_WEAR_SYNC_TEST_LOCAL")) {
            resyncConfigData();
        } else if (data.contains("ACTION_WEAR_WEATHER_REFRESH_LOCAL")) {
            requestWeatherData();
        } else if (data.contains("ACTION_SEND_LOG_WEAR_LOCAL")) {
            handleSendLogFromWatchOnly();
        } else if (data.contains("KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL")) {
            mTransparentBitmapPaint.setAlpha(ConfigManager.getInstance().getIndicatorTransparencyLevel());
        } else if (data.contains("KEY_CONFIG_SELECTED_LOCALIZATION")
                || data.contains("KEY_CONFIG_ENABLE_LOCALIZATION")) {
            // Waits one second before onLanguageChanged runs. This is also how mergeLanguage's
            // first-start path reaches the reconfigure pass.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLanguageChanged();
                }
            }, 1000);
        }

        if (data.contains("KEY_CONFIG_SHOW_PEEK_CARD_AMBIENT") ||
                data.contains("KEY_CONFIG_PEEK_CARD_SHORT") ||
                data.contains("KEY_CONFIG_PEEK_CARD_TRANSLUCENT") ||
                data.contains("KEY_CONFIG_PEEK_CARD_TRANSLUCENT_AMBIENT")) {
            setWatchFaceStyleCustom(getWatchFaceStyle());
        }

        // A badge style or badge on/off change only needs an explicit refresh outside interactive
        // mode. needInvalidate routes that to the engine call at the end.
        if (!isCurrentWatchModeInterActive() && (data.contains("KEY_CONFIG_UN_STYLE") ||
                data.contains("KEY_CONFIG_UN_ENABLED"))) {
            needInvalidate = true;
        }

        // The new color is cached in every case but only written to the paint in interactive mode,
        // because setAmbientColors owns the paint colors while in ambient.
        if (data.contains("KEY_CONFIG_UN_ACCENT_COLOR")) {
            mIndicatorAccentColor = ConfigManager.getInstance().getUnAccentColor(ConfigManager.getInstance().getApplicationId());
            if (isCurrentWatchModeInterActive()) {
                mUnIndicatorOutsidePaint.setColor(mIndicatorAccentColor);
            }
        }

        if (data.contains("KEY_CONFIG_UN_TEXT_COLOR")) {
            mIndicatorTextColor = ConfigManager.getInstance().getUnTextColor(ConfigManager.getInstance().getApplicationId());
            if (isCurrentWatchModeInterActive()) {
                mUnIndicatorNumericPaint.setColor(mIndicatorTextColor);
            }
        }

        if (needInvalidate) {
            if (mWatchFaceEngine != null) {
                // onVisibilityChanged(false) on the engine is the call used here to refresh the
                // non-interactive display. The notification count callbacks use it the same way.
                mWatchFaceEngine.onVisibilityChanged(false);
            }
        }
    }

    @Override
    protected void onResyncConfigDataStart() {
        super.onResyncConfigDataStart();

        Log.d(TAG, "onResyncConfigDataStart() - getIndicatorTransparencyLevel:" + ConfigManager.getInstance().getIndicatorTransparencyLevel());

        // Reapplied at the start of a resync, so the indicator alpha matches config before the
        // synced data comes in.
        mTransparentBitmapPaint.setAlpha(ConfigManager.getInstance().getIndicatorTransparencyLevel());
    }

    /**
     * Empty hook that receives a pending tap replayed from the auto-lock screen when the tap
     * belongs to a shortcut.
     */
    protected void handleShortcutAreaTouch(PendingTouchIndicator pendingTouchIndicator) {

    }

    /**
     * Empty hook that receives a pending tap replayed from the auto-lock screen when the tap
     * belongs to an indicator.
     */
    protected void handleIndicatorAreaTouch(PendingTouchIndicator pendingTouchIndicator) {

    }

    /**
     * Routes a tap on the dialog and auto-lock screens and returns whether it acted. When the
     * inline dialog flag is set, the tap is treated as a dialog tap whatever the current draw mode
     * is. Any mode other than the two cases below returns false without doing anything.
     */
    protected boolean checkTappedArea(int x, int y) {
        boolean handled = false;

        boolean isInline = AnimationManager.getInstance().getIsInlineDialogMode();

        int mode = isInline ? DRAW_MODE_PERMISSION_DIALOG : AnimationManager.getInstance().getCurrentDrawMode();

        switch (mode) {
            case DRAW_MODE_PERMISSION_DIALOG:
                if (!handled) {
                    // A tap on close always leaves the dialog, even an inline one.
                    if (mFSpec.getRect(FeatureSpec.CLOSE_TAP_AREA).contains(x, y)) {
                        handled = true;
                        setCurrentTouchedArea(mFSpec.getRect(FeatureSpec.CLOSE_TAP_AREA), mTouchRadius);
                        runNormalView();
                    } else if (mFSpec.getRect(FeatureSpec.PERM_DIALOG_TAP_AREA).contains(x, y)) {
                        setCurrentTouchedArea(getTouchRectByCoo(x, y, mTouchRadius), mTouchRadius);
                        switch (AnimationManager.getInstance().getDetailViewId()) {
                            case DIALOG_PERM_WEATHER_LOCATION_ON_PHONE:
                                Intent openIntent = new Intent(getApplicationContext(), OpenOnPhoneActivity.class);
                                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(openIntent);
                                handled = true;
                                break;
                            case DIALOG_PERM_WEATHER_LOCATION:
                                requestPermissionsWeatherLocation();
                                handled = true;
                                break;
                            case DIALOG_PERM_FIT_LOCATION:
                                requestPermissionsFineLocation();
                                handled = true;
                                break;
                            case DIALOG_PERM_MAP_NO_LOCATION:
                                requestPermissionsFineLocation();
                                handled = true;
                                break;
                            case DIALOG_PERM_WEATHER_NO_DATA:
                                runWeatherUpdate();
                                break;
                        }
                        // After a handled action only a full-screen dialog is closed. An inline
                        // dialog remains part of its host screen.
                        if (handled && !isInline) {
                            runNormalView();
                        }
                    } else if (!isInline) {
                        setCurrentTouchedArea(getTouchRectByCoo(x, y, mTouchRadius), mTouchRadius);
                        runNormalView();
                    }
                }
                break;
            case DRAW_MODE_AUTO_LOCK:
                if (!handled) {
                    if (mFSpec.getRect(FeatureSpec.PAD_LOCK_TAP_AREA).contains(x, y)) {
                        // State 1 shows the open padlock in onDrawAutoLockIcon, and onScreenOff
                        // sets it back to 0.
                        ConfigManager.getInstance().setAutoLockState(1);
                        handled = true;
                        setCurrentTouchedArea(mFSpec.getRect(FeatureSpec.PAD_LOCK_TAP_AREA), mTouchRadius);

                        if (mPendingTouchIndicator != null) {
                            // A runnable-only pending tap is posted with a 100 ms delay. Any other
                            // pending tap first returns to the normal view and is then passed to
                            // the shortcut or indicator hook.
                            if (mPendingTouchIndicator.isRunnableOnly()) {
                                postDelayed(mPendingTouchIndicator.getRunnable(), 100);
                            } else {
                                runNormalView();
                                if (mPendingTouchIndicator.isShortCutOnly()) {
                                    handleShortcutAreaTouch(mPendingTouchIndicator);
                                } else {
                                    handleIndicatorAreaTouch(mPendingTouchIndicator);
                                }
                            }
                        } else {
                            runNormalView();
                        }
                    } else {
                        // A tap away from the pad only flashes the highlighted touch areas. The
                        // screen stays locked.
                        setShowHighlightedTouchedArea(mTouchRadius);
                    }
                }
                break;

        }
        return handled;
    }

    protected void setMainTouchedArea() {

    }

    protected void onDrawNormal(Canvas canvas) {

    }

    protected void applyInteractiveState() {

        // The three padlock bitmaps are decoded and scaled only once, because of the null checks.
        // Their sizes come from mFSpec, so this must run after onLayout.
        if (mLockPadBigBitmap == null) {
            PointF p = mFSpec.getP(FeatureSpec.PAD_LOCK_ICON_SIZE);
            mLockPadBigBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_autolock_icon_w);
            mLockPadBigBitmap = Bitmap.createScaledBitmap(mLockPadBigBitmap, (int) p.x, (int) p.y, true);
        }
        if (mLockPadStateLockBitmap == null) {
            PointF p = mFSpec.getP(FeatureSpec.PAD_LOCK_STATE_ICON_SIZE);
            mLockPadStateLockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_autolock_lock);
            mLockPadStateLockBitmap = Bitmap.createScaledBitmap(mLockPadStateLockBitmap, (int) p.x, (int) p.y, true);
        }
        if (mLockPadStateOpenBitmap == null) {
            PointF p = mFSpec.getP(FeatureSpec.PAD_LOCK_STATE_ICON_SIZE);
            mLockPadStateOpenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_autolock_open);
            mLockPadStateOpenBitmap = Bitmap.createScaledBitmap(mLockPadStateOpenBitmap, (int) p.x, (int) p.y, true);
        }

        // Reapplies the cached badge colors that setAmbientColors replaced while in ambient.
        mUnIndicatorOutsidePaint.setColor(mIndicatorAccentColor);
        mUnIndicatorNumericPaint.setColor(mIndicatorTextColor);
    }

    protected void applyLowBitState() {

    }

    protected void applyBurnInState(boolean isAntialias) {

    }

    protected void applyAmbientState() {

    }

    @Override
    protected void onScreenOff() {
        super.onScreenOff();
        // Each screen-off locks again, with state 0 and the closed padlock, and falls back to the
        // normal draw mode, so the next wake starts from the plain face.
        ConfigManager.getInstance().setAutoLockState(0);
        AnimationManager.getInstance().setCurrentDrawMode(DRAW_MODE_NORMAL);
        destroyObjects();
    }

    /**
     * In ambient the badge is a white circle with black digits, and the dot ring is white.
     */
    protected void setAmbientColors() {
        mUnIndicatorOutsidePaint.setColor(Color.WHITE);
        mUnIndicatorOutsideAmbientPaint.setColor(Color.WHITE);
        mUnIndicatorNumericPaint.setColor(Color.BLACK);
    }

    protected void refreshWeatherGraph() {

    }

    protected void drawBaseBg(Canvas canvas) {

    }

    /**
     * Resets the touch areas through the hook and releases resources. It does not change the draw
     * mode itself in this class.
     */
    protected void runNormalView() {
        setMainTouchedArea();
        destroyObjects();
    }

    protected void runWeatherUpdate() {
        // Shows the start message before the request. Any exception from either call is logged and
        // dropped.
        try {
            showMessage(R.string.weather_update_start);
            requestWeatherData();
        } catch (Exception e) {
            Log.d(TAG, "runWeatherUpdate()could not run weather update e:" + e.getMessage());
        }
    }


    protected void runWeatherDetail() {
    }


    /**
     * Sets the highlight area first, then the timer hook, then the mode. Each call increments the
     * shown count that onDrawAutoLock uses to drop its hints.
     */
    protected void runAutoLockView() {
        setAutoLockTouchArea();
        checkTimer();

        AnimationManager.getInstance().setCurrentDrawMode(DRAW_MODE_AUTO_LOCK);
        ConfigManager.getInstance().incrementAutoLockShownCount();
    }


    /**
     * The dialog kind is stored as the detail view id, which both the dialog drawing and
     * checkTappedArea read.
     */
    protected void runPermDialogView(int type) {
        setPermDialogTouchArea();
        checkTimer();

        AnimationManager.getInstance().setCurrentDrawMode(DRAW_MODE_PERMISSION_DIALOG);
        AnimationManager.getInstance().setDetailViewId(type);

    }

    /**
     * Releases the wake lock and the device subscription. It is shared by screen-off and every
     * return to the normal view.
     */
    protected void destroyObjects() {
        releaseWakeLock();
        DeviceManager.getInstance().unsubscribe();
    }

    protected void checkTimer() {

    }

    /**
     * Only acts outside interactive mode and with burn-in protection on. It shifts the canvas by a
     * random offset from Util.nextInt(-10, 10) on each axis, at most once per 50 000 ms. For
     * example, with the last move at t, a frame at t+30 000 is drawn without a shift and one at
     * t+50 000 shifts.
     */
    protected void onDrawPixelBurnInProtection(Canvas canvas) {
        if (!isCurrentWatchModeInterActive()) {
            if (ConfigManager.getInstance().isBurnInProtectionEnabled()) {
                long last = System.currentTimeMillis() - mLastBurnInMove;

                Log.d(TAG, "onDrawPixelBurnInProtection() mLastBurnInMove = " + mLastBurnInMove + ", mLastBurnInMove diff = " + last);
                if (mLastBurnInMove == 0 || (last >= 50000)) {
                    int x = Util.nextInt(-10, 10);
                    int y = Util.nextInt(-10, 10);
                    canvas.translate(x, y);
                    Log.d(TAG, "onDrawPixelBurnInProtection() canvas.translate x = " + x + ", y = " + y);
                    mLastBurnInMove = System.currentTimeMillis();
                }
            }
        }
    }

    protected void onDrawAutoLockIcon(Canvas canvas, PointF coo) {
        // AUTO LOCK
        int state = ConfigManager.getInstance().getAutoLockState();
        // State -1 hides the icon, 0 draws the closed padlock, and any other value draws the open
        // one. Both icons are centered using the closed icon's size, because loadPermBitmap's
        // sibling applyInteractiveState scales both to the same spec size.
        if (mLockPadStateLockBitmap != null && mLockPadStateOpenBitmap != null && state != -1 && ConfigManager.getInstance().showAutoLockIcon()) {
            if (coo != null) {
                canvas.drawBitmap(state == 0 ? mLockPadStateLockBitmap : mLockPadStateOpenBitmap, coo.x - (mLockPadStateLockBitmap.getWidth() / 2), coo.y - (mLockPadStateLockBitmap.getHeight() / 2), mBitmapPaint);
            }
        }

    }

    /**
     * Draws the normal face and tints it with the overlay color, then adds the hints and title.
     * The hints fade out as the shown count grows: the first hint is drawn up to 5 times and the
     * second up to 3. After 3 the title also moves to its no-hint position.
     */
    protected void onDrawAutoLock(Canvas canvas) {
        int autoLockShownCount = ConfigManager.getInstance().getAutoLockShownCount();

        onDrawNormal(canvas);

        canvas.drawColor(mFSpec.getColor("COLOR_BG_APP_OVERLAY"));

        String locale = ConfigManager.getInstance().getSelectedLocaleCode();

        float yOffset = 0f;
        // For German only, while the second hint is shown, the second hint and the title are
        // raised by 15 offset units. For example, with locale "de" and count 2 both move up; at
        // count 4 the offset stays 0.
        if (!TextUtils.isEmpty(locale)) {
            switch (locale) {
                case "de":
                    if (autoLockShownCount <= 3) {
                        yOffset = getOffsetValue(15.00f);
                    }
                    break;
            }
        }

        if (autoLockShownCount <= 5) {
            float y = mFSpec.getF(FeatureSpec.AUTO_LOCK_HINT_1_Y);
            drawMultilineText(canvas, mWatchFaceCenter.x, y, mAutoLockH2Paint, getLocalizedString(R.string.auto_lock_hint));
        }

        if (autoLockShownCount <= 3) {
            float y = mFSpec.getF(FeatureSpec.AUTO_LOCK_HINT_2_Y);
            drawMultilineText(canvas, mWatchFaceCenter.x, y - yOffset, mAutoLockH3Paint, getLocalizedString(R.string.auto_lock_hint2));
        }


        float titleY = autoLockShownCount > 3 ? mFSpec.getF(FeatureSpec.AUTO_LOCK_TITLE_WITHOUT_HINT_Y) : mFSpec.getF(FeatureSpec.AUTO_LOCK_TITLE_Y);
        drawMultilineText(canvas, mWatchFaceCenter.x, titleY - yOffset, mAutoLockH1Paint, getLocalizedString(R.string.auto_lock_title));

        if (mLockPadBigBitmap != null) {
            PointF padLockIconCoo = mFSpec.getP(FeatureSpec.PAD_LOCK_ICON_COO);
            canvas.drawBitmap(mLockPadBigBitmap, padLockIconCoo.x - (mLockPadBigBitmap.getWidth() / 2), padLockIconCoo.y - (mLockPadBigBitmap.getHeight() / 2), mBitmapPaint);
        }
    }

    protected void setAutoLockTouchArea() {
        // The highlight list is cleared first, so only the padlock area flashes on a miss tap.
        resetTouchAreaToHighlight();
        addTouchAreaToHighlight(mFSpec.getRect(FeatureSpec.PAD_LOCK_TAP_AREA));
    }

    protected void setPermDialogTouchArea() {
        // The highlight list is cleared first, so only the close and action areas flash.
        resetTouchAreaToHighlight();
        addTouchAreaToHighlight(mFSpec.getRect(FeatureSpec.CLOSE_TAP_AREA));
        addTouchAreaToHighlight(mFSpec.getRect(FeatureSpec.PERM_DIALOG_TAP_AREA));
    }

    protected void onDrawPermissionDialog(Canvas canvas) {
        // A full-screen dialog. The view id argument is ignored when isInline is false, so the
        // value already stored by runPermDialogView picks the dialog.
        onDrawPermissionDialog(canvas, false, -258561174);
    }

    /**
     * Draws one of the permission or no-data dialogs. A full-screen dialog paints the base
     * background first. An inline dialog instead writes the inline flag and the given view id on
     * every draw, which makes checkTappedArea treat taps as dialog taps.
     */
    protected void onDrawPermissionDialog(Canvas canvas, boolean isInline, int viewId) {
        if (!isInline) {
            drawBaseBg(canvas);
        } else {
            AnimationManager.getInstance().setIsInlineDialogMode(true);
            AnimationManager.getInstance().setDetailViewId(viewId);
        }

        // Loads the icons lazily. Their sizes come from mFSpec and are not rescaled once loaded.
        loadPermBitmap();

        // When a no-data dialog finds that weather needs no dialog any more, it calls the weather
        // detail hook. The rest of this frame is still drawn as the dialog.
        if (AnimationManager.getInstance().getDetailViewId() == DIALOG_PERM_WEATHER_NO_DATA) {
            if (checkWeatherError(mLastWeatherInfo) == -258561174) {
                runWeatherDetail();
            }
        }

        if (mCloseBitmap != null) {
            canvas.drawBitmap(mCloseBitmap, mWatchFaceCenter.x - (mCloseBitmap.getWidth() / 2), mFSpec.getF(FeatureSpec.CLOSE_ICON_Y) - (mCloseBitmap.getHeight() / 2), mBitmapTintedPaint);
        }

        PointF actionIconCoo = mFSpec.getP(FeatureSpec.PERM_DIALOG_ACTION_ICON_COO);
        float iconY = mFSpec.getF(FeatureSpec.PERM_DIALOG_ICON_Y);
        Rect messageArea = mFSpec.getRect(FeatureSpec.PERM_DIALOG_MESSAGE_AREA);
        Rect actionArea = mFSpec.getRect(FeatureSpec.PERM_DIALOG_ACTION_AREA);

        Bitmap icon = null;
        Bitmap actionIcon = null;
        String message = null;
        String action = null;
        // An id not listed below leaves icon, action and texts null, so only the close icon is
        // drawn.
        switch (AnimationManager.getInstance().getDetailViewId()) {
            case DIALOG_PERM_WEATHER_LOCATION:
                icon = mLocationDisabledBitmap;
                actionIcon = mLocationActionBitmap;
                message = getLocalizedString(R.string.perm_location_weather);
                action = getLocalizedString(R.string.perm_location_action);
                break;
            case DIALOG_PERM_FIT_LOCATION:
                icon = mLocationDisabledBitmap;
                actionIcon = mLocationActionBitmap;
                message = getLocalizedString(R.string.perm_location_fit);
                action = getLocalizedString(R.string.perm_location_action);
                break;
            case DIALOG_PERM_WEATHER_LOCATION_ON_PHONE:
                icon = mLocationDisabledBitmap;
                actionIcon = mOpenOnPhoneBitmap;
                message = getLocalizedString(R.string.perm_location_weather_phone);
                action = getLocalizedString(R.string.perm_open_on_phone);
                break;
            case DIALOG_PERM_MAP_NO_LOCATION:
                icon = mLocationDisabledBitmap;
                actionIcon = mLocationActionBitmap;
                message = getLocalizedString(R.string.perm_location_map);
                action = getLocalizedString(R.string.perm_location_action);
                break;
            case DIALOG_PERM_WEATHER_NO_DATA:
                icon = mWeatherNoDataBitmap;
                actionIcon = mRefreshBitmap;
                message = getLocalizedString(R.string.perm_weather_no_data);
                action = getLocalizedString(R.string.perm_refresh_weather_action);
                break;
        }


        if (icon != null) {
            canvas.drawBitmap(icon, mWatchFaceCenter.x - (icon.getWidth() / 2), iconY - (icon.getHeight() / 2), mBitmapTintedPaint);
        }

        if (actionIcon != null && actionIconCoo != null) {
            canvas.drawBitmap(actionIcon, actionIconCoo.x - (actionIcon.getWidth() / 2), actionIconCoo.y - (actionIcon.getHeight() / 2), mBitmapTintedPaint);
        }

        // The message gets up to four lines, top-aligned and centered in its area. The action text
        // is uppercased and gets up to two lines, centered vertically.
        if (!TextUtils.isEmpty(message)) {
            mH1Renderer.setText(message);
            mH1Renderer.setMaxLines(4);
            mH1Renderer.setGravity(Gravity.TOP);
            mH1Renderer.setAlignment(Layout.Alignment.ALIGN_CENTER);
            mH1Renderer.draw(canvas, messageArea);
        }

        if (!TextUtils.isEmpty(action)) {
            mH2Renderer.setText(action.toUpperCase());
            mH2Renderer.setMaxLines(2);
            mH2Renderer.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            mH2Renderer.setGravity(Gravity.CENTER);
            mH2Renderer.draw(canvas, actionArea);
        }
    }

    protected void drawWeather1Title(Canvas canvas, String name) {
        if (!TextUtils.isEmpty(name) && mWeatherTitleArea != null) {
            // Names longer than 12 characters switch to the smaller H2 renderer. For example, a
            // 13-character city name uses H2 and a 6-character one uses H1. Through the default
            // style the text is drawn uppercase on up to two lines.
            drawRenderedText(canvas, name, name.length() > 12 ? mH2Renderer : mH1Renderer, mWeatherTitleArea, 2, Layout.Alignment.ALIGN_CENTER, Gravity.CENTER_VERTICAL);
        }
    }

    protected void drawWeatherDesc(Canvas canvas, String text, float y) {
        if (!TextUtils.isEmpty(text) && mWeatherDescArea != null) {
            // Moves the top of the shared description area to y and keeps the bottom. The change
            // persists for later calls. A y at or below the bottom leaves an area with no height.
            mWeatherDescArea.set(mWeatherDescArea.left, (int) y, mWeatherDescArea.right, mWeatherDescArea.bottom);
            drawRenderedText(canvas, text, mH3Renderer, mWeatherDescArea, 2, Layout.Alignment.ALIGN_CENTER, Gravity.TOP);
        }
    }

    protected void drawRenderedText(Canvas canvas, String text, TextRenderer renderer, Rect area, int maxLines, Layout.Alignment alignment, int gravity) {
        // Style 1 is the default, so callers of this overload always get uppercase text.
        drawRenderedText(canvas, text, renderer, area, maxLines, alignment, gravity, 1);
    }

    /**
     * Skips drawing on empty text, null area or null renderer. Style -1 lowercases the text, 0
     * keeps it, and 1 uppercases it. Any other value sets no text, so the renderer draws whatever
     * it held from its previous use.
     */
    protected void drawRenderedText(Canvas canvas, String text, TextRenderer renderer, Rect area, int maxLines, Layout.Alignment alignment, int gravity, int textStyle) {
        if (!TextUtils.isEmpty(text) && area != null && renderer != null) {
            switch (textStyle) {
                case -1:
                    renderer.setText(text.toLowerCase());
                    break;
                case 0:
                    renderer.setText(text);
                    break;
                case 1:
                    renderer.setText(text.toUpperCase());
                    break;
            }
            renderer.setMaxLines(maxLines);
            renderer.setAlignment(alignment);
            renderer.setGravity(gravity);
            renderer.draw(canvas, area);
        }
    }

    /**
     * Each icon is decoded and scaled once, while its field is still null. The two status icons
     * take width and height from PointF sizes. The three action icons are square at
     * ACTION_ICON_SIZE.
     */
    private void loadPermBitmap() {
        if (mLocationDisabledBitmap == null) {
            PointF p = mFSpec.getP(FeatureSpec.LOCATION_OFF_ICON_SIZE);
            mLocationDisabledBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_location_off);
            mLocationDisabledBitmap = Bitmap.createScaledBitmap(mLocationDisabledBitmap, (int) p.x, (int) p.y, true);
        }
        if (mWeatherNoDataBitmap == null) {
            PointF p = mFSpec.getP(FeatureSpec.WEATHER_NO_DATA_ICON_SIZE);
            mWeatherNoDataBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_weather_no_data);
            mWeatherNoDataBitmap = Bitmap.createScaledBitmap(mWeatherNoDataBitmap, (int) p.x, (int) p.y, true);
        }
        if (mOpenOnPhoneBitmap == null) {
            float size = mFSpec.getF(FeatureSpec.ACTION_ICON_SIZE);
            mOpenOnPhoneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_dialog_action_open_on_phone);
            mOpenOnPhoneBitmap = Bitmap.createScaledBitmap(mOpenOnPhoneBitmap, (int) size, (int) size, true);
        }
        if (mLocationActionBitmap == null) {
            float size = mFSpec.getF(FeatureSpec.ACTION_ICON_SIZE);
            mLocationActionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_dialog_action_settings);
            mLocationActionBitmap = Bitmap.createScaledBitmap(mLocationActionBitmap, (int) size, (int) size, true);
        }
        if (mRefreshBitmap == null) {
            float size = mFSpec.getF(FeatureSpec.ACTION_ICON_SIZE);
            mRefreshBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_w_dialog_action_refresh);
            mRefreshBitmap = Bitmap.createScaledBitmap(mRefreshBitmap, (int) size, (int) size, true);
        }
    }

    /**
     * Checks in priority order. A location-off error reported from the phone comes first. Next
     * come missing local location permissions, checked only when mLocationAPIHelper exists. Last
     * comes empty cached weather. The first match wins, so a phone-side error shows the phone
     * dialog even if local permissions are also missing.
     */
    protected int checkWeatherError(GenericWeatherItem gi) {
        // -258561174 means no dialog is needed
        int mode = -258561174;
        if (gi != null && gi.isError() && gi.getErrorType() == GenericWeatherItem.ERROR_LOCATION_OFF_ON_PHONE) {
            mode = DIALOG_PERM_WEATHER_LOCATION_ON_PHONE;
        } else if (mLocationAPIHelper != null && !mLocationAPIHelper.isPermsGranted()) {
            mode = DIALOG_PERM_WEATHER_LOCATION;
        } else {
            if (isWeatherEmpty() || (isAw2() && getLocation() == null && isWeatherEmpty())) {
                mode = DIALOG_PERM_WEATHER_NO_DATA;
            }
        }

        return mode;
    }

    /**
     * Weather counts as present only when the item and all four parts are not null. Any single
     * null part makes it empty.
     */
    protected boolean isWeatherEmpty() {
        boolean isEmpty = true;
        if (mLastWeatherInfo != null && mLastWeatherInfo.weatherNow != null && mLastWeatherInfo.weatherForecast != null
                && mLastWeatherInfo.weatherLocation != null && mLastWeatherInfo.weatherUpdateTime != null) {
            isEmpty = false;
        }
        return isEmpty;
    }


    protected void onDrawBatteryDetail2(Canvas canvas) {

        // The prediction rows are shown when premium is unlocked or the code runs on an emulator.
        // Otherwise the unlock message is drawn instead of the rows.
        boolean isPremiumUnlocked = ConfigManager.getInstance().isPremiumUnlocked() || bribevan.android.watchface.shared.util.Util.isEmulator();


        // Bounds, texts, date format and charging state are pushed to the chart on every frame, so
        // a change in language, clock format or charging shows up on the next draw.
        mBatteryChart.setBounds(mBatterySpec.getRectF(BatterySpec.CHART_AREA));
        mBatteryChart.setNoDataText(getLocalizedString(R.string.battery_chart_no_data));
        mBatteryChart.setTitleText(getLocalizedString(R.string.battery_chart_title));
        mBatteryChart.setDateFormat(getDateFormat(), is24HourFormat());
        mBatteryChart.setIsCharging(WearBatteryManager.getInstance().getLastBatteryInfo().isCharging());
        mBatteryChart.setIsPremiumUnlocked(isPremiumUnlocked);

        mBatteryChart.onDraw(canvas);

        float y1 = mBatterySpec.getF(BatterySpec.CHART_STS_Y1);
        float y2 = mBatterySpec.getF(BatterySpec.CHART_STS_Y2);
        float y3 = mBatterySpec.getF(BatterySpec.CHART_STS_Y3);
        float x = mBatterySpec.getF(BatterySpec.CHART_STS_X);

        if (isPremiumUnlocked) {
            PredictionResult result = mBatteryChart.getPredictionResult();
            if (result != null && !mBatteryChart.noData()) {
                String batteryAt;
                String onePercent;
                String title;

                if (result.isCharging()) {
                    batteryAt = getLocalizedString(R.string.battery_sts_full_battery_at);
                    onePercent = getLocalizedString(R.string.battery_sts_one_percent_charge);
                    title = getLocalizedString(R.string.battery_sts_title_charge);
                } else {
                    batteryAt = getLocalizedString(R.string.battery_sts_empty_battery_at);
                    onePercent = getLocalizedString(R.string.battery_sts_one_percent_discharge);
                    title = getLocalizedString(R.string.battery_sts_title_discharge);

                }


                float paintSize = mBatteryInfoPaint.getTextSize();

                // Long titles shrink temporarily: above 38 characters by 1.90 units, and above 32
                // by 1.10. For example, a 35-character title is drawn 1.10 smaller, and the size
                // is restored right after it is drawn.
                if (title.length() > 38) {
                    mBatteryInfoPaint.setTextSize(paintSize - getOffsetValue(1.90f));
                } else if (title.length() > 32) {
                    mBatteryInfoPaint.setTextSize(paintSize - getOffsetValue(1.10f));
                }

                mBatteryInfoPaint.getTextBounds(title.toUpperCase(), 0, title.toUpperCase().length(), mBatteryTextBounds);
                canvas.drawText(title.toUpperCase(), mWatchFaceCenter.x - mBatteryTextBounds.width() / 2, y1, mBatteryInfoPaint);


                if (title.length() > 32) {
                    mBatteryInfoPaint.setTextSize(paintSize);
                }

                // Longer labels push the column line right, by 45 units above 23 characters or 30
                // above 18. Each label is right-aligned to end at x, and its bold value starts
                // mOffset to the right of x.
                if (batteryAt.length() > 23) {
                    x = x + getOffsetValue(45.00f);
                } else if (batteryAt.length() > 18) {
                    x = x + getOffsetValue(30.00f);
                }

                mBatteryInfoPaint.getTextBounds(batteryAt, 0, batteryAt.length(), mBatteryTemperatureTextBounds);
                canvas.drawText(batteryAt, x - (float) mBatteryTemperatureTextBounds.width(), y2, mBatteryInfoPaint);


                // In 12-hour mode a separate am/pm string is appended, because the hour format
                // itself carries no marker.
                String amPm = is24HourFormat() ? "" : " " + ConverterUtil.unixToDateFormat(mDateAmPmFormat, result.getTimeTo());
                canvas.drawText(ConverterUtil.unixToDateFormat(getDateFormat(), result.getTimeTo()) + amPm, mOffset + x, y2, mBatteryInfoBoldPaint);


                float sec = result.getAveragePercentInSec();
                String secValue = ConverterUtil.convertSeconds((int) sec);

                // For the third row, a long "battery at" label together with a duration string
                // over 10 characters pulls x back left. For example, a 20-character label gives
                // +30. With a 12-character duration and a 10-character label it then gives −45, so
                // the row ends up 15 units left of the base column.
                if (batteryAt.length() > 18 && secValue.length() > 10) {
                    if (onePercent.length() > 15) {
                        x = x - getOffsetValue(30.00f);
                    } else {
                        x = x - getOffsetValue(45.00f);
                    }
                }

                mBatteryInfoPaint.getTextBounds(onePercent, 0, onePercent.length(), mBatteryTemperatureTextBounds);
                canvas.drawText(onePercent, x - (float) mBatteryTemperatureTextBounds.width(), y3, mBatteryInfoPaint);
                canvas.drawText(secValue, mOffset + x, y3, mBatteryInfoBoldPaint);
            }
        } else {
            // NEED TO SHOW PREMIUM UNLOCK
            drawNeedToUnlockPremium(canvas);
        }
    }

    protected void onDrawBatteryDetail1(Canvas canvas) {
        String charger = getLocalizedString(R.string.battery_charger);
        // Each of these strings is read fresh from the last battery info on every draw.
        String chargerDesc = WearBatteryManager.getInstance().getLastBatteryInfo().getPowerChangeString(getApplicationContext());
        String percent = WearBatteryManager.getInstance().getLastBatteryInfo().getValue(false) + "%";
        String percentPhone = WearBatteryManager.getInstance().getLastBatteryInfo().getValuePhone(false) + "%";
        String chargerType = WearBatteryManager.getInstance().getLastBatteryInfo().getChargerType(getApplicationContext());

        String tempBattery = WearBatteryManager.getInstance().getLastBatteryInfo().getTempValToString(getApplicationContext());

        String watchBattery = getLocalizedString(R.string.watch_battery_title);
        String phoneBattery = getLocalizedString(R.string.phone_battery_title);


        // Info strings are split on ":" into a label and a value. A row is drawn only when there
        // are exactly two parts. "Temperature: 31°C" becomes the label "Temperature:" and the
        // value "31°C", while a value that contains another ":" gives three parts and the row is
        // skipped.
        String[] tempData = tempBattery.split(":");
        String[] chargerData = chargerDesc.split(":");
        String[] charegerTypeData = chargerType.split(":");


        float y1 = mBatterySpec.getF(BatterySpec.ROW1_Y);
        float y2 = mBatterySpec.getF(BatterySpec.ROW2_Y);
        float y3 = mBatterySpec.getF(BatterySpec.ROW3_Y);
        float y4 = mBatterySpec.getF(BatterySpec.ROW4_Y);
        float y5 = mBatterySpec.getF(BatterySpec.ROW5_Y);
        float y6 = mBatterySpec.getF(BatterySpec.ROW6_Y);
        float y7 = mBatterySpec.getF(BatterySpec.ROW7_Y);
        float y8 = mBatterySpec.getF(BatterySpec.ROW8_Y);

        float x1 = mBatterySpec.getF(BatterySpec.COL1_X);
        float x2 = mBatterySpec.getF(BatterySpec.COL2_X);
        float x3 = mBatterySpec.getF(BatterySpec.COL3_X);

        float infoX1 = mBatterySpec.getF(BatterySpec.INFO1_X);
        float infoX2 = mBatterySpec.getF(BatterySpec.INFO2_X);

        canvas.save();
        // WATCH
        mBatteryH1Paint.getTextBounds(watchBattery, 0, watchBattery.length(), mBatteryTextBounds);
        canvas.drawText(watchBattery, x2 - mBatteryTextBounds.width() / 2, y1, mBatteryH1Paint);

        if (mBatteryDetailWatchBitmap != null) {
            canvas.drawBitmap(mBatteryDetailWatchBitmap, x1 - (mBatteryDetailWatchBitmap.getWidth() / 2), y2 - (mBatteryDetailWatchBitmap.getHeight() / 2), mBitmapTintedPaint);
        }

        mBatteryPercentPaint.getTextBounds(percent, 0, percent.length(), mBatteryTextBounds);
        // Adding half the measured text height to y2 centers the percent vertically on the icons'
        // row, since the icons are centered on y2 as well.
        canvas.drawText(percent, x2 - mBatteryTextBounds.width() / 2, (mBatteryTextBounds.height() / 2) + y2, mBatteryPercentPaint);

        if (mBatteryDetailWatchValueBitmap != null) {
            canvas.drawBitmap(mBatteryDetailWatchValueBitmap, x3 - (mBatteryDetailWatchValueBitmap.getWidth() / 2), y2 - (mBatteryDetailWatchValueBitmap.getHeight() / 2), mBitmapTintedPaint);
        }

        if (tempData != null && tempData.length == 2) {
            String key = tempData[0] + ":";

            mBatteryInfoPaint.getTextBounds(key, 0, key.length(), mBatteryTemperatureTextBounds);

            // The label is right-aligned to end at infoX1, and the trimmed value starts at infoX2.
            canvas.drawText(key, infoX1 - (float) mBatteryTemperatureTextBounds.width(), y3, mBatteryInfoPaint);
            canvas.drawText(tempData[1].trim(), infoX2, y3, mBatteryInfoBoldPaint);
        }

        mBatteryInfoBoldPaint.getTextBounds(charger, 0, charger.length(), mBatteryTextBounds);
        canvas.drawText(charger.toUpperCase(), x2 - mBatteryTextBounds.width() / 2, y4, mBatteryInfoBoldPaint);

        if (chargerData != null && chargerData.length == 2) {
            String key = chargerData[0] + ":";

            mBatteryInfoPaint.getTextBounds(key.toUpperCase(), 0, key.length(), mBatteryChargerInfoTextBounds);

            canvas.drawText(key, x2 - (float) mBatteryChargerInfoTextBounds.width() - mOffsetSmall, y5, mBatteryInfoPaint);
            canvas.drawText(chargerData[1].trim(), mOffset + x2, y5, mBatteryInfoBoldPaint);
        }

        // The charger-type row is shown only while the watch is charging.
        if (WearBatteryManager.getInstance().getLastBatteryInfo().isCharging()) {
            if (charegerTypeData != null && charegerTypeData.length == 2) {
                String key = charegerTypeData[0] + ":";
                mBatteryInfoPaint.getTextBounds(key.toUpperCase(), 0, key.length(), mBatteryChargerTypeTextBounds);
                canvas.drawText(key, x2 - (float) mBatteryChargerTypeTextBounds.width() - mOffsetSmall, y6, mBatteryInfoPaint);
                canvas.drawText(charegerTypeData[1].trim(), mOffset + x2, y6, mBatteryInfoBoldPaint);
            }
        }

        // PHONE
        mBatteryH1Paint.getTextBounds(phoneBattery, 0, phoneBattery.length(), mBatteryTextBounds);
        canvas.drawText(phoneBattery, x2 - mBatteryTextBounds.width() / 2, y7, mBatteryH1Paint);

        if (mBatteryDetailPhoneBitmap != null) {
            canvas.drawBitmap(mBatteryDetailPhoneBitmap, x1 - (mBatteryDetailPhoneBitmap.getWidth() / 2), y8 - (mBatteryDetailPhoneBitmap.getHeight() / 2), mBitmapTintedPaint);
        }

        mBatteryPercentPaint.getTextBounds(percentPhone, 0, percentPhone.length(), mBatteryTextBounds);
        canvas.drawText(percentPhone, x2 - mBatteryTextBounds.width() / 2, (mBatteryTextBounds.height() / 2) + y8, mBatteryPercentPaint);

        if (mBatteryDetailPhoneValueBitmap != null) {
            canvas.drawBitmap(mBatteryDetailPhoneValueBitmap, x3 - (mBatteryDetailPhoneValueBitmap.getWidth() / 2), y8 - (mBatteryDetailPhoneValueBitmap.getHeight() / 2), mBitmapTintedPaint);
        }

        canvas.restore();
    }

    /**
     * Loads up to the 250 newest power rows on a new thread, newest first by ID. It reverses them
     * to oldest first before handing them to the chart. Any failure is logged and leaves the
     * chart's previous data in place. It runs once at creation and again on every battery change.
     */
    private void setBatteryChartData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int dataSize = 0;
                try {
                    List<PowerItem> data = PowerItem.findWithQuery(PowerItem.class, "Select * from POWER_ITEM ORDER BY ID DESC limit ?", "250");

                    if (data != null) {
                        dataSize = data.size();
                    }
                    // Reversing puts the rows in time order from oldest to newest, because the
                    // query returns newest first.
                    Collections.reverse(data);
                    mBatteryChart.setDateFormat(getDateFormat(), is24HourFormat());
                    mBatteryChart.setData(data);
                    Log.d(TAG, "setBatteryChartData - data are set. Size is " + dataSize);

                } catch (Exception e) {
                    Log.e(TAG, "setBatteryChartData - failed e:" + e.getMessage());
                }

            }
        }).start();
    }

    protected void onDrawNotificationIndicator(Canvas canvas) {

        // The half size of the default dot, 8 units. It also sets how far above the bottom edge
        // the badge sits.
        float indicatorSizeHalf = getOffsetValue(8.00f);

        if (ConfigManager.getInstance().isUnEnabled()) {
            int notificationCount;
            // The count source depends on isAw2: the unread count in one case and the notification
            // count otherwise. The matching callbacks below refresh ambient frames in the same
            // split.
            if (isAw2()) {
                notificationCount = mWatchFaceEngine.getUnreadCount();
            } else {
                notificationCount = mWatchFaceEngine.getNotificationCount();
            }


            // A count of zero or less draws nothing.
            if (notificationCount > 0) {

                float x = mWatchFaceCenter.x;
                // Placed above the bottom edge, clearing the flat area by half a dot plus 4 units.
                float y = getHeight() - mFlatTyreSize - indicatorSizeHalf - getOffsetValue(4f);

                // Style 2 is a filled badge with digits. Counts above 9 read "9+" in a smaller
                // size: 14 rather than 16 units in interactive mode, and 10 rather than 12 in
                // ambient, where the circle also shrinks from radius 10 to 7.
                if (ConfigManager.getInstance().getUnStyle() == 2) {
                    if (isCurrentWatchModeInterActive()) {
                        canvas.drawCircle(x, y, getOffsetValue(10.00f), mUnIndicatorOutsidePaint);

                        if (notificationCount > 9) {
                            mUnIndicatorNumericPaint.setTextSize(getOffsetValue(14f));
                        } else {
                            mUnIndicatorNumericPaint.setTextSize(getOffsetValue(16f));
                        }

                        canvas.drawText(notificationCount > 9 ? "9+" : String.valueOf(notificationCount), x, y + getOffsetValue(5.50f), mUnIndicatorNumericPaint);
                    } else {
                        canvas.drawCircle(x, y, getOffsetValue(7.00f), mUnIndicatorOutsidePaint);
                        if (notificationCount > 9) {
                            mUnIndicatorNumericPaint.setTextSize(getOffsetValue(10f));
                        } else {
                            mUnIndicatorNumericPaint.setTextSize(getOffsetValue(12.00f));
                        }

                        canvas.drawText(notificationCount > 9 ? "9+" : String.valueOf(notificationCount), x, y + getOffsetValue(4.50f), mUnIndicatorNumericPaint);
                    }
                } else {

                    // Any other style draws three rings of radius 8, 6 and 4 in interactive mode.
                    // In ambient only the radius-4 stroked outline is drawn.
                    float indicatorSizeMidHalf = getOffsetValue(6.00f);
                    float indicatorSizeInsideHalf = getOffsetValue(4.00f);
                    if (isCurrentWatchModeInterActive()) {
                        canvas.drawCircle(x, y, indicatorSizeHalf, mUnIndicatorOutsidePaint);
                        canvas.drawCircle(x, y, indicatorSizeMidHalf, mUnIndicatorMidPaint);
                        canvas.drawCircle(x, y, indicatorSizeInsideHalf, mUnIndicatorInnerPaint);

                    } else {
                        canvas.drawCircle(x, y, indicatorSizeInsideHalf, mUnIndicatorOutsideAmbientPaint);
                    }
                }
            }


        }
    }

    /**
     * Draws only while AnimationManager has a pending detail mode. Counts from 13 up show
     * "page/count" text. Smaller counts show a row of dots, with the selected one full and the
     * others outlined.
     */
    protected void onDrawPager(PageItem pageItem, Canvas canvas) {
        if (AnimationManager.getInstance().hasPendingDetailMode()) {
            int pages = pageItem.getPages();
            int selectedPage = pageItem.getPageIndex();

            float pagerY;
            // Round screens use a fixed Y of 280 or 300 offset units, chosen by the device flag
            // checked first. Other shapes use the square spec value.
            if (getWatchShape() == WatchShape.CIRCLE) {
                if (mIsMoto360) {
                    pagerY = getOffsetValue(280.0f);
                } else {
                    pagerY = getOffsetValue(300.0f);
                }

            } else {
                pagerY = getOffsetValue(Spec.SPEC_PAGER_SQ_Y);
            }

            if (pages >= 13) {
                String page = String.valueOf(selectedPage);
                String pageCount = String.valueOf(pages);

                String s;

                // The page number's width is measured on "8" or "88", not on the real digits, so
                // its right edge stays steady as the digits change. For example, page 7 of 15
                // measures "8" and draws "7" to end 2 units left of the slash.
                if (page.length() == 1) {
                    s = "8";
                } else {
                    s = "88";
                }

                mPagerPaint.getTextBounds(s, 0, s.length(), mErrorTextBounds);
                canvas.drawText(page, mWatchFaceCenter.x - mErrorTextBounds.width() - getOffsetValue(2f), pagerY, mPagerPaint);
                canvas.drawText("/", mWatchFaceCenter.x, pagerY, mPagerPaint);
                canvas.drawText(pageCount, mWatchFaceCenter.x + getOffsetValue(6f), pagerY, mPagerPaint);

            } else {
                if (mPagerFullBitmap != null && mPagerOutlineBitmap != null) {
                    float width = mPagerOutlineBitmap.getWidth();
                    float space;

                    // Ten or more dots sit closer together, at 1.10 dot widths apart, than fewer
                    // dots, which sit at 1.30.
                    if (pages >= 10) {
                        space = 1.10f;
                    } else {
                        space = 1.30f;
                    }


                    float widthPlusSpace = width * space;
                    float currentStep;
                    int pageLocal;

                    if (pages % 2 == 0) {
                    }

                    for (int i = 0; i < pages; i++) {

                        pageLocal = i + 1;
                        // Simplifies to (pages + 1) / 2 − position. With 3 pages the steps are 1,
                        // 0 and −1, putting page 1 one spacing left of center, page 2 at center
                        // and page 3 one spacing right. Both branches below compute the same x.
                        // The selected page is compared against these 1-based positions.
                        currentStep = ((float) (pages - pageLocal) / 2f) - (0.5f * (float) pageLocal) + 0.5f;

                        if ((pages / 2) < pageLocal) {
                            canvas.drawBitmap(selectedPage == pageLocal ? mPagerFullBitmap : mPagerOutlineBitmap, (getWidth() / 2) - (width / 2f) - (currentStep * widthPlusSpace), pagerY - (mPagerOutlineBitmap.getHeight() / 2), mBitmapTintedPaint);
                        } else {
                            canvas.drawBitmap(selectedPage == pageLocal ? mPagerFullBitmap : mPagerOutlineBitmap, (getWidth() / 2) - (width / 2f) + (-1f * currentStep * widthPlusSpace), pagerY - (mPagerOutlineBitmap.getHeight() / 2), mBitmapTintedPaint);
                        }
                    }
                }
            }
        }
    }

    protected SimpleDateFormat getDateFormat() {
        // Chooses the 24-hour or 12-hour pattern from the system clock setting, and is read again
        // on each call.
        return is24HourFormat() ? mTimeFormat24 : mTimeFormat12;
    }

    protected void drawBatteryIndicator(Canvas canvas, PointF coo1, LauncherItem launcherItem) {
        // Uses the tinted paint, so the battery icons follow the face's text color.
        drawBatteryIndicator(canvas, coo1, launcherItem, mBitmapTintedPaint);
    }

    /**
     * Draws a battery placeholder chosen by the launcher item's tap action. Type 4 stacks the
     * watch and phone icons with their levels. Types 1 and 2 show the watch level under its icon,
     * and type 3 shows the phone level. A null item or an empty action draws nothing. The two
     * level strings must already be set by updateBatteryInfo.
     */
    protected void drawBatteryIndicator(Canvas canvas, PointF coo1, LauncherItem launcherItem, Paint paint) {

        float iconYOffset = mNormalSpec.getF("PLACEHOLDER_ICON_ICON_Y");
        float textYOffset = mNormalSpec.getF("PLACEHOLDER_ICON_TEXT_Y");

        // Size setting 2 is the large indicator. It pushes the single-battery text down by the
        // icon Y offset and widens the dual-battery spacing.
        boolean isLargeIndicator = ConfigManager.getInstance().getIndicatorSize() == 2;


        float offsetLargeTextY;

        if (isLargeIndicator) {
            offsetLargeTextY = iconYOffset;
        } else {
            offsetLargeTextY = 0;
        }

        if (launcherItem != null && !TextUtils.isEmpty(launcherItem.getTapAction(false))) {
            float offsetX;
            float y;
            float offsetY;
            float letterTextOffset;
            switch (launcherItem.getTapAction(false)) {

                case "MY_BATTERY_4":

                    if (getWatchShape() == WatchShape.SQUARE) {
                        offsetX = mNormalSpec.getF("LARGE_OFFSET_X_SQ");
                    } else {
                        offsetX = mNormalSpec.getF("LARGE_OFFSET_X");
                    }

                    int wL = mBatteryLevel.length();
                    int pL = mBatteryLevelPhone.length();

                    if (isLargeIndicator) {
                        offsetY = getOffsetValue(4f);
                    } else {
                        offsetY = getOffsetValue(2f);
                    }


                    // The text shift depends on digit counts. Any 3-digit level, such as "100",
                    // moves the text 2 units left. When both levels are 1 digit it moves right by
                    // 6 units, or 4 when small. Otherwise any 2-digit level moves it right by 4
                    // units only when large. For example, watch "100" and phone "85" give −2.
                    letterTextOffset = 0;
                    if (wL == 3 || pL == 3) {
                        letterTextOffset = getOffsetValue(2f) * -1f;
                    } else if (wL == 1 && pL == 1) {
                        if (isLargeIndicator) {
                            letterTextOffset = getOffsetValue(6f);
                        } else {
                            letterTextOffset = getOffsetValue(4f);
                        }
                    } else if (wL == 2 || pL == 2) {
                        if (isLargeIndicator) {
                            letterTextOffset = getOffsetValue(4f);
                        }
                    }


                    y = 0;
                    if (mDualBatteryWatchBitmap != null) {
                        // The watch icon sits above coo1 and the phone icon below it, each 4 units
                        // from the center line.
                        y = coo1.y - mDualBatteryWatchBitmap.getHeight() - getOffsetValue(4f);
                        canvas.drawBitmap(mDualBatteryWatchBitmap, coo1.x - (mDualBatteryWatchBitmap.getWidth() / 2) - offsetX, y, paint);
                    }

                    mIndicatorPlaceholderTextPaint.getTextBounds(mBatteryLevel, 0, mBatteryLevel.length(), mBatteryLevelSmallBounds);
                    // Subtracting descent plus ascent, where ascent is negative, moves the
                    // baseline down by about the text height. That puts the top of the level text
                    // near the icon's top edge at y.
                    canvas.drawText(mBatteryLevel, coo1.x + letterTextOffset, y - (mIndicatorPlaceholderTextPaint.descent() + mIndicatorPlaceholderTextPaint.ascent()) + offsetY, mIndicatorPlaceholderTextPaint);


                    if (mDualBatteryPhoneBitmap != null) {
                        y = coo1.y + getOffsetValue(4f);
                        canvas.drawBitmap(mDualBatteryPhoneBitmap, coo1.x - (mDualBatteryPhoneBitmap.getWidth() / 2) - offsetX, y, paint);
                    }

                    mIndicatorPlaceholderTextPaint.getTextBounds(mBatteryLevelPhone, 0, mBatteryLevelPhone.length(), mBatteryLevelSmallBounds);
                    canvas.drawText(mBatteryLevelPhone, coo1.x + letterTextOffset, y - (mIndicatorPlaceholderTextPaint.descent() + mIndicatorPlaceholderTextPaint.ascent()) + offsetY, mIndicatorPlaceholderTextPaint);
                    break;
                case "MY_BATTERY_1":
                    if (mCurrentBatteryBitmap != null) {
                        // Types 1 to 3 hang the icon above coo1, with its bottom edge on coo1.y.
                        // The level text is centered below it and nudged left by mOffsetSmallest.
                        canvas.drawBitmap(mCurrentBatteryBitmap, coo1.x - (mCurrentBatteryBitmap.getWidth() / 2), coo1.y - mCurrentBatteryBitmap.getHeight(), paint);
                    }

                    mIndicatorPlaceholderTextPaint.getTextBounds(mBatteryLevel, 0, mBatteryLevel.length(), mBatteryLevelSmallBounds);
                    canvas.drawText(mBatteryLevel, coo1.x - (mBatteryLevelSmallBounds.width() / 2) - mOffsetSmallest, coo1.y + textYOffset + offsetLargeTextY, mIndicatorPlaceholderTextPaint);
                    break;
                case "MY_BATTERY_2":
                    if (mBatteryType2Bitmap != null) {
                        canvas.drawBitmap(mBatteryType2Bitmap, coo1.x - (mBatteryType2Bitmap.getWidth() / 2), coo1.y - mBatteryType2Bitmap.getHeight(), paint);
                    }

                    mIndicatorPlaceholderTextPaint.getTextBounds(mBatteryLevel, 0, mBatteryLevel.length(), mBatteryLevelSmallBounds);
                    canvas.drawText(mBatteryLevel, coo1.x - (mBatteryLevelSmallBounds.width() / 2) - mOffsetSmallest, coo1.y + textYOffset + offsetLargeTextY, mIndicatorPlaceholderTextPaint);
                    break;
                case "MY_BATTERY_3":
                    if (mBatteryType3Bitmap != null) {
                        canvas.drawBitmap(mBatteryType3Bitmap, coo1.x - (mBatteryType3Bitmap.getWidth() / 2), coo1.y - mBatteryType3Bitmap.getHeight(), paint);
                    }

                    mIndicatorPlaceholderTextPaint.getTextBounds(mBatteryLevelPhone, 0, mBatteryLevelPhone.length(), mBatteryLevelSmallBounds);
                    canvas.drawText(mBatteryLevelPhone, coo1.x - (mBatteryLevelSmallBounds.width() / 2) - mOffsetSmallest, coo1.y + textYOffset + offsetLargeTextY, mIndicatorPlaceholderTextPaint);
                    break;

            }
        }
    }

    protected void refreshBatteryDetailBitmaps() {
    }

    @Override
    public void onBatteryLevelChanged(BatteryInfo batteryInfo) {
        // Reads the new levels and icon first, then reloads the chart history. The detail bitmaps
        // are refreshed only while the battery screen is showing.
        updateBatteryInfo();

        setBatteryChartData();
        if (AnimationManager.getInstance().getCurrentDrawMode() == DRAW_MODE_BATTERY) {
            refreshBatteryDetailBitmaps();
        }

    }

    /**
     * Copies both levels as text and decodes the current battery icon again, light or dark as
     * config says. It scales the icon only when the spec size is positive in both directions, and
     * otherwise keeps the decoded size.
     */
    protected void updateBatteryInfo() {

        mBatteryLevel = WearBatteryManager.getInstance().getLastBatteryInfo().getValue(false);
        mBatteryLevelPhone = WearBatteryManager.getInstance().getLastBatteryInfo().getValuePhone(false);

        PointF p = mNormalSpec.getP("ICON_BATTERY_SIZE");
        mCurrentBatteryBitmap = BitmapFactory.decodeResource(getResources(), WearBatteryManager.getInstance().getLastBatteryInfo().getIconResId(ConfigManager.getInstance().isLightIcon()));


        if (p != null && p.x > 0 && p.y > 0) {
            mCurrentBatteryBitmap = Bitmap.createScaledBitmap(mCurrentBatteryBitmap, (int) p.x, (int) p.y, true);
        }
    }

    protected void drawNeedToUnlockPremium(Canvas canvas) {

        float y = mNormalSpec.getF("ERROR_PREMIUM_TEXT_Y");
        String text = getLocalizedString(R.string.e_need_to_unlock_premium_content_wear);

        // Drawn centered at the spec Y with the error paint, which follows the face text color.
        drawMultilineText(canvas, mWatchFaceCenter.x, y, mErrorPaint, text);

    }

    protected void setTintBitmapPaint(int color) {
        setTintToPaint(mBitmapTintedPaint, color);
    }

    protected void setTintBitmapToDarkPaint(int color) {
        setTintToPaint(mBitmapDarkPaint, color);
    }

    protected void setTintBitmapToLightPaint(int color) {
        setTintToPaint(mBitmapLightPaint, color);
    }

    /**
     * SRC_IN keeps each pixel's alpha and replaces its color, so icons take the given color with
     * their shape intact. A null paint is ignored.
     */
    protected void setTintToPaint(Paint p, int color) {
        if (p != null) {
            p.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * Asks each shared renderer to lay out again, for example after text sizes change. Any
     * exception, including renderers not yet created before onCreate, is logged and dropped.
     */
    protected void requestTextRendererLayoutUpdate() {
        try {
            mH1Renderer.requestUpdateLayout();
            mH2Renderer.requestUpdateLayout();
            mH3Renderer.requestUpdateLayout();
            mAutoLockRenderer.requestUpdateLayout();
            mAutoLockH2Renderer.requestUpdateLayout();
        } catch (Exception e) {
            Log.e(TAG, "requestTextRendererLayoutUpdate - failed e:" + e.getMessage());
        }
    }

    @Override
    protected void onNotificationCountChanged(int count) {
        super.onNotificationCountChanged(count);
        // This path covers the case where isAw2 is false. It only refreshes outside interactive
        // mode, through the same engine call onConfigChanged uses.
        if (!isAw2()) {
            if (!isCurrentWatchModeInterActive()) {
                if (mWatchFaceEngine != null) {
                    mWatchFaceEngine.onVisibilityChanged(false);
                    Log.d(TAG, "onNotificationCountChanged rinvalidate()");
                }
            }
        }
    }

    @Override
    protected void onUnreadCountChanged(int count) {
        super.onUnreadCountChanged(count);

        // The counterpart of onNotificationCountChanged for when isAw2 is true. It refreshes the
        // non-interactive display when the unread count changes.
        if (isAw2()) {
            if (!isCurrentWatchModeInterActive()) {
                if (mWatchFaceEngine != null) {
                    mWatchFaceEngine.onVisibilityChanged(false);

                    Log.d(TAG, "onUnreadCountChanged rinvalidate()");
                }
            }
        }
    }

    @Override
    public void onWatchPackagesChanged() {
        // Any change in installed watch packages goes to the refreshLauncherData hook, which is
        // empty in this class.
        refreshLauncherData();
    }

    protected void refreshLauncherData() {

    }

    /**
     * Empty hook for taps that hit no active area.
     */
    protected void onTappedOutsideAllActiveAreas() {

    }


}
