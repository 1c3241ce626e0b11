/*
 * Registers the layout of a weather detail chart page on the 320 grid. The layout holds two header
 * rows, three horizontal axis marks and seven column x positions. Below the chart come rows for
 * hour labels, icons and temperatures, plus AM/PM sizes. Each value is stored in the BaseSpec
 * under the string keys declared here.
 */
package bribevan.android.watchface.base.spec;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Super Specification class - container pro vsechny specy odpovidajici weather details strankam
*/
public class WeatherDetail2Spec extends BaseSpec {

    public static String H1_Y           = "H1_Y";
    public static String H2_Y           = "H2_Y";

    public static String HOUR_TEXT_SIZE = "HOUR_TEXT_SIZE";
    public static String HOUR_TEXT_Y    = "HOUR_TEXT_Y";

    public static String ICON_SIZE      = "ICON_SIZE";
    public static String ICON_Y         = "ICON_Y";

    public static String TEMP_SIZE      = "TEMP_SIZE";
    public static String TEMP_Y         = "TEMP_Y";

    public static String AM_PM_SIZE         = "AM_PM_SIZE";
    public static String AM_PM_OFFSET_SIZE  = "AM_PM_OFFSET_SIZE";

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

    public WeatherDetail2Spec() {

        super(Spec.SPEC_SIZE);

        // H2 sits above H1 on screen (y 55 against 90) even though it is registered first.
        this.addF(WeatherDetail2Spec.H2_Y, 55);
        this.addF(WeatherDetail2Spec.H1_Y, 90);

        // Smaller y is higher on the canvas, so the 100 mark is on top. The marks are 30 apart,
        // which gives 0.6 grid units per step of the 0 to 100 range; 25 would fall at y 145.
        this.addF(WeatherDetail2Spec.AXIS_100_Y, 100);
        this.addF(WeatherDetail2Spec.AXIS_50_Y, 130);
        this.addF(WeatherDetail2Spec.AXIS_0_Y, 160);
        this.addF(WeatherDetail2Spec.AXIS_X_OFFSET, 40);

        this.addF(WeatherDetail2Spec.HOUR_TEXT_SIZE, 16);
        this.addF(WeatherDetail2Spec.HOUR_TEXT_Y, 200);

        this.addF(WeatherDetail2Spec.ICON_SIZE, 25);
        this.addF(WeatherDetail2Spec.ICON_Y, 220);

        this.addF(WeatherDetail2Spec.TEMP_SIZE, 16);
        this.addF(WeatherDetail2Spec.TEMP_Y, 255);

        // The seven x positions are 34 to 36 apart and symmetric around 160: 56 + 264 = 320, and
        // the fourth sits at 159.
        this.addF(WeatherDetail2Spec.AXIS_1X, 56);
        this.addF(WeatherDetail2Spec.AXIS_2X, 90);
        this.addF(WeatherDetail2Spec.AXIS_3X, 125);
        this.addF(WeatherDetail2Spec.AXIS_4X, 159);
        this.addF(WeatherDetail2Spec.AXIS_5X, 193);
        this.addF(WeatherDetail2Spec.AXIS_6X, 228);
        this.addF(WeatherDetail2Spec.AXIS_7X, 264);

        this.addF(WeatherDetail2Spec.AM_PM_SIZE, 10.5f);
        this.addF(WeatherDetail2Spec.AM_PM_OFFSET_SIZE, 7.5f);

    }

}
