/*
 * Stand-in for android.support.wearable.complications.ComplicationData (wearable support library), which
 * no registry here serves. Written from its callers in this tree (BaseWearConfigActivity lists the
 * complication types the face supports and hands them to the provider chooser).
 */
package android.support.wearable.complications;

/**
 * Type constants only, unlike the library class, which also carries complication data.
 */
public class ComplicationData {

    public static final int TYPE_SHORT_TEXT = 3;
    public static final int TYPE_RANGED_VALUE = 5;
    public static final int TYPE_ICON = 6;
    public static final int TYPE_SMALL_IMAGE = 7;

    private ComplicationData() {
    }
}
