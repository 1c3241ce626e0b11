/*
 * Registers the same chart layout as WeatherDetail2Spec, but with day labels in place of hour
 * labels and no AM/PM values. Each value is stored under the string keys declared here in a
 * BaseSpec on the 320 grid.
 */
package bribevan.android.watchface.base.spec;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Super Specification class - container pro vsechny specy odpovidajici weather details strankam
*/
public class WeatherDetail3Spec extends BaseSpec {

    public static String H1_Y           = "H1_Y";
    public static String H2_Y           = "H2_Y";

    public static String DAY_TEXT_SIZE  = "DAY_TEXT_SIZE";
    public static String DAY_TEXT_Y     = "DAY_TEXT_Y";

    public static String ICON_SIZE      = "ICON_SIZE";
    public static String ICON_Y         = "ICON_Y";

    public static String TEMP_SIZE      = "TEMP_SIZE";
    public static String TEMP_Y         = "TEMP_Y";

    public static String AXIS_0_Y       = "AXIS_0_Y";
    public static String AXIS_50_Y      = "AXIS_50_Y";
    public static String AXIS_100_Y     = "AXIS_100_Y";

    public static String AXIS_X_OFFSET  = "AXIS_X_OFFSET";

    public static String AXIS_1X        = "AXIS_1X";
    public static String AXIS_2X        = "AXIS_2X";
    public static String AXIS_3X        = "AXIS_3X";
    public static String AXIS_4X        = "AXIS_4X";
    public static String AXIS_5X        = "AXIS_5X";
    public static String AXIS_6X        = "AXIS_6X";
    public static String AXIS_7X        = "AXIS_7X";

    public WeatherDetail3Spec() {

        super(Spec.SPEC_SIZE);

        this.addF(WeatherDetail3Spec.H2_Y, 55);
        this.addF(WeatherDetail3Spec.H1_Y, 90);

        // The 0 mark at y 160 is the lowest axis line. Below it come the day labels at 200, the
        // icons at 220 and the temperatures at 255, so each row sits under the one before.
        this.addF(WeatherDetail3Spec.AXIS_100_Y, 100);
        this.addF(WeatherDetail3Spec.AXIS_50_Y, 130);
        this.addF(WeatherDetail3Spec.AXIS_0_Y, 160);
        this.addF(WeatherDetail3Spec.AXIS_X_OFFSET, 40);

        // The day label size comes from Spec as 13.5, smaller than the 16 that WeatherDetail2Spec
        // uses for hour labels.
        this.addF(WeatherDetail3Spec.DAY_TEXT_SIZE, Spec.SPEC_WEATHER_SMALL_TEXT_SIZE);
        this.addF(WeatherDetail3Spec.DAY_TEXT_Y, 200);

        this.addF(WeatherDetail3Spec.ICON_SIZE, 25);
        this.addF(WeatherDetail3Spec.ICON_Y, 220);

        this.addF(WeatherDetail3Spec.TEMP_SIZE, 16);
        this.addF(WeatherDetail3Spec.TEMP_Y, 255);

        // These column x values match WeatherDetail2Spec exactly, spanning 56 to 264 around a
        // centre of 160.
        this.addF(WeatherDetail3Spec.AXIS_1X, 56);
        this.addF(WeatherDetail3Spec.AXIS_2X, 90);
        this.addF(WeatherDetail3Spec.AXIS_3X, 125);
        this.addF(WeatherDetail3Spec.AXIS_4X, 159);
        this.addF(WeatherDetail3Spec.AXIS_5X, 193);
        this.addF(WeatherDetail3Spec.AXIS_6X, 228);
        this.addF(WeatherDetail3Spec.AXIS_7X, 264);

    }

}
