/*
 * Keeps the classic watch face's settings in the Prefs key-value store and serves them to the rest
 * of the face. A shared instance comes from getInstance. Most getters read their key from Prefs on
 * every call, store the result in a field, and return it; an absent key yields a hard-coded or
 * Const default. setConfigUpdate is the write path: it copies each recognised key of an incoming
 * DataMap into Prefs, adds that key's name to the inherited updatedList, clears any derived cache
 * that depends on it, and then passes the list to every registered listener. Flashlight state,
 * flashlight color and forced night mode differ: they are loaded once at construction and kept in
 * step by their setters.
 */
package bribevan.android.watchface.base;

import android.content.ComponentName;
import android.util.Log;

import com.google.android.gms.wearable.DataMap;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.spec.NormalSpec;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.CustomTimeZone;
import bribevan.android.watchface.shared.model.DateFormatItem;
import bribevan.android.watchface.shared.model.LocaleItem;

import java.util.List;
import java.util.Locale;

/**
 * Builds on BaseConfigManager, which supplies mContext, updatedList and mListeners. This class
 * adds the classic face's own keys, the watch face component, the application id, and its own
 * DataMap handling on top of the base handling.
 */
public class ConfigManager extends BaseConfigManager {

    /**
     * Every debug message in this class is logged under this tag, so one filter shows the whole
     * config flow, from incoming DataMap keys to timezone and locale lookups.
     */
    private static final String TAG = "H_WF";

    /**
     * Guards many getters: while false they read Prefs on each call, and while true they return
     * whatever their field already holds, which can be null or zero if nothing has been read yet.
     * The field starts false, and no method in this class assigns it.
     */
    private boolean isLocalTest = false;
    /**
     * getInstance creates this on its first call and reuses it afterwards. The constructor is
     * public, so other instances can exist; they share the same Prefs storage but not the
     * per-instance cached fields.
     */
    private static ConfigManager instance = null;
    /**
     * Prefs storage keys. The string value, not the constant's name, is what gets persisted.
     * Changing a string makes previously saved values unreachable, and the matching getter then
     * falls back to its default.
     */
    private static final String PREF_DIAL_TYPE = "PREF_DIAL_TYPE";
    private static final String PREF_ACCENT_COLOR = "PREF_ACCENT_COLOR";
    private static final String PREF_SMOOTH_SECOND = "PREF_SMOOTH_SECOND";
    private static final String PREF_LAUNCHER_MODE = "PREF_LAUNCHER_MODE";
    private static final String PREF_ENABLE_ANIMATIONS = "PREF_ENABLE_ANIMATIONS";
    private static final String PREF_BATTERY_INDICATOR_TYPE = "PREF_BATTERY_INDICATOR_TYPE";
    private static final String PREF_GOOGLE_FIT_INDICATOR_TYPE = "PREF_GOOGLE_FIT_INDICATOR_TYPE";
    private static final String PREF_TEMPERATURE_UNIT_IN_CELSIUS = "PREF_TEMPERATURE_UNIT_IN_CELSIUS";
    private static final String PREF_SPEED_UNIT_IN_METRIC = "PREF_SPEED_UNIT_IN_METRIC";

    private static final String PREF_WEATHER_UPDATE_INTERVAL = "PREF_WEATHER_UPDATE_INTERVAL";
    private static final String PREF_SCREEN_TIME_INTERVAL = "PREF_SCREEN_TIME_INTERVAL";

    private static final String PREF_ENABLE_TOUCH_FEEDBACK = "PREF_ENABLE_TOUCH_FEEDBACK";

    private static final String PREF_SHOW_TOP_SHORTCUTS_AMBIENT = "PREF_SHOW_TOP_SHORTCUTS_AMBIENT";

    private static final String PREF_SHOW_FULL_AMBIENT = "PREF_SHOW_FULL_AMBIENT";

    private static final String PREF_SHOW_INDICATOR_MID_AMBIENT = "PREF_SHOW_INDICATOR_MID_AMBIENT";
    private static final String PREF_SHOW_INDICATOR_RIGHT_AMBIENT = "PREF_SHOW_INDICATOR_RIGHT_AMBIENT";
    private static final String PREF_SHOW_INDICATOR_LEFT_AMBIENT = "PREF_SHOW_INDICATOR_LEFT_AMBIENT";

    private static final String PREF_SHOW_PEEK_CARD_IN_AMBIENT = "PREF_SHOW_PEEK_CARD_IN_AMBIENT";
    private static final String PREF_SHOW_LEFT_INDICATOR = "PREF_SHOW_LEFT_INDICATOR";
    private static final String PREF_SHOW_MID_INDICATOR = "PREF_SHOW_MID_INDICATOR";
    private static final String PREF_SHOW_RIGHT_INDICATOR = "PREF_SHOW_RIGHT_INDICATOR";
    /**
     * The two shortcut keys hold action identifier strings, written from KEY_CONFIG_SHORTCUT_1 and
     * _2. Their defaults live in getShortcut1 and getShortcut2, not here.
     */
    private static final String PREF_SHORCUT2 = "PREF_SHORCUT2";
    private static final String PREF_SHORCUT1 = "PREF_SHORCUT1";
    /**
     * The three indicator slots store identifier strings, written from the
     * KEY_CONFIG_INDICATOR_SHORTCUT_* DataMap keys. Whether each slot is drawn is decided
     * separately by the PREF_SHOW_*_INDICATOR booleans.
     */
    private static final String PREF_INDICATOR_LEFT = "PREF_INDICATOR_LEFT";
    private static final String PREF_INDICATOR_RIGHT = "PREF_INDICATOR_RIGHT";
    private static final String PREF_INDICATOR_MID = "PREF_INDICATOR_MID";

    /**
     * Written from the KEY_CONFIG_LAUNCH_BAR_SHORTCUT_* DataMap keys. Each getter supplies its own
     * action string as the default.
     */
    private static final String PREF_LB_TOP_LEFT = "PREF_LB_TOP_LEFT";
    private static final String PREF_LB_TOP_RIGHT = "PREF_LB_TOP_RIGHT";
    private static final String PREF_LB_TOP_MIDDLE = "PREF_LB_TOP_MIDDLE";
    private static final String PREF_LB_BOTTOM_LEFT = "PREF_LB_BOTTOM_LEFT";
    private static final String PREF_LB_BOTTOM_RIGHT = "PREF_LB_BOTTOM_RIGHT";

    /**
     * The unsided set of four QA slots. The RIGHT and LEFT sets below each have four slots of
     * their own and an on/off flag that defaults to false.
     */
    private static final String PREF_QA_SHORTCUT1 = "PREF_QA_SHORTCUT1";
    private static final String PREF_QA_SHORTCUT2 = "PREF_QA_SHORTCUT2";
    private static final String PREF_QA_SHORTCUT3 = "PREF_QA_SHORTCUT3";
    private static final String PREF_QA_SHORTCUT4 = "PREF_QA_SHORTCUT4";

    private static final String PREF_QA_RIGHT_SHORTCUT1 = "PREF_QA_RIGHT_SHORTCUT1";
    private static final String PREF_QA_RIGHT_SHORTCUT2 = "PREF_QA_RIGHT_SHORTCUT2";
    private static final String PREF_QA_RIGHT_SHORTCUT3 = "PREF_QA_RIGHT_SHORTCUT3";
    private static final String PREF_QA_RIGHT_SHORTCUT4 = "PREF_QA_RIGHT_SHORTCUT4";

    private static final String PREF_QA_LEFT_SHORTCUT1 = "PREF_QA_LEFT_SHORTCUT1";
    private static final String PREF_QA_LEFT_SHORTCUT2 = "PREF_QA_LEFT_SHORTCUT2";
    private static final String PREF_QA_LEFT_SHORTCUT3 = "PREF_QA_LEFT_SHORTCUT3";
    private static final String PREF_QA_LEFT_SHORTCUT4 = "PREF_QA_LEFT_SHORTCUT4";

    /**
     * The side flags are stored independently of the sided slot values, so turning a side off
     * keeps its four configured actions.
     */
    private static final String PREF_QA_LEFT_ENABLED = "PREF_QA_LEFT_ENABLED";
    private static final String PREF_QA_RIGHT_ENABLED = "PREF_QA_RIGHT_ENABLED";

    /**
     * The color and style keys hold small int codes, not ARGB colors. For example, isLightTheme
     * and isLightIcon treat code 1 as light.
     */
    private static final String PREF_NUMBERS_COLOR = "PREF_NUMBERS_COLOR";
    private static final String PREF_MARKERS_COLOR = "PREF_MARKERS_COLOR";
    private static final String PREF_SECONDS_COLOR = "PREF_SECONDS_COLOR";
    private static final String PREF_HANDS_OUTER_COLOR = "PREF_HANDS_OUTER_COLOR";
    private static final String PREF_ICON_COLOR = "PREF_ICON_COLOR";
    private static final String PREF_INDICATOR_BG_TYPE = "PREF_INDICATOR_BG_TYPE";
    private static final String PREF_HAND_STYLE = "PREF_HAND_STYLE";
    private static final String PREF_HAND_TYPE2 = "PREF_HAND_TYPE2";
    private static final String PREF_TIME_TEXT_SIZE = "PREF_TIME_TEXT_SIZE";
    private static final String PREF_TIME_POSITION = "PREF_TIME_POSITION";

    /**
     * The ambient counterparts are stored separately, so ambient text size and position can differ
     * from the interactive ones.
     */
    private static final String PREF_TIME_TEXT_SIZE_AMBIENT = "PREF_TIME_TEXT_SIZE_AMBIENT";
    private static final String PREF_TIME_POSITION_AMBIENT = "PREF_TIME_POSITION_AMBIENT";

    private static final String PREF_SHOW_HANDS = "PREF_SHOW_HANDS";
    private static final String PREF_SECOND_HAND_SHOW = "PREF_SECOND_HAND_SHOW";
    private static final String PREF_SHOW_DATE = "PREF_SHOW_DATE";
    private static final String PREF_SHOW_DIGITAL_CLOCK = "PREF_SHOW_DIGITAL_CLOCK";
    private static final String PREF_HANDS_SHADOW = "PREF_HANDS_SHADOW";

