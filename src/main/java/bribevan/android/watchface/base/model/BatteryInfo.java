/*
 * Holds the latest battery readings for the watch and the phone in public fields and turns them
 * into display strings and icon ids. Three strings are cached in fields: the charger-change
 * message, the temperature text and the charger type. resetCache clears all three. The
 * power-change text also refreshes after 60 seconds, and the temperature text refreshes when the
 * unit setting in ConfigManager changes. Icon ids come from an injected IIconResolver and are 0
 * until setIconResolver is called. Temperatures go through getTempVal, which converts the integer
 * reading and may append a degree sign.
 */
package bribevan.android.watchface.base.model;

import android.content.Context;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.Log;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.model.IIconResolver;
import bribevan.android.watchface.shared.util.ConverterUtil;

import java.util.concurrent.TimeUnit;

public class BatteryInfo {
    /**
     * Seconds the power-change string stays cached before getPowerChangeString rebuilds it.
     */
    private static final int CACHE_TIME_IN_SEC = 60;

    /**
     * Divisor for both getValue and getValuePhone; with a zero scale the float division gives NaN
     * or Infinity rather than throwing.
     */
    public int scale;
    public int level;
    public int levelPhone;
    /**
     * Zero means not charging; getChargerType matches any other value against the BatteryManager
     * plug constants.
     */
    public int plugged;
    /**
     * Raw reading that getTemp hands to getTempVal for conversion.
     */
    public int temperature;
    public int status;

    /**
     * -1 means the power-change string has never been built, which forces a rebuild on the first
     * call.
     */
    private long lastCacheTime = -1;
    private String plugInfo;
    private String temVal;
    /**
     * Epoch millis of the last plug or unplug; getPowerChangeString measures the elapsed time from
     * here.
     */
    public long lastPowerActionTimeStamp;
    private String plugType;
    /**
     * Unit used for the cached temVal; when it no longer matches the current setting, the text is
     * rebuilt.
     */
    private boolean storeForLastTempUnit;
    private IIconResolver iconResolver;


    public void setIconResolver(IIconResolver iconResolver) {
        this.iconResolver = iconResolver;
    }

    /**
     * With inPercent the result is the fraction level/scale, e.g. level 45 and scale 100 give
     * "0.45"; otherwise it is the raw level as text.
     */
    public String getValue(boolean inPercent) {
        String val;

        if (inPercent) {
            float batteryPct = level / (float) scale;
            val = String.valueOf(batteryPct);
        } else {
            val = String.valueOf(level);
        }

        return val;
    }

    /**
     * Same as getValue but for levelPhone, still divided by the scale field.
     */
    public String getValuePhone(boolean inPercent) {
        String val;

        if (inPercent) {
            float batteryPct = levelPhone / (float) scale;
            val = String.valueOf(batteryPct);
        } else {
            val = String.valueOf(levelPhone);
        }

        return val;
    }

    public boolean isCharging() {
        return plugged != 0;
    }

    /**
     * Clearing these makes getPowerChangeString, getTempValToString and getChargerType rebuild on
     * their next call; lastCacheTime is left alone, but an empty plugInfo is enough to trigger a
     * rebuild.
     */
    public void resetCache() {
        plugInfo = null;
        temVal = null;
        plugType = null;
    }

    /**
     * Builds a message such as plugged or unplugged followed by how long ago that happened, and
     * serves it from the plugInfo cache between rebuilds.
     */
    public String getPowerChangeString(Context ctx) {

        long diff  = System.currentTimeMillis() - lastCacheTime;

        // Rebuilds when more than 60 whole seconds have passed since the last build, when nothing
        // is cached, or on the first call.
        if (TimeUnit.MILLISECONDS.toSeconds(diff) > CACHE_TIME_IN_SEC
                || TextUtils.isEmpty(plugInfo)
                || lastCacheTime == -1) {
                long difference = System.currentTimeMillis() - lastPowerActionTimeStamp;

                // Splits the elapsed millis into whole days plus the remaining hours, minutes and
                // seconds; e.g. 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
                long difference_In_Days = (difference / (1000 * 60 * 60 * 24));
                long difference_In_Hours = (difference / (1000 * 60 * 60)) % 24;
                long difference_In_Minutes = (difference / (1000 * 60)) % 60;
                long difference_In_Seconds = (difference / (1000)) % 60;

                // Plural resources choose the word form from the count; the longs are cast to int
                // because getQuantityString takes int.
                String diffDays = ctx.getResources().getQuantityString(R.plurals.day_from_action, (int) difference_In_Days, (int) difference_In_Days);
                String diffHrs = ctx.getResources().getQuantityString(R.plurals.hour_from_action, (int) difference_In_Hours, (int) difference_In_Hours);
                String diffMin = ctx.getResources().getQuantityString(R.plurals.minute_from_action, (int) difference_In_Minutes, (int) difference_In_Minutes);

                final String diffMinShort = ctx.getResources().getString(R.string.minutes);
                final String diffStr = ctx.getResources().getString(R.string.charger_time_prefix);
                final String diffAfter = ctx.getResources().getString(R.string.charger_time_suffix);

                String additionalStr;
                if (isCharging()) {
                    additionalStr = ctx.getString(R.string.battery_charger_plugged_in);
                } else {
                    additionalStr = ctx.getString(R.string.battery_charger_unplugged);
                }
                // Picks the largest non-zero unit. A days value shows days, hours and bare minutes
                // with the short suffix; an hours value shows hours and minutes; a minutes value
                // uses the plural form alone; anything under a minute shows the right-now text.
                // Seconds are only logged.
                if (difference_In_Days >= 1) {
                    additionalStr += " " + diffStr + diffDays + " " + diffHrs + " " + difference_In_Minutes + diffMinShort + diffAfter;
                } else if (difference_In_Hours >= 1) {
                    additionalStr += " " + diffStr + diffHrs + " " + difference_In_Minutes + diffMinShort + diffAfter;
                } else if (difference_In_Minutes >= 1) {
                    additionalStr += " " + diffStr + diffMin + diffAfter;
                } else {
                    additionalStr += " " + ctx.getString(R.string.right_now);
                }
                // Stamping the cache time here makes calls within the next 60 seconds return this
                // same text.
                lastCacheTime = System.currentTimeMillis();
                plugInfo =  additionalStr;
                Log.d("H_WF", String.format("%d days, %d hours, %d minutes, %d seconds%n",
                        difference_In_Days,
                        difference_In_Hours,
                        difference_In_Minutes,
                        difference_In_Seconds));
        }

        return plugInfo;

    }

