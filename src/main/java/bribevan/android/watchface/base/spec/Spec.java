/*
 * Holds the fixed layout numbers of the watch face as public static constants: text and icon
 * sizes, positions, offsets, tap rectangles, a font path and ARGB colors. The class has no methods
 * and no instance state, so other code reads the fields directly. Positions and rectangles share
 * one square grid whose edge is SPEC_SIZE. That is why right-hand values such as 320 sit on the
 * edge and 160 marks the middle. The Rect and PointF fields are final references to objects whose
 * coordinates stay writable, so every reader shares one instance and should treat it as read-only.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

/**
 * Global spec class
 */
public class Spec {

    //raw
    private static final float SQ_X                         = 68f;


    /**
     * Edge length of the design grid. SPEC_mDialSize repeats this value, and ToggleSpec and the
     * weather detail specs pass it to their base constructor.
     */
    public static final float SPEC_SIZE = 320f;

    public static final float SPEC_LINE_WIDTH = 0.4f;
    public static final float SPEC_STROKE = 2f;

    public static final float SPEC_SHADOW_OFFSET_RADIUS             = 4f;
    public static final float SPEC_SHADOW_OFFSET_TRIANGLE_MIN_Y     = -2.5f;
    public static final float SPEC_SHADOW_OFFSET_TRIANGLE_MIN_RADIUS = 2.1f;

    /**
     * The hour, minute and second sizes step up by 40 (200, 240, 280) and stay below the dial's
     * 320, so each one fits inside the grid.
     */
    public static final float SPEC_mDialSize = 320f;
    public static final float SPEC_mHourSize = 200f;
    public static final float SPEC_mMinuteSize = 240f;
    public static final float SPEC_mSecSize = 280f;

    public static final float SPEC_mTriangleSize = 10f;
    public static final float SPEC_mTriangleHeight = 7f;

    public static final float SPEC_TIME_TEXT_SIZE = 61f;
    public static final float SPEC_DATE_TEXT_SIZE = 21f;
    public static final float SPEC_WEATHER_DAY_TEXT_SIZE = 16f;
    public static final float SPEC_WEATHER_MAIN_TEMP_SIZE = 64f;
    public static final float SPEC_WEATHER_LOCATION_SIZE = 31f;
    public static final float SPEC_WEATHER_VALUE_SIZE = 16f;
    public static final float SPEC_WEATHER_SMALL_TEXT_SIZE = 13.5f;

    public static final float SPEC_SEC_AM_SIZE = 24f;
    public static final float SPEC_SEC_OFFSET_ON_1 = 12f;

    public static final float SPEC_MAIN_ICON_SIZE           = 100f;
    public static final float SPEC_FORECAST_ICON_SIZE       = 28f;
    public static final float SPEC_INFO_ICON_SIZE           = 30f;

    public static final float SPEC_DETAIL_H1_SIZE           = 22f;
    public static final float SPEC_DETAIL_H2_SIZE           = 13f;

    public static final float SPEC_STAR_BIG_SIZE            = 44f;
    public static final float SPEC_STAR_SMALL_SIZE          = 24f;

    public static final float SPEC_SMALL_TEXT               = 12f;

    public static final float SPEC_DAY_NAME_Y = 237f;
    public static final float SPEC_OffsetDayY = 16f;
    public static final float SPEC_TIME_Y = 165f;

    /**
     * The square pager row sits 20 lower than the other one (302 against 282).
     */
    public static final float SPEC_PAGER_SQ_Y           = 302f;
    public static final float SPEC_PAGER_Y              = 282f;
    public static final float SPEC_PAGER_CIRCLE_SIZE    = 9f;

    /**
     * Each arrow x value is 10 from an edge of the grid (310 = 320 - 10), so the next and previous
     * arrows mirror each other around x = 160.
     */
    public static final float SPEC_NEXT_ARROW           = 310f;
    public static final float SPEC_PREV_ARROW           = 10f;

    public static final float SPEC_LOCATION_Y           = 35f;
    /**
     * The square variant allows the full grid width of 320, against 200 otherwise.
     */
    public static final float SPEC_MAX_TEXT_WIDTH_LOCATION          = 200f;
    public static final float SPEC_MAX_TEXT_WIDTH_LOCATION_SQUARE   = 320f;

    public static final String SPEC_MAIN_FONT_PATH  = "fonts/digi_graphics.ttf";

    public static final float SPEC_Offset               = 5f;
    public static final float SPEC_OffsetSec            = 7f;
    public static final float SPEC_OffsetSmall          = 2f;
    public static final float SPEC_OffsetSmallest       = 1f;

    public static final float SPEC_OffsetBatteryX       = 30f;
    public static final float SPEC_OffsetBatteryY       = 16f;