    private static final String PREF_TIMEZONE_SHOW_LABEL = "PREF_TIMEZONE_SHOW_LABEL";
    private static final String PREF_TIMEZONE_USE_FOR_DIGI = "PREF_TIMEZONE_USE_FOR_DIGI";
    private static final String PREF_TIMEZONE_IGNORE_DST = "PREF_TIMEZONE_IGNORE_DST";
    private static final String PREF_TIMEZONE_USE_CUSTOM_LABEL = "PREF_TIMEZONE_USE_CUSTOM_LABEL";
    private static final String PREF_TIMEZONE_CUSTOM_LABEL = "PREF_TIMEZONE_CUSTOM_LABEL";
    private static final String PREF_TIMEZONE_LABEL = "PREF_TIMEZONE_LABEL";
    private static final String PREF_TIMEZONE_ID = "PREF_TIMEZONE_ID";
    private static final String PREF_DATE_FORMAT = "PREF_DATE_FORMAT";

    private static final String PREF_TRANSLATION_ENABLED = "PREF_TRANSLATION_ENABLED";
    private static final String PREF_TRANSLATION_SELECTED = "PREF_TRANSLATION_SELECTED";

    private static final String PREF_MARKER_STYLE = "PREF_MARKER_STYLE";

    private static final String PREF_INDICATOR_SIZE = "PREF_INDICATOR_SIZE";
    private static final String PREF_FIT_ROUNDING_ENABLED = "PREF_FIT_ROUNDING_ENABLED";
    private static final String PREF_SHORTCUT_SIZE = "PREF_SHORTCUT_SIZE";

    private static final String PREF_SHOW_DATE_AMBIENT = "PREF_SHOW_DATE_AMBIENT";
    private static final String PREF_SHOW_HANDS_AMBIENT = "PREF_SHOW_HANDS_AMBIENT";
    private static final String PREF_SHOW_DIGITAL_CLOCK_AMBIENT = "PREF_SHOW_DIGITAL_CLOCK_AMBIENT";

    /**
     * This flag only takes effect while PREF_AMBIENT_SHOW_DARK_BG is true;
     * isDarkBgInAmbientForIndicators enforces that dependency.
     */
    private static final String PREF_AMBIENT_SHOW_DARK_BG_FOR_INDICATORS = "PREF_AMBIENT_SHOW_DARK_BG_FOR_INDICATORS";
    private static final String PREF_AMBIENT_SHOW_NUMBERS = "PREF_AMBIENT_SHOW_NUMBERS";
    private static final String PREF_AMBIENT_SHOW_MARKERS = "PREF_AMBIENT_SHOW_MARKERS";
    private static final String PREF_AMBIENT_SHOW_DARK_BG = "PREF_AMBIENT_SHOW_DARK_BG";

    /**
     * These three keys, together with the forced night-mode key, are read only in
     * initInternalStates and through their setters. The other keys are re-read on every get.
     */
    private static final String PREF_FLASH_LIGHT_STATE = "PREF_FLASH_LIGHT_STATE";
    private static final String PREF_FLASH_LIGHT_COLOR = "PREF_FLASH_LIGHT_COLOR";
    private static final String PREF_FLASH_LIGHT_BLINK_RATE = "PREF_FLASH_LIGHT_BLINK_RATE";
    /**
     * The stored string differs from the constant name. The constant is what code refers to, while
     * the string is what already sits on the device.
     */
    private static final String PREF_NIGHT_MODE_FORCED = "PREF_NIGHT_MODE_FORCED_NEW";

    /**
     * The automatic night-mode keys use a shorter stored prefix. The from and to values are stored
     * as longs, written from the _FROM and _TO DataMap keys.
     */
    private static final String PREF_NIGHT_MODE_AUTOMATIC = "PREF_NM_AUTOMATIC";
    private static final String PREF_NIGHT_MODE_DECREASE_BRIGHTNESS = "PREF_NM_DECREASE_BRIGHTNESS";
    private static final String PREF_NIGHT_MODE_FROM = "PREF_NM_FROM";
    private static final String PREF_NIGHT_MODE_TO = "PREF_NM_TO";

    private static final String PREF_OLED_GRAYSCALE_BG_ENABLED = "PREF_OLED_GRAYSCALE_BG_ENABLED";

    private static final String PREF_IS_PREMIUM = "PREF_IS_PREMIUM";
    private static final String PREF_PEEK_CARD_TRANSLUCENT = "PREF_PEEK_CARD_TRANSLUCENT";
    private static final String PREF_PEEK_CARD_SHORT = "PREF_PEEK_CARD_SHORT";

    private static final String PREF_BOLDER_DATE_FONT = "PREF_BOLDER_DATE_FONT";

    /**
     * Used only by getAccentColor, to supply the default accent through getColor("COLOR_1").
     */
    private NormalSpec mNormalSpec = new NormalSpec();
    /**
     * Most fields from here on act as the last value read: each getter overwrites its field from
     * Prefs before returning it. Reading one of these fields directly, rather than through its
     * getter, can give a stale or never-loaded value.
     */
    private boolean enableTouchFeedback;
    private int numbersColor;
    private boolean isOLEDGraysScaleBgEnabled;
    private boolean isPremium;
    private int accentColor;
    private long weatherUpdateIntervalInMillis;
    private long screenTimeIntervalInMillis;
    private boolean tempUnitInCelsius;
    private boolean speedUnitInMetric;
    private boolean isAnimationEnabled;
    /**
     * These three are the in-memory copies that their getters return. They are loaded in the
     * constructor and updated by the setters, so a Prefs write made elsewhere is not seen through
     * them until a new instance is built.
     */
    private int flashLightState;
    private int flashLightColor;
    private int nightModeForced;
    private int iconColor;
    private int dialType;
    private String shortcut1;
    private String shortcut2;
    private String qaShortcut1;
    private String qaShortcut2;
    private String qaShortcut3;
    private String qaShortcut4;

    private String qaShortcutR1;
    private String qaShortcutR2;
    private String qaShortcutR3;
    private String qaShortcutR4;

    private String qaShortcutL1;
    private String qaShortcutL2;
    private String qaShortcutL3;
    private String qaShortcutL4;

    private boolean qaLeftEnabled;
    private boolean qaRightEnabled;
    private boolean smoothSeconds;
    private String indicatorLeft;
    private String indicatorRight;
    private String indicatorMid;
    private String lbTopLeft;
    private String lbTopRight;
    private String lbTopMid;
    private String lbBottomLeft;
    private String lbBottomRight;

    private boolean showLeftIndicator;
    private boolean showMidIndicator;
    private boolean showRightIndicator;
    private int launcherMode;
    private int batteryType;
    private int fitType;
    private int markersColor;
    private int secondsColor;
    private boolean peekCardTranslucent;
    private boolean peekCardShort;
    private int handsOuterColor;
    private int handStyle;
    private int handType2;
    private int indicatorBgType;
    private int shortcutSize;
    private int timeTextSize;
    private boolean showPeekCardInAmbient;
    private int timePosition;
    private boolean showHands;
    private boolean showSecondHand;

    private int timeTextSizeAmbient;
    private int timePositionAmbient;
    private boolean showHandsAmbient;
    private boolean showDateAmbient;
    private boolean showDigitalClockAmbient;
    private boolean showMidIndicatorAmbient;
    private boolean showIndicatorRightAmbient;
    private boolean showIndicatorLeftAmbient;
    private boolean showTopShortcutsAmbient;
    private boolean showDate;
    private boolean enableHandsShadow;
    private boolean showDigitalClock;
    private int indicatorSize;
    private boolean isFitRoundingEnabled;
    private int flashLightBlinkRate;
    private boolean nightModeAutomatic;
    private boolean nightModeDecreaseBrightness;
    private long nightModeFrom;
    private long nightModeTo;
    private int markerStyle;
    private boolean bolderDateFont;
    private boolean ambientShowNumbers;
    private boolean ambientShowMarkers;
    private boolean ambientShowDarkBg;

    private boolean ambientShowDarkBgForIndicators;
    /**
     * The cached result of the date format lookup. While it is non-null, getDateFormat skips the
     * search. setConfigUpdate resets it to null when a new date format id arrives.
     */
    private DateFormatItem dateFormatItem;
    private int dateFormatId;
    /**
     * selectedTranslation caches the LocaleItem matched from selectedTranslationId, and
     * selectedLocale caches the Locale built from it. Both are reset by the localization keys in
     * setConfigUpdate.
     */
    private String selectedTranslationId;
    private boolean isTranslationEnabled;
    private LocaleItem selectedTranslation;

    private boolean useTimezoneForDigi;
    private boolean showTimezoneLabel;
    private int timezoneId;
    private boolean ignoreTimezoneDst;
    /**
     * Assigned only by refreshTimezone. It stays null until an id in the list matches the stored
     * timezone id.
     */
    private CustomTimeZone customTimeZone;

    private boolean useCustomTimezoneLabel;
    private Locale selectedLocale;

    /**
     * Light only when the numbers color code is exactly 1. The default code 0 gives false, and so
     * does any other code, for example 2.
     */
    public boolean isLightTheme() {
        return getNumbersColor() == 1;
    }

    /**
     * Follows the same rule as isLightTheme, but uses the icon color code: only 1 counts as light,
     * and the default 0 does not.
     */
    public boolean isLightIcon() {
        return getIconColor() == 1;
    }

    /**
     * Re-reads Prefs on every call. When the key was never written, Const.IS_ANIMATION_ENABLED
     * decides.
     */
    public boolean isAnimationEnabled() {
        isAnimationEnabled = Prefs.getBoolean(PREF_ENABLE_ANIMATIONS, Const.IS_ANIMATION_ENABLED);
        return isAnimationEnabled;
    }

    /**
     * Unit preferences have no isLocalTest guard, so they always reflect Prefs. An absent key
     * falls back to Const.DEFAULT_UNIT_IN_CELSIUS.
     */
    public boolean isTempUnitInCelsius() {
        tempUnitInCelsius = Prefs.getBoolean(PREF_TEMPERATURE_UNIT_IN_CELSIUS, Const.DEFAULT_UNIT_IN_CELSIUS);
        return tempUnitInCelsius;
    }

    public boolean isSpeedUnitInMetric() {
        speedUnitInMetric = Prefs.getBoolean(PREF_SPEED_UNIT_IN_METRIC, Const.DEFAULT_SPEED_UNIT_IN_METRIC);
        return speedUnitInMetric;
    }

    /**
     * All three indicator visibility flags default to true, so every slot is drawn until a DataMap
     * turns one off.
     */
    public boolean showMidIndicator() {
        showMidIndicator = Prefs.getBoolean(PREF_SHOW_MID_INDICATOR, true);
        return showMidIndicator;
    }

