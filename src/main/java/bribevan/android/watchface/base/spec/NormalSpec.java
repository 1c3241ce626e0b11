/*
 * Builds one fixed table of layout numbers, points, rectangles and colors and hands it to BaseSpec
 * when a NormalSpec is constructed. Each public constant is only a key string, and the constructor
 * pairs each key with a value through addF (float), addP (PointF), addRect (Rect) or addColor
 * (color int). Most x positions are placed around 160, the middle of the 0..320 range that the
 * corner points and edge tap rectangles reach. Keys ending in LARGE, SQ or 360 hold alternative
 * values for the same item. The only ordering need inside the constructor is that BASE_TEXT_COLOR
 * is added before it is read back with getColor.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Holds no fields besides the key constants; all values exist only in what the constructor passes
 * to the BaseSpec add methods, so a new setting needs both a key constant here and an add call
 * below.
 */
public class NormalSpec extends BaseSpec {

    /**
     * LARGE_OFFSET_X and LARGE_OFFSET_2_Y are set to 10 and 20, the same x and y shifts that
     * separate the normal placeholder centers and tap rectangles from their LARGE counterparts
     * further down.
     */
    public static final String LARGE_OFFSET_X = "LARGE_OFFSET_X";
    public static final String LARGE_OFFSET_Y = "LARGE_OFFSET_Y";
    public static final String LARGE_OFFSET_X_SQ = "LARGE_OFFSET_X_SQ";
    public static final String LARGE_OFFSET_Y_SQ = "LARGE_OFFSET_Y_SQ";
    public static final String LARGE_OFFSET_2_Y = "LARGE_OFFSET_2_Y";
    public static final String ICON_OUTLINE_STROKE_2PX = "ICON_OUTLINE_STROKE_2PX";

    public static final String ICON_MINUTE_HAND_SIZE = "ICON_MINUTE_HAND_SIZE";
    public static final String ICON_HOUR_HAND_SIZE = "ICON_HOUR_HAND_SIZE";
    public static final String ICON_MINUTE_HAND_BOLD_PART = "ICON_MINUTE_HAND_BOLD_PART";
    public static final String ICON_HOUR_HAND_BOLD_PART = "ICON_HOUR_HAND_BOLD_PART";
    public static final String ICON_SECOND_HAND_SIZE = "ICON_SECOND_HAND_SIZE";
    public static final String ICON_SECOND_HAND_OFFSET = "ICON_SECOND_HAND_OFFSET";

    public static final String MID_CIRCLE_STROKE = "MID_CIRCLE_STROKE";
    public static final String MID_CIRCLE_RADIUS = "MID_CIRCLE_RADIUS";

    public static final String ICON_WATCH_BATTERY_SIZE = "ICON_WATCH_BATTERY_SIZE";
    public static final String ICON_PHONE_BATTERY_SIZE = "ICON_PHONE_BATTERY_SIZE";

    public static final String ICON_WATCH_BATTERY_Y = "ICON_WATCH_BATTERY_Y";
    public static final String ICON_PHONE_BATTERY_Y = "ICON_PHONE_BATTERY_Y";

    public static final String ICON_DUAL_BATTERY_X = "ICON_DUAL_BATTERY_X";
    public static final String ICON_DUAL_BATTERY_TETX_X = "ICON_DUAL_BATTERY_TETX_X";

    public static final String ICON_WATCH_BATTERY_Y_SQ = "ICON_WATCH_BATTERY_Y_SQ";
    public static final String ICON_PHONE_BATTERY_Y_SQ = "ICON_PHONE_BATTERY_Y_SQ";

    public static final String ICON_DUAL_BATTERY_X_SQ = "ICON_DUAL_BATTERY_X_SQ";
    public static final String ICON_DUAL_BATTERY_TETX_X_SQ = "ICON_DUAL_BATTERY_TETX_X_SQ ";


    public static final String ICON_STEPS_SIZE = "ICON_STEPS_SIZE";
    public static final String ICON_BATTERY_SIZE = "ICON_BATTERY_SIZE";

    public static final String ICON_HOME_SIZE = "ICON_HOME_SIZE";
    public static final String ICON_HOME_LARGE_SIZE = "ICON_HOME_LARGE_SIZE";
    public static final String ICON_HOME_Y = "ICON_HOME_Y";
    public static final String ICON_BIG_RADIUS = "ICON_BIG_RADIUS";
    public static final String ICON_SMALL_RADIUS = "ICON_SMALL_RADIUS";

    public static final String ICON_MUSIC_X = "ICON_MUSIC_X";
    public static final String ICON_MUSIC_RADIUS = "ICON_MUSIC_RADIUS";
    public static final String ICON_SETTINGS_X = "ICON_SETTINGS_X";

    public static final String ICON_WEATHER_SMALL_SIZE = "ICON_WEATHER_SMALL_SIZE";
    public static final String ICON_WEATHER_SMALL_LARGE_SIZE = "ICON_WEATHER_SMALL_LARGE_SIZE";

    public static final String ICON_PLACEHOLDER_BIG_SIZE = "ICON_PLACEHOLDER_BIG_SIZE";
    public static final String ICON_PLACEHOLDER_BIG_LARGE_SIZE = "ICON_PLACEHOLDER_BIG_LARGE_SIZE";
    public static final String ICON_PLACEHOLDER_SMALL_SIZE = "ICON_PLACEHOLDER_SMALL_SIZE";
    public static final String ICON_PLACEHOLDER_SMALL_LARGE_SIZE = "ICON_PLACEHOLDER_SMALL_LARGE_SIZE";

    public static final String PLACEHOLDER_SIZE = "PLACEHOLDER_SIZE";
    public static final String PLACEHOLDER_SIZE_SQ = "PLACEHOLDER_SIZE_SQ";
    public static final String PLACEHOLDER_CENTER = "PLACEHOLDER_CENTER";

    public static final String PLACEHOLDER_ICON1_CENTER = "PLACEHOLDER_ICON1_CENTER";
    public static final String PLACEHOLDER_ICON2_CENTER = "PLACEHOLDER_ICON2_CENTER";
    public static final String PLACEHOLDER_ICON3_CENTER = "PLACEHOLDER_ICON3_CENTER";

    public static final String AREA_PLACEHOLDER_1_TAP_COO = "AREA_PLACEHOLDER_1_TAP_COO";
    public static final String AREA_PLACEHOLDER_2_TAP_COO = "AREA_PLACEHOLDER_2_TAP_COO";
    public static final String AREA_PLACEHOLDER_3_TAP_COO = "AREA_PLACEHOLDER_3_TAP_COO";
    public static final String AREA_PLACEHOLDER_2_TAP_COO_360 = "AREA_PLACEHOLDER_2_TAP_COO_360";

