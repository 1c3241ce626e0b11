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
import android.util.Log;
import android.view.WindowInsets;

import com.google.android.gms.wearable.DataMap;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.WatchFaceTime;
import com.ustwo.clockwise.WatchMode;
import com.ustwo.clockwise.WatchShape;

import bribevan.android.watchface.base.model.BatteryInfo;
import bribevan.android.watchface.base.model.PageItem;
import bribevan.android.watchface.base.spec.BatterySpec;
import bribevan.android.watchface.base.spec.NormalSpec;
import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.base.util.WearBatteryManager;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.TapAction;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.PendingTouchIndicator;
import bribevan.android.watchface.shared.model.fit.FitItem;
import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The watch face service of the classic face (app id 3). It joins what the base classes hold: the
 * normal view (time, date, battery indicator, unread-notification indicator, auto-lock icon), the
 * battery detail pages, the auto-lock screen and the permission dialog; it routes taps, applies the
 * phone's settings and makes the periodic requests on each time tick.
 */
public class ClassicWatchFace extends BaseFeaturesWatchFace {
    private static final String TAG = "H_WF_CLASSIC";

    /**
     * The tap areas of the normal view: the two top shortcuts, then the left, mid and right
     * indicator. getSlotItem reads the item of each in the same order.
     */
    private static final String[] SLOT_AREAS = {NormalSpec.AREA_SHORTCUT1_TAP_COO, NormalSpec.AREA_SHORTCUT2_TAP_COO,
            NormalSpec.AREA_PLACEHOLDER_1_TAP_COO, NormalSpec.AREA_PLACEHOLDER_2_TAP_COO, NormalSpec.AREA_PLACEHOLDER_3_TAP_COO};
    private static final String[] SLOT_CENTERS = {null, null,
            NormalSpec.PLACEHOLDER_ICON1_CENTER, NormalSpec.PLACEHOLDER_ICON2_CENTER, NormalSpec.PLACEHOLDER_ICON3_CENTER};

    private static final String[] INDICATOR_ACTIONS = {"MY_BATTERY_1", "MY_BATTERY_2", "MY_BATTERY_3", "MY_BATTERY_4",
            "MY_FIT_STEPS", "VIEW_MY_WEATHER", "WATCH_ACTION_EXTERNAL_PROVIDER"};

    private static final int SHAPE_DOT = 0;
    private static final int SHAPE_RING = 1;
    private static final int SHAPE_CROSS = 2;

    private Paint mTimePaint = new Paint();
    private Paint mDatePaint = new Paint();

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
    private boolean mSecondsFramePending;

    /**
     * Night mode as onNightModeChanged last applied it, with the dimming it asks for while
     * interactive and while in ambient (a black of the helpers' alpha, transparent for none).
     */
    private boolean mNightMode;
    private int mBrightnessColor = Color.TRANSPARENT;
    private int mBrightnessColorAmbient = Color.TRANSPARENT;
    private Bitmap mNightModeBitmap;

    /**
     * The battery view shows page DRAW_MODE_BATTERY_DETAIL_1 or _2 while the draw mode is
     * DRAW_MODE_BATTERY.
     */
    private PageItem mBatteryPageItem = new PageItem(DRAW_MODE_BATTERY_DETAIL_1, DRAW_MODE_BATTERY_DETAIL_2);

