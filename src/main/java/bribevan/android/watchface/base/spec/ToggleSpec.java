/*
 * Fills a BaseSpec with the layout of a toggle screen on the 320 grid. Float values and tap
 * rectangles are stored under the string keys declared as static fields, and callers look values
 * up by those keys. The constructor holds all registrations and runs them once for each instance.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.Rect;

import bribevan.android.watchface.base.model.BaseSpec;

public class ToggleSpec extends BaseSpec {

    public static String H1_Y                   = "H1_Y";

    public static String ICON_SIZE              = "ICON_SIZE";
    public static String ICON_OUTLINE_SIZE      = "ICON_OUTLINE_SIZE";

    public static String ROW1_Y                 = "ROW1_Y";
    public static String ROW2_Y                 = "ROW2_Y";
    public static String ROW3_Y                 = "ROW3_Y";

    public static String COL1_X                 = "COL1_X";
    public static String COL2_X                 = "COL2_X";
    public static String COL3_X                 = "COL3_X";

    public static String TOGGLE_CENTER_TAP_AREA = "TOGGLE_CENTER_TAP_AREA";
    public static String TOGGLE_LT_TAP_AREA     = "TOGGLE_LT_TAP_AREA";
    public static String TOGGLE_RT_TAP_AREA     = "TOGGLE_RT_TAP_AREA";
    public static String TOGGLE_LB_TAP_AREA     = "TOGGLE_LB_TAP_AREA";
    public static String TOGGLE_RB_TAP_AREA     = "TOGGLE_RB_TAP_AREA";

    public static String TOGGLE_MAX_LENGHT     = "TOGGLE_MAX_LENGHT";

    public ToggleSpec() {
        super(Spec.SPEC_SIZE);

        this.addF(ToggleSpec.ICON_SIZE, 40);
        this.addF(ToggleSpec.ICON_OUTLINE_SIZE, 32);

        this.addF(ToggleSpec.H1_Y, 70f);

        this.addF(ToggleSpec.ROW1_Y, 90);
        this.addF(ToggleSpec.ROW2_Y, 160);
        this.addF(ToggleSpec.ROW3_Y, 230);

        // The columns (85, 160, 235) and rows (90, 160, 230) are evenly spaced, 75 and 70 apart,
        // and meet at the grid centre (160, 160).
        this.addF(ToggleSpec.COL1_X, 85);
        this.addF(ToggleSpec.COL2_X, 160);
        this.addF(ToggleSpec.COL3_X, 235);

        this.addF(ToggleSpec.TOGGLE_MAX_LENGHT, 96);


        // Each tap area is 60 by 60 around one grid point. The centre area surrounds (160, 160),
        // LT surrounds (85, 90) at column 1 row 1, RT (235, 90), LB (85, 230) and RB (235, 230).
        this.addRect(ToggleSpec.TOGGLE_CENTER_TAP_AREA, new Rect(130, 130, 190, 190));
        this.addRect(ToggleSpec.TOGGLE_LT_TAP_AREA, new Rect(55, 60, 115, 120));
        this.addRect(ToggleSpec.TOGGLE_RT_TAP_AREA, new Rect(205, 60, 265, 120));
        this.addRect(ToggleSpec.TOGGLE_LB_TAP_AREA, new Rect(55, 200, 115, 260));
        this.addRect(ToggleSpec.TOGGLE_RB_TAP_AREA, new Rect(205, 200, 265, 260));

    }

}
