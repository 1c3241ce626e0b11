/*
 * Maps weather condition codes, moon phase names and battery percentages to Android drawable
 * resource IDs for a watch face, implementing the IIconResolver contract. Each lookup first
 * chooses a case by input, then by a display type constant, then by a light-background flag and,
 * for some weather codes, by a day or night flag. It returns -1 when no drawable fits. The two
 * short overloads only fill in default arguments and forward to the full methods. The class holds
 * no fields beyond constants, so calls do not affect one another.
 */
package bribevan.android.watchface.base;

import android.text.TextUtils;
import android.util.Log;

import bribevan.android.watchface.shared.model.IIconResolver;

/**
 * Results depend only on the arguments; the light-background variants are the drawables whose
 * names carry a w or w_ prefix.
 */
public class IconResolver implements IIconResolver {

    /**
     * Weather and battery type constants overlap in value: TYPE_NORMAL and TYPE_BATTERY_NORMAL are
     * both 1, and TYPE_BIG and TYPE_BATTERY_BIG are both 2. The two families are told apart only
     * by which method receives them.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_BIG = 2;
    public static final int TYPE_BATTERY_NORMAL = 1;
    public static final int TYPE_BATTERY_BIG = 2;
    public static final int TYPE_BATTERY_DETAIL = 3;
    /**
     * TYPE_FORECAST shares the value 3 with TYPE_BATTERY_DETAIL, and TYPE_SMALL is 4 while
     * TYPE_FORECAST_3H is 5, so the numbering does not follow declaration order.
     */
    public static final int TYPE_FORECAST = 3;
    public static final int TYPE_FORECAST_3H = 5;
    /**
     * Only the moon phase cases match TYPE_SMALL; passing it with a weather code yields -1.
     */
    public static final int TYPE_SMALL = 4;

    /**
     * Forwards with TYPE_NORMAL, so a moon phase name passed here resolves the same as it would
     * with TYPE_SMALL.
     */
    @Override
    public int getIconResId(boolean isNight, String iconCode, boolean isLightBG) {
        return getIconResId(isNight, TYPE_NORMAL, iconCode, isLightBG);
    }

