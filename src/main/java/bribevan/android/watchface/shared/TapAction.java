/*
 * Turns a tap-action name into a new LauncherItem. The switch sets the item's kind and an English
 * fallback label, and for some actions also a toggle group, a one-state flag, an intent action
 * string or an activity class name. A string resource named after the lower-cased name is then
 * looked up, and everything goes to the LauncherItem constructor and setters. The class holds no
 * state, so calls need no order and every call builds a fresh item; the two-argument overload only
 * fills in the default icon prefix.
 */
package bribevan.android.watchface.shared;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import bribevan.android.watchface.shared.model.LauncherItem;

import java.util.Locale;

/**
 * Builds the LauncherItem of each action a tap on the face can have. An action's identifier and
 * tap action are its name; its icon is the drawable iconPrefix + the name in lower case (e.g.
 * "ic_w_toggle_action_phone_wifi_on"), and its label the string "tap_action_" + the name in lower
 * case when the app has it, else the English label below.
 */
public class TapAction {

    /**
     * Log tag, used only for the warning about an unknown action name.
     */
    private static final String TAG = "H_WF";

    /**
     * Used by the two-argument overload, and also when a caller passes a null prefix to the
     * three-argument one.
     */
    private static final String DEFAULT_ICON_PREFIX = "ic_w_";

    // toggles and their groups
    private static final String TOGGLE_ACTION_PHONE_WIFI = "TOGGLE_ACTION_PHONE_WIFI";
    /**
     * The bare group names such as TOGGLE_ACTION_PHONE_WIFI are not switch cases. They are only
     * stored as the toggle group that an _ON/_OFF pair shares, so a bare group name passed in
     * falls to the default branch.
     */
    private static final String TOGGLE_ACTION_PHONE_WIFI_ON = "TOGGLE_ACTION_PHONE_WIFI_ON";
    private static final String TOGGLE_ACTION_PHONE_WIFI_OFF = "TOGGLE_ACTION_PHONE_WIFI_OFF";
    private static final String TOGGLE_ACTION_PHONE_TETHERING = "TOGGLE_ACTION_PHONE_TETHERING";
    private static final String TOGGLE_ACTION_PHONE_TETHERING_ON = "TOGGLE_ACTION_PHONE_TETHERING_ON";
    private static final String TOGGLE_ACTION_PHONE_TETHERING_OFF = "TOGGLE_ACTION_PHONE_TETHERING_OFF";
    /**
     * Forms a group of its own and is the only action built as a one-state toggle.
     */
    private static final String TOGGLE_ACTION_PHONE_RING_THE_PHONE = "TOGGLE_ACTION_PHONE_RING_THE_PHONE";
    private static final String TOGGLE_ACTION_WEAR_NIGHT_MODE = "TOGGLE_ACTION_WEAR_NIGHT_MODE";
    private static final String TOGGLE_ACTION_WEAR_NIGHT_MODE_ON = "TOGGLE_ACTION_WEAR_NIGHT_MODE_ON";
    private static final String TOGGLE_ACTION_WEAR_NIGHT_MODE_OFF = "TOGGLE_ACTION_WEAR_NIGHT_MODE_OFF";

    // commands sent to the phone
    private static final String PHONE_ACTION_SETTINGS = "PHONE_ACTION_SETTINGS";
    /**
     * These map to three kinds: settings and voice search give KIND_PHONE_COMMAND, the four music
     * names give KIND_MUSIC_COMMAND, and volume and mute give KIND_SOUND_COMMAND.
     */
    private static final String PHONE_ACTION_VOICE_SEARCH = "PHONE_ACTION_VOICE_SEARCH";
    private static final String PHONE_ACTION_MUSIC_PLAY_PAUSE = "PHONE_ACTION_MUSIC_PLAY_PAUSE";
    private static final String PHONE_ACTION_MUSIC_STOP = "PHONE_ACTION_MUSIC_STOP";
    private static final String PHONE_ACTION_MUSIC_NEXT = "PHONE_ACTION_MUSIC_NEXT";
    private static final String PHONE_ACTION_MUSIC_PREV = "PHONE_ACTION_MUSIC_PREV";
    private static final String PHONE_ACTION_DECREASE_VOLUME = "PHONE_ACTION_DECREASE_VOLUME";
    private static final String PHONE_ACTION_INCREASE_VOLUME = "PHONE_ACTION_INCREASE_VOLUME";
    private static final String PHONE_ACTION_MUTE = "PHONE_ACTION_MUTE";

