/*
 * Wraps one ValueAnimator that runs from min to max. The Builder collects settings, and the
 * constructor copies them and calls init, which sets duration, delay, repeat behaviour,
 * interpolator and listeners. The listeners keep the start, end and cancel flags and a repeat
 * counter, which getAnimationValue and getReverseAnimCourse read. In the two custom random modes
 * the listeners also draw a fresh secondary value from secondScreenRange. Callers drive the
 * animation with start, pause, stop, cancel or setCanAnimate and poll getAnimationValue, which
 * falls back to startVal whenever the animator is not treated as live.
 */
package bribevan.android.watchface.base.util;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.os.Build;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Class to samostatny objekt, ktery ma teda animaci s nastavenym delay, repeatChount atd.. a jeho getter getAnimationValue()
 * vraci toplet, ktery je treba si ulozit do nejake promenne a ty pak vyuzivat pro zobrazeni teto animace na mterickem objektu
 */

public class ItemAnimator {



    /**
     * Custom repeat modes, numbered apart from ValueAnimator.RESTART and REVERSE so that init can
     * recognise them. Each of them refreshes the secondary random value at repeats.
     */
    public static int MODE_RANDOM = 88;
    public static int MODE_RANDOM_ONE_DIR = 89;


    /**
     * Direction codes returned by getReverseAnimCourse.
     */
    public static int REVERSE_ANIM_FROM_START = 90;
    public static int REVERSE_ANIM_TO_START = 91;
    public static int REVERSE_ANIM_NOT_REVERSE_ANIM = 92;

    private static String TAG = "H_WF";

    /**
     * Bounds x and y for the random secondary value; when this is null, secondRandomVal stays 0.
     */
    private PointF secondScreenRange;
    private long startDelay;
    private long duration;


    /**
     * Counts repeats seen by the listener. Its parity tells which leg of a reversing animation is
     * running, and in MODE_RANDOM it returns to 0 every second repeat.
     */
    private int repeatCounter = 0;
    private boolean isLoggingEnabled;

    /**
     * When false, start() without override does nothing; it is changed through setCanAnimate.
     */
    private boolean canAnimate = true;

    private boolean isInited = false;

    /**
     * Set by the listener callbacks and by start, stop and cancel. getAnimationValue uses these
     * flags to decide whether to show the animated value or startVal.
     */
    private boolean isStartWithDelay;
    private boolean isEnded;
    private boolean isCanceled;
    private boolean resetAfterRestart;


    private String name;
    private float startVal;
    private float max;
    private float min;
    private float screenRange;
    private int repeatMode;
    private int repeatCount;
    /**
     * Latest animated value, written on every frame by the update listener.
     */
    private float lastValue;

    private float secondRandomVal;

    private TimeInterpolator interpolator;
    private ValueAnimator animator;

    private AnimationListener mAnimationListener;


    public interface AnimationListener {
        void onAnimationUpdate(ValueAnimator valueAnimator);
    }


    /**
     * Every setting except duration is fixed here, because init builds the animator at once and no
     * later setter exists for the others.
     */
    private ItemAnimator(Builder builder) {
        this.interpolator = builder.interpolator;
        this.repeatMode = builder.repeatMode;
        this.repeatCount = builder.repeatCount;
        this.screenRange = builder.screenRange;
        this.min = builder.min;
        this.max = builder.max;
        this.startVal = builder.startVal;
        this.resetAfterRestart = builder.resetAfterRestart;
        this.secondScreenRange = builder.secondScreenRange;
        this.duration = builder.duration;
        this.name = builder.name;
        startDelay = builder.startDelay;
        if (!isInited)
            init();
    }

    public float getMax(){
        return max;
    }

    public float getMin(){
        return min;
    }

    public void setLoggingEnabled(boolean enabled){
        this.isLoggingEnabled = enabled;
    }


    /**
     * false pauses the animator (or cancels it, in RESTART mode), and true starts or resumes it.
     */
    public void setCanAnimate(boolean can){
        canAnimate = can;
        if (isLoggingEnabled)
            Log.d(TAG, "setCanAnimate() can:" + can + " name:" + name);
        if (!can) {
            if (isLoggingEnabled)
                Log.d(TAG, "setCanAnimate() pausing name:" + name);
            pause();
        } else {
            if (isLoggingEnabled)
                Log.d(TAG, "setCanAnimate() starting name:" + name);
            start(true);
        }

    }

