/*
 * Holds the settings keys, defaults and fixed choice lists that the phone screen and the watch
 * must agree on, plus per-app switches keyed by the app id. The lists are built lazily inside
 * synchronized getters and cached in static fields, so every caller gets the same list object in
 * the same order, which matters because the spinners store positions or ids from them.
 * getConfigKeyList pairs each key with the default a resync sends. The default constants and
 * per-app getters feed both that list and the readers, so one change here moves both. The logging
 * helpers add a topic to a shared tag.
 */
package bribevan.android.watchface.shared;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import bribevan.android.watchface.shared.model.ConfigItem;
import bribevan.android.watchface.shared.model.CustomTimeZone;
import bribevan.android.watchface.shared.model.DateFormatItem;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.LocaleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Constants and per-app defaults shared by the watch face, the watch settings and the phone
 * screen. Every key's value is the same text that the writers and readers of that key also use as
 * a literal, so a key sent under the constant is found under the literal and the other way round.
 * The app ids are the ones ConfigManager.getApplicationId() returns; this app is 3 ("classic").
 */
public class Const {

    /**
     * Every log helper below appends a topic to this tag; logFit, for example, logs under
     * "H_WF_FIT", so filtering on the prefix catches all of them.
     */
    private static final String TAG = "H_WF";

    /**
     * The only id the code here tests for. It turns on hasMoreQa, hasTopShortcuts and
     * hasTimeZoneOptions, and it maps to the app code "classic".
     */
    public static final int APP_ID_CLASSIC = 3;

    // ------------------------------------------------------------------------------------------
    // Keys of the config DataMap (BaseConfigManager.setConfigUpdate)
    // ------------------------------------------------------------------------------------------

    /**
     * Name of the DataMap inside a config data item that holds the settings.
     */
    public static final String DATA_KEY_CONFIG_PREFS = "prefs";

    /**
     * int: 100 OpenWeather, 101 yr.no.
     */
    public static final String KEY_SELECTED_WEATHER_PROVIDER = "KEY_SELECTED_WEATHER_PROVIDER";

    // int values
    public static final String KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT = "KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT";
    public static final String KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE = "KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE";
    public static final String KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT = "KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT";
    public static final String KEY_CONFIG_SELECTED_OUTLINE = "KEY_CONFIG_SELECTED_OUTLINE";
    public static final String KEY_CONFIG_HAND_TRANSPARENCY_LEVEL = "KEY_CONFIG_HAND_TRANSPARENCY_LEVEL";
    public static final String KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL = "KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL";
    /**
     * The UN keys hold the unread-notification indicator's look. The accent colour is a full ARGB
     * int, the text colour is the stored value 1 or 2 that getTextColorFromValue reads, and the
     * style is an id that defaults to 1.
     */
    public static final String KEY_CONFIG_UN_ACCENT_COLOR = "KEY_CONFIG_UN_ACCENT_COLOR";
    public static final String KEY_CONFIG_UN_TEXT_COLOR = "KEY_CONFIG_UN_TEXT_COLOR";
    public static final String KEY_CONFIG_UN_STYLE = "KEY_CONFIG_UN_STYLE";

    // boolean values
    public static final String KEY_CONFIG_PEEK_CARD_TRANSLUCENT_AMBIENT = "KEY_CONFIG_PEEK_CARD_TRANSLUCENT_AMBIENT";
    public static final String KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND = "KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND";
    public static final String KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED = "KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED";
    public static final String KEY_CONFIG_EXTENDED_CUSTOM_RUN = "KEY_CONFIG_EXTENDED_CUSTOM_RUN";
    public static final String KEY_CONFIG_FULL_HOUR_ENABLED = "KEY_CONFIG_FULL_HOUR_ENABLED";
    public static final String KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED = "KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED";
    public static final String KEY_CONFIG_FULL_HOUR_SOUND_ENABLED = "KEY_CONFIG_FULL_HOUR_SOUND_ENABLED";
    public static final String KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED = "KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED";
    public static final String KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED = "KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED";
    public static final String KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED = "KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED";
    public static final String KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED = "KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED";
    public static final String KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED = "KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED";
    public static final String KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED = "KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED";
    public static final String KEY_CONFIG_FIT_KEEP_ME_DISCONNECTED = "KEY_CONFIG_FIT_KEEP_ME_DISCONNECTED";
    public static final String KEY_CONFIG_LOST_CONN_ENABLED = "KEY_CONFIG_LOST_CONN_ENABLED";
    public static final String KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED = "KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED";
    public static final String KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED = "KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED";
    public static final String KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION = "KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION";
    public static final String KEY_CONFIG_QA_MIDDLE_ENABLED = "KEY_CONFIG_QA_MIDDLE_ENABLED";
    public static final String KEY_CONFIG_SHOW_TOP_SHORTCUTS = "KEY_CONFIG_SHOW_TOP_SHORTCUTS";
    public static final String KEY_CONFIG_AUTO_LOCK_ENABLED = "KEY_CONFIG_AUTO_LOCK_ENABLED";
    public static final String KEY_CONFIG_AUTO_LOCK_ICON_SHOWN = "KEY_CONFIG_AUTO_LOCK_ICON_SHOWN";
    public static final String KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN = "KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN";
    public static final String KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED = "KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED";
    public static final String KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED = "KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED";
    public static final String KEY_CONFIG_BURN_IN_PROTECTION_ENABLED = "KEY_CONFIG_BURN_IN_PROTECTION_ENABLED";
    public static final String KEY_CONFIG_UN_ENABLED = "KEY_CONFIG_UN_ENABLED";

