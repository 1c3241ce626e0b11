/*
 * Stores the watch face's settings and reads them back. setConfigUpdate takes a DataMap from the
 * Wearable data layer, copies every entry under its own key, and also rewrites each recognised
 * KEY_CONFIG_ entry under a local PREF_ name in Prefs. Most getters read Prefs again on every
 * call, so a new value shows up on the next read. Brightness, the two transparency alphas, and the
 * auto-lock state and count are instead kept in fields, and they change only through their own
 * methods. The single instance is created lazily, and its constructor already reads Prefs, so
 * preference storage must be ready before the first getInstance call.
 */
package bribevan.android.watchface.base;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.util.Log;

import com.google.android.gms.wearable.DataMap;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.spec.NormalSpec;
import bribevan.android.watchface.base.util.SharedPreferencesUtil;
import bribevan.android.watchface.shared.Const;

import java.util.ArrayList;
import java.util.List;

public class BaseConfigManager {
    /**
     * Its value has the KEY_CONFIG_ form used by incoming data keys, unlike the other PREF_
     * constants. No branch in setConfigUpdate maps a data key onto it, and it is protected so
     * subclasses can refer to it.
     */
    protected static final String PREF_GENERATE_COLOR_TO_DEFAULT_EVENT_COLOR = "KEY_CONFIG_GENERATE_RANDOM_COLOR_TO_DEFAULT_EVENT_COLOR";
    /**
     * The constants from here on are the names under which values are stored in Prefs.
     * setConfigUpdate copies each recognised Const.KEY_CONFIG_ entry onto one of them, so the data
     * key and the stored key differ; renaming either side silently breaks that mapping and the
     * getter falls back to its default.
     */
    private static final String PREF_BRIGHTNESS = "PREF_BRIGHTNESS";
    private static final String PREF_UN_ENABLED = "PREF_UN_ENABLED";
    private static final String PREF_UN_TEXT_COLOR = "PREF_UN_TEXT_COLOR";
    private static final String PREF_UN_ACCENT_COLOR = "PREF_UN_ACCENT_COLOR";
    private static final String PREF_UN_STYLE = "PREF_UN_STYLE";
    private static final String PREF_QA_MIDDLE_ENABLED = "PREF_QA_MIDDLE_ENABLED";
    private static final String PREF_HAND_TRANSPARENCY_LEVEL = "PREF_HAND_TRANSPARENCY_LEVEL";
    private static final String PREF_INDICATOR_TRANSPARENCY_LEVEL = "PREF_INDICATOR_TRANSPARENCY_LEVEL";
    private static final String PREF_SHOW_TOP_SHORTCUTS = "PREF_SHOW_TOP_SHORTCUTS";

    private final static String PREF_IS_BURN_IN_PROTECTION_ENABLED = "PREF_IS_BURN_IN_PROTECTION_ENABLED";

    private final static String PREF_AUTO_LOCK_ENABLED = "PREF_AUTO_LOCK_ENABLED";
    private final static String PREF_AUTO_LOCK_ICON_SHOWN = "PREF_AUTO_LOCK_ICON_SHOWN";
    private final static String PREF_AMBIENT_MENU_ICON_SHOWN = "PREF_AMBIENT_MENU_ICON_SHOWN";
    private final static String PREF_AUTO_LOCK_SHOWN_COUNT = "PREF_AUTO_LOCK_SHOWN_COUNT";

    private final static String PREF_AMBIENT_QA_RIGHT_ICON_SHOWN = "PREF_AMBIENT_QA_RIGHT_ICON_SHOWN";
    private final static String PREF_AMBIENT_QA_LEFT_ICON_SHOWN = "PREF_AMBIENT_QA_LEFT_ICON_SHOWN";

    private final static String PREF_LOST_CONN_ENABLED = "PREF_LOST_CONN_ENABLED";
    private final static String PREF_LOST_CONN_WITH_NOTIFICATION = "PREF_LOST_CONN_WITH_NOTIFICATION";
    private final static String PREF_LOST_CONN_VIBRATION_ENABLED = "PREF_LOST_CONN_VIBRATION_ENABLED";
    private final static String PREF_LOST_CONN_VIBRATION_NM_ENABLED = "PREF_LOST_CONN_VIBRATION_NM_ENABLED";
    private final static String PREF_FIT_KEEP_ME_DISCONNECTED = "PREF_FIT_KEEP_ME_DISCONNECTED";
    private final static String PREF_FULL_HOUR_ENABLED = "PREF_FULL_HOUR_ENABLED";
    private final static String PREF_FULL_HOUR_SOUND_ENABLED = "PREF_FULL_HOUR_SOUND_ENABLED";
    private final static String PREF_FULL_HOUR_SOUND_DND_ENABLED = "PREF_FULL_HOUR_SOUND_DND_ENABLED";
    private final static String PREF_FULL_HOUR_SOUND_NM_ENABLED = "PREF_FULL_HOUR_SOUND_NM_ENABLED";
    private final static String PREF_FULL_HOUR_SOUND_CHARGER_ENABLED = "PREF_FULL_HOUR_SOUND_CHARGER_ENABLED";
    private final static String PREF_FULL_HOUR_VIBRATION_ENABLED = "PREF_FULL_HOUR_VIBRATION_ENABLED";
    private final static String PREF_FULL_HOUR_VIBRATION_DND_ENABLED = "PREF_FULL_HOUR_VIBRATION_DND_ENABLED";
    private final static String PREF_FULL_HOUR_VIBRATION_NM_ENABLED = "PREF_FULL_HOUR_VIBRATION_NM_ENABLED";
    private final static String PREF_FULL_HOUR_VIBRATION_CHARGER_ENABLED = "PREF_FULL_HOUR_VIBRATION_CHARGER_ENABLED";
    private final static String PREF_COMPLICATION_NO_DATA_RENDER_ENABLED = "PREF_COMPLICATION_NO_DATA_RENDER_ENABLED";
    private final static String PREF_EXTENDED_LAUNCHER_ENABLED = "PREF_EXTENDED_LAUNCHER_ENABLED";

