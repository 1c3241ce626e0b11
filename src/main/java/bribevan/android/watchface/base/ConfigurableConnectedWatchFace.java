/*
 * Abstract watch face base that adds phone-companion configuration sync, brightness and night-mode
 * control, touch feedback, animation and paint bookkeeping, and request/response messaging on top
 * of the library's ConnectedWatchFace. onCreate builds the shared paint, animator and highlight
 * lists, the main-thread handler and the initial night flags, then registers the brightness and
 * screen receivers; onCreateEngine registers as a sync listener and asks the phone to resync. Data
 * items from the phone are routed by path in onDataChanged to abstract or overridable handlers,
 * while messages are matched by exact path in onMessageReceived, including a timestamp handshake
 * that ends with ACTION_CONFIG_SYNC_FINISHED. Each minute change in onTimeChanged re-evaluates the
 * evening and night-mode flags and fires callbacks only on transitions. Subclasses register paints
 * and animators here so they can be switched in bulk, and many timed actions go through
 * postDelayed on the main handler.
 */
package bribevan.android.watchface.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.VectorDrawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.wearable.watchface.WatchFaceService;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.akexorcist.localizationactivity.core.LocalizationUtility;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.wearable.playstore.PlayStoreAvailability;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.ConnectedWatchFace;
import com.ustwo.clockwise.WatchFaceTime;
import com.ustwo.clockwise.WatchMode;
import com.ustwo.clockwise.util.DataMapUtil;

