/*
 * Builds a BaseSpec for a weather detail page on the 320 grid. It registers two rectangles and
 * five float values under the string keys declared here.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.Rect;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Super Specification class - container pro vsechny specy odpovidajici weather details strankam
*/
public class WeatherDetail1Spec extends BaseSpec {

    public static final String AREA_REFRESH_WEATHER_COO = "AREA_REFRESH_WEATHER_COO";
    public static final String AREA_REFRESH_WEATHER_COO_HIGHLIGHT = "AREA_REFRESH_WEATHER_COO_HIGHLIGHT";

    public static final String ICON_REFRESH_SIZE = "ICON_REFRESH_SIZE";

    public static String DESC_MAX_WIDTH = "DESC_MAX_WIDTH";

    public static String OFFSET_MINUS_VAL = "OFFSET_MINUS_VAL";

    public static String ICON_SIZE = "ICON_SIZE";

    public static String LOCATION_Y = "LOCATION_Y";
    public static String LAST_UPDATE_Y = "LAST_UPDATE_Y";

    public WeatherDetail1Spec() {

        super(Spec.SPEC_SIZE);

        this.addRect(WeatherDetail1Spec.AREA_REFRESH_WEATHER_COO, new Rect(100,10, 250,70));
        // 320 - 130 gives a right edge of 190, so the highlight is 60 wide and centred on x = 160.
        // It lies inside the wider refresh area, which runs from 100 to 250.
        this.addRect(WeatherDetail1Spec.AREA_REFRESH_WEATHER_COO_HIGHLIGHT, new Rect(130,10, 320 - 130,70));

        // SPEC_SMALL_TEXT is 12, so the refresh icon size is 11.
        this.addF(WeatherDetail1Spec.ICON_REFRESH_SIZE, Spec.SPEC_SMALL_TEXT - 1f);

        this.addF(WeatherDetail1Spec.DESC_MAX_WIDTH, 120);

        this.addF(WeatherDetail1Spec.OFFSET_MINUS_VAL, 17);

        this.addF(WeatherDetail1Spec.ICON_SIZE, 25);

        this.addF(WeatherDetail1Spec.LOCATION_Y, 25);
        this.addF(WeatherDetail1Spec.LAST_UPDATE_Y, 53);

    }

}