    private final static String PREF_AMBIENT_CONTRAST_COLOR_ENABLED = "PREF_AMBIENT_CONTRAST_COLOR_ENABLED";
    private final static String PREF_BRIGHTNESS_CONTROL_VIA_APP = "PREF_BRIGHTNESS_CONTROL_VIA_APP";
    private final static String PREF_PEEK_CARD_TRANSLUCENT_AMBIENT = "PREF_PEEK_CARD_TRANSLUCENT_AMBIENT";

    private final static String PREF_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT = "PREF_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT";
    private final static String PREF_BRIGHTNESS_LEVEL_NIGHT_MODE = "PREF_BRIGHTNESS_LEVEL_NIGHT_MODE";
    private final static String PREF_BRIGHTNESS_LEVEL_AMBIENT = "PREF_BRIGHTNESS_LEVEL_AMBIENT";
    private final static String PREF_OUTLINE_SELECTED = "PREF_OUTLINE_SELECTED";
    /**
     * The shared instance, created on the first getInstance call and reused after that.
     */
    private static BaseConfigManager instance;
    protected OnConfigChangedListener mListener;
    /**
     * Holds the key names touched by the latest non-null setConfigUpdate and is cleared at the
     * start of each such call. A recognised key is added twice, once by the copy loop and once by
     * its own branch, so readers must not expect the list to be free of duplicates.
     */
    protected List<String> updatedList = new ArrayList<>();
    /**
     * Set at most once through setContext; later calls keep the first non-null context.
     */
    protected Context mContext;
    protected int mTestRound;
    private NormalSpec mNormalSpec;
    /**
     * Colour that getAmbientHandColor returns when the contrast option is on; fixed once in
     * initInternalStates.
     */
    private int ambientContrastColor;
    /**
     * Cached copy of the stored brightness, loaded at construction and kept in step by
     * setBrightness. The stored value is not read again after construction.
     */
    private int brightness;
    private boolean unEnabled;
    private boolean generateColorToDefaultEventColor;
    private int unTextColor;
    private int unAccentColor;
    private int unStyle;
    private boolean autoLockEnabled;
    /**
     * Kept only in memory: it starts at 0 when the instance is built and only
     * incrementAutoLockShownCount raises it, so it restarts with each new instance.
     */
    private int autoLockShownCount;
    /**
     * Stays at 0 until setAutoLockState stores a value while auto-lock is on; getAutoLockState
     * overwrites it with -1 whenever auto-lock is off.
     */
    private int autoLockState;
    private boolean autoLockIconVisibilityEnabled;
    private boolean showMenuIconAmbient;
    private boolean showQaLeftIconAmbient;
    private boolean showQaRightIconAmbient;
    private boolean lostConnEnabled;
    private boolean lostConnWithNotification;
    private boolean lostConnVibrationEnabled;
    private boolean lostConnVibrationNmEnabled;
    private boolean fitKeepMeDisconnected;
    private boolean fullHourEnabled;
    private boolean fullHourSoundEnabled;
    private boolean fullHourSoundDndEnabled;
    private boolean fullHourSoundNmEnabled;
    private boolean fullHourSoundChargerEnabled;
    private boolean fullHourVibrationEnabled;
    private boolean fullHourVibrationDndEnabled;
    private boolean fullHourVibrationNmEnabled;
    private boolean fullHourVibrationChargerEnabled;
    private boolean isNoDataRenderEnabled;
    private boolean extendedLauncher;
    private boolean peekCardTranslucentAmbient;
    /**
     * Set false in the constructor and never changed in this class, so every getter that checks it
     * takes its Prefs-reading branch.
     */
    private boolean isLocalTest;
    private int brightnessLevelNightMode;
    private int brightnessLevelNightModeAmbient;
    private int brightnessLevelAmbient;
    private int outlineSelected;
    private boolean brightnessControlViaApp;
    private boolean isContrastAmbientColor;
    /**
     * Alpha values from 0 to 255, derived from the stored 0–10 levels and cached, so they change
     * only when setTransparencyLevel or setIndicatorTransparencyLevel runs.
     */
    private int handTransparencyLevel;
    private int indicatorTransparencyLevel;
    private boolean isBurnInProtectionEnabled;
    private boolean showTopShortcuts;
    private boolean middleQaEnabled;

    /**
     * The cached fields are filled here through initInternalStates. A later change to those stored
     * values that bypasses this class is not seen until the matching update method runs.
     */
    public BaseConfigManager() {
        isLocalTest = false;
        mNormalSpec = new NormalSpec();
        initInternalStates();

    }