    // one-shot actions: only announced to the listeners, never copied to a PREF_ key
    public static final String ACTION_WEAR_LOST_CONNECTION_TEST_LOCAL = "ACTION_WEAR_LOST_CONNECTION_TEST_LOCAL";
    /**
     * None of these action names is in getConfigKeyList, so a resync never sends an action again.
     */
    public static final String ACTION_WEAR_HOURLY_SOUND_VIBRATION_TEST_LOCAL = "ACTION_WEAR_HOURLY_SOUND_VIBRATION_TEST_LOCAL";
    public static final String ACTION_WEAR_SYNC_TEST_LOCAL = "ACTION_WEAR_SYNC_TEST_LOCAL";
    public static final String ACTION_WEAR_WEATHER_REFRESH_LOCAL = "ACTION_WEAR_WEATHER_REFRESH_LOCAL";
    public static final String ACTION_SEND_LOG_WEAR_LOCAL = "ACTION_SEND_LOG_WEAR_LOCAL";
    public static final String ACTION_MANUAL_MAP_REQUEST_WEAR = "ACTION_MANUAL_MAP_REQUEST_WEAR";

    // ------------------------------------------------------------------------------------------
    // Defaults. The UI writers and the ConfigManager readers take the same value from here.
    // ------------------------------------------------------------------------------------------

    public static final boolean IS_ANIMATION_ENABLED = true;
    /**
     * getConfigKeyList also sends these as resync defaults, so a change here also changes what a
     * resync writes when nothing is stored.
     */
    public static final boolean DEFAULT_UNIT_IN_CELSIUS = true;
    public static final boolean DEFAULT_SPEED_UNIT_IN_METRIC = true;
    public static final boolean DEFAULT_ENABLE_TOUCH_FEEDBACK = true;
    public static final boolean DEFAULT_CLASSIC_SMOOTH_SECOND = true;
    /**
     * The cross-promotion topic stays subscribed until the user opts out.
     */
    public static final boolean DEFAULT_REMOVE_FROM_CROSS_PROMOTION = false;

    /**
     * ARGB blue (#2196F3).
     */
    public static final int DEFAULT_COLOR_BLUE = 0xFF2196F3;

    /**
     * Stored text colour values (the ids the colour lists return).
     */
    public static final int TEXT_COLOR_BLACK = 1;
    /**
     * These are stored values, not colours: a stored 2 must go through getTextColorFromValue
     * before it is painted.
     */
    public static final int TEXT_COLOR_WHITE = 2;

    /**
     * Default of the stored timezone id (KEY_CONFIG_TIMEZONE_SELECTED) and of the date format id
     * (KEY_CONFIG_DATE_FORMAT). Both must be in their lists.
     */
    public static final int DEFAULT_TIMEZONE_ID = 15;
    /**
     * These are ids, not positions. 15 is the "Greenwich Mean Time" entry at position 14 of
     * getTimeZoneList, and 1 is the pattern "EEE d" at position 0 of getDateFormatList.
     */
    public static final int DEFAULT_DATE_FORMAT_ID = 1;
    /**
     * getDefaultLanguage compares this with the LocaleItem ids ignoring case, and getConfigKeyList
     * sends it as the default of KEY_CONFIG_SELECTED_LOCALIZATION.
     */
    public static final String DEFAULT_LANGUAGE = "en";

    /**
     * The face's own items an indicator slot can show, in the order of its lists.
     */
    private static final String[] INDICATOR_ACTIONS = {"MY_BATTERY_1", "MY_BATTERY_2", "MY_BATTERY_3", "MY_BATTERY_4",
            "MY_FIT_STEPS", "VIEW_MY_WEATHER", "WATCH_ACTION_EXTERNAL_PROVIDER"};

    /**
     * Caches of the lists below, filled on first request and touched only inside synchronized
     * getters, so two threads asking at once still share one list. Callers get the cached list
     * itself, so adding to or removing from a returned list changes what every later call returns.
     */
    private static List<DateFormatItem> sDateFormatList;
    private static List<CustomTimeZone> sTimeZoneList;
    private static Map<Integer, List<LocaleItem>> sLanguages = new HashMap<>();
    /**
     * Keyed by the icon prefix after an empty or null prefix has become "ic_w_", so null, "" and
     * "ic_w_" share one list.
     */
    private static Map<String, List<LauncherItem>> sDefaultActionLists = new HashMap<>();
    private static Map<Integer, List<ConfigItem>> sConfigKeyLists = new HashMap<>();

    // ------------------------------------------------------------------------------------------
    // Logging
    // ------------------------------------------------------------------------------------------

    public static void logFit(String message) {
        // All helpers log at debug level with the message unchanged; only the tag suffix differs,
        // such as "_WEATHER" or "_PHOTO".
        Log.d(TAG + "_FIT", message);
    }

    public static void logWeather(String message) {
        Log.d(TAG + "_WEATHER", message);
    }

    public static void logBilling(String message) {
        Log.d(TAG + "_BILLING", message);
    }

    public static void logSync(String message) {
        Log.d(TAG + "_SYNC", message);
    }

    public static void logPhotoPush(String message) {
        Log.d(TAG + "_PHOTO", message);
    }

    public static void logMap(String message) {
        Log.d(TAG + "_MAP", message);
    }

    // ------------------------------------------------------------------------------------------
    // Per-app values
    // ------------------------------------------------------------------------------------------

    /**
     * Short code of the app, used in topic names ("app_" + code).
     */
    public static String getAppCode(int appId) {
        // Any id but 3 falls to the default, so 7 gives "app7" and a topic name always gets "app_"
        // plus a non-empty code.
        switch (appId) {
            case APP_ID_CLASSIC:
                return "classic";
            default:
                return "app" + appId;
        }
    }

