/*
 * Sets up a BaseSpec holding fixed float layout values, each stored under one of the public String
 * keys by an addF call in the constructor. The keys and numbers match FitDetail3Spec except for
 * one font size.
 */
package bribevan.android.watchface.base.spec;

import bribevan.android.watchface.base.model.BaseSpec;

public class FitDetail4Spec extends BaseSpec {

    public static String TITLE_Y = "TITLE_Y";

    public static String DAY_FONT_SIZE = "DAY_FONT_SIZE";
    public static String VALUE_FONT_SIZE = "VALUE_FONT_SIZE";

    /**
     * The lines sit 30 apart on y (178, 148, 118), so y falls as the level rises.
     */
    public static String AXIS_0_Y = "AXIS_0_Y"; // 0 line
    public static String AXIS_50_Y = "AXIS_50_Y"; // 50 line
    public static String AXIS_100_Y = "AXIS_100_Y"; // 100 line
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

    public FitDetail4Spec() {
        super(Spec.SPEC_SIZE);

        addF(TITLE_Y, 55f);

        addF(BAR_WIDTH, 15f);

        addF(AXIS_X_OFFSET, 40f);

        // Seven x positions run from 56 to 264, spaced 34 to 36 apart.
        addF(AXIS_1X, 56f);
        addF(AXIS_2X, 90f);
        addF(AXIS_3X, 125f);
        addF(AXIS_4X, 159f);
        addF(AXIS_5X, 193f);
        addF(AXIS_6X, 228f);
        addF(AXIS_7X, 264f);

        addF(AXIS_100_Y, 118f);
        addF(AXIS_50_Y, 148f);
        addF(AXIS_0_Y, 178f);

        // This is 12 here and 13 in FitDetail3Spec, the only value that differs between the two
        // specs.
        addF(DAY_FONT_SIZE, 12f);
        addF(VALUE_FONT_SIZE, 11f);

        // The text rows run downward in order, all below the 0 line at 178.
        addF(AXIS_DAYS_Y, 198f);
        addF(AXIS_VALUES_Y, 216f);
        addF(AXIS_TOTAL_Y, 245f);
        addF(AXIS_AVERAGE_Y, 265f);
        addF(ICON_Y, 88f);
    }
}