    //tap area pro dalsi rychlou komplikaci/page
    public static final Rect SPEC_AREA_NEXT_ITEM_TAP_COO = new Rect(270, 130, 320,190);
    /**
     * Android Rect takes left, top, right, bottom. Both tap areas cover y 130 to 190, a band
     * centred on 160. The next area spans x 270 to 320, 50 wide and flush with the right edge.
     * This one spans x 0 to 60, 60 wide and flush with the left edge.
     */
    public static final Rect SPEC_AREA_PREV_ITEM_TAP_COO = new Rect(0, 130, 60,190);

    //star
    public static final PointF SPEC_STAR1_COO_CENTER = new PointF(78f, 30f);
    public static final PointF SPEC_STAR2_COO_CENTER = new PointF(222f, 44f);
    public static final PointF SPEC_STAR3_COO_CENTER = new PointF(290f, 122f);
    public static final PointF SPEC_STAR4_COO_CENTER = new PointF(151f, 68f);
    public static final PointF SPEC_STAR5_COO_CENTER = new PointF(63f, 110f);

    public static final PointF SPEC_ARROW_SIZE = new PointF(20f, 32f);

    public static final PointF SPEC_WEATHER_COO_CENTER = new PointF(260f, 100f);
    public static final PointF SPEC_WEATHER_SMALL_COO_CENTER = new PointF(240f, 262f);
    public static final PointF SPEC_STEP_COO_CENTER = new PointF(160f, 262f);
    public static final PointF SPEC_BATTERY_COO_CENTER = new PointF(80f, 262f);

    public static final PointF SPEC_SUNRISE_AM_COO = new PointF(165f, 170f);
    public static final PointF SPEC_SUNSET_AM_COO = new PointF(165f, 140f);

    public static final PointF SPEC_MAIN_ICON_COO = new PointF(230f, 120f);
    public static final PointF SPEC_MAIN_COO = new PointF(64f, 72f);
    /**
     * The square main position moves x from 64 to 32 and keeps y at 72.
     */
    public static final PointF SPEC_MAIN_COO_SQ = new PointF(32f, 72f);

    public static final PointF SPEC_BG_COO = new PointF(320f, 228f);

    public static final PointF SPEC_CLOUD1_COO = new PointF(68f, 20f);
    public static final PointF SPEC_CLOUD2_COO = new PointF(85f, 25f);
    public static final float SPEC_CLOUD_1_Y = 30;
    public static final float SPEC_CLOUD_2_Y = 70;

    public static final PointF SPEC_BALLOON_COO = new PointF(37f, 55f);

    public static final float SPEC_FIT_ICON = 44f;
    public static final float SPEC_FIT_TITLE_Y = 82f;
    public static final float SPEC_FIT_SUBTITLE_Y = 105f;
    public static final float SPEC_FIT_TITLE_FONT_SIZE = 39f;
    public static final float SPEC_FIT_VALUE_FONT_SIZE = 24f;

    public static final float SPEC_FIT_CAL_Y = 155f;
    public static final float SPEC_FIT_DIST_Y = 185f;
    public static final float SPEC_FIT_STEPS_Y = 215f;
    public static final float SPEC_FIT_BITMAP_Y = 235f;

    public static final PointF SPEC_BOAT_COO = new PointF(40f, 42f);
    public static final float SPEC_BOAT_Y = 180f;
    public static final PointF SPEC_BOAT_RANGE_COO = new PointF(115f, 277f);

    public static final PointF SPEC_BALLOON_SECOND_SCREEN_RANGE_COO = new PointF(120f, 200f);

    /**
     * Color.argb takes alpha first. Alpha 122 of 255 is about 48% opaque, so the fog overlay only
     * partly covers what lies beneath. The N variant uses alpha 192 (about 75%) with a dark grey,
     * and the ambient overlay uses 102 (40%).
     */
    public static final int SPEC_FOG_OVERLAY_COLOR = Color.argb(122, 255,255,255);
    public static final int SPEC_FOG_OVERLAY_COLOR_N = Color.argb(192, 80,80,80);
    public static final int SPEC_BOTTOM_OVERLAY_COLOR = Color.argb(122, 0,0,0);
    public static final int SPEC_AMBIENT_OVERLAY_COLOR = Color.argb(102, 0,0,0);

    public static final float SPEC_B_PERCENT_FONT_SIZE = 73f;
    public static final float SPEC_B_INFO_FONT_SIZE = 14f;

    public static final float SPEC_B_ICON_SIZE = 150f;
    public static final float SPEC_B_BATTERY_Y = 42f;
    public static final float SPEC_B_PLUG_TYPE_Y = 238f;
    public static final float SPEC_B_PLUG_Y = 210f;
    public static final float SPEC_B_TEMP_Y = 266f;