    public static final String AREA_HOME_TAP_COO = "AREA_HOME_TAP_COO";

    public static final String AREA_PREV_ITEM_TAP_COO = "AREA_PREV_ITEM_TAP_COO";
    public static final String AREA_NEXT_ITEM_TAP_COO = "AREA_NEXT_ITEM_TAP_COO";
    public static final String AREA_SHORTCUT1_TAP_COO = "AREA_SHORTCUT1_TAP_COO";
    public static final String AREA_SHORTCUT2_TAP_COO = "AREA_SHORTCUT2_TAP_COO";

    public static final String PLACEHOLDER_ICON1_LARGE_CENTER = "PLACEHOLDER_ICON1_LARGE_CENTER";
    public static final String PLACEHOLDER_ICON2_LARGE_CENTER = "PLACEHOLDER_ICON2_LARGE_CENTER";
    public static final String PLACEHOLDER_ICON3_LARGE_CENTER = "PLACEHOLDER_ICON3_LARGE_CENTER";
    public static final String PLACEHOLDER_ICON2_360_LARGE_CENTER = "PLACEHOLDER_ICON2_360_LARGE_CENTER";
    public static final String PLACEHOLDER_ICON2_360_CENTER = "PLACEHOLDER_ICON2_360_CENTER";

    public static final String AREA_PLACEHOLDER_1_TAP_COO_LARGE = "AREA_PLACEHOLDER_1_TAP_COO_LARGE";
    public static final String AREA_PLACEHOLDER_2_TAP_COO_LARGE = "AREA_PLACEHOLDER_2_TAP_COO_LARGE";
    public static final String AREA_PLACEHOLDER_3_TAP_COO_LARGE = "AREA_PLACEHOLDER_3_TAP_COO_LARGE";
    public static final String AREA_PLACEHOLDER_2_TAP_COO_LARGE_360 = "AREA_PLACEHOLDER_2_TAP_COO_LARGE_360";

    public static final String AREA_SHORTCUT1_LARGE_TAP_COO = "AREA_SHORTCUT1_LARGE_TAP_COO";
    public static final String AREA_SHORTCUT2_LARGE_TAP_COO = "AREA_SHORTCUT2_LARGE_TAP_COO";

    public static final String AREA_PLACEHOLDER_1_TAP_COO_SQ = "AREA_PLACEHOLDER_1_TAP_COO_SQ";
    public static final String AREA_PLACEHOLDER_2_TAP_COO_SQ = "AREA_PLACEHOLDER_2_TAP_COO_SQ";
    public static final String AREA_PLACEHOLDER_3_TAP_COO_SQ = "AREA_PLACEHOLDER_3_TAP_COO_SQ";

    public static final String AREA_PLACEHOLDER_1_TAP_COO_LARGE_SQ = "AREA_PLACEHOLDER_1_TAP_COO_LARGE_SQ";
    public static final String AREA_PLACEHOLDER_2_TAP_COO_LARGE_SQ = "AREA_PLACEHOLDER_2_TAP_COO_LARGE_SQ";
    public static final String AREA_PLACEHOLDER_3_TAP_COO_LARGE_SQ = "AREA_PLACEHOLDER_3_TAP_COO_LARGE_SQ";

    public static final String AREA_SHORTCUT1_LARGE_SQ_TAP_COO = "AREA_SHORTCUT1_LARGE_SQ_TAP_COO";
    public static final String AREA_SHORTCUT2_LARGE_SQ_TAP_COO = "AREA_SHORTCUT2_LARGE_SQ_TAP_COO";

    public static final String PLACEHOLDER_ICON_SQ_X1 = "PLACEHOLDER_ICON_SQ_X1";
    public static final String PLACEHOLDER_ICON_SQ_X2 = "PLACEHOLDER_ICON_SQ_X2";
    public static final String PLACEHOLDER_ICON_SQ_X3 = "PLACEHOLDER_ICON_SQ_X3";
    public static final String PLACEHOLDER_ICON_SQ_LARGE_X1 = "PLACEHOLDER_ICON_SQ_LARGE_X1";
    public static final String PLACEHOLDER_ICON_SQ_LARGE_X2 = "PLACEHOLDER_ICON_SQ_LARGE_X2";
    public static final String PLACEHOLDER_ICON_SQ_LARGE_X3 = "PLACEHOLDER_ICON_SQ_LARGE_X3";
    public static final String PLACEHOLDER_ICON_SQ_Y = "PLACEHOLDER_ICON_SQ_Y";
    public static final String PLACEHOLDER_ICON2_SQ_Y = "PLACEHOLDER_ICON2_SQ_Y";
    public static final String PLACEHOLDER_ICON_SQ_LARGE_Y = "PLACEHOLDER_ICON_SQ_LARGE_Y";
    public static final String PLACEHOLDER_ICON2_SQ_LARGE_Y = "PLACEHOLDER_ICON2_SQ_LARGE_Y";

    public static final String FONT_MISSED = "FONT_MISSED";
    public static final String FONT_SEC = "FONT_SEC";
    public static final String FONT_DAY = "FONT_DAY";
    public static final String FONT_TIME = "FONT_TIME";
    public static final String DAY_X = "DAY_X";
    public static final String HOUR_TEXT_X = "HOUR_TEXT_X";
    public static final String SEC_TEXT_X = "SEC_TEXT_X";

    public static final String ICONS_MISSED_Y = "ICONS_MISSED_Y";
    public static final String ICONS_MISSED_1X = "ICONS_MISSED_1X";
    public static final String ICONS_MISSED_2X = "ICONS_MISSED_2X";
    public static final String ICONS_MISSED_3X = "ICONS_MISSED_3X";
    public static final String ICONS_MISSED_CALL_SIZE = "ICONS_MISSED_CALL_SIZE";
    public static final String ICONS_MISSED_SMS_SIZE = "ICONS_MISSED_SMS_SIZE";
    public static final String ICONS_MISSED_MAIL_SIZE = "ICONS_MISSED_MAIL_SIZE";

    public static final String TEXT_MISSED_Y = "TEXT_MISSED_Y";

    public static final String ICON_SECOND_ROW_Y = "ICON_SECOND_ROW_Y";

    public static final String ICON_MAIN_DISTANCE_SIZE = "ICON_MAIN_DISTANCE_SIZE";
    public static final String ICON_MAIN_CALORIES_SIZE = "ICON_MAIN_CALORIES_SIZE";

