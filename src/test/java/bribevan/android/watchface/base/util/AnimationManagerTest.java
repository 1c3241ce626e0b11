/*
 * Drives AnimationManager step by step with numbers. Each read of the current value advances one
 * step. With a target of 100 over 3 steps, the steps are multiples of 33, the integer part of
 * 100/3. Rising gives 33, 66, 99, while the draw mode stays at the animate mode 7. One more read
 * returns 99 again, switches to the pending mode 3, tells the listener and clears the pending mode
 * to -1. Falling gives 66, 33, then 0 rather than 100 - 99 = 1.
 */
package bribevan.android.watchface.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationManagerTest {

    @Test
    public void stepsRiseThenCommitThePendingDrawModeAndTellTheListener() {
        // A fresh instance rather than getInstance(), so no state is shared with other tests.
        AnimationManager manager = new AnimationManager();
        int[] ended = {-1};
        manager.setAnimationListener(mode -> ended[0] = mode);
        manager.setAnimateMode(7);
        manager.setPendingDrawMode(3);
        manager.setValueToAnimate(100);
        manager.setMaxSteps(3);
        manager.animate();

        assertEquals(7, manager.getCurrentDrawMode());
        assertEquals(33, manager.getCurrentAnimationValue());
        assertEquals(66, manager.getCurrentAnimationValue());
        assertEquals(99, manager.getCurrentAnimationValue());
        // After three steps the listener has not been called yet; it still holds the -1 the array
        // started with.
        assertEquals(-1, ended[0]);

        // The read after the last step returns the final value again and is the one that commits
        // the pending mode.
        assertEquals(99, manager.getCurrentAnimationValue());
        assertEquals(3, ended[0]);
        assertEquals(3, manager.getCurrentDrawMode());
        assertEquals(-1, manager.getPendingDrawMode());
    }

    @Test
    public void decreasingStepsFallToZero() {
        AnimationManager manager = new AnimationManager();
        manager.setValueToAnimate(100);
        manager.setMaxSteps(3);
        manager.animate();

        assertEquals(66, manager.getCurrentAnimationValue(true));
        assertEquals(33, manager.getCurrentAnimationValue(true));
        assertEquals(0, manager.getCurrentAnimationValue(true));
    }
}