    /**
     * Returns the battery temperature inside the temperature_battery template, in short form with
     * a degree sign.
     */
    public String getTempValToString(Context ctx) {

        // Rebuilds when nothing is cached or when the Celsius setting differs from the one used
        // last time, so a unit switch takes effect on the next call.
        if (TextUtils.isEmpty(temVal) || storeForLastTempUnit != ConfigManager.getInstance().isTempUnitInCelsius()) {
            storeForLastTempUnit = ConfigManager.getInstance().isTempUnitInCelsius();
            temVal = ctx.getString(R.string.temperature_battery, getTemp(storeForLastTempUnit, true));
        }

        return  temVal;
    }

    /**
     * Builds and caches the charger-type label. A plug value other than AC, USB or wireless leaves
     * the inserted part blank. The cached text stays until resetCache, even if plugged changes.
     */
    public String getChargerType(Context ctx) {
        String val = "";

        if (TextUtils.isEmpty(plugType)) {
            switch (plugged) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    val = ctx.getString(R.string.charger_ac);
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    val = ctx.getString(R.string.charger_usb);
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    val = ctx.getString(R.string.charger_wireless);
                    break;
            }
        plugType = ctx.getString(R.string.charger_type, " " + val);
        }

        return plugType;
    }

    /**
     * Each overload returns 0 when no resolver is set; this one asks for the watch level in the
     * non-light variant.
     */
    public int getIconResId() {
        int id = 0;
        if (iconResolver != null) {
            id = iconResolver.getBatteryIconResId(level, false);
        }
        return id;
    }

    public int getIconResId(boolean mIsLight) {
        int id = 0;
        if (iconResolver != null) {
            id = iconResolver.getBatteryIconResId(level, mIsLight);
        }
        return id;
    }

    /**
     * Styled lookup for the watch only: the phone flag is false, the phone level 0, and the light
     * flag false.
     */
    public int getIconResId(int style) {
        int id = 0;
        if (iconResolver != null) {
            id = iconResolver.getBatteryIconResId(style, false, level, 0, false);
        }
        return id;
    }

    /**
     * Passes both the watch and the phone levels so the resolver can pick one by isPhone.
     */
    public int getIconResId(int style, boolean isPhone, boolean mIsLight) {
        int id = 0;
        if (iconResolver != null) {
            id = iconResolver.getBatteryIconResId(style, isPhone, level, levelPhone, mIsLight);
        }
        return id;
    }

    public String getTemp(boolean inCelsius) {
        return getTemp(inCelsius, false);
    }

    public String getTemp(boolean inCelsius, boolean inShort) {
        return getTempVal(temperature, inCelsius, inShort);
    }

    public String getTempVal(double aTemp, boolean inCelsius) {
        return getTempVal(aTemp, inCelsius, false);
    }

    /**
     * The reading is cast to int before conversion, dropping any fraction; inShort appends a
     * degree sign, e.g. a converted 25 gives "25°" in short form and "25" otherwise.
     */
    public String getTempVal(double aTemp, boolean inCelsius, boolean inShort) {
        int aVal;

        if (inCelsius) {
            aVal = ConverterUtil.convertKelvinToCelsius((int) aTemp);
        } else {
            aVal = ConverterUtil.convertKelvinToFahrenheit((int) aTemp);
        }
        String degreeMark = "";
        if (inShort) {
            degreeMark = "\u00b0";
        }
        return String.valueOf(aVal + degreeMark);
    }

}