    public boolean showRightIndicator() {
        showRightIndicator = Prefs.getBoolean(PREF_SHOW_RIGHT_INDICATOR, true);
        return showRightIndicator;
    }

    public boolean showLeftIndicator() {
        showLeftIndicator = Prefs.getBoolean(PREF_SHOW_LEFT_INDICATOR, true);
        return showLeftIndicator;
    }

    /**
     * With isLocalTest false, Prefs is read on each call. On a fresh install the key is absent and
     * "MY_BATTERY_1" is returned. The right and mid slots below follow the same pattern with their
     * own defaults.
     */
    public String getIndicatorLeft() {
        if (!isLocalTest) {
            indicatorLeft = Prefs.getString(PREF_INDICATOR_LEFT, "MY_BATTERY_1");
        }
        return indicatorLeft;
    }

    public String getIndicatorRight() {
        if (!isLocalTest) {
            indicatorRight = Prefs.getString(PREF_INDICATOR_RIGHT, "VIEW_MY_WEATHER");
        }
        return indicatorRight;
    }

    public String getIndicatorMid() {
        if (!isLocalTest) {
            indicatorMid = Prefs.getString(PREF_INDICATOR_MID, "MY_FIT_STEPS");
        }
        return indicatorMid;
    }

    /**
     * Launch bar getters share the same guard-and-default shape. Their defaults make the bar
     * usable before any configuration has ever been synced.
     */
    public String getLbTopLeft() {
        if (!isLocalTest) {
            lbTopLeft = Prefs.getString(PREF_LB_TOP_LEFT, "WATCH_ACTION_SETTINGS");
        }
        return lbTopLeft;
    }

    public String getLbTopRight() {
        if (!isLocalTest) {
            lbTopRight = Prefs.getString(PREF_LB_TOP_RIGHT, "VIEW_MY_TOGGLES");
        }
        return lbTopRight;
    }

    public String getLbTopMiddle() {
        if (!isLocalTest) {
            lbTopMid = Prefs.getString(PREF_LB_TOP_MIDDLE, "WATCH_APP_MY_PHONE_DIALER");
        }
        return lbTopMid;
    }

    public String getLbBottomLeft() {
        if (!isLocalTest) {
            lbBottomLeft = Prefs.getString(PREF_LB_BOTTOM_LEFT, "PHONE_ACTION_DECREASE_VOLUME");
        }
        return lbBottomLeft;
    }

    public String getLbBottomRight() {
        if (!isLocalTest) {
            lbBottomRight = Prefs.getString(PREF_LB_BOTTOM_RIGHT, "PHONE_ACTION_INCREASE_VOLUME");
        }
        return lbBottomRight;
    }

    /**
     * No isLocalTest guard. The default comes from Const.DEFAULT_ENABLE_TOUCH_FEEDBACK.
     */
    public boolean isEnabledTouchFeedback() {
        enableTouchFeedback = Prefs.getBoolean(PREF_ENABLE_TOUCH_FEEDBACK, Const.DEFAULT_ENABLE_TOUCH_FEEDBACK);
        return enableTouchFeedback;
    }

    /**
     * Defaults to true, so the grayscale background is on until
     * KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED delivers false.
     */
    public boolean isOLEDGraysScaleBgEnabled() {
        if (!isLocalTest) {
            isOLEDGraysScaleBgEnabled = Prefs.getBoolean(PREF_OLED_GRAYSCALE_BG_ENABLED, true);
        }
        return isOLEDGraysScaleBgEnabled;
    }

    /**
     * Returns false until a DataMap carrying KEY_CONFIG_PREMIUM_UNLOCKED has stored true. The
     * value is exactly what that DataMap held.
     */
    public boolean isPremiumUnlocked() {
        if (!isLocalTest) {
            isPremium = Prefs.getBoolean(PREF_IS_PREMIUM, false);
        }
        return isPremium;
    }

    /**
     * Always reads Prefs, with default 0. It is written from KEY_CONFIG_DIAL_TYPE.
     */
    public int getDialType() {
        dialType = Prefs.getInt(PREF_DIAL_TYPE, 0);
        return dialType;
    }

    public String getShortcut1() {
        if (!isLocalTest) {
            shortcut1 = Prefs.getString(PREF_SHORCUT1, "VIEW_MY_MUSIC_CONTROL");
        }
        return shortcut1;
    }

    public String getShortcut2() {
        if (!isLocalTest) {
            shortcut2 = Prefs.getString(PREF_SHORCUT2, "VIEW_MY_TOGGLES");
        }
        return shortcut2;
    }

    /**
     * Same read pattern as the other guarded getters, but each read is also logged at debug level.
     * The same logging applies to the second slot.
     */
    public String getQAShortcut1() {
        if (!isLocalTest) {
            qaShortcut1 = Prefs.getString(PREF_QA_SHORTCUT1, "PHONE_ACTION_DECREASE_VOLUME");
            Log.d(TAG, "ConfigManager getQAShortcut1:" + qaShortcut1);
        }
        return qaShortcut1;
    }

    public String getQAShortcut2() {
        if (!isLocalTest) {
            qaShortcut2 = Prefs.getString(PREF_QA_SHORTCUT2, "PHONE_ACTION_INCREASE_VOLUME");
            Log.d(TAG, "ConfigManager getQAShortcut2:" + qaShortcut2);
        }
        return qaShortcut2;
    }

    public String getQAShortcut3() {
        if (!isLocalTest) {
            qaShortcut3 = Prefs.getString(PREF_QA_SHORTCUT3, "VIEW_MY_DEVICE_USAGE");
        }
        return qaShortcut3;
    }

    public String getQAShortcut4() {
        if (!isLocalTest) {
            qaShortcut4 = Prefs.getString(PREF_QA_SHORTCUT4, "WATCH_APP_FLASHLIGHT");
        }
        return qaShortcut4;
    }

    /**
     * The left and right sets read Prefs with no isLocalTest guard. Their defaults mirror the
     * unsided set, so on a fresh install all three sets list the same four actions.
     */
    public String getQAShortcutL1() {
        qaShortcutL1 = Prefs.getString(PREF_QA_LEFT_SHORTCUT1, "PHONE_ACTION_DECREASE_VOLUME");
        return qaShortcutL1;
    }

    public String getQAShortcutL2() {
        qaShortcutL2 = Prefs.getString(PREF_QA_LEFT_SHORTCUT2, "PHONE_ACTION_INCREASE_VOLUME");
        return qaShortcutL2;
    }

    public String getQAShortcutL3() {
        qaShortcutL3 = Prefs.getString(PREF_QA_LEFT_SHORTCUT3, "VIEW_MY_DEVICE_USAGE");
        return qaShortcutL3;
    }

    public String getQAShortcutL4() {
        qaShortcutL4 = Prefs.getString(PREF_QA_LEFT_SHORTCUT4, "WATCH_APP_FLASHLIGHT");
        return qaShortcutL4;
    }

    public String getQAShortcutR1() {
        qaShortcutR1 = Prefs.getString(PREF_QA_RIGHT_SHORTCUT1, "PHONE_ACTION_DECREASE_VOLUME");
        return qaShortcutR1;
    }

    public String getQAShortcutR2() {
        qaShortcutR2 = Prefs.getString(PREF_QA_RIGHT_SHORTCUT2, "PHONE_ACTION_INCREASE_VOLUME");
        return qaShortcutR2;
    }

    public String getQAShortcutR3() {
        qaShortcutR3 = Prefs.getString(PREF_QA_RIGHT_SHORTCUT3, "VIEW_MY_DEVICE_USAGE");
        return qaShortcutR3;
    }

    public String getQAShortcutR4() {
        qaShortcutR4 = Prefs.getString(PREF_QA_RIGHT_SHORTCUT4, "WATCH_APP_FLASHLIGHT");
        return qaShortcutR4;
    }

    /**
     * Both side flags default to false, so the sided QA sets stay off until
     * KEY_CONFIG_QA_RIGHT_ENABLED or KEY_CONFIG_QA_LEFT_ENABLED stores true.
     */
    public boolean isQaRightEnabled() {
        qaRightEnabled = Prefs.getBoolean(PREF_QA_RIGHT_ENABLED, false);
        return qaRightEnabled;
    }

    public boolean isQaLeftEnabled() {
        qaLeftEnabled = Prefs.getBoolean(PREF_QA_LEFT_ENABLED, false);
        return qaLeftEnabled;
    }

    /**
     * The default comes from Const.DEFAULT_CLASSIC_SMOOTH_SECOND rather than a literal.
     */
    public boolean isSmoothSeconds() {
        if (!isLocalTest) {
            smoothSeconds = Prefs.getBoolean(PREF_SMOOTH_SECOND, Const.DEFAULT_CLASSIC_SMOOTH_SECOND);
        }
        return smoothSeconds;
    }

    /**
     * The launcher mode, battery and fit type codes all default to 1 when their keys are absent.
     */
    public int getLauncherMode() {
        if (!isLocalTest) {
            launcherMode = Prefs.getInt(PREF_LAUNCHER_MODE, 1);
        }
        return launcherMode;
    }

    public int getBatteryIndicatorType() {
        if (!isLocalTest) {
            batteryType = Prefs.getInt(PREF_BATTERY_INDICATOR_TYPE, 1);
        }
        return batteryType;
    }

    /**
     * Stored under PREF_GOOGLE_FIT_INDICATOR_TYPE and written from KEY_CONFIG_FIT_TYPE.
     */
    public int geFitIndicatorType() {
        if (!isLocalTest) {
            fitType = Prefs.getInt(PREF_GOOGLE_FIT_INDICATOR_TYPE, 1);
        }
        return fitType;
    }

    /**
     * No isLocalTest guard. The result feeds isLightTheme, so a stored 1 switches that check to
     * true.
     */
    public int getNumbersColor() {
        numbersColor = Prefs.getInt(PREF_NUMBERS_COLOR, 0);
        return numbersColor;
    }

    /**
     * Written from KEY_CONFIG_MARKER_COLOR, with default code 0.
     */
    public int getMarkersColor() {
        if (!isLocalTest) {
            markersColor = Prefs.getInt(PREF_MARKERS_COLOR, 0);
        }
        return markersColor;
    }

    /**
     * Defaults to false, unlike most visibility flags here, so the peek card is hidden in ambient
     * until enabled.
     */
    public boolean isShowPeekCardInAmbient() {
        if (!isLocalTest) {
            showPeekCardInAmbient = Prefs.getBoolean(PREF_SHOW_PEEK_CARD_IN_AMBIENT, false);
        }
        return showPeekCardInAmbient;
    }

