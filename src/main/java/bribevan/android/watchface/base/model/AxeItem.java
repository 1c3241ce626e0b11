/*
 * Fields are set once in the constructor and never changed afterwards, so one AxeItem can be
 * reused across chart redraws; the labels are read through getLabel and getLabel2.
 */
package bribevan.android.watchface.base.model;

/**
 * One tick of the battery chart's x axis: its position 0..100 and two text rows (time and, for a
 * 12-hour clock, the AM/PM marker).
 */
public class AxeItem {

    private int mX;
    private String mLabel;
    private String mLabel2;

    public AxeItem(int x, String label, String label2) {
        this.mX = x;
        this.mLabel = label;
        this.mLabel2 = label2;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getLabel2() {
        return mLabel2;
    }
}
