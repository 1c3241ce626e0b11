/*
 * Sets up the battery screen layout as values passed to BaseSpec under string keys. These are
 * eight Paint styles for the chart, axes, title and lines, a chart rectangle, icon sizes, row and
 * column coordinates, and font sizes. All of this happens in the constructor, and each value is
 * registered under the same-named key constant declared above it.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import bribevan.android.watchface.base.model.BaseSpec;

public class BatterySpec extends BaseSpec {

    /*   Constants
     * ================= */
    public static final String ICON_WATCH_BATTERY_SIZE = "ICON_WATCH_BATTERY_SIZE";
    public static final String ICON_PHONE_BATTERY_SIZE = "ICON_PHONE_BATTERY_SIZE";
    public static final String ICON_BATTERY_SIZE = "ICON_BATTERY_SIZE";

    /* Position spec
       =============== */
    public static String ROW1_Y = "ROW1_Y";
    /**
     * Unlike the three icon keys, these and the keys below are not final, so reassigning one
     * changes the key that every later add or lookup uses.
     */
    public static String ROW2_Y = "ROW2_Y";
    public static String ROW3_Y = "ROW3_Y";
    public static String ROW4_Y = "ROW4_Y";
    public static String ROW5_Y = "ROW5_Y";
    public static String ROW6_Y = "ROW6_Y";
    public static String ROW7_Y = "ROW7_Y";

    public static String COL1_X = "COL1_X";
    public static String COL2_X = "COL2_X";
    public static String COL3_X = "COL3_X";

    public static String INFO1_X = "INFO1_X";
    public static String INFO2_X = "INFO2_X";

    public static String FONT_H1 = "FONT_H1";
    public static String FONT_PERCENT = "FONT_PERCENT";
    public static String FONT_INFO = "FONT_INFO";

    /**
     * ROW8_Y is declared apart from the other rows but is registered right after ROW7_Y; the rows
     * run down the screen from 75 to 250, with gaps of 20 to 35.
     */
    public static String ROW8_Y = "ROW8_Y";

    public static String PAINT_TITLE = "PAINT_TITLE";

    public static String CHART_AREA = "CHART_AREA";
    public static String PAINT_AXE_X = "PAINT_AXE_X";
    public static String PAINT_AXE_Y = "PAINT_AXE_Y";
    public static String PAINT_CHART_LINE = "PAINT_CHART_LINE";
    public static String PAINT_LINE = "PAINT_LINE";
    public static String PAINT_LINE_THIN = "PAINT_LINE_THIN";
    public static String PAINT_CHART_FILLED = "PAINT_CHART_FILLED";
    public static String PAINT_CHART_FILLED_PREDICT = "PAINT_CHART_FILLED_PREDICT";
    public static String CHART_STS_Y1 = "CHART_STS_Y1";
    public static String CHART_STS_Y2 = "CHART_STS_Y2";
    public static String CHART_STS_Y3 = "CHART_STS_Y3";
    public static String CHART_STS_X = "CHART_STS_X";

    public BatterySpec() {
        super(Spec.SPEC_SIZE);

        // Paint text sizes are raw pixel units with no density scaling: 10 for the X axis, 12 for
        // the Y axis and 15 for the title.
        final Paint xAxe = new Paint();
        xAxe.setColor(Color.WHITE);
        xAxe.setTextSize(10);

        final Paint yAxe = new Paint();
        yAxe.setColor(Color.WHITE);
        yAxe.setTextSize(12);

        final Paint title = new Paint();
        title.setColor(Color.WHITE);
        title.setTextSize(15);

        // The double-brace initializer creates an anonymous Paint subclass and calls these setters
        // in its instance initializer. setAlpha must come after setColor, because setColor also
        // sets alpha (255 for WHITE); the 200 (about 78% opaque) holds only because it is applied
        // last.
        final Paint fillPaint = new Paint() {{
            setStyle(Style.FILL);
            setColor(Color.WHITE);
            setAlpha(200);
        }};

        // Alpha 80 of 255 is about 31% opaque, so this fill draws fainter than the 200-alpha fill.
        final Paint predictFillPaint = new Paint() {{
            setStyle(Style.FILL);
            setColor(Color.LTGRAY);
            setAlpha(80);
        }};

        final Paint chartLine = new Paint() {{
            setStyle(Style.STROKE);
            setStrokeCap(Cap.SQUARE);

            setStrokeWidth(2);
            setColor(Color.WHITE);
        }};

        final Paint linePaint = new Paint() {{
            setStyle(Style.STROKE);
            setStrokeCap(Cap.SQUARE);

            setStrokeWidth(2F);
            setColor(Color.WHITE);
            setAlpha(100);
        }};

        // This matches PAINT_LINE at alpha 100 (about 39% opaque), but with a 0.5 stroke, a
        // quarter of that line's 2.
        final Paint linePaintThin = new Paint() {{
            setStyle(Style.STROKE);
            setStrokeCap(Cap.SQUARE);

            setStrokeWidth(0.5F);
            setColor(Color.WHITE);
            setAlpha(100);
        }};

        addPaint(PAINT_TITLE, title);
        addPaint(PAINT_LINE, linePaint);
        addPaint(PAINT_LINE_THIN, linePaintThin);
        addPaint(PAINT_CHART_LINE, chartLine);
        addPaint(PAINT_CHART_FILLED, fillPaint);
        addPaint(PAINT_CHART_FILLED_PREDICT, predictFillPaint);
        addPaint(PAINT_AXE_X, xAxe);
        addPaint(PAINT_AXE_Y, yAxe);

        // RectF takes left, top, right, bottom, so this is a 210 by 95 box from x 65 to 275 and y
        // 88 to 183.
        addRectF(CHART_AREA, new RectF(65F, 88F, 275F, 183F));
        // These three Y values (227, 245, 262) all lie below the chart's bottom edge at 183 and
        // are 17 to 18 apart.
        addF(CHART_STS_Y1, 227);
        addF(CHART_STS_Y2, 245);
        addF(CHART_STS_Y3, 262);
        addF(CHART_STS_X, 170);
        
        addP(ICON_WATCH_BATTERY_SIZE, new PointF(20, 31));
        addP(ICON_PHONE_BATTERY_SIZE, new PointF(19, 31));
        addF(ICON_BATTERY_SIZE, 30);

        addF(ROW1_Y, 75);
        addF(ROW2_Y, 100);
        addF(ROW3_Y, 135);
        addF(ROW4_Y, 155);
        addF(ROW5_Y, 175);
        addF(ROW6_Y, 195);
        addF(ROW7_Y, 225);
        addF(ROW8_Y, 250);

        addF(COL1_X, 90);
        addF(COL2_X, 160);
        addF(COL3_X, 230);

        addF(FONT_H1, 22);
        addF(FONT_PERCENT, 30);
        addF(FONT_INFO, 15);

        addF(INFO1_X, 185);
        addF(INFO2_X, 190);
    }
}