    public boolean isHandsShadowEnabled() {
        if (!isLocalTest) {
            enableHandsShadow = Prefs.getBoolean(PREF_HANDS_SHADOW, true);
        }
        return enableHandsShadow;
    }

    public boolean showDigitalClock() {
        if (!isLocalTest) {
            showDigitalClock = Prefs.getBoolean(PREF_SHOW_DIGITAL_CLOCK, true);
        }
        return showDigitalClock;
    }

    public boolean showDate() {
        if (!isLocalTest) {
            showDate = Prefs.getBoolean(PREF_SHOW_DATE, true);
        }
        return showDate;
    }

    /**
     * Stored as an int code. It is written from the DataMap key KEY_CONFIG_INDICATOR_BG_COLOR.
     */
    public int getIndicatorBgType() {
        if (!isLocalTest) {
            indicatorBgType = Prefs.getInt(PREF_INDICATOR_BG_TYPE, 1);
        }
        return indicatorBgType;
    }

    public int getHandStyle() {
        if (!isLocalTest) {
            handStyle = Prefs.getInt(PREF_HAND_STYLE, 1);
        }
        return handStyle;
    }

    /**
     * Written from KEY_CONFIG_HAND_TYPE, while getHandStyle reads the separate
     * KEY_CONFIG_CLOCK_HAND_STYLE value. The two codes are independent.
     */
    public int getHandType2() {
        if (!isLocalTest) {
            handType2 = Prefs.getInt(PREF_HAND_TYPE2, 1);
        }
        return handType2;
    }

    public int getTimeTextSize() {
        if (!isLocalTest) {
            timeTextSize = Prefs.getInt(PREF_TIME_TEXT_SIZE, 1);
        }
        return timeTextSize;
    }

    public int getSecondsColor() {
        if (!isLocalTest) {
            secondsColor = Prefs.getInt(PREF_SECONDS_COLOR, 0);
        }
        return secondsColor;
    }

    /**
     * Both peek card flags default to true.
     */
    public boolean isPeekCardShort() {
        if (!isLocalTest) {
            peekCardShort = Prefs.getBoolean(PREF_PEEK_CARD_SHORT, true);
        }
        return peekCardShort;
    }

    public boolean isPeekCardTranslucent() {
        if (!isLocalTest) {
            peekCardTranslucent = Prefs.getBoolean(PREF_PEEK_CARD_TRANSLUCENT, true);
        }
        return peekCardTranslucent;
    }

    /**
     * The indicator and shortcut size codes default to 1. Fit rounding defaults to on.
     */
    public int getIndicatorSize() {
        if (!isLocalTest) {
            indicatorSize = Prefs.getInt(PREF_INDICATOR_SIZE, 1);
        }
        return indicatorSize;
    }

    public boolean isFitRoundingEnabled() {
        if (!isLocalTest) {
            isFitRoundingEnabled = Prefs.getBoolean(PREF_FIT_ROUNDING_ENABLED, true);
        }
        return isFitRoundingEnabled;
    }

    public int getShortcutSize() {
        if (!isLocalTest) {
            shortcutSize = Prefs.getInt(PREF_SHORTCUT_SIZE, 1);
        }
        return shortcutSize;
    }

    /**
     * The interactive time position, hands outer color and hand visibility getters read Prefs
     * without the isLocalTest guard.
     */
    public int getTimePosition() {
        timePosition = Prefs.getInt(PREF_TIME_POSITION, 1);
        return timePosition;
    }

    public int getHandsOuterColor() {
        handsOuterColor = Prefs.getInt(PREF_HANDS_OUTER_COLOR, 1);
        return handsOuterColor;
    }

    public boolean showHands() {
        showHands = Prefs.getBoolean(PREF_SHOW_HANDS, true);
        return showHands;
    }

    /**
     * Written from KEY_CONFIG_SHOW_SECONDS_HANDS, with default true. This flag is independent of
     * showHands, so its value alone does not tell whether any hands are drawn.
     */
    public boolean showSecondHand() {
        showSecondHand = Prefs.getBoolean(PREF_SECOND_HAND_SHOW, true);
        return showSecondHand;
    }

    /**
     * The ambient position and text size are separate keys with default 1, so changing the
     * interactive layout leaves ambient untouched.
     */
    public int getTimePositionAmbient() {
        timePositionAmbient = Prefs.getInt(PREF_TIME_POSITION_AMBIENT, 1);
        return timePositionAmbient;
    }

    public int getTimeTextSizeAmbient() {
        timeTextSizeAmbient = Prefs.getInt(PREF_TIME_TEXT_SIZE_AMBIENT, 1);
        return timeTextSizeAmbient;
    }

    /**
     * The ambient visibility flags all default to true, each fed by its own KEY_CONFIG_AMBIENT_*
     * DataMap key.
     */
    public boolean showHandsAmbient() {
        showHandsAmbient = Prefs.getBoolean(PREF_SHOW_HANDS_AMBIENT, true);
        return showHandsAmbient;
    }

    public boolean showDateAmbient() {
        showDateAmbient = Prefs.getBoolean(PREF_SHOW_DATE_AMBIENT, true);
        return showDateAmbient;
    }

    public boolean showDigitalClockAmbient() {
        showDigitalClockAmbient = Prefs.getBoolean(PREF_SHOW_DIGITAL_CLOCK_AMBIENT, true);
        return showDigitalClockAmbient;
    }

    public boolean showMidIndicatorAmbient() {
        showMidIndicatorAmbient = Prefs.getBoolean(PREF_SHOW_INDICATOR_MID_AMBIENT, true);
        return showMidIndicatorAmbient;
    }

    public boolean showIndicatorRightAmbient() {
        showIndicatorRightAmbient = Prefs.getBoolean(PREF_SHOW_INDICATOR_RIGHT_AMBIENT, true);
        return showIndicatorRightAmbient;
    }

    public boolean showIndicatorLeftAmbient() {
        showIndicatorLeftAmbient = Prefs.getBoolean(PREF_SHOW_INDICATOR_LEFT_AMBIENT, true);
        return showIndicatorLeftAmbient;
    }

    public boolean showTopShortcutsAmbient() {
        showTopShortcutsAmbient = Prefs.getBoolean(PREF_SHOW_TOP_SHORTCUTS_AMBIENT, true);
        return showTopShortcutsAmbient;
    }

    /**
     * Icon color code, with default 0. isLightIcon compares it with 1.
     */
    public int getIconColor() {
        iconColor = Prefs.getInt(PREF_ICON_COLOR, 0);
        return iconColor;
    }

    /**
     * Unlike flashlight state and color, the blink rate is re-read from Prefs on every call. Its
     * default is 500.
     */
    public int getFlashLightBlinkRate() {
        flashLightBlinkRate = Prefs.getInt(PREF_FLASH_LIGHT_BLINK_RATE, 500);
        return flashLightBlinkRate;
    }

    /**
     * Automatic night mode is off by default. When it is enabled, brightness reduction defaults to
     * on.
     */
    public boolean getNightModeAutomatic() {
        nightModeAutomatic = Prefs.getBoolean(PREF_NIGHT_MODE_AUTOMATIC, false);
        return nightModeAutomatic;
    }

    public boolean getNightModeDecreaseBrightness() {
        nightModeDecreaseBrightness = Prefs.getBoolean(PREF_NIGHT_MODE_DECREASE_BRIGHTNESS, true);
        return nightModeDecreaseBrightness;
    }

    /**
     * The from and to values default to 21600000 and 72000000. Nothing here checks that from is
     * below to; whatever the DataMap delivered is returned as is.
     */
    public long getNightModeFrom() {
        nightModeFrom = Prefs.getLong(PREF_NIGHT_MODE_FROM, 21600000L);
        return nightModeFrom;
    }

    public long getNightModeTo() {
        nightModeTo = Prefs.getLong(PREF_NIGHT_MODE_TO, 72000000L);
        return nightModeTo;
    }

    /**
     * Written from KEY_CONFIG_MARKER_STYLE, with default 1.
     */
    public int getMarkerStyle() {
        markerStyle = Prefs.getInt(PREF_MARKER_STYLE, 1);
        return markerStyle;
    }

    public boolean isBolderFontForDate() {
        bolderDateFont = Prefs.getBoolean(PREF_BOLDER_DATE_FONT, false);
        return bolderDateFont;
    }

    /**
     * Defaults to true. isDarkBgInAmbientForIndicators calls it as a gate, so its value also
     * decides the indicator background.
     */
    public boolean isDarkBgInAmbient() {
        ambientShowDarkBg = Prefs.getBoolean(PREF_AMBIENT_SHOW_DARK_BG, true);
        return ambientShowDarkBg;
    }

    /**
     * Two Prefs reads per call. If the dark ambient background is false, the result is false
     * whatever the indicator key holds. If it is true and the indicator key was never written, the
     * result is still false; it becomes true only when both are stored true.
     */
    public boolean isDarkBgInAmbientForIndicators() {
        if (isDarkBgInAmbient()) {
            ambientShowDarkBgForIndicators = Prefs.getBoolean(PREF_AMBIENT_SHOW_DARK_BG_FOR_INDICATORS, false);
        } else {
            ambientShowDarkBgForIndicators = false;
        }
        return ambientShowDarkBgForIndicators;
    }

    /**
     * Both ambient number and marker visibility default to true.
     */
    public boolean showNumbersInAmbient() {
        ambientShowNumbers = Prefs.getBoolean(PREF_AMBIENT_SHOW_NUMBERS, true);
        return ambientShowNumbers;
    }

    public boolean showMarkersInAmbient() {
        ambientShowMarkers = Prefs.getBoolean(PREF_AMBIENT_SHOW_MARKERS, true);
        return ambientShowMarkers;
    }

    /**
     * Defaults to false. It is one of the two gates in getTimezoneLabel.
     */
    public boolean isUseTimezoneForDigitalTime() {
        useTimezoneForDigi = Prefs.getBoolean(PREF_TIMEZONE_USE_FOR_DIGI, false);
        return useTimezoneForDigi;
    }

    /**
     * Defaults to true. It is the second gate in getTimezoneLabel.
     */
    public boolean isShowTimezoneLabel() {
        showTimezoneLabel = Prefs.getBoolean(PREF_TIMEZONE_SHOW_LABEL, true);
        return showTimezoneLabel;
    }

