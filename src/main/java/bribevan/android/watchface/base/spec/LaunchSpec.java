/*
 * Builds one fixed table of launcher layout values, with colours, sizes, coordinates and tap
 * rectangles stored under the string keys declared below. The constructor fills the table through
 * the inherited addColor, addP, addF and addRect calls, each keyed by one of the public String
 * fields, so a reader fetches a value with the same field. Many tap rectangles are square boxes
 * centred on a row or column coordinate set elsewhere in the same constructor, so a coordinate and
 * its rectangle have to be changed together to stay aligned. The int constants describe the page
 * grid those coordinates form.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Specify Launcher item spec and location
 */

public class LaunchSpec extends BaseSpec {

    /**
     * Each add call stores one value under its key, so every key read elsewhere must get a value
     * here; adding a key field without a matching add call leaves nothing stored under it.
     */
    public LaunchSpec() {
        super(Spec.SPEC_SIZE);

        // Color.parseColor turns the hex string into a packed ARGB int and throws
        // IllegalArgumentException on a malformed string, which would make this constructor fail.
        addColor(DISABLED_COLOR, Color.parseColor("#666666"));

        // PointF pairs hold a width and height, so these icon boxes need not be square; uninstall
        // is 24 by 30.
        addP(ICON_APP_UNINSTALL_SIZE, new PointF(24, 30));
        addP(ICON_APP_INFO_SIZE, new PointF(30, 30));
        addP(ICON_APP_RUN_SIZE, new PointF(50, 46));

        // A 60 by 60 box centred on (160, 280), so its centre matches BOTTOM_CLOSE_ICON_Y of 280.
        addRect(BOTTOM_CLOSE_TAP_AREA, new Rect(130, 250, 190, 310));
        addF(ACTION_APP_TITLE_Y, 100);
        addF(BOTTOM_CLOSE_ICON_Y, 280);
        addF(ACTION_APP_TITLE_MAX_LENGTH, 250);

        // These points are the centres of the matching tap areas below: run at (160,160) is the
        // middle of Rect(130,130,190,190), and uninstall and info sit 100 to either side.
        addP(ACTION_APP_RUN_COO, new PointF(160, 160));
        addP(ACTION_APP_INFO_COO, new PointF(260, 160));
        addP(ACTION_APP_UNINSTALL_COO, new PointF(60, 160));
        addP(ACTION_APP_ICON_COO, new PointF(160, 55));

        // Each action tap area is a 60 by 60 box spanning 30 either way from its ACTION_APP_*_COO
        // point, so moving a point means moving its rectangle too.
        addRect(ACTION_APP_UNINSTALL_TAP_AREA, new Rect(30, 130, 90, 190));
        addRect(ACTION_APP_INFO_TAP_AREA, new Rect(230, 130, 290, 190));
        addRect(ACTION_APP_RUN_TAP_AREA, new Rect(130, 130, 190, 190));


        // Five 60 by 60 boxes, three in an upper row and two in a lower row, whose horizontal
        // centres equal LB_X_1 to LB_X_5, for example (50+110)/2 = 80 = LB_X_1.
        addRect(LB_TAP_AREA_1_360, new Rect(50, 120, 110, 180));
        addRect(LB_TAP_AREA_2_360, new Rect(130, 120, 190, 180));
        addRect(LB_TAP_AREA_3_360, new Rect(210, 120, 270, 180));
        addRect(LB_TAP_AREA_4_360, new Rect(85, 200, 145, 260));
        addRect(LB_TAP_AREA_5_360, new Rect(175, 200, 235, 260));

        // These are identical to the _360 set; the vertical centres equal the row Y plus 5,
        // matching both LB_OFFSET_Y_360 and LB_OFFSET_Y_ROUND: (120+180)/2 = 150 = 145 + 5.
        addRect(LB_TAP_AREA_1, new Rect(50, 120, 110, 180));
        addRect(LB_TAP_AREA_2, new Rect(130, 120, 190, 180));
        addRect(LB_TAP_AREA_3, new Rect(210, 120, 270, 180));
        addRect(LB_TAP_AREA_4, new Rect(85, 200, 145, 260));
        addRect(LB_TAP_AREA_5, new Rect(175, 200, 235, 260));

        // The square-variant boxes sit 10 lower, so their centres equal the row Y plus
        // LB_OFFSET_Y_SQ: (130+190)/2 = 160 = 145 + 15, and (210+270)/2 = 240 = 225 + 15.
        addRect(LB_TAP_AREA_1_SQ, new Rect(50, 130, 110, 190));
        addRect(LB_TAP_AREA_2_SQ, new Rect(130, 130, 190, 190));
        addRect(LB_TAP_AREA_3_SQ, new Rect(210, 130, 270, 190));
        addRect(LB_TAP_AREA_4_SQ, new Rect(85, 210, 145, 270));
        addRect(LB_TAP_AREA_5_SQ, new Rect(175, 210, 235, 270));

        addF(LB_FONT_DESC_MAX_WIDTH, 85);
        addF(LB_TITLE_Y, 100);
        addF(LB_ROW1_Y, 145);
        addF(LB_ROW2_Y, 225);

        // The two lower-row positions, 115 and 205, fall between the upper-row positions 80, 160
        // and 240, giving a staggered layout.
        addF(LB_X_1, 80);
        addF(LB_X_2, 160);
        addF(LB_X_3, 240);
        addF(LB_X_4, 115);
        addF(LB_X_5, 205);

        // The 60 outline size equals the width of each LB tap box above.
        addF(LB_ICON_OUTLINE_SIZE, 60);
        addF(LB_ICON_SIZE, 35);
        addF(LB_OFFSET_Y_360, 5);
        addF(LB_OFFSET_Y_ROUND, 5);
        addF(LB_OFFSET_Y_SQ, 15);


        // A plain number rather than a rectangle, so a caller can test touches against a circle of
        // radius 50 around a point.
        addF(BIG_TOUCH_RADIUS, 50);

        addF(CLOSE_ICON_SIZE, 17.5f);
        addF(CLOSE_ICON_Y, 42);
        addF(BRIGHT_ICON_SIZE, 22.5f);
        addF(ICON_OUTLINE_SIZE, 27.5f);
        addF(ICON_OUTLINE_SIZE_BIG, 45);
        addF(ICON_OUTLINE_SIZE_MOST_USED, 40);
        addF(PLUS_MINUS_ICON_SIZE, 40f);
        addF(ICON_SIZE, 34f);
        addF(ICON_SIZE_BIG, 50);


        // Equals the vertical centre of both brightness tap areas: (45+105)/2 = 75.
        addF(BRIGHT_Y, 75);

        // The three rows match the vertical centres of the SHORTCUT tap areas, for example
        // (55+115)/2 = 85 for ROW1_Y.
        addF(ROW1_Y, 85);
        addF(ROW2_Y, 160);
        addF(ROW3_Y, 235);

        addF(BRIGHT_AUTO_X, 120);

        // The columns match the horizontal centres of the SHORTCUT tap areas: (90+150)/2 = 120 and
        // (170+230)/2 = 200; BRIGHT_AUTO_X shares 120 with COL1_X.
        addF(COL1_X, 120);
        addF(COL2_X, 200);

        // The big grid uses 90 by 90 boxes; (59+149)/2 = 104 and (171+261)/2 = 216 give these
        // columns.
        addF(COL1_X_BIG, 104);
        addF(COL2_X_BIG, 216);

        // Centres of the big shortcut boxes: (61+151)/2 = 106 and (169+259)/2 = 214.
        addF(ROW1_Y_BIG, 106);
        addF(ROW2_Y_BIG, 214);


        // The first most-used row sits 10 below ROW1_Y_BIG: (71+161)/2 = 116; the second row
        // reuses ROW2_Y_BIG, since its boxes match the big shortcut ones.
        addF(ROW_MOST_USED_1_Y_BIG, 116);

        // These equal the horizontal centres of the minus and plus tap areas: (58+118)/2 = 88 and
        // (202+262)/2 = 232.
        addF(BRIGHT_X1, 88);
        addF(BRIGHT_X2, 232);

        // The line runs between 116 and 204, inside the two brightness buttons at 88 and 232.
        addF(BRIGHT_LINE_X1, 116);
        addF(BRIGHT_LINE_X2, 204);
        // A minimum and a maximum stroke width, 0.25 and 3, bound a range between them.
        addF(BRIGHT_LINE_MIN_STROKE, 0.25F);
        addF(BRIGHT_LINE_MAX_STROKE, 3);

        addColor(BRIGHT_LINE_COLOR, Color.parseColor("#cccccc"));

        addF(FONT_BRIGHT_AUTO, 23f);
        addF(FONT_DESC, 9f);
        addF(FONT_DESC_MAX_WIDTH, 70f);
        addF(FONT_DESC_MAX_WIDTH_BIG, 100f);

        addColor(FONT_BRIGHT_AUTO_COLOR, Color.WHITE);

        // Both brightness boxes are 60 by 60 and share the 45 to 105 band centred on BRIGHT_Y.
        addRect(BRIGHT_MINUS_TAP_AREA, new Rect(58, 45, 118, 105));
        addRect(BRIGHT_PLUS_TAP_AREA, new Rect(202, 45, 262, 105));

        // Six 60 by 60 boxes laid out two per row over three rows, in left-to-right then
        // top-to-bottom order, matching COLS, ROWS and ON_PAGE.
        addRect(SHORTCUT1_TAP_AREA, new Rect(90, 55, 150, 115));
        addRect(SHORTCUT2_TAP_AREA, new Rect(170, 55, 230, 115));
        addRect(SHORTCUT3_TAP_AREA, new Rect(90, 130, 150, 190));
        addRect(SHORTCUT4_TAP_AREA, new Rect(170, 130, 230, 190));
        addRect(SHORTCUT5_TAP_AREA, new Rect(90, 205, 150, 265));
        addRect(SHORTCUT6_TAP_AREA, new Rect(170, 205, 230, 265));

        // The four big boxes form a 2 by 2 grid, the count given by ON_PAGE_2_2.
        addRect(SHORTCUT1_TAP_AREA_BIG, new Rect(59, 61, 149, 151));
        addRect(SHORTCUT2_TAP_AREA_BIG, new Rect(171, 61, 261, 151));
        addRect(SHORTCUT3_TAP_AREA_BIG, new Rect(59, 169, 149, 259));
        addRect(SHORTCUT4_TAP_AREA_BIG, new Rect(171, 169, 261, 259));

        // The top two sit 10 lower than the big shortcut boxes; the bottom two are identical to
        // SHORTCUT3 and SHORTCUT4_TAP_AREA_BIG.
        addRect(MOST_USED1_TAP_AREA_BIG, new Rect(59, 71, 149, 161));
        addRect(MOST_USED2_TAP_AREA_BIG, new Rect(171, 71, 261, 161));
        addRect(MOST_USED3_TAP_AREA_BIG, new Rect(59, 169, 149, 259));
        addRect(MOST_USED4_TAP_AREA_BIG, new Rect(171, 169, 261, 259));

        // A 60 by 60 box centred on (160, 42), matching CLOSE_ICON_Y.
        addRect(CLOSE_TAP_AREA, new Rect(130, 12, 190, 72));

        addF(FONT_MOST_USED, 16.0f);
        addF(MOST_USED_Y, 60);
        addF(MOST_USED_ERROR1_Y, 150f);

        addF(FONT_13, 13.0f);
        addF(FONT_11, 11.0f);
    }