    // actions on the watch
    private static final String WATCH_ACTION_DECREASE_VOLUME = "WATCH_ACTION_DECREASE_VOLUME";
    /**
     * The watch volume actions get the same KIND_SOUND_COMMAND as the phone volume actions, so
     * only the action name tells them apart.
     */
    private static final String WATCH_ACTION_INCREASE_VOLUME = "WATCH_ACTION_INCREASE_VOLUME";
    private static final String WATCH_ACTION_SETTINGS = "WATCH_ACTION_SETTINGS";
    private static final String WATCH_ACTION_WATCH_FACE_SETTINGS = "WATCH_ACTION_WATCH_FACE_SETTINGS";
    private static final String WATCH_ACTION_EXTERNAL_PROVIDER = "WATCH_ACTION_EXTERNAL_PROVIDER";
    private static final String WATCH_APP_MY_PHONE_DIALER = "WATCH_APP_MY_PHONE_DIALER";
    /**
     * Despite its WATCH_APP_ prefix, this becomes a KIND_VIEW item with no intent action and no
     * class name.
     */
    private static final String WATCH_APP_FLASHLIGHT = "WATCH_APP_FLASHLIGHT";

    // views and indicators the face draws
    private static final String VIEW_MY_TOGGLES = "VIEW_MY_TOGGLES";
    private static final String VIEW_MY_MUSIC_CONTROL = "VIEW_MY_MUSIC_CONTROL";
    private static final String VIEW_MY_DEVICE_USAGE = "VIEW_MY_DEVICE_USAGE";
    private static final String VIEW_MY_DAY_WEEK_STATS = "VIEW_MY_DAY_WEEK_STATS";
    private static final String VIEW_MY_WEATHER = "VIEW_MY_WEATHER";
    /**
     * MY_FIT_STEPS and the four MY_BATTERY_ names have no VIEW_ prefix but also build KIND_VIEW
     * items; the battery names differ only in their labels.
     */
    private static final String MY_FIT_STEPS = "MY_FIT_STEPS";
    private static final String MY_BATTERY_1 = "MY_BATTERY_1";
    private static final String MY_BATTERY_2 = "MY_BATTERY_2";
    private static final String MY_BATTERY_3 = "MY_BATTERY_3";
    private static final String MY_BATTERY_4 = "MY_BATTERY_4";

    /**
     * The watch settings screen of this face, started by class.
     */
    private static final String WATCH_FACE_SETTINGS_CLASS = "bribevan.android.watchface.base.activity.WearConfigActivity";

    /**
     * Same as the three-argument form, with DEFAULT_ICON_PREFIX as the prefix.
     */
    public static LauncherItem getItem(Context context, String action) {
        return getItem(context, action, DEFAULT_ICON_PREFIX);
    }