    public static final String ICON_WATCH_BATTERY_TYPE_2_SIZE = "ICON_WATCH_BATTERY_TYPE_2_SIZE";
    public static final String ICON_PHONE_BATTERY_TYPE_3_SIZE = "ICON_PHONE_BATTERY_TYPE_3_SIZE";

    public static final String ICON_WATCH_BATTERY_TYPE_2_LARGE_SIZE = "ICON_WATCH_BATTERY_TYPE_2_LARGE_SIZE";
    public static final String ICON_PHONE_BATTERY_TYPE_3_LARGE_SIZE = "ICON_PHONE_BATTERY_TYPE_3_LARGE_SIZE";

    public static final String ICON_MAIN_DISTANCE_LARGE_SIZE = "ICON_MAIN_DISTANCE_LARGE_SIZE";
    public static final String ICON_MAIN_CALORIES_LARGE_SIZE = "ICON_MAIN_CALORIES_LARGE_SIZE";

    public static final String SEC_INDICATOR = "SEC_INDICATOR";
    public static final String SEC_INDICATOR2 = "SEC_INDICATOR2";
    public static final String VERTICAL_LINE_COO = "VERTICAL_LINE_COO";
    public static final String VERTICAL_LINE_SIZE = "VERTICAL_LINE_SIZE";
    public static final String VERTICAL_LINE_WIDTH = "VERTICAL_LINE_WIDTH";

    public static final String COLOR_TEXT = "COLOR_TEXT";
    public static final String COLOR_BG_APP_OVERLAY = "COLOR_BG_APP_OVERLAY";
    /**
     * The key text is "COLOR_TOUCH_FEEDBACK", not the constant's own name, so any lookup by
     * literal string must use that shorter text.
     */
    public static final String COLOR_TOUCH_FEEDBACK_FOR_COLOURS = "COLOR_TOUCH_FEEDBACK";
    public static final String COLOR_TOUCH_FEEDBACK_FOR_WHITE = "COLOR_TOUCH_FEEDBACK_FOR_WHITE";

    /**
     * These twenty keys equal the literal strings "COLOR_1" to "COLOR_20" that the constructor
     * passes to addColor, so a lookup through either the constant or the literal reaches the same
     * entry.
     */
    public static final String COLOR_1 = "COLOR_1";
    public static final String COLOR_2 = "COLOR_2";
    public static final String COLOR_3 = "COLOR_3";
    public static final String COLOR_4 = "COLOR_4";
    public static final String COLOR_5 = "COLOR_5";
    public static final String COLOR_6 = "COLOR_6";
    public static final String COLOR_7 = "COLOR_7";
    public static final String COLOR_8 = "COLOR_8";
    public static final String COLOR_9 = "COLOR_9";
    public static final String COLOR_10 = "COLOR_10";
    public static final String COLOR_11 = "COLOR_11";
    public static final String COLOR_12 = "COLOR_12";
    public static final String COLOR_13 = "COLOR_13";
    public static final String COLOR_14 = "COLOR_14";
    public static final String COLOR_15 = "COLOR_15";
    public static final String COLOR_16 = "COLOR_16";
    public static final String COLOR_17 = "COLOR_17";
    public static final String COLOR_18 = "COLOR_18";
    public static final String COLOR_19 = "COLOR_19";
    public static final String COLOR_20 = "COLOR_20";

    public static final String FONT_INDICATORS = "FONT_INDICATORS";
    public static final String FONT_INDICATORS_LARGE = "FONT_INDICATORS_LARGE";
    public static final String FONT_BIGGER = "FONT_BIGGER";
    public static final String FONT_BIGGER_OFFSET = "FONT_BIGGER_OFFSET";
    public static final String FONT_BIGGEST = "FONT_BIGGEST";
    public static final String FONT_BIGGEST_OFFSET = "FONT_BIGGEST_OFFSET";
    public static final String FONT_ERROR = "FONT_ERROR";

    public static final String ERROR_TEXT_Y = "ERROR_TEXT_Y";
    public static final String ERROR_PREMIUM_TEXT_Y = "ERROR_PREMIUM_TEXT_Y";

    public static final String BASE_TEXT_Y_TOP = "BASE_TEXT_Y_TOP";
    public static final String BASE_TEXT_Y_CENTER = "BASE_TEXT_Y_CENTER";
    public static final String DAY_Y_TOP = "DAY_Y_TOP";
    public static final String DAY_Y_CENTER = "DAY_Y_CENTER";

    public static final String OFFSET_LARGE_EXTRA_LARGE_CENTER = "OFFSET_LARGE_EXTRA_LARGE_CENTER";
    public static final String OFFSET_LARGE_LARGE_CENTER = "OFFSET_LARGE_LARGE_CENTER";

    public static final String TOUCH_RADIUS = "TOUCH_RADIUS";
    public static final String TOUCH_RADIUS_LARGE = "TOUCH_RADIUS_LARGE";

    public static final String HAND_HOUR_STROKE_SIZE = "HAND_HOUR_STROKE_SIZE";
    public static final String HAND_HOUR_INNER_SIZE = "HAND_HOUR_INNER_SIZE";
    public static final String HAND_MINUTE_STROKE_SIZE = "HAND_MINUTE_STROKE_SIZE";
    public static final String HAND_MINUTE_INNER_SIZE = "HAND_MINUTE_INNER_SIZE";
    public static final String HAND_OFFSET_Y_TOP = "HAND_OFFSET_Y_TOP";

    public static final String ICON_HOUR_HAND_SIZE2 = "ICON_HOUR_HAND_SIZE2";
    public static final String ICON_MINUTE_HAND_SIZE2 = "ICON_MINUTE_HAND_SIZE2";

    public static final String ICON_WEATHER_SIZE = "ICON_WEATHER_SIZE";

    public static final String SEC_INDICATOR_STROKE = "SEC_INDICATOR_STROKE";
    public static final String SEC_INDICATOR_RADIUS = "SEC_INDICATOR_RADIUS";

    public static final String SEC_INDICATOR_COLOR = "SEC_INDICATOR_COLOR";
    public static final String BASE_TEXT_COLOR = "BASE_TEXT_COLOR";

    public static final String COLOR_AMBIENT = "COLOR_AMBIENT";
    public static final String COLOR_AMBIENT_DARK = "COLOR_AMBIENT_DARK";
    public static final String COLOR_AMBIENT_DARK_ACCENT = "COLOR_AMBIENT_DARK_ACCENT";

    public static final String PLACEHOLDER_ICON_SIZE = "PLACEHOLDER_ICON_SIZE";
    public static final String PLACEHOLDER_ICON_SIZE_LARGE = "PLACEHOLDER_ICON_SIZE_LARGE";