    /**
     * COLS times ROWS gives ON_PAGE: 2 * 3 = 6, the number of SHORTCUT tap areas.
     */
    public static final int COLS = 2;
    public static final int ROWS = 3;
    public static final int ON_PAGE = 6;
    /**
     * Four slots in a 2 by 2 grid, matching the four _BIG shortcut and most-used areas.
     */
    public static final int ON_PAGE_2_2 = 4;

    /**
     * Each key string equals its field name, so keys in this class stay distinct as long as field
     * names do.
     */
    public static String MOST_USED_Y = "MOST_USED_Y";
    public static String MOST_USED_ERROR1_Y = "MOST_USED_ERROR1_Y";

    public static String CLOSE_ICON_SIZE = "CLOSE_ICON_SIZE";
    public static String CLOSE_ICON_Y = "CLOSE_ICON_Y";

    public static String ICON_SIZE = "ICON_SIZE";
    public static String ICON_SIZE_BIG = "ICON_SIZE_BIG";
    public static String PLUS_MINUS_ICON_SIZE = "PLUS_MINUS_ICON_SIZE";
    public static String ICON_OUTLINE_SIZE = "ICON_OUTLINE_SIZE";
    public static String ICON_OUTLINE_SIZE_BIG = "ICON_OUTLINE_SIZE_BIG";
    public static String ICON_OUTLINE_SIZE_MOST_USED = "ICON_OUTLINE_SIZE_MOST_USED";