    /**
     * Selects by code, then by type, then by the night and background flags; a code with no case,
     * or a type with no branch inside its case, leaves ret at -1. For example, code 02 with
     * TYPE_BIG, night and a dark background resolves to wb02n, while the same arguments with
     * TYPE_FORECAST resolve to wf02d.
     */
    @Override
    public int getIconResId(boolean isNight, int type, String iconCode, boolean isLightBG) {
        // -1 marks no match and is returned unchanged for empty, unknown or unsupported input, so
        // callers must check for it before using the result as a resource.
        int ret = -1;
        String iconName = null;
        // TextUtils.isEmpty is true for both null and the empty string, so this guard also keeps a
        // null code away from the String switch, which would otherwise throw NullPointerException.
        if (!TextUtils.isEmpty(iconCode)) {
            switch (iconCode) {
                case "01":
                    iconName = "wb01d";
                    if (type == TYPE_NORMAL) {
                        if (isNight) {
                            ret = isLightBG ? R.drawable.ww01n : R.drawable.w01n;
                        } else {
                            ret = isLightBG ? R.drawable.ww01d : R.drawable.w01d;
                        }
                    } else if (type == TYPE_BIG) {
                        if (isNight) {
                            ret = isLightBG ? R.drawable.w_wb01n : R.drawable.wb01n;
                        } else {
                            ret = isLightBG ? R.drawable.w_wb01d : R.drawable.wb01d;
                        }
                    } else if (type == TYPE_FORECAST) {
                        // The daily forecast type ignores isNight and always returns the day
                        // drawable. TYPE_FORECAST_3H just below does have night variants, but only
                        // for codes 01, 02 and 10.
                        ret = isLightBG ? R.drawable.w_wf01d : R.drawable.wf01d;
                    } else if (type == TYPE_FORECAST_3H) {
                        if (isNight) {
                            ret = isLightBG ? R.drawable.w_wf01n : R.drawable.wf01n;
                        } else {
                            ret = isLightBG ? R.drawable.w_wf01d : R.drawable.wf01d;
                        }
                    }
                    break;
                case "02":
                    iconName = "wb02d";
                    if (type == TYPE_NORMAL) {
                        if (isNight) {
                            ret = isLightBG ? R.drawable.ww02n : R.drawable.w02n;
                        } else {
                            ret = isLightBG ? R.drawable.ww02d : R.drawable.w02d;
                        }
                    } else if (type == TYPE_BIG) {
                        if (isNight) {
                            ret = isLightBG ? R.drawable.w_wb02n : R.drawable.wb02n;
                        } else {
                            ret = isLightBG ? R.drawable.w_wb02d : R.drawable.wb02d;
                        }
                    } else if (type == TYPE_FORECAST) {
                        ret = isLightBG ? R.drawable.w_wf02d : R.drawable.wf02d;
                    } else if (type == TYPE_FORECAST_3H) {
                        if (isNight) {
                            ret = isLightBG ? R.drawable.w_wf02n : R.drawable.wf02n;
                        } else {
                            ret = isLightBG ? R.drawable.w_wf02d : R.drawable.wf02d;
                        }
                    }
                    break;
                case "03":
                    iconName = "wb03d";
                    if (type == TYPE_NORMAL) {
                        // Codes 03, 04, 09, 11, 13 and 50 have no night drawables, so isNight is
                        // ignored and both forecast types share the same wf drawable.
                        ret = isLightBG ? R.drawable.ww03d : R.drawable.w03d;
                    } else if (type == TYPE_BIG) {
                        ret = isLightBG ? R.drawable.w_wb03d : R.drawable.wb03d;
                    } else if (type == TYPE_FORECAST) {
                        ret = isLightBG ? R.drawable.w_wf03d : R.drawable.wf03d;
                    } else if (type == TYPE_FORECAST_3H) {
                        ret = isLightBG ? R.drawable.w_wf03d : R.drawable.wf03d;
                    }
                    break;
                case "04":
                    iconName = "wb04d";
                    if (type == TYPE_NORMAL) {
                        ret = isLightBG ? R.drawable.ww04d : R.drawable.w04d;
                    } else if (type == TYPE_BIG) {
                        ret = isLightBG ? R.drawable.w_wb04d : R.drawable.wb04d;
                    } else if (type == TYPE_FORECAST) {
                        ret = isLightBG ? R.drawable.w_wf04d : R.drawable.wf04d;
                    } else if (type == TYPE_FORECAST_3H) {
                        ret = isLightBG ? R.drawable.w_wf04d : R.drawable.wf04d;
                    }
                    break;
                case "09":
                    iconName = "wb09d";
                    if (type == TYPE_NORMAL) {
                        ret = isLightBG ? R.drawable.ww09d : R.drawable.w09d;
                    } else if (type == TYPE_BIG) {
                        ret = isLightBG ? R.drawable.w_wb09d : R.drawable.wb09d;
                    } else if (type == TYPE_FORECAST) {
                        ret = isLightBG ? R.drawable.w_wf09d : R.drawable.wf09d;
                    } else if (type == TYPE_FORECAST_3H) {
                        ret = isLightBG ? R.drawable.w_wf09d : R.drawable.wf09d;
                    }
                    break;
                case "10":
                    iconName = "wb10d";
                    if (type == TYPE_NORMAL) {
                        if (isNight) {
                            ret = isLightBG ? R.drawable.ww10n : R.drawable.w10n;
                        } else {
                            ret = isLightBG ? R.drawable.ww10d : R.drawable.w10d;
                        }
                    } else if (type == TYPE_BIG) {
                        if (isNight) {
                            ret = isLightBG ? R.drawable.w_wb10n : R.drawable.wb10n;
                        } else {
                            ret = isLightBG ? R.drawable.w_wb10d : R.drawable.wb10d;
                        }
                    } else if (type == TYPE_FORECAST) {
                        ret = isLightBG ? R.drawable.w_wf10d : R.drawable.wf10d;
                    } else if (type == TYPE_FORECAST_3H) {
                        if (isNight) {
                            ret = isLightBG ? R.drawable.w_wf10n : R.drawable.wf10n;
                        } else {
                            ret = isLightBG ? R.drawable.w_wf10d : R.drawable.wf10d;
                        }
                    }
                    break;
                case "11":
                    iconName = "wb11d";
                    if (type == TYPE_NORMAL) {
                        ret = isLightBG ? R.drawable.ww11d : R.drawable.w11d;
                    } else if (type == TYPE_BIG) {
                        ret = isLightBG ? R.drawable.w_wb11d : R.drawable.wb11d;
                    } else if (type == TYPE_FORECAST) {
                        ret = isLightBG ? R.drawable.w_wf11d : R.drawable.wf11d;
                    } else if (type == TYPE_FORECAST_3H) {
                        ret = isLightBG ? R.drawable.w_wf11d : R.drawable.wf11d;
                    }
                    break;
                case "13":
                    iconName = "wb13d";
                    if (type == TYPE_NORMAL) {
                        ret = isLightBG ? R.drawable.ww13d : R.drawable.w13d;
                    } else if (type == TYPE_BIG) {
                        ret = isLightBG ? R.drawable.w_wb13d : R.drawable.wb13d;
                    } else if (type == TYPE_FORECAST) {
                        ret = isLightBG ? R.drawable.w_wf13d : R.drawable.wf13d;
                    } else if (type == TYPE_FORECAST_3H) {
                        ret = isLightBG ? R.drawable.w_wf13d : R.drawable.wf13d;
                    }
                    break;
                case "50":
                    iconName = "wb50d";
                    if (type == TYPE_NORMAL) {
                        ret = isLightBG ? R.drawable.ww50d : R.drawable.w50d;
                    } else if (type == TYPE_BIG) {
                        ret = isLightBG ? R.drawable.w_wb50d : R.drawable.wb50d;
                    } else if (type == TYPE_FORECAST) {
                        ret = isLightBG ? R.drawable.w_wf50d : R.drawable.wf50d;
                    } else if (type == TYPE_FORECAST_3H) {
                        ret = isLightBG ? R.drawable.w_wf50d : R.drawable.wf50d;
                    }
                    break;
                case "WAXING_CRESCENT":
                    iconName = "MOON_PHASE_1";
                    // Moon phases ignore both isNight and isLightBG, and TYPE_NORMAL and
                    // TYPE_SMALL give the same drawable; TYPE_BIG or either forecast type leaves
                    // ret at -1.
                    if(type == TYPE_NORMAL){
                        ret = R.drawable.ic_moon_1;
                    }
                    else if(type == TYPE_SMALL){
                        ret = R.drawable.ic_moon_1;
                    }
                    break;
                case "FIRST_QUARTER":
                    iconName = "MOON_PHASE_2";
                    if(type == TYPE_NORMAL){
                        ret = R.drawable.ic_moon_2;
                    }
                    else if(type == TYPE_SMALL){
                        ret = R.drawable.ic_moon_2;
                    }
                    break;
                case "WAXING_GIBBOUS":
                    iconName = "MOON_PHASE_3";
                    if(type == TYPE_NORMAL){
                        ret = R.drawable.ic_moon_3;
                    }
                    else if(type == TYPE_SMALL){
                        ret = R.drawable.ic_moon_3;
                    }
                    break;
                case "FULL_MOON":
                    iconName = "MOON_PHASE_4";
                    if(type == TYPE_NORMAL){
                        ret = R.drawable.ic_moon_4;
                    }
                    else if(type == TYPE_SMALL){
                        ret = R.drawable.ic_moon_4;
                    }
                    break;
                case "WANING_GIBBOUS":
                    iconName = "MOON_PHASE_5";
                    if(type == TYPE_NORMAL){
                        ret = R.drawable.ic_moon_5;
                    }
                    else if(type == TYPE_SMALL){
                        ret = R.drawable.ic_moon_5;
                    }
                    break;
                case "THIRD_QUARTER":
                    iconName = "MOON_PHASE_6";
                    if(type == TYPE_NORMAL){
                        ret = R.drawable.ic_moon_6;
                    }
                    else if(type == TYPE_SMALL){
                        ret = R.drawable.ic_moon_6;
                    }
                    break;
                case "WANING_CRESCENT":
                    iconName = "MOON_PHASE_7";
                    if(type == TYPE_NORMAL){
                        ret = R.drawable.ic_moon_7;
                    }
                    else if(type == TYPE_SMALL){
                        ret = R.drawable.ic_moon_7;
                    }
                    break;
                case "NEW_MOON":
                    // NEW_MOON comes last among the cases but maps to ic_moon_0, so the drawable
                    // numbers run from new moon through waxing crescent at 1 to waning crescent at
                    // 7 rather than following case order.
                    iconName = "MOON_PHASE_0";
                    if(type == TYPE_NORMAL){
                        ret = R.drawable.ic_moon_0;
                    }
                    else if(type == TYPE_SMALL){
                        ret = R.drawable.ic_moon_0;
                    }
                    break;

            }
            // iconName only appears in this log line and has no effect on ret. Nothing is
            // logged when the code is empty.
            Log.d("H_WF", "BaseWeatherItem.getIconResId() isNight:" + isNight + " TYPE:" + type + " icon:" + iconCode + " ic:" + iconCode + " iconName:" + iconName);
        }
        return ret;
    }