    /**
     * Only the classic face has the left and right quick-action groups besides the middle one.
     */
    public static boolean hasMoreQa(int appId) {
        // True only for 3, so every other app id shows just the middle quick-action group.
        return appId == APP_ID_CLASSIC;
    }

    /**
     * The classic face has the three complication slots left, middle and right only.
     */
    public static boolean hasMoreComplications(int appId) {
        // appId is not read; the answer is false for every app id.
        return false;
    }

    public static boolean hasTopShortcuts(int appId) {
        // Same test as hasMoreQa: only APP_ID_CLASSIC has top shortcuts.
        return appId == APP_ID_CLASSIC;
    }

    public static boolean hasTimeZoneOptions(int appId) {
        // Only APP_ID_CLASSIC gets the second time zone settings; every other id gets false.
        return appId == APP_ID_CLASSIC;
    }

    /**
     * Default of KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR; the same as ConfigManager's reader.
     */
    public static boolean getAmbientDefaultUseDarkBgForIndicator(int appId) {
        // This is also the resync default that getConfigKeyList sends for that key; appId is not
        // read.
        return false;
    }

    /**
     * Default of KEY_CONFIG_HAND_OUTER_COLOR (colour id 1..3).
     */
    public static int getDefaultHandOuterColor(int appId) {
        // appId is not read here or in the getters below, so every app gets the same default, and
        // getConfigKeyList sends it for the matching key.
        return 1;
    }

    /**
     * Default of KEY_CONFIG_CLOCK_HAND_STYLE.
     */
    public static int getDefaultHandStyle(int appId) {
        return 1;
    }

    /**
     * Default of KEY_CONFIG_HAND_TYPE (inner colour id 1..3).
     */
    public static int getDefaultHandInnerColor(int appId) {
        return 1;
    }

    /**
     * Default of KEY_CONFIG_TIME_TEXT_SIZE (a size id 1..3).
     */
    public static int getDefaultTimeTextSizeColor(int appId) {
        return 1;
    }

    /**
     * Default of KEY_CONFIG_NUMBERS_COLOR (id 0..2).
     */
    public static int getDefaultNumbersColor(int appId) {
        return 0;
    }

    /**
     * Default of KEY_CONFIG_MARKER_COLOR (id 0..2).
     */
    public static int getDefaultMarkerColor(int appId) {
        return 0;
    }

    /**
     * Default of KEY_CONFIG_SECONDS_COLOR (id 0..2).
     */
    public static int getDefaultSecondColor(int appId) {
        return 0;
    }

    /**
     * Default stored text colour value of the unread-notification indicator; see
     * getTextColorFromValue.
     */
    public static int getDefaultUnTextColor(int appId) {
        // This is the value 2, not a colour, and it is what a resync sends under
        // KEY_CONFIG_UN_TEXT_COLOR when nothing is stored.
        return TEXT_COLOR_WHITE;
    }

    /**
     * Default ARGB accent colour of the unread-notification indicator.
     */
    public static int getDefaultUnAccentColor(int appId) {
        // A full ARGB int with alpha FF, unlike the 1 and 2 of the text colour; a resync sends it
        // under KEY_CONFIG_UN_ACCENT_COLOR.
        return DEFAULT_COLOR_BLUE;
    }

    /**
     * Turns a stored text colour value into its colour: 1 black, 2 white. Any other value gives
     * black, as the colour screens show it.
     */
    public static int getTextColorFromValue(int value) {
        switch (value) {
            case TEXT_COLOR_WHITE:
                // Color.WHITE and Color.BLACK are opaque ARGB ints, ready for a Paint.
                return Color.WHITE;
            case TEXT_COLOR_BLACK:
            default:
                return Color.BLACK;
        }
    }

    // ------------------------------------------------------------------------------------------
    // Lists. Each call returns the same list in the same order, so stored positions and ids keep
    // pointing at the same entries.
    // ------------------------------------------------------------------------------------------

    /**
     * Date patterns for the face's date (SimpleDateFormat). The id is what is stored under
     * KEY_CONFIG_DATE_FORMAT; id 1 is the default.
     */
    public static synchronized List<DateFormatItem> getDateFormatList() {
        // Built once. The ids run from 1 to 13 and each equals its position + 1, so a spinner
        // position p stands for id p + 1 only while no entry is inserted, removed or moved.
        if (sDateFormatList == null) {
            // The list is filled locally and published only when complete; because the method is
            // synchronized, callers never see it half-filled.
            List<DateFormatItem> list = new ArrayList<>();
            // In SimpleDateFormat letters, EEE is the short weekday name, d the day of month
            // without padding, dd the same padded to two digits, MMM the short month name, MM the
            // month number and yyyy the year.
            list.add(new DateFormatItem(1, "EEE d"));
            list.add(new DateFormatItem(2, "EEE dd"));
            list.add(new DateFormatItem(3, "d MMM"));
            list.add(new DateFormatItem(4, "MMM d"));
            list.add(new DateFormatItem(5, "EEE d MMM"));
            list.add(new DateFormatItem(6, "EEE MMM d"));
            list.add(new DateFormatItem(7, "dd.MM."));
            list.add(new DateFormatItem(8, "MM/dd"));
            list.add(new DateFormatItem(9, "dd.MM.yyyy"));
            list.add(new DateFormatItem(10, "MM/dd/yyyy"));
            list.add(new DateFormatItem(11, "yyyy-MM-dd"));
            // EEEE is the full weekday name, so id 12 shows no day number, while id 13 shows only
            // the day number.
            list.add(new DateFormatItem(12, "EEEE"));
            list.add(new DateFormatItem(13, "d"));
            sDateFormatList = list;
        }
        return sDateFormatList;
    }