    public static String BRIGHT_ICON_SIZE = "BRIGHT_ICON_SIZE";
    public static String BRIGHT_Y = "BRIGHT_Y";
    public static String BRIGHT_X1 = "BRIGHT_X1";
    public static String BRIGHT_X2 = "BRIGHT_X2";

    public static String BRIGHT_LINE_X1 = "BRIGHT_LINE_X1";
    public static String BRIGHT_LINE_X2 = "BRIGHT_LINE_X2";
    public static String BRIGHT_LINE_MAX_STROKE = "BRIGHT_LINE_MAX_STROKE";
    public static String BRIGHT_LINE_MIN_STROKE = "BRIGHT_LINE_MIN_STROKE";
    public static String BRIGHT_LINE_COLOR = "BRIGHT_LINE_COLOR";

    public static String ROW1_Y = "ROW1_Y";
    public static String ROW2_Y = "ROW2_Y";
    public static String ROW3_Y = "ROW3_Y";

    public static String COL1_X = "COL1_X";
    public static String COL2_X = "COL2_X";

    public static String ROW1_Y_BIG = "ROW1_Y_BIG";
    public static String ROW2_Y_BIG = "ROW2_Y_BIG";
    public static String ROW_MOST_USED_1_Y_BIG = "ROW_MOST_USED_1_Y_BIG";

