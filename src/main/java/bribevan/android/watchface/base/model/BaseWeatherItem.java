/*
 * Holds one weather reading, made up of temperature, wind direction and a condition icon code, and
 * turns it into display strings and drawable ids. The first two characters of icon select the
 * condition, and isSnow, isFog and getIconResId all compare that against the code constants.
 * getTempVal passes temperatures to ConverterUtil's Kelvin converters to get Celsius or
 * Fahrenheit, and wind degrees map to a 16-point compass label. A missing icon code gives null or
 * -1, and a wind angle outside 0 to 360 gives an empty label, rather than an exception.
 */
package bribevan.android.watchface.base.model;

import android.text.TextUtils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.util.ConverterUtil;

import java.text.DecimalFormat;

public class BaseWeatherItem {
    /**
     * These select the drawable family in getIconResId: normal (w prefix), big (wb prefix) or
     * forecast (wf prefix).
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_BIG = 2;
    public static final int TYPE_FORECAST = 3;

    /**
     * Condition codes matched against the first two characters of icon; the switch in getIconResId
     * matches exactly, while isSnow and isFog compare ignoring case.
     */
    public static final String CLEAR_SKY = "01";
    public static final String FEW_CLOUDS = "02";
    public static final String SCATTERED_CLOUDS = "03";
    public static final String BROKEN_CLOUDS = "04";
    public static final String RAIN = "10";
    public static final String MIST = "50";
    public static final String SHOWER_RAIN = "09";
    public static final String THUNDERSTORM = "11";
    public static final String SNOW = "13";

    /**
     * windDegrees is read as 0 to 360 by getWindDegreesVal; temp is handed to the Kelvin
     * converters.
     */
    public double windDegrees, temp;
    public String icon;

    /**
     * The pattern "#" prints whole numbers only, and DecimalFormat's default HALF_EVEN rounding
     * makes 200.5 print as "200" and 201.5 as "202".
     */
    DecimalFormat decFormat = new DecimalFormat("#");

    public boolean isSnow() {
        boolean isSnow = false;
        // This is null when icon is missing or shorter than two characters, which makes the result
        // false; isFog handles it the same way.
        String ic = getWeatherConditionIconName();
        if (!TextUtils.isEmpty(ic) && ic.equalsIgnoreCase(SNOW))
            isSnow = true;
        return isSnow;
    }

    public boolean isFog() {
        boolean isFog = false;
        String ic = getWeatherConditionIconName();
        if (!TextUtils.isEmpty(ic) && ic.equalsIgnoreCase(MIST))
            isFog = true;
        return isFog;
    }

    public String getTemp(boolean pIsCelsius) {
        return getTemp(pIsCelsius, false);
    }

    public String getTemp(boolean pIsCelsius, boolean pWithMark) {
        return getTempVal(temp, pIsCelsius, pWithMark);
    }

    public String getTempVal(double pVal, boolean pIsCelsius) {
        return getTempVal(pVal, pIsCelsius, false);
    }

    public String getTempVal(double pVal, boolean pIsCelsius, boolean pWithMark) {
        // The value is cast to int before conversion, so the fraction is dropped: 293.9 is
        // converted as 293. The degree sign is added only when pWithMark is true.
        int val;
        if (pIsCelsius)
            val = ConverterUtil.convertKelvinToCelsius((int) pVal);
        else
            val = ConverterUtil.convertKelvinToFahrenheit((int) pVal);
        String mark = "";
        if (pWithMark)
            mark = "°";
        return String.valueOf(val + mark);
    }

    public String getWeatherConditionIconName() {
        String condition = null;
        // For example, "10n" gives "10"; an icon of one character gives null.
        if (!TextUtils.isEmpty(icon) && icon.length() >= 2)
            condition = icon.substring(0, 2);
        return condition;
    }

    public int getIconResId(boolean pIsNight) {
        return getIconResId(pIsNight, TYPE_NORMAL);
    }

