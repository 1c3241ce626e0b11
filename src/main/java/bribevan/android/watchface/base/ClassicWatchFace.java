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
import bribevan.android.watchface.base.model.BatteryInfo;
import bribevan.android.watchface.base.model.PageItem;
import bribevan.android.watchface.base.spec.BatterySpec;
import bribevan.android.watchface.base.spec.FeatureSpec;
import bribevan.android.watchface.base.spec.FlashSpec;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.base.spec.MusicSpec;
import bribevan.android.watchface.base.spec.NormalSpec;
import bribevan.android.watchface.base.spec.ToggleSpec;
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

    @Override
    public void onCreate() {
        super.onCreate();

        setAntialiasingFlags(mTimePaint);
        mTimePaint.setTypeface(mRobotoCondensedBold);
        mTimePaint.setTextAlign(Paint.Align.CENTER);
        setAntialiasingFlags(mDatePaint);
        mDatePaint.setTypeface(mRobotoCondensedNormal);
        mDatePaint.setTextAlign(Paint.Align.CENTER);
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
        handleTimeTextAndIconColor(withReconfigure, mBaseTextColor);
        mTimePaint.setColor(mBaseTextColor);
        mDatePaint.setColor(mBaseTextColor);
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
        layoutViews(Math.min(getWidth(), getHeight()));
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
            runNormalView();
        }
        setAntiAliasToAllPaint(!watchMode.equals(WatchMode.LOW_BIT) && !watchMode.equals(WatchMode.LOW_BIT_BURN_IN));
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
     * The time and date, the battery indicator of the slot that holds a MY_BATTERY_* action, the
     * unread-notification indicator and the auto-lock icon.
     */
    @Override
    protected void onDrawNormal(Canvas canvas) {
        Date now = new Date(getTime().toMillis(false));
        String amPm = is24HourFormat() ? "" : " " + mDateAmPmFormat.format(now);
        canvas.drawText(getDateFormat().format(now) + amPm, mWatchFaceCenter.x, mNormalSpec.getF(NormalSpec.BASE_TEXT_Y_TOP), mTimePaint);
        canvas.drawText(new SimpleDateFormat(ConfigManager.getInstance().getDateFormat()).format(now), mWatchFaceCenter.x, mNormalSpec.getF(NormalSpec.DAY_Y_TOP), mDatePaint);

        for (int i = 2; i < SLOT_AREAS.length; i++) {
            drawBatteryIndicator(canvas, mNormalSpec.getP(SLOT_CENTERS[i]), getSlotItem(i));
        }

        onDrawNotificationIndicator(canvas);
        onDrawAutoLockIcon(canvas, mAutoLockIconCoo);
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
     * The base handles the permission dialog and the auto-lock screen; the normal view, the
     * battery view and the launcher, quick-action, music, toggle and flashlight views are handled
     * here.
     */
    @Override
    protected boolean checkTappedArea(int x, int y) {
        if (!AnimationManager.getInstance().getIsInlineDialogMode()) {
            switch (AnimationManager.getInstance().getCurrentDrawMode()) {
                case DRAW_MODE_NORMAL:
                    return checkNormalViewTap(x, y) || checkViewAreaTap(x, y);
                case DRAW_MODE_BATTERY:
                    return checkBatteryViewTap(x, y);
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
     * checkWeatherError picks; the music, toggle and flashlight items open their views; every
     * other item goes to LauncherManager.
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
        } else if ("VIEW_MY_MUSIC_CONTROL".equals(tapAction)) {
            runMusicView();
        } else if ("VIEW_MY_TOGGLES".equals(tapAction)) {
            runToggleView();
        } else if ("WATCH_APP_FLASHLIGHT".equals(tapAction)) {
            runFlashLightView();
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

    /* ****************************************** LAUNCHER, QUICK ACTIONS, MUSIC, TOGGLES, FLASHLIGHT *************************************************** */

    private static final String[] GRID_AREAS = {LaunchSpec.SHORTCUT1_TAP_AREA, LaunchSpec.SHORTCUT2_TAP_AREA, LaunchSpec.SHORTCUT3_TAP_AREA,
            LaunchSpec.SHORTCUT4_TAP_AREA, LaunchSpec.SHORTCUT5_TAP_AREA, LaunchSpec.SHORTCUT6_TAP_AREA};
    private static final String[] GRID_AREAS_BIG = {LaunchSpec.SHORTCUT1_TAP_AREA_BIG, LaunchSpec.SHORTCUT2_TAP_AREA_BIG,
            LaunchSpec.SHORTCUT3_TAP_AREA_BIG, LaunchSpec.SHORTCUT4_TAP_AREA_BIG};
    private static final String[] MOST_USED_AREAS = {LaunchSpec.MOST_USED1_TAP_AREA_BIG, LaunchSpec.MOST_USED2_TAP_AREA_BIG,
            LaunchSpec.MOST_USED3_TAP_AREA_BIG, LaunchSpec.MOST_USED4_TAP_AREA_BIG};
    private static final String[] LB_AREAS = {LaunchSpec.LB_TAP_AREA_1, LaunchSpec.LB_TAP_AREA_2, LaunchSpec.LB_TAP_AREA_3,
            LaunchSpec.LB_TAP_AREA_4, LaunchSpec.LB_TAP_AREA_5};

    /**
     * The music view's controls, each tap area centred on its icon: play, previous, next, stop,
     * then the phone's volume down and up.
     */
    private static final String[] MUSIC_ACTIONS = {"PHONE_ACTION_MUSIC_PLAY_PAUSE", "PHONE_ACTION_MUSIC_PREV", "PHONE_ACTION_MUSIC_NEXT",
            "PHONE_ACTION_MUSIC_STOP", "PHONE_ACTION_DECREASE_VOLUME", "PHONE_ACTION_INCREASE_VOLUME"};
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
    private static final String[] FLASH_FG_COLORS = {FlashSpec.COLOR_FG_WHITE, FlashSpec.COLOR_FG_RED, FlashSpec.COLOR_FG_GREEN, FlashSpec.COLOR_FG_YELLOW};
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
    private Paint mFlashIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Bitmap mLauncherCloseBitmap;
    private Bitmap mBrightMinusBitmap;
    private Bitmap mBrightPlusBitmap;
    private Bitmap mAppRunBitmap;
    private Bitmap mAppInfoBitmap;
    private Bitmap mAppUninstallBitmap;
    private Bitmap mFlashOnBitmap;
    private Bitmap mFlashOffBitmap;

    private LauncherItem[] mMusicItems;
    private LauncherItem mMusicTitleItem;
    private String mTogglesTitle;

    private boolean mFlashBlinkPosted;
    private Runnable mFlashBlinkRunnable = new Runnable() {
        @Override
        public void run() {
            mFlashBlinkPosted = false;
            if (AnimationManager.getInstance().getCurrentDrawMode() == DRAW_MODE_FLASH_LIGHT) {
                invalidate();
            }
        }
    };

    /**
     * Renders the views' specs and scales their icons; onLayout calls it once the size is known.
     */
    private void layoutViews(float renderSize) {
        mLaunchSpec.render(renderSize);
        mMusicSpec.render(renderSize);
        mToggleSpec.render(renderSize);
        mFlashSpec.render(renderSize);

        mViewTextPaint.setTypeface(mRobotoCondensedBold);
        mViewTextPaint.setTextAlign(Paint.Align.CENTER);
        mViewOutlinePaint.setStyle(Paint.Style.STROKE);
        mViewOutlinePaint.setStrokeWidth(mOffsetSmallest);
        mFlashIconPaint.setStyle(Paint.Style.STROKE);
        mFlashIconPaint.setStrokeWidth(mOffsetSmall);
        mFlashIconPaint.setColor(Color.WHITE);

        mLauncherCloseBitmap = createShapeBitmap(mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_SIZE), SHAPE_CROSS);
        float brightSize = mLaunchSpec.getF(LaunchSpec.BRIGHT_ICON_SIZE);
        mBrightMinusBitmap = loadBitmap(R.drawable.ic_menu_w_anim_speed_minus, new PointF(brightSize, brightSize));
        mBrightPlusBitmap = loadBitmap(R.drawable.ic_menu_w_anim_speed_plus, new PointF(brightSize, brightSize));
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
        addTouchAreaToHighlight(mFSpec.getRect(FeatureSpec.CLOSE_TAP_AREA));
        setScreenTimeWakeLock(ConfigManager.getInstance().getScreenTimeIntervalInMillis());
    }

    /**
     * Opens the launcher on its first page: brightness and the launch bar.
     */
    private void runLauncherView() {
        LauncherManager lm = LauncherManager.getInstance();
        lm.refreshTopMostUsed();
        int perPage = getLauncherGridAreas().length;
        mLauncherPageItem.setMax(DRAW_MODE_LAUNCHER_DETAIL_2 + (lm.getAllData().size() + perPage - 1) / perPage);
        mLauncherPageItem.setToStart();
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
        for (String area : GRID_AREAS_BIG) {
            addTouchAreaToHighlight(mLaunchSpec.getRect(area));
        }
    }

    private void runMusicView() {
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
        if (lm.getTogglesData().isEmpty()) {
            lm.setTogglesData("ic_w_", null);
        }
        if (mTogglesTitle == null) {
            mTogglesTitle = TapAction.getItem(getApplicationContext(), "VIEW_MY_TOGGLES").getAppName();
        }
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
                    mViewTextPaint.setTextSize(mLaunchSpec.getF(LaunchSpec.FONT_13));
                    canvas.drawText(getLocalizedString(R.string.launcher_most_used_empty), mWatchFaceCenter.x, mLaunchSpec.getF(LaunchSpec.MOST_USED_ERROR1_Y), mViewTextPaint);
                }
                iconSize = mLaunchSpec.getF(LaunchSpec.ICON_SIZE_BIG);
                outlineRadius = mLaunchSpec.getF(LaunchSpec.ICON_OUTLINE_SIZE_MOST_USED);
                labelWidth = mLaunchSpec.getF(LaunchSpec.FONT_DESC_MAX_WIDTH_BIG);
                break;
            default:
                boolean big = areas == GRID_AREAS_BIG;
                iconSize = mLaunchSpec.getF(big ? LaunchSpec.ICON_SIZE_BIG : LaunchSpec.ICON_SIZE);
                outlineRadius = mLaunchSpec.getF(big ? LaunchSpec.ICON_OUTLINE_SIZE_BIG : LaunchSpec.ICON_OUTLINE_SIZE);
                labelWidth = mLaunchSpec.getF(big ? LaunchSpec.FONT_DESC_MAX_WIDTH_BIG : LaunchSpec.FONT_DESC_MAX_WIDTH);
                break;
        }
        mViewTextPaint.setTextSize(mLaunchSpec.getF(LaunchSpec.FONT_DESC));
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
        LauncherItem item = LauncherManager.getInstance().getPendingLauncherItem();
        PointF icon = mLaunchSpec.getP(LaunchSpec.ACTION_APP_ICON_COO);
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
        List<LauncherItem> items = LauncherManager.getInstance().getQaShortcutList(getQaPanelType());
        for (int i = 0; i < items.size(); i++) {
            Rect area = mLaunchSpec.getRect(GRID_AREAS_BIG[i]);
            drawViewItem(canvas, items.get(i), area.exactCenterX(), area.exactCenterY(), mLaunchSpec.getF(LaunchSpec.ICON_SIZE_BIG),
                    mLaunchSpec.getF(LaunchSpec.ICON_OUTLINE_SIZE_BIG), mLaunchSpec.getF(LaunchSpec.FONT_DESC_MAX_WIDTH_BIG));
        }
    }

    private void onDrawMusic(Canvas canvas) {
        drawViewClose(canvas, mBitmapTintedPaint);
        drawViewItem(canvas, mMusicTitleItem, mMusicSpec.getF(MusicSpec.COL2_X), mMusicSpec.getF(MusicSpec.SOUND_ICON_Y), mMusicSpec.getF(MusicSpec.MUSIC_ICON_SIZE), 0, 0);
        for (int i = 0; i < MUSIC_AREAS.length; i++) {
            Rect area = mMusicSpec.getRect(MUSIC_AREAS[i]);
            float size;
            float outlineRadius;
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
        int color = Math.floorMod(cm.getFlashLightColor() - 1, FLASH_COLORS.length);
        boolean blinking = cm.getFlashLightState() == FLASH_STATE_BLINK;
        int rate = Math.max(1, cm.getFlashLightBlinkRate());
        boolean lit = !blinking || (System.currentTimeMillis() / rate) % 2 == 0;

        canvas.drawColor(lit ? mFlashSpec.getColor(FLASH_COLORS[color]) : Color.BLACK);
        setTintToPaint(mFlashIconPaint, mFlashSpec.getColor(lit ? FLASH_FG_COLORS[color] : FlashSpec.COLOR_FG_BLACK));
        drawViewClose(canvas, mFlashIconPaint);

        Rect flash = mFlashSpec.getRect(FlashSpec.FLASH_TAP_AREA);
        Rect colorArea = mFlashSpec.getRect(FlashSpec.COLOR_TAP_AREA);
        float outlineRadius = mFlashSpec.getF(FlashSpec.ICON_OUTLINE_SIZE);
        drawCentered(canvas, blinking ? mFlashOnBitmap : mFlashOffBitmap, flash.exactCenterX(), flash.exactCenterY(), mFlashIconPaint);
        canvas.drawCircle(flash.exactCenterX(), flash.exactCenterY(), outlineRadius, mFlashIconPaint);
        mViewFillPaint.setColor(mFlashSpec.getColor(FLASH_COLORS[(color + 1) % FLASH_COLORS.length]));
        canvas.drawCircle(colorArea.exactCenterX(), colorArea.exactCenterY(), mFlashSpec.getF(FlashSpec.ICON_SIZE) / 2f, mViewFillPaint);
        canvas.drawCircle(colorArea.exactCenterX(), colorArea.exactCenterY(), outlineRadius, mFlashIconPaint);

        if (blinking && !mFlashBlinkPosted) {
            mFlashBlinkPosted = true;
            postDelayed(mFlashBlinkRunnable, rate - System.currentTimeMillis() % rate);
        }
    }

    private void drawViewClose(Canvas canvas, Paint paint) {
        drawCentered(canvas, mCloseBitmap, mWatchFaceCenter.x, mFSpec.getF(FeatureSpec.CLOSE_ICON_Y), paint);
    }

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
            mViewOutlinePaint.setColor(mBaseTextColor);
            canvas.drawCircle(x, y, outlineRadius, mViewOutlinePaint);
        }
        if (item != null) {
            drawCentered(canvas, item.getBitmap(iconSize, false, getApplicationContext()), x, y, item.isWatchApp() ? mBitmapPaint : mBitmapTintedPaint);
            if (labelWidth > 0 && !TextUtils.isEmpty(item.getAppName())) {
                String label = TextUtils.ellipsize(item.getAppName(), mViewTextPaint, labelWidth, TextUtils.TruncateAt.END).toString();
                canvas.drawText(label, x, y + outlineRadius + mViewTextPaint.getTextSize(), mViewTextPaint);
            }
        }
    }

    /**
     * A tap in one of the views keeps the screen on for the chosen screen time. The close area
     * returns to the normal view; a tap outside every area is left to onTappedOutsideAllActiveAreas.
     */
    private boolean checkViewTap(int x, int y) {
        setScreenTimeWakeLock(ConfigManager.getInstance().getScreenTimeIntervalInMillis());
        int drawMode = AnimationManager.getInstance().getCurrentDrawMode();
        boolean isAppDetail = drawMode == DRAW_MODE_LAUNCHER && AnimationManager.getInstance().getDetailViewId() == DRAW_MODE_LAUNCHER_DETAIL_APP;
        Rect close = mFSpec.getRect(FeatureSpec.CLOSE_TAP_AREA);
        if (!isAppDetail && close.contains(x, y)) {
            setCurrentTouchedArea(close, mTouchRadius);
            runNormalView();
            return true;
        }
        switch (drawMode) {
            case DRAW_MODE_LAUNCHER:
                return isAppDetail ? checkLauncherAppDetailTap(x, y) : checkLauncherTap(x, y);
            case DRAW_MODE_MUSIC:
                int music = getTappedArea(mMusicSpec, MUSIC_AREAS, x, y);
                if (music >= 0) {
                    LauncherManager.getInstance().handleLauncherItem(mMusicItems[music], false);
                }
                return music >= 0;
            case DRAW_MODE_TOGGLE:
                int toggle = getTappedArea(mToggleSpec, TOGGLE_AREAS, x, y);
                if (toggle >= 0) {
                    LauncherItem item = LauncherManager.getInstance().handleToggleTap(toggle);
                    // LauncherManager leaves the flashlight toggle to the face.
                    if (item != null && "WATCH_APP_FLASHLIGHT".equals(item.getTapAction())) {
                        runFlashLightView();
                    }
                }
                return toggle >= 0;
            case DRAW_MODE_FLASH_LIGHT:
                return checkFlashLightTap(x, y);
            default:
                int qa = getTappedArea(mLaunchSpec, GRID_AREAS_BIG, x, y);
                if (qa >= 0) {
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
            setCurrentTouchedArea(next.contains(x, y) ? next : prev, mTouchRadius);
            if (next.contains(x, y)) {
                mLauncherPageItem.setNext();
            } else {
                mLauncherPageItem.setPrev();
            }
            setLauncherTouchArea();
            return true;
        }
        int page = mLauncherPageItem.getCurrent();
        if (page == DRAW_MODE_LAUNCHER_DETAIL_1) {
            Rect minus = mLaunchSpec.getRect(LaunchSpec.BRIGHT_MINUS_TAP_AREA);
            Rect plus = mLaunchSpec.getRect(LaunchSpec.BRIGHT_PLUS_TAP_AREA);
            if (minus.contains(x, y) || plus.contains(x, y)) {
                setCurrentTouchedArea(minus.contains(x, y) ? minus : plus, mTouchRadius);
                changeBrightnessWrapper(minus.contains(x, y));
                return true;
            }
        }
        String[] areas = getLauncherPageAreas();
        int index = getTappedArea(mLaunchSpec, areas, x, y);
        List<LauncherItem> items = getLauncherPageItems();
        if (index < 0 || index >= items.size()) {
            return false;
        }
        LauncherManager lm = LauncherManager.getInstance();
        if (page == DRAW_MODE_LAUNCHER_DETAIL_1) {
            handleSlotTap(items.get(index));
            return true;
        }
        boolean isMostUsed = page == DRAW_MODE_LAUNCHER_DETAIL_2;
        if (!isMostUsed) {
            index += (page - DRAW_MODE_LAUNCHER_DETAIL_ALL_OTHERS) * areas.length;
        }
        boolean extended = ConfigManager.getInstance().isExtendedLauncherEnabled();
        if (lm.handleTap(index, isMostUsed, extended) != null) {
            if (extended) {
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
        switch (getTappedArea(mLaunchSpec, areas, x, y)) {
            case 0:
                lm.handleLauncherItem(item);
                if (!lm.isPendingMostUsed()) {
                    lm.refreshTopMostUsed();
                }
                runNormalView();
                return true;
            case 1:
                runAppInfoIntent(item);
                runNormalView();
                return true;
            case 2:
                runUninstallIntent(item);
                runNormalView();
                return true;
            case 3:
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
            cm.setFlashLightState(cm.getFlashLightState() == FLASH_STATE_BLINK ? FLASH_STATE_STEADY : FLASH_STATE_BLINK);
            return true;
        } else if (color.contains(x, y)) {
            setCurrentTouchedArea(color, mTouchRadius);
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
            if (area != null && area.contains(x, y)) {
                setCurrentTouchedArea(area, mTouchRadius);
                return i;
            }
        }
        return -1;
    }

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

    @Override
    protected void onNightModeChanged(boolean isInNightMode) {
        Log.d(TAG, "onNightModeChanged() isInNightMode: " + isInNightMode);
    }

    private void applyNightModeSettings() {
        ConfigManager cm = ConfigManager.getInstance();
        setNightModeData(cm.getNightModeFrom(), cm.getNightModeTo(), cm.getNightModeAutomatic());
        setNightModeForce(cm.getNightModeForced());
    }

    /* ****************************************** SETTINGS AND DATA *************************************************** */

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
        invalidate();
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
