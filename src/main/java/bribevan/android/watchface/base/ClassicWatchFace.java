/*
 * Draws and runs the classic watch face on the watch. onCreate and onLayout prepare the paints,
 * bitmaps and rendered specs. onDraw then switches on AnimationManager's current draw mode, which
 * the tap handlers change through the run* methods; each paged view keeps its page in a PageItem.
 * Taps go from onTapCommand to checkTappedArea, which routes them by draw mode and, while the auto
 * lock is locked, stores a PendingTouchIndicator to replay after the unlock. ConfigManager is read
 * on every frame, so most settings apply on the next draw; size settings need applySlotSettings,
 * and onConfigChanged reapplies night mode and the launcher data.
 */
package bribevan.android.watchface.base;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.wearable.watchface.WatchFaceService;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowInsets;

import com.google.android.gms.wearable.DataMap;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.WatchFaceTime;
import com.ustwo.clockwise.WatchMode;
import com.ustwo.clockwise.WatchShape;

import bribevan.android.watchface.base.model.BaseSpec;
import bribevan.android.watchface.base.model.BaseWeatherItem;
import bribevan.android.watchface.base.model.BatteryInfo;
import bribevan.android.watchface.base.model.DeviceInfoItem;
import bribevan.android.watchface.base.model.MemoryItem;
import bribevan.android.watchface.base.model.PageItem;
import bribevan.android.watchface.base.model.ProcessorItem;
import bribevan.android.watchface.base.model.db.PowerItem;
import bribevan.android.watchface.base.spec.BatterySpec;
import bribevan.android.watchface.base.spec.DUSpec;
import bribevan.android.watchface.base.spec.DWSpec;
import bribevan.android.watchface.base.spec.FeatureSpec;
import bribevan.android.watchface.base.spec.FitDetail1Spec;
import bribevan.android.watchface.base.spec.FitDetail2Spec;
import bribevan.android.watchface.base.spec.FitDetail3Spec;
import bribevan.android.watchface.base.spec.FitDetail4Spec;
import bribevan.android.watchface.base.spec.FlashSpec;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.base.spec.MusicSpec;
import bribevan.android.watchface.base.spec.NormalSpec;
import bribevan.android.watchface.base.spec.Spec;
import bribevan.android.watchface.base.spec.ToggleSpec;
import bribevan.android.watchface.base.spec.WeatherDetail1Spec;
import bribevan.android.watchface.base.spec.WeatherDetail2Spec;
import bribevan.android.watchface.base.spec.WeatherDetail3Spec;
import bribevan.android.watchface.base.spec.WeatherDetail4Spec;
import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.DeviceManager;
import bribevan.android.watchface.base.util.FitManager;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.base.util.WearBatteryManager;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.TapAction;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.PendingTouchIndicator;
import bribevan.android.watchface.shared.model.fit.BaseFitItem;
import bribevan.android.watchface.shared.model.fit.Fit7Day;
import bribevan.android.watchface.shared.model.fit.FitItem;
import bribevan.android.watchface.shared.model.weather.GenericForecastItem;
import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;
import bribevan.android.watchface.shared.util.ConverterUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The watch face service of the classic face (app id 3). It joins what the base classes hold: the
 * normal view (time, date, the slots: menu icon, top shortcuts, indicators, quick-action icons;
 * unread-notification indicator, auto-lock icon), the battery detail pages, the weather and fit
 * pages, the device usage and day and week views, the auto-lock screen and the permission dialog;
 * it routes taps, applies the phone's settings and makes the periodic requests on each time tick.
 */
public class ClassicWatchFace extends BaseFeaturesWatchFace {
    private static final String TAG = "H_WF_CLASSIC";

    /**
     * The tap areas of the normal view: the two top shortcuts, then the left, mid and right
     * indicator. getSlotItem reads the item of each in the same order.
     */
    private static final String[] SLOT_AREAS = {NormalSpec.AREA_SHORTCUT1_TAP_COO, NormalSpec.AREA_SHORTCUT2_TAP_COO,
            NormalSpec.AREA_PLACEHOLDER_1_TAP_COO, NormalSpec.AREA_PLACEHOLDER_2_TAP_COO, NormalSpec.AREA_PLACEHOLDER_3_TAP_COO};
    /**
     * The two nulls are never read; getSlotCenter uses these arrays only for slots 2 to 4.
     */
    private static final String[] SLOT_CENTERS = {null, null,
            NormalSpec.PLACEHOLDER_ICON1_CENTER, NormalSpec.PLACEHOLDER_ICON2_CENTER, NormalSpec.PLACEHOLDER_ICON3_CENTER};
    /**
     * The same for the large size (getShortcutSize / getIndicatorSize 2). A shortcut is centred
     * in its tap area.
     */
    private static final String[] SLOT_AREAS_LARGE = {NormalSpec.AREA_SHORTCUT1_LARGE_TAP_COO, NormalSpec.AREA_SHORTCUT2_LARGE_TAP_COO,
            NormalSpec.AREA_PLACEHOLDER_1_TAP_COO_LARGE, NormalSpec.AREA_PLACEHOLDER_2_TAP_COO_LARGE, NormalSpec.AREA_PLACEHOLDER_3_TAP_COO_LARGE};
    private static final String[] SLOT_CENTERS_LARGE = {null, null,
            NormalSpec.PLACEHOLDER_ICON1_LARGE_CENTER, NormalSpec.PLACEHOLDER_ICON2_LARGE_CENTER, NormalSpec.PLACEHOLDER_ICON3_LARGE_CENTER};

    /**
     * The shapes createShapeBitmap can draw: the dot is filled, the ring and the cross are
     * stroked.
     */
    private static final int SHAPE_DOT = 0;
    private static final int SHAPE_RING = 1;
    private static final int SHAPE_CROSS = 2;

    /**
     * The text size is set in onLayout and again on every draw of the time, to the chosen size.
     */
    private Paint mTimePaint = new Paint();
    private Paint mDatePaint = new Paint();
    /**
     * The second time zone's label and its baseline as onDrawDigital places it, drawn after the
     * slots so that the menu icon's circle doesn't cover it; null where no label shows.
     */
    private String mTimezoneLabel;
    private float mTimezoneLabelY;

    /**
     * The dial: hands (outer colour and inner part), the seconds hand, the centre circle, the
     * markers and the numbers.
     */
    private Paint mHandPaint = new Paint();
    private Paint mHandInnerPaint = new Paint();
    private Paint mSecondHandPaint = new Paint();
    private Paint mMidCirclePaint = new Paint();
    private Paint mMarkerPaint = new Paint();
    private Paint mNumbersPaint = new Paint();

    /**
     * A smooth seconds hand is redrawn this often while interactive.
     */
    private static final long SMOOTH_SECONDS_FRAME_TIME = 50;

    /**
     * When the last time tick came (SystemClock.elapsedRealtime), from which a smooth seconds
     * hand takes the part of the second.
     */
    private long mLastTickElapsed;
    /**
     * True while a seconds frame is posted, so no draw queues a second one; mSecondsFrameRunnable
     * clears it.
     */
    private boolean mSecondsFramePending;

    /**
     * Night mode as onNightModeChanged last applied it, with the dimming it asks for while
     * interactive and while in ambient (a black of the helpers' alpha, transparent for none).
     */
    private boolean mNightMode;
    /**
     * Drawn over the normal view as its last layer; transparent leaves the face as it is.
     */
    private int mBrightnessColor = Color.TRANSPARENT;
    private int mBrightnessColorAmbient = Color.TRANSPARENT;
    /**
     * Loaded by layoutDial at the spec's icon size.
     */
    private Bitmap mNightModeBitmap;

    /**
     * The battery view shows page DRAW_MODE_BATTERY_DETAIL_1 or _2 while the draw mode is
     * DRAW_MODE_BATTERY.
     */
    private PageItem mBatteryPageItem = new PageItem(DRAW_MODE_BATTERY_DETAIL_1, DRAW_MODE_BATTERY_DETAIL_2);

    /**
     * The slots: the circles behind them (white dots that mSlotBgPaint tints), the menu, quick
     * action, steps and weather icons, and the colour mSlotBgPaint has.
     */
    private Paint mSlotBgPaint = new Paint();
    /**
     * The colour mSlotBgPaint was last tinted with; onDrawSlots compares against it so the tint is
     * rebuilt only when the colour changes.
     */
    private int mSlotBgColor;
    private Bitmap mIndicatorBgBitmap;
    private Bitmap mShortcutBgBitmap;
    private Bitmap mMenuBgBitmap;
    private Bitmap mQaBgBitmap;
    private Bitmap mMenuBitmap;
    private Bitmap mQaBitmap;
    private Bitmap mStepsBitmap;
    private Bitmap mWeatherBitmap;
    /**
     * The resource behind mWeatherBitmap. 0 means nothing is loaded, which forces a load on the
     * next draw.
     */
    private int mWeatherIconResId;

