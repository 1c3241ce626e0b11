/*
 * Registers a three-block layout with BaseSpec in the constructor: three icon sizes, a title plus
 * one title per block, two X axes, three Y lines and an icon Y per block, three font sizes and an
 * average-width limit of 110. Each value is keyed by its same-named string constant.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.PointF;

import bribevan.android.watchface.base.model.BaseSpec;

public class FitDetail1Spec extends BaseSpec {

    /* Position spec
       =============== */
    public static String TITLE_Y = "TITLE_Y";
    public static String TITLE_1_Y = "TITLE_1_Y";
    public static String TITLE_2_Y = "TITLE_2_Y";
    public static String TITLE_3_Y = "TITLE_3_Y";

    public static String H1_FONT_SIZE = "H1_FONT_SIZE";
    public static String H2_FONT_SIZE = "H2_FONT_SIZE";
    public static String H3_FONT_SIZE = "H3_FONT_SIZE";

    public static String AXIS_1X = "AXIS_1X";
    public static String AXIS_2X = "AXIS_2X";

    public static String AXIS_1_1Y = "AXIS_1_1Y";
    public static String AXIS_1_2Y = "AXIS_1_2Y";
    public static String AXIS_1_3Y = "AXIS_1_3Y";
    public static String AXIS_1_ICON_Y = "AXIS_1_ICON_Y";

    public static String AXIS_2_1Y = "AXIS_2_1Y";
    public static String AXIS_2_2Y = "AXIS_2_2Y";
    public static String AXIS_2_3Y = "AXIS_2_3Y";
    public static String AXIS_2_ICON_Y = "AXIS_2_ICON_Y";

    public static String AXIS_3_1Y = "AXIS_3_1Y";
    public static String AXIS_3_2Y = "AXIS_3_2Y";
    public static String AXIS_3_3Y = "AXIS_3_3Y";
    public static String AXIS_3_ICON_Y = "AXIS_3_ICON_Y";

    public static String ICON_STEP_SIZE = "ICON_STEP_SIZE";
    public static String ICON_CALORIES_SIZE = "ICON_CALORIES_SIZE";
    public static String ICON_DISTANCE_SIZE = "ICON_DISTANCE_SIZE";

    public static String MAX_AVERAGE_W = "MAX_AVERAGE_W";

    public FitDetail1Spec() {
        super(Spec.SPEC_SIZE);

        // All three icons share 40 as the second PointF coordinate and differ only in the first,
        // from 24 to 30.
        addP(ICON_STEP_SIZE, new PointF(24, 40));
        addP(ICON_CALORIES_SIZE, new PointF(30, 40));
        addP(ICON_DISTANCE_SIZE, new PointF(28, 40));

        addF(TITLE_Y, 45);
        addF(MAX_AVERAGE_W, 110);
        // The block titles sit at 68, 145 and 218, about 75 apart.
        addF(TITLE_1_Y, 68);
        addF(TITLE_2_Y, 145);
        addF(TITLE_3_Y, 218);

        addF(AXIS_1X, 85);
        addF(AXIS_2X, 235);

        // Block 1's lines are 65, 90 and 105; blocks 2 and 3 repeat them shifted by 76 each (141,
        // 166, 181, then 217, 242, 257), and each block's icon Y equals its middle line.
        addF(AXIS_1_1Y, 65);
        addF(AXIS_1_2Y, 90);
        addF(AXIS_1_3Y, 105);
        addF(AXIS_1_ICON_Y, 90);

        addF(AXIS_2_1Y, 141);
        addF(AXIS_2_2Y, 166);
        addF(AXIS_2_3Y, 181);
        addF(AXIS_2_ICON_Y, 166);

        addF(AXIS_3_1Y, 217);
        addF(AXIS_3_2Y, 242);
        addF(AXIS_3_3Y, 257);
        addF(AXIS_3_ICON_Y, 242);

        addF(H1_FONT_SIZE, 28);
        // H2 at 13 is smaller than H3 at 14.
        addF(H2_FONT_SIZE, 13);
        addF(H3_FONT_SIZE, 14);

    }
}