    /**
     * Time zones for the second time. The id is what is stored under KEY_CONFIG_TIMEZONE_SELECTED;
     * id 15 (GMT) is the default, matching the default label "GMT".
     */
    public static synchronized List<CustomTimeZone> getTimeZoneList() {
        // Built once, and ids 1 to 31 each equal position + 1, as with the date formats. The
        // offset texts are fixed strings that give each zone's standard offset; they do not change
        // with daylight saving time.
        if (sTimeZoneList == null) {
            List<CustomTimeZone> list = new ArrayList<>();
            // After the id come a place name, an offset text, an abbreviation and a tz database
            // zone id.
            list.add(new CustomTimeZone(1, "Midway Island, Samoa", "GMT-11:00", "SST", "Pacific/Pago_Pago"));
            list.add(new CustomTimeZone(2, "Hawaii", "GMT-10:00", "HST", "Pacific/Honolulu"));
            list.add(new CustomTimeZone(3, "Alaska", "GMT-09:00", "AKST", "America/Anchorage"));
            list.add(new CustomTimeZone(4, "Los Angeles, Vancouver", "GMT-08:00", "PST", "America/Los_Angeles"));
            list.add(new CustomTimeZone(5, "Denver, Calgary", "GMT-07:00", "MST", "America/Denver"));
            // Same offset and abbreviation texts as id 5, but America/Phoenix keeps standard time
            // all year, while America/Denver moves for summer.
            list.add(new CustomTimeZone(6, "Phoenix", "GMT-07:00", "MST", "America/Phoenix"));
            list.add(new CustomTimeZone(7, "Chicago, Winnipeg", "GMT-06:00", "CST", "America/Chicago"));
            list.add(new CustomTimeZone(8, "Mexico City", "GMT-06:00", "CST", "America/Mexico_City"));
            list.add(new CustomTimeZone(9, "New York, Toronto", "GMT-05:00", "EST", "America/New_York"));
            list.add(new CustomTimeZone(10, "Bogota, Lima", "GMT-05:00", "COT", "America/Bogota"));
            list.add(new CustomTimeZone(11, "Caracas", "GMT-04:00", "VET", "America/Caracas"));
            list.add(new CustomTimeZone(12, "Halifax", "GMT-04:00", "AST", "America/Halifax"));
            list.add(new CustomTimeZone(13, "Sao Paulo", "GMT-03:00", "BRT", "America/Sao_Paulo"));
            list.add(new CustomTimeZone(14, "Azores", "GMT-01:00", "AZOT", "Atlantic/Azores"));
            // Ids 15 and 16 share their texts, but "GMT" stays at +00:00 all year, while
            // Europe/London moves to +01:00 in summer.
            list.add(new CustomTimeZone(15, "Greenwich Mean Time", "GMT+00:00", "GMT", "GMT"));
            list.add(new CustomTimeZone(16, "London, Dublin, Lisbon", "GMT+00:00", "GMT", "Europe/London"));
            list.add(new CustomTimeZone(17, "Berlin, Paris, Rome", "GMT+01:00", "CET", "Europe/Berlin"));
            // Ids 17 and 18 share every text except the zone id.
            list.add(new CustomTimeZone(18, "Prague, Bratislava, Vienna", "GMT+01:00", "CET", "Europe/Prague"));
            list.add(new CustomTimeZone(19, "Athens, Helsinki, Kyiv", "GMT+02:00", "EET", "Europe/Athens"));
            list.add(new CustomTimeZone(20, "Cairo", "GMT+02:00", "EET", "Africa/Cairo"));
            list.add(new CustomTimeZone(21, "Moscow, Istanbul", "GMT+03:00", "MSK", "Europe/Moscow"));
            list.add(new CustomTimeZone(22, "Dubai", "GMT+04:00", "GST", "Asia/Dubai"));
            list.add(new CustomTimeZone(23, "Karachi", "GMT+05:00", "PKT", "Asia/Karachi"));
            // The one entry with a half-hour offset.
            list.add(new CustomTimeZone(24, "Mumbai, New Delhi", "GMT+05:30", "IST", "Asia/Kolkata"));
            list.add(new CustomTimeZone(25, "Dhaka", "GMT+06:00", "BST", "Asia/Dhaka"));
            list.add(new CustomTimeZone(26, "Bangkok, Jakarta", "GMT+07:00", "ICT", "Asia/Bangkok"));
            // The abbreviation text "CST" appears three times, at ids 7, 8 and 27, with different
            // offsets, so only the id tells those entries apart.
            list.add(new CustomTimeZone(27, "Beijing, Hong Kong", "GMT+08:00", "CST", "Asia/Shanghai"));
            list.add(new CustomTimeZone(28, "Singapore", "GMT+08:00", "SGT", "Asia/Singapore"));
            list.add(new CustomTimeZone(29, "Tokyo, Seoul", "GMT+09:00", "JST", "Asia/Tokyo"));
            list.add(new CustomTimeZone(30, "Sydney, Melbourne", "GMT+10:00", "AEST", "Australia/Sydney"));
            list.add(new CustomTimeZone(31, "Auckland", "GMT+12:00", "NZST", "Pacific/Auckland"));
            sTimeZoneList = list;
        }
        return sTimeZoneList;
    }

