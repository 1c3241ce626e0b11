/*
 * Builds a fixed table of music-screen layout values: icon sizes, row and column coordinates, and
 * tap rectangles stored under the string keys declared below. The constructor fills the table
 * through inherited addF and addRect calls, and each 60 by 60 tap box is centred on a row and
 * column value set just above it, so the two must be changed together to stay aligned.
 */
package bribevan.android.watchface.base.spec;

import android.graphics.Rect;

import bribevan.android.watchface.base.model.BaseSpec;

public class MusicSpec extends BaseSpec {
    public MusicSpec() {
        super(Spec.SPEC_SIZE);

        addF(MUSIC_ICON_SIZE,40);
        addF(ICON_SIZE, 53);
        addF(SOUND_ICON_SIZE, 53);
        addF(ICON_OUTLINE_SIZE, 26.5f);

        addF(SOUND_ICON_Y, 88f);

        // Rows 1 to 3 are the vertical centres of the play, prev/next and stop boxes: (150+210)/2
        // = 180, (185+245)/2 = 215, (222+282)/2 = 252.
        addF(ROW1_Y, 180f);
        addF(ROW2_Y, 215f);
        addF(ROW3_Y, 252f);

        addF(PLAY_ICON_OUTLINE_SIZE,32);
        addF(PLAY_ICON_SIZE,36);

        // The columns are the horizontal centres of the prev, play and next boxes: (55+115)/2 =
        // 85, 160, 235.
        addF(COL1_X, 85f);
        addF(COL2_X, 160f);
        addF(COL3_X, 235f);

        addRect(PLAY_TAP_AREA, new Rect(130, 150, 190, 210));

        addRect(PREV_TAP_AREA, new Rect(55, 185, 115, 245));
        addRect(NEXT_TAP_AREA, new Rect(205, 185, 265, 245));
        addRect(STOP_TAP_AREA, new Rect(130, 222, 190, 282));


        // Both sound boxes share the 58 to 118 band centred on SOUND_ICON_Y of 88, in the outer
        // columns 85 and 235.
        addRect(SOUND_DECREASE_TAP_AREA, new Rect(55, 58, 115, 118));
        addRect(SOUND_INCREASE_TAP_AREA, new Rect(205, 58, 265, 118));
    }

    public static String MUSIC_ICON_SIZE = "MUSIC_ICON_SIZE";

    public static String SOUND_ICON_Y = "SOUND_ICON_Y";
    public static String SOUND_ICON_SIZE = "SOUND_ICON_SIZE";

    public static String ICON_SIZE = "ICON_SIZE";
    public static String ICON_OUTLINE_SIZE = "ICON_OUTLINE_SIZE";

    public static String PLAY_ICON_SIZE = "PLAY_ICON_SIZE";
    public static String PLAY_ICON_OUTLINE_SIZE = "PLAY_ICON_OUTLINE_SIZE";

    public static String ROW1_Y = "ROW1_Y";
    public static String ROW2_Y = "ROW2_Y";
    public static String ROW3_Y = "ROW3_Y";

    public static String COL1_X = "COL1_X";
    public static String COL2_X = "COL2_X";
    public static String COL3_X = "COL3_X";

    public static String PLAY_TAP_AREA = "PLAY_TAP_AREA";

    public static String PREV_TAP_AREA = "PREV_TAP_AREA";
    public static String NEXT_TAP_AREA = "NEXT_TAP_AREA";
    public static String STOP_TAP_AREA = "STOP_TAP_AREA";


    public static String SOUND_DECREASE_TAP_AREA = "SOUND_DECREASE_TAP_AREA";
    public static String SOUND_INCREASE_TAP_AREA = "SOUND_INCREASE_TAP_AREA";


}
