/*
 * Holds one weather snapshot: current values, sun times, seven 3-hour slots and seven daily slots,
 * all written to and read from JSON through @Expose. Transient fields (icon resolver, context) are
 * not serialised. They must be set again on every item Gson creates before getIconResId can return
 * a drawable. The sun-time helpers turn epoch seconds into Calendars, treating 0 as unknown. The
 * error type travels inside the same JSON, so a receiver can tell a missing reading from a failed
 * one.
 */
package bribevan.android.watchface.shared.model.weather;

import android.content.Context;

import com.google.gson.annotations.Expose;

import bribevan.android.watchface.shared.model.IIconResolver;

import java.text.Normalizer;
import java.util.Calendar;

/**
 * A weather reading as the face shows it, from the phone's weather service (JSON under
 * KEY_WEATHER_JSON) or from the watch's own weather request. Temperatures are in Kelvin, wind speed
 * in m/s and its direction in degrees, sunrise and sunset in epoch seconds, the update time in ms.
 * The icon code is the two-character condition code "01".."50" (a trailing "d"/"n" is dropped).
 * f31..f37 are the next 3-hour forecast slots, f71..f77 the next days.
 */
public class GenericWeatherItem {

    /**
     * Error types: 1 location is off on the phone, 4 no location permission on the watch.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_LOCATION_OFF_ON_PHONE = 1;
    public static final int ERROR_NO_PERMISSION = 4;

    @Expose
    public double temp;
    @Expose
    public double tempMax;
    @Expose
    public double tempMin;
    @Expose
    public double windSpeed;
    @Expose
    public double windDir;
    @Expose
    public long lastServerUpdate;
    @Expose
    public long sunRise;
    @Expose
    public long sunSet;
    @Expose
    public boolean sunNeverSet;
    @Expose
    public boolean sunNeverRise;
    @Expose
    public String location;
    @Expose
    public String description;

    /**
     * The parts of a complete reading; each stays null until it was received: the current
     * conditions and the forecast as the provider named them, the place the reading is for, and
     * the provider's update time. A reading with any of them missing counts as empty.
     */
    @Expose
    public String weatherNow;
    @Expose
    public String weatherForecast;
    @Expose
    public String weatherLocation;
    @Expose
    public String weatherUpdateTime;

    @Expose
    public GenericForecastItem f31;
    @Expose
    public GenericForecastItem f32;
    @Expose
    public GenericForecastItem f33;
    @Expose
    public GenericForecastItem f34;
    @Expose
    public GenericForecastItem f35;
    @Expose
    public GenericForecastItem f36;
    @Expose
    public GenericForecastItem f37;

    @Expose
    public GenericForecastItem f71;
    @Expose
    public GenericForecastItem f72;
    @Expose
    public GenericForecastItem f73;
    @Expose
    public GenericForecastItem f74;
    @Expose
    public GenericForecastItem f75;
    @Expose
    public GenericForecastItem f76;
    @Expose
    public GenericForecastItem f77;

    @Expose
    private String icon;

    /**
     * Gson uses the no-argument constructor, so this initialiser runs first. JSON without an error
     * key therefore reads as ERROR_NONE.
     */
    @Expose
    private int error = ERROR_NONE;

    /**
     * Transient fields are skipped by Gson in both directions and are null on every freshly parsed
     * item.
     */
    private transient IIconResolver mIconResolver;
    private transient Context mContext;

    public GenericWeatherItem() {
    }

    /**
     * Sets the icon code; only its first two characters are kept ("10n" gives "10").
     */
    public void setIconInternal(String iconCode) {
        // Null and codes of two or fewer characters are stored unchanged; only longer codes are
        // cut to their first two characters.
        icon = (iconCode != null && iconCode.length() > 2) ? iconCode.substring(0, 2) : iconCode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIconResolver(IIconResolver iconResolver) {
        mIconResolver = iconResolver;
    }

    /**
     * The drawable for the current icon in the given size type, or -1 without a resolver or match.
     */
    public int getIconResId(boolean isNight, int type, boolean isLightBG) {
        if (mIconResolver == null) {
            return -1;
        }
        // The two-character code is handed to the resolver with the display flags; the resolver
        // alone decides the drawable.
        return mIconResolver.getIconResId(isNight, type, icon, isLightBG);
    }

    /**
     * The app context the item is shown in; held for the drawing code, not serialised.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Sunrise in the default time zone, or null when it is unknown (0 or less).
     */
    public Calendar getSunriseCalendar() {
        return toCalendar(sunRise);
    }

    /**
     * Sunset in the default time zone, or null when it is unknown (0 or less).
     */
    public Calendar getSunsetCalendar() {
        return toCalendar(sunSet);
    }

    private Calendar toCalendar(long epochSeconds) {
        // A parsed item without sun times holds 0, the long default. That value means unknown here
        // rather than 1970.
        if (epochSeconds <= 0) {
            return null;
        }
        // Each call builds a fresh Calendar in the default time zone and locale, so a caller may
        // change it without affecting later calls.
        Calendar calendar = Calendar.getInstance();
        // Converts seconds to milliseconds: 1500000000 gives 1500000000000.
        calendar.setTimeInMillis(epochSeconds * 1000L);
        return calendar;
    }

    public void setError(int errorType) {
        error = errorType;
    }

    public boolean isError() {
        // Any value other than ERROR_NONE counts as an error, including types that have no named
        // constant.
        return error != ERROR_NONE;
    }

    public int getErrorType() {
        return error;
    }

    /**
     * The location with its accents removed ("Košice" gives "Kosice"), for fonts without them;
     * null when there is no location.
     */
    public String getLocationWithoutAccent() {
        if (location == null) {
            return null;
        }
        // NFD splits "š" into "s" plus a combining caron, and \p{M} removes every combining mark.
        // Letters that do not decompose, such as "ł", stay as they are.
        return Normalizer.normalize(location, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