    private Runnable mInvalidateRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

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
        applyNightModeSettings();
        refreshLauncherData();
    }

    @Override
    protected int getBaseTextColor() {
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

        mWatchFaceCenter.set(getWidth() / 2f, getHeight() / 2f);
        mTouchRadius = (int) mNormalSpec.getF(NormalSpec.TOUCH_RADIUS);
        mAutoLockIconCoo = new PointF(mWatchFaceCenter.x, mNormalSpec.getF(NormalSpec.AUTO_LOCK_ICON_Y));

        mTimePaint.setTextSize(mNormalSpec.getF(NormalSpec.FONT_TIME));
        mDatePaint.setTextSize(mNormalSpec.getF(NormalSpec.FONT_DAY));
        mIndicatorPlaceholderTextPaint.setTextSize(mNormalSpec.getF(NormalSpec.FONT_INDICATORS));
        layoutDial();

        mCloseBitmap = createShapeBitmap(getOffsetValue(24f), SHAPE_CROSS);
        mPagerFullBitmap = createShapeBitmap(getOffsetValue(8f), SHAPE_DOT);
        mPagerOutlineBitmap = createShapeBitmap(getOffsetValue(8f), SHAPE_RING);

        mDualBatteryWatchBitmap = loadBitmap(R.drawable.ic_w_my_battery_1, mNormalSpec.getP(NormalSpec.ICON_WATCH_BATTERY_SIZE));
        mDualBatteryPhoneBitmap = loadBitmap(R.drawable.ic_w_my_battery_3, mNormalSpec.getP(NormalSpec.ICON_PHONE_BATTERY_SIZE));
        mBatteryType2Bitmap = loadBitmap(R.drawable.ic_w_my_battery_2, mNormalSpec.getP(NormalSpec.ICON_WATCH_BATTERY_TYPE_2_SIZE));
        mBatteryType3Bitmap = loadBitmap(R.drawable.ic_w_my_battery_3, mNormalSpec.getP(NormalSpec.ICON_PHONE_BATTERY_TYPE_3_SIZE));
        mBatteryDetailWatchBitmap = loadBitmap(R.drawable.ic_w_my_battery_1, mBatterySpec.getP(BatterySpec.ICON_WATCH_BATTERY_SIZE));
        mBatteryDetailPhoneBitmap = loadBitmap(R.drawable.ic_w_my_battery_3, mBatterySpec.getP(BatterySpec.ICON_PHONE_BATTERY_SIZE));
        refreshBatteryDetailBitmaps();
        // The battery icon is scaled only once the spec is rendered.
        updateBatteryInfo();

        if (isCurrentWatchModeInterActive()) {
            applyInteractiveState();
        }
        setMainTouchedArea();
    }

    @Override
    protected void onWatchModeChanged(WatchMode watchMode) {
        super.onWatchModeChanged(watchMode);
        if (isCurrentWatchModeInterActive()) {
            if (isOnLayoutOccur) {
                applyInteractiveState();
            }
        } else {
            setAmbientColors();
            applyAmbientState();
            if (watchMode.equals(WatchMode.LOW_BIT) || watchMode.equals(WatchMode.LOW_BIT_BURN_IN)) {
                applyLowBitState();
            }
            if (isCurrentWatchModeBurnInOrLowBitBurnIn()) {
                applyBurnInState(watchMode.equals(WatchMode.BURN_IN));
            }
            runNormalView();
        }
        setAntiAliasToAllPaint(!watchMode.equals(WatchMode.LOW_BIT) && !watchMode.equals(WatchMode.LOW_BIT_BURN_IN));
    }

    /**
     * The seconds hand needs a time tick each second while interactive.
     */
    @Override
    protected long getInteractiveModeUpdateRate() {
        return ConfigManager.getInstance().showSecondHand() ? 1000 : super.getInteractiveModeUpdateRate();
    }

    /* ****************************************** DRAWING *************************************************** */

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        drawBaseBg(canvas);
        onDrawPixelBurnInProtection(canvas);

        switch (AnimationManager.getInstance().getCurrentDrawMode()) {
            case DRAW_MODE_BATTERY:
                if (mBatteryPageItem.getCurrent() == DRAW_MODE_BATTERY_DETAIL_1) {
                    onDrawBatteryDetail1(canvas);
                } else {
                    onDrawBatteryDetail2(canvas);
                }
                onDrawPager(mBatteryPageItem, canvas);
                break;
            case DRAW_MODE_AUTO_LOCK:
                onDrawAutoLock(canvas);
                break;
            case DRAW_MODE_PERMISSION_DIALOG:
                onDrawPermissionDialog(canvas);
                break;
            default:
                onDrawNormal(canvas);
                break;
        }
        if (AnimationManager.getInstance().getIsInlineDialogMode()
                && AnimationManager.getInstance().getCurrentDrawMode() != DRAW_MODE_PERMISSION_DIALOG) {
            onDrawPermissionDialog(canvas, true, AnimationManager.getInstance().getDetailViewId());
        }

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
        canvas.drawColor(Color.BLACK);
    }

    /**
     * The dial with its markers, the time and date, the numbers, the battery indicator of the slot
     * that holds a MY_BATTERY_* action, the night-mode icon, the hands, the unread-notification
     * indicator and the auto-lock icon; last the dimming of the brightness level.
     */
    @Override
    protected void onDrawNormal(Canvas canvas) {
        onDrawDial(canvas);
        onDrawDigital(canvas);
        onDrawNumbers(canvas);

        for (int i = 2; i < SLOT_AREAS.length; i++) {
            drawBatteryIndicator(canvas, mNormalSpec.getP(SLOT_CENTERS[i]), getSlotItem(i));
        }

        onDrawNightModeIcon(canvas);
        onDrawHands(canvas);
        onDrawNotificationIndicator(canvas);
        onDrawAutoLockIcon(canvas, mAutoLockIconCoo);
        canvas.drawColor(isCurrentWatchModeInterActive() ? mBrightnessColor : mBrightnessColorAmbient);
    }

    @Override
    protected void refreshBatteryDetailBitmaps() {
        BatteryInfo batteryInfo = WearBatteryManager.getInstance().getLastBatteryInfo();
        float size = mBatterySpec.getF(BatterySpec.ICON_BATTERY_SIZE);
        PointF p = new PointF(size, size);
        boolean isLight = ConfigManager.getInstance().isLightIcon();
        mBatteryDetailWatchValueBitmap = loadBitmap(batteryInfo.getIconResId(IconResolver.TYPE_BATTERY_DETAIL, false, isLight), p);
        mBatteryDetailPhoneValueBitmap = loadBitmap(batteryInfo.getIconResId(IconResolver.TYPE_BATTERY_DETAIL, true, isLight), p);
    }

    private Bitmap loadBitmap(int resId, PointF size) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (bitmap != null && size != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) size.x, (int) size.y, true);
        }
        return bitmap;
    }

    /**
     * No drawable exists for the close icon and the pager dots, so they are drawn once in white
     * (mBitmapTintedPaint tints them): a filled dot, a ring or a cross.
     */
    private Bitmap createShapeBitmap(float size, int shape) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) size), Math.max(1, (int) size), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(size / 8f);
        paint.setStyle(shape == SHAPE_DOT ? Paint.Style.FILL : Paint.Style.STROKE);
        float half = size / 2f;
        float radius = half - paint.getStrokeWidth();
        if (shape == SHAPE_CROSS) {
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
        int bgColor = cm.getAccentColor();
        if (!interactive) {
            if (cm.isDarkBgInAmbient()) {
                bgColor = Color.BLACK;
            } else if (cm.isOLEDGraysScaleBgEnabled()) {
                int gray = (Color.red(bgColor) * 299 + Color.green(bgColor) * 587 + Color.blue(bgColor) * 114) / 1000;
                bgColor = Color.rgb(gray, gray, gray);
            }
        }
        canvas.drawColor(bgColor);

        // Style 6 hides the markers.
        int style = cm.getMarkerStyle();
        if (style == 6 || (!interactive && !cm.showMarkersInAmbient())) {
            return;
        }
        mMarkerPaint.setColor(getDialColor(cm.getMarkersColor()));
        float radius = mNormalSpec.getF(NormalSpec.SEC_INDICATOR_RADIUS);
        float stroke = mNormalSpec.getF(NormalSpec.SEC_INDICATOR_STROKE);
        if (style == 5) {
            mMarkerPaint.setStrokeWidth(stroke / 4f);
            canvas.drawCircle(mWatchFaceCenter.x, mWatchFaceCenter.y, radius, mMarkerPaint);
        }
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
            if (length > 0) {
                mMarkerPaint.setStrokeWidth(width);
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
        boolean showTime = interactive ? cm.showDigitalClock() : cm.showDigitalClockAmbient();
        boolean showDate = interactive ? cm.showDate() : cm.showDateAmbient();
        boolean center = (interactive ? cm.getTimePosition() : cm.getTimePositionAmbient()) == 2;
        int textSize = interactive ? cm.getTimeTextSize() : cm.getTimeTextSizeAmbient();

        float timeSize = mNormalSpec.getF(NormalSpec.FONT_TIME);
        float dateOffset = 0;
        if (textSize == 2) {
            timeSize += mNormalSpec.getF(NormalSpec.FONT_BIGGER);
            dateOffset = mNormalSpec.getP(NormalSpec.FONT_BIGGER_OFFSET).y;
        } else if (textSize == 3) {
            timeSize += mNormalSpec.getF(NormalSpec.FONT_BIGGEST);
            dateOffset = mNormalSpec.getP(NormalSpec.FONT_BIGGEST_OFFSET).y;
        }
        float timeY = mNormalSpec.getF(center ? NormalSpec.BASE_TEXT_Y_CENTER : NormalSpec.BASE_TEXT_Y_TOP);
        float dateY = mNormalSpec.getF(center ? NormalSpec.DAY_Y_CENTER : NormalSpec.DAY_Y_TOP) + dateOffset;
        int color = getDialColor(cm.getNumbersColor());
        mTimePaint.setColor(color);
        mTimePaint.setTextSize(timeSize);
        mDatePaint.setColor(color);
        mDatePaint.setTypeface(cm.isBolderFontForDate() ? mRobotoCondensedBold : mRobotoCondensedNormal);

        Date now = new Date(getTime().toMillis(false));
        if (showTime) {
            SimpleDateFormat timeFormat = (SimpleDateFormat) getDateFormat().clone();
            SimpleDateFormat amPmFormat = (SimpleDateFormat) mDateAmPmFormat.clone();
            String label = null;
            if (cm.isUseTimezoneForDigitalTime() && cm.getTimezone() != null) {
                TimeZone timeZone = cm.getTimezone().getTimeZone();
                if (cm.ignoreTimezoneDst()) {
                    timeZone = new SimpleTimeZone(timeZone.getRawOffset(), timeZone.getID());
                }
                timeFormat.setTimeZone(timeZone);
                amPmFormat.setTimeZone(timeZone);
                label = cm.getTimezoneLabel();
            }
            String amPm = is24HourFormat() ? "" : " " + amPmFormat.format(now);
            canvas.drawText(timeFormat.format(now) + amPm, mWatchFaceCenter.x, timeY, mTimePaint);
            if (label != null) {
                canvas.drawText(label, mWatchFaceCenter.x, timeY - timeSize / 2f - mNormalSpec.getF(NormalSpec.TIMEZONE_LABEL_OFFSET_Y), mDatePaint);
            }
        }
        if (showDate) {
            Locale locale = cm.getSelectedLocale();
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
        float radius = mNormalSpec.getF(NormalSpec.SEC_INDICATOR_RADIUS) - getOffsetValue(24f);
        float textOffsetY = mNumbersPaint.getTextSize() * 0.35f;
        for (int i = 1; i <= 12; i++) {
            double angle = Math.toRadians(i * 30);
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
        int alpha = cm.getHandTransparencyLevel();
        int outerColor = getHandOuterColor();

        if (interactive ? cm.showHands() : cm.showHandsAmbient()) {
            int innerColor = getHandInnerColor();
            if (!interactive && cm.isDarkBgInAmbient()) {
                outerColor = cm.getAmbientHandColor();
                innerColor = outerColor;
            }
            mHandPaint.setColor(outerColor);
            mHandPaint.setAlpha(alpha);
            mHandInnerPaint.setColor(innerColor);
            mHandInnerPaint.setAlpha(alpha);
            if (interactive && cm.isHandsShadowEnabled()) {
                mHandPaint.setShadowLayer(getOffsetValue(3f), 0, getOffsetValue(1.5f), 0x66000000);
            } else {
                mHandPaint.clearShadowLayer();
            }

            float hourAngle = (time.hour % 12 + time.minute / 60f) * 30f;
            float minuteAngle = (time.minute + time.second / 60f) * 6f;
            if (cm.getHandStyle() == 2) {
                drawDualHand(canvas, hourAngle, mNormalSpec.getP(NormalSpec.ICON_HOUR_HAND_SIZE2), mNormalSpec.getP(NormalSpec.HAND_HOUR_INNER_SIZE));
                drawDualHand(canvas, minuteAngle, mNormalSpec.getP(NormalSpec.ICON_MINUTE_HAND_SIZE2), mNormalSpec.getP(NormalSpec.HAND_MINUTE_INNER_SIZE));
            } else {
                PointF hour = mNormalSpec.getP(NormalSpec.ICON_HOUR_HAND_SIZE);
                mHandPaint.setStrokeWidth(hour.x);
                drawRadialLine(canvas, hourAngle, 0, hour.y, mHandPaint);
                PointF minute = mNormalSpec.getP(NormalSpec.ICON_MINUTE_HAND_SIZE);
                mHandPaint.setStrokeWidth(minute.x);
                drawRadialLine(canvas, minuteAngle, 0, minute.y, mHandPaint);
            }

            float radius = mNormalSpec.getF(NormalSpec.MID_CIRCLE_RADIUS);
            mMidCirclePaint.setStyle(Paint.Style.FILL);
            mMidCirclePaint.setColor(interactive || !cm.isDarkBgInAmbient() ? cm.getAccentColor() : Color.BLACK);
            mMidCirclePaint.setAlpha(alpha);
            canvas.drawCircle(mWatchFaceCenter.x, mWatchFaceCenter.y, radius, mMidCirclePaint);
            mMidCirclePaint.setStyle(Paint.Style.STROKE);
            mMidCirclePaint.setStrokeWidth(mNormalSpec.getF(NormalSpec.MID_CIRCLE_STROKE));
            mMidCirclePaint.setColor(outerColor);
            mMidCirclePaint.setAlpha(alpha);
            canvas.drawCircle(mWatchFaceCenter.x, mWatchFaceCenter.y, radius, mMidCirclePaint);
        }

        if (interactive && cm.showSecondHand()) {
            float seconds = time.second;
            if (cm.isSmoothSeconds()) {
                seconds += Math.min(999, SystemClock.elapsedRealtime() - mLastTickElapsed) / 1000f;
                if (!mSecondsFramePending) {
                    mSecondsFramePending = true;
                    postDelayed(mSecondsFrameRunnable, SMOOTH_SECONDS_FRAME_TIME);
                }
            }
            PointF size = mNormalSpec.getP(NormalSpec.ICON_SECOND_HAND_SIZE);
            float offset = mNormalSpec.getF(NormalSpec.ICON_SECOND_HAND_OFFSET);
            mSecondHandPaint.setColor(getDialColor(cm.getSecondsColor()));
            mSecondHandPaint.setAlpha(alpha);
            mSecondHandPaint.setStrokeWidth(size.x);
            drawRadialLine(canvas, seconds * 6f, -offset, size.y - offset, mSecondHandPaint);
            mMidCirclePaint.setStyle(Paint.Style.FILL);
            mMidCirclePaint.setColor(outerColor);
            mMidCirclePaint.setAlpha(alpha);
            canvas.drawCircle(mWatchFaceCenter.x, mWatchFaceCenter.y, mNormalSpec.getF(NormalSpec.MID_CIRCLE_RADIUS_SMALL), mMidCirclePaint);
        }
    }

    /**
     * Style 2: the outer bar, and the inner part that ends HAND_OFFSET_Y_TOP before its tip.
     */
    private void drawDualHand(Canvas canvas, float angle, PointF outer, PointF inner) {
        mHandPaint.setStrokeWidth(outer.x);
        drawRadialLine(canvas, angle, 0, outer.y, mHandPaint);
        float tip = outer.y - mNormalSpec.getF(NormalSpec.HAND_OFFSET_Y_TOP);
        mHandInnerPaint.setStrokeWidth(inner.x);
        drawRadialLine(canvas, angle, tip - inner.y, tip, mHandInnerPaint);
    }

    /**
     * A line along the given angle (degrees clockwise from 12) between two distances from the
     * centre; a negative distance lies behind the centre.
     */
    private void drawRadialLine(Canvas canvas, float angle, float from, float to, Paint paint) {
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
        if (!isCurrentWatchModeInterActive() && ConfigManager.getInstance().isDarkBgInAmbient()) {
            return mNormalSpec.getColor(NormalSpec.COLOR_AMBIENT);
        }
        switch (colorId) {
            case 1:
                return mNormalSpec.getColor(NormalSpec.WHITE_COLOR);
            case 2:
                return ConfigManager.getInstance().getAccentColor();
            default:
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
                return Color.BLACK;
        }
    }

    /**
     * While night mode is on, its icon below the centre.
     */
    private void onDrawNightModeIcon(Canvas canvas) {
        if (mNightMode && mNightModeBitmap != null) {
            canvas.drawBitmap(mNightModeBitmap, mWatchFaceCenter.x - mNightModeBitmap.getWidth() / 2f,
                    mWatchFaceCenter.y + mNormalSpec.getF(NormalSpec.NIGHT_MODE_ICON_MARGIN) - mNightModeBitmap.getHeight() / 2f, mBitmapPaint);
        }
    }

    /* ****************************************** TAPS *************************************************** */

    @Override
    protected void onTapCommand(int tapType, int x, int y, long eventTime) {
        super.onTapCommand(tapType, x, y, eventTime);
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
     * The base handles the permission dialog and the auto-lock screen; the normal view and the
     * battery view are handled here.
     */
    @Override
    protected boolean checkTappedArea(int x, int y) {
        if (!AnimationManager.getInstance().getIsInlineDialogMode()) {
            switch (AnimationManager.getInstance().getCurrentDrawMode()) {
                case DRAW_MODE_NORMAL:
                    return checkNormalViewTap(x, y);
                case DRAW_MODE_BATTERY:
                    return checkBatteryViewTap(x, y);
            }
        }
        return super.checkTappedArea(x, y);
    }

    /**
     * While the auto lock is on and locked, the tap is kept and the lock screen shown; the base
     * replays it through handleShortcutAreaTouch / handleIndicatorAreaTouch after the unlock.
     */
    private boolean checkNormalViewTap(int x, int y) {
        int slot = getSlotAt(x, y);
        if (slot < 0) {
            return false;
        }
        setCurrentTouchedArea(mNormalSpec.getRect(SLOT_AREAS[slot]), mTouchRadius);
        PendingTouchIndicator pendingTouchIndicator = new PendingTouchIndicator(x, y, slot < 2);
        if (ConfigManager.getInstance().getAutoLockState() == 0) {
            mPendingTouchIndicator = pendingTouchIndicator;
            runAutoLockView();
        } else if (pendingTouchIndicator.isShortCutOnly()) {
            handleShortcutAreaTouch(pendingTouchIndicator);
        } else {
            handleIndicatorAreaTouch(pendingTouchIndicator);
        }
        return true;
    }

    /**
     * The next and previous areas turn the page; a tap anywhere else returns to the normal view.
     */
    private boolean checkBatteryViewTap(int x, int y) {
        Rect next = mNormalSpec.getRect(NormalSpec.AREA_NEXT_ITEM_TAP_COO);
        Rect prev = mNormalSpec.getRect(NormalSpec.AREA_PREV_ITEM_TAP_COO);
        if (next.contains(x, y)) {
            setCurrentTouchedArea(next, mTouchRadius);
            mBatteryPageItem.setNext();
        } else if (prev.contains(x, y)) {
            setCurrentTouchedArea(prev, mTouchRadius);
            mBatteryPageItem.setPrev();
        } else {
            setCurrentTouchedArea(getTouchRectByCoo(x, y, mTouchRadius), mTouchRadius);
            runNormalView();
        }
        return true;
    }

    @Override
    protected void handleShortcutAreaTouch(PendingTouchIndicator pendingTouchIndicator) {
        handleSlotTap(getSlotItem(getSlotAt(pendingTouchIndicator.getX(), pendingTouchIndicator.getY())));
    }

    @Override
    protected void handleIndicatorAreaTouch(PendingTouchIndicator pendingTouchIndicator) {
        handleSlotTap(getSlotItem(getSlotAt(pendingTouchIndicator.getX(), pendingTouchIndicator.getY())));
    }

    /**
     * A MY_BATTERY_* item opens the battery pages and the weather item the permission dialog that
     * checkWeatherError picks; every other item goes to LauncherManager.
     */
    private void handleSlotTap(LauncherItem item) {
        String tapAction = item == null ? null : item.getTapAction(false);
        Log.d(TAG, "handleSlotTap() tapAction: " + tapAction);
        if (tapAction != null && tapAction.startsWith("MY_BATTERY_")) {
            runBatteryView();
        } else if ("VIEW_MY_WEATHER".equals(tapAction)) {
            int dialogType = checkWeatherError(mLastWeatherInfo);
            if (dialogType != -258561174) {
                runPermDialogView(dialogType);
            }
        } else {
            LauncherManager.getInstance().handleLauncherItem(item, false);
        }
    }

    private int getSlotAt(int x, int y) {
        for (int i = 0; i < SLOT_AREAS.length; i++) {
            if (getSlotItem(i) != null && mNormalSpec.getRect(SLOT_AREAS[i]).contains(x, y)) {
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
        resetTouchAreaToHighlight();
        for (int i = 0; i < SLOT_AREAS.length; i++) {
            if (getSlotItem(i) != null) {
                addTouchAreaToHighlight(mNormalSpec.getRect(SLOT_AREAS[i]));
            }
        }
    }

    @Override
    protected void onTappedOutsideAllActiveAreas() {
        setShowHighlightedTouchedArea(mTouchRadius);
    }

    private void runBatteryView() {
        resetTouchAreaToHighlight();
        addTouchAreaToHighlight(mNormalSpec.getRect(NormalSpec.AREA_NEXT_ITEM_TAP_COO));
        addTouchAreaToHighlight(mNormalSpec.getRect(NormalSpec.AREA_PREV_ITEM_TAP_COO));

        mBatteryPageItem.setToStart();
        AnimationManager.getInstance().setCurrentDrawMode(DRAW_MODE_BATTERY);
        // onDrawPager draws only while a detail mode is pending.
        AnimationManager.getInstance().setPendingDetailMode(DRAW_MODE_BATTERY);
        refreshBatteryDetailBitmaps();
    }

    /**
     * Leaving a detail view or a dialog: the draw mode goes back to normal and the inline-dialog
     * flag, the detail view id and the pending detail mode are cleared.
     */
    @Override
    protected void runNormalView() {
        AnimationManager.getInstance().stop(DRAW_MODE_NORMAL);
        AnimationManager.getInstance().resetDetailMode();
        super.runNormalView();
    }

    /**
     * The face has no weather page; once the no-data dialog finds weather, it returns to the
     * normal view.
     */
    @Override
    protected void runWeatherDetail() {
        runNormalView();
        invalidate();
    }

    /* ****************************************** TIME *************************************************** */

    @Override
    protected void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime newTime) {
        super.onTimeChanged(oldTime, newTime);
        mLastTickElapsed = SystemClock.elapsedRealtime();
        resolveRequireWeatherInfo();
        resolveRequireFitData();
        resolveRequireBatteryPhoneData();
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
            boolean dnd = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL;
            boolean nightMode = isInNightMode();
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
        mNightMode = isInNightMode();
        boolean dim = mNightMode && cm.getNightModeDecreaseBrightness();
        mBrightnessColor = dim ? cm.getBrightnessColorAlfaForInteractiveColor(Color.BLACK, cm.getBrightnessLevelNightModeVal()) : Color.TRANSPARENT;
        mBrightnessColorAmbient = cm.getBrightnessColorAlfaForColor(Color.BLACK, dim ? cm.getBrightnessLevelNightModeAmbient() : cm.getBrightnessLevelAmbient());
        invalidate();
    }

    /**
     * The base reports only an automatic change through onNightModeChanged; a forced state and
     * changed levels are applied here.
     */
    private void applyNightModeSettings() {
        ConfigManager cm = ConfigManager.getInstance();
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
        if (data.contains("CONFIG_ACCENT_COLOR")) {
            mBaseTextColor = getBaseTextColor();
            handleTimeTextAndIconColor(true);
        }
        applyNightModeSettings();
        refreshLauncherData();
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

        List<LauncherItem> actions = new ArrayList<>(Const.getDefaultActionList("ic_w_", context));
        actions.add(TapAction.getItem(context, "PHONE_ACTION_DECREASE_VOLUME"));
        actions.add(TapAction.getItem(context, "PHONE_ACTION_INCREASE_VOLUME"));
        List<LauncherItem> indicators = new ArrayList<>();
        for (String action : INDICATOR_ACTIONS) {
            indicators.add(TapAction.getItem(context, action));
        }
        lm.setShortcutData(Const.getDefaultActionList("ic_w_", context));
        lm.setLauncherBarData(actions);
        lm.setQAData(actions);
        lm.setIndicatorData(indicators);

        lm.setShortcut1(cm.getShortcut1());
        lm.setShortcut2(cm.getShortcut2());
        lm.setIndicatorLeft(cm.getIndicatorLeft());
        lm.setIndicatorMid(cm.getIndicatorMid());
        lm.setIndicatorRight(cm.getIndicatorRight());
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
        sendPackagesDataToPhone(LauncherManager.getInstance().getAllData(), mNormalSpec.getF(NormalSpec.ICON_INDICATOR_SIZE));
    }

    @Override
    protected void onHandleToggleInfo(DataMap response) {
        LauncherManager.getInstance().setPhoneStateDataFromPhone(response);
    }

    /* ****************************************** LISTENERS *************************************************** */

    @Override
    public void onDataChanged(List<LauncherItem> data) {
        invalidate();
    }

    @Override
    public void onLauncherCommand(String service, String command) {
        Log.d(TAG, "onLauncherCommand() service: " + service + ", command: " + command);
        putMessage(service, String.valueOf(command).getBytes(), null);
    }

    /**
     * LauncherManager reports only the night-mode toggle here; the state is forced and stored.
     */
    @Override
    public void onToggleClicked(String action, boolean newStateForToggleSomething, boolean lastState) {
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
        if (fitItem != null) {
            mStepsTotal = fitItem.getStepCountVal();
            mCaloriesTotal = fitItem.getCaloriesVal();
            mDistanceTotal = fitItem.getDistanceVal();
            invalidate();
        }
    }

    @Override
    public void onWeatherChanged(GenericWeatherItem weatherItem) {
        mLastWeatherInfo = weatherItem;
        invalidate();
    }
}