    public ValueAnimator getAnimator(){
        return animator;
    }

    public String getName() {
        return name;
    }

    public float getSecondScreenValue() {
        return secondRandomVal;
    }


    /**
     * For MODE_RANDOM and REVERSE, an even repeatCounter means the forward leg and an odd one the
     * way back. After one repeat the counter is 1, which gives REVERSE_ANIM_TO_START.
     * MODE_RANDOM_ONE_DIR always reports the forward leg, and other modes report no reversal.
     */
    public int getReverseAnimCourse() {
        int ret;
        ret = REVERSE_ANIM_NOT_REVERSE_ANIM;
        if (repeatMode == MODE_RANDOM || repeatMode == ValueAnimator.REVERSE) {
            if (repeatCounter % 2 == 0) {
                ret = REVERSE_ANIM_FROM_START;

            } else {
                ret = REVERSE_ANIM_TO_START;
            }
        } else if (repeatMode == MODE_RANDOM_ONE_DIR) {
            ret = REVERSE_ANIM_FROM_START;
        }
        return ret;
    }


    /**
     * chceme nastavit hodnotu animace
     * @param val
     */
    public void setAnimationValue(float val){
        // Seeks the animator rather than setting a value directly. The fraction is val divided by
        // max: val 50 with max 200 gives 0.25, and a max of 0 seeks to 0. Nothing happens below
        // API 22, where setCurrentFraction is unavailable, or without an animator and
        // interpolator.
        if (Build.VERSION.SDK_INT >= 22 && animator != null && interpolator != null) {
            // vynulujeme
            float fraction = 0;

            if (max != 0) {
                fraction = val / max;
            }

            if (isLoggingEnabled) {
                Log.d(TAG, "setAnimationValue  name:" + name
                        + " isInited:" + isInited + " value: " + val
                        + " animator started:" + animator.isStarted() + " isCanceled:" + isCanceled
                        + " isEnded:" + isEnded + " isStartWithDelay:" + isStartWithDelay
                );

                Log.d(TAG, "setAnimationValue() name:" + name + " val:" + val + " oldVal:"
                        + animator.getAnimatedFraction() + " fraction:" + fraction + " max:" + max);
            }


            animator.setCurrentFraction(fraction);
            if (isLoggingEnabled) {
                Log.d(TAG, "setAnimationValue() after setCurrentFraction name:" + name +
                        " getAnimationValue:" + getAnimationValue() +
                        " fraction:" + fraction
                + " oldFraction:" + animator.getAnimatedFraction());
            }

        }
    }

    /**
     * A duration of 0 is replaced by 500 ms, the same default init uses.
     */
    public void setDuration(long dur) {
        duration = dur;
        if (duration == 0)
            duration = 500;

        if (animator != null) {
            if (isLoggingEnabled)
                Log.d(TAG, "setDuration()  name:" + name + " duration:" + dur);
            animator.setDuration(duration);
        }
    }

