/*
 * Holds the layout numbers for a weather detail screen as named float and point entries in the
 * BaseSpec store, and turns a 0 to 100 sun value into a point on an arch. The constructor fills
 * every key through addF and addP. getScreenCooForSun later reads the arch width and the six V
 * heights back through getP and getF, so it depends on those entries being present.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.PointF;

import bribevan.android.watchface.base.model.BaseSpec;

public class WeatherDetail4Spec extends BaseSpec {
    public static String H1_Y = "H1_Y";
    public static String H2_Y = "H2_Y";
    public static String POSTION_FONT_SIZE = "POSTION_FONT_SIZE";
    /**
     * The stored key is the string "DAY_FONT_SIZE", not the field name, so a lookup by
     * KEY_FONT_SIZE or by that literal reaches the same entry.
     */
    public static String KEY_FONT_SIZE = "DAY_FONT_SIZE";
    public static String VALUE_FONT_SIZE = "VALUE_FONT_SIZE";
    public static String AXIS_0_Y = "AXIS_0_Y";

    public static String SUN_1_X = "SUN_1_X";
    public static String SUN_2_X = "SUN_2_X";
    public static String SUN_3_X = "SUN_3_X";
    public static String SUN_ON_SKY_X = "SUN_ON_SKY_X";
    public static String SUN_NOT_ON_SKY_X = "SUN_NOT_ON_SKY_X";
    public static String SUN_NOT_ON_SKY2_X = "SUN_NOT_ON_SKY2_X";

    public static String SUN_NOT_ON_SKY_Y = "SUN_NOT_ON_SKY_Y";
    public static String SUN_1_Y = "SUN_1_Y";
    public static String SUN_2_Y = "SUN_2_Y";
    public static String SUN_3_Y = "SUN_3_Y";
    public static String SUN_4_Y = "SUN_4_Y";
    public static String MOON_1_X = "MOON_1_X";
    public static String MOON_2_X = "MOON_2_X";
    public static String MOON_CENTER_X = "MOON_CENTER_X";
    public static String MOON_CENTER_Y = "MOON_CENTER_Y";
    public static String MOON_ICON_SIZE = "MOON_ICON_SIZE";
    public static String SUN_PATH_CENTER_X = "SUN_PATH_CENTER_X";
    public static String SUN_PATH_CENTER_Y = "SUN_PATH_CENTER_Y";
    public static String SUN_PATH_SIZE = "SUN_PATH_SIZE";
    public static String SUN_PATH_ICON_SIZE = "SUN_PATH_ICON_SIZE";
    public static String AXIS_X_OFFSET = "AXIS_X_OFFSET";
    public static String V010 = "V010";
    public static String V19 = "V19";
    public static String V28 = "V28";
    public static String V37 = "V37";
    public static String V46 = "V46";
    public static String V5 = "V5";

    public static String MOON_TITLE_Y = "MOON_TITLE_Y";
    public static String MOON_1_Y = "MOON_1_Y";
    public static String MOON_2_Y = "MOON_2_Y";
    public static String MOON_3_Y = "MOON_3_Y";
    public static String MOON_4_Y = "MOON_4_Y";

    public static String MAX_KEY_LENGTH = "MAX_KEY_LENGTH";

    public WeatherDetail4Spec(){
        super(Spec.SPEC_SIZE);
        addF(MAX_KEY_LENGTH,75);
        addF(H2_Y,55);
        addF(H1_Y,85);
        addF(AXIS_X_OFFSET,40);
        addF(AXIS_0_Y,160);
        addF(POSTION_FONT_SIZE,13);
        addF(KEY_FONT_SIZE,14);
        addF(VALUE_FONT_SIZE,16);

        addF(SUN_1_X,40);
        addF(SUN_2_X,117);
        addF(SUN_3_X,187);
        addF(SUN_ON_SKY_X,244);
        addF(SUN_NOT_ON_SKY_X,213);
        addF(SUN_NOT_ON_SKY2_X,221);

        addF(SUN_1_Y,90);
        addF(SUN_2_Y,110);
        addF(SUN_3_Y,130);
        addF(SUN_4_Y,150);
        addF(SUN_NOT_ON_SKY_Y,140);

        addF(MOON_1_X,50);
        addF(MOON_2_X,130);
        addF(MOON_CENTER_X,240);
        addF(MOON_CENTER_Y,222);
        addF(MOON_ICON_SIZE,50);

        addF(SUN_PATH_CENTER_X,240);
        addF(SUN_PATH_CENTER_Y,135);
        // getScreenCooForSun reads only the x, the width of 80; the height of 25 equals the V5
        // height below.
        addP(SUN_PATH_SIZE,new PointF(80,25));//width,height
        addF(SUN_PATH_ICON_SIZE,20);

        addF(MOON_TITLE_Y,200);
        addF(MOON_1_Y,205);
        addF(MOON_2_Y,225);
        addF(MOON_3_Y,245);
        addF(MOON_4_Y,265);

        // Heights at the ten-step marks of the sun value, used in mirror order: V010 at 0 and 100,
        // V19 at 10 and 90, V28 at 20 and 80, V37 at 30 and 70, V46 at 40 and 60, and V5 as the
        // upper bound of the 40 to 60 bands.
        addF(V010,0);
        addF(V19,11);
        addF(V28,17.8f);
        addF(V37,22);
        addF(V46,24.5f);
        addF(V5,25);

    }
    /**
     * x grows in a straight line across the path width, while y follows a piecewise linear curve
     * through the V heights that rises toward the middle and falls back.
     */
    public PointF getScreenCooForSun(int scale){
        // Out-of-range input is clamped, so -5 acts as 0 and 130 acts as 100.
        if(scale < 0){
            scale = 0;
        }
        else if(scale > 100){
            scale = 100;
        }
        PointF finalCoo = new PointF();

        // Width per unit of scale: a width of 80 gives 0.8, so scale 100 lands at x 80.
        float percent = getP(SUN_PATH_SIZE).x / 100f;
        int min= 0,scaleWithoutMin;
        float verticeMin= 0, verticeMax= 0;

        // Each branch picks the ten-wide band that holds scale: min is the band's start, and the
        // band's two heights bracket y; bands above 50 reuse the lower bands' heights in reverse.
        if(scale < 10){
            min= 0;
            verticeMin= getF(V010);
            verticeMax= getF(V19);
        }
        else if(scale < 20){
            min= 10;
            verticeMin= getF(V19);
            verticeMax= getF(V28);
        }
        else if(scale < 30){
            min= 20;
            verticeMin= getF(V28);
            verticeMax= getF(V37);
        }
        else if(scale < 40){
            min= 30;
            verticeMin= getF(V37);
            verticeMax= getF(V46);
        }
        else if(scale < 50){
            min= 40;
            verticeMin= getF(V46);
            verticeMax= getF(V5);
        }
        else if(scale < 60){
            min= 50;
            verticeMin= getF(V46);
            verticeMax= getF(V5);
        }
        else if(scale < 70){
            min= 60;
            verticeMin= getF(V37);
            verticeMax= getF(V46);
        }
        else if(scale < 80){
            min= 70;
            verticeMin= getF(V28);
            verticeMax= getF(V37);
        }
        else if(scale < 90){
            min= 80;
            verticeMin= getF(V19);
            verticeMax= getF(V28);
        }
        else if(scale <= 100){
            min= 90;
            verticeMin= getF(V010);
            verticeMax= getF(V19);
        }

        scaleWithoutMin = scale - min;
        // Band progress applied to the height span: for scale 25 (min 20), the span is 22 - 17.8 =
        // 4.2, and 4.2 / 100 * 50 gives 2.1.
        float scaleY = (verticeMax - verticeMin)/100 * (scaleWithoutMin* 10);

        float x = percent * scale;
        // The left half climbs from verticeMin and the right half descends from verticeMax, so 25
        // and 75 both give y 19.9 (17.8 + 2.1 and 22 - 2.1), while 0 and 100 both give 0.
        float y = scale <= 50 ? verticeMin + scaleY : verticeMax - scaleY;

        finalCoo.set(x,y);
        return finalCoo;
    }
}