    public static String COL1_X_BIG = "COL1_X_BIG";
    public static String COL2_X_BIG = "COL2_X_BIG";

    public static String BRIGHT_MINUS_TAP_AREA = "BRIGHT_MINUS_TAP_AREA";
    public static String BRIGHT_PLUS_TAP_AREA = "BRIGHT_PLUS_TAP_AREA";

    public static String FONT_DESC = "FONT_DESC";
    public static String FONT_MOST_USED = "FONT_MOST_USED";
    public static String FONT_DESC_MAX_WIDTH = "FONT_DESC_MAX_WIDTH";
    public static String FONT_DESC_MAX_WIDTH_BIG = "FONT_DESC_MAX_WIDTH_BIG";

    public static String FONT_BRIGHT_AUTO = "FONT_BRIGHT_AUTO";

    public static String FONT_BRIGHT_AUTO_COLOR = "FONT_BRIGHT_AUTO_COLOR";

    public static String BRIGHT_AUTO_X = "BRIGHT_AUTO_X";

    public static String SHORTCUT1_TAP_AREA = "SHORTCUT1_TAP_AREA";
    public static String SHORTCUT2_TAP_AREA = "SHORTCUT2_TAP_AREA";
    public static String SHORTCUT3_TAP_AREA = "SHORTCUT3_TAP_AREA";
    public static String SHORTCUT4_TAP_AREA = "SHORTCUT4_TAP_AREA";
    public static String SHORTCUT5_TAP_AREA = "SHORTCUT5_TAP_AREA";
    public static String SHORTCUT6_TAP_AREA = "SHORTCUT6_TAP_AREA";

    public static String SHORTCUT1_TAP_AREA_BIG = "SHORTCUT1_TAP_AREA_BIG";
    public static String SHORTCUT2_TAP_AREA_BIG = "SHORTCUT2_TAP_AREA_BIG";
    public static String SHORTCUT3_TAP_AREA_BIG = "SHORTCUT3_TAP_AREA_BIG";
    public static String SHORTCUT4_TAP_AREA_BIG = "SHORTCUT4_TAP_AREA_BIG";

    public static String MOST_USED1_TAP_AREA_BIG = "MOST_USED1_TAP_AREA_BIG";
    public static String MOST_USED2_TAP_AREA_BIG = "MOST_USED2_TAP_AREA_BIG";
    public static String MOST_USED3_TAP_AREA_BIG = "MOST_USED3_TAP_AREA_BIG";
    public static String MOST_USED4_TAP_AREA_BIG = "MOST_USED4_TAP_AREA_BIG";

    public static String BIG_TOUCH_RADIUS = "BIG_TOUCH_RADIUS";

    public static String CLOSE_TAP_AREA = "CLOSE_TAP_AREA";