    public static final String PLACEHOLDER_ICON_OUTLINE_RADIUS = "PLACEHOLDER_ICON_OUTLINE_RADIUS";
    public static final String PLACEHOLDER_ICON_OUTLINE_STROKE = "PLACEHOLDER_ICON_OUTLINE_STROKE";
    public static final String PLACEHOLDER_ICON_COLOR = "PLACEHOLDER_ICON_COLOR";
    public static final String PLACEHOLDER_ICON_COLOR_AMBIENT = "PLACEHOLDER_ICON_COLOR_AMBIENT";
    public static final String PLACEHOLDER_ICON_COLOR_AMBIENT_DARK = "PLACEHOLDER_ICON_COLOR_AMBIENT_DARK";
    public static final String PLACEHOLDER_ICON_COLOR_OUTLINE = "PLACEHOLDER_ICON_COLOR_OUTLINE";

    public static final String PLACEHOLDER_ICON_ICON_Y = "PLACEHOLDER_ICON_ICON_Y";
    public static final String PLACEHOLDER_ICON_TEXT_Y = "PLACEHOLDER_ICON_TEXT_Y";

    public static final String ICON_PHONE_BATTERY_LARGE_SIZE = "ICON_PHONE_BATTERY_LARGE_SIZE";
    public static final String ICON_WATCH_BATTERY_LARGE_SIZE = "ICON_WATCH_BATTERY_LARGE_SIZE";

    public static final String ICON_BATTERY_LARGE_SIZE = "ICON_BATTERY_LARGE_SIZE";
    public static final String ICON_STEPS_LARGE_SIZE = "ICON_STEPS_LARGE_SIZE";

    public static final String SEC7_5 = "SEC7_5";
    public static final String SEC22_5 = "SEC22_5";
    public static final String SEC37_5 = "SEC37_5";
    public static final String SEC52_5 = "SEC52_5";

    public static final String NIGHT_MODE_ICON_SIZE = "NIGHT_MODE_ICON_SIZE";
    public static final String NIGHT_MODE_ICON_MARGIN = "NIGHT_MODE_ICON_MARGIN";

    public static final String TIMEZONE_LABEL_OFFSET_Y = "TIMEZONE_LABEL_OFFSET_Y";
    public static final String ICON_INDICATOR_SIZE = "ICON_INDICATOR_SIZE";
    public static final String ICON_INDICATOR_LARGE_SIZE = "ICON_INDICATOR_LARGE_SIZE";
    public static final String FONT_COLOR_INDICATORS = "FONT_COLOR_INDICATORS";

    public static final String ICON_HOME_RADIUS = "ICON_HOME_RADIUS";
    public static final String ICON_HOME_OUTLINE_STROKE = "ICON_HOME_OUTLINE_STROKE";
    public static final String AUTO_LOCK_ICON_Y = "AUTO_LOCK_ICON_Y";

    public static final String FONT_INDICATORS_SMALLER = "FONT_INDICATORS_SMALLER";
    public static final String FONT_INDICATORS_LARGE_SMALLER = "FONT_INDICATORS_LARGE_SMALLER";

    public static final String ICON_INDICATOR_SIZE_SMALL = "ICON_INDICATOR_SIZE_SMALL";
    public static final String ICON_INDICATOR_LARGE_SIZE_SMALL = "ICON_INDICATOR_LARGE_SIZE_SMALL";

    public static final String RANGE_VALUE_ON_STROKE = "RANGE_VALUE_ON_STROKE";
    public static final String RANGE_VALUE_ON_STROKE_LARGE = "RANGE_VALUE_ON_STROKE_LARGE";
    public static final String RANGE_VALUE_OFF_STROKE = "RANGE_VALUE_OFF_STROKE";
    public static final String RANGE_VALUE_OFF_STROKE_LARGE = "RANGE_VALUE_OFF_STROKE_LARGE";
    public static final String RANGE_VALUE_CIRCLE_SIZE = "RANGE_VALUE_CIRCLE_SIZE";
    public static final String RANGE_VALUE_CIRCLE_SIZE_SMALL = "RANGE_VALUE_CIRCLE_SIZE_SMALL";
    public static final String RANGE_VALUE_OFF_COLOR = "RANGE_VALUE_OFF_COLOR";
    public static final String RANGE_VALUE_ON_COLOR = "RANGE_VALUE_ON_COLOR";

    public static final String MID_CIRCLE_RADIUS_SMALL = "MID_CIRCLE_RADIUS_SMALL";

    public static final String ICON_SMALL_LARGE_RADIUS = "ICON_SMALL_LARGE_RADIUS";


    public static final String AREA_QA_TAP_COO = "AREA_QA_TAP_COO";
    public static final String AREA_QA_LEFT_TAP_COO = "AREA_QA_LEFT_TAP_COO";
    public static final String AREA_QA_RIGHT_TAP_COO = "AREA_QA_RIGHT_TAP_COO";
    public static final String QA_LEFT_ICON_COO = "QA_LEFT_ICON_COO";
    public static final String QA_RIGHT_ICON_COO = "QA_RIGHT_ICON_COO";

    public static final String WHITE_COLOR = "WHITE_COLOR";
    public static final String LTGRAY_COLOR = "LTGRAY_COLOR";
    public static final String DKGRAY_COLOR = "DKGRAY_COLOR";

    public static final String ICON_WEATHER_RIGHT_BOTTOM = "ICON_WEATHER_RIGHT_BOTTOM";


