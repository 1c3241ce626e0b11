/*
 * Fields are set once in the constructor and never changed. The time is a long so that epoch
 * seconds fit, and the level is an int with no range check here.
 */
package bribevan.android.watchface.base.model;

/**
 * One battery sample used for the prediction slope: time in epoch seconds and level in percent.
 */
public class PredictionItem {

    private long mTime;
    private int mLevel;

    public PredictionItem(long time, int level) {
        this.mTime = time;
        this.mLevel = level;
    }

    public long getTime() {
        return mTime;
    }

    public int getLevel() {
        return mLevel;
    }
}
