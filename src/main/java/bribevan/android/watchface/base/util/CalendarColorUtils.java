/*
 * Works in HSV so that saturation and brightness change without shifting the hue.
 */
package bribevan.android.watchface.base.util;

import android.graphics.Color;

/**
 * Colour helper for calendar events that have no colour of their own.
 */
public class CalendarColorUtils {

    private static final float SATURATION_ADJUST = 1.3f;
    private static final float INTENSITY_ADJUST = 0.8f;

    /**
     * Turns a calendar's stored colour into the colour an event of that calendar is drawn in: fully
     * opaque, a little more saturated and a little darker, so light calendar colours stay readable
     * on the face. Saturation is capped at 1.
     */
    public static int getDisplayColor(int calendarColor) {
        float[] hsv = new float[3];
        Color.colorToHSV(calendarColor, hsv);
        // Saturation 0.5 and value 1.0 become 0.65 and 0.8. Saturation 0.9 would give 1.17 and is
        // held at 1. A grey with saturation 0 stays grey and only gets darker.
        hsv[1] = Math.min(hsv[1] * SATURATION_ADJUST, 1.0f);
        hsv[2] = hsv[2] * INTENSITY_ADJUST;
        return Color.HSVToColor(hsv);
    }
}
