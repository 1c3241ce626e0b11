/*
 * Registers a seven-column chart layout with BaseSpec in the constructor: column X positions, a
 * bar width, Y levels for 0, 50 and 100, label rows, font sizes and an icon row. Each value is
 * keyed by its same-named string constant.
 */
package bribevan.android.watchface.base.spec;

import bribevan.android.watchface.base.model.BaseSpec;

public class FitDetail2Spec extends BaseSpec {

    /* Position spec
       =============== */
    public static String TITLE_Y = "TITLE_Y";

    public static String DAY_FONT_SIZE = "DAY_FONT_SIZE";
    public static String VALUE_FONT_SIZE = "VALUE_FONT_SIZE";

    public static String AXIS_0_Y = "AXIS_0_Y";
    public static String AXIS_50_Y = "AXIS_50_Y";
    public static String AXIS_100_Y = "AXIS_100_Y";

    public static String AXIS_X_OFFSET = "AXIS_X_OFFSET";
    public static String AXIS_1X = "AXIS_1X";
    public static String AXIS_2X = "AXIS_2X";
    public static String AXIS_3X = "AXIS_3X";
    public static String AXIS_4X = "AXIS_4X";
    public static String AXIS_5X = "AXIS_5X";
    public static String AXIS_6X = "AXIS_6X";
    public static String AXIS_7X = "AXIS_7X";

    public static String AXIS_AVERAGE_Y = "AXIS_AVERAGE_Y";
    public static String AXIS_TOTAL_Y = "AXIS_TOTAL_Y";
    public static String AXIS_DAYS_Y = "AXIS_DAYS_Y";
    public static String AXIS_VALUES_Y = "AXIS_VALUES_Y";
    public static String ICON_Y = "ICON_Y";
    public static String BAR_WIDTH = "BAR_WIDTH";

    public FitDetail2Spec() {
        super(Spec.SPEC_SIZE);

        addF(TITLE_Y, 55);
        addF(BAR_WIDTH, 15);

        addF(AXIS_X_OFFSET, 40);
        // The seven columns run from 56 to 264, 34 to 36 apart, so with BAR_WIDTH 15 neighbouring
        // bars leave roughly 20 free between them.
        addF(AXIS_1X, 56);
        addF(AXIS_2X, 90);
        addF(AXIS_3X, 125);
        addF(AXIS_4X, 159);
        addF(AXIS_5X, 193);
        addF(AXIS_6X, 228);
        addF(AXIS_7X, 264);

        // Y grows downward, so level 100 sits highest at 118 and level 0 lowest at 178, with 30
        // between each 50-step level.
        addF(AXIS_100_Y, 118);
        addF(AXIS_50_Y, 148);
        addF(AXIS_0_Y, 178);

        addF(DAY_FONT_SIZE, 13.5F);
        addF(VALUE_FONT_SIZE, 12.5F);

        // The day and value rows (198, 216) fall below the 0 line at 178, followed by total and
        // average at 245 and 265.
        addF(AXIS_DAYS_Y, 198);
        addF(AXIS_VALUES_Y, 216);
        addF(AXIS_TOTAL_Y, 245);
        addF(AXIS_AVERAGE_Y, 265);
        addF(ICON_Y, 88);
    }
}