    /**
     * Registers every value in one pass; besides the getColor read of BASE_TEXT_COLOR, the order
     * of the add calls does not matter, since each call uses its own key.
     */
    public NormalSpec() {
        // Spec.SPEC_SIZE is handed to BaseSpec unchanged; this class never reads it.
        super(Spec.SPEC_SIZE);

        // 160 is the vertical middle of the 0..320 range used by the other coordinates.
        addF(AUTO_LOCK_ICON_Y, 160f);


        //indicators & battery
        addColor(COLOR_BG_APP_OVERLAY, Color.parseColor("#D9000000"));
        addF(ICON_INDICATOR_SIZE_SMALL, 27f);
        addF(ICON_INDICATOR_LARGE_SIZE_SMALL, 25f);

        // In both sizes the on stroke is 0.5 thicker than the off stroke: 1 against 1.5 normally
        // and 2 against 2.5 for LARGE.
        addF(RANGE_VALUE_OFF_STROKE, 1f);
        addF(RANGE_VALUE_OFF_STROKE_LARGE, 2f);
        addF(RANGE_VALUE_ON_STROKE, 1.5f);
        addF(RANGE_VALUE_ON_STROKE_LARGE, 2.5f);
        // The small circle is 22.5 across and the regular one 31, a ratio of about 0.73.
        addF(RANGE_VALUE_CIRCLE_SIZE_SMALL, 22.5f);
        addF(RANGE_VALUE_CIRCLE_SIZE, 31f);
        // Both strings are six-digit hex, so Color.parseColor returns fully opaque colors: a dark
        // grey for the off state and pure white for the on state.
        addColor(RANGE_VALUE_OFF_COLOR, Color.parseColor("#4d4d4d"));
        addColor(RANGE_VALUE_ON_COLOR, Color.parseColor("#FFFFFF"));

        addF(FONT_INDICATORS_SMALLER, 10f);
        addF(FONT_INDICATORS_LARGE_SMALLER, 13f);

        // Must stay above the two getColor(BASE_TEXT_COLOR) calls later in this constructor, which
        // copy this entry into SEC_INDICATOR_COLOR and COLOR_TEXT.
        addColor(BASE_TEXT_COLOR, Color.parseColor("#363d3e"));

        addF(ICON_OUTLINE_STROKE_2PX, 2f);
        // The LARGE indicator icon is 48 against 35, about 1.37 times; most other LARGE entries
        // below sit near 1.3 times their normal value.
        addF(ICON_INDICATOR_SIZE, 35f);
        addF(ICON_INDICATOR_LARGE_SIZE, 48f);


        addF(TIMEZONE_LABEL_OFFSET_Y, 15f);

        addF(NIGHT_MODE_ICON_SIZE, 21f);
        addF(NIGHT_MODE_ICON_MARGIN, 40f);

        // The LARGE touch radius is 42 against 32.5, about 1.29 times, in line with the other
        // LARGE scaling.
        addF(TOUCH_RADIUS, 32.5f);
        addF(TOUCH_RADIUS_LARGE, 42f);

        // The SQ offsets (12 and 15) are set separately from the non-SQ ones (10 and 10), so
        // changing one pair leaves the other as it is.
        addF(LARGE_OFFSET_X_SQ, 12f);
        addF(LARGE_OFFSET_X, 10f);
        addF(LARGE_OFFSET_Y_SQ, 15f);
        addF(LARGE_OFFSET_Y, 10f);
        addF(LARGE_OFFSET_2_Y, 20f);

        // Each PointF holds width then length. The bold part is shorter than the full hand: 110 of
        // 139 for the minute hand leaves 29, and 85 of 113 for the hour hand leaves 28.
        addP(ICON_MINUTE_HAND_SIZE, new PointF(5.5f, 139));
        addP(ICON_HOUR_HAND_SIZE, new PointF(8, 113));
        addF(ICON_MINUTE_HAND_BOLD_PART, 110f);
        addF(ICON_HOUR_HAND_BOLD_PART, 85f);

        // The second hand is 2 wide and 170 long, longer than either other hand;
        // ICON_SECOND_HAND_OFFSET holds 15 alongside it.
        addP(ICON_SECOND_HAND_SIZE, new PointF(2f, 170f));
        addF(ICON_SECOND_HAND_OFFSET, 15f);

        // The mid circle has radius 8 with a 3 stroke; MID_CIRCLE_RADIUS_SMALL is half that
        // radius, at 4.
        addF(MID_CIRCLE_STROKE, 3f);
        addF(MID_CIRCLE_RADIUS, 8f);
        addF(MID_CIRCLE_RADIUS_SMALL, 4f);

        // Width and height pairs. The LARGE versions grow the height from 13 to 17 (about 1.31
        // times) and the width by 2 units.
        addP(ICON_WATCH_BATTERY_SIZE, new PointF(9f, 13f));
        addP(ICON_PHONE_BATTERY_SIZE, new PointF(8f, 13f));

        addP(ICON_WATCH_BATTERY_LARGE_SIZE, new PointF(11f, 17f));
        addP(ICON_PHONE_BATTERY_LARGE_SIZE, new PointF(10f, 17f));

        // The phone battery row sits 21 below the watch row (241 minus 220), and the dual-battery
        // text x of 89 is 10 to the right of the icon x of 79.
        addF(ICON_WATCH_BATTERY_Y, 220f);
        addF(ICON_PHONE_BATTERY_Y, 241f);

        addF(ICON_DUAL_BATTERY_X, 79f);
        addF(ICON_DUAL_BATTERY_TETX_X, 89f);

        // The SQ battery positions repeat the non-SQ values exactly (79, 89, 220, 241), so a
        // square-specific layout change must edit both sets.
        addF(ICON_DUAL_BATTERY_X_SQ, 79f);
        addF(ICON_DUAL_BATTERY_TETX_X_SQ, 89f);

        addF(ICON_WATCH_BATTERY_Y_SQ, 220f);
        addF(ICON_PHONE_BATTERY_Y_SQ, 241f);


        // Each LARGE size is about 1.3 times its normal size: steps 14x23 becomes 18x30, and
        // battery 34x16 becomes 44x21.
        addP(ICON_STEPS_SIZE, new PointF(14f, 23f));
        addP(ICON_STEPS_LARGE_SIZE, new PointF(18f, 30f));
        addP(ICON_BATTERY_SIZE, new PointF(34f, 16f));
        addP(ICON_BATTERY_LARGE_SIZE, new PointF(44f, 21f));

        // The LARGE home icon is 20 against 15, and ICON_SMALL_LARGE_RADIUS is 19 against
        // ICON_SMALL_RADIUS 14.
        addF(ICON_HOME_SIZE, 15f);
        addF(ICON_HOME_LARGE_SIZE, 20f);
        addF(ICON_BIG_RADIUS, 28f);
        addF(ICON_SMALL_RADIUS, 14f);
        addF(ICON_SMALL_LARGE_RADIUS, 19f);
        // These x values are the centers of the shortcut tap rectangles: (84+144)/2 = 114 for
        // AREA_SHORTCUT1_TAP_COO and (176+236)/2 = 206 for AREA_SHORTCUT2_TAP_COO.
        addF(ICON_MUSIC_X, 114f);
        addF(ICON_SETTINGS_X, 206f);

        addF(ICON_WEATHER_SMALL_SIZE, 24f);
        addF(ICON_WEATHER_SMALL_LARGE_SIZE, 31f);


        // The small sizes are half the big ones (29.5x30 against 59x60). The LARGE big size 77x78
        // is about 1.3 times 59x60.
        addP(ICON_PLACEHOLDER_BIG_SIZE, new PointF(59f, 60f));
        addP(ICON_PLACEHOLDER_BIG_LARGE_SIZE, new PointF(77f, 78f));
        addP(ICON_PLACEHOLDER_SMALL_SIZE, new PointF(29.5f, 30f));
        addP(ICON_PLACEHOLDER_SMALL_LARGE_SIZE, new PointF(39f, 40f));

        // Width and height. Half of 290.6x117.6 is 145.3x58.8, so a box of this size centered on
        // PLACEHOLDER_CENTER (160, 250) would span x 14.7 to 305.3 and y 191.2 to 308.8.
        addP(PLACEHOLDER_SIZE, new PointF(290.6f, 117.6f));
        addP(PLACEHOLDER_SIZE_SQ, new PointF(300f, 122f));

        addP(PLACEHOLDER_CENTER, new PointF(160f, 250f));
        // Icons 1 and 3 mirror each other around x = 160 (160 minus 71 and 160 plus 71). Icon 2
        // sits on the axis, 35 lower than the other two (264 against 229).
        addP(PLACEHOLDER_ICON1_CENTER, new PointF(89f, 229f));
        addP(PLACEHOLDER_ICON2_CENTER, new PointF(160f, 264f));
        addP(PLACEHOLDER_ICON3_CENTER, new PointF(231f, 229f));


        // Each LARGE center is its normal center shifted 20 up, with icons 1 and 3 also moved 10
        // outward: for example (89, 229) becomes (79, 209).
        addP(PLACEHOLDER_ICON1_LARGE_CENTER, new PointF(79f, 209f));
        addP(PLACEHOLDER_ICON2_LARGE_CENTER, new PointF(160f, 244f));
        addP(PLACEHOLDER_ICON3_LARGE_CENTER, new PointF(241f, 209f));

        // Rect uses left, top, right, bottom, and Rect.contains treats right and bottom as
        // exclusive. Rectangle 1 covers x 41..119 and rectangle 3 covers x 201..279, exact mirrors
        // around 160. Rectangle 2 starts at 121, and each of the three is 79 wide.
        addRect(AREA_PLACEHOLDER_1_TAP_COO, new Rect(41, 210, 120, 275));
        addRect(AREA_PLACEHOLDER_2_TAP_COO, new Rect(121, 232, 200, 302));
        // The 360 variant of rectangle 2 is 4 higher and 6 shorter (228..292 against 232..302),
        // matching PLACEHOLDER_ICON2_360_CENTER, which is also 4 above PLACEHOLDER_ICON2_CENTER.
        addRect(AREA_PLACEHOLDER_2_TAP_COO_360, new Rect(121, 228, 200, 292));
        addRect(AREA_PLACEHOLDER_3_TAP_COO, new Rect(201, 210, 280, 275));

        // The SQ tap rectangles equal the non-SQ ones value for value.
        addRect(AREA_PLACEHOLDER_1_TAP_COO_SQ, new Rect(41, 210, 120, 275));
        addRect(AREA_PLACEHOLDER_2_TAP_COO_SQ, new Rect(121, 232, 200, 302));
        addRect(AREA_PLACEHOLDER_3_TAP_COO_SQ, new Rect(201, 210, 280, 275));

        // Same sizes as the normal rectangles, moved 20 up with rectangles 1 and 3 moved 10
        // outward, which is the same shift as the LARGE icon centers. The LARGE 360 rectangle
        // equals the LARGE rectangle 2.
        addRect(AREA_PLACEHOLDER_1_TAP_COO_LARGE, new Rect(31, 190, 110, 255));
        addRect(AREA_PLACEHOLDER_2_TAP_COO_LARGE, new Rect(121, 212, 200, 282));
        addRect(AREA_PLACEHOLDER_2_TAP_COO_LARGE_360, new Rect(121, 212, 200, 282));
        addRect(AREA_PLACEHOLDER_3_TAP_COO_LARGE, new Rect(211, 190, 290, 255));

        // The LARGE SQ rectangles keep the normal y for the outer two and move 15 outward (41 to
        // 26, 201 to 216); rectangle 2 moves 10 up, matching PLACEHOLDER_ICON2_SQ_LARGE_Y 254
        // against 264.
        addRect(AREA_PLACEHOLDER_1_TAP_COO_LARGE_SQ, new Rect(26, 210, 105, 275));
        addRect(AREA_PLACEHOLDER_2_TAP_COO_LARGE_SQ, new Rect(121, 222, 200, 292));
        addRect(AREA_PLACEHOLDER_3_TAP_COO_LARGE_SQ, new Rect(216, 210, 295, 275));

        // Each shortcut rectangle is 60x60. The normal one is centered at (114, 67), which is
        // ICON_MUSIC_X and ICON_SECOND_ROW_Y; the LARGE SQ and LARGE variants move that center
        // left by 15 and 10.
        addRect(AREA_SHORTCUT1_TAP_COO, new Rect(84, 37, 144, 97));
        addRect(AREA_SHORTCUT1_LARGE_SQ_TAP_COO, new Rect(69, 37, 129, 97));
        addRect(AREA_SHORTCUT1_LARGE_TAP_COO, new Rect(74, 37, 134, 97));


        // Centered at (160, 60), which equals ICON_HOME_Y; it is 60 wide, so half its width (30)
        // exceeds ICON_HOME_RADIUS (23).
        addRect(AREA_HOME_TAP_COO, new Rect(130, 30, 190, 90));

        // The mirror of shortcut 1: the center is at x 206 (ICON_SETTINGS_X), and the LARGE SQ and
        // LARGE variants move right by 15 and 10.
        addRect(AREA_SHORTCUT2_TAP_COO, new Rect(176, 37, 236, 97));
        addRect(AREA_SHORTCUT2_LARGE_SQ_TAP_COO, new Rect(191, 37, 251, 97));
        addRect(AREA_SHORTCUT2_LARGE_TAP_COO, new Rect(186, 37, 246, 97));

        addF(PLACEHOLDER_ICON_ICON_Y, 3.25f);
        addF(PLACEHOLDER_ICON_TEXT_Y, 17f);

        // Same x values as PLACEHOLDER_ICON1/2/3_CENTER (89, 160, 231).
        addF(PLACEHOLDER_ICON_SQ_X1, 89f);
        addF(PLACEHOLDER_ICON_SQ_X2, 160f);
        addF(PLACEHOLDER_ICON_SQ_X3, 231f);

        // The outer two move 15 outward from the normal SQ x (89 to 74, 231 to 246), the same
        // shift as the LARGE SQ tap rectangles.
        addF(PLACEHOLDER_ICON_SQ_LARGE_X1, 74f);
        addF(PLACEHOLDER_ICON_SQ_LARGE_X2, 160f);
        addF(PLACEHOLDER_ICON_SQ_LARGE_X3, 246f);

        // An outline of radius 27 with a 1.5 stroke reaches at most 27.75 from its center, which
        // is less than half of PLACEHOLDER_ICON_SIZE (58 / 2 = 29).
        addF(PLACEHOLDER_ICON_OUTLINE_RADIUS, 27f);
        addF(PLACEHOLDER_ICON_OUTLINE_STROKE, 1.5f);
        addF(PLACEHOLDER_ICON_SIZE, 58f);
        addF(PLACEHOLDER_ICON_SIZE_LARGE, 76f);

        // These repeat the y of PLACEHOLDER_ICON1_CENTER (229) and PLACEHOLDER_ICON2_CENTER (264).
        addF(PLACEHOLDER_ICON_SQ_Y, 229f);
        addF(PLACEHOLDER_ICON2_SQ_Y, 264f);
        // 4 above PLACEHOLDER_ICON2_CENTER, matching the 4-unit lift of
        // AREA_PLACEHOLDER_2_TAP_COO_360.
        addP(PLACEHOLDER_ICON2_360_CENTER, new PointF(160f, 260f));

        // The outer icons keep y 229 in the LARGE SQ case, while icon 2 moves up 10 (264 to 254).
        // The LARGE 360 center for icon 2 is 4 above PLACEHOLDER_ICON2_LARGE_CENTER (240 against
        // 244).
        addF(PLACEHOLDER_ICON_SQ_LARGE_Y, 229f);
        addF(PLACEHOLDER_ICON2_SQ_LARGE_Y, 254f);
        addP(PLACEHOLDER_ICON2_360_LARGE_CENTER, new PointF(160f, 240f));

        // VERTICAL_LINE_SIZE.x and VERTICAL_LINE_WIDTH both hold 0.3, so a thickness change must
        // update both entries.
        addP(VERTICAL_LINE_SIZE, new PointF(.3f, 64.2f));
        addF(SEC_INDICATOR, 308f);
        addF(SEC_INDICATOR2, 315f);

        addP(VERTICAL_LINE_COO, new PointF(102, 175f));
        addF(VERTICAL_LINE_WIDTH, .3f);

        // DAY_X is the horizontal middle, 160.
        addF(DAY_X, 160f);

        // Each day line sits 18 below its base text line, in both the top (110 to 128) and the
        // center (130 to 148) placements.
        addF(DAY_Y_TOP, 128f);
        addF(BASE_TEXT_Y_TOP, 110f);
        addF(BASE_TEXT_Y_CENTER, 130f);
        addF(DAY_Y_CENTER, 148f);

        addF(OFFSET_LARGE_EXTRA_LARGE_CENTER, 18f);
        addF(OFFSET_LARGE_LARGE_CENTER, 5f);

        // The second text is placed 39 to the right of the hour text (189 minus 150).
        addF(HOUR_TEXT_X, 150f);
        addF(SEC_TEXT_X, 189f);
        // Three icon slots spaced 40 apart and centered on 160. TEXT_MISSED_Y (70) is 18 below
        // ICONS_MISSED_Y (52).
        addF(ICONS_MISSED_Y, 52f);
        addF(ICONS_MISSED_1X, 120f);
        addF(ICONS_MISSED_2X, 160f);
        addF(ICONS_MISSED_3X, 200f);

        addF(TEXT_MISSED_Y, 70f);

        // Font sizes as plain floats; FONT_INDICATORS_LARGE is 16 against 13, and FONT_TIME at 29
        // is the largest.
        addF(FONT_DAY, 14f);
        addF(FONT_INDICATORS, 13f);
        addF(FONT_INDICATORS_LARGE, 16f);
        addF(FONT_ERROR, 18f);
        addF(FONT_SEC, 13f);
        addF(FONT_MISSED, 11f);
        addF(FONT_TIME, 29f);

        // The second row (67) sits 7 below the home icon row (60).
        addF(ICON_HOME_Y, 60f);
        addF(ICON_SECOND_ROW_Y, 67f);

        addP(ICONS_MISSED_CALL_SIZE, new PointF(16f, 12f));
        addP(ICONS_MISSED_SMS_SIZE, new PointF(13f, 13f));
        addP(ICONS_MISSED_MAIL_SIZE, new PointF(14.5f, 11.6f));

        addF(ICON_WEATHER_SIZE, 65f);

        // The radius plus half the stroke gives 154.3 + 3 = 157.3, which stays below 160, the
        // distance from the middle to the edge of the 0..320 range.
        addF(SEC_INDICATOR_STROKE, 6f);
        addF(SEC_INDICATOR_RADIUS, 154.3f);

        // Reads the entry added earlier in this constructor; if BASE_TEXT_COLOR were added after
        // this line, this getColor call would run before that entry exists.
        addColor(SEC_INDICATOR_COLOR, getColor(BASE_TEXT_COLOR));
        addColor(COLOR_TEXT, getColor(BASE_TEXT_COLOR));

        //colors
        addColor("COLOR_1", Color.parseColor("#f9f9f9")); //white
        addColor("COLOR_2", Color.parseColor("#ffcd02")); //yellow
        addColor("COLOR_3", Color.parseColor("#ef717a")); //pink
        addColor("COLOR_4", Color.parseColor("#a5c63b")); //green
        addColor("COLOR_5", Color.parseColor("#71e096")); //light green
        addColor("COLOR_6", Color.parseColor("#3498db")); //light blue
        addColor("COLOR_7", Color.parseColor("#eeaaff")); //purple
        addColor("COLOR_8", Color.parseColor("#ff80b2")); //pink 2
        addColor("COLOR_9", Color.parseColor("#898cff")); //light purp
        addColor("COLOR_10", Color.parseColor("#d5c295")); //bægegul
        addColor("COLOR_11", Color.parseColor("#f5a26f"));//orange
        addColor("COLOR_12", Color.parseColor("#bdc3c7")); //concrete
        addColor("COLOR_13", Color.parseColor("#356272")); //lagoon
        addColor("COLOR_14", Color.parseColor("#c0392b")); //red
        addColor("COLOR_15", Color.parseColor("#27ae60")); //green
        addColor("COLOR_16", Color.parseColor("#5b48a2")); //blue
        addColor("COLOR_17", Color.parseColor("#503b2c")); //brown
        addColor("COLOR_18", Color.parseColor("#4f2b4f")); //dark purp
        addColor("COLOR_19", Color.parseColor("#2c3e50")); //midnight
        addColor("COLOR_20", Color.parseColor("#000000")); //black

        // Eight-digit strings are parsed as alpha first: 0x50 (80 of 255, about 31%) over grey and
        // 0x70 (112 of 255, about 44%) over white. COLOR_BG_APP_OVERLAY's #D9000000 is black at
        // alpha 0xD9 (217, about 85%).
        addColor(COLOR_TOUCH_FEEDBACK_FOR_WHITE, Color.parseColor("#50666666"));
        addColor(COLOR_TOUCH_FEEDBACK_FOR_COLOURS, Color.parseColor("#70ffffff"));

        // A single (x, y) pair, 90 and 175, kept as a PointF rather than two floats.
        addP(ICON_WEATHER_RIGHT_BOTTOM, new PointF(90, 175));

        // COLOR_AMBIENT_DARK and COLOR_AMBIENT_DARK_ACCENT are opaque black and opaque white.
        addColor(COLOR_AMBIENT, Color.parseColor("#cccccc"));
        addColor(COLOR_AMBIENT_DARK, Color.parseColor("#000000"));
        addColor(COLOR_AMBIENT_DARK_ACCENT, Color.parseColor("#ffffff"));

        // PLACEHOLDER_ICON_COLOR_AMBIENT uses the same value as COLOR_1, but it is parsed
        // separately, so editing one leaves the other unchanged.
        addColor(PLACEHOLDER_ICON_COLOR, Color.parseColor("#ffffff"));
        addColor(PLACEHOLDER_ICON_COLOR_AMBIENT, Color.parseColor("#f9f9f9"));
        addColor(PLACEHOLDER_ICON_COLOR_AMBIENT_DARK, Color.parseColor("#000000"));
        addColor(PLACEHOLDER_ICON_COLOR_OUTLINE, Color.parseColor("#d7d7d7"));


        // Same hex as BASE_TEXT_COLOR and DKGRAY_COLOR, but parsed independently rather than read
        // with getColor, so changing BASE_TEXT_COLOR does not change it.
        addColor(FONT_COLOR_INDICATORS, Color.parseColor("#363d3e"));

        // Four points, each 5.5 in from the edges of a 0..320 square, running clockwise from top
        // right (314.5, 5.5) through bottom right and bottom left to top left.
        addP(SEC7_5, new PointF(314.5f, 5.5f));
        addP(SEC22_5, new PointF(314.5f, 314.5f));
        addP(SEC37_5, new PointF(5.5f, 314.5f));
        addP(SEC52_5, new PointF(5.5f, 5.5f));

        // The home outline has radius 23 with a 1-unit stroke.
        addF(ICON_HOME_RADIUS, 23f);
        addF(ICON_HOME_OUTLINE_STROKE, 1f);

        // The second error line is 40 below the first.
        addF(ERROR_TEXT_Y, 100f);
        addF(ERROR_PREMIUM_TEXT_Y, 140f);

        // The LARGE battery sizes are about 1.3 times the normal ones: 14x21 becomes 18x28, and
        // 14x22 becomes 18x29.
        addP(ICON_WATCH_BATTERY_TYPE_2_SIZE, new PointF(14f, 21f));
        addP(ICON_PHONE_BATTERY_TYPE_3_SIZE, new PointF(14f, 22f));

        addP(ICON_WATCH_BATTERY_TYPE_2_LARGE_SIZE, new PointF(18f, 28f));
        addP(ICON_PHONE_BATTERY_TYPE_3_LARGE_SIZE, new PointF(18f, 29f));

        // The LARGE sizes follow the same ratio: 17x24 becomes 23x31, and 18x24 becomes 24x31.
        addP(ICON_MAIN_DISTANCE_SIZE, new PointF(17f, 24f));
        addP(ICON_MAIN_CALORIES_SIZE, new PointF(18f, 24f));

        addP(ICON_MAIN_DISTANCE_LARGE_SIZE, new PointF(23f, 31f));
        addP(ICON_MAIN_CALORIES_LARGE_SIZE, new PointF(24f, 31f));


        // Both strips cover y 130..189 around the vertical middle. The right strip is 50 wide
        // (270..319) and the left one is 60 wide (0..59).
        addRect(AREA_NEXT_ITEM_TAP_COO, new Rect(270, 130, 320, 190));
        addRect(AREA_PREV_ITEM_TAP_COO, new Rect(0, 130, 60, 190));

        // HAND_OFFSET_Y_TOP holds 2.
        addF(HAND_OFFSET_Y_TOP, 2f);

        // The minute and hour hands share a 6 stroke and a 4-wide inner part; the inner lengths
        // are 120 for the minute hand and 32 for the hour hand.
        addF(HAND_MINUTE_STROKE_SIZE, 6f);
        addP(HAND_MINUTE_INNER_SIZE, new PointF(4, 120f));
        addF(HAND_HOUR_STROKE_SIZE, 6f);
        addP(HAND_HOUR_INNER_SIZE, new PointF(4, 32f));

        // The SIZE2 hands are 10 wide, and shorter than ICON_MINUTE_HAND_SIZE and
        // ICON_HOUR_HAND_SIZE (130 against 139, 97 against 113).
        addP(ICON_MINUTE_HAND_SIZE2, new PointF(10, 130f));
        addP(ICON_HOUR_HAND_SIZE2, new PointF(10, 97f));

        // Each step pairs a size value with an x/y offset: 5 with (8, 8) and 10 with (15, 15).
        addF(FONT_BIGGER, 5f);
        addP(FONT_BIGGER_OFFSET, new PointF(8f, 8f));

        addF(FONT_BIGGEST, 10f);
        addP(FONT_BIGGEST_OFFSET, new PointF(15f, 15f));

        // A 60x60 area centered at (160, 160).
        addRect(AREA_QA_TAP_COO, new Rect(130, 130, 190, 190));

        // Each side area is 60x60 and centered on its icon point: (20+80)/2 = 50 and (95+155)/2 =
        // 125 give QA_LEFT_ICON_COO. The left area overlaps AREA_PREV_ITEM_TAP_COO in x 20..59 and
        // y 130..154, so where both are tested, the result depends on which one is checked first.
        addRect(AREA_QA_LEFT_TAP_COO, new Rect(20, 95, 80, 155));
        addRect(AREA_QA_RIGHT_TAP_COO, new Rect(240, 95, 300, 155));

        addP(QA_LEFT_ICON_COO, new PointF(50f, 125f));
        addP(QA_RIGHT_ICON_COO, new PointF(270f, 125f));


        // DKGRAY_COLOR repeats the BASE_TEXT_COLOR hex. All three strings have six digits, so each
        // color is fully opaque.
        addColor(WHITE_COLOR, Color.parseColor("#ffffff"));
        addColor(LTGRAY_COLOR, Color.parseColor("#999999"));
        addColor(DKGRAY_COLOR, Color.parseColor("#363d3e"));


    }
}
