/*
 * Holds a total and a free amount as longs, with no unit and no check that free stays within
 * total.
 */
package bribevan.android.watchface.base.model;

public class MemoryItem {
    private long mTotal;
    private long mFree;

    public long getTotal() {
        return mTotal;
    }

    public void setTotal(long total) {
        this.mTotal = total;
    }

    public long getFree() {
        return mFree;
    }

    public void setFree(long free) {
        this.mFree = free;
    }
}