    /**
     * Listeners are appended to mListeners in the order they are added, and nothing prevents
     * adding the same one twice.
     */
    public void addOnConfigChangedListener(OnConfigChangedListener toAdd) {
        mListeners.add(toAdd);
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a listener added twice stays
     * registered once.
     */
    public void removeOnConfigChangedListener(OnConfigChangedListener toRemove) {
        mListeners.remove(toRemove);
    }

    /**
     * Field initialisers run before the constructor body even though this one is declared below
     * the methods, so the list exists before any listener is added.
     */
    protected List<OnConfigChangedListener> mListeners = new ArrayList<>();

    /**
     * The instance is created on the first call only; every later call returns that same object,
     * along with its cached fields and listener list.
     */
    public static BaseConfigManager getInstance() {
        if (instance == null) instance = new BaseConfigManager();
        return instance;
    }

    /**
     * Only the first non-null context is kept. Passing another context later has no effect, and
     * passing null while no context is set leaves the field null.
     */
    public void setContext(Context ctx) {
        if (mContext == null) mContext = ctx;
    }

    /**
     * Returns true until setContext has stored a non-null context.
     */
    public boolean itContextEmpty() {
        return mContext == null;
    }

    public String getDefaultIconPrefix() {
        return "ic_w_";
    }

    /**
     * Returns null in this class, so any caller must handle a null component.
     */
    public ComponentName getWatchFaceComponent() {
        return null;
    }

    public int getBrightness() {
        return brightness;
    }

    /**
     * Writes Prefs first and then the cache, so getBrightness and the stored value agree after the
     * call. On a fresh install the value is 3, the default used in initInternalStates.
     */
    public void setBrightness(int val) {
        Prefs.putInt(PREF_BRIGHTNESS, val);
        brightness = val;
    }

    /**
     * Works in three passes over the same map. First every entry is copied raw and its key
     * recorded. Then the sync time is stamped when the update holds a single config key. Finally
     * each recognised key is translated into its PREF_ name, with transparency changes also
     * recomputing their cached alpha.
     */
    public void setConfigUpdate(DataMap data) {
        // A null map only logs. updatedList then keeps the previous update's keys, because it is
        // cleared inside this branch.
        if (data != null) {
            updatedList.clear();
            // Every key, recognised or not, is recorded and its value passed unchanged to
            // SharedPreferencesUtil.putObject under the same key, before the typed branches below
            // run.
            for (String dataKeys : data.keySet()) {
                Log.d("H_WF", "BaseConfigManager setConfigUpdate dataKeys: " + dataKeys);
                updatedList.add(dataKeys);
                SharedPreferencesUtil.putObject(dataKeys, data.get(dataKeys));

            }
            // The sync time is stamped only when the update holds exactly one key, and that key
            // contains "KEY_CONFIG_" or equals the weather provider key, ignoring case. For
            // example, a map holding just KEY_CONFIG_UN_STYLE stamps the current time, while the
            // same key sent together with a second key stamps nothing.
            if (data.size() == 1) {
                for (String dataKeys : data.keySet()) {
                    if (dataKeys.contains("KEY_CONFIG_") || dataKeys.equalsIgnoreCase(Const.KEY_SELECTED_WEATHER_PROVIDER)) {
                        setSyncLastTimestamp();
                    }
                }
            }

            // Each branch below reads the entry with the typed getter that matches its setting
            // (getInt or getBoolean) and stores it under the PREF_ name, so the sender must put
            // that type for the key.
            if (data.containsKey(Const.KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT)) {
                Prefs.putInt(PREF_BRIGHTNESS_LEVEL_AMBIENT, data.getInt(Const.KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT));
                updatedList.add(Const.KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT);
            }
            if (data.containsKey(Const.KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE)) {
                Prefs.putInt(PREF_BRIGHTNESS_LEVEL_NIGHT_MODE, data.getInt(Const.KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE));
                updatedList.add(Const.KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE);
            }
            if (data.containsKey(Const.KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT)) {
                Prefs.putInt(PREF_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT, data.getInt(Const.KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT));
                updatedList.add(Const.KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT);
            }
            if (data.containsKey(Const.KEY_CONFIG_PEEK_CARD_TRANSLUCENT_AMBIENT)) {
                Prefs.putBoolean(PREF_PEEK_CARD_TRANSLUCENT_AMBIENT, data.getBoolean(Const.KEY_CONFIG_PEEK_CARD_TRANSLUCENT_AMBIENT));
                updatedList.add(Const.KEY_CONFIG_PEEK_CARD_TRANSLUCENT_AMBIENT);
            }
            if (data.containsKey(Const.KEY_CONFIG_SELECTED_OUTLINE)) {
                Prefs.putInt(PREF_OUTLINE_SELECTED, data.getInt(Const.KEY_CONFIG_SELECTED_OUTLINE));
                updatedList.add(Const.KEY_CONFIG_SELECTED_OUTLINE);
            }
            if (data.containsKey(Const.KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND)) {
                Prefs.putBoolean(PREF_AMBIENT_CONTRAST_COLOR_ENABLED, data.getBoolean(Const.KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND));
                updatedList.add(Const.KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND);
            }
            if (data.containsKey(Const.KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED)) {
                Prefs.putBoolean(PREF_COMPLICATION_NO_DATA_RENDER_ENABLED, data.getBoolean(Const.KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED));
                updatedList.add(Const.KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_EXTENDED_CUSTOM_RUN)) {
                Prefs.putBoolean(PREF_EXTENDED_LAUNCHER_ENABLED, data.getBoolean(Const.KEY_CONFIG_EXTENDED_CUSTOM_RUN));
                updatedList.add(Const.KEY_CONFIG_EXTENDED_CUSTOM_RUN);
            }
            if (data.containsKey(Const.KEY_CONFIG_FULL_HOUR_ENABLED)) {
                Prefs.putBoolean(PREF_FULL_HOUR_ENABLED, data.getBoolean(Const.KEY_CONFIG_FULL_HOUR_ENABLED));
                updatedList.add(Const.KEY_CONFIG_FULL_HOUR_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED)) {
                Prefs.putBoolean(PREF_FULL_HOUR_VIBRATION_ENABLED, data.getBoolean(Const.KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED));
                updatedList.add(Const.KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_FULL_HOUR_SOUND_ENABLED)) {
                Prefs.putBoolean(PREF_FULL_HOUR_SOUND_ENABLED, data.getBoolean(Const.KEY_CONFIG_FULL_HOUR_SOUND_ENABLED));
                updatedList.add(Const.KEY_CONFIG_FULL_HOUR_SOUND_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED)) {
                Prefs.putBoolean(PREF_FULL_HOUR_SOUND_DND_ENABLED, data.getBoolean(Const.KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED));
                updatedList.add(Const.KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED)) {
                Prefs.putBoolean(PREF_FULL_HOUR_SOUND_NM_ENABLED, data.getBoolean(Const.KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED));
                updatedList.add(Const.KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED)) {
                Prefs.putBoolean(PREF_FULL_HOUR_VIBRATION_DND_ENABLED, data.getBoolean(Const.KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED));
                updatedList.add(Const.KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED)) {
                Prefs.putBoolean(PREF_FULL_HOUR_VIBRATION_NM_ENABLED, data.getBoolean(Const.KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED));
                updatedList.add(Const.KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED)) {
                Prefs.putBoolean(PREF_FULL_HOUR_SOUND_CHARGER_ENABLED, data.getBoolean(Const.KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED));
                updatedList.add(Const.KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED)) {
                Prefs.putBoolean(PREF_FULL_HOUR_VIBRATION_CHARGER_ENABLED, data.getBoolean(Const.KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED));
                updatedList.add(Const.KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_FIT_KEEP_ME_DISCONNECTED)) {
                Prefs.putBoolean(PREF_FIT_KEEP_ME_DISCONNECTED, data.getBoolean(Const.KEY_CONFIG_FIT_KEEP_ME_DISCONNECTED));
                updatedList.add(Const.KEY_CONFIG_FIT_KEEP_ME_DISCONNECTED);
            }
            if (data.containsKey(Const.KEY_CONFIG_LOST_CONN_ENABLED)) {
                Prefs.putBoolean(PREF_LOST_CONN_ENABLED, data.getBoolean(Const.KEY_CONFIG_LOST_CONN_ENABLED));
                updatedList.add(Const.KEY_CONFIG_LOST_CONN_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED)) {
                Prefs.putBoolean(PREF_LOST_CONN_VIBRATION_ENABLED, data.getBoolean(Const.KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED));
                updatedList.add(Const.KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED)) {
                Prefs.putBoolean(PREF_LOST_CONN_VIBRATION_NM_ENABLED, data.getBoolean(Const.KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED));
                updatedList.add(Const.KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION)) {
                Prefs.putBoolean(PREF_LOST_CONN_WITH_NOTIFICATION, data.getBoolean(Const.KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION));
                updatedList.add(Const.KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION);
            }
            if (data.containsKey(Const.KEY_CONFIG_QA_MIDDLE_ENABLED)) {
                Prefs.putBoolean(PREF_QA_MIDDLE_ENABLED, data.getBoolean(Const.KEY_CONFIG_QA_MIDDLE_ENABLED));
                updatedList.add(Const.KEY_CONFIG_QA_MIDDLE_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_SHOW_TOP_SHORTCUTS)) {
                Prefs.putBoolean(PREF_SHOW_TOP_SHORTCUTS, data.getBoolean(Const.KEY_CONFIG_SHOW_TOP_SHORTCUTS));
                updatedList.add(Const.KEY_CONFIG_SHOW_TOP_SHORTCUTS);
            }
            if (data.containsKey(Const.KEY_CONFIG_AUTO_LOCK_ENABLED)) {
                Prefs.putBoolean(PREF_AUTO_LOCK_ENABLED, data.getBoolean(Const.KEY_CONFIG_AUTO_LOCK_ENABLED));
                updatedList.add(Const.KEY_CONFIG_AUTO_LOCK_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_AUTO_LOCK_ICON_SHOWN)) {
                Prefs.putBoolean(PREF_AUTO_LOCK_ICON_SHOWN, data.getBoolean(Const.KEY_CONFIG_AUTO_LOCK_ICON_SHOWN));
                updatedList.add(Const.KEY_CONFIG_AUTO_LOCK_ICON_SHOWN);
            }
            if (data.containsKey(Const.KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN)) {
                Prefs.putBoolean(PREF_AMBIENT_MENU_ICON_SHOWN, data.getBoolean(Const.KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN));
                updatedList.add(Const.KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN);
            }
            if (data.containsKey(Const.KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED)) {
                Prefs.putBoolean(PREF_AMBIENT_QA_RIGHT_ICON_SHOWN, data.getBoolean(Const.KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED));
                updatedList.add(Const.KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED)) {
                Prefs.putBoolean(PREF_AMBIENT_QA_LEFT_ICON_SHOWN, data.getBoolean(Const.KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED));
                updatedList.add(Const.KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_BURN_IN_PROTECTION_ENABLED)) {
                Prefs.putBoolean(PREF_IS_BURN_IN_PROTECTION_ENABLED, data.getBoolean(Const.KEY_CONFIG_BURN_IN_PROTECTION_ENABLED));
                updatedList.add(Const.KEY_CONFIG_BURN_IN_PROTECTION_ENABLED);
            }
            // Besides storing the level, this branch recomputes the cached hand alpha at once.
            // Without the setTransparencyLevel call, getHandTransparencyLevel would keep returning
            // the old value until the next restart.
            if (data.containsKey(Const.KEY_CONFIG_HAND_TRANSPARENCY_LEVEL)) {
                Prefs.putInt(PREF_HAND_TRANSPARENCY_LEVEL, data.getInt(Const.KEY_CONFIG_HAND_TRANSPARENCY_LEVEL));
                updatedList.add(Const.KEY_CONFIG_HAND_TRANSPARENCY_LEVEL);
                setTransparencyLevel();
            }
            // Action keys store nothing here; they are only recorded in updatedList, so code that
            // reads the list can react to them.
            if (data.containsKey(Const.ACTION_WEAR_LOST_CONNECTION_TEST_LOCAL)) {
                updatedList.add(Const.ACTION_WEAR_LOST_CONNECTION_TEST_LOCAL);
            }
            if (data.containsKey(Const.ACTION_WEAR_HOURLY_SOUND_VIBRATION_TEST_LOCAL)) {
                updatedList.add(Const.ACTION_WEAR_HOURLY_SOUND_VIBRATION_TEST_LOCAL);
            }
            if (data.containsKey(Const.ACTION_WEAR_SYNC_TEST_LOCAL)) {
                updatedList.add(Const.ACTION_WEAR_SYNC_TEST_LOCAL);
            }
            if (data.containsKey(Const.ACTION_WEAR_WEATHER_REFRESH_LOCAL)) {
                updatedList.add(Const.ACTION_WEAR_WEATHER_REFRESH_LOCAL);
            }
            if (data.containsKey(Const.ACTION_SEND_LOG_WEAR_LOCAL)) {
                updatedList.add(Const.ACTION_SEND_LOG_WEAR_LOCAL);
            }
            if (data.containsKey(Const.ACTION_MANUAL_MAP_REQUEST_WEAR)) {
                updatedList.add(Const.ACTION_MANUAL_MAP_REQUEST_WEAR);
            }
            // As with the hand level, the indicator alpha is cached, so it is recomputed right
            // after the store.
            if (data.containsKey(Const.KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL)) {
                Prefs.putInt(PREF_INDICATOR_TRANSPARENCY_LEVEL, data.getInt(Const.KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL));
                updatedList.add(Const.KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL);
                setIndicatorTransparencyLevel();
            }
            // These settings are stored as raw values; the text colour is converted only when
            // getUnTextColor reads it.
            if (data.containsKey(Const.KEY_CONFIG_UN_ENABLED)) {
                Prefs.putBoolean(PREF_UN_ENABLED, data.getBoolean(Const.KEY_CONFIG_UN_ENABLED));
                updatedList.add(Const.KEY_CONFIG_UN_ENABLED);
            }
            if (data.containsKey(Const.KEY_CONFIG_UN_ACCENT_COLOR)) {
                Prefs.putInt(PREF_UN_ACCENT_COLOR, data.getInt(Const.KEY_CONFIG_UN_ACCENT_COLOR));
                updatedList.add(Const.KEY_CONFIG_UN_ACCENT_COLOR);
            }
            if (data.containsKey(Const.KEY_CONFIG_UN_TEXT_COLOR)) {
                Prefs.putInt(PREF_UN_TEXT_COLOR, data.getInt(Const.KEY_CONFIG_UN_TEXT_COLOR));
                updatedList.add(Const.KEY_CONFIG_UN_TEXT_COLOR);
            }
            if (data.containsKey(Const.KEY_CONFIG_UN_STYLE)) {
                Prefs.putInt(PREF_UN_STYLE, data.getInt(Const.KEY_CONFIG_UN_STYLE));
                updatedList.add(Const.KEY_CONFIG_UN_STYLE);
            }
        } else
            Log.d("H_WF", "BaseConfigManager setConfigUpdate data is null");
    }

    /**
     * Brightness defaults to 3 when nothing is stored. The contrast colour is parsed once. Both
     * transparency alphas are computed from their stored levels, and the stored value defaults to
     * level 10 when unset.
     */
    private void initInternalStates() {
        brightness = Prefs.getInt(PREF_BRIGHTNESS, 3);
        ambientContrastColor = Color.parseColor("#00FC84");
        autoLockShownCount = 0;
        setTransparencyLevel();
        setIndicatorTransparencyLevel();
    }

    /**
     * Defaults to true when nothing has been stored under this key.
     */
    public boolean generateDefaultEventColor() {
        generateColorToDefaultEventColor = Prefs.getBoolean(PREF_GENERATE_COLOR_TO_DEFAULT_EVENT_COLOR, true);
        return generateColorToDefaultEventColor;
    }

    /**
     * Stamps the current wall-clock time in milliseconds.
     */
    public void setSyncLastTimestamp() {
        setSyncLastTimestamp(System.currentTimeMillis());
    }

    public void setSyncLastTimestamp(long timestamp) {
        Prefs.putLong("SYNC_LAST_TIME_STAMP_KEY", timestamp);
    }

    /**
     * Returns 0 when no sync has been stamped, so 0 means there has been no sync yet.
     */
    public long getSyncLastTimestamp() {
        return Prefs.getLong("SYNC_LAST_TIME_STAMP_KEY", 0);
    }

    public int getHandTransparencyLevel() {
        return handTransparencyLevel;
    }

    /**
     * Maps the stored level from 0 to 10 onto an alpha. Level 0 gives 0, and any level n from 1 to
     * 10 gives 5 + 25·n; for example 4 gives 105 and 10 gives 255. A missing preference counts as
     * level 10.
     */
    public void setTransparencyLevel() {
        int level = Prefs.getInt(PREF_HAND_TRANSPARENCY_LEVEL, 10);
        // This preset is what a level outside 0–10 keeps, since no case matches, so for example a
        // stored 12 yields 255.
        handTransparencyLevel = 255;
        switch (level) {
            case 0:
                handTransparencyLevel = 0;
                break;
            case 1:
                handTransparencyLevel = 30;
                break;
            case 2:
                handTransparencyLevel = 55;
                break;
            case 3:
                handTransparencyLevel = 80;
                break;
            case 4:
                handTransparencyLevel = 105;
                break;
            case 5:
                handTransparencyLevel = 130;
                break;
            case 6:
                handTransparencyLevel = 155;
                break;
            case 7:
                handTransparencyLevel = 180;
                break;
            case 8:
                handTransparencyLevel = 205;
                break;
            case 9:
                handTransparencyLevel = 230;
                break;
            case 10:
                handTransparencyLevel = 255;
                break;
        }
    }

    public int getIndicatorTransparencyLevel() {
        return indicatorTransparencyLevel;
    }

    /**
     * Uses the same table as setTransparencyLevel, applied to the indicator level and cached
     * separately; for example a stored 7 gives 5 + 25·7 = 180, and an unset level gives 255.
     */
    public void setIndicatorTransparencyLevel() {
        int level = Prefs.getInt(PREF_INDICATOR_TRANSPARENCY_LEVEL, 10);
        indicatorTransparencyLevel = 255;
        switch (level) {
            case 0:
                indicatorTransparencyLevel = 0;
                break;
            case 1:
                indicatorTransparencyLevel = 30;
                break;
            case 2:
                indicatorTransparencyLevel = 55;
                break;
            case 3:
                indicatorTransparencyLevel = 80;
                break;
            case 4:
                indicatorTransparencyLevel = 105;
                break;
            case 5:
                indicatorTransparencyLevel = 130;
                break;
            case 6:
                indicatorTransparencyLevel = 155;
                break;
            case 7:
                indicatorTransparencyLevel = 180;
                break;
            case 8:
                indicatorTransparencyLevel = 205;
                break;
            case 9:
                indicatorTransparencyLevel = 230;
                break;
            case 10:
                indicatorTransparencyLevel = 255;
                break;
        }
    }

    /**
     * Defaults to off when nothing is stored.
     */
    public boolean isBurnInProtectionEnabled() {
        if (!isLocalTest) {
            isBurnInProtectionEnabled = Prefs.getBoolean(PREF_IS_BURN_IN_PROTECTION_ENABLED, false);
        }
        return isBurnInProtectionEnabled;
    }

    public boolean isUnEnabled() {
        unEnabled = Prefs.getBoolean(PREF_UN_ENABLED, true);
        return unEnabled;
    }

    /**
     * The stored value, or the per-watch default from Const when nothing is stored, passes through
     * Const.getTextColorFromValue before it is returned. getUnAccentColor, by contrast, returns
     * its stored int unchanged. watchId matters only when nothing is stored.
     */
    public int getUnTextColor(int watchId) {
        unTextColor = Const.getTextColorFromValue(Prefs.getInt(PREF_UN_TEXT_COLOR, Const.getDefaultUnTextColor(watchId)));
        return unTextColor;
    }

    public int getUnAccentColor(int watchId) {
        unAccentColor = Prefs.getInt(PREF_UN_ACCENT_COLOR, Const.getDefaultUnAccentColor(watchId));
        return unAccentColor;
    }

    /**
     * Defaults to style 1 when nothing is stored.
     */
    public int getUnStyle() {
        unStyle = Prefs.getInt(PREF_UN_STYLE, 1);
        return unStyle;
    }

    /**
     * Defaults to off, which also makes getAutoLockState return -1 and setAutoLockState do
     * nothing.
     */
    public boolean isAutoLockEnabled() {
        if (!isLocalTest) {
            autoLockEnabled = Prefs.getBoolean(PREF_AUTO_LOCK_ENABLED, false);
        }
        return autoLockEnabled;
    }

    /**
     * Defaults to shown; the two QA ambient icons below default to hidden.
     */
    public boolean showAutoLockIcon() {
        if (!isLocalTest) {
            autoLockIconVisibilityEnabled = Prefs.getBoolean(PREF_AUTO_LOCK_ICON_SHOWN, true);
        }
        return autoLockIconVisibilityEnabled;
    }

    public boolean showMenuIconAmbient() {
        if (!isLocalTest) {
            showMenuIconAmbient = Prefs.getBoolean(PREF_AMBIENT_MENU_ICON_SHOWN, true);
        }
        return showMenuIconAmbient;
    }

    public boolean showQaLeftIconAmbient() {
        if (!isLocalTest) {
            showQaLeftIconAmbient = Prefs.getBoolean(PREF_AMBIENT_QA_LEFT_ICON_SHOWN, false);
        }
        return showQaLeftIconAmbient;
    }

    public boolean showQaRightIconAmbient() {
        if (!isLocalTest) {
            showQaRightIconAmbient = Prefs.getBoolean(PREF_AMBIENT_QA_RIGHT_ICON_SHOWN, false);
        }
        return showQaRightIconAmbient;
    }

    /**
     * Returns -1 whenever auto-lock is off, and stores that -1 in the cache. If auto-lock is
     * switched back on, this keeps returning -1 until setAutoLockState is called again.
     */
    public int getAutoLockState() {
        if (!isAutoLockEnabled()) autoLockState = -1;
        return autoLockState;
    }

    /**
     * Ignored while auto-lock is off, so a state set during that time is dropped rather than kept
     * for later.
     */
    public void setAutoLockState(int autoLockState) {
        if (isAutoLockEnabled()) this.autoLockState = autoLockState;
    }

    public int getAutoLockShownCount() {
        return autoLockShownCount;
    }

    /**
     * Increments the in-memory count only; nothing is written to Prefs.
     */
    public void incrementAutoLockShownCount() {
        autoLockShownCount++;
    }

    /**
     * Defaults to enabled, as does showTopShortcuts below.
     */
    public boolean isQaMiddleEnabled() {
        middleQaEnabled = Prefs.getBoolean(PREF_QA_MIDDLE_ENABLED, true);
        return middleQaEnabled;
    }

    public boolean showTopShortcuts() {
        showTopShortcuts = Prefs.getBoolean(PREF_SHOW_TOP_SHORTCUTS, true);
        return showTopShortcuts;
    }

    /**
     * The lost-connection and full-hour getters below read Prefs on every call. The two main
     * switches default to off, while their sub-options (notification, vibration, sound and the
     * DND, NM and charger variants) default to on. Turning on a main switch therefore brings every
     * unstored sub-option along with it.
     */
    public boolean isLostConnectionEnabled() {
        lostConnEnabled = Prefs.getBoolean(PREF_LOST_CONN_ENABLED, false);
        return lostConnEnabled;
    }

    public boolean isLostConnectionWithNotification() {
        lostConnWithNotification = Prefs.getBoolean(PREF_LOST_CONN_WITH_NOTIFICATION, true);
        return lostConnWithNotification;
    }

    public boolean isLostConnectionVibrationEnabled() {
        lostConnVibrationEnabled = Prefs.getBoolean(PREF_LOST_CONN_VIBRATION_ENABLED, true);
        return lostConnVibrationEnabled;
    }

    public boolean isLostConnectionVibrationNMEnabled() {
        lostConnVibrationNmEnabled = Prefs.getBoolean(PREF_LOST_CONN_VIBRATION_NM_ENABLED, true);
        return lostConnVibrationNmEnabled;
    }

    /**
     * Defaults to false when nothing is stored.
     */
    public boolean fitKeepMeDisconnected() {
        fitKeepMeDisconnected = Prefs.getBoolean(PREF_FIT_KEEP_ME_DISCONNECTED, false);
        return fitKeepMeDisconnected;
    }

    public boolean isFullHourNotificationEnabled() {
        fullHourEnabled = Prefs.getBoolean(PREF_FULL_HOUR_ENABLED, false);
        return fullHourEnabled;
    }

    public boolean isFullHourSoundEnabled() {
        fullHourSoundEnabled = Prefs.getBoolean(PREF_FULL_HOUR_SOUND_ENABLED, true);
        return fullHourSoundEnabled;
    }

    public boolean isFullHourSoundDndEnabled() {
        fullHourSoundDndEnabled = Prefs.getBoolean(PREF_FULL_HOUR_SOUND_DND_ENABLED, true);
        return fullHourSoundDndEnabled;
    }

    public boolean isFullHourSoundNmEnabled() {
        fullHourSoundNmEnabled = Prefs.getBoolean(PREF_FULL_HOUR_SOUND_NM_ENABLED, true);
        return fullHourSoundNmEnabled;
    }

    public boolean isFullHourSoundChargerEnabled() {
        fullHourSoundChargerEnabled = Prefs.getBoolean(PREF_FULL_HOUR_SOUND_CHARGER_ENABLED, true);
        return fullHourSoundChargerEnabled;
    }

    public boolean isFullHourVibrationEnabled() {
        fullHourVibrationEnabled = Prefs.getBoolean(PREF_FULL_HOUR_VIBRATION_ENABLED, true);
        return fullHourVibrationEnabled;
    }

    public boolean isFullHourVibrationDndEnabled() {
        fullHourVibrationDndEnabled = Prefs.getBoolean(PREF_FULL_HOUR_VIBRATION_DND_ENABLED, true);
        return fullHourVibrationDndEnabled;
    }

    public boolean isFullHourVibrationNmEnabled() {
        fullHourVibrationNmEnabled = Prefs.getBoolean(PREF_FULL_HOUR_VIBRATION_NM_ENABLED, true);
        return fullHourVibrationNmEnabled;
    }

    public boolean isFullHourVibrationChargerEnabled() {
        fullHourVibrationChargerEnabled = Prefs.getBoolean(PREF_FULL_HOUR_VIBRATION_CHARGER_ENABLED, true);
        return fullHourVibrationChargerEnabled;
    }

    public boolean isNoDataRenderEnabled() {
        isNoDataRenderEnabled = Prefs.getBoolean(PREF_COMPLICATION_NO_DATA_RENDER_ENABLED, true);
        return isNoDataRenderEnabled;
    }

    /**
     * Requires both the stored flag, which defaults to true, and an API level above 23. For
     * example, with the flag on, API 23 gives false and API 24 gives true.
     */
    public boolean isExtendedLauncherEnabled() {
        extendedLauncher = Prefs.getBoolean(PREF_EXTENDED_LAUNCHER_ENABLED, true) && Build.VERSION.SDK_INT > 23;
        return extendedLauncher;
    }

    /**
     * Reads the same preference that getAmbientHandColor checks, with the same default of off.
     */
    public boolean isContrastAmbientColor() {
        isContrastAmbientColor = Prefs.getBoolean(PREF_AMBIENT_CONTRAST_COLOR_ENABLED, false);
        return isContrastAmbientColor;
    }

    /**
     * Reads Prefs directly instead of going through isContrastAmbientColor, so the cached field is
     * not updated. Returns the fixed contrast colour when the option is on and Color.WHITE
     * otherwise.
     */
    public int getAmbientHandColor() {
        boolean isContrast = Prefs.getBoolean(PREF_AMBIENT_CONTRAST_COLOR_ENABLED, false);
        return isContrast ? ambientContrastColor : Color.WHITE;
    }

    public boolean isBrightnessControlViaApp() {
        brightnessControlViaApp = Prefs.getBoolean(PREF_BRIGHTNESS_CONTROL_VIA_APP, false);
        return brightnessControlViaApp;
    }

    /**
     * Writes Prefs and then the field, so the next read returns the new value in either case.
     */
    public void setBrightnessControlViaApp(boolean controlViaApp) {
        Prefs.putBoolean(PREF_BRIGHTNESS_CONTROL_VIA_APP, controlViaApp);
        this.brightnessControlViaApp = controlViaApp;
    }

    public boolean isPeekCardTranslucentAmbient() {
        if (!isLocalTest) {
            peekCardTranslucentAmbient = Prefs.getBoolean(PREF_PEEK_CARD_TRANSLUCENT_AMBIENT, false);
        }
        return peekCardTranslucentAmbient;
    }

    /**
     * Defaults to 1. getBrightnessLevelNightModeVal expects values from 1 to 5.
     */
    public int getBrightnessLevelNightMode() {
        if (!isLocalTest) {
            brightnessLevelNightMode = Prefs.getInt(PREF_BRIGHTNESS_LEVEL_NIGHT_MODE, 1);
        }
        return brightnessLevelNightMode;
    }

    /**
     * Defaults to 11, which getBrightnessColorAlfaForColor turns into alpha 0.
     */
    public int getBrightnessLevelNightModeAmbient() {
        if (!isLocalTest) {
            brightnessLevelNightModeAmbient = Prefs.getInt(PREF_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT, 11);
        }
        return brightnessLevelNightModeAmbient;
    }

    /**
     * Converts the stored night-mode level from the range 1–5 to 0–4, which is level − 1. Any
     * other value, such as 0 or 6, gives 0. The output range 0–4 is the range that
     * getBrightnessColorAlfaForInteractiveColor switches on.
     */
    public int getBrightnessLevelNightModeVal() {
        int level = 0;
        switch (getBrightnessLevelNightMode()) {
            case 1:
                level = 0;
                break;
            case 2:
                level = 1;
                break;
            case 3:
                level = 2;
                break;
            case 4:
                level = 3;
                break;
            case 5:
                level = 4;
                break;
        }
        return level;
    }

    /**
     * Applies the same 1–5 to 0–4 mapping to the caller's value instead of the stored one; for
     * example 3 gives 2, and 9 gives 0.
     */
    public int getBrightnessLevelOverlay(int brightnessLevelNightMode) {
        int level = 0;
        switch (brightnessLevelNightMode) {
            case 1:
                level = 0;
                break;
            case 2:
                level = 1;
                break;
            case 3:
                level = 2;
                break;
            case 4:
                level = 3;
                break;
            case 5:
                level = 4;
                break;
        }
        return level;
    }

    /**
     * Defaults to 11, the top of the 1–11 range that getBrightnessColorAlfaForColor handles, which
     * maps to alpha 0.
     */
    public int getBrightnessLevelAmbient() {
        if (!isLocalTest) {
            brightnessLevelAmbient = Prefs.getInt(PREF_BRIGHTNESS_LEVEL_AMBIENT, 11);
        }
        return brightnessLevelAmbient;
    }

    /**
     * Adds 1 before the switch, so inputs 0 to 4 map to alpha 191, 145, 100, 45 and 0, and any
     * other input also gives 0. ColorUtils.setAlphaComponent replaces only the alpha and keeps the
     * RGB channels. For example, level 2 returns the colour with alpha 100.
     */
    public int getBrightnessColorAlfaForInteractiveColor(int colorInt, int brightnessLevel) {
        int alpha = 0;
        switch (brightnessLevel + 1) {
            case 1:
                alpha = 191;
                break;
            case 2:
                alpha = 145;
                break;
            case 3:
                alpha = 100;
                break;
            case 4:
                alpha = 45;
                break;
            case 5:
                alpha = 0;
                break;
        }
        return ColorUtils.setAlphaComponent(colorInt, alpha);
    }

    /**
     * Levels 1 to 11 give alpha 275 − 25·level, so 1 gives 250, 5 gives 150 and 11 gives 0. Any
     * level outside that range, including 0, also gives alpha 0. The RGB channels of colorInt are
     * kept.
     */
    public int getBrightnessColorAlfaForColor(int colorInt, int brightnessLevel) {
        int alpha = 0;
        switch (brightnessLevel) {
            case 1:
                alpha = 250;
                break;
            case 2:
                alpha = 225;
                break;
            case 3:
                alpha = 200;
                break;
            case 4:
                alpha = 175;
                break;
            case 5:
                alpha = 150;
                break;
            case 6:
                alpha = 125;
                break;
            case 7:
                alpha = 100;
                break;
            case 8:
                alpha = 75;
                break;
            case 9:
                alpha = 50;
                break;
            case 10:
                alpha = 25;
                break;
            case 11:
                alpha = 0;
                break;
        }
        return ColorUtils.setAlphaComponent(colorInt, alpha);
    }

    /**
     * Defaults to 1 when nothing is stored.
     */
    public int getOutlineSelected() {
        if (!isLocalTest) {
            outlineSelected = Prefs.getInt(PREF_OUTLINE_SELECTED, 1);
        }
        return outlineSelected;
    }

    /**
     * Returns at once and has no effect in this class.
     */
    public void changeDataForTest() {
        return;
    }

    /**
     * Callback that takes a list of key names, the same String type that updatedList holds.
     */
    public interface OnConfigChangedListener {
        void onConfigChanged(List<String> updateList);
    }

    /**
     * Returns false in this class.
     */
    public boolean isStandaloneApp() {
        return false;
    }
}