    /**
     * Selects which stored string getTimezoneLabel returns: the custom label when true, the
     * regular label when false.
     */
    public boolean useCustomTimezoneLabel() {
        useCustomTimezoneLabel = Prefs.getBoolean(PREF_TIMEZONE_USE_CUSTOM_LABEL, false);
        return useCustomTimezoneLabel;
    }

    /**
     * Only stores and returns the flag, with default false; nothing in this class applies it.
     */
    public boolean ignoreTimezoneDst() {
        ignoreTimezoneDst = Prefs.getBoolean(PREF_TIMEZONE_IGNORE_DST, false);
        return ignoreTimezoneDst;
    }

    /**
     * Returns null unless both the digital-time and show-label flags are true. With both true and
     * the custom flag false, it returns the PREF_TIMEZONE_LABEL string, or "GMT" if that key was
     * never written. With the custom flag true, it reads PREF_TIMEZONE_CUSTOM_LABEL instead, again
     * falling back to "GMT".
     */
    public String getTimezoneLabel() {
        if (isUseTimezoneForDigitalTime() && isShowTimezoneLabel()) {
            return Prefs.getString(useCustomTimezoneLabel() ? PREF_TIMEZONE_CUSTOM_LABEL : PREF_TIMEZONE_LABEL, "GMT");
        } else {
            return null;
        }
    }

    /**
     * The id is read from Prefs on every call, but a lookup only happens while dateFormatItem is
     * null. Once an item is cached, a later Prefs change that bypasses setConfigUpdate keeps
     * returning the cached format.
     */
    public String getDateFormat() {
        dateFormatId = Prefs.getInt(PREF_DATE_FORMAT, Const.DEFAULT_DATE_FORMAT_ID);
        List<DateFormatItem> data = Const.getDateFormatList();
        // The list search is skipped when the list is null or the cache is already filled. For
        // example, with a stored id of 3 and a list entry whose id is 3, that entry is cached and
        // returned on later calls.
        if (data != null && dateFormatItem == null) {
            for (int i = 0; i < data.size(); i++) {
                DateFormatItem item = data.get(i);
                if (item != null && item.getId() == dateFormatId) {
                    dateFormatItem = item;
                    break;
                }
            }
        }
        // If the list is null or has no matching id, the result is the empty string, and the
        // search is repeated on the next call.
        return (dateFormatItem == null ? "" : dateFormatItem.getDateFormat());
    }

    /**
     * Returns the zone last resolved by refreshTimezone, or null before any match. It does not
     * read Prefs itself.
     */
    public CustomTimeZone getTimezone() {
        return customTimeZone;
    }

    /**
     * The stored id defaults to "en". Like getDateFormat, the list search runs only while
     * selectedTranslation is null, so the id read on later calls does not change the result until
     * the cache is cleared.
     */
    public String getSelectedLocaleCode() {
        selectedTranslationId = Prefs.getString(PREF_TRANSLATION_SELECTED, "en");
        Log.d(TAG, "ConfigManager>getSelectedLocaleCode() selectedTranslationId:" + selectedTranslationId);
        // The language list depends on getApplicationId, which returns Const.APP_ID_CLASSIC in
        // this class.
        List<LocaleItem> data = Const.getAvailableLanguagesForApp(getApplicationId());
        if ((data != null) && (selectedTranslation == null)) {
            Log.d(TAG, "ConfigManager>getSelectedLocaleCode() selectedTranslation: is null assign ne value");
            for (int i = 0; i < data.size(); i++) {
                LocaleItem item = data.get(i);
                // The comparison ignores case, so a stored "EN" matches an item whose id is "en".
                if ((item != null) && (item.getId().equalsIgnoreCase(selectedTranslationId))) {
                    selectedTranslation = item;
                    Log.d(TAG, "ConfigManager>getSelectedLocaleCode() selectedTranslation:" + selectedTranslation.getLabel());
                    break;
                }
            }
        }
        // Without a cached match, the locale code falls back to "en".
        return (selectedTranslation == null ? "en" : selectedTranslation.getLocaleCode());
    }

    /**
     * Builds the Locale once and reuses it until setConfigUpdate clears selectedLocale. Clearing
     * happens when either the selected localization or the enable flag arrives.
     */
    public Locale getSelectedLocale() {
        if (selectedLocale == null) {
            // Reads the flag through getInstance, which creates the shared instance if none exists
            // yet. The flag itself comes from Prefs, so every instance sees the same value.
            if (!ConfigManager.getInstance().isTranslationEnabled()) {
                // With translation off, the app's default language is used, not the stored
                // selection.
                selectedLocale = new Locale(Const.getDefaultLanguage(getApplicationId()).getLocaleCode());
            } else {
                selectedLocale = new Locale(getSelectedLocaleCode());
            }
        }
        return selectedLocale;
    }

    /**
     * Defaults to false, so getSelectedLocale uses the app default language until localization is
     * enabled.
     */
    public boolean isTranslationEnabled() {
        isTranslationEnabled = Prefs.getBoolean(PREF_TRANSLATION_ENABLED, false);
        return isTranslationEnabled;
    }

    /**
     * The spec default is computed on every call and serves both as the Prefs fallback and as the
     * replacement value for the sentinel check below.
     */
    public int getAccentColor() {
        int defaultColor = mNormalSpec.getColor("COLOR_1");
        accentColor = Prefs.getInt(PREF_ACCENT_COLOR, defaultColor);
        // This stored value means "use the spec's default accent color"
        if (accentColor == -258561174) accentColor = defaultColor;
        return accentColor;
    }

    /**
     * The default when the key is absent is 14400000. The value is stored raw by setConfigUpdate
     * and only bounded here when it is read.
     */
    public long getWeatherUpdateIntervalInMillis() {
        weatherUpdateIntervalInMillis = Prefs.getLong(PREF_WEATHER_UPDATE_INTERVAL, 14400000L);
        // Values below 3600000 are raised to it. For example, a stored 1800000 or 0 returns
        // 3600000, while 7200000 passes through unchanged. The raised value is returned but not
        // written back to Prefs.
        if (weatherUpdateIntervalInMillis < 3600000L) {
            weatherUpdateIntervalInMillis = 3600000L;
        }
        return weatherUpdateIntervalInMillis;
    }

    /**
     * Defaults to 0 and is returned with no lower bound, unlike the weather interval.
     */
    public long getScreenTimeIntervalInMillis() {
        screenTimeIntervalInMillis = Prefs.getLong(PREF_SCREEN_TIME_INTERVAL, 0L);
        return screenTimeIntervalInMillis;
    }

    /**
     * Loads the three values that their getters serve from memory. Defaults: flashlight state 1,
     * flashlight color 1, forced night mode -1.
     */
    private void initInternalStates() {
        flashLightState = Prefs.getInt(PREF_FLASH_LIGHT_STATE, 1);
        flashLightColor = Prefs.getInt(PREF_FLASH_LIGHT_COLOR, 1);
        nightModeForced = Prefs.getInt(PREF_NIGHT_MODE_FORCED, -1);
    }

    /**
     * Reads three Prefs keys immediately, so Prefs must be usable before any instance is
     * constructed, including the one made by getInstance.
     */
    public ConfigManager() {
        initInternalStates();
    }

    /**
     * The first call constructs the instance and later calls return the same object. No locking is
     * used around the null check.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * Pairs the inherited mContext with ClassicWatchFace. mContext must be set before this is
     * called.
     */
    @Override
    public ComponentName getWatchFaceComponent() {
        return new ComponentName(mContext, ClassicWatchFace.class);
    }

    /**
     * Chooses which language list and default language the locale methods use.
     */
    public int getApplicationId() {
        return Const.APP_ID_CLASSIC;
    }

    /**
     * Writes Prefs first and then the field. getFlashLightColor returns only the field, so this
     * setter is the way to keep the two in step.
     */
    public void setFlashLightColor(int color) {
        Prefs.putInt(PREF_FLASH_LIGHT_COLOR, color);
        flashLightColor = color;
    }

    public int getFlashLightColor() {
        return flashLightColor;
    }

    /**
     * Persists the state and mirrors it in memory. getFlashLightState never re-reads Prefs.
     */
    public void setFlashLightState(int state) {
        Prefs.putInt(PREF_FLASH_LIGHT_STATE, state);
        flashLightState = state;
    }

    public int getFlashLightState() {
        return flashLightState;
    }

    /**
     * Same write-then-mirror rule as the flashlight setters. The in-memory default before any
     * write is -1.
     */
    public void setNightModeForced(int forced) {
        Prefs.putInt(PREF_NIGHT_MODE_FORCED, forced);
        nightModeForced = forced;
    }

    public int getNightModeForced() {
        return nightModeForced;
    }

    /**
     * Reads the stored id, falling back to Const.DEFAULT_TIMEZONE_ID, then scans the timezone list
     * for the first entry with that id. If the list is null or has no match, customTimeZone keeps
     * its previous value instead of becoming null.
     */
    protected void refreshTimezone() {
        timezoneId = Prefs.getInt(PREF_TIMEZONE_ID, Const.DEFAULT_TIMEZONE_ID);
        Log.d(TAG, "ConfigManager refreshTimezone timezoneId:" + timezoneId);
        List<CustomTimeZone> data = Const.getTimeZoneList();
        if (data != null) {
            Log.d(TAG, "ConfigManager refreshTimezone data != null");
            CustomTimeZone ctz;
            for (int i = 0; i < data.size(); i++) {
                ctz = data.get(i);
                if ((ctz != null) && (ctz.getId() == timezoneId)) {
                    customTimeZone = ctz;
                    break;
                }
            }
            // The log shows the matched zone's two rows. When the search fails, it also covers a
            // zone that is still null from earlier.
            if (customTimeZone != null) {
                Log.d(TAG, "ConfigManager refreshTimezone after for cycle customTimeZone: "
                        + customTimeZone.getRow2() + " " + customTimeZone.getRow1());
            } else {
                Log.d(TAG, "ConfigManager refreshTimezone after for cycle customTimeZone is null");
            }
        } else {
            Log.d(TAG, "ConfigManager refreshTimezone data is null");
        }
    }