import bribevan.android.watchface.base.activity.BrightnessPermActivity;
import bribevan.android.watchface.base.spec.Spec;
import bribevan.android.watchface.base.util.FitManager;
import bribevan.android.watchface.base.util.ItemAnimator;
import bribevan.android.watchface.base.util.PermissionHelper;
import bribevan.android.watchface.base.util.SharedPreferencesUtil;
import bribevan.android.watchface.base.util.WearBatteryManager;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.ConfigItem;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.util.LogSender;
import bribevan.android.watchface.shared.util.LoggingUtil;
import bribevan.android.watchface.shared.util.SyncManager;
import bribevan.android.watchface.shared.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public abstract class ConfigurableConnectedWatchFace extends ConnectedWatchFace implements FitManager.OnFitDataChangedListener, ActivityCompat.OnRequestPermissionsResultCallback, SyncManager.OnSyncListener {
    /**
     * Minimum gap in milliseconds (30 s) between two battery requests sent by
     * resolveRequireBatteryPhoneData, so repeated draw calls cannot flood the phone.
     */
    protected static final long MIN_REQUEST_INTERVAL = 30000L;
    /**
     * Number of unanswered battery requests after which resolveRequireBatteryPhoneData resets its
     * counter and timestamp instead of sending another request.
     */
    protected static final int ERROR_ATTEMPT_VAL = 3;
    /**
     * Window in milliseconds during which onDrawTouchFeedback and onDrawHighlightedArea keep
     * drawing, counted from the first frame drawn after the touch was set.
     */
    protected static final int MAX_FEEDBACK_TIME = 100;
    static final char[] ELLIPSIS_NORMAL = { '\u2026' }; // this is "..."
    /**
     * String forms of the two ellipsis characters, which isEllipsized searches for in a text.
     */
    private static final String ELLIPSIS_STRING = new String(ELLIPSIS_NORMAL);
    static final char[] ELLIPSIS_TWO_DOTS = { '\u2025' }; // this is ".."
    private static final String ELLIPSIS_TWO_DOTS_STRING = new String(ELLIPSIS_TWO_DOTS);
    /**
     * Lets isTapSupported do its package lookup once per instance and return the cached
     * mIsTapSupported afterwards.
     */
    private boolean mSupportTapAlreadyChecked = false;
    private boolean mIsTapSupported = false;
    protected boolean isLightTheme;
    /**
     * Last result of isNightOrEvening(); checkIsNightOrDayChanged compares a fresh result with it
     * so onNightOrEveningChanged fires only on a transition.
     */
    private boolean isNightOrEvening;
    /**
     * Set to the current time whenever battery data arrives or the error counter is reset; a
     * request is only sent once this is more than 20 minutes old.
     */
    private long mLastUpdatedBatteryData;
    /**
     * Time the last battery request was sent, used to keep at least MIN_REQUEST_INTERVAL between
     * requests.
     */
    private long mLastBatteryDataRequested;
    /**
     * Counts battery requests sent since the last reset; reaching ERROR_ATTEMPT_VAL triggers a
     * reset instead of a new request.
     */
    private int mMaxBatteryErrorCounter;
    /**
     * Zero means the current touch feedback has not been drawn yet; the first draw stores the time
     * so the circle lasts MAX_FEEDBACK_TIME from then.
     */
    private long mLastFeedbackTime;
    /**
     * Brightness level computed after the latest change, read by subclasses, for example in
     * onBrightnessChanged.
     */
    protected int mTempBrightness;
    /**
     * Holds the watch face time, refreshed in onCreate and on each minute change; isNightOrEvening
     * reads its hour, so it must be updated before that call.
     */
    private Date mDate = new Date();
    /**
     * Cached launch intent; once non-null, launchFitActivity starts it directly and skips scanning
     * the app list.
     */
    private Intent mGoogleFitIntent;
    /**
     * Paint shared by onDrawTouchFeedback and onDrawHighlightedArea; onCreate gives it a
     * translucent white and setTouchFeedbackColor can change it.
     */
    private Paint mTouchPaint = new Paint();
    /**
     * Scratch rectangle reused by drawMultilineText for each line's measured bounds.
     */
    protected Rect mErrorTextBounds = new Rect();
    /**
     * Screen on/off receiver; onDestroy unregisters it and sets it to null so it is not
     * unregistered again.
     */
    private BroadcastReceiver mScreenBroadcastReceiver = null;
    /**
     * Wake lock taken without a timeout by setScreenWakeLock and held until releaseWakeLock.
     */
    private PowerManager.WakeLock mNoTimeWakeLock;
    /**
     * Formats millisecond values as hour:minute:second, used only in the night-mode log output.
     */
    private SimpleDateFormat logDateFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Play services version code filled on first getGpsVersion call; mGpsVersionChecked keeps the
     * lookup to one run.
     */
    private int mGpsVersion;
    private boolean mGpsVersionChecked;
    /**
     * Sorted launcher activities, filled once by getOtherApps and then returned as is.
     */
    private List<ResolveInfo> mListOfAvailableApps;
    /**
     * Copy of the latest peek card bounds, updated in onCardPeek.
     */
    protected Rect mPeekCardBounds = new Rect();
    /**
     * Player created on the first hourly sound and reused for later ones.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Rectangle and radius of the latest touch, set in setCurrentTouchedArea and drawn as a circle
     * by onDrawTouchFeedback; the radius is also used for highlighted areas.
     */
    protected Rect mLastTouchedRect;
    protected int mLastTouchedRadius;
    /**
     * Main-looper handler behind postDelayed; until onCreate assigns it, postDelayed drops every
     * runnable.
     */
    private Handler mHandler;

    /**
     * Sets up state every later helper relies on: the paint, blur, highlight and animator lists
     * must exist before setAntialiasingFlags registers mTouchPaint, and the handler must exist
     * before any postDelayed call.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        App.getInstance().initPrefs();
        mPaintList = new ArrayList<>();
        mBlurPaintList = new ArrayList<>();
        mTouchedAreaForHighlightList = new ArrayList<>();
        mItemAnimatorList = new ArrayList<>();
        mHandler = new Handler(getApplicationContext().getMainLooper());
        // mDate has to hold the current time before isNightOrEvening() runs, because that method
        // reads the hour from it.
        mDate.setTime(getTime().toMillis(false));
        // Night mode starts unforced, so isInNightMode() reports the computed flag until a
        // subclass forces it.
        setNightModeForce(-1);
        isNightOrEvening = isNightOrEvening();
        // The night-mode window fields still hold their defaults here, and with automatic mode off
        // the check yields false until setNightModeData supplies real values.
        isInNightMode = isInNightModeCheck();
        Log.d("H_WF", "onCreate isInNightMode:" + isInNightMode);
        // Besides setting the colour, this call adds mTouchPaint to mPaintList, so it only works
        // after the list was created above.
        setAntialiasingFlags(mTouchPaint, Color.parseColor("#70ffffff"));
        // Calling getGpsVersion here fills its cache, so later callers get the stored value
        // without another package lookup.
        Log.d("H_WF", "onCreate get GPS version: " + getGpsVersion());
        // The receiver comes from its field initializer, so it is set before onCreate runs and the
        // registration for the brightness broadcast happens each time.
        if (mBrightnessReceiver != null) {
            IntentFilter intentFilter = new IntentFilter("bribevan.broadcast.brightness");
            registerReceiver(mBrightnessReceiver, intentFilter);
        }
        // Registered last; onDestroy unregisters it together with the brightness receiver.
        registerScreenBroadcastReceiver();
    }

    /**
     * Lets the parent build the engine first, then registers this face as a sync listener, sends a
     * resync request carrying the last sync timestamp, and finally calls the onEngineCreated hook.
     */
    @Override
    public WatchFaceService.Engine onCreateEngine() {
        WatchFaceService.Engine engine = super.onCreateEngine();
        Log.d("H_WF", "ConfigurableConnectedWatchFace onCreateEngine");
        SyncManager.gi().setSyncContext(5001);
        SyncManager.gi().addOnSyncListener(this);
        this.resyncConfigData();
        onEngineCreated();
        return engine;
    }

    /**
     * Empty hook for subclasses, called at the end of onCreateEngine after the resync request was
     * issued.
     */
    protected void onEngineCreated() {

    }

    /**
     * Undoes the registrations made in onCreate; both receivers are unregistered after the parent
     * has been destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("H_WF", "ConfigurableConnectedWatchFace onDestroy");
        if (mBrightnessReceiver != null) {
            unregisterReceiver(mBrightnessReceiver);
        }
        if (mScreenBroadcastReceiver != null) {
            unregisterReceiver(mScreenBroadcastReceiver);
            mScreenBroadcastReceiver = null;
        }
    }

    /**
     * Copies the bounds into mPeekCardBounds instead of keeping the caller's Rect.
     */
    @Override
    protected void onCardPeek(Rect bounds) {
        super.onCardPeek(bounds);
        mPeekCardBounds.set(bounds);
    }


    /**
     * Only a non-null node triggers a configuration resync; a null node is logged and otherwise
     * ignored.
     */
    @Override
    public void onPeerConnected(Node node) {
        super.onPeerConnected(node);
        if (node != null) {
            Log.d("H_WF", "ConfigurableConnectedWatchFace onPeerConnected: node" + node.getDisplayName());
        } else {
            Log.d("H_WF", "ConfigurableConnectedWatchFace onPeerConnected:");
        }
        if (node != null) {
            Log.d("H_WF", "ConfigurableConnectedWatchFace onPeerConnected call resyncConfigData");
            this.resyncConfigData();
        }
    }

    /**
     * The alert runs only when the lost-connection feature is enabled; lostConnectionVibrate then
     * decides separately about vibration and the notification.
     */
    @Override
    public void onPeerDisconnected(Node node) {
        super.onPeerDisconnected(node);
        if (node != null) {
            Log.d("H_WF", "ConfigurableConnectedWatchFace onPeerDisconnected: node" + node.getDisplayName());
        } else {
            Log.d("H_WF", "ConfigurableConnectedWatchFace onPeerDisconnected:");
        }
        if (BaseConfigManager.getInstance().isLostConnectionEnabled()) {
            lostConnectionVibrate();
        }
    }

    /**
     * Dispatches changed data items from the companion app by their path.
     *
     * @param dataEvents a buffer array of data events from the {@link com.google.android.gms.wearable.DataApi}
     */
    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        super.onDataChanged(dataEvents);
        Log.d("H_WF", "ConfigurableConnectedWatchFace onDataChanged");
        for (DataEvent event : dataEvents) {
            // Paths are matched with contains, so any path holding one of these segments is
            // routed; the first matching branch wins and unknown paths are skipped.
            Uri uri = event.getDataItem().getUri();
            if (uri.getPath().contains("/WatchFace/Config/")) {
                Log.d("H_WF", "ConfigurableConnectedWatchFace onDataChanged - PATH_CONFIG");
                DataMap response = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                // Config items without a nested "prefs" map are ignored, which is the same key
                // resyncConfig writes when pushing config to the phone.
                if (response.containsKey("prefs")) {
                    Log.d("H_WF", "ConfigurableConnectedWatchFace onDataChanged response.containsKey(Const.DATA_KEY_CONFIG_PREFS)");
                    onHandleConfigDataMap(response.getDataMap("prefs"));
                }
            } else if (uri.getPath().contains("/WatchFace/FitInfo")) {
                DataMap response = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                onHandleFitDataMap(response);
                Log.d("H_WF", "ConfigurableConnectedWatchFace onDataChanged - PATH_FIT_INFO");
            } else if (uri.getPath().contains("/WatchFace/BatteryInfo")) {
                DataMap response = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                onHandleBatteryDataMap(response);
                Log.d("H_WF", "ConfigurableConnectedWatchFace onDataChanged - PATH_PHONE_BATTERY_INFO");
            }else if (uri.getPath().contains("/WatchFace/PhoneStateInfo")) {
                DataMap response = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                onHandleToggleInfo(response);
                Log.d("H_WF", "ConfigurableConnectedWatchFace onDataChanged - PATH_PHONE_STATE_INFO");
            }
        }
    }

    /**
     * Empty hook that receives the phone state data map routed from onDataChanged.
     */
    protected void onHandleToggleInfo(DataMap response) {

    }

    /**
     * Unlike onDataChanged, message paths are compared for exact equality; the payload is decoded
     * once up front and shared by the sync branches.
     */
    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);

        // Stays null when the message has no data or an empty array, and the sync branches then do
        // nothing.
        String payLoad = null;
        if (messageEvent.getData() != null && messageEvent.getData().length > 0) {
            try {
                payLoad = new String(messageEvent.getData());
            }catch (Exception e) {
                Log.e("H_WF", "ConfigurableConnectedWatchFace.MessageReceived: error while getting payload of " + messageEvent.getPath() + ", e:" +  e.getMessage());
            }
        }
        Log.d("H_WF", "ConfigurableConnectedWatchFace MessageReceived: " + messageEvent.getPath());
        if (messageEvent.getPath().equals("/WatchFace/GetWatchPackages")) {
            onHandleGetWatchPackages();
            Log.d("H_WF", "ConfigurableConnectedWatchFace onMessageReceived - PATH_GET_LIST_OF_WATCH_PACKAGES");
        } else if (messageEvent.getPath().equals("/WatchFace/GetLogFromWatchRequest")) {
            Log.d("H_WF", "ConfigurableConnectedWatchFace onMessageReceived - PATH_GET_LOG_FROM_WATCH_REQUEST");
            onHandleGetLog();
        } else if (messageEvent.getPath().equals("ACTION_WEAR_DEVICE_INFO")) {
            // The device info JSON is sent back only when it could be built; a null or empty
            // result is just logged.
            String json = getDeviceInfoJson();
            if (!TextUtils.isEmpty(json)) {
                Log.d("H_WF", "ConfigurableConnectedWatchFace. onStartCommand ACTION_WEAR_DEVICE_INFO json is: " + json);
                sendDeviceInfo(json);
            } else {
                Log.d("H_WF", "ConfigurableConnectedWatchFace. onStartCommand ACTION_WEAR_DEVICE_INFO json is null");
            }
        }  else if (messageEvent.getPath().equals("ACTION_WEAR_HOURLY_SOUND_VIBRATION_TEST")) {
            Log.d("H_WF", "ConfigurableConnectedWatchFace onMessageReceived - ACTION_WEAR_HOURLY_SOUND_VIBRATION_TEST");
            onSoundVibrationTestRequestReceived();
        }  else if (messageEvent.getPath().equals("ACTION_WEAR_LOST_CONNECTION_TEST")) {
            Log.d("H_WF", "ConfigurableConnectedWatchFace onMessageReceived - ACTION_WEAR_LOST_CONNECTION_TEST");
            onLostConnectionTestRequestReceived();
        } else if (messageEvent.getPath().equals("ACTION_CONFIG_SYNC_FINISHED")) {
            // The stored sync timestamp only moves forward: with 1000 stored, a payload "900"
            // leaves it unchanged while "1200" stores 1200; a non-numeric payload is logged and
            // nothing is stored.
            if (messageEvent.getData() != null && messageEvent.getData().length > 0) {
                try {
                    if (!TextUtils.isEmpty(payLoad)) {
                        long lastSync = Long.parseLong(payLoad);
                        if (BaseConfigManager.getInstance().getSyncLastTimestamp() < lastSync) {
                            BaseConfigManager.getInstance().setSyncLastTimestamp(lastSync);
                        }
                        Const.logSync("MessageReceived: ACTION_CONFIG_SYNC_FINISHED");
                    }
                } catch (NumberFormatException e) {
                    Log.e("H_WF", "MessageReceived: ACTION_CONFIG_SYNC_FINISHED parse long error e:" + e.getMessage());
                } catch (Exception e) {
                    Log.e("H_WF", "MessageReceived: ACTION_CONFIG_SYNC_FINISHED e:" + e.getMessage());
                }
            }
        } else if (messageEvent.getPath().equals("ACTION_WATCH_TO_PHONE_SYNC_NEEDED")) {
            Const.logSync("MessageReceived: ACTION_WATCH_TO_PHONE_SYNC_NEEDED");
            // The phone asked for the watch's config, so it is pushed with the watch's own last
            // sync timestamp and the exchange is confirmed as finished.
            syncWatchToPhoneNeeded(ConfigManager.getInstance().getSyncLastTimestamp());
        } else if (messageEvent.getPath().equals("ACTION_WEAR_SYNC_CHECK")) {
            // The payload carries the phone's last sync timestamp; compareSync gets it first and
            // the watch's stored timestamp second, and a non-numeric payload is only logged.
            try {
                if (!TextUtils.isEmpty(payLoad)) {
                    long lastWatchTimeStamp = ConfigManager.getInstance().getSyncLastTimestamp();
                    long lastPhoneTimeStamp = Long.parseLong(payLoad);
                    Const.logSync("MessageReceived: ACTION_WEAR_SYNC_CHECK start sync compare");
                    SyncManager.gi().compareSync(lastPhoneTimeStamp, lastWatchTimeStamp);
                }
            } catch (NumberFormatException e) {
                Log.e("H_WF", "MessageReceived: ACTION_WEAR_SYNC_CHECK parse long error e:" + e.getMessage());
            } catch (Exception e) {
                Log.e("H_WF", "MessageReceived: ACTION_WEAR_SYNC_CHECK command error e:" + e.getMessage());
            }
        }
    }

    /**
     * The test path runs the real alert, so it obeys the same vibration, night-mode and
     * notification settings.
     */
    protected void onLostConnectionTestRequestReceived() {
        lostConnectionVibrate();
    }

    /**
     * Empty hook for subclasses, called when the phone requests an hourly sound and vibration
     * test.
     */
    protected void onSoundVibrationTestRequestReceived() {
    }

    /**
     * Sound needs a built-in speaker, otherwise a toast is shown; the pattern waits 300 ms, buzzes
     * 40 ms, pauses 200 ms and buzzes 40 ms, with -1 meaning no repeat. Sound and vibration share
     * one try block, so an exception in the sound step also skips the vibration.
     */
    public void hourlySoundVibrate(boolean playSound, boolean vibrate) {
        try {
            if (playSound) {
                if (speakerIsSupported()) {
                    // MediaPlayer.create returns null when the resource cannot be prepared, hence
                    // the second null check before start.
                    if (mMediaPlayer == null) {
                        mMediaPlayer = MediaPlayer.create(this, R.raw.s3);
                    }
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                    }
                } else {
                    showMessage(R.string.speaker_not_supported);
                }
            }
            if (vibrate) {
                long pattern[] = {300, 40, 200, 40};
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(pattern, -1);
            }
        } catch (Exception e) {
            Log.e("H_WF", "ConfigurableConnectedWatchFace  hourlySoundVibrate(): Exception e:" + e.getMessage());
        }
    }

    /**
     * Vibration needs its setting enabled and, while night mode is active, the separate night-mode
     * setting as well; the notification has its own setting and is independent of vibration.
     */
    public void lostConnectionVibrate() {
        boolean vibrate = BaseConfigManager.getInstance().isLostConnectionVibrationEnabled();
        // For example: vibration enabled, night mode active, night-mode vibration disabled gives
        // no vibration, while the notification can still be shown.
        if (vibrate && isInNightMode() && !BaseConfigManager.getInstance().isLostConnectionVibrationNMEnabled()) {
            vibrate = false;
        }
        boolean showNotification = BaseConfigManager.getInstance().isLostConnectionWithNotification();
        if (showNotification) {
            final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
            Intent nextIntent = new Intent("TEST");
            PendingIntent nextPendingIntent =
                    PendingIntent.getBroadcast(this, 0, nextIntent, 0);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.lost_connection_notification_title))
                    .setContentText(getString(R.string.lost_connection_notification_text))
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(nextPendingIntent)
                    .setOngoing(true)
                    .setAutoCancel(true)
                    .setWhen(0);
            final Notification notification = builder.build();
            // The fixed id lets the delayed repost below replace this notification instead of
            // adding a second one.
            notificationManager.notify(75784, notification);
            // after a while the notification is no longer ongoing, so it can be dismissed
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
                    notificationManager.notify(75784, notification);
                }
            }, 3500);
        }
        Log.d("H_WF", " ConfigurableConnectedWatchFace lostConnectionVibrate() isInNightMode(): " + isInNightMode() + ", vibrate: " + vibrate  + ", showNotification:" + showNotification);
        if (vibrate) {
            try {
                // Four 40 ms pulses: a 300 ms wait before the first, then 200 ms gaps between the
                // rest, played once.
                long pattern[] = {300, 40, 200, 40, 200, 40, 200, 40};
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(pattern, -1);
            } catch (Exception e) {
                Log.e("H_WF", "ConfigurableConnectedWatchFace  lostConnectionVibrate(): Exception e:" + e.getMessage());
            }
        }
    }

    /**
     * Returns true only on API 23 or later, where AudioManager.getDevices exists, when the device
     * reports audio output and lists a built-in speaker among its outputs; older versions always
     * get false.
     */
    public final boolean speakerIsSupported() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            PackageManager packageManager = getPackageManager();
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT)) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                for (AudioDeviceInfo device : devices) {
                    if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Every time update from the parent also runs the evening and night-mode checks.
     */
    @Override
    protected void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime newTime) {
        super.onTimeChanged(oldTime, newTime);
        checkIsNightOrDayChanged(oldTime, newTime);
    }

    protected abstract void onNightOrEveningChanged(boolean nightOrEvening);
    protected abstract void onNightModeChanged(boolean isInNightMode);

    /**
     * Work is done only when the minute, hour or date changed; mDate is refreshed first, then each
     * flag fires its callback only when its value flips.
     */
    protected void checkIsNightOrDayChanged(WatchFaceTime oldTime, WatchFaceTime newTime) {
        if (newTime.hasMinuteChanged(oldTime) || newTime.hasHourChanged(oldTime) || newTime.hasDateChanged(oldTime)) {
            mDate.setTime(newTime.toMillis(false));
            boolean localNightOrEvening = isNightOrEvening();
            if (localNightOrEvening != isNightOrEvening) {
                isNightOrEvening = localNightOrEvening;
                onNightOrEveningChanged(isNightOrEvening);
            }
            nightModeCheck();
        }
    }

    /**
     * Only logs each result; it walks grantResults and reads the permission with the same index.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < grantResults.length; i++) {
            String perm = permissions[i];
            Log.d("H_WF", "ConfigurableConnectedWatchFace onRequestPermissionsResult Permission: " + perm + " isGranted:" + grantResults[i]);
        }
    }

    /**
     * Skipped entirely when the user chose to keep fitness disconnected, and also when the stored
     * state for the permission is -2; request code 125 is shared with
     * requestPermissionsWeatherLocation.
     */
    protected void requestPermissionsFineLocation() {
        if (!BaseConfigManager.getInstance().fitKeepMeDisconnected()) {
            String message = this.getString(R.string.permission_grant, getString(R.string.usage_google_fit_distance), this.getString(R.string.permission_access_fine_location));
            if (getPermissionState(Manifest.permission.ACCESS_FINE_LOCATION) != -2) {
                this.requestPermissions(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        125, this.getString(R.string.permission_grant_title), message, R.mipmap.ic_launcher, false);
            }
        }
    }

    /**
     * Requests calendar access without title, text or icon, unless the stored state for the
     * permission is -2.
     */
    protected void requestPermissionsReadCalendar() {
        if (getPermissionState(Manifest.permission.READ_CALENDAR) != -2) {
            this.requestPermissions(
                    new String[]{Manifest.permission.READ_CALENDAR},
                    45588, null, null, 0, false);
        }
    }

    /**
     * Same request as requestPermissionsFineLocation but with weather wording and without the
     * fitness-disconnected check.
     */
    protected void requestPermissionsWeatherLocation() {
        String message = this.getString(R.string.permission_grant, getString(R.string.usage_weather_location), this.getString(R.string.permission_access_fine_location));
        if (getPermissionState(Manifest.permission.ACCESS_FINE_LOCATION) != -2) {
            this.requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    125, this.getString(R.string.permission_grant_title), message, R.mipmap.ic_launcher, false);
        }
    }

    /**
     * Stores one int per permission under "permission_state_" plus the permission name, for
     * example "permission_state_android.permission.READ_CALENDAR".
     */
    protected void setPermissionState(String permission, int state) {
        String key = "permission_state_" + permission;
        Log.d("H_WF", "ConfigurableConnectedWatchFace setPermissionState for permission:" + permission + " to " + state);
        Prefs.putInt(key, state);
    }

    /**
     * Returns 100 when nothing was stored, which differs from -2 so the request helpers go ahead.
     */
    protected int getPermissionState(String permission) {
        String key = "permission_state_" + permission;
        int state = Prefs.getInt(key, 100);
        Log.d("H_WF", "ConfigurableConnectedWatchFace getPermissionState for permission:" + permission + " is:" + state);
        return state;
    }

    protected void requestPermissions(final String[] permissionsToGrant, final int requestCode, String title, String text, int icon, boolean includeNotification) {
        PermissionHelper.requestPermissions(this, permissionsToGrant, requestCode, title, text, icon, includeNotification);
    }

    /**
     * Recomputes automatic night mode from the window fields and calls onNightModeChanged only
     * when the result differs from the stored flag.
     */
    protected void nightModeCheck() {
        boolean localNightMode = isInNightModeCheck();
        Log.d("H_WF", "ConfigurableConnectedWatchFace nightModeCheck localNightMode:" + localNightMode + " isInNightMode:" + isInNightMode);
        if (localNightMode != isInNightMode) {
            isInNightMode = localNightMode;
            onNightModeChanged(isInNightMode);
        }
    }

    /**
     * On API 24 and later, without write-settings permission the level is a fixed 2, otherwise it
     * is read through Util; older versions take the app-stored value when brightness is controlled
     * via the companion app, otherwise Util's reading.
     */
    protected int getBrightness(BaseConfigManager cm) {
        int brightness;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                brightness = 2;
            } else {
                Log.d("H_WF", "BRIGHTNESS getBrightness(): AW2 can write true" + cm.getBrightness() + " , getBrightnessLevelOverlay()" + cm.getBrightnessLevelOverlay(cm.getBrightness()));
                brightness = Util.getBrightness(getApplicationContext(), mIsMoto360);
            }
        } else {
            Log.d("H_WF", "BRIGHTNESS getBrightness() AW1:" + cm.getBrightness() + " , getBrightnessLevelOverlay()" + cm.getBrightnessLevelOverlay(cm.getBrightness()));
            if (cm.isBrightnessControlViaApp()) {
                brightness = cm.getBrightness();
            } else {
                brightness = Util.getBrightness(getApplicationContext(), mIsMoto360);
            }
        }
        return brightness;
    }

    /**
     * Hook for subclasses; type 1 comes from step changes and type 2 from level changes, and
     * withSaveState tells whether the new value should be kept.
     */
    protected void onBrightnessChanged(int type, boolean withSaveState) {
    }

    /**
     * On API 24 and later the step is applied directly when settings can be written, otherwise the
     * permission activity is opened; older versions send a start request to the brightness app's
     * service and then estimate the new level locally.
     */
    protected void changeBrightnessWrapper(boolean isDecrease) {
        Log.d("H_WF", "ConfigurableConnectedWatchFace changeBrightnessWrapper isDecrease:" + isDecrease + " USE_PROD_BRIGHTNESS_CONTROL:true");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                // A service context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                Intent i = new Intent(getApplicationContext(), BrightnessPermActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                Log.d("H_WF", "BRIGHTNESS changeBrightnessWrapper(): AW2 can write false");
            } else {
                Log.d("H_WF", "BRIGHTNESS changeBrightnessWrapper(): AW2+ can write true");
                mTempBrightness = Util.changeBrightness(isDecrease, getApplicationContext(), mIsMoto360);
                int type = 1;
                // Type 1 with saving, the same values mBrightnessReceiver uses for step changes.
                onBrightnessChanged(type, true);
            }
        } else {
            Log.d("H_WF", "BRIGHTNESS changeBrightnessWrapper(): AW1 via service");
            if (ConfigManager.getInstance().isBrightnessControlViaApp()) {
                Intent intent = new Intent("bribevan.android.app.brightnesscontrol.service.START_SERVICE");
                intent.setPackage("bribevan.android.app.brightnesscontrol");
                intent.putExtra("INTENT_EXTRA_BOOLEAN", isDecrease);
                intent.putExtra("BRIGHTNESS_EXTRA_TYPE", 1);
                ComponentName name = startService(intent);
                if (name != null) {
                    Log.d("H_WF", "ConfigurableConnectedWatchFace changeBrightnessWrapper service started successfully");
                } else {
                    Log.d("H_WF", "ConfigurableConnectedWatchFace changeBrightnessWrapper start of service failed");
                }
                // In this branch brightness control via the app is already true, so
                // getBrightnessStatus returns 2 and the local estimate always runs.
                int status = getBrightnessStatus();
                if (status > 0) {
                    mTempBrightness = getBrightness(ConfigManager.getInstance());
                    // The local step is clamped to 0..4, except with mIsMoto360 where going above
                    // 4 gives 123321 and decreasing from 123321 gives 4; for example 4 up gives 4
                    // normally and 123321 with mIsMoto360.
                    if (isDecrease) {
                        if (mIsMoto360 && mTempBrightness == 123321) {
                            mTempBrightness = 4;
                        } else {
                            mTempBrightness--;
                        }
                        if (mTempBrightness < 0) {
                            mTempBrightness = 0;
                        }
                    } else {
                        mTempBrightness++;
                        if (mIsMoto360) {
                            if (mTempBrightness > 4) {
                                mTempBrightness = 123321;
                            }
                        } else {
                            if (mTempBrightness > 4) {
                                mTempBrightness = 4;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 1 or -1 on API 24 and later depending on write-settings permission, 2 on older
     * versions when brightness goes through the companion app, otherwise -2.
     */
    protected int getBrightnessStatus() {
        int ret = -2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean canWrite = Settings.System.canWrite(getApplicationContext());
            if (canWrite) {
                ret = 1;
            } else {
                ret = -1;
            }
        } else {
            if (ConfigManager.getInstance().isBrightnessControlViaApp()) {
                ret = 2;
            }
        }
        return ret;
    }

    /**
     * Sets an absolute level; on API 24 and later it stores Util's result but does not call
     * onBrightnessChanged, while older versions pass the level and save flag to the brightness
     * service as type 2.
     */
    protected void setLevelBrightnessWrapper(int level, boolean withSaveState) {
        Log.d("H_WF", "ConfigurableConnectedWatchFace setLevelBrightnessWrapper level:" + level + " USE_PROD_BRIGHTNESS_CONTROL:true withSaveState:" + withSaveState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                Intent i = new Intent(getApplicationContext(), BrightnessPermActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                Log.d("H_WF", "BRIGHTNESS setLevelBrightnessWrapper(): AW2 can write false");
            } else {
                Log.d("H_WF", "BRIGHTNESS setLevelBrightnessWrapper(): AW2 can write true");
                mTempBrightness = Util.changeBrightnessLevel(level, getApplicationContext(), mIsMoto360);
            }
        } else {
            Log.d("H_WF", "BRIGHTNESS changeBrightnessWrapper(): AW1 via service");
            if (ConfigManager.getInstance().isBrightnessControlViaApp()) {
                Intent intent = new Intent("bribevan.android.app.brightnesscontrol.service.START_SERVICE");
                intent.setPackage("bribevan.android.app.brightnesscontrol");
                intent.putExtra("INTENT_EXTRA_INT", level);
                intent.putExtra("INTENT_EXTRA_BOOLEAN", withSaveState);
                intent.putExtra("BRIGHTNESS_EXTRA_TYPE", 2);
                ComponentName name = startService(intent);
                if (name != null) {
                    Log.d("H_WF", "ConfigurableConnectedWatchFace changeBrightnessWrapper service started successfully");
                } else {
                    Log.d("H_WF", "ConfigurableConnectedWatchFace changeBrightnessWrapper start of service failed");
                }
            }
        }
    }

    /**
     * Reads the save flag and type from the broadcast, defaulting to false and 1; type 1 always
     * saves, so only type 2 broadcasts honour the flag, for example type 2 without the boolean
     * extra passes false.
     */
    private BroadcastReceiver mBrightnessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("H_WF", "ConfigurableConnectedWatchFace  mBrightnessReceiver data  received");
            boolean withSaveState = false;
            if (intent.hasExtra("INTENT_EXTRA_BOOLEAN")) {
                withSaveState = intent.getBooleanExtra("INTENT_EXTRA_BOOLEAN", false);
            }
            int type = 1;
            if (intent.hasExtra("BRIGHTNESS_EXTRA_TYPE")) {
                type = intent.getIntExtra("BRIGHTNESS_EXTRA_TYPE", 1);
            }
            if (type == 1) {
                withSaveState = true;
            }
            onBrightnessChanged(type, withSaveState);
        }
    };

    /**
     * True when the text holds either ellipsis character; null or empty text gives false.
     */
    protected boolean isEllipsized(String text) {
        boolean isEllipsized = false;
        if (!TextUtils.isEmpty(text)) {
            boolean containsTwoDotsEllipsis = text.contains(ELLIPSIS_TWO_DOTS_STRING);
            boolean containsNormalEllipsis = text.contains(ELLIPSIS_STRING);
            if (containsTwoDotsEllipsis || containsNormalEllipsis) {
                isEllipsized = true;
            }
        }
        return isEllipsized;
    }

    /**
     * Empty hook for subclasses, run when the phone asks for the list of watch packages.
     */
    protected void onHandleGetWatchPackages() {

    }

    /**
     * Reads the log asynchronously, prepends the device header, truncates the combined text with a
     * limit of 97280 and hands it to sendLogFromWearOnly.
     */
    protected void handleSendLogFromWatchOnly() {
        Log.d("H_WF", "ConfigurableConnectedWatchFace handleSendLogFromWatchOnly");
        LoggingUtil.readLog(getApplicationContext(), new LoggingUtil.LogStreamReader.OnLogReadFinishedListener() {
            @Override
            public void onReadFinished(String log) {
                String truncateLog = LogSender.getTruncatedLog(getInfoAboutDevice() + log, 97280);
                sendLogFromWearOnly(truncateLog);
            }
        });
    }
    /**
     * Here the log is truncated before sendLogToPhone adds the device header, so the sent text can
     * exceed the limit by the header's length.
     */
    private void onHandleGetLog() {
        Log.d("H_WF", "ConfigurableConnectedWatchFace onHandleGetLog");
        LoggingUtil.readLog(getApplicationContext(), new LoggingUtil.LogStreamReader.OnLogReadFinishedListener() {
            @Override
            public void onReadFinished(String log) {
                String truncateLog = LogSender.getTruncatedLog(log, 97280);
                sendLogToPhone(truncateLog);
            }
        });
    }

    /**
     * Hands the phone's battery data to WearBatteryManager and resets the counter, so the next
     * request waits another 20 minutes.
     */
    protected void onHandleBatteryDataMap(DataMap response) {
        WearBatteryManager.getInstance().setDataFromPhone(response);
        resetBatteryCounter();
    }

    /**
     * Each line is centred horizontally on x using its measured width and drawn at baseline y,
     * which then advances by descent minus ascent; for ascent -20 and descent 5 lines are 25 px
     * apart.
     */
    protected void drawMultilineText(Canvas canvas, float x, float y, Paint paint, String text) {
        if (!TextUtils.isEmpty(text)) {
            String[] value = text.split("\n");
            for (String line : value) {
                paint.getTextBounds(line, 0, line.length(), mErrorTextBounds);
                canvas.drawText(line, x - mErrorTextBounds.width() / 2, y, paint);
                y += paint.descent() - paint.ascent();
            }
        }
    }

    protected void setTouchFeedbackColor(int color) {
        mTouchPaint.setColor(color);
    }

    /**
     * Uses the hour of mDate in the default calendar: 20 to 23 and 0 to 6 count as night, so 06:59
     * is true, 07:00 false, 19:59 false and 20:00 true.
     */
    protected boolean isNightOrEvening() {
        boolean isNight = false;
        Calendar c = Calendar.getInstance();
        c.setTime(mDate);
        int hours = c.get(Calendar.HOUR_OF_DAY);
        if (hours >= 20 || hours <= 6) {
            isNight = true;
        }
        return isNight;
    }


    /**
     * Looks up the wearable system app once and reports support when its version code exceeds
     * 720000000; a missing package caches false.
     */
    protected boolean isTapSupported() {
        if (!mSupportTapAlreadyChecked) {
            mSupportTapAlreadyChecked = true;
            mIsTapSupported = false;
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo("com.google.android.wearable.app", 0);
                if (packageInfo.versionCode > 720000000) {
                    mIsTapSupported = true;
                }
            } catch (PackageManager.NameNotFoundException ignored) {}
        }
        return mIsTapSupported;
    }

    /**
     * On API 21 and later the system "sans-serif-black" family is used, older versions load the
     * bundled asset; the int is the style passed to Typeface.create.
     */
    @SuppressLint("NewApi")
    protected Typeface getTypefaceRobotoBlack(int typeface) {
        Typeface robotoBlackNormal;
        if (Build.VERSION.SDK_INT >= 21) {
            robotoBlackNormal = Typeface.create("sans-serif-black", typeface);
        } else {
            Typeface robotoBlack = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Black.ttf");
            robotoBlackNormal = Typeface.create(robotoBlack, typeface);
        }
        return robotoBlackNormal;
    }

    /**
     * Same pattern as getTypefaceRobotoBlack, using the condensed light system family or its
     * bundled asset.
     */
    @SuppressLint("NewApi")
    protected Typeface getTypefaceRobotoCondensedLight(int typeface) {
        Typeface robotoBlackNormal;
        if (Build.VERSION.SDK_INT >= 21) {
            robotoBlackNormal = Typeface.create("sans-serif-condensed-light", typeface);
        } else {
            Typeface robotoBlack = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Light.ttf");
            robotoBlackNormal = Typeface.create(robotoBlack, typeface);
        }
        return robotoBlackNormal;
    }
    /**
     * Always uses the system condensed family, with no asset fallback.
     */
    @SuppressLint("NewApi")
    protected Typeface getTypefaceRobotoCondensed(int typeface) {
        Typeface typeFace;
        typeFace = Typeface.create("sans-serif-condensed", typeface);
        return typeFace;
    }

    /**
     * The system thin family is used from API 16, older versions load the bundled asset.
     */
    @SuppressLint("NewApi")
    protected Typeface getTypefaceRobotoThin(int typeface) {
        Typeface robotoThin;
        if (Build.VERSION.SDK_INT >= 16) {
            robotoThin = Typeface.create("sans-serif-thin", typeface);
        } else {
            Typeface robotoBlack = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
            robotoThin = Typeface.create(robotoBlack, typeface);
        }
        return robotoThin;
    }

    protected Typeface getRoboto(int typeface) {
        return Typeface.create("sans-serif", typeface);
    }

    /**
     * Style 0 is Typeface.NORMAL.
     */
    protected Typeface getTypefaceForPathNormal(String path) {
        return getTypefaceForPath(path, 0);
    }

    /**
     * Loads the asset each call and derives a typeface with the given style from it.
     */
    protected Typeface getTypefaceForPath(String path, int typeface) {
        Typeface robotoBlack = Typeface.createFromAsset(getAssets(), path);
        Typeface robotoBlackNormal = Typeface.create(robotoBlack, typeface);
        return robotoBlackNormal;
    }

    /**
     * Every paint passed to setAntialiasingFlags, so setAntiAliasToAllPaint can switch them all.
     */
    private List<Paint> mPaintList;
    /**
     * Only paints registered with blur set to true; setBlurToAllPaint applies or removes the mask
     * filter on these.
     */
    private List<Paint> mBlurPaintList;
    /**
     * Animators keyed by name, compared without regard to case; addToAnimatorItemList keeps at
     * most one entry per non-empty name.
     */
    private List<ItemAnimator> mItemAnimatorList;
    protected void clearAnimatorItemList() {
        Log.d("H_WF", "ConfigurableConnectedWatchFace clearAnimatorItemList before mItemAnimatorList size: " + mItemAnimatorList.size());
        if (mItemAnimatorList != null) {
            mItemAnimatorList.clear();
        }
        Log.d("H_WF", "ConfigurableConnectedWatchFace clearAnimatorItemList after mItemAnimatorList size: " + mItemAnimatorList.size());
    }

    /**
     * Rectangles whose centres onDrawHighlightedArea marks with circles.
     */
    private List<Rect> mTouchedAreaForHighlightList;
    protected void resetTouchAreaToHighlight() {
        if (mTouchedAreaForHighlightList != null) {
            mTouchedAreaForHighlightList.clear();
        }
    }
    /**
     * Stores the reference as given; the same rect can be added more than once.
     */
    protected void addTouchAreaToHighlight(Rect rect) {
        if (mTouchedAreaForHighlightList != null) {
            mTouchedAreaForHighlightList.add(rect);
        }
    }

    /**
     * An entry with the same name, ignoring case, is replaced in place, otherwise the new animator
     * is appended; for list "Clock", "Bg", adding "clock" replaces the first entry. Entries with
     * empty names never match and are always appended.
     */
    protected void addToAnimatorItemList(ItemAnimator ia) {
        if (mItemAnimatorList != null) {
            boolean canAdd = true;
            for (int i = 0; i < mItemAnimatorList.size(); i++) {
                String name = mItemAnimatorList.get(i).getName();
                if (!TextUtils.isEmpty(name) && name.equalsIgnoreCase(ia.getName())) {
                    canAdd = false;
                    mItemAnimatorList.set(i, ia);
                    break;
                }
            }
            if (canAdd) {
                Log.d("H_WF", "ConfigurableConnectedWatchFace addToAnimatorItemList mItemAnimatorList size: " + mItemAnimatorList.size());
                mItemAnimatorList.add(ia);
            }
        }
    }
    /**
     * Returns the first entry whose name matches ignoring case, or null when none does.
     */
    protected ItemAnimator getAnimatorInstance(String nameToFind) {
        ItemAnimator val = null;
        if (mItemAnimatorList != null) {
            for (int i = 0; i < mItemAnimatorList.size(); i++) {
                String name = mItemAnimatorList.get(i).getName();
                if (!TextUtils.isEmpty(name) && name.equalsIgnoreCase(nameToFind)) {
                    val = mItemAnimatorList.get(i);
                    break;
                }
            }
        }
        return val;
    }

    /**
     * Enabling is delayed by 500 ms, disabling is posted with no delay; both go through the main
     * handler and act on the list as it is when the runnable runs.
     */
    protected void setCanAnimate(final boolean can) {
        long delay = can ? 500 : 0;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mItemAnimatorList != null) {
                    for (int i = 0; i < mItemAnimatorList.size(); i++) {
                        ItemAnimator ia = mItemAnimatorList.get(i);
                        if (ia != null) {
                            ia.setCanAnimate(can);
                        }
                    }
                }
            }
        }, delay);
    }

    /**
     * Posted with zero delay, so the pause runs on the main thread after the current message and
     * covers the animators listed at that time.
     */
    protected void pauseAnimations() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mItemAnimatorList != null) {
                    for (int i = 0; i < mItemAnimatorList.size(); i++) {
                        ItemAnimator ia = mItemAnimatorList.get(i);
                        if (ia != null) {
                            ia.pause();
                        }
                    }
                }
            }
        }, 0);
    }
    /**
     * Same posting as pauseAnimations, but stops each animator.
     */
    protected void stopAnimations() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mItemAnimatorList != null) {
                    for (int i = 0; i < mItemAnimatorList.size(); i++) {
                        ItemAnimator ia = mItemAnimatorList.get(i);
                        if (ia != null) {
                            ia.stop();
                        }
                    }
                }
            }
        }, 0);
    }

    /**
     * Pauses only the given list, 700 ms later.
     */
    protected void pauseAnimations(final List<ItemAnimator> items) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        ItemAnimator ia = items.get(i);
                        if (ia != null) {
                            ia.pause();
                        }
                    }
                }
            }
        }, 700);
    }

    /**
     * Starts every registered animator 500 ms later.
     */
    protected void startAnimations() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mItemAnimatorList != null) {
                    for (int i = 0; i < mItemAnimatorList.size(); i++) {
                        ItemAnimator ia = mItemAnimatorList.get(i);
                        if (ia != null) {
                            ia.start();
                        }
                    }
                }
            }
        }, 500);
    }

    /**
     * Starts all animators after 500 ms except those whose name matches the key ignoring case; an
     * empty key starts all.
     */
    protected void startAnimations(final String exceptAnimationKey) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mItemAnimatorList != null) {
                    for (int i = 0; i < mItemAnimatorList.size(); i++) {
                        boolean canStart = true;
                        if (!TextUtils.isEmpty(exceptAnimationKey)) {
                            String key = mItemAnimatorList.get(i).getName();
                            if (exceptAnimationKey.equalsIgnoreCase(key)) {
                                canStart = false;
                            }
                        }
                        if (canStart) {
                            ItemAnimator ia = mItemAnimatorList.get(i);
                            if (ia != null) {
                                ia.start();
                            }
                        }
                    }
                }
            }
        }, 500);
    }

    /**
     * Starts only the given list, 700 ms later, matching the delay of the list form of
     * pauseAnimations.
     */
    protected void startAnimations(final List<ItemAnimator> items) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        ItemAnimator ia = items.get(i);
                        if (ia != null) {
                            ia.start();
                        }
                    }
                }
            }
        }, 700);
    }

    /**
     * Pauses one animator on the main thread after the current message; null is ignored.
     */
    protected void pauseAnimation(final ItemAnimator item) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (item != null) {
                    item.pause();
                }
            }
        }, 0);
    }

    /**
     * Starts one animator on the main thread after the current message; null is ignored.
     */
    protected void startAnimation(final ItemAnimator item) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (item != null) {
                    item.start();
                }
            }
        }, 0);
    }

    // spec values are given for a 320 px render size
    public static float getFloatValueFromSpec(float specValue, float currentRenderSize) {
        // A value equal to half of Spec.SPEC_SIZE maps to half the render size, for example 200
        // for a 400 px render.
        return specValue / Spec.SPEC_SIZE * currentRenderSize;
    }

    /**
     * Scales by the shorter of width and height, so non-square surfaces follow their smaller side.
     */
    public float getOffsetValue(float val) {
        float renderSize = Math.min(getWidth(), getHeight());
        return val / Spec.SPEC_SIZE * renderSize;
    }

    /**
     * Scales both coordinates with getFloatValueFromSpec; a null input gives null.
     */
    public static PointF applyPointValueFromSpec(PointF specValue, float currentRenderSize) {
        PointF output;
        if (specValue == null) {
            output = null;
        } else {
            output = new PointF();
            output.set(getFloatValueFromSpec(specValue.x, currentRenderSize), getFloatValueFromSpec(specValue.y, currentRenderSize));
        }
        return output;
    }

    /**
     * Scales the bitmap size so its longer side equals specValue while keeping the aspect ratio:
     * for (200, 100) and 50 the ratio is 0.25, giving (50, 25); a value of 0 gives null.
     */
    public static PointF applyPointValueFromSpec(float specValue, PointF bitmapCoo) {
        PointF output;
        if (specValue == 0.0F) {
            output = null;
        } else {
            output = new PointF();
            float max = Math.max(bitmapCoo.x, bitmapCoo.y);
            float ratio = specValue / max;
            output.set(bitmapCoo.x * ratio, bitmapCoo.y * ratio);
        }
        return output;
    }

    /**
     * Passes the sentinel colour, so only the flags change and the paint is registered.
     */
    protected void setAntialiasingFlags(Paint p) {
        setAntialiasingFlags(p, -258561174);
    }

    protected void setAntialiasingFlags(Paint p, int c) {
        setAntialiasingFlags(p, c, false);
    }
    /**
     * Every call sets the anti-alias flags and adds the paint to mPaintList, and with blur also to
     * mBlurPaintList, so later bulk switches reach it.
     */
    protected void setAntialiasingFlags(Paint p, int c, boolean blur) {
        setAntiAliasFlagsInternal(p, true);
        // -258561174 means "keep the paint's current color"
        if (c != -258561174) {
            p.setColor(c);
        }
        if (mPaintList != null) {
            mPaintList.add(p);
        }
        if (blur) {
            mBlurPaintList.add(p);
        }
    }

    /**
     * Blur radius used by blurPaint; subclasses can override it.
     */
    protected int getBlurValue() {
        return 8;
    }

    /**
     * Blurring replaces any mask filter on the paint, and turning blur off removes whichever mask
     * filter is set.
     */
    protected void blurPaint(Paint paint, boolean blur) {
        if (blur) {
            paint.setMaskFilter(new BlurMaskFilter(getBlurValue(), BlurMaskFilter.Blur.NORMAL));
        } else {
            paint.setMaskFilter(null);
        }
    }

    protected void setBlurToAllPaint(boolean blur) {
        if (mBlurPaintList != null) {
            for (int i = 0; i < mBlurPaintList.size(); i++) {
                blurPaint(mBlurPaintList.get(i), blur);
            }
        }
    }

    /**
     * setFlags overwrites every flag, so other flags set on the paint earlier are cleared;
     * anti-alias, bitmap filtering and dithering are then switched together.
     */
    private void setAntiAliasFlagsInternal(Paint p, boolean antiAlias) {
        if (p != null) {
            if (antiAlias) {
                p.setFlags(Paint.ANTI_ALIAS_FLAG);
            } else {
                p.setFlags(0);
            }
            p.setAntiAlias(antiAlias);
            p.setFilterBitmap(antiAlias);
            p.setDither(antiAlias);
        }
    }

    /**
     * Applies the same on or off state to every registered paint.
     */
    protected void setAntiAliasToAllPaint(boolean antiAlias) {
        if (mPaintList != null) {
            for (int i = 0; i < mPaintList.size(); i++) {
                setAntiAliasFlagsInternal(mPaintList.get(i), antiAlias);
            }
        }
    }
    /* *************************************** Current Mode **************************************************************** */
    protected boolean isCurrentWatchModeBurnInOrLowBitBurnIn() {
        // True for the two burn-in modes only.
        return getCurrentWatchMode().equals(WatchMode.LOW_BIT_BURN_IN) || getCurrentWatchMode().equals(WatchMode.BURN_IN);
    }

    /**
     * True for the burn-in modes and low bit, the modes that need special drawing handling.
     */
    protected boolean isCurrentWatchModeSpecial() {
        return getCurrentWatchMode().equals(WatchMode.LOW_BIT_BURN_IN) || getCurrentWatchMode().equals(WatchMode.BURN_IN)
                || getCurrentWatchMode().equals(WatchMode.LOW_BIT);
    }

    protected boolean isCurrentWatchModeLowBit() {
        return getCurrentWatchMode().equals(WatchMode.LOW_BIT);
    }

    protected boolean isCurrentWatchModeInterActive() {
        return getCurrentWatchMode().equals(WatchMode.INTERACTIVE);
    }

    protected boolean isCurrentWatchModeAmbient() {
        return getCurrentWatchMode().equals(WatchMode.AMBIENT);
    }

    protected boolean isCurrentWatchModeInterActiveOrAmbient() {
        return getCurrentWatchMode().equals(WatchMode.INTERACTIVE) || getCurrentWatchMode().equals(WatchMode.AMBIENT);
    }
    /* *************************************** END - Current Mode **************************************************************** */

    protected void setScreenTimeWakeLock(long screenTime) {
        // Creates a new lock on each call that releases itself after screenTime milliseconds; zero
        // or negative times take no lock.
        if (screenTime > 0) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "H_WF");
            wakeLock.acquire(screenTime);
            Log.d("H_WF", "ConfigurableConnectedWatchFace.setScreenTimeWakeLock wakeLock.acquire for " + screenTime /1000 + "s");
        }
    }

    /**
     * Takes a lock with no timeout and keeps it in mNoTimeWakeLock so releaseWakeLock can free it.
     */
    protected void setScreenWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        mNoTimeWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "H_WF");
        mNoTimeWakeLock.acquire();
        Log.d("H_WF", "ConfigurableConnectedWatchFace.setScreenWakeLock wakeLock.acquired");
    }

    /**
     * Does nothing when no lock was taken or it is no longer held.
     */
    protected void releaseWakeLock() {
        Log.d("H_WF", "ConfigurableConnectedWatchFace.releaseWakeLock");
        if (mNoTimeWakeLock != null && mNoTimeWakeLock.isHeld()) {
            mNoTimeWakeLock.release();
            Log.d("H_WF", "ConfigurableConnectedWatchFace.releaseWakeLock released");
        }
    }

    /**
     * Runnables are dropped while the handler is unset, which is the case before onCreate.
     */
    protected void postDelayed(Runnable r, long delay) {
        if (mHandler != null) {
            mHandler.postDelayed(r, delay);
        }
    }

    /**
     * The first call scans the launcher list for the fitness package named here and caches its
     * launch intent; later calls start the cached intent directly, and false is returned when no
     * intent was found.
     */
    protected boolean launchFitActivity() {
        boolean isLaunched = false;
        List<ResolveInfo> data = getOtherApps();
        if (data != null && mGoogleFitIntent == null) {
            for (int i = 0; i < data.size(); i++) {
                ResolveInfo info = data.get(i);
                if (info != null && info.activityInfo != null && info.activityInfo.applicationInfo != null) {
                    if (!TextUtils.isEmpty(info.activityInfo.applicationInfo.packageName)){
                        if (info.activityInfo.applicationInfo.packageName.equalsIgnoreCase("com.google.android.apps.fitness")) {
                            try {
                                mGoogleFitIntent = getPackageManager().getLaunchIntentForPackage("com.google.android.apps.fitness");
                            } catch (Exception e) {
                                Log.e("H_WF", "ConfigurableConnectedWatchFace.lounchFitActivity package not found error " + e.getMessage());
                            }
                            break;
                        }
                    }
                }
            }
        }
        if (mGoogleFitIntent != null) {
            startActivity(mGoogleFitIntent);
            isLaunched = true;
        }
        return isLaunched;
    }

    /**
     * Without replies, requests go out at t, t+30 s and t+60 s; the next call resets the counter
     * and timestamp, so the following request waits another 20 minutes; on the very first call the
     * update time is 0, so a request goes out at once.
     */
    protected void resolveRequireBatteryPhoneData() {
        if (mMaxBatteryErrorCounter == ERROR_ATTEMPT_VAL) {
            Log.d("H_WF", "ConfigurableConnectedWatchFace resolveRequireBatteryPhoneData - mMaxBatteryCounter == ERROR_ATTEMPT_VAL resetBatteryCounter()");
            resetBatteryCounter();
        } else {
            if (System.currentTimeMillis() - mLastUpdatedBatteryData > 1200000L && System.currentTimeMillis() - mLastBatteryDataRequested > MIN_REQUEST_INTERVAL) {
                mLastBatteryDataRequested = System.currentTimeMillis();
                mMaxBatteryErrorCounter++;
                long current = System.currentTimeMillis();
                Log.d("H_WF", String.format("ConfigurableConnectedWatchFace - resolveRequireBatteryPhoneData - System.currentTimeMillis(): %d, mLastUpdated: %d, mLastRequested: %d, current-mLastUpdated=%d, current-mLastRequested=%d, UPDATE_INTERVAL =%d, MIN_REQUEST_INTERVAL=%d ",
                        current, mLastUpdatedBatteryData, mLastBatteryDataRequested, (current - mLastUpdatedBatteryData), (current - mLastBatteryDataRequested), 1200000L, MIN_REQUEST_INTERVAL));
                getBatteryData();
            }
        }
    }

    /**
     * Shared by the reply path and the error path; both push the next request 20 minutes out.
     */
    private void resetBatteryCounter() {
        mLastUpdatedBatteryData = System.currentTimeMillis();
        mMaxBatteryErrorCounter = 0;
    }

    /**
     * Only watch apps that are not commands, skipped items or complication providers are sent;
     * their keys use a running index, so they stay contiguous from 0 to COUNT-1 even when items
     * are skipped, and an item without a bitmap still gets its identifier and name.
     */
    protected void sendPackagesDataToPhone(List<LauncherItem> data, float iconSize) {
        Log.d("H_WF", "ConfigurableConnectedWatchFace sendPackagesDataToPhone() called");
        if (getWearableAPIHelper() != null && data != null) {
            DataMap dataMap = new DataMap();
            // A fresh timestamp makes each data map differ, so repeated sends of the same list are
            // still seen as a change.
            dataMap.putLong("KEY_UPDATE_ID", System.currentTimeMillis());
            int dataItemCounter = 0;
            for (int i = 0; i < data.size(); i++) {
                LauncherItem item = data.get(i);
                Log.d("H_WF", "ConfigurableConnectedWatchFace sendPackagesDataToPhone() isWatchApp(): " + item.isWatchApp() + " getPackageName(): " + item.getPackageName() + " getClassName(): " + item.getClassName() + " getAppName(): " + item.getAppName());
                if (item.isWatchApp() && !item.isWatchCommand() && !item.isSkippedFromWatchAppList() && !item.isComplicationsProvider()) {
                    if (item != null) {
                        Bitmap b = item.getBitmap(iconSize, true, getApplicationContext());
                        if (b != null) {
                            dataMap.putAsset("IMAGE_KEY_" + dataItemCounter, getWearableAPIHelper().toAsset(b));
                        } else {
                            Log.w("H_WF", "ConfigurableConnectedWatchFace sendPackagesDataToPhone() bitmap is null for item:" + item.getIdentifier());
                        }
                        dataMap.putString("IDENTIFIER_" + dataItemCounter, item.getIdentifier());
                        dataMap.putString("NAME_KEY_" + dataItemCounter, item.getAppName());
                        dataItemCounter++;
                    }
                }
            }
            dataMap.putInt("COUNT", dataItemCounter);
            try {
                Log.d("H_WF", "ConfigurableConnectedWatchFace sendPackagesDataToPhone() numbers of items:" + dataItemCounter);
                if (dataMap != null) {
                    putDataItem("/WatchFace/WatchPackagesResponse", dataMap, new ResultCallback<DataApi.DataItemResult>() {
                        @Override
                        public void onResult(DataApi.DataItemResult dataItemResult) {
                            Log.d("H_WF", "ConfigurableConnectedWatchFace - sendPackagesDataToPhone onResult callback");
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("H_WF", "ConfigurableConnectedWatchFace sendPackagesDataToPhone() failed ex:" + e.getMessage());
            }
        }
    }

    /**
     * Prepends the device header and sends the log as a data item; nothing is sent when the helper
     * is missing or the log is empty.
     */
    protected void sendLogToPhone(final String log) {
        Log.d("H_WF", "ConfigurableConnectedWatchFace sendLogToPhone() called");
        if (getWearableAPIHelper() != null && !TextUtils.isEmpty(log)) {
            DataMap dataMap = new DataMap();
            dataMap.putLong("KEY_UPDATE_ID", System.currentTimeMillis());
            String logWithInfoDevice = getInfoAboutDevice() + log;
            dataMap.putString("KEY_LOG_FROM_WATCH", logWithInfoDevice);
            Log.d("H_WF", "ConfigurableConnectedWatchFace sendLogToPhone() log.length:" + logWithInfoDevice.length());
            putDataItem("/WatchFace/GetLogFromWatchResponse", dataMap, new ResultCallback<DataApi.DataItemResult>() {
                @Override
                public void onResult(DataApi.DataItemResult dataItemResult) {
                    Log.d("H_WF", "ConfigurableConnectedWatchFace - sendLogToPhone onResult callback");
                }
            });
        } else {
            Log.d("H_WF", "ConfigurableConnectedWatchFace sendLogToPhone() getWearableAPIHelper() is null or log is empty");
        }
    }

    /**
     * Builds a text header about the watch; each lookup that fails just leaves its line out, and
     * the version line appears only with a version name, for example "Version: 1.2 (12)".
     */
    private String getInfoAboutDevice() {
        StringBuilder log = new StringBuilder();
        log.append("------------------ WATCH DEVICE--------------\n");
        try {
            log.append("Android: " + android.os.Build.VERSION.RELEASE + "\n");
            String watchVersion = null;
            int watchVersionCode = 0;
            try {
                String packageName = getPackageName();
                PackageInfo pInfo = getPackageManager().getPackageInfo(packageName, 0);
                if (pInfo != null) {
                    watchVersion = pInfo.versionName;
                    watchVersionCode = pInfo.versionCode;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                PackageInfo packageInfoWear = getPackageManager().getPackageInfo("com.google.android.wearable.app", 0);
                log.append("Android Wear: " + packageInfoWear.versionName + "\n");
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            try {
                PackageInfo packageGooglePlayService = getPackageManager().getPackageInfo("com.google.android.gms", 0);
                if (packageGooglePlayService != null) {
                    log.append("GooglePlayService: " + packageGooglePlayService.versionCode + "\n");
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            log.append("Manufacturer: " + android.os.Build.MANUFACTURER + "\n");
            log.append("Model: " + android.os.Build.MODEL + "\n");
            log.append("Brand: " + android.os.Build.BRAND + "\n");

            if (!TextUtils.isEmpty(watchVersion)) {
                if (watchVersionCode >= 0) {
                    watchVersion += " (" + watchVersionCode + ")";
                }
                log.append(("Version: " + watchVersion + "\n"));
            }
            log.append("----------Others---------" + "\n");
            log.append("Is Aw2: " + isAw2() + "\n");
            log.append("Is iPhone: " + isIphone() + "\n");
            log.append("Is Companion app installed: " + !isStandalone() + "\n");
            log.append("Is premium unlocked: " + ConfigManager.getInstance().isPremiumUnlocked() + "\n");

            DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
            log.append("----------Display---------" + "\n");
            log.append("Resolution px: " + metrics.widthPixels + " x " + metrics.heightPixels + "\n");
            log.append("Density: " + metrics.density + "\n");
            log.append("DensityDpi: " + metrics.densityDpi + "\n");
            log.append("ScaledDensity: " + metrics.scaledDensity + "\n");
            log.append("X dpi x Y dpi: " + metrics.xdpi + " x " + metrics.ydpi + "\n");
            log.append("----------------------" + "\n");
            log.append("\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return log.toString();
    }

    /**
     * Reads the log again only to check that it is not empty, then sends the given text under a
     * unique tag and broadcasts completion with the tag on success or without it on failure.
     */
    protected void sendLogFromWearOnly(String logFromWatch) {
        final String tag = Util.createUniqueName();
        LoggingUtil.readLog(getApplicationContext(), new LoggingUtil.LogStreamReader.OnLogReadFinishedListener() {
            @Override
            public void onReadFinished(String log) {
                if (TextUtils.isEmpty(log)) {
                    Log.d("H_WF", " LogStreamReader.OnLogReadFinishedListener onReadFinished with no data");
                } else {
                    Log.d("H_WF", " LogStreamReader.OnLogReadFinishedListener onReadFinished successfully");
                    LoggingUtil.sendLogData(getApplicationContext(), tag, logFromWatch, true,
                            new LogSender.OnCustomSenderEndListener() {
                                @Override
                                public void onSuccess() {
                                    sendBroadcast("ACTION_SEND_LOG_WEAR_LOCAL_FINISHED", tag);
                                    Log.d("H_WF", " LogSender.OnCustomSenderEndListener onSuccess TAG:" + tag);

                                }

                                @Override
                                public void onFailed(String errorMessage) {
                                    sendBroadcast("ACTION_SEND_LOG_WEAR_LOCAL_FINISHED", null);
                                    Log.d("H_WF", " LogSender.OnCustomSenderEndListener onFailed e:" + errorMessage);
                                }
                            });
                }
            }
        });
    }

    /**
     * Empty data leaves out the string extra, so receivers of a failure broadcast find no tag.
     */
    private void sendBroadcast(String action, String data) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (!TextUtils.isEmpty(data)) {
            intent.putExtra("INTENT_EXTRA_STRING", data);
        }
        sendBroadcast(intent);
    }

    /**
     * Every resync request also runs the language hook.
     */
    protected void onResyncConfigDataStart() {
        onLanguageChanged();
    }

    protected void onLanguageChanged() {

    }

    /**
     * Looks up the version once; when the package is missing the cached value is the same sentinel
     * used by setAntialiasingFlags.
     */
    protected int getGpsVersion() {
        if (!mGpsVersionChecked) {
            mGpsVersion = getGpsVersionWrapper();
            mGpsVersionChecked =  true;
        }
        return mGpsVersion;
    }

    private int getGpsVersionWrapper() {
        int version = -258561174;
        try {
            PackageInfo packageGooglePlayService = getPackageManager().getPackageInfo("com.google.android.gms", 0);
            if (packageGooglePlayService != null) {
                version = packageGooglePlayService.versionCode;
            } else {
                Log.e("H_WF", "ConfigurableConnectedWatchFace getGpsVersion() packageGooglePlayService is null");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("H_WF", "ConfigurableConnectedWatchFace getGpsVersion() package not found e:" + e.getMessage());
        }
        return version;
    }

    /**
     * Sends the id as text bytes; a null id is sent as the text "null".
     */
    protected void getPhotoData(String id) {
        Log.d("H_WF", "ConfigurableConnectedWatchFace getPhotoData() for id:" + id + " called");
        String path = "/WatchFace/PhotoDataRequire";
        byte[] payload = String.valueOf(id).getBytes();
        putMessage(path, payload, new ResultCallback<MessageApi.SendMessageResult>() {
            @Override
            public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                Log.d("H_WF", "ConfigurableConnectedWatchFace - SendMessageResult onResult callback");
            }
        });
    }

    /**
     * Asks the phone for its state with no payload.
     */
    protected void getPhoneStateData() {
        Log.d("H_WF", "ConfigurableConnectedWatchFace getPhoneStateData() called");
        String path = "/WatchFace/PhoneStateInfoRequire";
        putMessage(path, null, new ResultCallback<MessageApi.SendMessageResult>() {
            @Override
            public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                Log.d("H_WF", "ConfigurableConnectedWatchFace - SendMessageResult onResult callback");
            }
        });
    }

    /**
     * Asks the phone for battery data with no payload.
     */
    protected void getBatteryData() {
        Log.d("H_WF", "ConfigurableConnectedWatchFace getBatteryData() called");
        String batteryRequestPath = "/WatchFace/BatteryRequire";
        putMessage(batteryRequestPath, null, new ResultCallback<MessageApi.SendMessageResult>() {
            @Override
            public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                Log.d("H_WF", "ConfigurableConnectedWatchFace - SendMessageResult onResult callback");
            }
        });
    }
    /**
     * Sends the last sync timestamp as decimal text, then runs onResyncConfigDataStart whatever
     * the send result.
     */
    protected void resyncConfigData() {
        Log.d("H_WF", "ConfigurableConnectedWatchFace resyncConfigData() called");
        String path = "/WatchFace/ConfigResync";
        byte[] payload = String.valueOf(BaseConfigManager.getInstance().getSyncLastTimestamp()).getBytes();
        putMessage(path, payload, new ResultCallback<MessageApi.SendMessageResult>() {
            @Override
            public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                Log.d("H_WF", "ConfigurableConnectedWatchFace - SendMessageResult onResult callback");
            }
        });
        onResyncConfigDataStart();
    }

    // launcher activities of installed apps, sorted by label and cached
    protected List<ResolveInfo> getOtherApps() {
        // The list is built and sorted by label text once; after an exception it stays null and
        // the next call tries again.
        if (mListOfAvailableApps == null) {
            try {
                final PackageManager packageManager = getApplicationContext().getPackageManager();
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> infoList = getApplicationContext().getPackageManager().queryIntentActivities(mainIntent, 0);
                Collections.sort(infoList, new Comparator<ResolveInfo>() {
                    @Override
                    public int compare(ResolveInfo lhs, ResolveInfo rhs) {
                        return lhs.loadLabel(packageManager).toString()
                                .compareTo(rhs.loadLabel(packageManager).toString());
                    }
                });
                mListOfAvailableApps = infoList;
            } catch (Exception e) {
                Log.e("H_WF", "ConfigurableConnectedWatchFace.getOtherApps error " + e.getMessage());
            }
        }
        if (mListOfAvailableApps != null) {
            for (int i = 0; i < mListOfAvailableApps.size(); i++) {
                ResolveInfo info = mListOfAvailableApps.get(i);
                Log.d("H_WF", "ConfigurableConnectedWatchFace.getOtherApps " + info.toString());
            }
        }
        return mListOfAvailableApps;
    }

    /**
     * The first frame after setCurrentTouchedArea stores the time, and the circle is drawn on
     * frames within MAX_FEEDBACK_TIME of it.
     */
    protected void onDrawTouchFeedback(Canvas canvas) {
        if (mLastFeedbackTime == 0) {
            mLastFeedbackTime = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - mLastFeedbackTime < MAX_FEEDBACK_TIME) {
            if (mLastTouchedRect != null) {
                canvas.save();
                canvas.translate(0, 0);
                canvas.drawCircle(mLastTouchedRect.centerX(), mLastTouchedRect.centerY(), mLastTouchedRadius, mTouchPaint);
                canvas.restore();
            }
        }
    }

    private long mLastHighlightedAreaTime;
    /**
     * Uses the same timing as touch feedback, drawing every stored area with the last touched
     * radius.
     */
    protected void onDrawHighlightedArea(Canvas canvas) {
        if (mLastHighlightedAreaTime == 0) {
            mLastHighlightedAreaTime = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - mLastHighlightedAreaTime < MAX_FEEDBACK_TIME) {
            if (mTouchedAreaForHighlightList != null) {
                canvas.save();
                canvas.translate(0, 0);
                for (int i = 0; i < mTouchedAreaForHighlightList.size(); i++) {
                    Rect area =  mTouchedAreaForHighlightList.get(i);
                    if (area != null) {
                        canvas.drawCircle(area.centerX(), area.centerY(), mLastTouchedRadius, mTouchPaint);
                    }
                }
                canvas.restore();
            }
        }
    }

    /**
     * A null rect is ignored; otherwise the timer is reset so the next frame starts a new feedback
     * window.
     */
    protected void setCurrentTouchedArea(Rect rect, int radius) {
        if (rect != null) {
            mLastTouchedRadius = radius;
            mLastTouchedRect = rect;
            mLastFeedbackTime = 0;
        }
    }

    /**
     * Starts a new highlight window with the given radius, which is shared with touch feedback.
     */
    protected void setShowHighlightedTouchedArea(int radius) {
        if (mTouchedAreaForHighlightList != null) {
            mLastTouchedRadius = radius;
            mLastHighlightedAreaTime = 0;
        }
    }

    /**
     * Returns a new rect grown by x on left and right and by y on top and bottom: (10, 10, 20, 20)
     * with x 2 and y 3 gives (8, 7, 22, 23); null stays null.
     */
    protected RectF applyOffsetToRect(float x, float y, RectF rect) {
        RectF f = rect;
        if (f != null) {
            f = new RectF();
            f.top = rect.top - y;
            f.bottom = rect.bottom + y;
            f.left = rect.left - x;
            f.right = rect.right + x;
        }
        return f;
    }

    /**
     * Builds a square of side 2 * radius centred on the point.
     */
    protected Rect getTouchRectByCoo(int x, int y, int radius) {
        Rect rect = new Rect();
        rect.top = y - radius;
        rect.bottom = y + radius;
        rect.left = x - radius;
        rect.right = x + radius;
        return rect;
    }

    protected void showMessage(int messageId) {
        showMessage(getString(messageId));
    }

    /**
     * Any exception from the toast is caught and logged, so callers never see it.
     */
    protected void showMessage(String message) {
        try {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.d("H_WF", "showMessage() failed e:" + e.getMessage());
        }
    }

    /**
     * Start and end of the daytime window as milliseconds since local midnight, plus whether
     * automatic night mode is on.
     */
    private long mNightModeDayStart;
    private long mNightModeDayEnd;
    private boolean mNightModeIsAutomaticEnabled;
    /**
     * Force state read by isInNightMode; isInNightMode holds the last automatic result.
     */
    private int mNightModeForce;
    private boolean isInNightMode;


    /**
     * Recomputes the automatic flag at once but does not call onNightModeChanged.
     */
    protected void setNightModeData(long start, long end, boolean enabled) {
        mNightModeDayStart = start;
        mNightModeDayEnd = end;
        mNightModeIsAutomaticEnabled = enabled;
        isInNightMode = isInNightModeCheck();
        Log.d("H_WF", "setNightModeData isInNightMode:" + enabled);
    }

    protected void setNightModeForce(int state) {
        mNightModeForce = state;
        Log.d("H_WF", "setNightModeForce mNightModeForce:" + mNightModeForce);
    }

    /**
     * Any force value other than -1, 0 or 1 gives false.
     */
    protected boolean isInNightMode() {
        boolean nightMode = false;
        // -1 automatic, 0 forced off, 1 forced on
        switch (mNightModeForce) {
            case -1:
                nightMode = isInNightMode;
                break;
            case 0:
                nightMode = false;
                break;
            case 1:
                nightMode = true;
                break;
        }
        return nightMode;
    }

    private boolean isInNightModeCheck() {
        boolean isIn = false;
        Calendar rightNow = Calendar.getInstance();
        // getTimeInMillis - The millisecond value this Calendar represents. -> time of the calendar
        // ZONE_OFFSET -The offset in milliseconds to add to GMT to get local time.
        // DST_OFFSET - The daylight saving time offset in milliseconds that this Calendar represents.
        long offset = rightNow.get(Calendar.ZONE_OFFSET) + rightNow.get(Calendar.DST_OFFSET);
        // 1 DAY = 1000 * 60 * 60 * 24
        // time passed from midnight (eg.: 6 o'clock = 6 * 60 * 60 * 1000), also concerning DAYLIGHT SAVING TIME
        long sinceMidnight = (rightNow.getTimeInMillis() + offset) % (24 * 60 * 60 * 1000);
        Date sinceMidnightDate = new Date(sinceMidnight);
        Date offsetDate = new Date(offset);
        Date nightModeDayStart = new Date(mNightModeDayStart);
        Date nightModeDayEnd = new Date(mNightModeDayEnd);
        Log.d("H_WF", "isInNightMode - sinceMidnight:" + logDateFormat.format(sinceMidnightDate) + " offset:" + logDateFormat.format(offsetDate) + " mNightModeIsAutomaticEnabled:" + mNightModeIsAutomaticEnabled +
                " mNightModeDayStart:" + logDateFormat.format(nightModeDayStart) + " mNightModeDayEnd:" + logDateFormat.format(nightModeDayEnd));
        // Night means automatic mode is on and the time falls before the start or after the end:
        // with start 7:00 and end 22:00, 23:00 is night while 12:00 and exactly 7:00 are not.
        if (mNightModeIsAutomaticEnabled && (sinceMidnight < mNightModeDayStart || sinceMidnight > mNightModeDayEnd)) {
            isIn = true;
        }
        Log.d("H_WF", "isInNightMode:" + isIn);
        return isIn;
    }

    /**
     * Probes the package returned by getBrightnessControlPackage and stores whether it exists in
     * the given config; a null config only logs.
     */
    protected void checkInBrightnessControlAppInstalled(BaseConfigManager cm) {
        boolean isInstalled = false;
        try {
            getPackageManager().getPackageInfo(getBrightnessControlPackage(), PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        Log.d("H_WF", "ConfigurableConnectedWatchFace checkInBrightnessControlAppInstalled BaseConfigManager setBrightnessControlViaApp isInstalled:" + isInstalled);
        if (cm != null) {
            cm.setBrightnessControlViaApp(isInstalled);
        }
    }

    protected String getBrightnessControlPackage() {
        return "bribevan.android.app.brightnesscontrol";
    }

    /**
     * Opens the system uninstall screen for the item's package as a new task; a null item is
     * ignored and start errors are logged.
     */
    protected void runUninstallIntent(LauncherItem launcherItem) {
        if (launcherItem != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                intent.setData(Uri.parse("package:" + launcherItem.getPackageName()));
                intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                Log.e("H_WF", "runUninstallIntent - Error while open uninstall packge intent e:" + e.getMessage());
            }
        }
    }

    /**
     * Opens the system app details screen for the item's package; errors are logged.
     */
    @TargetApi(Build.VERSION_CODES.N)
    protected void runAppInfoIntent(LauncherItem launcherItem) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + launcherItem.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("H_WF", "runAppInfoIntent - Error while open app info packge intent e:" + e.getMessage());
        }
    }

    /**
     * True from API 24 onward.
     */
    protected boolean isAw2() {
        boolean isAw2 = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isAw2 = true;
        }
        return isAw2;
    }

    /**
     * True only when the Play Store is reported unavailable on the phone; every other state gives
     * false.
     */
    protected boolean isIphone() {
        boolean isIphone = false;
        int playStoreAvailabilityOnPhone = PlayStoreAvailability.getPlayStoreAvailabilityOnPhone(getApplicationContext());
        switch (playStoreAvailabilityOnPhone) {
            case PlayStoreAvailability.PLAY_STORE_ON_PHONE_UNAVAILABLE:
                isIphone = true;
                break;
            default:
                break;
        }
        Log.d("H_WF", "ConfigurableConnectedWatchFace isIphone: " + isIphone);
        return isIphone;
    }

    /**
     * Standalone unless the companion-installed preference is true; a missing preference counts as
     * standalone.
     */
    protected boolean isStandalone() {
        boolean isInstalled = Prefs.getBoolean("PREFS_INSTALL_COMPANION_APP_IS_INSTALLED", false);
        boolean isStandalone = isInstalled ? false : true;
        Log.d("H_WF", "ConfigurableConnectedWatchFace isStandalone(): " + isStandalone);
        return isStandalone;
    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected static Bitmap getBitmap(VectorDrawable vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns null when JSON conversion fails; the wearable app version is null when that package
     * is missing.
     */
    private String getDeviceInfoJson() {
        String json = null;
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        String androidVersion = android.os.Build.VERSION.RELEASE;
        String androidWearVersion = null;
        try {
            PackageInfo packageInfoWear = getPackageManager().getPackageInfo("com.google.android.wearable.app", 0);
            androidWearVersion = packageInfoWear.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        int sdkInt = Build.VERSION.SDK_INT;
        DeviceItem info = new DeviceItem(Build.MANUFACTURER, Build.MODEL, metrics.widthPixels, metrics.heightPixels, metrics.scaledDensity, metrics.densityDpi, sdkInt, androidVersion, androidWearVersion);
        try {
            json = App.getInstance().getGson().toJson(info,
                    DeviceItem.class);
        } catch (Exception e) {
            Log.e("H_WF", "ConfigurableConnectedWatchFace.getDeviceInfoJson failed to convert to json e: " + e.getMessage());
        }
        return json;
    }

    /**
     * A null json is sent as the text "null".
     */
    protected void sendDeviceInfo(String json) {
        Log.d("H_WF", "ConfigurableConnectedWatchFace sendDeviceInfo() for id:" + json + " called");
        String path = "/WearDialer/DeviceInfo";
        byte[] payload = String.valueOf(json).getBytes();
        putMessage(path, payload, new ResultCallback<MessageApi.SendMessageResult>() {
            @Override
            public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                Log.d("H_WF", "ConfigurableConnectedWatchFace - SendMessageResult onResult callback");
            }
        });
    }

    protected void onScreenOff() {

    }

    protected void onScreenOn() {

    }

    /**
     * Dispatches screen on and off broadcasts to the onScreenOn and onScreenOff hooks.
     */
    private void registerScreenBroadcastReceiver() {
        IntentFilter theFilter = new IntentFilter();
        // System defined broadcasts
        theFilter.addAction(Intent.ACTION_SCREEN_ON);
        theFilter.addAction(Intent.ACTION_SCREEN_OFF);

        mScreenBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String strAction = intent.getAction();

                if (strAction.equals(Intent.ACTION_SCREEN_OFF)) {
                    Log.d("H_WF", "ConfigurableConnectedWatchFace - screen OFF callback");
                    onScreenOff();
                } else if (strAction.equals(Intent.ACTION_SCREEN_ON)) {
                    Log.d("H_WF", "ConfigurableConnectedWatchFace - screen ON callback");
                    onScreenOn();
                }
            }
        };
        this.registerReceiver(mScreenBroadcastReceiver, theFilter);
    }

    protected abstract void onHandleFitDataMap(DataMap data);

    protected abstract void onHandleConfigDataMap(DataMap prefs);

    /**
     * Any result other than the two codes means no transfer is needed, and the timestamp is
     * confirmed straight away.
     */
    @Override
    public void onSyncCompareResult(int syncDirection, long lastTimeStamp) {
        Const.logSync("ConfigurableConnectedWatchFace>onSyncCompareResult syncDirection:" + syncDirection);
        // 1001 watch to phone, 1000 phone to watch
        if (syncDirection == 1001) {
            syncWatchToPhoneNeeded(lastTimeStamp);
        } else if (syncDirection == 1000) {
            Const.logSync("ConfigurableConnectedWatchFace>onSyncCompareResult acquire sync phone to watch");
            sendMessage("ACTION_PHONE_TO_WATCH_SYNC_NEEDED");
        } else  {
            Const.logSync("ConfigurableConnectedWatchFace>onSyncCompareResult no action needed send finished");
            sendMessage("ACTION_CONFIG_SYNC_FINISHED", String.valueOf(lastTimeStamp));
        }
    }

    /**
     * Pushes the current config and then confirms the sync finished with the given timestamp.
     */
    private void syncWatchToPhoneNeeded(long lastTimeStamp) {
        Const.logSync("ConfigurableConnectedWatchFace>syncWatchToPhoneNeeded start resync from watch to phone");
        resyncConfig(false);
        Const.logSync("ConfigurableConnectedWatchFace>syncWatchToPhoneNeeded ACTION_CONFIG_SYNC_FINISHED send lastTimeStamp:" + lastTimeStamp);
        sendMessage("ACTION_CONFIG_SYNC_FINISHED", String.valueOf(lastTimeStamp));
    }

    private void sendMessage(String path) {
        sendMessage(path, null);
    }

    private void sendMessage(final String path, final String command) {
        Log.d("H_WF", "ConfigurableConnectedWatchFace sendMessage " + path  + ", payload: " + command);
        // A null command is sent as the bytes of "null"; "empty" is only used in the log text.
        byte[] payload = String.valueOf(command).getBytes();
        final String payloadVal = TextUtils.isEmpty(command) ? "empty" : command;
        putMessage(path, payload, new ResultCallback<MessageApi.SendMessageResult>() {
            @Override
            public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                if (!sendMessageResult.getStatus().isSuccess()) {
                    Log.e("H_WF", "ConfigurableConnectedWatchFace sendMessage SendMessageResult onResult callback not send " + path  + ", payload: " + payloadVal + " message:" + sendMessageResult.getStatus().getStatusMessage());
                } else {
                    Log.d("H_WF", "ConfigurableConnectedWatchFace sendMessage SendMessageResult onResult callback sent successfully" + path  + ", payload: " + payloadVal);
                }
            }
        });
    }

    /**
     * Puts every config key in a map: defaults when isDefault and the item can be saved, otherwise
     * stored values, falling back to the default when nothing is stored; keys with no value are
     * left out.
     */
    private void resyncConfig(boolean isDefault) {
        Const.logSync("ConfigurableConnectedWatchFace: resyncConfig start isDefault:" + isDefault);
        DataMap prefsDataMap = new DataMap();
        List<ConfigItem> configList = Const.getConfigKeyList(ConfigManager.getInstance().getApplicationId());
        if (configList != null && configList.size() > 0) {
            for (int i = 0; i < configList.size(); i++) {
                ConfigItem item = configList.get(i);

                String key = item.getKey();
                if (!TextUtils.isEmpty(key)) {
                    Object defaultValue;
                    if (isDefault && item.canBeSaved()) {
                        defaultValue = item.getDefaultValue();
                    } else {
                        defaultValue = SharedPreferencesUtil.getObject(key);
                    }
                    if (defaultValue == null) {
                        defaultValue = item.getDefaultValue();
                    }
                    if (defaultValue != null) {
                        DataMapUtil.putObject(prefsDataMap, key, defaultValue);
                        Log.d("H_WF", "ConfigurableConnectedWatchFace.resyncConfig put value of identifier: " + key + " value is " + defaultValue);
                    }
                }
            }
        }

        DataMap dataMap = new DataMap();
        dataMap.putDataMap("prefs", prefsDataMap);
        dataMap.putLong("timestamp", System.currentTimeMillis());

        // When not connected it tries to connect and blocks the calling thread for 500 ms; if
        // still not connected, the config is not sent.
        if (!getWearableAPIHelper().isNodeConnected()) {
            getWearableAPIHelper().connect();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (getWearableAPIHelper().isNodeConnected()) {
            Const.logSync("ConfigurableConnectedWatchFace.resyncConfig send");
            getWearableAPIHelper().putDataMap("/WatchFace/ConfigWear2Mobile/", dataMap, null);
        } else {
            Const.logSync("ConfigurableConnectedWatchFace.resyncConfig no connected node - send was canceled");
        }
    }

    /* ****************************************** LANGUAGE *************************************************** */
    /**
     * Returns a string translated with the application context's localization.
     *
     * @param resId is resource id
     * @return translated string from values-xx locale
     */
    protected String getLocalizedString(int resId) {
        return getApplicationContext().getString(resId);
    }

    /**
     * Returns a formatted string translated with the application context's localization.
     *
     * @param resId is resource id
     * @param formatArgs is optional arguments that will be translated e.g. 8 in 'We have %d apples.'
     * @return translated string with translated arguments from values-xx locale
     */
    protected String getLocalizedString(int resId, Object ... formatArgs) {
        return getApplicationContext().getString(resId, formatArgs);
    }

    /**
     * Wraps the base context with the chosen localization, so the service's own resource lookups
     * use that locale.
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocalizationUtility.applyLocalizationContext(context));
    }

    /**
     * Each call returns a localized wrapper, so getLocalizedString and every other caller of
     * getApplicationContext read strings in the chosen language.
     */
    @Override
    public Context getApplicationContext() {
        return LocalizationUtility.applyLocalizationContext(super.getApplicationContext());
    }
    /* ****************************************** END - LANGUAGE *************************************************** */
}