    //Weather detail

    public static final int SPEC_BG_01D_COLOR  = Color.parseColor("#00ccff");
    /**
     * Color.parseColor with six hex digits yields a fully opaque color. Only codes 01, 02, 10 and
     * 13 have an N counterpart here; the other codes have just a D value.
     */
    public static final int SPEC_BG_01N_COLOR  = Color.parseColor("#342372");

    public static final int SPEC_BG_02D_COLOR  = Color.parseColor("#5fbcd3");
    public static final int SPEC_BG_02N_COLOR  = Color.parseColor("#004455");

    public static final int SPEC_BG_03D_COLOR  = Color.parseColor("#999999");

    public static final int SPEC_BG_04D_COLOR  = Color.parseColor("#808080");

    public static final int SPEC_BG_09D_COLOR  = Color.parseColor("#4d4d4d");

    public static final int SPEC_BG_10D_COLOR  = Color.parseColor("#b7bec8");
    public static final int SPEC_BG_10N_COLOR  = Color.parseColor("#373748");

    public static final int SPEC_BG_11D_COLOR  = Color.parseColor("#333333");

    public static final int SPEC_BG_13D_COLOR  = Color.parseColor("#2c89a0");
    public static final int SPEC_BG_13N_COLOR  = Color.parseColor("#164450");

    public static final int SPEC_BG_50D_COLOR  = Color.parseColor("#ffffff");

    public static final int SPEC_BG_FOG_DETAIL_COLOR = Color.parseColor("#53676c");

    /**
     * These square-layout anchors share x = SQ_X (68), where the other set uses 100. Their rows
     * step down by 35 (130, 165, 200) and then by 25 (245, 270).
     */
    public static final PointF SPEC_SUNRISE_COO_RIGHT_SQ = new PointF(SQ_X, 130);
    public static final PointF SPEC_SUNSET_COO_RIGHT_SQ = new PointF(SQ_X, 165);
    public static final PointF SPEC_WIND_COO_RIGHT_SQ = new PointF(SQ_X, 200);
    public static final PointF SPEC_HIGH_TEMP_COO_RIGHT_SQ = new PointF(SQ_X, 245);
    public static final PointF SPEC_LOW_TEMP_COO_RIGHT_SQ = new PointF(SQ_X, 270);

    public static final PointF SPEC_SUNRISE_COO_RIGHT = new PointF(100f, 130f);
    public static final PointF SPEC_SUNSET_COO_RIGHT = new PointF(100f, 165f);
    public static final PointF SPEC_WIND_COO_RIGHT = new PointF(100f, 200f);
    public static final PointF SPEC_HIGH_TEMP_COO_RIGHT = new PointF(100f, 245f);
    public static final PointF SPEC_LOW_TEMP_COO_RIGHT = new PointF(100f, 270f);

    /**
     * Value columns sit 10 right of the label x in the default set (110 against 100) and 12 right
     * in the square set (80 against 68).
     */
    public static final float SPEC_VALUES_X = 110f;
    public static final float SPEC_VALUES_X_SQ = 80f;

    public static final PointF SPEC_F1_COO_RIGHT = new PointF(200f, 245f);
    public static final PointF SPEC_F2_COO_RIGHT = new PointF(200f, 270f);

    /**
     * F1 and F2 reuse the high and low temperature rows. Their icons sit 6 above those text rows
     * (239, 264) and 24 right of the labels, and the temperatures follow 21 further right at 245.
     */
    public static final PointF SPEC_F1_ICON_COO = new PointF(224f, 239f);
    public static final PointF SPEC_F2_ICON_COO = new PointF(224f, 264f);

    public static final PointF SPEC_F1_TEMP_COO = new PointF(245f, 245f);
    public static final PointF SPEC_F2_TEMP_COO = new PointF(245f, 270f);

    //Colors

    public static final int SPEC_COLOR_DEFAULT_ACCENT   = Color.parseColor("#f4ae11");

    /**
     * Both constants resolve to Color.WHITE, but they are separate fields, so editing one leaves
     * the other unchanged.
     */
    public static final int SPEC_COLOR_WHITE = Color.WHITE;
    public static final int SPEC_COLOR_LOWBIT_FOREGROUND = Color.WHITE;

    //Dark
    public static final int SPEC_COLOR_DARK_TIME_TEXT = Color.parseColor("#fbaf3f");
    /**
     * The dark time text uses an orange hex color, while the date and minutes are white and the
     * hours black.
     */
    public static final int SPEC_COLOR_DARK_DATE_TEXT = Color.WHITE;
    public static final int SPEC_COLOR_DARK_HOURS = Color.BLACK;
    public static final int SPEC_COLOR_DARK_MINUTES = Color.WHITE;


}