    public int getIconResId(boolean pIsNight, int pType) {

        // Stays -1 when the icon code is missing, is none of the nine constants, or pType is none
        // of the three types.
        int resId = -1;
        String ic = getWeatherConditionIconName();
        if (!TextUtils.isEmpty(ic)) {
            switch (ic) {
                case CLEAR_SKY:
                    // Only clear sky, few clouds and rain pick a night drawable, and only for the
                    // normal and big types; forecast icons and every other condition always use
                    // the day drawable.
                    if (pType == TYPE_NORMAL) {
                        if (pIsNight)
                            resId = R.drawable.w01n;
                        else
                            resId = R.drawable.w01d;
                    } else if (pType == TYPE_BIG) {
                        if (pIsNight)
                            resId = R.drawable.wb01n;
                        else
                            resId = R.drawable.wb01d;
                    } else if (pType == TYPE_FORECAST) {
                        resId = R.drawable.wf01d;
                    }
                    break;
                case FEW_CLOUDS:
                    if (pType == TYPE_NORMAL) {
                        if (pIsNight)
                            resId = R.drawable.w02n;
                        else
                            resId = R.drawable.w02d;
                    } else if (pType == TYPE_BIG) {

                        if (pIsNight)
                            resId = R.drawable.wb02n;
                        else
                            resId = R.drawable.wb02d;
                    } else if (pType == TYPE_FORECAST)
                        resId = R.drawable.wf02d;

                    break;
                case SCATTERED_CLOUDS:
                    if (pType == TYPE_NORMAL) {

                        // This break leaves the switch exactly as the break after the if chain
                        // does; the same holds for the inner breaks in the cases below.
                        resId = R.drawable.w03d;
                        break;
                    } else if (pType == TYPE_BIG) {

                        resId = R.drawable.wb03d;
                        break;
                    } else if (pType == TYPE_FORECAST) {
                        resId = R.drawable.wf03d;
                    }
                    break;
                case BROKEN_CLOUDS:
                    if (pType == TYPE_NORMAL) {

                        resId = R.drawable.w04d;
                        break;
                    } else if (pType == TYPE_BIG) {
                        resId = R.drawable.wb04d;
                        break;
                    } else if (pType == TYPE_FORECAST) {
                        resId = R.drawable.wf04d;
                    }
                    break;
                case SHOWER_RAIN:
                    if (pType == TYPE_NORMAL) {
                        resId = R.drawable.w09d;
                        break;
                    } else if (pType == TYPE_BIG) {

                        resId = R.drawable.wb09d;
                        break;
                    } else if (pType == TYPE_FORECAST) {
                        resId = R.drawable.wf09d;
                    }

                    break;
                case RAIN:
                    if (pType == TYPE_NORMAL) {

                        if (pIsNight)
                            resId = R.drawable.w10n;
                        else
                            resId = R.drawable.w10d;
                        break;
                    } else if (pType == TYPE_BIG) {
                        if (pIsNight)
                            resId = R.drawable.wb10n;
                        else
                            resId = R.drawable.wb10d;
                        break;
                    } else if (pType == TYPE_FORECAST) {
                        resId = R.drawable.wf10d;
                    }
                    break;
                case THUNDERSTORM:
                    if (pType == TYPE_NORMAL) {

                        resId = R.drawable.w11d;
                        break;
                    } else if (pType == TYPE_BIG) {
                        resId = R.drawable.wb11d;
                        break;
                    } else if (pType == TYPE_FORECAST) {
                        resId = R.drawable.wf11d;
                    }
                    break;
                case SNOW:
                    if (pType == TYPE_NORMAL) {

                        resId = R.drawable.w13d;
                        break;
                    } else if (pType == TYPE_BIG) {

                        resId = R.drawable.wb13d;
                        break;
                    } else if (pType == TYPE_FORECAST) {
                        resId = R.drawable.wf13d;
                    }
                    break;
                case MIST:
                    if (pType == TYPE_NORMAL) {

                        resId = R.drawable.w50d;
                        break;
                    } else if (pType == TYPE_BIG) {

                        resId = R.drawable.wb50d;
                        break;
                    } else if (pType == TYPE_FORECAST) {
                        resId = R.drawable.wf50d;
                    }
                    break;
            }
        }
        return resId;
    }

    public String getWindDir() {
        // For example, 200 degrees gives "SSW 200°".
        return String.format("%s %s°", getWindDegreesVal(), decFormat.format(windDegrees));
    }

    public String getWindDegreesVal() {
        // The empty string is returned for angles below 0, above 360, or NaN.
        String val = "";
        // Sixteen sectors, each 22.5 degrees wide and centred on a compass point, with the upper
        // bound inclusive; north wraps around 0 and covers above 348.75 up to 360 as well as 0
        // through 11.25. For example, 11.25 gives "N" and 11.26 gives "NNE".
        if (((windDegrees > 348.75) && (windDegrees <= 360)) || ((windDegrees >= 0) && (windDegrees <= 11.25)))
            val = "N";
        else if ((windDegrees > 11.25) && (windDegrees <= 33.75))
            val = "NNE";
        else if ((windDegrees > 33.75) && (windDegrees <= 56.25))
            val = "NE";
        else if ((windDegrees > 56.25) && (windDegrees <= 78.75))
            val = "ENE";
        else if ((windDegrees > 78.75) && (windDegrees <= 101.25))
            val = "E";
        else if ((windDegrees > 101.25) && (windDegrees <= 123.75))
            val = "ESE";
        else if ((windDegrees > 123.75) && (windDegrees <= 146.25))
            val = "SE";
        else if ((windDegrees > 146.25) && (windDegrees <= 168.75))
            val = "SSE";
        else if ((windDegrees > 168.75) && (windDegrees <= 191.25))
            val = "S";
        else if ((windDegrees > 191.25) && (windDegrees <= 213.75))
            val = "SSW";
        else if ((windDegrees > 213.75) && (windDegrees <= 236.25))
            val = "SW";
        else if ((windDegrees > 236.25) && (windDegrees <= 258.75))
            val = "WSW";
        else if ((windDegrees > 258.75) && (windDegrees <= 281.25))
            val = "W";
        else if ((windDegrees > 281.25) && (windDegrees <= 303.75))
            val = "WNW";
        else if ((windDegrees > 303.75) && (windDegrees <= 326.25))
            val = "NW";
        else if ((windDegrees > 326.25) && (windDegrees <= 348.75))
            val = "NNW";
        return val;
    }


}
