/*
 * Holds a battery prediction for callers to fill: a time-to value, whether it was made while
 * charging, and an average percent-per-second rate as a float.
 */
package bribevan.android.watchface.base.model;

public class PredictionResult {
    private long mTimeTo;
    private boolean mIsCharging;
    private float mAveragePercentInSec;

    public long getTimeTo() {
        return mTimeTo;
    }

    public void setTimeTo(long timeTo) {
        this.mTimeTo = timeTo;
    }

    public boolean isCharging() {
        return mIsCharging;
    }

    public void setIsCharging(boolean isCharging) {
        this.mIsCharging = isCharging;
    }

    public float getAveragePercentInSec() {
        return mAveragePercentInSec;
    }

    public void setAveragePercentInSec(float averagePercentInSec) {
        this.mAveragePercentInSec = averagePercentInSec;
    }

}
