/*
 * Holds stateless static helpers. The temperature converters do float arithmetic against 273.15
 * and round to whole degrees with Math.round. The date helper applies a caller-supplied pattern
 * and time zone to epoch seconds. The duration helper builds a short h/min/sec string.
 */
package bribevan.android.watchface.shared.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Unit and time conversions. Temperatures travel in whole Kelvin (weather items, battery info) and
 * are shown in Celsius or Fahrenheit; times are epoch seconds.
 */
public class ConverterUtil {

    private static final float KELVIN_OFFSET = 273.15f;

    /**
     * 28 gives 301; 0 gives 273.
     */
    public static int convertCelsiusToKelvin(int celsius) {
        // The sum is a float and Math.round rounds halves up: 28 + 273.15 = 301.15 gives 301.
        return Math.round(celsius + KELVIN_OFFSET);
    }

    /**
     * Rounded to the nearest degree: 292 gives 19, 301 gives 28, 273 gives 0.
     */
    public static int convertKelvinToCelsius(int kelvin) {
        // 292 - 273.15 = 18.85, which rounds to 19.
        return Math.round(kelvin - KELVIN_OFFSET);
    }

    /**
     * Rounded to the nearest degree: 292 gives 66, 273 gives 32.
     */
    public static int convertKelvinToFahrenheit(int kelvin) {
        // For 292: 18.85 × 9 / 5 = 33.93, plus 32 gives 65.93, which rounds to 66.
        return Math.round((kelvin - KELVIN_OFFSET) * 9f / 5f + 32f);
    }

    /**
     * Formats epoch seconds with the given pattern, e.g. "HH:mm" and 0 gives "00:00" in UTC. The
     * format keeps its own time zone.
     */
    public static String unixToDateFormat(SimpleDateFormat format, long unixSeconds) {
        // The Date needs milliseconds, so 3600 seconds becomes 3600000. The zone and pattern are
        // those of the format, not of the device.
        return format.format(new Date(unixSeconds * 1000L));
    }

    /**
     * A duration in seconds as text, leaving out leading zero parts: 45 gives "45 sec", 125 gives
     * "2 min 5 sec", 3725 gives "1 h 2 min 5 sec". Negative values count as 0.
     */
    public static String convertSeconds(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // For 3725: hours = 1, the remaining 125 gives 2 minutes, and 3725 % 60 leaves 5 seconds.
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int sec = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append(" h ");
        }
        // Minutes are printed whenever hours are, even when zero: 3605 gives "1 h 0 min 5 sec".
        if (hours > 0 || minutes > 0) {
            sb.append(minutes).append(" min ");
        }
        // Seconds always appear, so 0 gives "0 sec".
        sb.append(sec).append(" sec");
        return sb.toString();
    }
}