    /**
     * Uses the watch level only: hasPhone is false, so the phoneLevel of 0 is never read, and the
     * type is fixed to TYPE_BATTERY_NORMAL.
     */
    @Override
    public int getBatteryIconResId(int level, boolean isLightBG) {
        return getBatteryIconResId(TYPE_BATTERY_NORMAL, false, level, 0, isLightBG);
    }

    /**
     * Picks one of five level bands, then a drawable by type and background. Only
     * TYPE_BATTERY_NORMAL and TYPE_BATTERY_DETAIL have branches, so TYPE_BATTERY_BIG or any other
     * type returns -1 at every level.
     */
    @Override
    public int getBatteryIconResId(int type, boolean hasPhone, int level, int phoneLevel, boolean isLightBG) {
        int ret = -1;
        // When hasPhone is true the phone level replaces the watch level entirely; the two values
        // are never combined or compared.
        int currentLevel = hasPhone ? phoneLevel : level;
        // Band edges mix inclusive and exclusive tests: 81 and above maps to 8, 62 to 80 maps to
        // 6, 42 to 61 maps to 4, 21 to 41 maps to 2, and 0 to 20 maps to 0. For example, 61 fails
        // the greater-than-61 test and lands in the 4 band, while 41 fails greater-than-41 and
        // drops to the 2 band.
        if (currentLevel >= 81) {
            if (type == TYPE_BATTERY_NORMAL) {
                ret = isLightBG ? R.drawable.w_battery_8 : R.drawable.battery_8;
            } else if (type == TYPE_BATTERY_DETAIL) {
                ret = isLightBG ? R.drawable.w_battery_8d : R.drawable.battery_8d;
            }
        } else if (currentLevel > 61) {
            if (type == TYPE_BATTERY_NORMAL) {
                ret = isLightBG ? R.drawable.w_battery_6 : R.drawable.battery_6;
            } else if (type == TYPE_BATTERY_DETAIL) {
                ret = isLightBG ? R.drawable.w_battery_6d : R.drawable.battery_6d;
            }
        } else if (currentLevel > 41) {
            if (type == TYPE_BATTERY_NORMAL) {
                ret = isLightBG ? R.drawable.w_battery_4 : R.drawable.battery_4;
            } else if (type == TYPE_BATTERY_DETAIL) {
                ret = isLightBG ? R.drawable.w_battery_4d : R.drawable.battery_4d;
            }
        } else if (currentLevel >= 21) {
            if (type == TYPE_BATTERY_NORMAL) {
                ret = isLightBG ? R.drawable.w_battery_2 : R.drawable.battery_2;
            } else if (type == TYPE_BATTERY_DETAIL) {
                ret = isLightBG ? R.drawable.w_battery_2d : R.drawable.battery_2d;
            }
        } else if (currentLevel >= 0) {
            if (type == TYPE_BATTERY_NORMAL) {
                ret = isLightBG ? R.drawable.w_battery_0 : R.drawable.battery_0;
            } else if (type == TYPE_BATTERY_DETAIL) {
                ret = isLightBG ? R.drawable.w_battery_0d : R.drawable.battery_0d;
            }
        }
        return ret;
    }
}