    /**
     * Posted by onTapCommand to redraw once the touch feedback has run out.
     */
    private Runnable mInvalidateRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    /**
     * Each run lets the next draw of the seconds hand post another frame, so the chain lasts
     * exactly as long as the smooth hand is being drawn.
     */
    private Runnable mSecondsFrameRunnable = new Runnable() {
        @Override
        public void run() {
            mSecondsFramePending = false;
            invalidate();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // The time and date paints centre their text on the x they are drawn at.
        setAntialiasingFlags(mTimePaint);
        mTimePaint.setTypeface(mRobotoCondensedBold);
        mTimePaint.setTextAlign(Paint.Align.CENTER);
        setAntialiasingFlags(mDatePaint);
        mDatePaint.setTypeface(mRobotoCondensedNormal);
        mDatePaint.setTextAlign(Paint.Align.CENTER);
        initDialPaints();
        handleTimeTextAndIconColor(false);

        // The chosen time zone is otherwise read only when KEY_CONFIG_TIMEZONE_SELECTED arrives.
        ConfigManager.getInstance().refreshTimezone();
        // Applies the stored schedule and forced state, so the first frame already has the right
        // dimming and icon.
        applyNightModeSettings();
        // Fills LauncherManager before the first draw reads the slots.
        refreshLauncherData();
    }

    @Override
    protected int getBaseTextColor() {
        // The accent colour becomes mBaseTextColor; onConfigChanged recomputes it when the accent
        // changes.
        return ConfigManager.getInstance().getAccentColor();
    }

    @Override
    protected void handleTimeTextAndIconColor(boolean withReconfigure) {
        // The time and date take the numbers colour as they are drawn (onDrawDigital).
        handleTimeTextAndIconColor(withReconfigure, mBaseTextColor);
    }

    @Override
    protected void onLayout(WatchShape shape, Rect screenBounds, WindowInsets screenInsets) {
        super.onLayout(shape, screenBounds, screenInsets);

        // The centre from which every radial line and centred item is placed.
        mWatchFaceCenter.set(getWidth() / 2f, getHeight() / 2f);
        mTouchRadius = (int) mNormalSpec.getF(NormalSpec.TOUCH_RADIUS);
        // The auto-lock icon sits on the vertical centre line, at the spec's y.
        mAutoLockIconCoo = new PointF(mWatchFaceCenter.x, mNormalSpec.getF(NormalSpec.AUTO_LOCK_ICON_Y));

        // FONT_TIME is the base size; onDrawDigital adds to it for the larger sizes on every
        // frame.
        mTimePaint.setTextSize(mNormalSpec.getF(NormalSpec.FONT_TIME));
        mDatePaint.setTextSize(mNormalSpec.getF(NormalSpec.FONT_DAY));
        layoutDial();

        // Rebuilt on every layout, so they follow a change of screen size.
        mCloseBitmap = createShapeBitmap(getOffsetValue(24f), SHAPE_CROSS);
        mPagerFullBitmap = createShapeBitmap(getOffsetValue(8f), SHAPE_DOT);
        mPagerOutlineBitmap = createShapeBitmap(getOffsetValue(8f), SHAPE_RING);

        // Loads the slot bitmaps at the sizes stored in ConfigManager; onConfigChanged calls it
        // again when a size changes.
        applySlotSettings();
        // The battery page's device icons at their spec sizes, then the level icons.
        mBatteryDetailWatchBitmap = loadBitmap(R.drawable.ic_w_my_battery_1, mBatterySpec.getP(BatterySpec.ICON_WATCH_BATTERY_SIZE));
        mBatteryDetailPhoneBitmap = loadBitmap(R.drawable.ic_w_my_battery_3, mBatterySpec.getP(BatterySpec.ICON_PHONE_BATTERY_SIZE));
        refreshBatteryDetailBitmaps();
        // The launcher and view specs are rendered for the smaller side, so they fit a screen that
        // isn't square.
        layoutViews(Math.min(getWidth(), getHeight()));
        // The battery icon is scaled only once the spec is rendered.
        updateBatteryInfo();

        // In ambient, the interactive state waits for onWatchModeChanged.
        if (isCurrentWatchModeInterActive()) {
            applyInteractiveState();
        }
        setMainTouchedArea();
        // Renders the detail specs and empties their icon cache, whose bitmaps were scaled for the
        // old size.
        layoutDetailViews();
    }

    @Override
    protected void onWatchModeChanged(WatchMode watchMode) {
        super.onWatchModeChanged(watchMode);
        if (isCurrentWatchModeInterActive()) {
            // Before the first layout the specs aren't rendered yet; onLayout applies the
            // interactive state itself.
            if (isOnLayoutOccur) {
                applyInteractiveState();
            }
        } else {
            // Ambient colours come first, then the states in order: ambient, low-bit, burn-in.
            setAmbientColors();
            applyAmbientState();
            if (watchMode.equals(WatchMode.LOW_BIT) || watchMode.equals(WatchMode.LOW_BIT_BURN_IN)) {
                applyLowBitState();
            }
            if (isCurrentWatchModeBurnInOrLowBitBurnIn()) {
                // The argument tells plain burn-in apart from low-bit burn-in.
                applyBurnInState(watchMode.equals(WatchMode.BURN_IN));
            }
            // Entering ambient closes any open view or detail page.
            runNormalView();
        }
        // Anti-aliasing is off only in the two low-bit modes.
        setAntiAliasToAllPaint(!watchMode.equals(WatchMode.LOW_BIT) && !watchMode.equals(WatchMode.LOW_BIT_BURN_IN));
    }

    /**
     * The seconds hand needs a time tick each second while interactive.
     */
    @Override
    protected long getInteractiveModeUpdateRate() {
        // Without the seconds hand the base rate applies.
        return ConfigManager.getInstance().showSecondHand() ? 1000 : super.getInteractiveModeUpdateRate();
    }

    /* ****************************************** DRAWING *************************************************** */

    @Override
    protected void onDraw(Canvas canvas) {
        // The save and restore around the frame keep any canvas change made while drawing from
        // carrying over to the next frame.
        canvas.save();
        drawBaseBg(canvas);
        onDrawPixelBurnInProtection(canvas);

        // The current draw mode picks the one screen drawn this frame; any mode not listed falls
        // back to the normal view.
        switch (AnimationManager.getInstance().getCurrentDrawMode()) {
            case DRAW_MODE_BATTERY:
                if (mBatteryPageItem.getCurrent() == DRAW_MODE_BATTERY_DETAIL_1) {
                    onDrawBatteryDetail1(canvas);
                } else {
                    onDrawBatteryDetail2(canvas);
                }
                // The page dots show under either battery page.
                onDrawPager(mBatteryPageItem, canvas);
                break;
            case DRAW_MODE_AUTO_LOCK:
                onDrawAutoLock(canvas);
                break;
            case DRAW_MODE_PERMISSION_DIALOG:
                onDrawPermissionDialog(canvas);
                break;
            case DRAW_MODE_WEATHER:
                onDrawWeather(canvas);
                break;
            case DRAW_MODE_FIT:
                onDrawFit(canvas);
                break;
            case DRAW_MODE_DEVICE_USAGE:
                onDrawDeviceUsage(canvas);
                break;
            case DRAW_MODE_DAY_WEEK_STATS:
                onDrawDayWeekStats(canvas);
                break;
            // The launcher and quick-action modes and the music, toggle and flashlight views all
            // draw through onDrawView.
            case DRAW_MODE_LAUNCHER:
            case DRAW_MODE_QUICK_ACTION:
            case DRAW_MODE_QUICK_ACTION_LEFT:
            case DRAW_MODE_QUICK_ACTION_RIGHT:
            case DRAW_MODE_MUSIC:
            case DRAW_MODE_TOGGLE:
            case DRAW_MODE_FLASH_LIGHT:
                onDrawView(canvas);
                break;
            default:
                onDrawNormal(canvas);
                break;
        }
        // The inline dialog is drawn over whatever mode shows, except the full permission dialog,
        // which is already on screen.
        if (AnimationManager.getInstance().getIsInlineDialogMode()
                && AnimationManager.getInstance().getCurrentDrawMode() != DRAW_MODE_PERMISSION_DIALOG) {
            onDrawPermissionDialog(canvas, true, AnimationManager.getInstance().getDetailViewId());
        }

        // Feedback and highlights are drawn only while interactive.
        if (isCurrentWatchModeInterActive()) {
            if (ConfigManager.getInstance().isEnabledTouchFeedback()) {
                onDrawTouchFeedback(canvas);
            }
            onDrawHighlightedArea(canvas);
        }
        canvas.restore();
    }

    @Override
    protected void drawBaseBg(Canvas canvas) {
        // Black under everything; onDrawDial paints the normal view's own background over it.
        canvas.drawColor(Color.BLACK);
    }

    /**
     * The dial with its markers, the time and date, the numbers, the slots (onDrawSlots), the
     * second time zone's label, the night-mode icon, the hands, the unread-notification indicator
     * and the auto-lock icon; last the dimming of the brightness level.
     */
    @Override
    protected void onDrawNormal(Canvas canvas) {
        onDrawDial(canvas);
        onDrawDigital(canvas);
        onDrawNumbers(canvas);

        onDrawSlots(canvas);
        if (mTimezoneLabel != null) {
            canvas.drawText(mTimezoneLabel, mWatchFaceCenter.x, mTimezoneLabelY, mDatePaint);
        }

        onDrawNightModeIcon(canvas);
        onDrawHands(canvas);
        onDrawNotificationIndicator(canvas);
        onDrawAutoLockIcon(canvas, mAutoLockIconCoo);
        // Drawn last, so the dimming covers everything before it, hands and icons included.
        canvas.drawColor(isCurrentWatchModeInterActive() ? mBrightnessColor : mBrightnessColorAmbient);
    }

    @Override
    protected void refreshBatteryDetailBitmaps() {
        BatteryInfo batteryInfo = WearBatteryManager.getInstance().getLastBatteryInfo();
        float size = mBatterySpec.getF(BatterySpec.ICON_BATTERY_SIZE);
        PointF p = new PointF(size, size);
        boolean isLight = ConfigManager.getInstance().isLightIcon();
        // Level icons for the watch and the phone, square at ICON_BATTERY_SIZE; isLight picks the
        // light variants.
        mBatteryDetailWatchValueBitmap = loadBitmap(batteryInfo.getIconResId(IconResolver.TYPE_BATTERY_DETAIL, false, isLight), p);
        mBatteryDetailPhoneValueBitmap = loadBitmap(batteryInfo.getIconResId(IconResolver.TYPE_BATTERY_DETAIL, true, isLight), p);
    }

    private Bitmap loadBitmap(int resId, PointF size) {
        // Null when the resource can't be decoded; with a null size the bitmap keeps its own size.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (bitmap != null && size != null) {
            // Scales with filtering and replaces the decoded bitmap with the scaled one.
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) size.x, (int) size.y, true);
        }
        return bitmap;
    }

    /**
     * No drawable exists for the close icon and the pager dots, so they are drawn once in white
     * (mBitmapTintedPaint tints them): a filled dot, a ring or a cross.
     */
    private Bitmap createShapeBitmap(float size, int shape) {
        // At least 1 x 1 px, because createBitmap rejects a size of zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) size), Math.max(1, (int) size), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Example: size 24 gives a 3 px stroke, half 12 and radius 9, so a stroked ring or cross
        // stays inside the bitmap.
        paint.setStrokeWidth(size / 8f);
        paint.setStyle(shape == SHAPE_DOT ? Paint.Style.FILL : Paint.Style.STROKE);
        float half = size / 2f;
        // The radius leaves room for the stroke, so a dot's radius is 3/8 of the size.
        float radius = half - paint.getStrokeWidth();
        if (shape == SHAPE_CROSS) {
            // The two diagonals of the square of side 2 * radius around the centre.
            canvas.drawLine(half - radius, half - radius, half + radius, half + radius, paint);
            canvas.drawLine(half - radius, half + radius, half + radius, half - radius, paint);
        } else {
            canvas.drawCircle(half, half, radius, paint);
        }
        return bitmap;
    }

    /* ****************************************** DIAL *************************************************** */

    /**
     * The dial's paints get the anti-alias flags (and so follow low-bit ambient); their colours
     * and widths are set as each part is drawn.
     */
    private void initDialPaints() {
        setAntialiasingFlags(mHandPaint);
        mHandPaint.setStyle(Paint.Style.STROKE);
        mHandPaint.setStrokeCap(Paint.Cap.ROUND);
        setAntialiasingFlags(mHandInnerPaint);
        mHandInnerPaint.setStyle(Paint.Style.STROKE);
        setAntialiasingFlags(mSecondHandPaint);
        mSecondHandPaint.setStyle(Paint.Style.STROKE);
        setAntialiasingFlags(mMidCirclePaint);
        setAntialiasingFlags(mMarkerPaint);
        mMarkerPaint.setStyle(Paint.Style.STROKE);
        setAntialiasingFlags(mNumbersPaint);
        mNumbersPaint.setTypeface(mRobotoCondensedBold);
        mNumbersPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sizes that need the rendered spec: the numbers (no spec entry sizes them) and the
     * night-mode icon.
     */
    private void layoutDial() {
        mNumbersPaint.setTextSize(getOffsetValue(16f));
        float nightModeIconSize = mNormalSpec.getF(NormalSpec.NIGHT_MODE_ICON_SIZE);
        mNightModeBitmap = loadBitmap(R.drawable.ic_w_toggle_action_wear_night_mode_on, new PointF(nightModeIconSize, nightModeIconSize));
    }

    /**
     * The background in the accent colour (the phone's preview tints its dial with it), and the
     * markers by style and colour. In ambient the background is black where the dark background
     * is on, otherwise the accent colour, in grey where grayscale for OLED is on; the markers
     * show there only with their ambient switch.
     */
    private void onDrawDial(Canvas canvas) {
        ConfigManager cm = ConfigManager.getInstance();
        boolean interactive = isCurrentWatchModeInterActive();
        // The accent is the interactive background, and the ambient one unless a setting below
        // replaces it.
        int bgColor = cm.getAccentColor();
        if (!interactive) {
            if (cm.isDarkBgInAmbient()) {
                bgColor = Color.BLACK;
            } else if (cm.isOLEDGraysScaleBgEnabled()) {
                // Luma with the weights 0.299, 0.587 and 0.114. Example: pure red (255, 0, 0)
                // gives 255 * 299 / 1000 = 76, so rgb(76, 76, 76).
                int gray = (Color.red(bgColor) * 299 + Color.green(bgColor) * 587 + Color.blue(bgColor) * 114) / 1000;
                bgColor = Color.rgb(gray, gray, gray);
            }
        }
        // drawColor fills the whole canvas and covers drawBaseBg's black.
        canvas.drawColor(bgColor);

        // Style 6 hides the markers.
        int style = cm.getMarkerStyle();
        // In ambient the markers are also hidden unless their ambient switch is on; the background
        // above is drawn either way.
        if (style == 6 || (!interactive && !cm.showMarkersInAmbient())) {
            return;
        }
        mMarkerPaint.setColor(getDialColor(cm.getMarkersColor()));
        // The marker radius is also the ring of style 5 and the base for onDrawNumbers' circle.
        float radius = mNormalSpec.getF(NormalSpec.SEC_INDICATOR_RADIUS);
        float stroke = mNormalSpec.getF(NormalSpec.SEC_INDICATOR_STROKE);
        if (style == 5) {
            // Style 5's ring is a quarter of the marker stroke wide.
            mMarkerPaint.setStrokeWidth(stroke / 4f);
            canvas.drawCircle(mWatchFaceCenter.x, mWatchFaceCenter.y, radius, mMarkerPaint);
        }
        // One pass per minute position, 6 degrees apart; i % 5 marks the hours.
        for (int i = 0; i < 60; i++) {
            boolean hour = i % 5 == 0;
            float length;
            float width;
            switch (style) {
                case 2:
                    // hour ticks only
                    length = hour ? getOffsetValue(14f) : 0;
                    width = stroke / 2f;
                    break;
                case 3:
                    // hour ticks, the quarters bold
                    length = hour ? getOffsetValue(i % 15 == 0 ? 20f : 12f) : 0;
                    width = i % 15 == 0 ? stroke : stroke / 2f;
                    break;
                case 4:
                    // one tick each minute, all alike
                    length = getOffsetValue(8f);
                    width = stroke / 3f;
                    break;
                case 5:
                    // the ring with hour ticks
                    length = hour ? getOffsetValue(10f) : 0;
                    width = stroke / 2f;
                    break;
                default:
                    // style 1: a tick each minute, longer and bolder each hour
                    length = getOffsetValue(hour ? 14f : 6f);
                    width = hour ? stroke / 2f : stroke / 4f;
                    break;
            }
            // A length of 0 means this style has no tick at this position.
            if (length > 0) {
                mMarkerPaint.setStrokeWidth(width);
                // Ticks run inward from the marker radius. Example: style 1 at i = 5 draws a tick
                // 14 (scaled) long at 30 degrees.
                drawRadialLine(canvas, i * 6f, radius - length, radius, mMarkerPaint);
            }
        }
    }

    /**
     * The digital time and the date, each where its switch (interactive or ambient) is on, at the
     * top or centre position and in the chosen size: size 2 and 3 add FONT_BIGGER or FONT_BIGGEST
     * to the time and move the date down by their offset. The time can show the chosen second
     * time zone, with its label above it; the date is in the chosen format and language.
     */
    private void onDrawDigital(Canvas canvas) {
        ConfigManager cm = ConfigManager.getInstance();
        boolean interactive = isCurrentWatchModeInterActive();
        // Each switch has an interactive and an ambient value, and the frame's mode picks which
        // one applies.
        boolean showTime = interactive ? cm.showDigitalClock() : cm.showDigitalClockAmbient();
        boolean showDate = interactive ? cm.showDate() : cm.showDateAmbient();
        // Time position 2 is the centre; any other value is the top.
        boolean center = (interactive ? cm.getTimePosition() : cm.getTimePositionAmbient()) == 2;
        int textSize = interactive ? cm.getTimeTextSize() : cm.getTimeTextSizeAmbient();

        float timeSize = mNormalSpec.getF(NormalSpec.FONT_TIME);
        float dateOffset = 0;
        // Example: size 3 with a FONT_TIME of 40 and a FONT_BIGGEST of 20 draws the time at 60,
        // and the date moves down by FONT_BIGGEST_OFFSET's y.
        if (textSize == 2) {
            timeSize += mNormalSpec.getF(NormalSpec.FONT_BIGGER);
            dateOffset = mNormalSpec.getP(NormalSpec.FONT_BIGGER_OFFSET).y;
        } else if (textSize == 3) {
            timeSize += mNormalSpec.getF(NormalSpec.FONT_BIGGEST);
            dateOffset = mNormalSpec.getP(NormalSpec.FONT_BIGGEST_OFFSET).y;
        }
        float timeY = mNormalSpec.getF(center ? NormalSpec.BASE_TEXT_Y_CENTER : NormalSpec.BASE_TEXT_Y_TOP);
        float dateY = mNormalSpec.getF(center ? NormalSpec.DAY_Y_CENTER : NormalSpec.DAY_Y_TOP) + dateOffset;
        // The time and date share the numbers colour, or the ambient colour through getDialColor.
        int color = getDialColor(cm.getNumbersColor());
        mTimePaint.setColor(color);
        mTimePaint.setTextSize(timeSize);
        mDatePaint.setColor(color);
        // The date's weight follows its switch; the time is always bold.
        mDatePaint.setTypeface(cm.isBolderFontForDate() ? mRobotoCondensedBold : mRobotoCondensedNormal);

        // Both formats below work from this one instant, the face's current time.
        Date now = new Date(getTime().toMillis(false));
        // Reset on every frame, so the label disappears as soon as the time is hidden or the
        // second zone is turned off.
        mTimezoneLabel = null;
        if (showTime) {
            // Works on clones, so the zone set below stays on these copies and the shared formats
            // that formatTime uses keep the watch's zone.
            SimpleDateFormat timeFormat = (SimpleDateFormat) getDateFormat().clone();
            SimpleDateFormat amPmFormat = (SimpleDateFormat) mDateAmPmFormat.clone();
            if (cm.isUseTimezoneForDigitalTime() && cm.getTimezone() != null) {
                TimeZone timeZone = cm.getTimezone().getTimeZone();
                if (cm.ignoreTimezoneDst()) {
                    // A SimpleTimeZone with only the raw offset has no daylight-saving rules, so
                    // the time stays on standard time all year.
                    timeZone = new SimpleTimeZone(timeZone.getRawOffset(), timeZone.getID());
                }
                timeFormat.setTimeZone(timeZone);
                amPmFormat.setTimeZone(timeZone);
                mTimezoneLabel = cm.getTimezoneLabel();
                // Places the label's baseline half a time-font height, plus the label offset,
                // above the time's baseline.
                mTimezoneLabelY = timeY - timeSize / 2f - mNormalSpec.getF(NormalSpec.TIMEZONE_LABEL_OFFSET_Y);
            }
            // In 12-hour format the AM/PM marker follows the time after a space; in 24-hour format
            // nothing is added.
            String amPm = is24HourFormat() ? "" : " " + amPmFormat.format(now);
            canvas.drawText(timeFormat.format(now) + amPm, mWatchFaceCenter.x, timeY, mTimePaint);
        }
        if (showDate) {
            Locale locale = cm.getSelectedLocale();
            // A new format is built on every frame, in the chosen pattern and language, and the
            // result is upper-cased by that language's rules.
            canvas.drawText(new SimpleDateFormat(cm.getDateFormat(), locale).format(now).toUpperCase(locale), mWatchFaceCenter.x, dateY, mDatePaint);
        }
    }

    /**
     * Dial type 1 numbers the hours, 0 the minutes (5 to 60) and 2 nothing; in ambient only with
     * their ambient switch.
     */
    private void onDrawNumbers(Canvas canvas) {
        ConfigManager cm = ConfigManager.getInstance();
        int dialType = cm.getDialType();
        if (dialType == 2 || (!isCurrentWatchModeInterActive() && !cm.showNumbersInAmbient())) {
            return;
        }
        mNumbersPaint.setColor(getDialColor(cm.getNumbersColor()));
        // The numbers sit 24 (scaled) inside the marker radius so they clear the ticks.
        float radius = mNormalSpec.getF(NormalSpec.SEC_INDICATOR_RADIUS) - getOffsetValue(24f);
        // Lowering the baseline by 35% of the text size puts the middle of the digits, rather than
        // their baseline, on the circle.
        float textOffsetY = mNumbersPaint.getTextSize() * 0.35f;
        for (int i = 1; i <= 12; i++) {
            // Example: i = 3 is 90 degrees, sin 1 and cos 0, so the number is drawn at (cx +
            // radius, cy + textOffsetY).
            double angle = Math.toRadians(i * 30);
            // Dial type 1 draws 1 to 12; the other drawn type draws i * 5, from 5 to 60.
            canvas.drawText(String.valueOf(dialType == 1 ? i : i * 5), mWatchFaceCenter.x + radius * (float) Math.sin(angle),
                    mWatchFaceCenter.y - radius * (float) Math.cos(angle) + textOffsetY, mNumbersPaint);
        }
    }

    /**
     * The hour and minute hands where the hands' switch is on: style 1 one bar in the outer
     * colour, style 2 a wider bar in the outer colour with an inner part in the inner colour near
     * its tip; both with the hand transparency and, while interactive, the shadow. The centre
     * circle in the accent colour ringed in the outer colour. The seconds hand only while
     * interactive, in its colour, moving each second or smoothly. In ambient on the dark
     * background the hands take the ambient hand colour (white, or the contrast colour).
     */
    private void onDrawHands(Canvas canvas) {
        ConfigManager cm = ConfigManager.getInstance();
        boolean interactive = isCurrentWatchModeInterActive();
        WatchFaceTime time = getTime();
        // One alpha serves the hands, the centre circle and the seconds hand.
        int alpha = cm.getHandTransparencyLevel();
        // Read before the hands' switch, so the seconds hand's cap has a colour even while the
        // hour and minute hands are hidden.
        int outerColor = getHandOuterColor();

        if (interactive ? cm.showHands() : cm.showHandsAmbient()) {
            int innerColor = getHandInnerColor();
            // On the dark ambient background both parts take the single ambient colour.
            if (!interactive && cm.isDarkBgInAmbient()) {
                outerColor = cm.getAmbientHandColor();
                innerColor = outerColor;
            }
            mHandPaint.setColor(outerColor);
            mHandPaint.setAlpha(alpha);
            mHandInnerPaint.setColor(innerColor);
            mHandInnerPaint.setAlpha(alpha);
            if (interactive && cm.isHandsShadowEnabled()) {
                // Shadow with a blur of 3 and an offset of 1.5 downward, both scaled, in black at
                // alpha 0x66.
                mHandPaint.setShadowLayer(getOffsetValue(3f), 0, getOffsetValue(1.5f), 0x66000000);
            } else {
                // The paint is reused on every frame, so without this it would keep the shadow
                // from an earlier frame.
                mHandPaint.clearShadowLayer();
            }

            // The hour hand moves continuously. Example: 3:30 gives (3 + 30/60) * 30 = 105
            // degrees; % 12 maps 12 o'clock to 0.
            float hourAngle = (time.hour % 12 + time.minute / 60f) * 30f;
            // Example: 30 min 15 s gives (30 + 0.25) * 6 = 181.5 degrees.
            float minuteAngle = (time.minute + time.second / 60f) * 6f;
            // Hand style 2 draws the two-part hands; any other value draws style 1.
            if (cm.getHandStyle() == 2) {
                drawDualHand(canvas, hourAngle, mNormalSpec.getP(NormalSpec.ICON_HOUR_HAND_SIZE2), mNormalSpec.getP(NormalSpec.HAND_HOUR_INNER_SIZE));
                drawDualHand(canvas, minuteAngle, mNormalSpec.getP(NormalSpec.ICON_MINUTE_HAND_SIZE2), mNormalSpec.getP(NormalSpec.HAND_MINUTE_INNER_SIZE));
            } else {
                PointF hour = mNormalSpec.getP(NormalSpec.ICON_HOUR_HAND_SIZE);
                mHandPaint.setStrokeWidth(hour.x);
                // Style 1 is a round-capped bar from the centre out to the hand's length.
                drawRadialLine(canvas, hourAngle, 0, hour.y, mHandPaint);
                PointF minute = mNormalSpec.getP(NormalSpec.ICON_MINUTE_HAND_SIZE);
                mHandPaint.setStrokeWidth(minute.x);
                drawRadialLine(canvas, minuteAngle, 0, minute.y, mHandPaint);
            }

            // The centre circle is drawn only together with the hands.
            float radius = mNormalSpec.getF(NormalSpec.MID_CIRCLE_RADIUS);
            mMidCirclePaint.setStyle(Paint.Style.FILL);
            // Filled with the accent colour, or black on the dark ambient background.
            mMidCirclePaint.setColor(interactive || !cm.isDarkBgInAmbient() ? cm.getAccentColor() : Color.BLACK);
            mMidCirclePaint.setAlpha(alpha);
            canvas.drawCircle(mWatchFaceCenter.x, mWatchFaceCenter.y, radius, mMidCirclePaint);
            // Then ringed in the outer colour with the spec's stroke.
            mMidCirclePaint.setStyle(Paint.Style.STROKE);
            mMidCirclePaint.setStrokeWidth(mNormalSpec.getF(NormalSpec.MID_CIRCLE_STROKE));
            mMidCirclePaint.setColor(outerColor);
            mMidCirclePaint.setAlpha(alpha);
            canvas.drawCircle(mWatchFaceCenter.x, mWatchFaceCenter.y, radius, mMidCirclePaint);
        }

        // Never drawn in ambient, whatever the settings say.
        if (interactive && cm.showSecondHand()) {
            float seconds = time.second;
            if (cm.isSmoothSeconds()) {
                // Adds the part of the second since the last tick, capped below one second so the
                // hand never runs ahead of the next tick. Example: 420 ms after the tick at 15 s
                // gives 15.42 s, or 92.52 degrees.
                seconds += Math.min(999, SystemClock.elapsedRealtime() - mLastTickElapsed) / 1000f;
                // Only one frame is queued at a time, however often onDraw runs.
                if (!mSecondsFramePending) {
                    mSecondsFramePending = true;
                    postDelayed(mSecondsFrameRunnable, SMOOTH_SECONDS_FRAME_TIME);
                }
            }
            PointF size = mNormalSpec.getP(NormalSpec.ICON_SECOND_HAND_SIZE);
            float offset = mNormalSpec.getF(NormalSpec.ICON_SECOND_HAND_OFFSET);
            // The seconds hand's colour id goes through getDialColor, like the numbers and
            // markers.
            mSecondHandPaint.setColor(getDialColor(cm.getSecondsColor()));
            mSecondHandPaint.setAlpha(alpha);
            mSecondHandPaint.setStrokeWidth(size.x);
            // The hand starts offset behind the centre and ends size.y - offset in front of it.
            drawRadialLine(canvas, seconds * 6f, -offset, size.y - offset, mSecondHandPaint);
            mMidCirclePaint.setStyle(Paint.Style.FILL);
            mMidCirclePaint.setColor(outerColor);
            mMidCirclePaint.setAlpha(alpha);
            // A small cap over the seconds hand's pivot.
            canvas.drawCircle(mWatchFaceCenter.x, mWatchFaceCenter.y, mNormalSpec.getF(NormalSpec.MID_CIRCLE_RADIUS_SMALL), mMidCirclePaint);
        }
    }

    /**
     * Style 2: the outer bar, and the inner part that ends HAND_OFFSET_Y_TOP before its tip.
     */
    private void drawDualHand(Canvas canvas, float angle, PointF outer, PointF inner) {
        mHandPaint.setStrokeWidth(outer.x);
        drawRadialLine(canvas, angle, 0, outer.y, mHandPaint);
        // tip is where the inner part ends; the inner part starts inner.y before it.
        float tip = outer.y - mNormalSpec.getF(NormalSpec.HAND_OFFSET_Y_TOP);
        mHandInnerPaint.setStrokeWidth(inner.x);
        drawRadialLine(canvas, angle, tip - inner.y, tip, mHandInnerPaint);
    }

    /**
     * A line along the given angle (degrees clockwise from 12) between two distances from the
     * centre; a negative distance lies behind the centre.
     */
    private void drawRadialLine(Canvas canvas, float angle, float from, float to, Paint paint) {
        // Example: angle 90 gives sin 1 and cos 0, a horizontal line to the right. The y is
        // subtracted because screen y grows downward.
        double radians = Math.toRadians(angle);
        float sin = (float) Math.sin(radians);
        float cos = (float) Math.cos(radians);
        canvas.drawLine(mWatchFaceCenter.x + from * sin, mWatchFaceCenter.y - from * cos,
                mWatchFaceCenter.x + to * sin, mWatchFaceCenter.y - to * cos, paint);
    }

    /**
     * The colour ids of the numbers, markers and seconds lists: 0 black, 1 white, 2 accent. In
     * ambient on the dark background all of them are the ambient colour.
     */
    private int getDialColor(int colorId) {
        // Checked first, so the dark ambient background overrides every colour id.
        if (!isCurrentWatchModeInterActive() && ConfigManager.getInstance().isDarkBgInAmbient()) {
            return mNormalSpec.getColor(NormalSpec.COLOR_AMBIENT);
        }
        switch (colorId) {
            case 1:
                return mNormalSpec.getColor(NormalSpec.WHITE_COLOR);
            case 2:
                return ConfigManager.getInstance().getAccentColor();
            default:
                // Used for id 0 and for any unknown id.
                return mNormalSpec.getColor(NormalSpec.BASE_TEXT_COLOR);
        }
    }

    /**
     * Outer hand colour ids: 1 dark grey, 2 light grey, 3 white.
     */
    private int getHandOuterColor() {
        switch (ConfigManager.getInstance().getHandsOuterColor()) {
            case 2:
                return mNormalSpec.getColor(NormalSpec.LTGRAY_COLOR);
            case 3:
                return mNormalSpec.getColor(NormalSpec.WHITE_COLOR);
            default:
                // Used for id 1 and for any unknown id.
                return mNormalSpec.getColor(NormalSpec.DKGRAY_COLOR);
        }
    }

    /**
     * Inner hand colour ids (style 2): 1 black, 2 white, 3 accent.
     */
    private int getHandInnerColor() {
        switch (ConfigManager.getInstance().getHandType2()) {
            case 2:
                return mNormalSpec.getColor(NormalSpec.WHITE_COLOR);
            case 3:
                return ConfigManager.getInstance().getAccentColor();
            default:
                // Used for id 1 and for any unknown id.
                return Color.BLACK;
        }
    }

    /**
     * While night mode is on, its icon below the centre.
     */
    private void onDrawNightModeIcon(Canvas canvas) {
        // The bitmap is null when its resource couldn't be decoded.
        if (mNightMode && mNightModeBitmap != null) {
            canvas.drawBitmap(mNightModeBitmap, mWatchFaceCenter.x - mNightModeBitmap.getWidth() / 2f,
                    mWatchFaceCenter.y + mNormalSpec.getF(NormalSpec.NIGHT_MODE_ICON_MARGIN) - mNightModeBitmap.getHeight() / 2f, mBitmapPaint);
        }
    }

    /* ****************************************** SLOTS *************************************************** */

    /**
     * Loads what the slots draw at the sizes set: size 2 (getIndicatorSize, getShortcutSize) takes
     * the spec's large icons, circles and font. The icons are white and get their colour from the
     * paint they are drawn with: mBitmapLightPaint (white) or mBitmapDarkPaint (dark grey).
     */
    private void applySlotSettings() {
        ConfigManager cm = ConfigManager.getInstance();
        boolean largeIndicator = cm.getIndicatorSize() == 2;
        boolean largeShortcut = cm.getShortcutSize() == 2;

        // Tints the light and dark icon paints from the spec's white and dark grey.
        setTintBitmapToLightPaint(mNormalSpec.getColor(NormalSpec.WHITE_COLOR));
        setTintBitmapToDarkPaint(mNormalSpec.getColor(NormalSpec.DKGRAY_COLOR));

        // Indicator values use the large font when the indicators are large.
        mIndicatorPlaceholderTextPaint.setTextSize(mNormalSpec.getF(largeIndicator ? NormalSpec.FONT_INDICATORS_LARGE : NormalSpec.FONT_INDICATORS));
        mDualBatteryWatchBitmap = loadBitmap(R.drawable.ic_w_my_battery_1, mNormalSpec.getP(largeIndicator ? NormalSpec.ICON_WATCH_BATTERY_LARGE_SIZE : NormalSpec.ICON_WATCH_BATTERY_SIZE));
        mDualBatteryPhoneBitmap = loadBitmap(R.drawable.ic_w_my_battery_3, mNormalSpec.getP(largeIndicator ? NormalSpec.ICON_PHONE_BATTERY_LARGE_SIZE : NormalSpec.ICON_PHONE_BATTERY_SIZE));
        mBatteryType2Bitmap = loadBitmap(R.drawable.ic_w_my_battery_2, mNormalSpec.getP(largeIndicator ? NormalSpec.ICON_WATCH_BATTERY_TYPE_2_LARGE_SIZE : NormalSpec.ICON_WATCH_BATTERY_TYPE_2_SIZE));
        mBatteryType3Bitmap = loadBitmap(R.drawable.ic_w_my_battery_3, mNormalSpec.getP(largeIndicator ? NormalSpec.ICON_PHONE_BATTERY_TYPE_3_LARGE_SIZE : NormalSpec.ICON_PHONE_BATTERY_TYPE_3_SIZE));
        mStepsBitmap = loadBitmap(R.drawable.ic_w_my_fit_steps, mNormalSpec.getP(largeIndicator ? NormalSpec.ICON_STEPS_LARGE_SIZE : NormalSpec.ICON_STEPS_SIZE));
        // The weather icon is loaded again, at the new size, when it is next drawn.
        mWeatherIconResId = 0;

        // PLACEHOLDER_ICON_SIZE is a diameter, hence the halving; the other entries are already
        // radii.
        mIndicatorBgBitmap = createSlotBgBitmap(mNormalSpec.getF(largeIndicator ? NormalSpec.PLACEHOLDER_ICON_SIZE_LARGE : NormalSpec.PLACEHOLDER_ICON_SIZE) / 2f);
        mShortcutBgBitmap = createSlotBgBitmap(mNormalSpec.getF(largeShortcut ? NormalSpec.ICON_SMALL_LARGE_RADIUS : NormalSpec.ICON_SMALL_RADIUS));
        mMenuBgBitmap = createSlotBgBitmap(mNormalSpec.getF(NormalSpec.ICON_HOME_RADIUS));
        mQaBgBitmap = createSlotBgBitmap(mNormalSpec.getF(NormalSpec.ICON_SMALL_RADIUS));
        float iconSize = mNormalSpec.getF(NormalSpec.ICON_HOME_SIZE);
        // The menu and quick-action icons keep one size, whatever the slot sizes are.
        mMenuBitmap = loadBitmap(R.drawable.ic_home_white, new PointF(iconSize, iconSize));
        mQaBitmap = loadBitmap(R.drawable.ic_qa_w, new PointF(iconSize, iconSize));
    }

    /**
     * A white circle of the radius; the dot of createShapeBitmap has a radius of 3/8 of its size.
     */
    private Bitmap createSlotBgBitmap(float radius) {
        // Example: radius 15 gives a 40 px bitmap with stroke 5 and half 20, so the dot's radius
        // is 20 - 5 = 15.
        return createShapeBitmap(radius * 8f / 3f, SHAPE_DOT);
    }

    /**
     * The menu icon, the top shortcuts (slots 0 and 1), the indicators (slots 2 to 4) and the
     * icons of the enabled quick actions, each on its circle. While interactive the circles have
     * the accent colour or white (getIndicatorBgType 1 or 2) and the icons and values the icon
     * colour (getIconColor 0 dark, 1 light). In ambient each shows only where its ambient switch is
     * on, on a light grey circle with dark icons, or a black one with light icons where
     * isDarkBgInAmbientForIndicators is on.
     */
    private void onDrawSlots(Canvas canvas) {
        ConfigManager cm = ConfigManager.getInstance();
        boolean interactive = isCurrentWatchModeInterActive();
        boolean lightIcons;
        int bgColor;
        if (interactive) {
            // While interactive, the icon shade comes from the light-icon setting.
            lightIcons = cm.isLightIcon();
            // Indicator background type 2 takes the spec's placeholder colour; any other type
            // takes the accent.
            bgColor = cm.getIndicatorBgType() == 2 ? mNormalSpec.getColor(NormalSpec.PLACEHOLDER_ICON_COLOR) : cm.getAccentColor();
        } else {
            // In ambient, the indicators' dark-background switch decides both the circle colour
            // and the icon shade.
            lightIcons = cm.isDarkBgInAmbientForIndicators();
            bgColor = mNormalSpec.getColor(lightIcons ? NormalSpec.PLACEHOLDER_ICON_COLOR_AMBIENT_DARK : NormalSpec.PLACEHOLDER_ICON_COLOR_AMBIENT);
        }
        if (bgColor != mSlotBgColor) {
            mSlotBgColor = bgColor;
            setTintToPaint(mSlotBgPaint, bgColor);
        }
        Paint iconPaint = lightIcons ? mBitmapLightPaint : mBitmapDarkPaint;
        // The indicators draw with mTransparentBitmapPaint, whose alpha is their transparency level.
        mTransparentBitmapPaint.setColorFilter(iconPaint.getColorFilter());
        // Indicator texts follow the icon shade: white with light icons, dark grey otherwise.
        mIndicatorPlaceholderTextPaint.setColor(mNormalSpec.getColor(lightIcons ? NormalSpec.WHITE_COLOR : NormalSpec.DKGRAY_COLOR));

        if (interactive || cm.showMenuIconAmbient()) {
            // While interactive the menu icon always shows; it has no show switch of its own.
            drawSlotIcon(canvas, new PointF(mWatchFaceCenter.x, mNormalSpec.getF(NormalSpec.ICON_HOME_Y)), mMenuBgBitmap, mMenuBitmap, iconPaint);
        }
        float shortcutIconSize = mNormalSpec.getF(cm.getShortcutSize() == 2 ? NormalSpec.ICON_HOME_LARGE_SIZE : NormalSpec.ICON_HOME_SIZE);
        // Slots 0 and 1 are the top shortcuts and 2 to 4 the indicators, in the same order as
        // SLOT_AREAS.
        for (int i = 0; i < SLOT_AREAS.length; i++) {
            LauncherItem item = getSlotItem(i);
            if (item != null && isSlotShownInMode(i)) {
                if (i < 2) {
                    // Shortcuts draw with the icon paint; indicators use the transparency paint
                    // instead.
                    drawSlotIcon(canvas, getSlotCenter(i), mShortcutBgBitmap, item.getBitmap(shortcutIconSize, false, getApplicationContext()), iconPaint);
                } else {
                    drawIndicator(canvas, getSlotCenter(i), item, lightIcons);
                }
            }
        }
        // Only the left and right quick actions get icons; the middle one has just its tap area in
        // checkViewAreaTap.
        if (cm.isQaLeftEnabled() && (interactive || cm.showQaLeftIconAmbient())) {
            drawSlotIcon(canvas, mNormalSpec.getP(NormalSpec.QA_LEFT_ICON_COO), mQaBgBitmap, mQaBitmap, iconPaint);
        }
        if (cm.isQaRightEnabled() && (interactive || cm.showQaRightIconAmbient())) {
            drawSlotIcon(canvas, mNormalSpec.getP(NormalSpec.QA_RIGHT_ICON_COO), mQaBgBitmap, mQaBitmap, iconPaint);
        }
    }

    /**
     * One indicator on its circle, by its item: a battery item as drawBatteryIndicator draws it,
     * MY_FIT_STEPS today's steps (in thousands where fit rounding is on), VIEW_MY_WEATHER the
     * weather's icon and temperature in the chosen unit once there is weather, any other item its
     * icon.
     */
    private void drawIndicator(Canvas canvas, PointF coo, LauncherItem item, boolean lightIcons) {
        ConfigManager cm = ConfigManager.getInstance();
        // Large indicators take the spec's large icon sizes.
        boolean large = cm.getIndicatorSize() == 2;
        String tapAction = item.getTapAction(false);
        // The circle is drawn first, with no icon; the content below goes over it.
        drawSlotIcon(canvas, coo, mIndicatorBgBitmap, null, null);
        // Any tap action starting with MY_BATTERY_ counts as a battery item.
        if (tapAction != null && tapAction.startsWith("MY_BATTERY_")) {
            drawBatteryIndicator(canvas, coo, item, mTransparentBitmapPaint);
        } else if ("MY_FIT_STEPS".equals(tapAction)) {
            // Steps as text, rounded to thousands when fit rounding is on.
            drawIndicatorValue(canvas, coo, mStepsBitmap, cm.isFitRoundingEnabled() ? getStepCountToThousand() : getStepCount());
        } else if ("VIEW_MY_WEATHER".equals(tapAction) && !isWeatherEmpty()) {
            // Night icons after dark, in the light or dark variant that matches the icon shade.
            int resId = mLastWeatherInfo.getIconResId(isNightOrEvening(), IconResolver.TYPE_NORMAL, lightIcons);
            // Decoded only when the icon changes; applySlotSettings resets the id to force a
            // reload at a new size.
            if (resId != mWeatherIconResId) {
                mWeatherIconResId = resId;
                float size = mNormalSpec.getF(large ? NormalSpec.ICON_WEATHER_SMALL_LARGE_SIZE : NormalSpec.ICON_WEATHER_SMALL_SIZE);
                // A resId of 0 or less leaves the icon out, but the temperature still shows.
                mWeatherBitmap = resId > 0 ? loadBitmap(resId, new PointF(size, size)) : null;
            }
            // The weather temperature is in Kelvin and is cut to a whole number before conversion.
            int kelvin = (int) mLastWeatherInfo.temp;
            drawIndicatorValue(canvas, coo, mWeatherBitmap, (cm.isTempUnitInCelsius() ? ConverterUtil.convertKelvinToCelsius(kelvin) : ConverterUtil.convertKelvinToFahrenheit(kelvin)) + "°");
        } else {
            float size = mNormalSpec.getF(large ? NormalSpec.ICON_INDICATOR_LARGE_SIZE : NormalSpec.ICON_INDICATOR_SIZE);
            drawSlotIcon(canvas, coo, null, item.getBitmap(size, false, getApplicationContext()), mTransparentBitmapPaint);
        }
    }

    /**
     * An icon above the indicator's centre and a value below it, where drawBatteryIndicator puts
     * a battery icon and its level.
     */
    private void drawIndicatorValue(Canvas canvas, PointF coo, Bitmap icon, String value) {
        if (icon != null) {
            // The icon's bottom edge sits on the indicator's centre.
            canvas.drawBitmap(icon, coo.x - icon.getWidth() / 2f, coo.y - icon.getHeight(), mTransparentBitmapPaint);
        }
        // The value's baseline is the centre plus PLACEHOLDER_ICON_TEXT_Y.
        float textY = coo.y + mNormalSpec.getF(NormalSpec.PLACEHOLDER_ICON_TEXT_Y);
        // The large size adds PLACEHOLDER_ICON_ICON_Y to push the value further down.
        if (ConfigManager.getInstance().getIndicatorSize() == 2) {
            textY += mNormalSpec.getF(NormalSpec.PLACEHOLDER_ICON_ICON_Y);
        }
        canvas.drawText(value, coo.x - mIndicatorPlaceholderTextPaint.measureText(value) / 2f, textY, mIndicatorPlaceholderTextPaint);
    }

    /**
     * A circle (if given, in the slots' colour) and an icon (if given) centred on coo.
     */
    private void drawSlotIcon(Canvas canvas, PointF coo, Bitmap bg, Bitmap icon, Paint iconPaint) {
        // drawCentered skips a null bitmap, so either part can be left out.
        drawCentered(canvas, bg, coo.x, coo.y, mSlotBgPaint);
        drawCentered(canvas, icon, coo.x, coo.y, iconPaint);
    }

    /**
     * While interactive every slot shows; in ambient a slot shows where its ambient switch is on.
     */
    private boolean isSlotShownInMode(int slot) {
        if (isCurrentWatchModeInterActive()) {
            return true;
        }
        ConfigManager cm = ConfigManager.getInstance();
        switch (slot) {
            case 0:
            case 1:
                // Both shortcuts share one ambient switch.
                return cm.showTopShortcutsAmbient();
            case 2:
                return cm.showIndicatorLeftAmbient();
            case 3:
                return cm.showMidIndicatorAmbient();
            case 4:
                return cm.showIndicatorRightAmbient();
        }
        // Any other slot index never shows in ambient.
        return false;
    }

    /**
     * The tap area of the slot at the size set for it.
     */
    private String getSlotArea(int slot) {
        ConfigManager cm = ConfigManager.getInstance();
        // Shortcut slots follow the shortcut size, indicator slots the indicator size.
        int size = slot < 2 ? cm.getShortcutSize() : cm.getIndicatorSize();
        // Example: slot 3 with indicator size 2 gives AREA_PLACEHOLDER_2_TAP_COO_LARGE.
        return size == 2 ? SLOT_AREAS_LARGE[slot] : SLOT_AREAS[slot];
    }

    private PointF getSlotCenter(int slot) {
        if (slot < 2) {
            Rect area = mNormalSpec.getRect(getSlotArea(slot));
            // Shortcuts centre on their tap area, which follows the shortcut size.
            return new PointF(area.exactCenterX(), area.exactCenterY());
        }
        return mNormalSpec.getP(ConfigManager.getInstance().getIndicatorSize() == 2 ? SLOT_CENTERS_LARGE[slot] : SLOT_CENTERS[slot]);
    }

    /* ****************************************** TAPS *************************************************** */

    @Override
    protected void onTapCommand(int tapType, int x, int y, long eventTime) {
        super.onTapCommand(tapType, x, y, eventTime);
        // Only a completed tap is handled here; touch and cancel events go to the base alone.
        if (tapType == WatchFaceService.TAP_TYPE_TAP) {
            if (!checkTappedArea(x, y)) {
                onTappedOutsideAllActiveAreas();
            }
            // One frame shows the touch feedback, the next one after its 100 ms clears it.
            invalidate();
            postDelayed(mInvalidateRunnable, MAX_FEEDBACK_TIME * 2);
        }
    }

    /**
     * The base handles the permission dialog and the auto-lock screen; the normal view, the
     * battery view and the launcher, quick-action, music, toggle and flashlight views are handled
     * here.
     */
    @Override
    protected boolean checkTappedArea(int x, int y) {
        // While an inline dialog shows, every tap goes to the base.
        if (!AnimationManager.getInstance().getIsInlineDialogMode()) {
            switch (AnimationManager.getInstance().getCurrentDrawMode()) {
                case DRAW_MODE_NORMAL:
                    // A slot is checked first, then the home and quick-action areas.
                    return checkNormalViewTap(x, y) || checkViewAreaTap(x, y);
                case DRAW_MODE_BATTERY:
                    return checkPagedViewTap(x, y, mBatteryPageItem);
                case DRAW_MODE_WEATHER:
                    return checkWeatherViewTap(x, y);
                case DRAW_MODE_FIT:
                    return checkFitViewTap(x, y);
                case DRAW_MODE_DEVICE_USAGE:
                case DRAW_MODE_DAY_WEEK_STATS:
                    return checkStatsViewTap(x, y);
                case DRAW_MODE_LAUNCHER:
                case DRAW_MODE_QUICK_ACTION:
                case DRAW_MODE_QUICK_ACTION_LEFT:
                case DRAW_MODE_QUICK_ACTION_RIGHT:
                case DRAW_MODE_MUSIC:
                case DRAW_MODE_TOGGLE:
                case DRAW_MODE_FLASH_LIGHT:
                    return checkViewTap(x, y);
            }
        }
        // Modes not listed here, such as the permission dialog and the auto lock, go to the base.
        return super.checkTappedArea(x, y);
    }

    /**
     * While the auto lock is on and locked, the tap is kept and the lock screen shown; the base
     * replays it through handleShortcutAreaTouch / handleIndicatorAreaTouch after the unlock.
     */
    private boolean checkNormalViewTap(int x, int y) {
        // getSlotAt skips empty slots, so a tap on an empty slot falls through to the home and
        // quick-action areas.
        int slot = getSlotAt(x, y);
        if (slot < 0) {
            return false;
        }
        // Highlights the slot's area at the size currently set.
        setCurrentTouchedArea(mNormalSpec.getRect(getSlotArea(slot)), mTouchRadius);
        // The flag records whether the tap hit a shortcut (slots 0 and 1) or an indicator.
        PendingTouchIndicator pendingTouchIndicator = new PendingTouchIndicator(x, y, slot < 2);
        // Auto-lock state 0 is the locked state, so the tap waits behind the lock screen.
        if (ConfigManager.getInstance().getAutoLockState() == 0) {
            mPendingTouchIndicator = pendingTouchIndicator;
            runAutoLockView();
        } else if (pendingTouchIndicator.isShortCutOnly()) {
            handleShortcutAreaTouch(pendingTouchIndicator);
        } else {
            handleIndicatorAreaTouch(pendingTouchIndicator);
        }
        // The tap counts as handled in every branch.
        return true;
    }

    @Override
    protected void handleShortcutAreaTouch(PendingTouchIndicator pendingTouchIndicator) {
        // The slot is looked up again from the stored coordinates, so a tap replayed after the
        // unlock hits whichever slot is there at that moment.
        handleSlotTap(getSlotItem(getSlotAt(pendingTouchIndicator.getX(), pendingTouchIndicator.getY())));
    }

    @Override
    protected void handleIndicatorAreaTouch(PendingTouchIndicator pendingTouchIndicator) {
        handleSlotTap(getSlotItem(getSlotAt(pendingTouchIndicator.getX(), pendingTouchIndicator.getY())));
    }

    /**
     * A MY_BATTERY_* item opens the battery pages, the weather item the weather pages or, without
     * weather, the permission dialog that checkWeatherError picks, and MY_FIT_STEPS,
     * VIEW_MY_DEVICE_USAGE, VIEW_MY_DAY_WEEK_STATS and the music, toggle and flashlight items their
     * views (LauncherManager opens no view); every other item goes to LauncherManager.
     */
    private void handleSlotTap(LauncherItem item) {
        String tapAction = item == null ? null : item.getTapAction(false);
        Log.d(TAG, "handleSlotTap() tapAction: " + tapAction);
        if (tapAction != null && tapAction.startsWith("MY_BATTERY_")) {
            // Every battery item opens the same pages.
            runBatteryView();
        } else if ("VIEW_MY_WEATHER".equals(tapAction)) {
            int dialogType = checkWeatherError(mLastWeatherInfo);
            // checkWeatherError returns this constant when nothing stands in the way of the
            // weather pages; any other value is the type of dialog to show.
            if (dialogType != -258561174) {
                runPermDialogView(dialogType);
            } else {
                runWeatherDetail();
            }
        } else if ("MY_FIT_STEPS".equals(tapAction)) {
            runFitView();
        } else if ("VIEW_MY_DEVICE_USAGE".equals(tapAction)) {
            runDeviceUsageView();
        } else if ("VIEW_MY_DAY_WEEK_STATS".equals(tapAction)) {
            runDayWeekStatsView();
        } else if ("VIEW_MY_MUSIC_CONTROL".equals(tapAction)) {
            runMusicView();
        } else if ("VIEW_MY_TOGGLES".equals(tapAction)) {
            runToggleView();
        } else if ("WATCH_APP_FLASHLIGHT".equals(tapAction)) {
            runFlashLightView();
        } else {
            // Every item with another tap action goes to LauncherManager.
            LauncherManager.getInstance().handleLauncherItem(item, false);
        }
    }

    private int getSlotAt(int x, int y) {
        // Returns the first slot, in index order, whose item exists and whose area holds the
        // point; -1 when none does.
        for (int i = 0; i < SLOT_AREAS.length; i++) {
            // getSlotArea follows the current size, so taps match what is drawn.
            if (getSlotItem(i) != null && mNormalSpec.getRect(getSlotArea(i)).contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    private LauncherItem getSlotItem(int slot) {
        ConfigManager cm = ConfigManager.getInstance();
        LauncherManager lm = LauncherManager.getInstance();
        switch (slot) {
            case 0:
                // A slot whose show switch is off counts as empty, for drawing and taps alike.
                return cm.showTopShortcuts() ? lm.getShortcut1() : null;
            case 1:
                return cm.showTopShortcuts() ? lm.getShortcut2() : null;
            case 2:
                return cm.showLeftIndicator() ? lm.getIndicatorLeft() : null;
            case 3:
                return cm.showMidIndicator() ? lm.getIndicatorMid() : null;
            case 4:
                return cm.showRightIndicator() ? lm.getIndicatorRight() : null;
        }
        return null;
    }

    @Override
    protected void setMainTouchedArea() {
        // Only slots that hold an item are highlighted.
        resetTouchAreaToHighlight();
        for (int i = 0; i < SLOT_AREAS.length; i++) {
            if (getSlotItem(i) != null) {
                addTouchAreaToHighlight(mNormalSpec.getRect(getSlotArea(i)));
            }
        }
    }

    @Override
    protected void onTappedOutsideAllActiveAreas() {
        // A tap that hits nothing shows the highlighted touch areas at the touch radius.
        setShowHighlightedTouchedArea(mTouchRadius);
    }

    private void runBatteryView() {
        runPagedView(DRAW_MODE_BATTERY, mBatteryPageItem);
        // The battery icons are refreshed after the mode switch, so the pages show the latest
        // level.
        refreshBatteryDetailBitmaps();
    }

    /**
     * Leaving a detail view or a dialog: the draw mode goes back to normal and the inline-dialog
     * flag, the detail view id and the pending detail mode are cleared.
     */
    @Override
    protected void runNormalView() {
        // The draw mode is stopped and reset before the base call sets up the normal view.
        AnimationManager.getInstance().stop(DRAW_MODE_NORMAL);
        AnimationManager.getInstance().resetDetailMode();
        super.runNormalView();
    }

    /* ****************************************** WEATHER, FIT, DEVICE USAGE, DAY AND WEEK STATS *************************************************** */

    /**
     * The seven columns of the weather and fit charts; WeatherDetail2/3Spec and FitDetail2..4Spec
     * use the same keys.
     */
    private static final String[] CHART_AXIS_X = {WeatherDetail2Spec.AXIS_1X, WeatherDetail2Spec.AXIS_2X, WeatherDetail2Spec.AXIS_3X,
            WeatherDetail2Spec.AXIS_4X, WeatherDetail2Spec.AXIS_5X, WeatherDetail2Spec.AXIS_6X, WeatherDetail2Spec.AXIS_7X};

    /**
     * The fit series in page order: steps, calories, distance.
     */
    private static final int[] FIT_TITLES = {R.string.fit_steps, R.string.fit_calories, R.string.fit_distance};
    /**
     * Indexed like FIT_TITLES: steps, calories, distance.
     */
    private static final int[] FIT_ICONS = {R.drawable.ic_w_my_fit_steps, R.drawable.ic_w_fit_calories, R.drawable.ic_w_fit_distance};
    private static final String[] FIT_ICON_SIZES = {FitDetail1Spec.ICON_STEP_SIZE, FitDetail1Spec.ICON_CALORIES_SIZE, FitDetail1Spec.ICON_DISTANCE_SIZE};

    private WeatherDetail1Spec mWeatherDetail1Spec = new WeatherDetail1Spec();
    private WeatherDetail2Spec mWeatherDetail2Spec = new WeatherDetail2Spec();
    private WeatherDetail3Spec mWeatherDetail3Spec = new WeatherDetail3Spec();
    private WeatherDetail4Spec mWeatherDetail4Spec = new WeatherDetail4Spec();
    private FitDetail1Spec mFitDetail1Spec = new FitDetail1Spec();
    /**
     * The steps, calories and distance week pages, in page order.
     */
    private BaseSpec[] mFitWeekSpecs = {new FitDetail2Spec(), new FitDetail3Spec(), new FitDetail4Spec()};
    private DUSpec mDUSpec = new DUSpec();
    private DWSpec mDWSpec = new DWSpec();

    /**
     * Weather pages DETAIL_1 to DETAIL_4; onDrawWeather draws DETAIL_4 for any page it doesn't
     * name.
     */
    private PageItem mWeatherPageItem = new PageItem(DRAW_MODE_WEATHER_DETAIL_1, DRAW_MODE_WEATHER_DETAIL_4);
    private PageItem mFitPageItem = new PageItem(DRAW_MODE_FIT_DETAIL_1, DRAW_MODE_FIT_DETAIL_4);

    private TextPaint mDetailPaint = new TextPaint();
    private TextPaint mDetailBoldPaint = new TextPaint();
    private Paint mDetailLinePaint = new Paint();
    /**
     * Reused to measure the main temperature, so no Rect is made per frame.
     */
    private Rect mDetailTextBounds = new Rect();

    /**
     * Formats the weather's Kelvin temperatures and its wind direction.
     */
    private BaseWeatherItem mWeatherFormat = new BaseWeatherItem();

    /**
     * The icons of the detail pages, decoded once per resource and size.
     */
    private Map<String, Bitmap> mDetailIcons = new HashMap<>();

    /**
     * One listener object takes all three readings, so each reading redraws the view.
     */
    private DeviceUsageListener mDeviceUsageListener = new DeviceUsageListener();

    private String mDayWeekTitle;
    /**
     * Battery percent used, computed once in runDayWeekStatsView and drawn from then on.
     */
    private int mBatteryUsedToday;
    private int mBatteryUsedWeek;
    private List<LauncherItem> mMostUsedApps = new ArrayList<>();

    /**
     * Renders the detail pages' specs at the screen size and sets up their paints.
     */
    private void layoutDetailViews() {
        // Uses the smaller side, like layoutViews, so round and square screens both fit.
        float renderSize = Math.min(getWidth(), getHeight());
        for (BaseSpec spec : new BaseSpec[]{mWeatherDetail1Spec, mWeatherDetail2Spec, mWeatherDetail3Spec, mWeatherDetail4Spec,
                mFitDetail1Spec, mFitWeekSpecs[0], mFitWeekSpecs[1], mFitWeekSpecs[2], mDUSpec, mDWSpec}) {
            spec.render(renderSize);
        }
        setAntialiasingFlags(mDetailPaint);
        mDetailPaint.setTypeface(mRobotoCondensedNormal);
        setAntialiasingFlags(mDetailBoldPaint);
        mDetailBoldPaint.setTypeface(mRobotoCondensedBold);
        setAntialiasingFlags(mDetailLinePaint);
        mDetailLinePaint.setStrokeWidth(getOffsetValue(Spec.SPEC_STROKE));
        // The cached icons were scaled for the old specs; they are decoded again on the next draw.
        mDetailIcons.clear();
    }

    /**
     * The weather pages, from the first; the refresh area of the first page asks for new weather.
     */
    @Override
    protected void runWeatherDetail() {
        runPagedView(DRAW_MODE_WEATHER, mWeatherPageItem);
        // Added after runPagedView, which has reset the highlight list to the next and previous
        // areas.
        addTouchAreaToHighlight(mWeatherDetail1Spec.getRect(WeatherDetail1Spec.AREA_REFRESH_WEATHER_COO_HIGHLIGHT));
        invalidate();
    }

    /**
     * Today's totals first, then the week of steps, calories and distance.
     */
    private void runFitView() {
        runPagedView(DRAW_MODE_FIT, mFitPageItem);
    }

    /**
     * A paged view (battery, weather, fit) on its first page, turned by the next and previous
     * areas, with the pager.
     */
    private void runPagedView(int drawMode, PageItem pageItem) {
        resetTouchAreaToHighlight();
        // Page turning uses the normal spec's next and previous areas, which all paged views
        // share.
        addTouchAreaToHighlight(mNormalSpec.getRect(NormalSpec.AREA_NEXT_ITEM_TAP_COO));
        addTouchAreaToHighlight(mNormalSpec.getRect(NormalSpec.AREA_PREV_ITEM_TAP_COO));

        // Every opening starts from the first page.
        pageItem.setToStart();
        // The pending detail mode is set after the draw mode, as in runLauncherView.
        AnimationManager.getInstance().setCurrentDrawMode(drawMode);
        // onDrawPager draws only while a detail mode is pending.
        AnimationManager.getInstance().setPendingDetailMode(drawMode);
    }

    /**
     * Memory and processor are read every second while the view is shown; runNormalView
     * unsubscribes.
     */
    private void runDeviceUsageView() {
        resetTouchAreaToHighlight();
        DeviceManager deviceManager = DeviceManager.getInstance();
        // The manager gets the application context, not the service.
        deviceManager.setContext(getApplicationContext());
        // The same listener receives all three kinds of reading.
        deviceManager.setMemoryListener(mDeviceUsageListener);
        deviceManager.setProcessorListener(mDeviceUsageListener);
        deviceManager.setStorageListener(mDeviceUsageListener);
        deviceManager.subscribe();
        AnimationManager.getInstance().setCurrentDrawMode(DRAW_MODE_DEVICE_USAGE);
    }

    /**
     * The battery used today and in the last seven days (the battery history) and the most
     * started apps (the launcher statistics), read once when the view opens.
     */
    private void runDayWeekStatsView() {
        resetTouchAreaToHighlight();
        // The title is the name TapAction gives the day and week stats item.
        mDayWeekTitle = TapAction.getItem(getApplicationContext(), "VIEW_MY_DAY_WEEK_STATS").getAppName();

        Calendar since = Calendar.getInstance();
        // Midnight today: hours, minutes and seconds are zeroed, and the milliseconds keep their
        // value.
        since.set(Calendar.HOUR_OF_DAY, 0);
        since.set(Calendar.MINUTE, 0);
        since.set(Calendar.SECOND, 0);
        mBatteryUsedToday = getBatteryUsedSince(since.getTimeInMillis());
        // Midnight six days earlier, so the range is the last seven days including today.
        since.add(Calendar.DAY_OF_MONTH, -6);
        mBatteryUsedWeek = getBatteryUsedSince(since.getTimeInMillis());

        // Refreshed before it is read, so the list counts every start so far.
        LauncherManager.getInstance().refreshTopMostUsed();
        mMostUsedApps = LauncherManager.getInstance().getTopMostData();
        // The view is shown only once its numbers are ready.
        AnimationManager.getInstance().setCurrentDrawMode(DRAW_MODE_DAY_WEEK_STATS);
    }

    /**
     * The percent lost between the stored battery readings since the time (ms), charging left out.
     */
    private int getBatteryUsedSince(long timeInMillis) {
        // TIME is compared in seconds, hence the division by 1000; readings come oldest first.
        List<PowerItem> items = PowerItem.findWithQuery(PowerItem.class, "Select * from POWER_ITEM where TIME >= ? ORDER BY TIME", String.valueOf(timeInMillis / 1000));
        int used = 0;
        // Adds every fall between two readings in a row; a rise, or a later reading taken while
        // charging, adds nothing. Example: 80, 75, 90 (charging), 85 gives 5 + 0 + 5 = 10.
        for (int i = 1; i < items.size(); i++) {
            int drop = items.get(i - 1).getBatteryLevel() - items.get(i).getBatteryLevel();
            if (!items.get(i).isCharging() && drop > 0) {
                used += drop;
            }
        }
        return used;
    }

    /**
     * On the first weather page the refresh area fetches the weather again.
     */
    private boolean checkWeatherViewTap(int x, int y) {
        Rect refresh = mWeatherDetail1Spec.getRect(WeatherDetail1Spec.AREA_REFRESH_WEATHER_COO);
        // The refresh area exists only on the first page.
        if (mWeatherPageItem.getCurrent() == DRAW_MODE_WEATHER_DETAIL_1 && refresh.contains(x, y)) {
            setCurrentTouchedArea(mWeatherDetail1Spec.getRect(WeatherDetail1Spec.AREA_REFRESH_WEATHER_COO_HIGHLIGHT), mTouchRadius);
            runWeatherUpdate();
            return true;
        }
        return checkPagedViewTap(x, y, mWeatherPageItem);
    }

    /**
     * A tap on a fit icon opens the Google Fit app where it is installed; otherwise it counts as
     * any other tap.
     */
    private boolean checkFitViewTap(int x, int y) {
        List<Float> iconYs = new ArrayList<>();
        if (mFitPageItem.getCurrent() == DRAW_MODE_FIT_DETAIL_1) {
            iconYs.add(mFitDetail1Spec.getF(FitDetail1Spec.AXIS_1_ICON_Y));
            iconYs.add(mFitDetail1Spec.getF(FitDetail1Spec.AXIS_2_ICON_Y));
            iconYs.add(mFitDetail1Spec.getF(FitDetail1Spec.AXIS_3_ICON_Y));
        } else {
            // Week pages have one icon each; the page minus DRAW_MODE_FIT_DETAIL_2 indexes
            // mFitWeekSpecs.
            iconYs.add(mFitWeekSpecs[mFitPageItem.getCurrent() - DRAW_MODE_FIT_DETAIL_2].getF(FitDetail2Spec.ICON_Y));
        }
        for (float iconY : iconYs) {
            // A square of the touch radius around the centre, at the icon's height.
            Rect iconArea = getTouchRectByCoo((int) mWatchFaceCenter.x, (int) iconY, mTouchRadius);
            // launchFitActivity is tried only inside an icon's area; when it starts nothing, the
            // tap carries on as an ordinary one.
            if (iconArea.contains(x, y) && launchFitActivity()) {
                setCurrentTouchedArea(iconArea, mTouchRadius);
                return true;
            }
        }
        return checkPagedViewTap(x, y, mFitPageItem);
    }

    /**
     * The next and previous areas turn the page; a tap anywhere else returns to the normal view.
     */
    private boolean checkPagedViewTap(int x, int y, PageItem pageItem) {
        Rect next = mNormalSpec.getRect(NormalSpec.AREA_NEXT_ITEM_TAP_COO);
        Rect prev = mNormalSpec.getRect(NormalSpec.AREA_PREV_ITEM_TAP_COO);
        if (next.contains(x, y)) {
            setCurrentTouchedArea(next, mTouchRadius);
            pageItem.setNext();
        } else if (prev.contains(x, y)) {
            setCurrentTouchedArea(prev, mTouchRadius);
            pageItem.setPrev();
        } else {
            // A tap anywhere else closes the view.
            return checkStatsViewTap(x, y);
        }
        return true;
    }

    /**
     * Any tap returns to the normal view.
     */
    private boolean checkStatsViewTap(int x, int y) {
        // The feedback is drawn around the tap point itself.
        setCurrentTouchedArea(getTouchRectByCoo(x, y, mTouchRadius), mTouchRadius);
        runNormalView();
        return true;
    }

    /**
     * The current weather page with the pager.
     */
    private void onDrawWeather(Canvas canvas) {
        // Colours are set on every draw, since the base text colour can change between frames.
        setDetailColors();
        switch (mWeatherPageItem.getCurrent()) {
            case DRAW_MODE_WEATHER_DETAIL_1:
                onDrawWeatherDetail1(canvas);
                break;
            case DRAW_MODE_WEATHER_DETAIL_2:
                // Page 2 is the hourly chart, forecast slots f31 to f37 with hour labels; page 3
                // uses f71 to f77 with day names.
                onDrawWeatherForecast(canvas, mWeatherDetail2Spec, new GenericForecastItem[]{mLastWeatherInfo.f31, mLastWeatherInfo.f32,
                                mLastWeatherInfo.f33, mLastWeatherInfo.f34, mLastWeatherInfo.f35, mLastWeatherInfo.f36, mLastWeatherInfo.f37},
                        mWeatherDetail2Spec.getF(WeatherDetail2Spec.HOUR_TEXT_SIZE), mWeatherDetail2Spec.getF(WeatherDetail2Spec.HOUR_TEXT_Y), true);
                break;
            case DRAW_MODE_WEATHER_DETAIL_3:
                onDrawWeatherForecast(canvas, mWeatherDetail3Spec, new GenericForecastItem[]{mLastWeatherInfo.f71, mLastWeatherInfo.f72,
                                mLastWeatherInfo.f73, mLastWeatherInfo.f74, mLastWeatherInfo.f75, mLastWeatherInfo.f76, mLastWeatherInfo.f77},
                        mWeatherDetail3Spec.getF(WeatherDetail3Spec.DAY_TEXT_SIZE), mWeatherDetail3Spec.getF(WeatherDetail3Spec.DAY_TEXT_Y), false);
                break;
            default:
                onDrawWeatherDetail4(canvas);
                break;
        }
        onDrawPager(mWeatherPageItem, canvas);
    }

    /**
     * The place and the time of the last update (the refresh area), the temperature in the chosen
     * unit with the big icon and the description, sunrise, sunset, wind, high and low, and the
     * first two days of the forecast.
     */
    private void onDrawWeatherDetail1(Canvas canvas) {
        GenericWeatherItem weather = mLastWeatherInfo;
        // The unit and icon settings are read once per frame.
        boolean celsius = ConfigManager.getInstance().isTempUnitInCelsius();
        boolean isLight = ConfigManager.getInstance().isLightIcon();
        float valueSize = getOffsetValue(Spec.SPEC_WEATHER_VALUE_SIZE);
        float smallSize = getOffsetValue(Spec.SPEC_WEATHER_SMALL_TEXT_SIZE);

        mDetailBoldPaint.setTextSize(valueSize);
        // A missing location becomes empty text; a long name is cut with an ellipsis at the spec's
        // width.
        String location = TextUtils.ellipsize(weather.location == null ? "" : weather.location, mDetailBoldPaint, getOffsetValue(Spec.SPEC_MAX_TEXT_WIDTH_LOCATION), TextUtils.TruncateAt.END).toString();
        drawDetailText(canvas, location, mWatchFaceCenter.x, mWeatherDetail1Spec.getF(WeatherDetail1Spec.LOCATION_Y), mDetailBoldPaint, valueSize, Paint.Align.CENTER);

        // lastServerUpdate goes to formatTime as it is, while sunrise and sunset below are
        // multiplied by 1000.
        String updated = formatTime(weather.lastServerUpdate);
        float updatedY = mWeatherDetail1Spec.getF(WeatherDetail1Spec.LAST_UPDATE_Y);
        drawDetailText(canvas, updated, mWatchFaceCenter.x, updatedY, mDetailPaint, smallSize, Paint.Align.CENTER);
        float refreshSize = mWeatherDetail1Spec.getF(WeatherDetail1Spec.ICON_REFRESH_SIZE);
        // The refresh icon sits left of the centred time text: half the text width, a gap of
        // mOffset and half the icon away from the centre. measureText uses the small size that
        // drawDetailText has just set.
        drawCentered(canvas, getDetailIcon(R.drawable.ic_w_dialog_action_refresh, new PointF(refreshSize, refreshSize)),
                mWatchFaceCenter.x - mDetailPaint.measureText(updated) / 2 - mOffset - refreshSize / 2, updatedY - refreshSize / 2, mBitmapTintedPaint);

        String temp = mWeatherFormat.getTempVal(weather.temp, celsius, true);
        float tempSize = getOffsetValue(Spec.SPEC_WEATHER_MAIN_TEMP_SIZE);
        mDetailBoldPaint.setTextSize(tempSize);
        mDetailBoldPaint.getTextBounds(temp, 0, temp.length(), mDetailTextBounds);
        // Lowering the baseline by the text's height puts the top of the digits at SPEC_MAIN_COO.
        drawDetailText(canvas, temp, getOffsetValue(Spec.SPEC_MAIN_COO.x), getOffsetValue(Spec.SPEC_MAIN_COO.y) + mDetailTextBounds.height(), mDetailBoldPaint, tempSize, Paint.Align.LEFT);

        float iconSize = getOffsetValue(Spec.SPEC_MAIN_ICON_SIZE);
        float iconY = getOffsetValue(Spec.SPEC_MAIN_ICON_COO.y);
        // The big icon, in its night variant after dark.
        drawCentered(canvas, getDetailIcon(weather.getIconResId(isNightOrEvening(), IconResolver.TYPE_BIG, isLight), new PointF(iconSize, iconSize)),
                getOffsetValue(Spec.SPEC_MAIN_ICON_COO.x), iconY, mBitmapPaint);
        // The description sits below the icon, OFFSET_MINUS_VAL above the icon's bottom edge.
        drawWeatherDesc(canvas, weather.description, iconY + iconSize / 2 - mWeatherDetail1Spec.getF(WeatherDetail1Spec.OFFSET_MINUS_VAL));

        boolean metric = ConfigManager.getInstance().isSpeedUnitInMetric();
        // Set on the shared formatter, which getWindDegreesVal reads next. The speed is in m/s: 5
        // m/s becomes 18 km/h, or 11 mph (5 * 2.2369 = 11.18, rounded).
        mWeatherFormat.windDegrees = weather.windDir;
        // m/s to km/h or mph
        String wind = Math.round(weather.windSpeed * (metric ? 3.6 : 2.2369)) + " "
                + getLocalizedString(metric ? R.string.unit_speed_metric : R.string.unit_speed_imperial) + " " + mWeatherFormat.getWindDegreesVal();
        float keyX = getOffsetValue(Spec.SPEC_SUNRISE_COO_RIGHT.x);
        float valueX = getOffsetValue(Spec.SPEC_VALUES_X);
        // The key's width limit is keyX itself, so a key can reach the left edge but no further.
        float maxKey = keyX;
        // Sunrise and sunset are in seconds, hence the multiplication by 1000 for formatTime.
        drawKeyValue(canvas, getLocalizedString(R.string.weather_sunrise), formatTime(weather.sunRise * 1000L), keyX, valueX, getOffsetValue(Spec.SPEC_SUNRISE_COO_RIGHT.y), maxKey, smallSize, valueSize);
        drawKeyValue(canvas, getLocalizedString(R.string.weather_sunset), formatTime(weather.sunSet * 1000L), keyX, valueX, getOffsetValue(Spec.SPEC_SUNSET_COO_RIGHT.y), maxKey, smallSize, valueSize);
        drawKeyValue(canvas, getLocalizedString(R.string.weather_wind), wind, keyX, valueX, getOffsetValue(Spec.SPEC_WIND_COO_RIGHT.y), maxKey, smallSize, valueSize);
        drawKeyValue(canvas, getLocalizedString(R.string.weather_high), mWeatherFormat.getTempVal(weather.tempMax, celsius, true), keyX, valueX, getOffsetValue(Spec.SPEC_HIGH_TEMP_COO_RIGHT.y), maxKey, smallSize, valueSize);
        drawKeyValue(canvas, getLocalizedString(R.string.weather_low), mWeatherFormat.getTempVal(weather.tempMin, celsius, true), keyX, valueX, getOffsetValue(Spec.SPEC_LOW_TEMP_COO_RIGHT.y), maxKey, smallSize, valueSize);

        // Forecast days f71 and f72; a missing day leaves its row empty.
        drawForecastRow(canvas, weather.f71, Spec.SPEC_F1_COO_RIGHT, Spec.SPEC_F1_ICON_COO, Spec.SPEC_F1_TEMP_COO, celsius, isLight);
        drawForecastRow(canvas, weather.f72, Spec.SPEC_F2_COO_RIGHT, Spec.SPEC_F2_ICON_COO, Spec.SPEC_F2_TEMP_COO, celsius, isLight);
    }

    /**
     * One forecast day of the first weather page: its day, icon and temperature.
     */
    private void drawForecastRow(Canvas canvas, GenericForecastItem item, PointF dayCoo, PointF iconCoo, PointF tempCoo, boolean celsius, boolean isLight) {
        if (item != null) {
            float smallSize = getOffsetValue(Spec.SPEC_WEATHER_SMALL_TEXT_SIZE);
            float iconSize = getOffsetValue(Spec.SPEC_FORECAST_ICON_SIZE);
            // The day name is formatted in the device's default locale.
            drawDetailText(canvas, new SimpleDateFormat("EEE").format(new Date(item.fromVal)), getOffsetValue(dayCoo.x), getOffsetValue(dayCoo.y), mDetailPaint, smallSize, Paint.Align.RIGHT);
            // Forecast icons always use the day variant.
            drawCentered(canvas, getDetailIcon(item.getIconResId(false, IconResolver.TYPE_FORECAST, isLight), new PointF(iconSize, iconSize)),
                    getOffsetValue(iconCoo.x), getOffsetValue(iconCoo.y), mBitmapPaint);
            drawDetailText(canvas, mWeatherFormat.getTempVal(item.temp, celsius, true), getOffsetValue(tempCoo.x), getOffsetValue(tempCoo.y), mDetailBoldPaint, getOffsetValue(Spec.SPEC_WEATHER_VALUE_SIZE), Paint.Align.LEFT);
        }
    }

    /**
     * The next hours (slots f31..f37) or the next days (f71..f77): their temperatures as a line
     * between the 0 and 100 axes (the lowest and the highest), each column with its time, icon and
     * temperature.
     */
    private void onDrawWeatherForecast(Canvas canvas, BaseSpec spec, GenericForecastItem[] items, float labelSize, float labelY, boolean hourly) {
        boolean celsius = ConfigManager.getInstance().isTempUnitInCelsius();
        boolean isLight = ConfigManager.getInstance().isLightIcon();
        drawWeather1Title(canvas, mLastWeatherInfo.location);

        float[] temps = new float[items.length];
        for (int i = 0; i < items.length; i++) {
            // A missing slot becomes NaN, which getChartPoints leaves out of the range.
            temps[i] = items[i] == null ? Float.NaN : (float) items[i].temp;
        }
        drawChartAxes(canvas, spec);
        float[] points = getChartPoints(spec, temps);
        float iconSize = spec.getF(WeatherDetail2Spec.ICON_SIZE);
        // Hourly labels use HH or h; daily ones use the short day name.
        SimpleDateFormat labelFormat = new SimpleDateFormat(hourly ? (is24HourFormat() ? "HH" : "h") : "EEE");
        for (int i = 0; i < items.length; i++) {
            GenericForecastItem item = items[i];
            if (item != null) {
                // Column i of the chart shows forecast slot i, at the x of the shared chart key.
                float x = spec.getF(CHART_AXIS_X[i]);
                Date from = new Date(item.fromVal);
                drawDetailText(canvas, labelFormat.format(from), x, labelY, mDetailPaint, labelSize, Paint.Align.CENTER);
                if (hourly && !is24HourFormat()) {
                    // The AM/PM marker, smaller, beside the hour.
                    drawDetailText(canvas, mDateAmPmFormat.format(from), x + mDetailPaint.measureText(labelFormat.format(from)) / 2,
                            labelY - spec.getF(WeatherDetail2Spec.AM_PM_OFFSET_SIZE), mDetailPaint, spec.getF(WeatherDetail2Spec.AM_PM_SIZE), Paint.Align.LEFT);
                }
                // Hourly columns use the TYPE_FORECAST_3H icons.
                drawCentered(canvas, getDetailIcon(item.getIconResId(false, hourly ? IconResolver.TYPE_FORECAST_3H : IconResolver.TYPE_FORECAST, isLight),
                        new PointF(iconSize, iconSize)), x, spec.getF(WeatherDetail2Spec.ICON_Y), mBitmapPaint);
                drawDetailText(canvas, mWeatherFormat.getTempVal(item.temp, celsius, true), x, spec.getF(WeatherDetail2Spec.TEMP_Y), mDetailBoldPaint, spec.getF(WeatherDetail2Spec.TEMP_SIZE), Paint.Align.CENTER);
                // One point per column; neighbouring present columns are joined by a line, and a
                // missing one breaks it.
                canvas.drawCircle(x, points[i], mOffset / 2, mDetailLinePaint);
                if (i > 0 && items[i - 1] != null) {
                    canvas.drawLine(spec.getF(CHART_AXIS_X[i - 1]), points[i - 1], x, points[i], mDetailLinePaint);
                }
            }
        }
    }

    /**
     * The sunrise, the sunset and the day's length, and the sun on its path over the day (below
     * the path while it is down).
     */
    private void onDrawWeatherDetail4(Canvas canvas) {
        WeatherDetail4Spec spec = mWeatherDetail4Spec;
        GenericWeatherItem weather = mLastWeatherInfo;
        boolean isLight = ConfigManager.getInstance().isLightIcon();
        drawWeather1Title(canvas, weather.location);

        // Keys end at keyX + maxKey and are cut to maxKey, so they fill the strip that starts at
        // keyX.
        float keyX = spec.getF(WeatherDetail4Spec.SUN_1_X);
        float valueX = spec.getF(WeatherDetail4Spec.SUN_2_X);
        float maxKey = spec.getF(WeatherDetail4Spec.MAX_KEY_LENGTH);
        float keySize = spec.getF(WeatherDetail4Spec.KEY_FONT_SIZE);
        float valueSize = spec.getF(WeatherDetail4Spec.VALUE_FONT_SIZE);
        drawKeyValue(canvas, getLocalizedString(R.string.weather_sunrise), formatTime(weather.sunRise * 1000L), keyX + maxKey, valueX, spec.getF(WeatherDetail4Spec.SUN_1_Y), maxKey, keySize, valueSize);
        drawKeyValue(canvas, getLocalizedString(R.string.weather_sunset), formatTime(weather.sunSet * 1000L), keyX + maxKey, valueX, spec.getF(WeatherDetail4Spec.SUN_2_Y), maxKey, keySize, valueSize);
        // Clamped at 0, so a sunset before sunrise never gives a negative length. Example: 45000 s
        // reads 12:30 (45000 / 3600 = 12 hours, 1800 / 60 = 30 minutes).
        long dayLength = Math.max(0, weather.sunSet - weather.sunRise);
        drawKeyValue(canvas, getLocalizedString(R.string.weather_day_length), String.format(Locale.US, "%d:%02d", dayLength / 3600, dayLength % 3600 / 60),
                keyX + maxKey, valueX, spec.getF(WeatherDetail4Spec.SUN_3_Y), maxKey, keySize, valueSize);

        PointF pathSize = spec.getP(WeatherDetail4Spec.SUN_PATH_SIZE);
        float left = spec.getF(WeatherDetail4Spec.SUN_PATH_CENTER_X) - pathSize.x / 2;
        float bottom = spec.getF(WeatherDetail4Spec.SUN_PATH_CENTER_Y);
        // The horizon: a line across the path's full width at its base.
        canvas.drawLine(left, bottom, left + pathSize.x, bottom, mDetailLinePaint);
        // The path is drawn as ten straight segments from scale 0 to 100. getScreenCooForSun's y
        // grows upward, so it is subtracted from the base line.
        PointF last = spec.getScreenCooForSun(0);
        for (int scale = 10; scale <= 100; scale += 10) {
            PointF coo = spec.getScreenCooForSun(scale);
            canvas.drawLine(left + last.x, bottom - last.y, left + coo.x, bottom - coo.y, mDetailLinePaint);
            last = coo;
        }

        float sunSize = spec.getF(WeatherDetail4Spec.SUN_PATH_ICON_SIZE);
        // In seconds, the unit sunRise and sunSet are compared in.
        long now = System.currentTimeMillis() / 1000;
        // While the sun is up, its place is the share of daylight that has passed, from 0 to 100;
        // halfway between sunrise and sunset gives 50.
        if (now > weather.sunRise && now < weather.sunSet) {
            PointF sun = spec.getScreenCooForSun((int) ((now - weather.sunRise) * 100 / (weather.sunSet - weather.sunRise)));
            // The icon with the day flag on the path; the other branch uses the night flag at the
            // off-sky point.
            drawCentered(canvas, getDetailIcon(new IconResolver().getIconResId(false, "01", isLight), new PointF(sunSize, sunSize)), left + sun.x, bottom - sun.y, mBitmapPaint);
        } else {
            drawCentered(canvas, getDetailIcon(new IconResolver().getIconResId(true, "01", isLight), new PointF(sunSize, sunSize)),
                    spec.getF(WeatherDetail4Spec.SUN_NOT_ON_SKY_X), spec.getF(WeatherDetail4Spec.SUN_NOT_ON_SKY_Y), mBitmapPaint);
        }
    }

    /**
     * The current fit page with the pager.
     */
    private void onDrawFit(Canvas canvas) {
        setDetailColors();
        if (mFitPageItem.getCurrent() == DRAW_MODE_FIT_DETAIL_1) {
            onDrawFitDetail1(canvas);
        } else {
            // The page minus DRAW_MODE_FIT_DETAIL_2 gives the series: 0 steps, 1 calories, 2
            // distance.
            onDrawFitWeek(canvas, mFitPageItem.getCurrent() - DRAW_MODE_FIT_DETAIL_2);
        }
        onDrawPager(mFitPageItem, canvas);
    }

    /**
     * Today's steps, calories and distance, each beside the daily average of the week, and the
     * Fit error where there is one.
     */
    private void onDrawFitDetail1(Canvas canvas) {
        FitDetail1Spec spec = mFitDetail1Spec;
        boolean rounding = ConfigManager.getInstance().isFitRoundingEnabled();
        boolean metric = ConfigManager.getInstance().isSpeedUnitInMetric();

        String error = FitManager.getInstance().getErrorDesc(getApplicationContext());
        // The error is drawn in the title area; the values below are drawn whether or not there is
        // an error.
        if (error != null) {
            drawDetailText(canvas, error, mWatchFaceCenter.x, spec.getF(FitDetail1Spec.TITLE_Y), mDetailPaint, spec.getF(FitDetail1Spec.H2_FONT_SIZE), Paint.Align.CENTER);
        }
        // Today's values as text: steps, calories with kcal, and distance with km or mi.
        String[] today = {rounding ? getStepCountToThousand() : getStepCount(),
                (rounding ? getCaloriesCountToThousand() : getCaloriesCount()) + " " + getLocalizedString(R.string.unit_kcal),
                getDistanceTotal(metric) + " " + getLocalizedString(metric ? R.string.unit_km : R.string.unit_mi)};
        // Each row holds the spec keys for the title, value, label and icon y.
        String[][] rows = {
                {FitDetail1Spec.TITLE_1_Y, FitDetail1Spec.AXIS_1_2Y, FitDetail1Spec.AXIS_1_3Y, FitDetail1Spec.AXIS_1_ICON_Y},
                {FitDetail1Spec.TITLE_2_Y, FitDetail1Spec.AXIS_2_2Y, FitDetail1Spec.AXIS_2_3Y, FitDetail1Spec.AXIS_2_ICON_Y},
                {FitDetail1Spec.TITLE_3_Y, FitDetail1Spec.AXIS_3_2Y, FitDetail1Spec.AXIS_3_3Y, FitDetail1Spec.AXIS_3_ICON_Y}};
        float h1 = spec.getF(FitDetail1Spec.H1_FONT_SIZE);
        float h2 = spec.getF(FitDetail1Spec.H2_FONT_SIZE);
        float h3 = spec.getF(FitDetail1Spec.H3_FONT_SIZE);
        for (int i = 0; i < rows.length; i++) {
            float valueY = spec.getF(rows[i][1]);
            float labelY = spec.getF(rows[i][2]);
            drawDetailText(canvas, getLocalizedString(FIT_TITLES[i]), mWatchFaceCenter.x, spec.getF(rows[i][0]), mDetailPaint, h3, Paint.Align.CENTER);
            drawCentered(canvas, getDetailIcon(FIT_ICONS[i], spec.getP(FIT_ICON_SIZES[i])), mWatchFaceCenter.x, spec.getF(rows[i][3]), mBitmapTintedPaint);

            // Steps are drawn at the full H1 size, calories and distance at 70%.
            drawDetailText(canvas, today[i], spec.getF(FitDetail1Spec.AXIS_1X), valueY, mDetailBoldPaint, h1 * (i == 0 ? 1f : 0.7f), Paint.Align.CENTER);
            drawDetailText(canvas, getLocalizedString(R.string.fit_today), spec.getF(FitDetail1Spec.AXIS_1X), labelY, mDetailPaint, h2, Paint.Align.CENTER);

            float[] week = getFitWeek(i);
            // Set before ellipsizing, so the width is measured at the size the text is drawn at.
            mDetailBoldPaint.setTextSize(h1 * 0.7f);
            // The average divides the week's sum by seven, with missing days counted as 0.
            String average = TextUtils.ellipsize(formatFitValue(i, sum(week) / week.length, rounding, metric), mDetailBoldPaint,
                    spec.getF(FitDetail1Spec.MAX_AVERAGE_W), TextUtils.TruncateAt.END).toString();
            drawDetailText(canvas, average, spec.getF(FitDetail1Spec.AXIS_2X), valueY, mDetailBoldPaint, h1 * 0.7f, Paint.Align.CENTER);
            drawDetailText(canvas, getLocalizedString(R.string.fit_average), spec.getF(FitDetail1Spec.AXIS_2X), labelY, mDetailPaint, h2, Paint.Align.CENTER);
        }
    }

    /**
     * The week of steps (0), calories (1) or distance (2) as bars, six days ago on the left and
     * today on the right, with the week's total and daily average.
     */
    private void onDrawFitWeek(Canvas canvas, int series) {
        BaseSpec spec = mFitWeekSpecs[series];
        boolean rounding = ConfigManager.getInstance().isFitRoundingEnabled();
        boolean metric = ConfigManager.getInstance().isSpeedUnitInMetric();
        float daySize = spec.getF(FitDetail2Spec.DAY_FONT_SIZE);
        float valueSize = spec.getF(FitDetail2Spec.VALUE_FONT_SIZE);

        drawDetailText(canvas, getLocalizedString(FIT_TITLES[series]), mWatchFaceCenter.x, spec.getF(FitDetail2Spec.TITLE_Y), mDetailBoldPaint, daySize, Paint.Align.CENTER);
        PointF iconSize = mFitDetail1Spec.getP(FIT_ICON_SIZES[series]);
        drawCentered(canvas, getDetailIcon(FIT_ICONS[series], new PointF(iconSize.x * 0.6f, iconSize.y * 0.6f)), mWatchFaceCenter.x, spec.getF(FitDetail2Spec.ICON_Y), mBitmapTintedPaint);

        float[] week = getFitWeek(series);
        drawChartAxes(canvas, spec);
        // The week's highest value sets the scale; when every day is 0, no bars are drawn.
        float max = 0;
        for (float value : week) {
            max = Math.max(max, value);
        }
        // Bars grow upward from the 0 axis.
        float zeroY = spec.getF(FitDetail2Spec.AXIS_0_Y);
        float barHalf = spec.getF(FitDetail2Spec.BAR_WIDTH) / 2;
        Calendar day = Calendar.getInstance();
        // Labels start six days ago and advance one day per column, matching getFitWeek's order.
        day.add(Calendar.DAY_OF_MONTH, -6);
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE");
        for (int i = 0; i < week.length; i++) {
            float x = spec.getF(CHART_AXIS_X[i]);
            if (max > 0) {
                // Example: 5000 against a maximum of 10000 reaches halfway from the 0 axis to the
                // 100 axis.
                canvas.drawRect(x - barHalf, zeroY - (zeroY - spec.getF(FitDetail2Spec.AXIS_100_Y)) * week[i] / max, x + barHalf, zeroY, mDetailLinePaint);
            }
            drawDetailText(canvas, dayFormat.format(day.getTime()), x, spec.getF(FitDetail2Spec.AXIS_DAYS_Y), mDetailPaint, daySize, Paint.Align.CENTER);
            // Column values are always rounded, whatever the rounding setting is.
            drawDetailText(canvas, formatFitValue(series, week[i], true, metric), x, spec.getF(FitDetail2Spec.AXIS_VALUES_Y), mDetailBoldPaint, valueSize, Paint.Align.CENTER);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Steps have no unit.
        String unit = series == 1 ? " " + getLocalizedString(R.string.unit_kcal) : series == 2 ? " " + getLocalizedString(metric ? R.string.unit_km : R.string.unit_mi) : "";
        // The total and average are centred on the face: the key ends at the centre and the value
        // starts mOffset to the right of it.
        drawKeyValue(canvas, getLocalizedString(R.string.total), formatFitValue(series, sum(week), rounding, metric) + unit,
                mWatchFaceCenter.x, mWatchFaceCenter.x + mOffset, spec.getF(FitDetail2Spec.AXIS_TOTAL_Y), mWatchFaceCenter.x, daySize, daySize);
        drawKeyValue(canvas, getLocalizedString(R.string.fit_average), formatFitValue(series, sum(week) / week.length, rounding, metric) + unit,
                mWatchFaceCenter.x, mWatchFaceCenter.x + mOffset, spec.getF(FitDetail2Spec.AXIS_AVERAGE_Y), mWatchFaceCenter.x, daySize, daySize);
    }

    /**
     * FitManager's week of steps (0), calories (1) or distance in metres (2), six days ago first,
     * today last; 0 for a missing day.
     */
    private float[] getFitWeek(int series) {
        FitItem fitItem = FitManager.getInstance().getLastData();
        // A series the FitItem doesn't have gives seven zeros.
        Fit7Day week = series == 0 ? fitItem.stepItem : series == 1 ? fitItem.caloricItem : fitItem.distanceItem;
        float[] values = new float[7];
        if (week != null) {
            // f7 is placed first and f1 last.
            BaseFitItem[] days = {week.f7, week.f6, week.f5, week.f4, week.f3, week.f2, week.f1};
            for (int i = 0; i < days.length; i++) {
                values[i] = days[i] == null ? 0f : days[i].value;
            }
        }
        return values;
    }

    /**
     * Steps and calories in thousands where rounding is on; the distance in km or miles.
     */
    private String formatFitValue(int series, float value, boolean rounding, boolean metric) {
        if (series == 2) {
            // Metres are converted to km or miles first.
            return BaseFitItem.getRoundVal(BaseFitItem.computeDistance(value, metric), true, false);
        }
        // Steps and calories are rounded according to the given flag.
        return BaseFitItem.getRoundVal(value, false, rounding);
    }

    /**
     * The sum of the values.
     */
    private static float sum(float[] values) {
        float sum = 0;
        for (float value : values) {
            sum += value;
        }
        return sum;
    }

    /**
     * Memory (total and free), the processor's overall load and the storage (total and free),
     * each beside its icon.
     */
    private void onDrawDeviceUsage(Canvas canvas) {
        setDetailColors();
        DUSpec spec = mDUSpec;
        DeviceManager deviceManager = DeviceManager.getInstance();
        DeviceInfoItem info = deviceManager.getLastDeviceInfo();
        float iconX = spec.getF(DUSpec.COL1_X);
        float keyX = spec.getF(DUSpec.COL2_X);
        float valueX = spec.getF(DUSpec.COL3_X);
        float maxKey = spec.getF(DUSpec.MAX_KEY_LENGTH);
        float keySize = spec.getF(DUSpec.FONT_INFO);
        float valueSize = spec.getF(DUSpec.FONT_INFO_BOLD);
        float iconSize = spec.getF(DUSpec.ICON_SIZE);
        // One unit label serves both memory values.
        String unit = " " + info.getUnitLabel();

        drawCentered(canvas, getDetailIcon(R.drawable.ic_w_du_ram, new PointF(iconSize, iconSize)), iconX, spec.getF(DUSpec.ROW_1_Y), mBitmapTintedPaint);
        drawKeyValue(canvas, info.getRamTotalLabel(), info.getRamItem().getTotal() + unit, keyX, valueX, spec.getF(DUSpec.ROW_1_1_Y), maxKey, keySize, valueSize);
        drawKeyValue(canvas, info.getRamFreeLabel(), info.getRamItem().getFree() + unit, keyX, valueX, spec.getF(DUSpec.ROW_1_2_Y), maxKey, keySize, valueSize);

        drawCentered(canvas, getDetailIcon(R.drawable.ic_w_du_cpu, new PointF(iconSize, iconSize)), iconX, spec.getF(DUSpec.ROW_2_Y), mBitmapTintedPaint);
        drawKeyValue(canvas, info.getCpuOverallLabel(), info.getProcessorItem().getCpuOverAll() + "%", keyX, valueX, spec.getF(DUSpec.ROW_2_OVERALL_Y), maxKey, keySize, valueSize);

        drawCentered(canvas, getDetailIcon(R.drawable.ic_w_du_storage, spec.getP(DUSpec.ICON_SIZE_STORAGE)), iconX, spec.getF(DUSpec.ROW_3_Y), mBitmapTintedPaint);
        // Storage comes from DeviceManager's own formatted sizes; the other rows come from the
        // last device info.
        drawKeyValue(canvas, info.getStorageTotalLabel(), deviceManager.getStorageTotalSize(), keyX, valueX, spec.getF(DUSpec.ROW_3_1_Y), maxKey, keySize, valueSize);
        drawKeyValue(canvas, info.getStorageFreeLabel(), deviceManager.getStorageAvailableFreeSize(), keyX, valueX, spec.getF(DUSpec.ROW_3_2_Y), maxKey, keySize, valueSize);
    }

    /**
     * The title and today's date, then the battery used today and in the last seven days and the
     * most started apps with their start counts.
     */
    private void onDrawDayWeekStats(Canvas canvas) {
        setDetailColors();
        DWSpec spec = mDWSpec;
        float keySize = spec.getF(DWSpec.FONT_INFO);
        float valueSize = spec.getF(DWSpec.FONT_INFO_BOLD);
        float keyX = spec.getF(DWSpec.COL1_X);
        float valueX = spec.getF(DWSpec.COL2_X);
        float maxKey = spec.getF(DWSpec.MAX_KEY_LENGTH);

        drawDetailText(canvas, mDayWeekTitle, mWatchFaceCenter.x, spec.getF(DWSpec.ROW_TITLE_Y), mDetailBoldPaint, valueSize, Paint.Align.CENTER);
        // The date pattern comes from ConfigManager and is formatted in the default locale.
        String date = new SimpleDateFormat(ConfigManager.getInstance().getDateFormat()).format(new Date(getTime().toMillis(false)));
        drawDetailText(canvas, date, mWatchFaceCenter.x, spec.getF(DWSpec.ROW_DATE_Y), mDetailPaint, keySize, Paint.Align.CENTER);

        String[] rows = {DWSpec.ROW_1_Y, DWSpec.ROW_2_Y, DWSpec.ROW_3_Y, DWSpec.ROW_4_Y, DWSpec.ROW_5_Y, DWSpec.ROW_6_Y};
        // The battery percentages were computed when the view opened.
        drawKeyValue(canvas, getLocalizedString(R.string.stats_battery_today), mBatteryUsedToday + "%", keyX, valueX, spec.getF(rows[0]), maxKey, keySize, valueSize);
        drawKeyValue(canvas, getLocalizedString(R.string.stats_battery_week), mBatteryUsedWeek + "%", keyX, valueX, spec.getF(rows[1]), maxKey, keySize, valueSize);
        // At most four apps fit, in rows 3 to 6 after the two battery rows.
        for (int i = 0; i < mMostUsedApps.size() && i + 2 < rows.length; i++) {
            LauncherItem app = mMostUsedApps.get(i);
            // Each app's name with its start count.
            drawKeyValue(canvas, app.getAppName(), String.valueOf(app.getStartCount()), keyX, valueX, spec.getF(rows[i + 2]), maxKey, keySize, valueSize);
        }
    }

    /**
     * The 0, 50 and 100 lines of a chart page, as wide as its columns.
     */
    private void drawChartAxes(Canvas canvas, BaseSpec spec) {
        float left = spec.getF(WeatherDetail2Spec.AXIS_X_OFFSET);
        // Symmetric: the right end mirrors the left offset.
        float right = getWidth() - left;
        int alpha = mDetailLinePaint.getAlpha();
        // The axes are drawn at a third of the line alpha, which is restored afterwards so the
        // chart lines keep their full strength.
        mDetailLinePaint.setAlpha(alpha / 3);
        for (String axis : new String[]{WeatherDetail2Spec.AXIS_0_Y, WeatherDetail2Spec.AXIS_50_Y, WeatherDetail2Spec.AXIS_100_Y}) {
            canvas.drawLine(left, spec.getF(axis), right, spec.getF(axis), mDetailLinePaint);
        }
        mDetailLinePaint.setAlpha(alpha);
    }

    /**
     * The y of each value between the 0 axis (the lowest) and the 100 axis (the highest); the 50
     * axis when all are equal. NaN values are left out.
     */
    private float[] getChartPoints(BaseSpec spec, float[] values) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (float value : values) {
            if (!Float.isNaN(value)) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        float zeroY = spec.getF(WeatherDetail2Spec.AXIS_0_Y);
        float hundredY = spec.getF(WeatherDetail2Spec.AXIS_100_Y);
        float[] points = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            // Example: temperatures 270, 280 and 290 put 280 halfway between the axes. When all
            // values are equal, or all are NaN, every point sits on the 50 axis.
            points[i] = max > min ? zeroY - (zeroY - hundredY) * (values[i] - min) / (max - min) : spec.getF(WeatherDetail2Spec.AXIS_50_Y);
        }
        return points;
    }

    /**
     * The detail pages draw in the face's text colour.
     */
    private void setDetailColors() {
        mDetailPaint.setColor(mBaseTextColor);
        mDetailBoldPaint.setColor(mBaseTextColor);
        mDetailLinePaint.setColor(mBaseTextColor);
    }

    /**
     * The text at the given size and alignment; nothing for empty text.
     */
    private void drawDetailText(Canvas canvas, String text, float x, float y, TextPaint paint, float size, Paint.Align align) {
        if (!TextUtils.isEmpty(text)) {
            paint.setTextSize(size);
            paint.setTextAlign(align);
            canvas.drawText(text, x, y, paint);
        }
    }

    /**
     * "Key:" ending at keyX, cut to maxKeyWidth, and the value in bold from valueX.
     */
    private void drawKeyValue(Canvas canvas, String key, String value, float keyX, float valueX, float y, float maxKeyWidth, float keySize, float valueSize) {
        mDetailPaint.setTextSize(keySize);
        // The colon is part of the fitted text, so cutting removes the end of the key.
        String fittedKey = TextUtils.ellipsize(key + ":", mDetailPaint, maxKeyWidth, TextUtils.TruncateAt.END).toString();
        // The key is right-aligned at keyX and the value left-aligned at valueX.
        drawDetailText(canvas, fittedKey, keyX, y, mDetailPaint, keySize, Paint.Align.RIGHT);
        drawDetailText(canvas, value, valueX, y, mDetailBoldPaint, valueSize, Paint.Align.LEFT);
    }

    /**
     * The time (ms) in the watch's 12 or 24 hour format.
     */
    private String formatTime(long timeInMillis) {
        Date date = new Date(timeInMillis);
        // Uses the shared formats in the watch's zone; onDrawDigital works on clones instead.
        return getDateFormat().format(date) + (is24HourFormat() ? "" : " " + mDateAmPmFormat.format(date));
    }

    /**
     * The drawable scaled to the size, decoded once; null where the resolver found none (-1).
     */
    private Bitmap getDetailIcon(int resId, PointF size) {
        // A null size also gives no icon.
        if (resId == -1 || size == null) {
            return null;
        }
        // The key holds the resource and the pixel size, so the same drawable at two sizes is
        // cached twice.
        String key = resId + "_" + (int) size.x + "_" + (int) size.y;
        Bitmap bitmap = mDetailIcons.get(key);
        if (bitmap == null) {
            bitmap = loadBitmap(resId, size);
            mDetailIcons.put(key, bitmap);
        }
        return bitmap;
    }

    /**
     * DeviceManager's readings redraw the device usage view.
     */
    private class DeviceUsageListener implements DeviceManager.OnMemoryLevelChangedListener,
            DeviceManager.OnProcessorLevelChangedListener, DeviceManager.OnStorageLevelChangedListener {
        @Override
        public void onMemoryLevelChanged(MemoryItem item) {
            invalidate();
        }

        @Override
        public void onProcessorLevelChanged(ProcessorItem item) {
            invalidate();
        }

        @Override
        public void onStorageLevelChanged(MemoryItem item) {
            invalidate();
        }
    }

    /* ****************************************** LAUNCHER, QUICK ACTIONS, MUSIC, TOGGLES, FLASHLIGHT *************************************************** */

    private static final String[] GRID_AREAS = {LaunchSpec.SHORTCUT1_TAP_AREA, LaunchSpec.SHORTCUT2_TAP_AREA, LaunchSpec.SHORTCUT3_TAP_AREA,
            LaunchSpec.SHORTCUT4_TAP_AREA, LaunchSpec.SHORTCUT5_TAP_AREA, LaunchSpec.SHORTCUT6_TAP_AREA};
    /**
     * The 2 x 2 grid used by launcher mode 2 and by the quick-action groups; GRID_AREAS is the 3 x
     * 2 grid.
     */
    private static final String[] GRID_AREAS_BIG = {LaunchSpec.SHORTCUT1_TAP_AREA_BIG, LaunchSpec.SHORTCUT2_TAP_AREA_BIG,
            LaunchSpec.SHORTCUT3_TAP_AREA_BIG, LaunchSpec.SHORTCUT4_TAP_AREA_BIG};
    /**
     * The four most-used apps on launcher page 2.
     */
    private static final String[] MOST_USED_AREAS = {LaunchSpec.MOST_USED1_TAP_AREA_BIG, LaunchSpec.MOST_USED2_TAP_AREA_BIG,
            LaunchSpec.MOST_USED3_TAP_AREA_BIG, LaunchSpec.MOST_USED4_TAP_AREA_BIG};
    /**
     * Launch-bar keys; getLauncherPageAreas adds the screen's suffix to each.
     */
    private static final String[] LB_AREAS = {LaunchSpec.LB_TAP_AREA_1, LaunchSpec.LB_TAP_AREA_2, LaunchSpec.LB_TAP_AREA_3,
            LaunchSpec.LB_TAP_AREA_4, LaunchSpec.LB_TAP_AREA_5};

    /**
     * The music view's controls, each tap area centred on its icon: play, previous, next, stop,
     * then the phone's volume down and up.
     */
    private static final String[] MUSIC_ACTIONS = {"PHONE_ACTION_MUSIC_PLAY_PAUSE", "PHONE_ACTION_MUSIC_PREV", "PHONE_ACTION_MUSIC_NEXT",
            "PHONE_ACTION_MUSIC_STOP", "PHONE_ACTION_DECREASE_VOLUME", "PHONE_ACTION_INCREASE_VOLUME"};
    /**
     * MUSIC_AREAS[i] is the tap area of MUSIC_ACTIONS[i].
     */
    private static final String[] MUSIC_AREAS = {MusicSpec.PLAY_TAP_AREA, MusicSpec.PREV_TAP_AREA, MusicSpec.NEXT_TAP_AREA,
            MusicSpec.STOP_TAP_AREA, MusicSpec.SOUND_DECREASE_TAP_AREA, MusicSpec.SOUND_INCREASE_TAP_AREA};

    /**
     * In LauncherManager's toggle slot order: Wi-Fi, tethering, flashlight, ring the phone, night
     * mode.
     */
    private static final String[] TOGGLE_AREAS = {ToggleSpec.TOGGLE_LT_TAP_AREA, ToggleSpec.TOGGLE_RT_TAP_AREA,
            ToggleSpec.TOGGLE_CENTER_TAP_AREA, ToggleSpec.TOGGLE_LB_TAP_AREA, ToggleSpec.TOGGLE_RB_TAP_AREA};

    /**
     * ConfigManager's flashlight colours 1 to 4, each with the shade its icons take on it.
     */
    private static final String[] FLASH_COLORS = {FlashSpec.COLOR_WHITE, FlashSpec.COLOR_RED, FlashSpec.COLOR_GREEN, FlashSpec.COLOR_YELLOW};
    /**
     * FLASH_FG_COLORS[i] is the icon shade drawn on FLASH_COLORS[i].
     */
    private static final String[] FLASH_FG_COLORS = {FlashSpec.COLOR_FG_WHITE, FlashSpec.COLOR_FG_RED, FlashSpec.COLOR_FG_GREEN, FlashSpec.COLOR_FG_YELLOW};
    /**
     * ConfigManager's flashlight states, which checkFlashLightTap switches between.
     */
    private static final int FLASH_STATE_STEADY = 1;
    private static final int FLASH_STATE_BLINK = 2;

    private LaunchSpec mLaunchSpec = new LaunchSpec();
    private MusicSpec mMusicSpec = new MusicSpec();
    private ToggleSpec mToggleSpec = new ToggleSpec();
    private FlashSpec mFlashSpec = new FlashSpec();

    /**
     * The launcher shows page DRAW_MODE_LAUNCHER_DETAIL_1 (brightness and launch bar),
     * DRAW_MODE_LAUNCHER_DETAIL_2 (most used) or, from DRAW_MODE_LAUNCHER_DETAIL_ALL_OTHERS on,
     * the pages of all apps; runLauncherView sets the last page by the number of apps. The app
     * detail (DRAW_MODE_LAUNCHER_DETAIL_APP) is the detail view id over these pages.
     */
    private PageItem mLauncherPageItem = new PageItem(DRAW_MODE_LAUNCHER_DETAIL_1, DRAW_MODE_LAUNCHER_DETAIL_2);

    private TextPaint mViewTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Paint mViewOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mViewFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A white stroke paint, re-tinted on every frame to the flashlight's icon shade.
     */
    private Paint mFlashIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Bitmap mLauncherCloseBitmap;
    private Bitmap mBrightMinusBitmap;
    private Bitmap mBrightPlusBitmap;
    private Bitmap mAppRunBitmap;
    private Bitmap mAppInfoBitmap;
    private Bitmap mAppUninstallBitmap;
    private Bitmap mFlashOnBitmap;
    private Bitmap mFlashOffBitmap;

    /**
     * Built by the first runMusicView, in MUSIC_ACTIONS order.
     */
    private LauncherItem[] mMusicItems;
    private LauncherItem mMusicTitleItem;
    private String mTogglesTitle;

    /**
     * Like mSecondsFramePending, it lets only one blink frame be queued at a time.
     */
    private boolean mFlashBlinkPosted;
    private Runnable mFlashBlinkRunnable = new Runnable() {
        @Override
        public void run() {
            mFlashBlinkPosted = false;
            // The blink chain ends once the flashlight view is closed.
            if (AnimationManager.getInstance().getCurrentDrawMode() == DRAW_MODE_FLASH_LIGHT) {
                invalidate();
            }
        }
    };

    /**
     * Renders the views' specs and scales their icons; onLayout calls it once the size is known.
     */
    private void layoutViews(float renderSize) {
        // Rendered at every layout, so the areas and sizes follow the screen.
        mLaunchSpec.render(renderSize);
        mMusicSpec.render(renderSize);
        mToggleSpec.render(renderSize);
        mFlashSpec.render(renderSize);

        // View labels are centred on their item's x.
        mViewTextPaint.setTypeface(mRobotoCondensedBold);
        mViewTextPaint.setTextAlign(Paint.Align.CENTER);
        mViewOutlinePaint.setStyle(Paint.Style.STROKE);
        mViewOutlinePaint.setStrokeWidth(mOffsetSmallest);
        mFlashIconPaint.setStyle(Paint.Style.STROKE);
        mFlashIconPaint.setStrokeWidth(mOffsetSmall);
        mFlashIconPaint.setColor(Color.WHITE);

        // The launcher's close icon is a separate cross, at the launch spec's size.
        mLauncherCloseBitmap = createShapeBitmap(mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_SIZE), SHAPE_CROSS);
        float brightSize = mLaunchSpec.getF(LaunchSpec.BRIGHT_ICON_SIZE);
        mBrightMinusBitmap = loadBitmap(R.drawable.ic_menu_w_anim_speed_minus, new PointF(brightSize, brightSize));
        mBrightPlusBitmap = loadBitmap(R.drawable.ic_menu_w_anim_speed_plus, new PointF(brightSize, brightSize));
        // The run action uses the play/pause icon.
        mAppRunBitmap = loadBitmap(R.drawable.ic_w_phone_action_music_play_pause, mLaunchSpec.getP(LaunchSpec.ICON_APP_RUN_SIZE));
        mAppInfoBitmap = loadBitmap(R.drawable.ic_w_app_info, mLaunchSpec.getP(LaunchSpec.ICON_APP_INFO_SIZE));
        mAppUninstallBitmap = loadBitmap(R.drawable.ic_w_app_uninstall, mLaunchSpec.getP(LaunchSpec.ICON_APP_UNINSTALL_SIZE));
        mFlashOnBitmap = loadBitmap(R.drawable.ic_w_flash_on, mFlashSpec.getP(FlashSpec.FLASH_ON_SIZE));
        mFlashOffBitmap = loadBitmap(R.drawable.ic_w_flash_off, mFlashSpec.getP(FlashSpec.FLASH_OFF_SIZE));
    }

    /**
     * The home area opens the launcher and each quick-action area, where enabled, its group. While
     * the auto lock is on and locked, the opening is kept and replayed after the unlock, as the
     * slot taps are.
     */
    private boolean checkViewAreaTap(int x, int y) {
        ConfigManager cm = ConfigManager.getInstance();
        String area = null;
        int drawMode = DRAW_MODE_NORMAL;
        // The areas are checked in this order and the first one holding the point wins; the home
        // area has no switch.
        if (mNormalSpec.getRect(NormalSpec.AREA_HOME_TAP_COO).contains(x, y)) {
            area = NormalSpec.AREA_HOME_TAP_COO;
            drawMode = DRAW_MODE_LAUNCHER;
        } else if (cm.isQaMiddleEnabled() && mNormalSpec.getRect(NormalSpec.AREA_QA_TAP_COO).contains(x, y)) {
            area = NormalSpec.AREA_QA_TAP_COO;
            drawMode = DRAW_MODE_QUICK_ACTION;
        } else if (cm.isQaLeftEnabled() && mNormalSpec.getRect(NormalSpec.AREA_QA_LEFT_TAP_COO).contains(x, y)) {
            area = NormalSpec.AREA_QA_LEFT_TAP_COO;
            drawMode = DRAW_MODE_QUICK_ACTION_LEFT;
        } else if (cm.isQaRightEnabled() && mNormalSpec.getRect(NormalSpec.AREA_QA_RIGHT_TAP_COO).contains(x, y)) {
            area = NormalSpec.AREA_QA_RIGHT_TAP_COO;
            drawMode = DRAW_MODE_QUICK_ACTION_RIGHT;
        }
        if (area == null) {
            return false;
        }
        setCurrentTouchedArea(mNormalSpec.getRect(area), mTouchRadius);
        // A final copy, so the anonymous Runnable can use it.
        final int mode = drawMode;
        Runnable open = new Runnable() {
            @Override
            public void run() {
                if (mode == DRAW_MODE_LAUNCHER) {
                    runLauncherView();
                } else {
                    runQuickActionView(mode);
                }
                invalidate();
            }
        };
        if (cm.getAutoLockState() == 0) {
            // While locked, the whole opening is kept as a runnable and replayed after the unlock.
            mPendingTouchIndicator = new PendingTouchIndicator(open);
            runAutoLockView();
        } else {
            open.run();
        }
        return true;
    }

    /**
     * Every view opens with a fresh draw mode (no inline dialog, detail view id or pending detail
     * mode) and keeps the screen on for the chosen screen time.
     */
    private void runView(int drawMode) {
        AnimationManager.getInstance().stop(drawMode);
        AnimationManager.getInstance().resetDetailMode();
        resetTouchAreaToHighlight();
        // Every view starts with only its close area highlighted; callers then add their own
        // areas.
        addTouchAreaToHighlight(mFSpec.getRect(FeatureSpec.CLOSE_TAP_AREA));
        // The screen time comes from the settings, in ms.
        setScreenTimeWakeLock(ConfigManager.getInstance().getScreenTimeIntervalInMillis());
    }

    /**
     * Opens the launcher on its first page: brightness and the launch bar.
     */
    private void runLauncherView() {
        LauncherManager lm = LauncherManager.getInstance();
        // Refreshed before the pages are counted.
        lm.refreshTopMostUsed();
        int perPage = getLauncherGridAreas().length;
        // The last page is one step past DRAW_MODE_LAUNCHER_DETAIL_2 per page of apps, rounded up:
        // 13 apps at 6 a page give (13 + 5) / 6 = 3.
        mLauncherPageItem.setMax(DRAW_MODE_LAUNCHER_DETAIL_2 + (lm.getAllData().size() + perPage - 1) / perPage);
        mLauncherPageItem.setToStart();
        // runView clears the pending detail mode, so the pending mode is set only after this call.
        runView(DRAW_MODE_LAUNCHER);
        // onDrawPager draws only while a detail mode is pending.
        AnimationManager.getInstance().setPendingDetailMode(DRAW_MODE_LAUNCHER);
        setLauncherTouchArea();
    }

    /**
     * The middle, left or right group of four quick actions.
     */
    private void runQuickActionView(int drawMode) {
        runView(drawMode);
        // All four areas are highlighted, whether or not they hold an item.
        for (String area : GRID_AREAS_BIG) {
            addTouchAreaToHighlight(mLaunchSpec.getRect(area));
        }
    }

    private void runMusicView() {
        // The music items are built once and kept for later openings.
        if (mMusicItems == null) {
            mMusicItems = new LauncherItem[MUSIC_ACTIONS.length];
            for (int i = 0; i < MUSIC_ACTIONS.length; i++) {
                mMusicItems[i] = TapAction.getItem(getApplicationContext(), MUSIC_ACTIONS[i]);
            }
            mMusicTitleItem = TapAction.getItem(getApplicationContext(), "VIEW_MY_MUSIC_CONTROL");
        }
        runView(DRAW_MODE_MUSIC);
        for (String area : MUSIC_AREAS) {
            addTouchAreaToHighlight(mMusicSpec.getRect(area));
        }
    }

    /**
     * The toggles show the last states: the phone is asked for its Wi-Fi and tethering states and
     * night mode is taken from the face.
     */
    private void runToggleView() {
        LauncherManager lm = LauncherManager.getInstance();
        // Filled only once; later openings keep the toggles' current data.
        if (lm.getTogglesData().isEmpty()) {
            lm.setTogglesData("ic_w_", null);
        }
        if (mTogglesTitle == null) {
            // The title is looked up only once.
            mTogglesTitle = TapAction.getItem(getApplicationContext(), "VIEW_MY_TOGGLES").getAppName();
        }
        // Night mode comes from the face; the other states come from the phone's reply to
        // getPhoneStateData, which arrives in onHandleToggleInfo.
        lm.setNightMode(isInNightMode());
        getPhoneStateData();
        runView(DRAW_MODE_TOGGLE);
        for (String area : TOGGLE_AREAS) {
            addTouchAreaToHighlight(mToggleSpec.getRect(area));
        }
    }

    /**
     * The screen stays on while the flashlight shines; leaving the view releases the wake lock.
     */
    private void runFlashLightView() {
        runView(DRAW_MODE_FLASH_LIGHT);
        addTouchAreaToHighlight(mFlashSpec.getRect(FlashSpec.FLASH_TAP_AREA));
        addTouchAreaToHighlight(mFlashSpec.getRect(FlashSpec.COLOR_TAP_AREA));
        setScreenWakeLock();
    }

    private void onDrawView(Canvas canvas) {
        switch (AnimationManager.getInstance().getCurrentDrawMode()) {
            case DRAW_MODE_LAUNCHER:
                // The app detail replaces the launcher page, and no pager shows under it.
                if (AnimationManager.getInstance().getDetailViewId() == DRAW_MODE_LAUNCHER_DETAIL_APP) {
                    onDrawLauncherAppDetail(canvas);
                } else {
                    onDrawLauncher(canvas);
                    onDrawPager(mLauncherPageItem, canvas);
                }
                break;
            case DRAW_MODE_MUSIC:
                onDrawMusic(canvas);
                break;
            case DRAW_MODE_TOGGLE:
                onDrawToggles(canvas);
                break;
            case DRAW_MODE_FLASH_LIGHT:
                onDrawFlashLight(canvas);
                break;
            default:
                onDrawQuickAction(canvas);
                break;
        }
    }

    /**
     * Brightness and the launch bar, the most used apps, or one page of all apps in the grid of
     * the launcher mode.
     */
    private void onDrawLauncher(Canvas canvas) {
        // The close icon at the top of every launcher page.
        drawCentered(canvas, mLauncherCloseBitmap, mWatchFaceCenter.x, mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y), mBitmapTintedPaint);
        mViewTextPaint.setColor(mBaseTextColor);
        mViewTextPaint.setTextSize(mLaunchSpec.getF(LaunchSpec.FONT_MOST_USED));
        String[] areas = getLauncherPageAreas();
        List<LauncherItem> items = getLauncherPageItems();
        float iconSize;
        float outlineRadius;
        float labelWidth;
        switch (mLauncherPageItem.getCurrent()) {
            case DRAW_MODE_LAUNCHER_DETAIL_1:
                onDrawBrightness(canvas);
                canvas.drawText(getLocalizedString(R.string.launcher_launch_bar_title), mWatchFaceCenter.x, mLaunchSpec.getF(LaunchSpec.LB_TITLE_Y), mViewTextPaint);
                iconSize = mLaunchSpec.getF(LaunchSpec.LB_ICON_SIZE);
                outlineRadius = mLaunchSpec.getF(LaunchSpec.LB_ICON_OUTLINE_SIZE) / 2f;
                labelWidth = mLaunchSpec.getF(LaunchSpec.LB_FONT_DESC_MAX_WIDTH);
                break;
            case DRAW_MODE_LAUNCHER_DETAIL_2:
                canvas.drawText(getLocalizedString(R.string.launcher_most_used_title), mWatchFaceCenter.x, mLaunchSpec.getF(LaunchSpec.MOST_USED_Y), mViewTextPaint);
                if (items.isEmpty()) {
                    // The empty message uses a smaller font, set only for this line.
                    mViewTextPaint.setTextSize(mLaunchSpec.getF(LaunchSpec.FONT_13));
                    canvas.drawText(getLocalizedString(R.string.launcher_most_used_empty), mWatchFaceCenter.x, mLaunchSpec.getF(LaunchSpec.MOST_USED_ERROR1_Y), mViewTextPaint);
                }
                iconSize = mLaunchSpec.getF(LaunchSpec.ICON_SIZE_BIG);
                outlineRadius = mLaunchSpec.getF(LaunchSpec.ICON_OUTLINE_SIZE_MOST_USED);
                labelWidth = mLaunchSpec.getF(LaunchSpec.FONT_DESC_MAX_WIDTH_BIG);
                break;
            default:
                // Comparing references works because getLauncherGridAreas returns the static
                // arrays themselves.
                boolean big = areas == GRID_AREAS_BIG;
                iconSize = mLaunchSpec.getF(big ? LaunchSpec.ICON_SIZE_BIG : LaunchSpec.ICON_SIZE);
                outlineRadius = mLaunchSpec.getF(big ? LaunchSpec.ICON_OUTLINE_SIZE_BIG : LaunchSpec.ICON_OUTLINE_SIZE);
                labelWidth = mLaunchSpec.getF(big ? LaunchSpec.FONT_DESC_MAX_WIDTH_BIG : LaunchSpec.FONT_DESC_MAX_WIDTH);
                break;
        }
        // Labels use FONT_DESC; the titles above used FONT_MOST_USED.
        mViewTextPaint.setTextSize(mLaunchSpec.getF(LaunchSpec.FONT_DESC));
        // Bounded by both lists, so items beyond the last area are not drawn.
        for (int i = 0; i < items.size() && i < areas.length; i++) {
            Rect area = mLaunchSpec.getRect(areas[i]);
            drawViewItem(canvas, items.get(i), area.exactCenterX(), area.exactCenterY(), iconSize, outlineRadius, labelWidth);
        }
    }

    /**
     * Minus and plus around a line that is thick up to the current brightness step (0 to 4) and
     * thin after it.
     */
    private void onDrawBrightness(Canvas canvas) {
        float y = mLaunchSpec.getF(LaunchSpec.BRIGHT_Y);
        drawCentered(canvas, mBrightMinusBitmap, mLaunchSpec.getF(LaunchSpec.BRIGHT_X1), y, mBitmapTintedPaint);
        drawCentered(canvas, mBrightPlusBitmap, mLaunchSpec.getF(LaunchSpec.BRIGHT_X2), y, mBitmapTintedPaint);
        float x1 = mLaunchSpec.getF(LaunchSpec.BRIGHT_LINE_X1);
        float x2 = mLaunchSpec.getF(LaunchSpec.BRIGHT_LINE_X2);
        // Example: a line from 40 to 160 at brightness step 2 gives 40 + 120 * 2 / 4 = 100; steps
        // above 4 are capped at 4.
        float level = x1 + (x2 - x1) * Math.min(getBrightness(ConfigManager.getInstance()), 4) / 4f;
        mViewFillPaint.setColor(mLaunchSpec.getColor(LaunchSpec.BRIGHT_LINE_COLOR));
        mViewFillPaint.setStrokeWidth(mLaunchSpec.getF(LaunchSpec.BRIGHT_LINE_MAX_STROKE));
        canvas.drawLine(x1, y, level, y, mViewFillPaint);
        mViewFillPaint.setStrokeWidth(mLaunchSpec.getF(LaunchSpec.BRIGHT_LINE_MIN_STROKE));
        canvas.drawLine(level, y, x2, y, mViewFillPaint);
    }

    /**
     * The app's icon and name with its run, app info and uninstall actions, and the close area at
     * the bottom that goes back to the launcher's page.
     */
    private void onDrawLauncherAppDetail(Canvas canvas) {
        // The item LauncherManager.handleTap picked when the detail opened.
        LauncherItem item = LauncherManager.getInstance().getPendingLauncherItem();
        PointF icon = mLaunchSpec.getP(LaunchSpec.ACTION_APP_ICON_COO);
        // No outline and no label, because the name is drawn as a title below.
        drawViewItem(canvas, item, icon.x, icon.y, mLaunchSpec.getF(LaunchSpec.ICON_SIZE_BIG), 0, 0);
        if (item != null && !TextUtils.isEmpty(item.getAppName())) {
            mViewTextPaint.setColor(mBaseTextColor);
            mViewTextPaint.setTextSize(mLaunchSpec.getF(LaunchSpec.FONT_MOST_USED));
            String title = TextUtils.ellipsize(item.getAppName(), mViewTextPaint, mLaunchSpec.getF(LaunchSpec.ACTION_APP_TITLE_MAX_LENGTH), TextUtils.TruncateAt.END).toString();
            canvas.drawText(title, mWatchFaceCenter.x, mLaunchSpec.getF(LaunchSpec.ACTION_APP_TITLE_Y), mViewTextPaint);
        }
        PointF run = mLaunchSpec.getP(LaunchSpec.ACTION_APP_RUN_COO);
        PointF info = mLaunchSpec.getP(LaunchSpec.ACTION_APP_INFO_COO);
        PointF uninstall = mLaunchSpec.getP(LaunchSpec.ACTION_APP_UNINSTALL_COO);
        drawCentered(canvas, mAppRunBitmap, run.x, run.y, mBitmapTintedPaint);
        drawCentered(canvas, mAppInfoBitmap, info.x, info.y, mBitmapTintedPaint);
        drawCentered(canvas, mAppUninstallBitmap, uninstall.x, uninstall.y, mBitmapTintedPaint);
        drawCentered(canvas, mLauncherCloseBitmap, mWatchFaceCenter.x, mLaunchSpec.getF(LaunchSpec.BOTTOM_CLOSE_ICON_Y), mBitmapTintedPaint);
    }

    private void onDrawQuickAction(Canvas canvas) {
        drawViewClose(canvas, mBitmapTintedPaint);
        mViewTextPaint.setColor(mBaseTextColor);
        mViewTextPaint.setTextSize(mLaunchSpec.getF(LaunchSpec.FONT_DESC));
        // The group for the current mode: 1 middle, 2 left, 3 right.
        List<LauncherItem> items = LauncherManager.getInstance().getQaShortcutList(getQaPanelType());
        for (int i = 0; i < items.size(); i++) {
            Rect area = mLaunchSpec.getRect(GRID_AREAS_BIG[i]);
            drawViewItem(canvas, items.get(i), area.exactCenterX(), area.exactCenterY(), mLaunchSpec.getF(LaunchSpec.ICON_SIZE_BIG),
                    mLaunchSpec.getF(LaunchSpec.ICON_OUTLINE_SIZE_BIG), mLaunchSpec.getF(LaunchSpec.FONT_DESC_MAX_WIDTH_BIG));
        }
    }

    private void onDrawMusic(Canvas canvas) {
        drawViewClose(canvas, mBitmapTintedPaint);
        // The music item's icon as a header, with no outline or label.
        drawViewItem(canvas, mMusicTitleItem, mMusicSpec.getF(MusicSpec.COL2_X), mMusicSpec.getF(MusicSpec.SOUND_ICON_Y), mMusicSpec.getF(MusicSpec.MUSIC_ICON_SIZE), 0, 0);
        for (int i = 0; i < MUSIC_AREAS.length; i++) {
            Rect area = mMusicSpec.getRect(MUSIC_AREAS[i]);
            float size;
            float outlineRadius;
            // Play is larger and has its own outline; the volume controls (4 and 5) have no
            // outline.
            if (i == 0) {
                size = mMusicSpec.getF(MusicSpec.PLAY_ICON_SIZE);
                outlineRadius = mMusicSpec.getF(MusicSpec.PLAY_ICON_OUTLINE_SIZE);
            } else if (i < 4) {
                size = mMusicSpec.getF(MusicSpec.ICON_SIZE);
                outlineRadius = mMusicSpec.getF(MusicSpec.ICON_OUTLINE_SIZE);
            } else {
                size = mMusicSpec.getF(MusicSpec.SOUND_ICON_SIZE);
                outlineRadius = 0;
            }
            drawViewItem(canvas, mMusicItems[i], area.exactCenterX(), area.exactCenterY(), size, outlineRadius, 0);
        }
    }

    private void onDrawToggles(Canvas canvas) {
        LauncherManager lm = LauncherManager.getInstance();
        drawViewClose(canvas, mBitmapTintedPaint);
        if (!TextUtils.isEmpty(mTogglesTitle)) {
            mViewTextPaint.setColor(mBaseTextColor);
            mViewTextPaint.setTextSize(mFSpec.getF(FeatureSpec.FONT_H2));
            String title = TextUtils.ellipsize(mTogglesTitle, mViewTextPaint, mToggleSpec.getF(ToggleSpec.TOGGLE_MAX_LENGHT), TextUtils.TruncateAt.END).toString();
            canvas.drawText(title, mWatchFaceCenter.x, mToggleSpec.getF(ToggleSpec.H1_Y), mViewTextPaint);
        }
        // In the same order as TOGGLE_AREAS, so an area's index is also the toggle index that
        // handleToggleTap receives.
        LauncherItem[] items = {lm.getToggleItemLt(), lm.getToggleItemRt(), lm.getToggleItemCenter(), lm.getToggleItemLb(), lm.getToggleItemRb()};
        for (int i = 0; i < TOGGLE_AREAS.length; i++) {
            Rect area = mToggleSpec.getRect(TOGGLE_AREAS[i]);
            drawViewItem(canvas, items[i], area.exactCenterX(), area.exactCenterY(), mToggleSpec.getF(ToggleSpec.ICON_SIZE), mToggleSpec.getF(ToggleSpec.ICON_OUTLINE_SIZE), 0);
        }
    }

    /**
     * The screen in the chosen colour with its darker shade on the icons; while blinking, every
     * other blink period is black with dark grey icons. The colour button shows the next colour.
     */
    private void onDrawFlashLight(Canvas canvas) {
        ConfigManager cm = ConfigManager.getInstance();
        // Colours 1 to 4 map to indexes 0 to 3; floorMod wraps any other value, so 0 maps to 3.
        int color = Math.floorMod(cm.getFlashLightColor() - 1, FLASH_COLORS.length);
        boolean blinking = cm.getFlashLightState() == FLASH_STATE_BLINK;
        // At least 1 ms, so the division and modulo below never see 0.
        int rate = Math.max(1, cm.getFlashLightBlinkRate());
        // Lit in the even periods: at a rate of 500, 0-499 ms is lit and 500-999 ms is dark.
        boolean lit = !blinking || (System.currentTimeMillis() / rate) % 2 == 0;

        canvas.drawColor(lit ? mFlashSpec.getColor(FLASH_COLORS[color]) : Color.BLACK);
        // Dark periods show black with the black-background icon shade.
        setTintToPaint(mFlashIconPaint, mFlashSpec.getColor(lit ? FLASH_FG_COLORS[color] : FlashSpec.COLOR_FG_BLACK));
        drawViewClose(canvas, mFlashIconPaint);

        Rect flash = mFlashSpec.getRect(FlashSpec.FLASH_TAP_AREA);
        Rect colorArea = mFlashSpec.getRect(FlashSpec.COLOR_TAP_AREA);
        float outlineRadius = mFlashSpec.getF(FlashSpec.ICON_OUTLINE_SIZE);
        // The flash-on icon while blinking, the flash-off icon while steady.
        drawCentered(canvas, blinking ? mFlashOnBitmap : mFlashOffBitmap, flash.exactCenterX(), flash.exactCenterY(), mFlashIconPaint);
        canvas.drawCircle(flash.exactCenterX(), flash.exactCenterY(), outlineRadius, mFlashIconPaint);
        // The colour button previews the next colour, the one a tap switches to.
        mViewFillPaint.setColor(mFlashSpec.getColor(FLASH_COLORS[(color + 1) % FLASH_COLORS.length]));
        canvas.drawCircle(colorArea.exactCenterX(), colorArea.exactCenterY(), mFlashSpec.getF(FlashSpec.ICON_SIZE) / 2f, mViewFillPaint);
        canvas.drawCircle(colorArea.exactCenterX(), colorArea.exactCenterY(), outlineRadius, mFlashIconPaint);

        if (blinking && !mFlashBlinkPosted) {
            mFlashBlinkPosted = true;
            // The delay reaches the next period boundary: at 1234 ms with a rate of 500 it is 266
            // ms, so the frame comes at 1500.
            postDelayed(mFlashBlinkRunnable, rate - System.currentTimeMillis() % rate);
        }
    }

    private void drawViewClose(Canvas canvas, Paint paint) {
        drawCentered(canvas, mCloseBitmap, mWatchFaceCenter.x, mFSpec.getF(FeatureSpec.CLOSE_ICON_Y), paint);
    }

    /**
     * The bitmap centred on the point, where there is one.
     */
    private void drawCentered(Canvas canvas, Bitmap bitmap, float x, float y, Paint paint) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, paint);
        }
    }

    /**
     * The item's icon centred on x, y (an app in its own colours, an action tinted), an outline
     * circle where a radius is given and the item's name below it where a label width is given.
     */
    private void drawViewItem(Canvas canvas, LauncherItem item, float x, float y, float iconSize, float outlineRadius, float labelWidth) {
        if (outlineRadius > 0) {
            // The outline is drawn in the base text colour.
            mViewOutlinePaint.setColor(mBaseTextColor);
            canvas.drawCircle(x, y, outlineRadius, mViewOutlinePaint);
        }
        if (item != null) {
            // Watch apps keep their own colours; actions are tinted.
            drawCentered(canvas, item.getBitmap(iconSize, false, getApplicationContext()), x, y, item.isWatchApp() ? mBitmapPaint : mBitmapTintedPaint);
            if (labelWidth > 0 && !TextUtils.isEmpty(item.getAppName())) {
                String label = TextUtils.ellipsize(item.getAppName(), mViewTextPaint, labelWidth, TextUtils.TruncateAt.END).toString();
                // The label's baseline is one text size below the outline, or below the centre
                // when there is no outline.
                canvas.drawText(label, x, y + outlineRadius + mViewTextPaint.getTextSize(), mViewTextPaint);
            }
        }
    }

    /**
     * A tap in one of the views keeps the screen on for the chosen screen time. The close area
     * returns to the normal view; a tap outside every area is left to onTappedOutsideAllActiveAreas.
     */
    private boolean checkViewTap(int x, int y) {
        // Every tap in a view, hit or miss, restarts the screen time.
        setScreenTimeWakeLock(ConfigManager.getInstance().getScreenTimeIntervalInMillis());
        int drawMode = AnimationManager.getInstance().getCurrentDrawMode();
        boolean isAppDetail = drawMode == DRAW_MODE_LAUNCHER && AnimationManager.getInstance().getDetailViewId() == DRAW_MODE_LAUNCHER_DETAIL_APP;
        Rect close = mFSpec.getRect(FeatureSpec.CLOSE_TAP_AREA);
        // The app detail has its own close area at the bottom, so this one is ignored there.
        if (!isAppDetail && close.contains(x, y)) {
            setCurrentTouchedArea(close, mTouchRadius);
            runNormalView();
            return true;
        }
        switch (drawMode) {
            case DRAW_MODE_LAUNCHER:
                // In the launcher, the app detail and the pages handle taps differently.
                return isAppDetail ? checkLauncherAppDetailTap(x, y) : checkLauncherTap(x, y);
            case DRAW_MODE_MUSIC:
                int music = getTappedArea(mMusicSpec, MUSIC_AREAS, x, y);
                if (music >= 0) {
                    // The tapped control's item goes to LauncherManager, like a slot's item.
                    LauncherManager.getInstance().handleLauncherItem(mMusicItems[music], false);
                }
                return music >= 0;
            case DRAW_MODE_TOGGLE:
                int toggle = getTappedArea(mToggleSpec, TOGGLE_AREAS, x, y);
                if (toggle >= 0) {
                    LauncherItem item = LauncherManager.getInstance().handleToggleTap(toggle);
                    // LauncherManager leaves the flashlight toggle to the face.
                    if (item != null && "WATCH_APP_FLASHLIGHT".equals(item.getTapAction())) {
                        // The flashlight toggle opens the face's own view.
                        runFlashLightView();
                    }
                }
                return toggle >= 0;
            case DRAW_MODE_FLASH_LIGHT:
                return checkFlashLightTap(x, y);
            default:
                int qa = getTappedArea(mLaunchSpec, GRID_AREAS_BIG, x, y);
                if (qa >= 0) {
                    // The tapped index picks the same item that onDrawQuickAction draws in that
                    // area.
                    handleSlotTap(LauncherManager.getInstance().getQaShortcutList(getQaPanelType()).get(qa));
                }
                return qa >= 0;
        }
    }

    /**
     * The next and previous areas turn the page. A launch-bar item is handled as a slot's item; an
     * app opens its detail when the extended launcher is on, else it is started and the face
     * returns to the normal view.
     */
    private boolean checkLauncherTap(int x, int y) {
        Rect next = mNormalSpec.getRect(NormalSpec.AREA_NEXT_ITEM_TAP_COO);
        Rect prev = mNormalSpec.getRect(NormalSpec.AREA_PREV_ITEM_TAP_COO);
        if (next.contains(x, y) || prev.contains(x, y)) {
            // Both areas are checked again to pick the one to highlight and the direction to turn.
            setCurrentTouchedArea(next.contains(x, y) ? next : prev, mTouchRadius);
            if (next.contains(x, y)) {
                mLauncherPageItem.setNext();
            } else {
                mLauncherPageItem.setPrev();
            }
            // The new page has different areas, so the highlight list is rebuilt.
            setLauncherTouchArea();
            return true;
        }
        int page = mLauncherPageItem.getCurrent();
        if (page == DRAW_MODE_LAUNCHER_DETAIL_1) {
            Rect minus = mLaunchSpec.getRect(LaunchSpec.BRIGHT_MINUS_TAP_AREA);
            Rect plus = mLaunchSpec.getRect(LaunchSpec.BRIGHT_PLUS_TAP_AREA);
            if (minus.contains(x, y) || plus.contains(x, y)) {
                setCurrentTouchedArea(minus.contains(x, y) ? minus : plus, mTouchRadius);
                // true lowers the brightness (minus); false raises it.
                changeBrightnessWrapper(minus.contains(x, y));
                return true;
            }
        }
        String[] areas = getLauncherPageAreas();
        int index = getTappedArea(mLaunchSpec, areas, x, y);
        List<LauncherItem> items = getLauncherPageItems();
        // An area past the last item, as on a partly filled page, doesn't count as a hit.
        if (index < 0 || index >= items.size()) {
            return false;
        }
        LauncherManager lm = LauncherManager.getInstance();
        if (page == DRAW_MODE_LAUNCHER_DETAIL_1) {
            // Launch-bar items run the same way as slot items, so their views open from here too.
            handleSlotTap(items.get(index));
            return true;
        }
        boolean isMostUsed = page == DRAW_MODE_LAUNCHER_DETAIL_2;
        if (!isMostUsed) {
            // Turns the page position into an index into all apps: with 6 areas a page, area 2 on
            // page DRAW_MODE_LAUNCHER_DETAIL_ALL_OTHERS + 1 gives 8.
            index += (page - DRAW_MODE_LAUNCHER_DETAIL_ALL_OTHERS) * areas.length;
        }
        boolean extended = ConfigManager.getInstance().isExtendedLauncherEnabled();
        // A null result leaves the launcher as it is.
        if (lm.handleTap(index, isMostUsed, extended) != null) {
            if (extended) {
                // The detail keeps the launcher draw mode and shows over the current page, with
                // its four areas highlighted.
                AnimationManager.getInstance().setDetailViewId(DRAW_MODE_LAUNCHER_DETAIL_APP);
                resetTouchAreaToHighlight();
                addTouchAreaToHighlight(mLaunchSpec.getRect(LaunchSpec.ACTION_APP_RUN_TAP_AREA));
                addTouchAreaToHighlight(mLaunchSpec.getRect(LaunchSpec.ACTION_APP_INFO_TAP_AREA));
                addTouchAreaToHighlight(mLaunchSpec.getRect(LaunchSpec.ACTION_APP_UNINSTALL_TAP_AREA));
                addTouchAreaToHighlight(mLaunchSpec.getRect(LaunchSpec.BOTTOM_CLOSE_TAP_AREA));
            } else {
                runNormalView();
            }
        }
        return true;
    }

    /**
     * Run starts the app and counts it in the launcher statistics, as a tap without the extended
     * launcher does; app info and uninstall open the system's screens. The bottom close area goes
     * back to the launcher's page.
     */
    private boolean checkLauncherAppDetailTap(int x, int y) {
        LauncherManager lm = LauncherManager.getInstance();
        LauncherItem item = lm.getPendingLauncherItem();
        String[] areas = {LaunchSpec.ACTION_APP_RUN_TAP_AREA, LaunchSpec.ACTION_APP_INFO_TAP_AREA, LaunchSpec.ACTION_APP_UNINSTALL_TAP_AREA,
                LaunchSpec.BOTTOM_CLOSE_TAP_AREA};
        // Area index 0 is run, 1 app info, 2 uninstall and 3 back.
        switch (getTappedArea(mLaunchSpec, areas, x, y)) {
            case 0:
                lm.handleLauncherItem(item);
                // Refreshed only when the app didn't come from the most-used list.
                if (!lm.isPendingMostUsed()) {
                    lm.refreshTopMostUsed();
                }
                runNormalView();
                return true;
            case 1:
                // Info and uninstall hand over to the system's screens and close the launcher.
                runAppInfoIntent(item);
                runNormalView();
                return true;
            case 2:
                runUninstallIntent(item);
                runNormalView();
                return true;
            case 3:
                // Id 0 leaves the detail and shows the page it came from.
                AnimationManager.getInstance().setDetailViewId(0);
                setLauncherTouchArea();
                return true;
        }
        return false;
    }

    /**
     * The flash area switches between a steady and a blinking light, the colour area to the next
     * colour; both are kept by ConfigManager.
     */
    private boolean checkFlashLightTap(int x, int y) {
        ConfigManager cm = ConfigManager.getInstance();
        Rect flash = mFlashSpec.getRect(FlashSpec.FLASH_TAP_AREA);
        Rect color = mFlashSpec.getRect(FlashSpec.COLOR_TAP_AREA);
        if (flash.contains(x, y)) {
            setCurrentTouchedArea(flash, mTouchRadius);
            // Any state other than blinking becomes blinking.
            cm.setFlashLightState(cm.getFlashLightState() == FLASH_STATE_BLINK ? FLASH_STATE_STEADY : FLASH_STATE_BLINK);
            return true;
        } else if (color.contains(x, y)) {
            setCurrentTouchedArea(color, mTouchRadius);
            // Example: 4 becomes floorMod(4, 4) + 1 = 1, wrapping round to the first colour; 2
            // becomes 3.
            cm.setFlashLightColor(Math.floorMod(cm.getFlashLightColor(), FLASH_COLORS.length) + 1);
            return true;
        }
        return false;
    }

    /**
     * The index of the first of the spec's areas that holds the tap (and shows the touch there),
     * or -1.
     */
    private int getTappedArea(BaseSpec spec, String[] areas, int x, int y) {
        for (int i = 0; i < areas.length; i++) {
            Rect area = spec.getRect(areas[i]);
            // Null rects, such as a key the spec doesn't have, are skipped.
            if (area != null && area.contains(x, y)) {
                setCurrentTouchedArea(area, mTouchRadius);
                return i;
            }
        }
        return -1;
    }

    /**
     * Highlights the close area, the page-turn areas and the current page's item areas.
     */
    private void setLauncherTouchArea() {
        resetTouchAreaToHighlight();
        addTouchAreaToHighlight(mFSpec.getRect(FeatureSpec.CLOSE_TAP_AREA));
        addTouchAreaToHighlight(mNormalSpec.getRect(NormalSpec.AREA_NEXT_ITEM_TAP_COO));
        addTouchAreaToHighlight(mNormalSpec.getRect(NormalSpec.AREA_PREV_ITEM_TAP_COO));
        for (String area : getLauncherPageAreas()) {
            addTouchAreaToHighlight(mLaunchSpec.getRect(area));
        }
    }

    /**
     * Launcher mode 2 is the 2 x 2 grid, any other the 3 x 2 grid.
     */
    private String[] getLauncherGridAreas() {
        return ConfigManager.getInstance().getLauncherMode() == 2 ? GRID_AREAS_BIG : GRID_AREAS;
    }

    /**
     * The tap areas of the current page; the launch bar's depend on the screen (square, Moto 360,
     * round).
     */
    private String[] getLauncherPageAreas() {
        switch (mLauncherPageItem.getCurrent()) {
            case DRAW_MODE_LAUNCHER_DETAIL_1:
                // Suffix by screen: _360 when mIsMoto360 is set, _SQ for a square screen, none for
                // a round one.
                String suffix = mIsMoto360 ? "_360" : getWatchShape() == WatchShape.SQUARE ? "_SQ" : "";
                String[] areas = new String[LB_AREAS.length];
                for (int i = 0; i < LB_AREAS.length; i++) {
                    areas[i] = LB_AREAS[i] + suffix;
                }
                return areas;
            case DRAW_MODE_LAUNCHER_DETAIL_2:
                return MOST_USED_AREAS;
            default:
                return getLauncherGridAreas();
        }
    }

    /**
     * The launch bar's five items (null where a slot holds none), the most used apps, or the apps
     * of the current page of all apps.
     */
    private List<LauncherItem> getLauncherPageItems() {
        LauncherManager lm = LauncherManager.getInstance();
        List<LauncherItem> items = new ArrayList<>();
        switch (mLauncherPageItem.getCurrent()) {
            case DRAW_MODE_LAUNCHER_DETAIL_1:
                // Nulls stay in the list, so each item keeps its slot position.
                items.add(lm.getLBTopLeft());
                items.add(lm.getLBTopMiddle());
                items.add(lm.getLBTopRight());
                items.add(lm.getLBBottomLeft());
                items.add(lm.getLBBottomRight());
                break;
            case DRAW_MODE_LAUNCHER_DETAIL_2:
                items.addAll(lm.getTopMostData());
                break;
            default:
                List<LauncherItem> all = lm.getAllData();
                int perPage = getLauncherGridAreas().length;
                // Example: at 6 a page, the second page of apps starts at index 6.
                int first = (mLauncherPageItem.getCurrent() - DRAW_MODE_LAUNCHER_DETAIL_ALL_OTHERS) * perPage;
                for (int i = first; i < first + perPage && i < all.size(); i++) {
                    items.add(all.get(i));
                }
                break;
        }
        return items;
    }

    /**
     * LauncherManager's quick-action groups: 1 the middle, 2 the left, 3 the right.
     */
    private int getQaPanelType() {
        switch (AnimationManager.getInstance().getCurrentDrawMode()) {
            case DRAW_MODE_QUICK_ACTION_LEFT:
                return 2;
            case DRAW_MODE_QUICK_ACTION_RIGHT:
                return 3;
            default:
                return 1;
        }
    }

    /* ****************************************** TIME *************************************************** */

    @Override
    protected void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime newTime) {
        super.onTimeChanged(oldTime, newTime);
        // The smooth seconds hand measures the part of the second from this moment.
        mLastTickElapsed = SystemClock.elapsedRealtime();
        resolveRequireWeatherInfo();
        resolveRequireFitData();
        resolveRequireBatteryPhoneData();
        // minute == 0 is checked as well, so an hour change that lands on another minute, for
        // example after the time is set, doesn't chime.
        if (newTime.hasHourChanged(oldTime) && newTime.minute == 0) {
            hourlyChime();
        }
    }

    /**
     * Sound and vibration each need their own switch, and are left out while charging, in do not
     * disturb or in night mode unless allowed there.
     */
    private void hourlyChime() {
        ConfigManager cm = ConfigManager.getInstance();
        if (cm.isFullHourNotificationEnabled()) {
            boolean charging = WearBatteryManager.getInstance().getLastBatteryInfo().isCharging();
            // Any filter stricter than INTERRUPTION_FILTER_ALL (priority, alarms, none) counts as
            // do not disturb; the unknown filter (0) doesn't.
            boolean dnd = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL;
            boolean nightMode = isInNightMode();
            // For each condition that holds, its allow switch has to be on.
            boolean playSound = cm.isFullHourSoundEnabled() && (!charging || cm.isFullHourSoundChargerEnabled())
                    && (!dnd || cm.isFullHourSoundDndEnabled()) && (!nightMode || cm.isFullHourSoundNmEnabled());
            boolean vibrate = cm.isFullHourVibrationEnabled() && (!charging || cm.isFullHourVibrationChargerEnabled())
                    && (!dnd || cm.isFullHourVibrationDndEnabled()) && (!nightMode || cm.isFullHourVibrationNmEnabled());
            Log.d(TAG, "hourlyChime() playSound: " + playSound + ", vibrate: " + vibrate);
            hourlySoundVibrate(playSound, vibrate);
        }
    }

    @Override
    protected void onSoundVibrationTestRequestReceived() {
        // The test ignores the charging, do-not-disturb and night-mode rules.
        hourlySoundVibrate(ConfigManager.getInstance().isFullHourSoundEnabled(), ConfigManager.getInstance().isFullHourVibrationEnabled());
    }

    @Override
    protected void onNightOrEveningChanged(boolean nightOrEvening) {
        Log.d(TAG, "onNightOrEveningChanged() nightOrEvening: " + nightOrEvening);
    }

    /**
     * Night mode shows its icon and, where its decrease-brightness switch is on, dims the face to
     * the night levels (interactive and ambient); otherwise ambient keeps its own level. The base
     * reports the automatic state; a forced state (isInNightMode()) wins over it.
     */
    @Override
    protected void onNightModeChanged(boolean isInNightMode) {
        Log.d(TAG, "onNightModeChanged() isInNightMode: " + isInNightMode + ", forced or automatic: " + isInNightMode());
        ConfigManager cm = ConfigManager.getInstance();
        // The parameter is only logged; the face uses isInNightMode(), which a forced state can
        // override.
        mNightMode = isInNightMode();
        boolean dim = mNightMode && cm.getNightModeDecreaseBrightness();
        // Interactive dimming applies only while night mode dims; otherwise the colour is
        // transparent.
        mBrightnessColor = dim ? cm.getBrightnessColorAlfaForInteractiveColor(Color.BLACK, cm.getBrightnessLevelNightModeVal()) : Color.TRANSPARENT;
        // Ambient always has a level: the night ambient level while dimming, otherwise the normal
        // ambient one.
        mBrightnessColorAmbient = cm.getBrightnessColorAlfaForColor(Color.BLACK, dim ? cm.getBrightnessLevelNightModeAmbient() : cm.getBrightnessLevelAmbient());
        invalidate();
    }

    /**
     * The base reports only an automatic change through onNightModeChanged; a forced state and
     * changed levels are applied here.
     */
    private void applyNightModeSettings() {
        ConfigManager cm = ConfigManager.getInstance();
        // The schedule comes first, then the forced state, then a single apply, so the state
        // applied reflects both.
        setNightModeData(cm.getNightModeFrom(), cm.getNightModeTo(), cm.getNightModeAutomatic());
        setNightModeForce(cm.getNightModeForced());
        onNightModeChanged(isInNightMode());
    }

    /* ****************************************** SETTINGS AND DATA *************************************************** */

    /**
     * The base has saved the chosen language: the texts drawn from now on follow it (the date
     * reads ConfigManager's selected locale as it is drawn).
     */
    @Override
    protected void onLanguageChanged() {
        super.onLanguageChanged();
        // The AM/PM marker follows the chosen language.
        mDateAmPmFormat = new SimpleDateFormat("aa", ConfigManager.getInstance().getSelectedLocale());
        requestTextRendererLayoutUpdate();
        invalidate();
    }

    @Override
    protected void onHandleConfigDataMap(DataMap prefs) {
        ConfigManager.getInstance().setConfigUpdate(prefs);
    }

    @Override
    public void onConfigChanged(List<String> data) {
        super.onConfigChanged(data);
        // The base colour is recomputed before the colours are reapplied.
        if (data.contains("CONFIG_ACCENT_COLOR")) {
            mBaseTextColor = getBaseTextColor();
            handleTimeTextAndIconColor(true);
        }
        // Night mode and the launcher data are reapplied on every change, whatever the keys.
        applyNightModeSettings();
        refreshLauncherData();
        // Slot sizes reload bitmaps and touch areas, which needs the rendered spec, so this runs
        // only after the first layout.
        if (isOnLayoutOccur && (data.contains("KEY_CONFIG_INDICATOR_SIZE") || data.contains("KEY_CONFIG_SHORTCUT_SIZE"))) {
            applySlotSettings();
            setMainTouchedArea();
        }
        invalidate();
    }

    /**
     * Feeds LauncherManager the items each kind of slot can hold and the stored choice of every
     * slot, as the settings screens read them.
     */
    @Override
    protected void refreshLauncherData() {
        Context context = getApplicationContext();
        LauncherManager lm = LauncherManager.getInstance();
        ConfigManager cm = ConfigManager.getInstance();

        // One icon prefix for all lists; the quick actions feed both the launch bar and the
        // quick-action groups.
        List<LauncherItem> actions = Const.getQuickActionList("ic_w_", context);
        List<LauncherItem> indicators = Const.getIndicatorActionList("ic_w_", context);
        // The default actions serve as the shortcuts' choices.
        lm.setShortcutData(Const.getDefaultActionList("ic_w_", context));
        lm.setLauncherBarData(actions);
        lm.setQAData(actions);
        lm.setIndicatorData(indicators);

        // Then the stored choice for each slot, one by one.
        lm.setShortcut1(cm.getShortcut1());
        lm.setShortcut2(cm.getShortcut2());
        lm.setIndicatorLeft(cm.getIndicatorLeft());
        lm.setIndicatorMid(cm.getIndicatorMid());
        lm.setIndicatorRight(cm.getIndicatorRight());
        // These indicator choices are read straight from Prefs rather than through ConfigManager;
        // a missing key gives null.
        lm.setIndicator1(Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_1", null));
        lm.setIndicator2(Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_2", null));
        lm.setIndicator3(Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_3", null));
        lm.setIndicator9(Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_9", null));
        lm.setIndicator10(Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_10", null));
        lm.setIndicator11(Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_11", null));
        lm.setLBTopLeft(cm.getLbTopLeft());
        lm.setLBTopMiddle(cm.getLbTopMiddle());
        lm.setLBTopRight(cm.getLbTopRight());
        lm.setLBBottomLeft(cm.getLbBottomLeft());
        lm.setLBBottomRight(cm.getLbBottomRight());
        // The quick-action groups: middle 1-4, left L1-L4, right R1-R4.
        lm.setQAShortcut1(cm.getQAShortcut1());
        lm.setQAShortcut2(cm.getQAShortcut2());
        lm.setQAShortcut3(cm.getQAShortcut3());
        lm.setQAShortcut4(cm.getQAShortcut4());
        lm.setQAShortcutL1(cm.getQAShortcutL1());
        lm.setQAShortcutL2(cm.getQAShortcutL2());
        lm.setQAShortcutL3(cm.getQAShortcutL3());
        lm.setQAShortcutL4(cm.getQAShortcutL4());
        lm.setQAShortcutR1(cm.getQAShortcutR1());
        lm.setQAShortcutR2(cm.getQAShortcutR2());
        lm.setQAShortcutR3(cm.getQAShortcutR3());
        lm.setQAShortcutR4(cm.getQAShortcutR4());
    }

    @Override
    protected void onHandleGetWatchPackages() {
        // Icons are sent at the normal indicator size.
        sendPackagesDataToPhone(LauncherManager.getInstance().getAllData(), mNormalSpec.getF(NormalSpec.ICON_INDICATOR_SIZE));
    }

    @Override
    protected void onHandleToggleInfo(DataMap response) {
        LauncherManager.getInstance().setPhoneStateDataFromPhone(response);
    }

    /* ****************************************** LISTENERS *************************************************** */

    @Override
    public void onDataChanged(List<LauncherItem> data) {
        // The next frame redraws with LauncherManager's new data.
        invalidate();
    }

    @Override
    public void onLauncherCommand(String service, String command) {
        Log.d(TAG, "onLauncherCommand() service: " + service + ", command: " + command);
        // String.valueOf turns a null command into "null", and getBytes uses the platform's
        // default charset.
        putMessage(service, String.valueOf(command).getBytes(), null);
    }

    /**
     * LauncherManager reports only the night-mode toggle here; the state is forced and stored.
     */
    @Override
    public void onToggleClicked(String action, boolean newStateForToggleSomething, boolean lastState) {
        // The toggle's new state becomes the forced night mode, 1 for on and 0 for off, and is
        // stored so it lasts past a restart.
        int force = newStateForToggleSomething ? 1 : 0;
        ConfigManager.getInstance().setNightModeForced(force);
        setNightModeForce(force);
        onNightModeChanged(isInNightMode());
    }

    /**
     * Today's totals from the phone (or the watch's own Fit reading) become the face's totals.
     */
    @Override
    public void onFitDataChanged(FitItem fitItem) {
        // A null reading keeps the last totals.
        if (fitItem != null) {
            mStepsTotal = fitItem.getStepCountVal();
            mCaloriesTotal = fitItem.getCaloriesVal();
            mDistanceTotal = fitItem.getDistanceVal();
            invalidate();
        }
    }

    @Override
    public void onWeatherChanged(GenericWeatherItem weatherItem) {
        // The weather is replaced as a whole; the next draw reads the new item.
        mLastWeatherInfo = weatherItem;
        invalidate();
    }
}
