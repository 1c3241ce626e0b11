/*
 * Adds current weather details to BaseWeatherItem: high and low temperatures formatted through the
 * inherited getTempVal, and sunrise and sunset turned into calendars.
 */
package bribevan.android.watchface.base.model;

import java.util.Calendar;
import java.util.TimeZone;

public class WeatherInfo extends BaseWeatherItem {

    public String description;
    public double tempMax;
    public double tempMin;
    public long sunrise;
    public long sunset;
    public double windSpeedInMs; //meter per sec

    public String location;
    public long lastUpdate;
    public ForecastItem day1;
    public ForecastItem day2;
    /**
     * Captured once at construction, so the sunrise and sunset calendars use the device zone in
     * effect at that moment.
     */
    private String timezoneID = TimeZone.getDefault().getID();


    public String getTempHigh(boolean inCelsius, boolean inShort) {
        return getTempVal(tempMax, inCelsius, inShort);
    }

    public String getTempLow(boolean inCelsius, boolean inShort) {
        return getTempVal(tempMin, inCelsius, inShort);
    }

    public Calendar getSunsetCalendar() {
        return getCalendarFor(sunset);
    }

    public Calendar getSunriseCalendar() {
        return getCalendarFor(sunrise);
    }

    private Calendar getCalendarFor(long unixTime) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(timezoneID));
        // Sunrise and sunset are in seconds; the long multiplier scales them to millis, e.g. 1,700
        // becomes 1,700,000.
        calendar.setTimeInMillis(1000L * unixTime);

        return calendar;
    }

}