    /**
     * Three parallel sets of five keys follow, with no suffix, _SQ and _360, so a caller can
     * choose one set per screen variant.
     */
    public static String LB_TAP_AREA_1 = "LB_TAP_AREA_1";
    public static String LB_TAP_AREA_2 = "LB_TAP_AREA_2";
    public static String LB_TAP_AREA_3 = "LB_TAP_AREA_3";
    public static String LB_TAP_AREA_4 = "LB_TAP_AREA_4";
    public static String LB_TAP_AREA_5 = "LB_TAP_AREA_5";

    public static String LB_TAP_AREA_1_SQ = "LB_TAP_AREA_1_SQ";
    public static String LB_TAP_AREA_2_SQ = "LB_TAP_AREA_2_SQ";
    public static String LB_TAP_AREA_3_SQ = "LB_TAP_AREA_3_SQ";
    public static String LB_TAP_AREA_4_SQ = "LB_TAP_AREA_4_SQ";
    public static String LB_TAP_AREA_5_SQ = "LB_TAP_AREA_5_SQ";


    public static String LB_TAP_AREA_1_360 = "LB_TAP_AREA_1_360";
    public static String LB_TAP_AREA_2_360 = "LB_TAP_AREA_2_360";
    public static String LB_TAP_AREA_3_360 = "LB_TAP_AREA_3_360";
    public static String LB_TAP_AREA_4_360 = "LB_TAP_AREA_4_360";
    public static String LB_TAP_AREA_5_360 = "LB_TAP_AREA_5_360";

    public static String LB_ROW1_Y = "LB_ROW1_Y";
    public static String LB_ROW2_Y = "LB_ROW2_Y";
    public static String LB_OFFSET_Y_360 = "LB_OFFSET_Y_360";
    public static String LB_OFFSET_Y_ROUND = "LB_OFFSET_Y_ROUND";
    public static String LB_OFFSET_Y_SQ = "LB_OFFSET_Y_SQ";

    public static String LB_X_1 = "LB_X_1";
    public static String LB_X_2 = "LB_X_2";
    public static String LB_X_3 = "LB_X_3";
    public static String LB_X_4 = "LB_X_4";
    public static String LB_X_5 = "LB_X_5";


    public static String LB_ICON_OUTLINE_SIZE = "LB_ICON_OUTLINE_SIZE";
    public static String LB_ICON_SIZE = "LB_ICON_SIZE";
    public static String LB_TITLE_Y = "LB_TITLE_Y";

    public static String LB_FONT_DESC_MAX_WIDTH = "LB_FONT_DESC_MAX_WIDTH";

    public static String FONT_13 = "FONT_13";
    public static String FONT_11 = "FONT_11";

    /**
     * COO keys hold PointF centres, read back as points rather than floats.
     */
    public static String ACTION_APP_RUN_COO = "ACTION_APP_RUN_COO";
    public static String ACTION_APP_INFO_COO = "ACTION_APP_INFO_COO";
    public static String ACTION_APP_UNINSTALL_COO = "ACTION_APP_UNINSTALL_COO";
    public static String ACTION_APP_ICON_COO = "ACTION_APP_ICON_COO";

    public static String ACTION_APP_UNINSTALL_TAP_AREA = "ACTION_APP_UNINSTALL_TAP_AREA";
    public static String ACTION_APP_INFO_TAP_AREA = "ACTION_APP_INFO_TAP_AREA";
    public static String ACTION_APP_RUN_TAP_AREA = "ACTION_APP_RUN_TAP_AREA";

    public static String ACTION_APP_TITLE_MAX_LENGTH = "ACTION_APP_TITLE_MAX_LENGTH";
    public static String ACTION_APP_TITLE_Y = "ACTION_APP_TITLE_Y";


    public static String BOTTOM_CLOSE_ICON_Y = "BOTTOM_CLOSE_ICON_Y";
    public static String BOTTOM_CLOSE_TAP_AREA = "BOTTOM_CLOSE_TAP_AREA";

    public static String ICON_APP_UNINSTALL_SIZE = "ICON_APP_UNINSTALL_SIZE";
    public static String ICON_APP_INFO_SIZE = "ICON_APP_INFO_SIZE";
    public static String ICON_APP_RUN_SIZE = "ICON_APP_RUN_SIZE";

    public static String DISABLED_COLOR = "DISABLED_COLOR";
}
