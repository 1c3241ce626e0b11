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

        List<LauncherItem> actions = Const.getQuickActionList("ic_w_", context);
        List<LauncherItem> indicators = Const.getIndicatorActionList("ic_w_", context);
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