    /**
     * Languages the app's texts can be switched to. The id equals the locale code, because the
     * watch stores the code and ConfigManager matches the stored value against the id.
     */
    public static synchronized List<LocaleItem> getAvailableLanguagesForApp(int appId) {
        // One list per app id, built with the same eight entries the first time that id is asked
        // for; the list order is the spinner order.
        List<LocaleItem> list = sLanguages.get(appId);
        if (list == null) {
            list = new ArrayList<>();
            // Each entry repeats the locale code at both ends, around a label written in that
            // language.
            list.add(new LocaleItem("en", "English", "en"));
            list.add(new LocaleItem("de", "Deutsch", "de"));
            list.add(new LocaleItem("es", "Español", "es"));
            list.add(new LocaleItem("fr", "Français", "fr"));
            list.add(new LocaleItem("it", "Italiano", "it"));
            list.add(new LocaleItem("pl", "Polski", "pl"));
            list.add(new LocaleItem("cs", "Čeština", "cs"));
            list.add(new LocaleItem("sk", "Slovenčina", "sk"));
            sLanguages.put(appId, list);
        }
        return list;
    }

    /**
     * The language used while translation is off: English.
     */
    public static LocaleItem getDefaultLanguage(int appId) {
        // Not synchronized itself; the list it walks comes from the synchronized getter.
        List<LocaleItem> list = getAvailableLanguagesForApp(appId);
        for (LocaleItem item : list) {
            // Case is ignored, so an id of "EN" would match too; with the list above, the first
            // entry matches.
            if (DEFAULT_LANGUAGE.equalsIgnoreCase(item.getId())) {
                return item;
            }
        }
        // Reached only when no id is "en"; the list built above always has eight entries, so
        // get(0) finds an entry.
        return list.get(0);
    }

    /**
     * The labels of the available languages, joined with ", " (e.g. "English, Deutsch, ...").
     */
    public static String getSupportedLanguages(int appId) {
        // Goes through getAvailableLanguagesForApp, so it lists the same cached entries in the
        // same order.
        List<LocaleItem> list = getAvailableLanguagesForApp(appId);
        List<String> labels = new ArrayList<>();
        for (LocaleItem item : list) {
            labels.add(item.getLabel());
        }
        // With the list above, this gives "English, Deutsch, Español, Français, Italiano, Polski,
        // Čeština, Slovenčina".
        return TextUtils.join(", ", labels);
    }

    /**
     * The actions a top shortcut can be set to, with icons of the given prefix ("ic_w_" white,
     * "ic_g_" grey). The list per prefix is built once; its order is fixed, as the phone's
     * spinners store positions within it.
     */
    public static synchronized List<LauncherItem> getDefaultActionList(String iconPrefix, Context context) {
        // An empty or null prefix becomes "ic_w_", so it shares the white icon list.
        String prefix = TextUtils.isEmpty(iconPrefix) ? "ic_w_" : iconPrefix;
        List<LauncherItem> list = sDefaultActionLists.get(prefix);
        if (list == null) {
            list = new ArrayList<>();
            // Items are built only on a prefix's first call, with that call's context; later calls
            // for the same prefix return these items and do not use their own context.
            list.add(TapAction.getItem(context, "VIEW_MY_MUSIC_CONTROL", prefix));
            list.add(TapAction.getItem(context, "VIEW_MY_TOGGLES", prefix));
            list.add(TapAction.getItem(context, "VIEW_MY_DAY_WEEK_STATS", prefix));
            list.add(TapAction.getItem(context, "VIEW_MY_DEVICE_USAGE", prefix));
            list.add(TapAction.getItem(context, "VIEW_MY_WEATHER", prefix));
            list.add(TapAction.getItem(context, "WATCH_APP_FLASHLIGHT", prefix));
            list.add(TapAction.getItem(context, "WATCH_APP_MY_PHONE_DIALER", prefix));
            list.add(TapAction.getItem(context, "WATCH_ACTION_SETTINGS", prefix));
            list.add(TapAction.getItem(context, "WATCH_ACTION_WATCH_FACE_SETTINGS", prefix));
            list.add(TapAction.getItem(context, "PHONE_ACTION_SETTINGS", prefix));
            list.add(TapAction.getItem(context, "PHONE_ACTION_VOICE_SEARCH", prefix));
            sDefaultActionLists.put(prefix, list);
        }
        return list;
    }

    /**
     * The actions a quick action or launch bar slot can be set to: the top shortcuts' actions,
     * then the phone's volume down and up, with icons of the given prefix. The watch's apps follow
     * them in the slots' lists (LauncherManager.setQAData, App.getListOfWatchPackages). A new
     * list each call.
     */
    public static List<LauncherItem> getQuickActionList(String iconPrefix, Context context) {
        // A copy, so appending the two volume actions leaves the cached list untouched. The result
        // has 11 + 2 = 13 items, with the volume actions at positions 11 and 12.
        List<LauncherItem> list = new ArrayList<>(getDefaultActionList(iconPrefix, context));
        list.add(TapAction.getItem(context, "PHONE_ACTION_DECREASE_VOLUME", iconPrefix));
        list.add(TapAction.getItem(context, "PHONE_ACTION_INCREASE_VOLUME", iconPrefix));
        // Unlike the 11 shared items, these two are built again on every call.
        return list;
    }

    /**
     * The face's own items an indicator slot can show (the batteries, steps, weather and a
     * complication), with icons of the given prefix; the watch's apps follow them in the slots'
     * lists (LauncherManager.setIndicatorData, App.getListOfWatchPackagesForIndicator). A new
     * list each call.
     */
    public static List<LauncherItem> getIndicatorActionList(String iconPrefix, Context context) {
        List<LauncherItem> list = new ArrayList<>();
        // Seven items in INDICATOR_ACTIONS order: the batteries at positions 0 to 3, steps at 4,
        // weather at 5 and the external provider at 6.
        for (String action : INDICATOR_ACTIONS) {
            list.add(TapAction.getItem(context, action, iconPrefix));
        }
        // Nothing is cached here, so every call runs TapAction.getItem seven times with the given
        // context.
        return list;
    }

