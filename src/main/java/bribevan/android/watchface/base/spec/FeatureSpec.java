/*
 * Registers layout values for overlays and dialogs with BaseSpec in the constructor. These cover
 * tap areas and icon positions for the close and pad-lock controls, a permission dialog, weather
 * text boxes, auto-lock text rows, two sets of font sizes and an overlay background color, each
 * keyed by its same-named string constant.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

import bribevan.android.watchface.base.model.BaseSpec;

public class FeatureSpec extends BaseSpec {

    /*   Constants
     * ================= */
    public static final String COLOR_BG_APP_OVERLAY = "COLOR_BG_APP_OVERLAY";

    /*   Position spec
     * ================= */
    public static String CLOSE_TAP_AREA = "CLOSE_TAP_AREA";
    public static String CLOSE_ICON_Y = "CLOSE_ICON_Y";

    public static String WEATHER_DESC_AREA = "WEATHER_DESC_AREA";
    public static String WEATHER_CITY_AREA = "WEATHER_CITY_AREA";

    // Lock pad state spec
    public static String PAD_LOCK_TAP_AREA = "PAD_LOCK_TAP_AREA";
    public static String PAD_LOCK_ICON_COO = "PAD_LOCK_ICON_COO";
    public static String PAD_LOCK_ICON_SIZE = "PAD_LOCK_ICON_SIZE";
    public static String PAD_LOCK_STATE_ICON_SIZE = "PAD_LOCK_STATE_ICON_SIZE";

    public static String LOCATION_OFF_ICON_SIZE = "LOCATION_OFF_ICON_SIZE";
    public static String WEATHER_NO_DATA_ICON_SIZE = "WEATHER_NO_DATA_ICON_SIZE";

    // Auto lock spec
    public static String AUTO_LOCK_HINT_1_Y = "AUTO_LOCK_HINT_1_Y";
    public static String AUTO_LOCK_HINT_2_Y = "AUTO_LOCK_HINT_2_Y";
    public static String AUTO_LOCK_TITLE_Y = "AUTO_LOCK_TITLE_Y";
    public static String AUTO_LOCK_TITLE_WITHOUT_HINT_Y = "AUTO_LOCK_TITLE_WITHOUT_HINT_Y";

    public static String AUTO_LOCK_FONT_H3 = "AUTO_LOCK_FONT_H3";
    public static String AUTO_LOCK_FONT_H2 = "AUTO_LOCK_FONT_H2";
    public static String AUTO_LOCK_FONT_H1 = "AUTO_LOCK_FONT_H1";

    public static String FONT_H3 = "FONT_H3";
    public static String FONT_H2 = "FONT_H2";
    public static String FONT_H1 = "FONT_H1";

    /*
       Permission dialog spec
       ================ */
    public static String ACTION_ICON_SIZE = "ACTION_ICON_SIZE";
    public static String PERM_DIALOG_ICON_Y = "PERM_DIALOG_ICON_Y";
    public static String PERM_DIALOG_ACTION_ICON_COO = "PERM_DIALOG_ACTION_ICON_COO";

    public static String PERM_DIALOG_ACTION_AREA = "PERM_DIALOG_ACTION_AREA";
    public static String PERM_DIALOG_TAP_AREA = "PERM_DIALOG_TAP_AREA";
    public static String PERM_DIALOG_MESSAGE_AREA = "PERM_DIALOG_MESSAGE_AREA";

    public FeatureSpec() {
        super(Spec.SPEC_SIZE);
        // Rect takes left, top, right, bottom, so this is a 60 by 60 tap square from x 130 to 190,
        // centred vertically on CLOSE_ICON_Y 42 (12 + 30).
        addRect(CLOSE_TAP_AREA, new Rect(130, 12, 190, 72));
        addF(CLOSE_ICON_Y, 42);

        addP(LOCATION_OFF_ICON_SIZE, new PointF(26, 29));
        addP(WEATHER_NO_DATA_ICON_SIZE, new PointF(28, 22));
        addP(PERM_DIALOG_ACTION_ICON_COO, new PointF(90, 245));
        addF(ACTION_ICON_SIZE, 64);

        addF(PERM_DIALOG_ICON_Y, 70);
        // The message box is 240 by 110. The action and tap rects below both run from y 210 to
        // 280, 10 below the box, but cover different x ranges (130 to 280 and 60 to 260).
        addRect(PERM_DIALOG_MESSAGE_AREA, new Rect(40, 90, 280, 200));
        addRect(PERM_DIALOG_ACTION_AREA, new Rect(130, 210, 280, 280));
        addRect(PERM_DIALOG_TAP_AREA, new Rect(60, 210, 260, 280));

        addRect(WEATHER_DESC_AREA, new Rect(180, 164, 277, 196));
        addRect(WEATHER_CITY_AREA, new Rect(70, 10, 250, 70));

        addP(PAD_LOCK_STATE_ICON_SIZE, new PointF(22, 22));
        addP(PAD_LOCK_ICON_SIZE, new PointF(35, 46));
        // The pad-lock tap square below, x 130 to 190 and y 230 to 290, is centred on this (160,
        // 260) point.
        addP(PAD_LOCK_ICON_COO, new PointF(160, 260));
        addRect(PAD_LOCK_TAP_AREA, new Rect(130, 230, 190, 290));

        addF(AUTO_LOCK_HINT_1_Y, 55);
        addF(AUTO_LOCK_HINT_2_Y, 130);
        addF(AUTO_LOCK_TITLE_Y, 185);
        // Without a hint, the title moves up from 185 to 160.
        addF(AUTO_LOCK_TITLE_WITHOUT_HINT_Y, 160);
        addF(AUTO_LOCK_FONT_H3, 12);
        addF(AUTO_LOCK_FONT_H2, 16);
        addF(AUTO_LOCK_FONT_H1, 25);

        // These match the auto-lock fonts except H3, which is 14 here against 12 there.
        addF(FONT_H3, 14);
        addF(FONT_H2, 16);
        addF(FONT_H1, 25);

        // Eight hex digits parse as alpha followed by RGB; alpha 0xD9 is 217 of 255, so this is
        // black at about 85% opacity.
        addColor(COLOR_BG_APP_OVERLAY, Color.parseColor("#D9000000"));
    }
}