    /**
     * A new item for the action, with icons of the given prefix ("ic_w_" white, "ic_g_" grey). A
     * name this class does not know gives a plain view item of that name.
     */
    public static LauncherItem getItem(Context context, String action, String iconPrefix) {
        // Prefers the application context. If getApplicationContext returns null, the given
        // context is used instead. A null context stays null, which later skips both the resource
        // lookup and the package/class setup.
        Context appContext = context == null ? null : context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        // A null prefix is replaced with the default. Any other value, including an empty one, is
        // passed through unchanged.
        String prefix = iconPrefix == null ? DEFAULT_ICON_PREFIX : iconPrefix;

        // Every switch branch assigns kind and label, which lets them be declared without initial
        // values. The other four locals keep their null or false defaults unless a branch sets
        // them.
        int kind;
        String label;
        String toggleGroup = null;
        boolean oneStateToggle = false;
        String knownParamName = null;
        String className = null;

        // A String switch compares with equals, so the match is case-sensitive:
        // "toggle_action_phone_wifi_on" goes to the default branch. A null action throws
        // NullPointerException here, before anything is built.
        switch (action) {
            case TOGGLE_ACTION_PHONE_WIFI_ON:
                kind = LauncherItem.KIND_TOGGLE;
                toggleGroup = TOGGLE_ACTION_PHONE_WIFI;
                label = "Phone Wi-Fi on";
                break;
            case TOGGLE_ACTION_PHONE_WIFI_OFF:
                kind = LauncherItem.KIND_TOGGLE;
                toggleGroup = TOGGLE_ACTION_PHONE_WIFI;
                label = "Phone Wi-Fi off";
                break;
            case TOGGLE_ACTION_PHONE_TETHERING_ON:
                kind = LauncherItem.KIND_TOGGLE;
                toggleGroup = TOGGLE_ACTION_PHONE_TETHERING;
                label = "Phone hotspot on";
                break;
            case TOGGLE_ACTION_PHONE_TETHERING_OFF:
                kind = LauncherItem.KIND_TOGGLE;
                toggleGroup = TOGGLE_ACTION_PHONE_TETHERING;
                label = "Phone hotspot off";
                break;
            case TOGGLE_ACTION_PHONE_RING_THE_PHONE:
                kind = LauncherItem.KIND_TOGGLE;
                toggleGroup = TOGGLE_ACTION_PHONE_RING_THE_PHONE;
                oneStateToggle = true;
                label = "Ring the phone";
                break;
            case TOGGLE_ACTION_WEAR_NIGHT_MODE_ON:
                kind = LauncherItem.KIND_TOGGLE;
                toggleGroup = TOGGLE_ACTION_WEAR_NIGHT_MODE;
                label = "Night mode on";
                break;
            case TOGGLE_ACTION_WEAR_NIGHT_MODE_OFF:
                kind = LauncherItem.KIND_TOGGLE;
                toggleGroup = TOGGLE_ACTION_WEAR_NIGHT_MODE;
                label = "Night mode off";
                break;
            case PHONE_ACTION_SETTINGS:
                kind = LauncherItem.KIND_PHONE_COMMAND;
                label = "Phone settings";
                break;
            case PHONE_ACTION_VOICE_SEARCH:
                kind = LauncherItem.KIND_PHONE_COMMAND;
                label = "Phone voice search";
                break;
            case PHONE_ACTION_MUSIC_PLAY_PAUSE:
                kind = LauncherItem.KIND_MUSIC_COMMAND;
                label = "Play / pause";
                break;
            case PHONE_ACTION_MUSIC_STOP:
                kind = LauncherItem.KIND_MUSIC_COMMAND;
                label = "Stop music";
                break;
            case PHONE_ACTION_MUSIC_NEXT:
                kind = LauncherItem.KIND_MUSIC_COMMAND;
                label = "Next track";
                break;
            case PHONE_ACTION_MUSIC_PREV:
                kind = LauncherItem.KIND_MUSIC_COMMAND;
                label = "Previous track";
                break;
            case PHONE_ACTION_DECREASE_VOLUME:
                kind = LauncherItem.KIND_SOUND_COMMAND;
                label = "Phone volume down";
                break;
            case PHONE_ACTION_INCREASE_VOLUME:
                kind = LauncherItem.KIND_SOUND_COMMAND;
                label = "Phone volume up";
                break;
            case PHONE_ACTION_MUTE:
                kind = LauncherItem.KIND_SOUND_COMMAND;
                label = "Mute phone";
                break;
            case WATCH_ACTION_DECREASE_VOLUME:
                kind = LauncherItem.KIND_SOUND_COMMAND;
                label = "Watch volume down";
                break;
            case WATCH_ACTION_INCREASE_VOLUME:
                kind = LauncherItem.KIND_SOUND_COMMAND;
                label = "Watch volume up";
                break;
            case WATCH_ACTION_SETTINGS:
                kind = LauncherItem.KIND_CUSTOM_WATCH_APP;
                // Stores the standard Settings.ACTION_SETTINGS intent action as the item's known
                // parameter, instead of a package or class.
                knownParamName = Settings.ACTION_SETTINGS;
                label = "Watch settings";
                break;
            case WATCH_ACTION_WATCH_FACE_SETTINGS:
                kind = LauncherItem.KIND_CUSTOM_WATCH_APP;
                // Only the class name is recorded here. The package name is added after the
                // switch, and only when a context is available.
                className = WATCH_FACE_SETTINGS_CLASS;
                label = "Watch face settings";
                break;
            case WATCH_APP_MY_PHONE_DIALER:
                kind = LauncherItem.KIND_CUSTOM_WATCH_APP;
                // Stores the standard Intent.ACTION_DIAL action, just as the watch settings entry
                // stores its settings action.
                knownParamName = Intent.ACTION_DIAL;
                label = "Phone dialer";
                break;
            case WATCH_ACTION_EXTERNAL_PROVIDER:
                kind = LauncherItem.KIND_COMPLICATIONS_PROVIDER;
                label = "Complication";
                break;
            case WATCH_APP_FLASHLIGHT:
                kind = LauncherItem.KIND_VIEW;
                label = "Flashlight";
                break;
            case VIEW_MY_TOGGLES:
                kind = LauncherItem.KIND_VIEW;
                label = "Toggles";
                break;
            case VIEW_MY_MUSIC_CONTROL:
                kind = LauncherItem.KIND_VIEW;
                label = "Music control";
                break;
            case VIEW_MY_DEVICE_USAGE:
                kind = LauncherItem.KIND_VIEW;
                label = "Device usage";
                break;
            case VIEW_MY_DAY_WEEK_STATS:
                kind = LauncherItem.KIND_VIEW;
                label = "Day and week";
                break;
            case VIEW_MY_WEATHER:
                kind = LauncherItem.KIND_VIEW;
                label = "Weather";
                break;
            case MY_FIT_STEPS:
                kind = LauncherItem.KIND_VIEW;
                label = "Steps";
                break;
            case MY_BATTERY_1:
                kind = LauncherItem.KIND_VIEW;
                label = "Watch battery";
                break;
            case MY_BATTERY_2:
                kind = LauncherItem.KIND_VIEW;
                label = "Watch battery (bar)";
                break;
            case MY_BATTERY_3:
                kind = LauncherItem.KIND_VIEW;
                label = "Phone battery";
                break;
            case MY_BATTERY_4:
                kind = LauncherItem.KIND_VIEW;
                label = "Watch and phone battery";
                break;
            default:
                // An unknown name is not rejected. It becomes a KIND_VIEW item whose fallback
                // label is the raw name, so "FOO" gets the label "FOO" and the lower-case name
                // "foo".
                Log.w(TAG, "TapAction.getItem unknown action: " + action);
                kind = LauncherItem.KIND_VIEW;
                label = action;
                break;
        }

        String nameInLowerCase = action.toLowerCase(Locale.US);
        // Zero stands for "no resource". It stays zero when the context is null, and getIdentifier
        // also returns zero when the name is not found.
        int labelResId = 0;
        if (appContext != null) {
            // Looks in the app's own package. For PHONE_ACTION_MUTE this asks for the string
            // "tap_action_phone_action_mute". A missing translation just yields 0 and leaves the
            // English label as the fallback.
            labelResId = appContext.getResources().getIdentifier("tap_action_" + nameInLowerCase, "string", appContext.getPackageName());
        }

        // The application context chosen above is passed along, and it may be null. The item
        // receives the prefix and the lower-cased name separately, not a finished icon name.
        LauncherItem item = new LauncherItem(appContext, action, kind, prefix, nameInLowerCase, labelResId, label);
        // The toggle setters run only for the seven toggle actions. Every other item keeps
        // whatever toggle defaults LauncherItem has.
        if (toggleGroup != null) {
            item.setToggleGroup(toggleGroup);
            item.setIsOneStateToggle(oneStateToggle);
        }
        // Called for every item, so the two intent actions are set and all other actions pass
        // null.
        item.setKnownParamName(knownParamName);
        // The package name comes from the running app's context, so the settings class is looked
        // up inside this app. Without a context, neither the package nor the class is set.
        if (className != null && appContext != null) {
            item.setPackageName(appContext.getPackageName());
            item.setClassName(className);
        }
        return item;
    }
}
