/*
 * Walks ConfigActivity by simulated touch on a 360 x 740 dp xhdpi phone, with native graphics so
 * that views get real sizes and positions. The single test answers the first-start question,
 * unlocks premium, turns every switch on so that hidden controls appear, and then passes each
 * visible clickable view to reach, which scrolls it into sight and asserts its size, its bounds
 * and that a hit test at its centre lands on the expected view. tap builds on reach by sending a
 * down and an up through the window's root, and touched repeats the hit testing on its own so the
 * check does not depend on the click. The dialog helpers read the latest dialog, so they must
 * follow the tap that opened it.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Switch;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import bribevan.android.watchface.base.ClassicWatchFace;
import bribevan.android.watchface.base.Peer;
import bribevan.android.watchface.base.R;

/**
 * The phone screen on a phone of 360 x 740 dp, walked by touch from the launcher: the first
 * start's question, premium (the test's own purchase) and every switch turned on, so that all
 * controls show. Each control has a size, lies within the screen and takes a touch at its centre
 * once scrolled to; the dialogs and the list that the buttons open do the same.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreenWalkTest {

    /**
     * Clears the purchase so premium does not carry over to other tests.
     */
    @After
    public void tearDown() {
        BillingClient.clearTestPurchases();
    }

    @Test
    public void everyControlFromTheLauncherIsOnScreenAndTakesATouch() {
        // The face must exist before the activity, or the screen would stay on its not-connected
        // state and the wait below would not end.
        Robolectric.buildService(ClassicWatchFace.class).create().get().onCreateEngine();
        // Opens the screen as the launcher would, which is the path on which the first start asks
        // its question.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), ConfigActivity.class.getName());
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class, launcher).setup().get();
        View screen = activity.getWindow().getDecorView();

        // The question's dialog covers the screen, so it is answered with its negative button
        // before anything else is touched.
        tapInDialog(android.R.id.button2);
        Peer.idleUntil(() -> activity.mConnectedContainer.getVisibility() == View.VISIBLE);
        BillingClient.addTestPurchase("premium_upgrade");
        tap(screen, activity.findViewById(R.id.restorePurchaseBtn));
        Peer.idle();
        // Turning one switch on can show further switches that were gone before, so the walk
        // repeats; three rounds bound the number of levels this covers.
        for (int round = 0; round < 3; round++) {
            for (View view : clickables(screen)) {
                // Only unchecked switches are tapped, so a switch turned on in an earlier round is
                // never turned off again.
                if (view instanceof Switch && !((CompoundButton) view).isChecked()) {
                    tap(screen, view);
                    Peer.idle();
                }
            }
        }
        // Collected only after all switches are on, so that the walk covers the fullest screen.
        List<View> controls = clickables(screen);
        // A lower count would mean the screen was only partly built or hidden, and the loop below
        // would prove little.
        assertTrue(controls.size() > 100);
        for (View control : controls) {
            reach(screen, control);
        }

        // The change log opens in a dialog that is closed through its positive button.
        tap(screen, activity.findViewById(R.id.openChangeLogBtn));
        tapInDialog(android.R.id.button1);
        tap(screen, activity.findViewById(R.id.savePresetButton));
        // The preset dialog's custom view must be reachable in the dialog's own window; the dialog
        // is then left through its negative button.
        Dialog preset = ShadowDialog.getLatestDialog();
        reach(preset.getWindow().getDecorView(), ((ViewGroup) preset.findViewById(android.R.id.custom)).getChildAt(0));
        tapInDialog(android.R.id.button2);
        tap(screen, activity.findViewById(R.id.donateBtn));
        // Donation rows are not clickable themselves, so each is checked with the list as the view
        // that takes the touch.
        ListView amounts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < amounts.getChildCount(); i++) {
            reach(amounts.getRootView(), amounts.getChildAt(i), amounts);
        }
        tapInDialog(android.R.id.button2);

        Spinner zones = activity.findViewById(R.id.timezoneSpinner);
        // The selection before the tap, to pick a different row and see the change.
        int zone = zones.getSelectedItemPosition();
        tap(screen, zones);
        // Tapping a spinner opens its rows in a popup window, which is read back from the
        // application's shadow.
        PopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(list.isShowing());
        View popup = list.getContentView().getRootView();
        assertTrue(popup.getWidth() <= screen.getWidth());
        ListView rows = (ListView) list.getContentView();
        // Picks a row other than the selected one: if the first visible row is the selected zone,
        // the second row is used, otherwise the first; for example zone 0 at the top gives row 1.
        View other = rows.getChildAt(rows.getFirstVisiblePosition() == zone ? 1 : 0);
        tap(popup, other, rows);
        // getPositionForView turns the tapped child back into its adapter position, which must now
        // be the spinner's selection.
        assertEquals(rows.getPositionForView(other), zones.getSelectedItemPosition());
    }

    /**
     * The visible clickable views under root, in tree order.
     */
    private static List<View> clickables(View root) {
        // Walks depth first, so parents come before their children and children in their order in
        // the tree.
        List<View> found = new ArrayList<>();
        // A view that is not visible hides its whole subtree, so its children are skipped too; a
        // clickable parent and its clickable children are both kept.
        if (root.getVisibility() == View.VISIBLE) {
            if (root.isClickable()) {
                found.add(root);
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    found.addAll(clickables(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return found;
    }

    private static void tapInDialog(int buttonId) {
        // Always the most recent dialog, so the call must come right after the tap that opened the
        // intended one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), dialog.findViewById(buttonId));
    }

    private static void tap(View root, View view) {
        tap(root, view, view);
    }

    /**
     * Reaches the view, then touches its centre through the window's root as a finger does.
     */
    private static void tap(View root, View view, View takesTheTouch) {
        int[] centre = reach(root, view, takesTheTouch);
        // Down and up share one time stamp; each event is recycled once dispatched.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, centre[0], centre[1], 0);
            // Sending through the root lets the view tree's own hit testing choose the receiver,
            // as with a finger.
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        // a list takes the tap after its pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    private static int[] reach(View root, View view) {
        return reach(root, view, view);
    }

    /**
     * Scrolls the view into sight and checks that it has a size, lies within the screen and that
     * a touch at its centre goes to takesTheTouch (the view itself, or the list that holds it).
     * Returns the centre in the window's coordinates.
     */
    private static int[] reach(View root, View view, View takesTheTouch) {
        // The view's string and class name make a failed assertion say which control broke the
        // rule.
        String name = view + " " + view.getClass().getSimpleName();
        assertTrue("0 px: " + name, view.getWidth() > 0 && view.getHeight() > 0);
        // The immediate flag asks scrolling parents to jump without animation; idling the looper
        // then lets scroll and layout settle before positions are read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Display size in pixels; with this test's qualifiers the width is 360 dp at xhdpi's
        // factor of 2, so 720 px.
        int width = view.getResources().getDisplayMetrics().widthPixels;
        int height = view.getResources().getDisplayMetrics().heightPixels;
        // The view must lie wholly within the width, but only its centre must sit above the
        // bottom, so a tall view running past the edge passes as long as its centre can be
        // touched.
        assertTrue("off the screen: " + name, at[0] >= 0 && at[0] + view.getWidth() <= Math.min(width, root.getWidth())
                && at[1] + view.getHeight() / 2 < Math.min(height, root.getHeight()));
        int[] centre = {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
        // Same object, not just any clickable view: a clickable sibling or overlay above the
        // centre fails here.
        assertSame("not reached by a touch: " + name, takesTheTouch, touched(root, centre[0], centre[1]));
        return centre;
    }

    /**
     * The view that a touch at x, y (window coordinates) goes to: the topmost clickable view there.
     */
    private static View touched(View view, int x, int y) {
        // Positions are in window coordinates, matching the centre reach computes.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Left and top edges count as inside, right and bottom edges do not, so a view 100 px wide
        // at x 0 takes x 0 to 99.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are tried from last to first because later children are drawn on top and
            // take the touch first.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View child = touched(((ViewGroup) view).getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        // When no child takes the point, the view itself does only if clickable; a null lets the
        // parent go on to earlier siblings and then to itself.
        return view.isClickable() ? view : null;
    }
}