    /**
     * Called once from the constructor. It builds the animator, applies the defaults (500 ms
     * duration, accelerate-decelerate interpolator) and registers the listeners that keep this
     * object's flags current.
     */
    private void init() {
        isInited = true;
        animator = ValueAnimator.ofFloat(min, max);
        if (duration == 0)
            duration = 500;
        // Any non-zero startVal seeks to the halfway fraction 0.5, whatever that value is; a
        // startVal of 0 leaves the animator at min.
        if (startVal != 0 && Build.VERSION.SDK_INT >= 22) {
            animator.setCurrentFraction(0.5f);
        }

        animator.setDuration(duration);

        if (startDelay > 0) {
            animator.setStartDelay(startDelay);
        }

        // MODE_RANDOM runs as REVERSE and picks its first secondary value here. A repeatMode of 0
        // keeps the animator's default repeat mode.
        if (repeatMode != 0) {
            if (repeatMode != MODE_RANDOM) {
                animator.setRepeatMode(repeatMode);
            } else if (repeatMode == MODE_RANDOM) {
                animator.setRepeatMode(ValueAnimator.REVERSE);
                setSecScreenValue();
            }else if (repeatMode == MODE_RANDOM_ONE_DIR) {
                animator.setRepeatMode(ValueAnimator.RESTART);
                setSecScreenValue();
            }
        }

        // A repeatCount of 0 keeps the animator's default, so the animation plays once.
        if (repeatCount != 0) {
            animator.setRepeatCount(repeatCount);
        }

        if (interpolator == null)
            interpolator = new AccelerateDecelerateInterpolator();

        animator.setInterpolator(interpolator);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lastValue = (float) valueAnimator.getAnimatedValue();
            }
        });

        animator.addPauseListener(new Animator.AnimatorPauseListener () {
            @Override
            public void onAnimationPause(Animator animation) {
                if (isLoggingEnabled)
                    Log.d(TAG, "onAnimationPause  name:" + name);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                if (isLoggingEnabled)
                    Log.d(TAG, "onAnimationResume  name:" + name);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Marks the animator as live for getAnimationValue. MODE_RANDOM_ONE_DIR also draws
                // a new secondary value at every start.
                isStartWithDelay = true;
                isEnded = false;
                if (isLoggingEnabled)
                    Log.d(TAG, "onAnimationStart  name:" + name);

                if (repeatMode == MODE_RANDOM_ONE_DIR) {
                    setSecScreenValue();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel both clear the live flag that getAnimationValue checks in RESTART
                // mode.
                isStartWithDelay = false;
                isEnded = true;
                if (isLoggingEnabled)
                    Log.d(TAG, "onAnimationEnd  name:" + name);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isStartWithDelay = false;
                if (isLoggingEnabled)
                    Log.d(TAG, "onAnimationCancel  name:" + name);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (isLoggingEnabled)
                    Log.d(TAG, "onAnimationRepeat  name:" + name
                    + " animator started:" + animation.isStarted() + " isCanceled:" + isCanceled
                            + " isEnded:" + isEnded + " animator isPaused:" + animation.isPaused()
                            + " animator isRunning:" + animation.isRunning()
                    );

                // In MODE_RANDOM the secondary value changes once per full cycle. Repeat 1 sets
                // the counter to 1 (heading back); repeat 2 sets it to 2, which resets it to 0 and
                // draws a new value. MODE_RANDOM_ONE_DIR draws on every repeat.
                repeatCounter++;
                if (repeatMode == MODE_RANDOM){
                    if (repeatCounter % 2 == 0) {
                        repeatCounter = 0;
                        setSecScreenValue();
                    }
                } else if (repeatMode == MODE_RANDOM_ONE_DIR) {
                    setSecScreenValue();
                }
            }
        });

    }


    /**
     * Draws secondRandomVal from Util.nextInt with both bounds cut to int, so a range of (10.7,
     * 40.2) is passed as 10 and 40.
     */
    private void setSecScreenValue() {
        if (secondScreenRange != null) {
            secondRandomVal = Util.nextInt((int) secondScreenRange.x, (int)secondScreenRange.y);
            if (isLoggingEnabled)
                Log.d(TAG, "ItemAnimator.setSecScreenValue  name:" + name
                 + " val:" + secondRandomVal);
        }
    }


    private float countStartValToFraction(float startVal) {
        float val = 0;
        if (screenRange != 0 ) {
            val = startVal / screenRange;
        }

        return val;
    }


    public void start() {
        start(false);
    }

    /**
     * Clears the cancel and end flags, then resumes a paused or running animator or starts a
     * stopped one. canOverride bypasses canAnimate.
     */
    public void start(boolean canOverride) {
        if (isLoggingEnabled)
            Log.d(TAG, "ItemAnimator - start  name:" + name + " isInited:" + isInited );
        isCanceled = false;
        isEnded = false;

        if ((canAnimate || canOverride) && animator != null) {
            if (animator.isPaused() || animator.isRunning()) {
                animator.resume();
            } else {
                animator.start();
            }
        }
    }

    /**
     * Jumps the animation to its final value and sets both the ended and canceled flags.
     */
    public void stop(){
        if (animator != null) {
            animator.end();
            isCanceled = true;
            isEnded = true;
        }
    }

    /**
     * Stops the animation at its current value; only isCanceled is set here.
     */
    public void cancel(){
        if (animator != null){
            animator.cancel();
            isCanceled = true;
        }
    }

    /**
     * In RESTART mode the animator is canceled rather than paused, so the next start() begins
     * again from min instead of resuming mid-way. Other modes pause, and only if not already
     * paused.
     */
    public void pause(){
        if (isLoggingEnabled)
            Log.d(TAG, "ItemAnimator - pause  name:" + name + " isInited:" + isInited );
        if (animator != null) {

            if (repeatMode == ValueAnimator.RESTART) {
                cancel();
            } else if (!animator.isPaused()) {
                animator.pause();
            }
        }
        if (isLoggingEnabled && animator != null) {
            Log.d(TAG, "ItemAnimator - pause  name:" + name + " isInited:" + isInited +
                    " isCanceled:" + isCanceled
                            + " isEnded:" + isEnded +
                    " animator isPaused:" + animator.isPaused()
                    + " animator isRunning:" + animator.isRunning()
            );
        }
    }


    public boolean isStarted() {
        return animator != null ? animator.isStarted() : false;
    }

    /**
     * Chooses between the live animated value and startVal. Outside RESTART mode it reads the
     * animator only while started. In RESTART mode it reads the animator while it is started, live
     * and not canceled. Otherwise, with repeatCount 0, a delayed animation shows startVal only
     * while started but not yet live and not ended. A non-delayed one shows startVal if
     * resetAfterRestart is set, and every other case reads the animator. With a non-zero
     * repeatCount it shows startVal.
     */
    public float getAnimationValue() {
        float val;

        if (repeatMode == ValueAnimator.RESTART) {
              if (animator.isStarted() && isStartWithDelay && !isCanceled) {
                val = (float) animator.getAnimatedValue();
            } else if (repeatCount == 0) {
                // osetrime dve okolnosti, delay nebo fixed pozici
                  if (startDelay > 0) {
                      // pokud je animator started, ale neni s delay a zaroven neni ended, tak nastav pozici
                      if (!isEnded && animator.isStarted() && !isStartWithDelay) {
                          val = startVal;
                      } else {
                          val = (float) animator.getAnimatedValue();
                      }
                  } else if (resetAfterRestart) {
                      val = startVal;
                  } else {
                       val = (float) animator.getAnimatedValue();
                  }
            } else {
                val = startVal;
            }
        } else {
            if (animator.isStarted()) {
                val = (float) animator.getAnimatedValue();
            } else {
                val = startVal;
            }
        }

        if (isLoggingEnabled) {
        }

        return val;
    }



    /**
     * Unset fields stay 0, null or false. init then turns a 0 duration into 500 ms and a null
     * interpolator into an accelerate-decelerate one, while min and max both 0 give a constant
     * animator.
     */
    public static class Builder {

        private String name;
        private float startVal;
        private long startDelay;
        private float max;
        private float min;
        private float screenRange;
        private TimeInterpolator interpolator;
        private int repeatMode;
        private int repeatCount;
        private boolean resetAfterRestart;
        private PointF secondScreenRange;
        private long duration;

        public Builder interpolator(TimeInterpolator val) {
            interpolator = val;
            return this;
        }

        public Builder repeatCount(int val) {
            repeatCount = val;
            return this;
        }

        public Builder name(String val){
            name = val;
            return this;
        }

        public Builder repeatMode(int val) {
            repeatMode = val;
            return this;
        }

        public Builder screenRange(float val) {
            screenRange = val;
            return this;
        }

        public Builder min(float val) {
            min = val;
            return this;
        }

        public Builder max(float val) {
            max = val;
            return this;
        }

        public Builder delay(long delay) {
            startDelay = delay;
            return this;
        }

        public Builder startVal(float val) {
            startVal = val;
            return this;
        }

        public Builder resetAfterRestart(boolean resetAfterRestart) {
            this.resetAfterRestart = resetAfterRestart;
            return this;
        }

        public Builder secondScreenRange(PointF secondScreenRange) {
            this.secondScreenRange = secondScreenRange;
            return this;
        }


        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }


        public ItemAnimator build() {
            return new ItemAnimator(this);
        }
    }
}