    /**
     * The settings a resync sends, each with its stored key and the default the watch uses when
     * nothing is stored (the same defaults as ConfigManager's getters). Items that cannot be saved
     * (the purchase state) always send only what is stored, never a default.
     */
    public static synchronized List<ConfigItem> getConfigKeyList(int appId) {
        // Built once per app id, so the per-app defaults read below are fixed at the first call
        // for that id.
        List<ConfigItem> list = sConfigKeyLists.get(appId);
        if (list != null) {
            return list;
        }
        // Each entry holds a key, a flag that is true for every entry but the purchase state, and
        // a default. A null default means nothing is sent for that key unless a value is stored.
        list = new ArrayList<>();

        // BaseConfigManager
        list.add(new ConfigItem(KEY_SELECTED_WEATHER_PROVIDER, true, 101));
        list.add(new ConfigItem(KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT, true, 11));
        // The three brightness defaults are 11, 1 and 11, in the order ambient, night mode and
        // night mode ambient.
        list.add(new ConfigItem(KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE, true, 1));
        list.add(new ConfigItem(KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT, true, 11));
        list.add(new ConfigItem(KEY_CONFIG_PEEK_CARD_TRANSLUCENT_AMBIENT, true, false));
        list.add(new ConfigItem(KEY_CONFIG_SELECTED_OUTLINE, true, 1));
        list.add(new ConfigItem(KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND, true, false));
        list.add(new ConfigItem(KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED, true, true));
        list.add(new ConfigItem(KEY_CONFIG_EXTENDED_CUSTOM_RUN, true, true));
        // The full-hour switch itself defaults to false, while its eight sound and vibration
        // sub-switches below all default to true.
        list.add(new ConfigItem(KEY_CONFIG_FULL_HOUR_ENABLED, true, false));
        list.add(new ConfigItem(KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED, true, true));
        list.add(new ConfigItem(KEY_CONFIG_FULL_HOUR_SOUND_ENABLED, true, true));
        list.add(new ConfigItem(KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED, true, true));
        list.add(new ConfigItem(KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED, true, true));
        list.add(new ConfigItem(KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED, true, true));
        list.add(new ConfigItem(KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED, true, true));
        list.add(new ConfigItem(KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED, true, true));
        list.add(new ConfigItem(KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED, true, true));
        list.add(new ConfigItem(KEY_CONFIG_FIT_KEEP_ME_DISCONNECTED, true, false));
        // The lost-connection group follows the same pattern: off by default, with its three
        // sub-switches on.
        list.add(new ConfigItem(KEY_CONFIG_LOST_CONN_ENABLED, true, false));
        list.add(new ConfigItem(KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED, true, true));
        list.add(new ConfigItem(KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED, true, true));
        list.add(new ConfigItem(KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION, true, true));
        list.add(new ConfigItem(KEY_CONFIG_QA_MIDDLE_ENABLED, true, true));
        list.add(new ConfigItem(KEY_CONFIG_SHOW_TOP_SHORTCUTS, true, true));
        // Auto lock starts off, and its icon switch defaults to shown.
        list.add(new ConfigItem(KEY_CONFIG_AUTO_LOCK_ENABLED, true, false));
        list.add(new ConfigItem(KEY_CONFIG_AUTO_LOCK_ICON_SHOWN, true, true));
        list.add(new ConfigItem(KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN, true, true));
        // Both ambient quick-action sides default to false, like the left and right groups
        // themselves further down.
        list.add(new ConfigItem(KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED, true, false));
        list.add(new ConfigItem(KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED, true, false));
        list.add(new ConfigItem(KEY_CONFIG_BURN_IN_PROTECTION_ENABLED, true, false));
        list.add(new ConfigItem(KEY_CONFIG_HAND_TRANSPARENCY_LEVEL, true, 10));
        list.add(new ConfigItem(KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL, true, 10));
        list.add(new ConfigItem(KEY_CONFIG_UN_ENABLED, true, true));
        // Read from the per-app getters, which give an ARGB blue, 0xFF2196F3, and the text value
        // 2, white.
        list.add(new ConfigItem(KEY_CONFIG_UN_ACCENT_COLOR, true, getDefaultUnAccentColor(appId)));
        list.add(new ConfigItem(KEY_CONFIG_UN_TEXT_COLOR, true, getDefaultUnTextColor(appId)));
        list.add(new ConfigItem(KEY_CONFIG_UN_STYLE, true, 1));

        // ConfigManager
        // Unset means "the spec's default accent colour": sent only when stored.
        list.add(new ConfigItem("CONFIG_ACCENT_COLOR", true, null));
        // From here on the keys are written as string literals, not Const fields, so a typo still
        // compiles but sends a key that no reader asks for.
        list.add(new ConfigItem("CONFIG_ENABLE_ANIMATIONS", true, IS_ANIMATION_ENABLED));
        list.add(new ConfigItem("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", true, DEFAULT_UNIT_IN_CELSIUS));
        list.add(new ConfigItem("CONFIG_SPEED_UNIT_IN_METRIC", true, DEFAULT_SPEED_UNIT_IN_METRIC));
        // The L suffix makes these defaults long values, while ids such as the 1s below are int.
        list.add(new ConfigItem("CONFIG_WEATHER_UPDATE_INTERVAL", true, 14400000L));
        list.add(new ConfigItem("CONFIG_SCREEN_TIME_INTERVAL", true, 0L));
        list.add(new ConfigItem("CONFIG_SMOOTH_SECOND", true, DEFAULT_CLASSIC_SMOOTH_SECOND));
        // All three indicators show by default, in interactive mode here and in ambient mode under
        // the KEY_CONFIG_AMBIENT_SHOW_ keys below.
        list.add(new ConfigItem("KEY_CONFIG_SHOW_LEFT_INDICATOR", true, true));
        list.add(new ConfigItem("KEY_CONFIG_SHOW_MID_INDICATOR", true, true));
        list.add(new ConfigItem("KEY_CONFIG_SHOW_RIGHT_INDICATOR", true, true));
        // No reader has a default for it: sent only when stored.
        list.add(new ConfigItem("KEY_CONFIG_SHOW_COLORFUL_AMBIENT", true, null));
        list.add(new ConfigItem("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK", true, DEFAULT_ENABLE_TOUCH_FEEDBACK));
        list.add(new ConfigItem("KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED", true, true));
        // The purchase state has no default and is never reset: only a stored result is sent.
        list.add(new ConfigItem("KEY_CONFIG_PREMIUM_UNLOCKED", false, null));
        // The dial type defaults to 0, like the icon colour below; most other style ids start at
        // 1.
        list.add(new ConfigItem("KEY_CONFIG_DIAL_TYPE", true, 0));
        // The first two entries of getDefaultActionList: music control and toggles.
        list.add(new ConfigItem("KEY_CONFIG_SHORTCUT_1", true, "VIEW_MY_MUSIC_CONTROL"));
        list.add(new ConfigItem("KEY_CONFIG_SHORTCUT_2", true, "VIEW_MY_TOGGLES"));
        list.add(new ConfigItem("KEY_CONFIG_LAUNCHER_MODE", true, 1));
        list.add(new ConfigItem("KEY_CONFIG_BATTERY_TYPE", true, 1));
        list.add(new ConfigItem("KEY_CONFIG_FIT_TYPE", true, 1));
        // The digital clock, the date and the hand shadows are on by default, like their ambient
        // counterparts further down.
        list.add(new ConfigItem("KEY_CONFIG_SHOW_DIGITAL_CLOCK", true, true));
        list.add(new ConfigItem("KEY_CONFIG_SHOW_DATE", true, true));
        list.add(new ConfigItem("KEY_CONFIG_ENABLE_HANDS_SHADOW", true, true));
        list.add(new ConfigItem("KEY_CONFIG_INDICATOR_BG_COLOR", true, 1));
        // These getters ignore appId and give 1, 1, 1, 0, 0, 0 and 1, in this order.
        list.add(new ConfigItem("KEY_CONFIG_CLOCK_HAND_STYLE", true, getDefaultHandStyle(appId)));
        list.add(new ConfigItem("KEY_CONFIG_HAND_TYPE", true, getDefaultHandInnerColor(appId)));
        list.add(new ConfigItem("KEY_CONFIG_HAND_OUTER_COLOR", true, getDefaultHandOuterColor(appId)));
        list.add(new ConfigItem("KEY_CONFIG_NUMBERS_COLOR", true, getDefaultNumbersColor(appId)));
        list.add(new ConfigItem("KEY_CONFIG_MARKER_COLOR", true, getDefaultMarkerColor(appId)));
        list.add(new ConfigItem("KEY_CONFIG_SECONDS_COLOR", true, getDefaultSecondColor(appId)));
        list.add(new ConfigItem("KEY_CONFIG_TIME_TEXT_SIZE", true, getDefaultTimeTextSizeColor(appId)));
        list.add(new ConfigItem("KEY_CONFIG_SHOW_PEEK_CARD_AMBIENT", true, false));
        list.add(new ConfigItem("KEY_CONFIG_PEEK_CARD_TRANSLUCENT", true, true));
        list.add(new ConfigItem("KEY_CONFIG_PEEK_CARD_SHORT", true, true));
        // Indicator size, shortcut size and time position all default to 1, as do the ambient text
        // size and position below.
        list.add(new ConfigItem("KEY_CONFIG_INDICATOR_SIZE", true, 1));
        list.add(new ConfigItem("KEY_CONFIG_SHORTCUT_SIZE", true, 1));
        list.add(new ConfigItem("KEY_CONFIG_TIME_POSITION", true, 1));
        list.add(new ConfigItem("KEY_CONFIG_SHOW_WATCH_HANDS", true, true));
        list.add(new ConfigItem("KEY_CONFIG_SHOW_SECONDS_HANDS", true, true));
        list.add(new ConfigItem("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS", true, true));
        list.add(new ConfigItem("KEY_CONFIG_AMBIENT_SHOW_DATE", true, true));
        list.add(new ConfigItem("KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK", true, true));
        list.add(new ConfigItem("KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR", true, true));
        list.add(new ConfigItem("KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR", true, true));
        list.add(new ConfigItem("KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR", true, true));
        list.add(new ConfigItem("KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS", true, true));
        list.add(new ConfigItem("KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE", true, 1));
        list.add(new ConfigItem("KEY_CONFIG_AMBIENT_TIME_POSITION", true, 1));
        list.add(new ConfigItem("KEY_CONFIG_AMBIENT_BG_COLOR_DARK", true, true));
        list.add(new ConfigItem("KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR", true, getAmbientDefaultUseDarkBgForIndicator(appId)));
        list.add(new ConfigItem("KEY_CONFIG_AMBIENT_SHOW_MARKERS", true, true));
        list.add(new ConfigItem("KEY_CONFIG_AMBIENT_SHOW_NUMBERS", true, true));
        list.add(new ConfigItem("KEY_CONFIG_ICON_COLOR", true, 0));
        list.add(new ConfigItem("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", true, 500));
        list.add(new ConfigItem("KEY_CONFIG_NIGHT_MODE_AUTOMATIC", true, false));
        list.add(new ConfigItem("KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS", true, true));
        // Long values, as the L suffix shows, like the update interval above.
        list.add(new ConfigItem("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM", true, 21600000L));
        list.add(new ConfigItem("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO", true, 72000000L));
        list.add(new ConfigItem("KEY_CONFIG_BOLDER_FONT_DATE", true, false));
        list.add(new ConfigItem("KEY_CONFIG_MARKER_STYLE", true, 1));
        list.add(new ConfigItem("KEY_CONFIG_FIT_ROUNDING_ENABLED", true, true));
        // Id 1, the pattern "EEE d".
        list.add(new ConfigItem("KEY_CONFIG_DATE_FORMAT", true, DEFAULT_DATE_FORMAT_ID));
        list.add(new ConfigItem("KEY_CONFIG_ENABLE_LOCALIZATION", true, false));
        list.add(new ConfigItem("KEY_CONFIG_SELECTED_LOCALIZATION", true, DEFAULT_LANGUAGE));
        // Id 15, the "Greenwich Mean Time" entry.
        list.add(new ConfigItem("KEY_CONFIG_TIMEZONE_SELECTED", true, DEFAULT_TIMEZONE_ID));
        // Both label defaults equal "GMT", the abbreviation text of the default zone.
        list.add(new ConfigItem("KEY_CONFIG_TIMEZONE_LABEL_VALUE", true, "GMT"));
        list.add(new ConfigItem("KEY_CONFIG_TIMEZONE_CUSTOM_LABEL_VALUE", true, "GMT"));
        list.add(new ConfigItem("KEY_CONFIG_TIMEZONE_SHOW_LABEL", true, true));
        list.add(new ConfigItem("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL", true, false));
        list.add(new ConfigItem("KEY_CONFIG_TIMEZONE_IGNORE_DST", true, false));
        list.add(new ConfigItem("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", true, false));
        // Entries 0, 4 and 5 of INDICATOR_ACTIONS, in the order left, middle, right.
        list.add(new ConfigItem("KEY_CONFIG_INDICATOR_SHORTCUT_LEFT", true, "MY_BATTERY_1"));
        list.add(new ConfigItem("KEY_CONFIG_INDICATOR_SHORTCUT_MID", true, "MY_FIT_STEPS"));
        list.add(new ConfigItem("KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT", true, "VIEW_MY_WEATHER"));
        // The three top slots default to actions from getDefaultActionList, and the two bottom
        // slots to the volume actions that getQuickActionList adds after them.
        list.add(new ConfigItem("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT", true, "WATCH_ACTION_SETTINGS"));
        list.add(new ConfigItem("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID", true, "WATCH_APP_MY_PHONE_DIALER"));
        list.add(new ConfigItem("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT", true, "VIEW_MY_TOGGLES"));
        list.add(new ConfigItem("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT", true, "PHONE_ACTION_DECREASE_VOLUME"));
        list.add(new ConfigItem("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT", true, "PHONE_ACTION_INCREASE_VOLUME"));
        // The middle group's four defaults; the left and right groups below repeat them.
        list.add(new ConfigItem("KEY_CONFIG_QA_SHORTCUT_1", true, "PHONE_ACTION_DECREASE_VOLUME"));
        list.add(new ConfigItem("KEY_CONFIG_QA_SHORTCUT_2", true, "PHONE_ACTION_INCREASE_VOLUME"));
        list.add(new ConfigItem("KEY_CONFIG_QA_SHORTCUT_3", true, "VIEW_MY_DEVICE_USAGE"));
        list.add(new ConfigItem("KEY_CONFIG_QA_SHORTCUT_4", true, "WATCH_APP_FLASHLIGHT"));
        // Off by default, while KEY_CONFIG_QA_MIDDLE_ENABLED above defaults to true, so only the
        // middle group is on at first; hasMoreQa offers the side groups to the classic app only.
        list.add(new ConfigItem("KEY_CONFIG_QA_LEFT_ENABLED", true, false));
        list.add(new ConfigItem("KEY_CONFIG_QA_LEFT_SHORTCUT_1", true, "PHONE_ACTION_DECREASE_VOLUME"));
        list.add(new ConfigItem("KEY_CONFIG_QA_LEFT_SHORTCUT_2", true, "PHONE_ACTION_INCREASE_VOLUME"));
        list.add(new ConfigItem("KEY_CONFIG_QA_LEFT_SHORTCUT_3", true, "VIEW_MY_DEVICE_USAGE"));
        list.add(new ConfigItem("KEY_CONFIG_QA_LEFT_SHORTCUT_4", true, "WATCH_APP_FLASHLIGHT"));
        // Off by default, like the left group.
        list.add(new ConfigItem("KEY_CONFIG_QA_RIGHT_ENABLED", true, false));
        list.add(new ConfigItem("KEY_CONFIG_QA_RIGHT_SHORTCUT_1", true, "PHONE_ACTION_DECREASE_VOLUME"));
        list.add(new ConfigItem("KEY_CONFIG_QA_RIGHT_SHORTCUT_2", true, "PHONE_ACTION_INCREASE_VOLUME"));
        list.add(new ConfigItem("KEY_CONFIG_QA_RIGHT_SHORTCUT_3", true, "VIEW_MY_DEVICE_USAGE"));
        list.add(new ConfigItem("KEY_CONFIG_QA_RIGHT_SHORTCUT_4", true, "WATCH_APP_FLASHLIGHT"));

        // Cached only after the list is complete, and the method is synchronized, so no caller
        // sees a half-built list.
        sConfigKeyLists.put(appId, list);
        return list;
    }
}
