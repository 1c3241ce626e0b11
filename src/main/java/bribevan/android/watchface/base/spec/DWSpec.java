/*
 * Registers a single screen's layout with BaseSpec in the constructor: font sizes, an icon size, a
 * 140 text width limit, title and date rows, six data rows and two columns. Each value is keyed by
 * its same-named string constant.
 */
package bribevan.android.watchface.base.spec;

import bribevan.android.watchface.base.model.BaseSpec;

public class DWSpec extends BaseSpec {

    public static String ICON_SIZE = "ICON_SIZE";

    public static String ROW_TITLE_Y = "ROW_TITLE_Y";
    public static String ROW_DATE_Y = "ROW_DATE_Y";

    public static String ROW_1_Y = "ROW_1_Y";
    public static String ROW_2_Y = "ROW_2_Y";
    public static String ROW_3_Y = "ROW_3_Y";
    public static String ROW_4_Y = "ROW_4_Y";
    public static String ROW_5_Y = "ROW_5_Y";
    public static String ROW_6_Y = "ROW_6_Y";

    public static String COL1_X = "COL1_X";
    public static String COL2_X = "COL2_X";

    public static String FONT_INFO = "FONT_INFO";
    public static String FONT_INFO_BOLD = "FONT_INFO_BOLD";

    public static String MAX_KEY_LENGTH = "MAX_KEY_LENGTH";
    public static String ELLIPSIZED_OFFSET_X = "ELLIPSIZED_OFFSET_X";

    public DWSpec() {
        super(Spec.SPEC_SIZE);

        addF(FONT_INFO, 17);
        addF(FONT_INFO_BOLD, 20);
        addF(MAX_KEY_LENGTH, 140);
        addF(ICON_SIZE, 50);

        addF(ROW_TITLE_Y, 65);
        addF(ROW_DATE_Y, 95);
        // The six data rows step evenly by 25, from 145 to 270, below the title at 65 and the date
        // at 95.
        addF(ROW_1_Y, 145);
        addF(ROW_2_Y, 170);
        addF(ROW_3_Y, 195);
        addF(ROW_4_Y, 220);
        addF(ROW_5_Y, 245);
        addF(ROW_6_Y, 270);

        // The two columns are only 5 apart, at 180 and 185.
        addF(COL1_X, 180);
        addF(COL2_X, 185);
        addF(ELLIPSIZED_OFFSET_X, 12);
    }
}
