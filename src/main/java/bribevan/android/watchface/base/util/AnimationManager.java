/*
 * Tracks one linear animation between watch-face draw modes, plus detail-view state, in a single
 * shared instance. A caller sets the target value, step count, pending draw mode and listener,
 * then animate() switches to the animate mode and restarts the counter at 1. Each frame calls
 * getCurrentAnimationValue(), which moves one step per call. The first call past the last step
 * commits the pending draw mode and fires onAnimationEnd. stop() also restarts the counter but
 * sets the given draw mode directly.
 */
package bribevan.android.watchface.base.util;

public class AnimationManager {

    private static AnimationManager instance;

    private int mDetailViewId;
    /**
     * -1 marks that the last animation has already been committed; any other value is applied once
     * the counter passes mMaxSteps.
     */
    private int mPendingDrawMode;
    private int mPendingDetailMode;
    private int mAnimationCounter;
    private int mMaxSteps;
    private int mValueToAnimate;
    private int mLastVal = 0;
    private int mCurrentDrawMode;
    private int mAnimateMode;
    private boolean mIsInlineDialogMode;

    private AnimationListener mAnimationListener;

    public void setPendingDrawMode(int pendingDrawMode) {
        this.mPendingDrawMode = pendingDrawMode;
    }

    public void setCurrentDrawMode(int drawMode) {
        this.mCurrentDrawMode = drawMode;
    }

    public void setPendingDetailMode(int pendingDetailMode) {
        this.mPendingDetailMode = pendingDetailMode;
    }

    public void setIsInlineDialogMode(boolean isInlineDialogMode) {
        this.mIsInlineDialogMode = isInlineDialogMode;
    }

    public boolean getIsInlineDialogMode() {
        return mIsInlineDialogMode;
    }

    public void setDetailViewId(int detailViewId) {
        this.mDetailViewId = detailViewId;
    }

    public int getDetailViewId(){
        return mDetailViewId;
    }

    /**
     * A detail mode counts as pending only when positive, and resetDetailMode() clears it back to
     * 0.
     */
    public boolean hasPendingDetailMode() {
        return mPendingDetailMode > 0;
    }

    public void resetDetailMode() {
        mPendingDetailMode = 0;
    }

    public void setAnimateMode(int animMode) {
        this.mAnimateMode = animMode;
    }

    public void setAnimationListener(AnimationListener l) {
        this.mAnimationListener = l;
    }

    public void setValueToAnimate(int valueToAnimate) {
        this.mValueToAnimate = valueToAnimate;
    }

    public void setMaxSteps(int maxSteps) {
        this.mMaxSteps = maxSteps;
    }

    public int getCurrentAnimationValue() {
        return getCurrentAnimationValue(false);
    }

    public boolean isLastStepBeforeEnd() {
        return mAnimationCounter >= mMaxSteps - 1;
    }

    /**
     * Example: a value of 100 over 10 steps gives a step of 10. After animate(), calls return 10,
     * 20, ... 100, or with decrease 90, 80, ... 0, and the eleventh call commits the pending mode.
     */
    public int getCurrentAnimationValue(boolean decrease) {
        int val;
        // Past the last step, the pending mode is committed and the listener is fired, once: the
        // pending mode is -1 after that. The counter is not advanced, so every later call returns
        // the last value.
        if (mAnimationCounter > mMaxSteps) {
            if (mPendingDrawMode != -1) {
                if (mAnimationListener != null) {
                    mAnimationListener.onAnimationEnd(mPendingDrawMode);
                }
                mCurrentDrawMode = mPendingDrawMode;
                mPendingDrawMode = -1;
            }
            return mLastVal;
        } else {
            if (decrease) {
                val = (mMaxSteps - mAnimationCounter) * getStep();
            } else {
                val = mAnimationCounter * getStep();
            }
            mAnimationCounter++;
            mLastVal = val;
            return val;
        }
    }

    /**
     * This is integer division, so mMaxSteps must be nonzero and any remainder is lost: 105 over
     * 10 steps ends at 100.
     */
    private int getStep() {
        return mValueToAnimate / mMaxSteps;
    }

    public int getPendingDrawMode() {
        return mPendingDrawMode;
    }

    public int getCurrentDrawMode() {
        return mCurrentDrawMode;

    }

    public static AnimationManager getInstance() {
        if (instance == null) {
            instance = new AnimationManager();
        }
        return instance;
    }

    public void animate() {
        reset();
        mCurrentDrawMode = mAnimateMode;
    }

    /**
     * The pending draw mode is not touched here, so it must be set again before each animation or
     * onAnimationEnd will not fire.
     */
    private void reset() {
        mIsInlineDialogMode = false;
        mDetailViewId = 0;
        mLastVal = 0;
        mAnimationCounter = 1;
    }

    public void stop(int currentDrawMode) {
        reset();
        mCurrentDrawMode = currentDrawMode;
    }

    public interface AnimationListener {
        void onAnimationEnd(int mode);
    }
}
