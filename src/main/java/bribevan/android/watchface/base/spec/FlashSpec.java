/*
 * Sets up a BaseSpec with fixed colours, sizes, positions and two tap rectangles, each stored
 * under its public String key by addColor, addF, addP or addRect in the constructor. The layout
 * has one row at y 250 and two columns, and each tap rectangle is a 60 by 60 square centred on one
 * column point.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

import bribevan.android.watchface.base.model.BaseSpec;

public class FlashSpec extends BaseSpec {

    public static String ICON_SIZE = "ICON_SIZE";

    public static String FLASH_ON_SIZE = "FLASH_ON_SIZE";
    public static String FLASH_OFF_SIZE = "FLASH_OFF_SIZE";
    public static String FLASH_ICON_SIZE = "FLASH_ICON_SIZE";
    public static String ICON_OUTLINE_SIZE = "ICON_OUTLINE_SIZE";

    public static String ROW1_Y = "ROW1_Y";
    public static String COL1_X = "COL1_X";
    public static String COL2_X = "COL2_X";

    public static String FLASH_TAP_AREA = "FLASH_TAP_AREA";
    public static String COLOR_TAP_AREA = "COLOR_TAP_AREA";

    public static String COLOR_WHITE = "COLOR_WHITE";
    public static String COLOR_RED = "COLOR_RED";
    public static String COLOR_GREEN = "COLOR_GREEN";
    public static String COLOR_YELLOW = "COLOR_YELLOW";

    public static String COLOR_FG_WHITE = "COLOR_FG_WHITE";
    public static String COLOR_FG_RED = "COLOR_FG_RED";
    public static String COLOR_FG_GREEN = "COLOR_FG_GREEN";
    public static String COLOR_FG_YELLOW = "COLOR_FG_YELLOW";
    public static String COLOR_FG_BLACK = "COLOR_FG_BLACK";

    public FlashSpec() {
        super(Spec.SPEC_SIZE);

        // Color.WHITE and the six-digit "#rrggbb" strings give opaque colours. parseColor throws
        // IllegalArgumentException on a malformed string, so a bad literal fails when the spec is
        // built.
        addColor(COLOR_WHITE, Color.WHITE);
        addColor(COLOR_RED, Color.parseColor("#ff0000"));
        addColor(COLOR_GREEN, Color.parseColor("#00ff00"));
        addColor(COLOR_YELLOW, Color.parseColor("#ffff00"));

        // Each FG colour is a darker shade of the base colour with the same suffix, for example
        // red ff becomes d4. COLOR_FG_BLACK has no base counterpart.
        addColor(COLOR_FG_WHITE, Color.parseColor("#ececec"));
        addColor(COLOR_FG_RED, Color.parseColor("#d40000"));
        addColor(COLOR_FG_GREEN, Color.parseColor("#00d400"));
        addColor(COLOR_FG_YELLOW, Color.parseColor("#d4aa00"));
        addColor(COLOR_FG_BLACK, Color.parseColor("#333333"));

        addF(ICON_SIZE, 40f);

        // These keys hold two floats each through addP, unlike the single floats stored by addF.
        addP(FLASH_ON_SIZE, new PointF(20f, 40f));
        addP(FLASH_OFF_SIZE, new PointF(34f, 40f));
        addP(FLASH_ICON_SIZE, new PointF(47f, 92f));
        addF(ICON_OUTLINE_SIZE, 32f);

        addF(ROW1_Y, 250f);

        addF(COL1_X, 85f);
        addF(COL2_X, 235f);

        // Rect(55, 220, 115, 280) spans x 55 to 115 and y 220 to 280, so its centre is (85, 250),
        // which is COL1_X and ROW1_Y. The second rectangle is centred on COL2_X, 235, so moving a
        // column or the row means moving its rectangle too.
        addRect(FLASH_TAP_AREA, new Rect(55, 220, 115, 280));
        addRect(COLOR_TAP_AREA, new Rect(205, 220, 265, 280));
    }
}
