/*
 * Records one tap in one of two forms, chosen by the constructor used. The runnable form leaves
 * mRunnable non-null. The coordinate form keeps the tap point and a shortcut-or-indicator flag. A
 * replaying caller checks isRunnableOnly first, then reads either the runnable or the coordinates.
 */
package bribevan.android.watchface.shared.model;

/**
 * A tap held back while the face is locked, replayed once it is unlocked: either a runnable to
 * run, or the tap point of a shortcut or an indicator area.
 */
public class PendingTouchIndicator {

    private Runnable mRunnable;
    private boolean mShortCutOnly;
    private int mX;
    private int mY;

    /**
     * A tap that is replayed by running the runnable.
     */
    public PendingTouchIndicator(Runnable runnable) {
        mRunnable = runnable;
    }

    /**
     * A tap at x, y on a shortcut area (isShortCut) or on an indicator area.
     */
    public PendingTouchIndicator(int x, int y, boolean isShortCut) {
        mX = x;
        mY = y;
        mShortCutOnly = isShortCut;
    }

    /**
     * This is true only for the runnable form. That form leaves x, y and the shortcut flag at 0, 0
     * and false. The coordinate form always answers false here, because mRunnable stays null.
     */
    public boolean isRunnableOnly() {
        return mRunnable != null;
    }

    public Runnable getRunnable() {
        return mRunnable;
    }

    public boolean isShortCutOnly() {
        return mShortCutOnly;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }
}