    /**
     * The base class handles the DataMap first; then each recognised key is copied into Prefs.
     * Keys not listed below are logged but otherwise ignored here.
     */
    @Override
    public void setConfigUpdate(DataMap data) {
        super.setConfigUpdate(data);
        // A null DataMap only logs a message. No Prefs are written and no listener is called.
        if (data != null) {
            for (String key : data.keySet()) {
                Log.d(TAG, "ConfigManager setConfigUpdate dataKeys: " + key);
            }
            // The stored color may be the sentinel value that getAccentColor maps back to the spec
            // default, so it is kept as delivered.
            if (data.containsKey("CONFIG_ACCENT_COLOR")) {
                Prefs.putInt(PREF_ACCENT_COLOR, data.getInt("CONFIG_ACCENT_COLOR"));
                updatedList.add("CONFIG_ACCENT_COLOR");
                Log.d(TAG, "ConfigManager KEY_CONFIG_ACCENT_COLOR color: " + data.getInt("CONFIG_ACCENT_COLOR"));
            }
            if (data.containsKey("CONFIG_ENABLE_ANIMATIONS")) {
                Prefs.putBoolean(PREF_ENABLE_ANIMATIONS, data.getBoolean("CONFIG_ENABLE_ANIMATIONS"));
                updatedList.add("CONFIG_ENABLE_ANIMATIONS");
            }
            if (data.containsKey("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS")) {
                Prefs.putBoolean(PREF_TEMPERATURE_UNIT_IN_CELSIUS, data.getBoolean("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS"));
                updatedList.add("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS");
            }
            if (data.containsKey("CONFIG_SPEED_UNIT_IN_METRIC")) {
                Prefs.putBoolean(PREF_SPEED_UNIT_IN_METRIC, data.getBoolean("CONFIG_SPEED_UNIT_IN_METRIC"));
                updatedList.add("CONFIG_SPEED_UNIT_IN_METRIC");
            }
            // The interval is stored unbounded; getWeatherUpdateIntervalInMillis raises anything
            // below 3600000 when it is read.
            if (data.containsKey("CONFIG_WEATHER_UPDATE_INTERVAL")) {
                Prefs.putLong(PREF_WEATHER_UPDATE_INTERVAL, data.getLong("CONFIG_WEATHER_UPDATE_INTERVAL"));
                updatedList.add("CONFIG_WEATHER_UPDATE_INTERVAL");
            }
            if (data.containsKey("CONFIG_SCREEN_TIME_INTERVAL")) {
                Prefs.putLong(PREF_SCREEN_TIME_INTERVAL, data.getLong("CONFIG_SCREEN_TIME_INTERVAL"));
                updatedList.add("CONFIG_SCREEN_TIME_INTERVAL");
            }
            if (data.containsKey("KEY_CONFIG_SHOW_LEFT_INDICATOR")) {
                Prefs.putBoolean(PREF_SHOW_LEFT_INDICATOR, data.getBoolean("KEY_CONFIG_SHOW_LEFT_INDICATOR"));
                updatedList.add("KEY_CONFIG_SHOW_LEFT_INDICATOR");
            }
            if (data.containsKey("KEY_CONFIG_SHOW_MID_INDICATOR")) {
                Prefs.putBoolean(PREF_SHOW_MID_INDICATOR, data.getBoolean("KEY_CONFIG_SHOW_MID_INDICATOR"));
                updatedList.add("KEY_CONFIG_SHOW_MID_INDICATOR");
            }
            if (data.containsKey("KEY_CONFIG_SHOW_RIGHT_INDICATOR")) {
                Prefs.putBoolean(PREF_SHOW_RIGHT_INDICATOR, data.getBoolean("KEY_CONFIG_SHOW_RIGHT_INDICATOR"));
                updatedList.add("KEY_CONFIG_SHOW_RIGHT_INDICATOR");
            }
            // Stored under PREF_SHOW_FULL_AMBIENT. The incoming key name differs from the storage
            // key, and it is the incoming name that goes into updatedList.
            if (data.containsKey("KEY_CONFIG_SHOW_COLORFUL_AMBIENT")) {
                Prefs.putBoolean(PREF_SHOW_FULL_AMBIENT, data.getBoolean("KEY_CONFIG_SHOW_COLORFUL_AMBIENT"));
                updatedList.add("KEY_CONFIG_SHOW_COLORFUL_AMBIENT");
            }
            if (data.containsKey("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK")) {
                Prefs.putBoolean(PREF_ENABLE_TOUCH_FEEDBACK, data.getBoolean("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK"));
                updatedList.add("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK");
            }
            if (data.containsKey("KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED")) {
                Prefs.putBoolean(PREF_OLED_GRAYSCALE_BG_ENABLED, data.getBoolean("KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED"));
                updatedList.add("KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED");
            }
            // The premium flag becomes whatever boolean the DataMap carries, and isPremiumUnlocked
            // reflects it on its next call.
            if (data.containsKey("KEY_CONFIG_PREMIUM_UNLOCKED")) {
                Prefs.putBoolean(PREF_IS_PREMIUM, data.getBoolean("KEY_CONFIG_PREMIUM_UNLOCKED"));
                updatedList.add("KEY_CONFIG_PREMIUM_UNLOCKED");
            }
            if (data.containsKey("KEY_CONFIG_DIAL_TYPE")) {
                Prefs.putInt(PREF_DIAL_TYPE, data.getInt("KEY_CONFIG_DIAL_TYPE"));
                updatedList.add("KEY_CONFIG_DIAL_TYPE");
            }
            if (data.containsKey("KEY_CONFIG_SHORTCUT_1")) {
                Prefs.putString(PREF_SHORCUT1, data.getString("KEY_CONFIG_SHORTCUT_1"));
                updatedList.add("KEY_CONFIG_SHORTCUT_1");
            }
            if (data.containsKey("KEY_CONFIG_SHORTCUT_2")) {
                Prefs.putString(PREF_SHORCUT2, data.getString("KEY_CONFIG_SHORTCUT_2"));
                updatedList.add("KEY_CONFIG_SHORTCUT_2");
            }
            if (data.containsKey("CONFIG_SMOOTH_SECOND")) {
                Prefs.putBoolean(PREF_SMOOTH_SECOND, data.getBoolean("CONFIG_SMOOTH_SECOND"));
                updatedList.add("CONFIG_SMOOTH_SECOND");
            }
            if (data.containsKey("KEY_CONFIG_LAUNCHER_MODE")) {
                Prefs.putInt(PREF_LAUNCHER_MODE, data.getInt("KEY_CONFIG_LAUNCHER_MODE"));
                updatedList.add("KEY_CONFIG_LAUNCHER_MODE");
            }
            if (data.containsKey("KEY_CONFIG_BATTERY_TYPE")) {
                Prefs.putInt(PREF_BATTERY_INDICATOR_TYPE, data.getInt("KEY_CONFIG_BATTERY_TYPE"));
                updatedList.add("KEY_CONFIG_BATTERY_TYPE");
            }
            if (data.containsKey("KEY_CONFIG_FIT_TYPE")) {
                Prefs.putInt(PREF_GOOGLE_FIT_INDICATOR_TYPE, data.getInt("KEY_CONFIG_FIT_TYPE"));
                updatedList.add("KEY_CONFIG_FIT_TYPE");
            }
            if (data.containsKey("KEY_CONFIG_SHOW_DIGITAL_CLOCK")) {
                Prefs.putBoolean(PREF_SHOW_DIGITAL_CLOCK, data.getBoolean("KEY_CONFIG_SHOW_DIGITAL_CLOCK"));
                updatedList.add("KEY_CONFIG_SHOW_DIGITAL_CLOCK");
            }
            if (data.containsKey("KEY_CONFIG_SHOW_DATE")) {
                Prefs.putBoolean(PREF_SHOW_DATE, data.getBoolean("KEY_CONFIG_SHOW_DATE"));
                updatedList.add("KEY_CONFIG_SHOW_DATE");
            }
            if (data.containsKey("KEY_CONFIG_ENABLE_HANDS_SHADOW")) {
                Prefs.putBoolean(PREF_HANDS_SHADOW, data.getBoolean("KEY_CONFIG_ENABLE_HANDS_SHADOW"));
                updatedList.add("KEY_CONFIG_ENABLE_HANDS_SHADOW");
            }
            // The incoming name says color, but the value lands in the int code read by
            // getIndicatorBgType.
            if (data.containsKey("KEY_CONFIG_INDICATOR_BG_COLOR")) {
                Prefs.putInt(PREF_INDICATOR_BG_TYPE, data.getInt("KEY_CONFIG_INDICATOR_BG_COLOR"));
                updatedList.add("KEY_CONFIG_INDICATOR_BG_COLOR");
            }
            if (data.containsKey("KEY_CONFIG_CLOCK_HAND_STYLE")) {
                Prefs.putInt(PREF_HAND_STYLE, data.getInt("KEY_CONFIG_CLOCK_HAND_STYLE"));
                updatedList.add("KEY_CONFIG_CLOCK_HAND_STYLE");
            }
            if (data.containsKey("KEY_CONFIG_HAND_TYPE")) {
                Prefs.putInt(PREF_HAND_TYPE2, data.getInt("KEY_CONFIG_HAND_TYPE"));
                updatedList.add("KEY_CONFIG_HAND_TYPE");
            }
            // A stored 1 makes isLightTheme true on its next call.
            if (data.containsKey("KEY_CONFIG_NUMBERS_COLOR")) {
                Prefs.putInt(PREF_NUMBERS_COLOR, data.getInt("KEY_CONFIG_NUMBERS_COLOR"));
                Log.d(TAG, "setConfigUpdate data contain KEY_CONFIG_NUMBERS_COLOR val:" + data.getInt("KEY_CONFIG_NUMBERS_COLOR"));
                updatedList.add("KEY_CONFIG_NUMBERS_COLOR");
            }
            if (data.containsKey("KEY_CONFIG_MARKER_COLOR")) {
                Prefs.putInt(PREF_MARKERS_COLOR, data.getInt("KEY_CONFIG_MARKER_COLOR"));
                Log.d(TAG, "setConfigUpdate data contain KEY_CONFIG_MARKER_COLOR val:" + data.getInt("KEY_CONFIG_MARKER_COLOR"));
                updatedList.add("KEY_CONFIG_MARKER_COLOR");
            }
            if (data.containsKey("KEY_CONFIG_SHOW_PEEK_CARD_AMBIENT")) {
                Prefs.putBoolean(PREF_SHOW_PEEK_CARD_IN_AMBIENT, data.getBoolean("KEY_CONFIG_SHOW_PEEK_CARD_AMBIENT"));
                updatedList.add("KEY_CONFIG_SHOW_PEEK_CARD_AMBIENT");
            }
            if (data.containsKey("KEY_CONFIG_TIME_TEXT_SIZE")) {
                Prefs.putInt(PREF_TIME_TEXT_SIZE, data.getInt("KEY_CONFIG_TIME_TEXT_SIZE"));
                updatedList.add("KEY_CONFIG_TIME_TEXT_SIZE");
            }
            if (data.containsKey("KEY_CONFIG_QA_SHORTCUT_1")) {
                Prefs.putString(PREF_QA_SHORTCUT1, data.getString("KEY_CONFIG_QA_SHORTCUT_1"));
                Log.d(TAG, "ConfigManager setConfigUpdate PREF_QA_SHORTCUT1:" + data.getString("KEY_CONFIG_QA_SHORTCUT_1"));
                updatedList.add("KEY_CONFIG_QA_SHORTCUT_1");
            }
            if (data.containsKey("KEY_CONFIG_QA_SHORTCUT_2")) {
                Prefs.putString(PREF_QA_SHORTCUT2, data.getString("KEY_CONFIG_QA_SHORTCUT_2"));
                updatedList.add("KEY_CONFIG_QA_SHORTCUT_2");
            }
            if (data.containsKey("KEY_CONFIG_QA_SHORTCUT_3")) {
                Prefs.putString(PREF_QA_SHORTCUT3, data.getString("KEY_CONFIG_QA_SHORTCUT_3"));
                updatedList.add("KEY_CONFIG_QA_SHORTCUT_3");
            }
            if (data.containsKey("KEY_CONFIG_QA_SHORTCUT_4")) {
                Prefs.putString(PREF_QA_SHORTCUT4, data.getString("KEY_CONFIG_QA_SHORTCUT_4"));
                updatedList.add("KEY_CONFIG_QA_SHORTCUT_4");
            }
            if (data.containsKey("KEY_CONFIG_SECONDS_COLOR")) {
                Prefs.putInt(PREF_SECONDS_COLOR, data.getInt("KEY_CONFIG_SECONDS_COLOR"));
                updatedList.add("KEY_CONFIG_SECONDS_COLOR");
            }
            if (data.containsKey("KEY_CONFIG_PEEK_CARD_TRANSLUCENT")) {
                Prefs.putBoolean(PREF_PEEK_CARD_TRANSLUCENT, data.getBoolean("KEY_CONFIG_PEEK_CARD_TRANSLUCENT"));
                updatedList.add("KEY_CONFIG_PEEK_CARD_TRANSLUCENT");
            }
            if (data.containsKey("KEY_CONFIG_PEEK_CARD_SHORT")) {
                Prefs.putBoolean(PREF_PEEK_CARD_SHORT, data.getBoolean("KEY_CONFIG_PEEK_CARD_SHORT"));
                updatedList.add("KEY_CONFIG_PEEK_CARD_SHORT");
            }
            if (data.containsKey("KEY_CONFIG_INDICATOR_SIZE")) {
                Prefs.putInt(PREF_INDICATOR_SIZE, data.getInt("KEY_CONFIG_INDICATOR_SIZE"));
                updatedList.add("KEY_CONFIG_INDICATOR_SIZE");
            }
            if (data.containsKey("KEY_CONFIG_SHORTCUT_SIZE")) {
                Prefs.putInt(PREF_SHORTCUT_SIZE, data.getInt("KEY_CONFIG_SHORTCUT_SIZE"));
                updatedList.add("KEY_CONFIG_SHORTCUT_SIZE");
            }
            if (data.containsKey("KEY_CONFIG_HAND_OUTER_COLOR")) {
                Prefs.putInt(PREF_HANDS_OUTER_COLOR, data.getInt("KEY_CONFIG_HAND_OUTER_COLOR"));
                updatedList.add("KEY_CONFIG_HAND_OUTER_COLOR");
            }
            if (data.containsKey("KEY_CONFIG_TIME_POSITION")) {
                Prefs.putInt(PREF_TIME_POSITION, data.getInt("KEY_CONFIG_TIME_POSITION"));
                updatedList.add("KEY_CONFIG_TIME_POSITION");
            }
            if (data.containsKey("KEY_CONFIG_SHOW_WATCH_HANDS")) {
                Prefs.putBoolean(PREF_SHOW_HANDS, data.getBoolean("KEY_CONFIG_SHOW_WATCH_HANDS"));
                updatedList.add("KEY_CONFIG_SHOW_WATCH_HANDS");
            }
            if (data.containsKey("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS")) {
                Prefs.putBoolean(PREF_SHOW_HANDS_AMBIENT, data.getBoolean("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS"));
                updatedList.add("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS");
            }
            if (data.containsKey("KEY_CONFIG_AMBIENT_SHOW_DATE")) {
                Prefs.putBoolean(PREF_SHOW_DATE_AMBIENT, data.getBoolean("KEY_CONFIG_AMBIENT_SHOW_DATE"));
                updatedList.add("KEY_CONFIG_AMBIENT_SHOW_DATE");
            }
            if (data.containsKey("KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK")) {
                Prefs.putBoolean(PREF_SHOW_DIGITAL_CLOCK_AMBIENT, data.getBoolean("KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK"));
                updatedList.add("KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK");
            }
            if (data.containsKey("KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR")) {
                Prefs.putBoolean(PREF_SHOW_INDICATOR_LEFT_AMBIENT, data.getBoolean("KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR"));
                updatedList.add("KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR");
            }
            if (data.containsKey("KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR")) {
                Prefs.putBoolean(PREF_SHOW_INDICATOR_MID_AMBIENT, data.getBoolean("KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR"));
                updatedList.add("KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR");
            }
            if (data.containsKey("KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR")) {
                Prefs.putBoolean(PREF_SHOW_INDICATOR_RIGHT_AMBIENT, data.getBoolean("KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR"));
                updatedList.add("KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR");
            }
            if (data.containsKey("KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS")) {
                Prefs.putBoolean(PREF_SHOW_TOP_SHORTCUTS_AMBIENT, data.getBoolean("KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS"));
                updatedList.add("KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS");
            }
            if (data.containsKey("KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE")) {
                Prefs.putInt(PREF_TIME_TEXT_SIZE_AMBIENT, data.getInt("KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE"));
                updatedList.add("KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE");
            }
            if (data.containsKey("KEY_CONFIG_AMBIENT_TIME_POSITION")) {
                Prefs.putInt(PREF_TIME_POSITION_AMBIENT, data.getInt("KEY_CONFIG_AMBIENT_TIME_POSITION"));
                updatedList.add("KEY_CONFIG_AMBIENT_TIME_POSITION");
            }
            if (data.containsKey("KEY_CONFIG_ICON_COLOR")) {
                Prefs.putInt(PREF_ICON_COLOR, data.getInt("KEY_CONFIG_ICON_COLOR"));
                updatedList.add("KEY_CONFIG_ICON_COLOR");
            }
            if (data.containsKey("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE")) {
                Prefs.putInt(PREF_FLASH_LIGHT_BLINK_RATE, data.getInt("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE"));
                updatedList.add("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE");
            }
            if (data.containsKey("KEY_CONFIG_NIGHT_MODE_AUTOMATIC")) {
                Prefs.putBoolean(PREF_NIGHT_MODE_AUTOMATIC, data.getBoolean("KEY_CONFIG_NIGHT_MODE_AUTOMATIC"));
                updatedList.add("KEY_CONFIG_NIGHT_MODE_AUTOMATIC");
            }
            if (data.containsKey("KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS")) {
                Prefs.putBoolean(PREF_NIGHT_MODE_DECREASE_BRIGHTNESS, data.getBoolean("KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS"));
                updatedList.add("KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS");
            }
            if (data.containsKey("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM")) {
                Prefs.putLong(PREF_NIGHT_MODE_FROM, data.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM"));
                updatedList.add("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM");
            }
            if (data.containsKey("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO")) {
                Prefs.putLong(PREF_NIGHT_MODE_TO, data.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO"));
                updatedList.add("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO");
            }
            // This value gates isDarkBgInAmbientForIndicators, so storing false here also turns
            // the indicator background off in ambient, whatever the key handled just below holds.
            if (data.containsKey("KEY_CONFIG_AMBIENT_BG_COLOR_DARK")) {
                Prefs.putBoolean(PREF_AMBIENT_SHOW_DARK_BG, data.getBoolean("KEY_CONFIG_AMBIENT_BG_COLOR_DARK"));
                updatedList.add("KEY_CONFIG_AMBIENT_BG_COLOR_DARK");
            }
            if (data.containsKey("KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR")) {
                Prefs.putBoolean(PREF_AMBIENT_SHOW_DARK_BG_FOR_INDICATORS, data.getBoolean("KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR"));
                updatedList.add("KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR");
            }
            if (data.containsKey("KEY_CONFIG_BOLDER_FONT_DATE")) {
                Prefs.putBoolean(PREF_BOLDER_DATE_FONT, data.getBoolean("KEY_CONFIG_BOLDER_FONT_DATE"));
                updatedList.add("KEY_CONFIG_BOLDER_FONT_DATE");
            }
            if (data.containsKey("KEY_CONFIG_MARKER_STYLE")) {
                Prefs.putInt(PREF_MARKER_STYLE, data.getInt("KEY_CONFIG_MARKER_STYLE"));
                updatedList.add("KEY_CONFIG_MARKER_STYLE");
            }
            if (data.containsKey("KEY_CONFIG_AMBIENT_SHOW_MARKERS")) {
                Prefs.putBoolean(PREF_AMBIENT_SHOW_MARKERS, data.getBoolean("KEY_CONFIG_AMBIENT_SHOW_MARKERS"));
                updatedList.add("KEY_CONFIG_AMBIENT_SHOW_MARKERS");
            }
            if (data.containsKey("KEY_CONFIG_AMBIENT_SHOW_NUMBERS")) {
                Prefs.putBoolean(PREF_AMBIENT_SHOW_NUMBERS, data.getBoolean("KEY_CONFIG_AMBIENT_SHOW_NUMBERS"));
                updatedList.add("KEY_CONFIG_AMBIENT_SHOW_NUMBERS");
            }
            // The two label strings feed getTimezoneLabel, which picks between them based on the
            // custom label flag stored a few keys later.
            if (data.containsKey("KEY_CONFIG_TIMEZONE_LABEL_VALUE")) {
                Prefs.putString(PREF_TIMEZONE_LABEL, data.getString("KEY_CONFIG_TIMEZONE_LABEL_VALUE"));
                updatedList.add("KEY_CONFIG_TIMEZONE_LABEL_VALUE");
            }
            if (data.containsKey("KEY_CONFIG_TIMEZONE_CUSTOM_LABEL_VALUE")) {
                Prefs.putString(PREF_TIMEZONE_CUSTOM_LABEL, data.getString("KEY_CONFIG_TIMEZONE_CUSTOM_LABEL_VALUE"));
                updatedList.add("KEY_CONFIG_TIMEZONE_CUSTOM_LABEL_VALUE");
            }
            if (data.containsKey("KEY_CONFIG_TIMEZONE_SHOW_LABEL")) {
                Prefs.putBoolean(PREF_TIMEZONE_SHOW_LABEL, data.getBoolean("KEY_CONFIG_TIMEZONE_SHOW_LABEL"));
                updatedList.add("KEY_CONFIG_TIMEZONE_SHOW_LABEL");
            }
            if (data.containsKey("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL")) {
                Prefs.putBoolean(PREF_TIMEZONE_USE_CUSTOM_LABEL, data.getBoolean("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL"));
                updatedList.add("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL");
            }
            if (data.containsKey("KEY_CONFIG_TIMEZONE_IGNORE_DST")) {
                Prefs.putBoolean(PREF_TIMEZONE_IGNORE_DST, data.getBoolean("KEY_CONFIG_TIMEZONE_IGNORE_DST"));
                updatedList.add("KEY_CONFIG_TIMEZONE_IGNORE_DST");
            }
            if (data.containsKey("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME")) {
                Prefs.putBoolean(PREF_TIMEZONE_USE_FOR_DIGI, data.getBoolean("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME"));
                updatedList.add("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME");
            }
            // The id is written before refreshTimezone runs because that method reads it back from
            // Prefs. Running it here lets getTimezone return the new zone before the listeners are
            // told.
            if (data.containsKey("KEY_CONFIG_TIMEZONE_SELECTED")) {
                Prefs.putInt(PREF_TIMEZONE_ID, data.getInt("KEY_CONFIG_TIMEZONE_SELECTED"));
                updatedList.add("KEY_CONFIG_TIMEZONE_SELECTED");
                Log.d(TAG, "ConfigManager setConfigUpdate data contain KEY_CONFIG_TIMEZONE_SELECTED val:" + data.getInt("KEY_CONFIG_TIMEZONE_SELECTED"));
                refreshTimezone();
            }

            // The left and right sets are written slot by slot, so a DataMap may update any subset
            // of the eight slots.
            if (data.containsKey("KEY_CONFIG_QA_LEFT_SHORTCUT_1")) {
                Prefs.putString(PREF_QA_LEFT_SHORTCUT1, data.getString("KEY_CONFIG_QA_LEFT_SHORTCUT_1"));
                updatedList.add("KEY_CONFIG_QA_LEFT_SHORTCUT_1");
            }
            if (data.containsKey("KEY_CONFIG_QA_LEFT_SHORTCUT_2")) {
                Prefs.putString(PREF_QA_LEFT_SHORTCUT2, data.getString("KEY_CONFIG_QA_LEFT_SHORTCUT_2"));
                updatedList.add("KEY_CONFIG_QA_LEFT_SHORTCUT_2");
            }
            if (data.containsKey("KEY_CONFIG_QA_LEFT_SHORTCUT_3")) {
                Prefs.putString(PREF_QA_LEFT_SHORTCUT3, data.getString("KEY_CONFIG_QA_LEFT_SHORTCUT_3"));
                updatedList.add("KEY_CONFIG_QA_LEFT_SHORTCUT_3");
            }
            if (data.containsKey("KEY_CONFIG_QA_LEFT_SHORTCUT_4")) {
                Prefs.putString(PREF_QA_LEFT_SHORTCUT4, data.getString("KEY_CONFIG_QA_LEFT_SHORTCUT_4"));
                updatedList.add("KEY_CONFIG_QA_LEFT_SHORTCUT_4");
            }

            if (data.containsKey("KEY_CONFIG_QA_RIGHT_SHORTCUT_1")) {
                Prefs.putString(PREF_QA_RIGHT_SHORTCUT1, data.getString("KEY_CONFIG_QA_RIGHT_SHORTCUT_1"));
                updatedList.add("KEY_CONFIG_QA_RIGHT_SHORTCUT_1");
            }
            if (data.containsKey("KEY_CONFIG_QA_RIGHT_SHORTCUT_2")) {
                Prefs.putString(PREF_QA_RIGHT_SHORTCUT2, data.getString("KEY_CONFIG_QA_RIGHT_SHORTCUT_2"));
                updatedList.add("KEY_CONFIG_QA_RIGHT_SHORTCUT_2");
            }
            if (data.containsKey("KEY_CONFIG_QA_RIGHT_SHORTCUT_3")) {
                Prefs.putString(PREF_QA_RIGHT_SHORTCUT3, data.getString("KEY_CONFIG_QA_RIGHT_SHORTCUT_3"));
                updatedList.add("KEY_CONFIG_QA_RIGHT_SHORTCUT_3");
            }
            if (data.containsKey("KEY_CONFIG_QA_RIGHT_SHORTCUT_4")) {
                Prefs.putString(PREF_QA_RIGHT_SHORTCUT4, data.getString("KEY_CONFIG_QA_RIGHT_SHORTCUT_4"));
                updatedList.add("KEY_CONFIG_QA_RIGHT_SHORTCUT_4");
            }


            // The side flags are independent of the slot values; turning a side off keeps its
            // stored actions.
            if (data.containsKey("KEY_CONFIG_QA_LEFT_ENABLED")) {
                Prefs.putBoolean(PREF_QA_LEFT_ENABLED, data.getBoolean("KEY_CONFIG_QA_LEFT_ENABLED"));
                updatedList.add("KEY_CONFIG_QA_LEFT_ENABLED");
            }
            if (data.containsKey("KEY_CONFIG_QA_RIGHT_ENABLED")) {
                Prefs.putBoolean(PREF_QA_RIGHT_ENABLED, data.getBoolean("KEY_CONFIG_QA_RIGHT_ENABLED"));
                updatedList.add("KEY_CONFIG_QA_RIGHT_ENABLED");
            }

            // Clearing the cache makes the next getDateFormat search the list again. Without it,
            // the previously resolved format would keep being returned.
            if (data.containsKey("KEY_CONFIG_DATE_FORMAT")) {
                Prefs.putInt(PREF_DATE_FORMAT, data.getInt("KEY_CONFIG_DATE_FORMAT"));
                updatedList.add("KEY_CONFIG_DATE_FORMAT");
                dateFormatItem = null;
            }

            // Both caches are cleared: selectedTranslation so the new id is looked up again, and
            // selectedLocale so the Locale is rebuilt from it.
            if (data.containsKey("KEY_CONFIG_SELECTED_LOCALIZATION")) {
                Prefs.putString(PREF_TRANSLATION_SELECTED, data.getString("KEY_CONFIG_SELECTED_LOCALIZATION"));
                updatedList.add("KEY_CONFIG_SELECTED_LOCALIZATION");
                selectedTranslation = null;
                selectedLocale = null;
            }

            // Only selectedLocale is cleared: the matched translation depends on the selected id,
            // not on this flag, while the Locale choice depends on both.
            if (data.containsKey("KEY_CONFIG_ENABLE_LOCALIZATION")) {
                Prefs.putBoolean(PREF_TRANSLATION_ENABLED, data.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION"));
                updatedList.add("KEY_CONFIG_ENABLE_LOCALIZATION");
                selectedLocale = null;
            }

            if (data.containsKey("KEY_CONFIG_SHOW_SECONDS_HANDS")) {
                Prefs.putBoolean(PREF_SECOND_HAND_SHOW, data.getBoolean("KEY_CONFIG_SHOW_SECONDS_HANDS"));
                updatedList.add("KEY_CONFIG_SHOW_SECONDS_HANDS");
            }

            // Indicator slot identifiers are stored as delivered; the getters apply their defaults
            // only when a key is absent.
            if (data.containsKey("KEY_CONFIG_INDICATOR_SHORTCUT_LEFT")) {
                Prefs.putString(PREF_INDICATOR_LEFT, data.getString("KEY_CONFIG_INDICATOR_SHORTCUT_LEFT"));
                updatedList.add("KEY_CONFIG_INDICATOR_SHORTCUT_LEFT");
            }

            if (data.containsKey("KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT")) {
                Prefs.putString(PREF_INDICATOR_RIGHT, data.getString("KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT"));
                updatedList.add("KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT");
            }

            if (data.containsKey("KEY_CONFIG_INDICATOR_SHORTCUT_MID")) {
                Prefs.putString(PREF_INDICATOR_MID, data.getString("KEY_CONFIG_INDICATOR_SHORTCUT_MID"));
                updatedList.add("KEY_CONFIG_INDICATOR_SHORTCUT_MID");
            }

            if (data.containsKey("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT")) {
                Prefs.putString(PREF_LB_TOP_LEFT, data.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT"));
                updatedList.add("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT");
            }

            if (data.containsKey("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT")) {
                Prefs.putString(PREF_LB_TOP_RIGHT, data.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT"));
                updatedList.add("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT");
            }

            if (data.containsKey("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID")) {
                Prefs.putString(PREF_LB_TOP_MIDDLE, data.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID"));
                updatedList.add("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID");
            }

            if (data.containsKey("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT")) {
                Prefs.putString(PREF_LB_BOTTOM_LEFT, data.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT"));
                updatedList.add("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT");
            }

            if (data.containsKey("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT")) {
                Prefs.putString(PREF_LB_BOTTOM_RIGHT, data.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT"));
                updatedList.add("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT");
            }

            // Fit rounding, read by isFitRoundingEnabled with default true.
            if (data.containsKey("KEY_CONFIG_FIT_ROUNDING_ENABLED")) {
                Prefs.putBoolean(PREF_FIT_ROUNDING_ENABLED, data.getBoolean("KEY_CONFIG_FIT_ROUNDING_ENABLED"));
                updatedList.add("KEY_CONFIG_FIT_ROUNDING_ENABLED");
            }
            // Listeners are called once, after every key has been written, with the list of
            // applied DataMap key names. This lets them read new values through the getters. An
            // empty or null listener list skips notification.
            if (mListeners != null && mListeners.size() > 0) {
                for (OnConfigChangedListener l : mListeners) {
                    l.onConfigChanged(updatedList);
                }
            }
        } else {
            Log.d(TAG, "ConfigManager setConfigUpdate data is null");
        }
    }

    /**
     * Adds nothing to the base class's test hook, so every effect of this call comes from
     * BaseConfigManager.
     */
    @Override
    public void changeDataForTest() {
        super.changeDataForTest();
    }
}
