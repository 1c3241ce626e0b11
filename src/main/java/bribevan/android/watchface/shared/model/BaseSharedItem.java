package bribevan.android.watchface.shared.model;

import java.text.DecimalFormat;

/**
 * Formats shared by the data items.
 */
public class BaseSharedItem {

    /**
     * Two decimal places, e.g. 3.5 gives "3.50".
     */
    public static DecimalFormat decFormatTwoPlaces = new DecimalFormat("0.00");
}
