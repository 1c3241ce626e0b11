/*
 * Drives the watch settings screens in Robolectric tests as a user would, then checks where a
 * chosen value ended up. Every activity opened through open is kept in sControllers with its
 * ActivityController. That lets started pause a parent when it launches a child, and lets back
 * hand the child's result over and resume the parent; current re-keys the map when a screen
 * recreates itself. The main looper's clock is moved only through later, so taps, animations and
 * delayed saves run in their real order. saved, sent and prefs then compare Prefs, a ConfigManager
 * getter and the newest settings map the Peer received.
 */
package bribevan.android.watchface.base.activity.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.wearable.DataMap;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;

import bribevan.android.watchface.base.ClassicWatchFace;
import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.Peer;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.WearConfigActivity;

/**
 * Test helper: walks the watch settings as a user does. Opens the menu, taps a row, lets the
 * 300 ms tap animation pass, starts the screen that the row asked for (with its intent and request
 * code), taps a list row and hands the list's answer back to the screen that asked for it.
 */
public final class Walk {

    /**
     * Activities are weak keys, so controllers of screens a test no longer holds can be collected.
     * started, back and current need the activity to have been registered here by open or current;
     * otherwise get returns null and the following call on it throws a NullPointerException.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> sControllers =
            new WeakHashMap<>();

    private Walk() {
    }

    /**
     * Set up as the watch is: a fresh ConfigManager (screens of earlier tests in this JVM stay
     * registered on the old one), a phone with the companion app (the Peer) and, for premium
     * screens, the test's own purchase of the premium upgrade (removed after the test).
     */
    public static TestRule watch(final boolean premium) {
        // The rule runs before and after each test method, so every test starts with the same
        // watch state no matter what an earlier test in the JVM left behind.
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                // The static field is cleared by reflection, and set(null, null) ignores its first
                // argument for a static field; the next ConfigManager.getInstance call then builds
                // a new manager.
                Field instance = ConfigManager.class.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
                Prefs.putBoolean("PREFS_INSTALL_COMPANION_APP_IS_INSTALLED", true);
                if (premium) {
                    // The purchase is added before any screen opens, so the menu already sees the
                    // premium rows as unlocked when it is created.
                    BillingClient.addTestPurchase("premium_upgrade");
                }
            }

            @Override
            protected void after() {
                // Clears every test purchase, including ones a test added itself, such as a
                // donation level.
                BillingClient.clearTestPurchases();
            }
        };
    }

    public static WearConfigActivity menu() {
        return open(WearConfigActivity.class, null);
    }

    /**
     * The watch face, running: it feeds LauncherManager the items and choices of every slot.
     */
    public static void face() {
        Robolectric.buildService(ClassicWatchFace.class).create();
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible.
        // later(0) then runs only the tasks already due, without moving the clock.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        sControllers.put(controller.get(), controller);
        later(0);
        return controller.get();
    }

    /**
     * The activity's current instance: a screen that changes the language recreates itself.
     */
    public static Activity current(Activity activity) {
        // After a recreate the controller's get returns the new instance, so the controller is
        // stored again under that instance and later calls can pass the new activity.
        Activity now = sControllers.get(activity).get();
        sControllers.put(now, sControllers.get(activity));
        return now;
    }

    /**
     * Runs the main looper for the given time (posted taps, animations, delayed saves).
     */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Clicks the view and starts the activity that it asked for, as Android would.
     */
    public static Activity tap(Activity from, int viewId) {
        // The click alone does not start the next screen; started waits first, because the start
        // follows the tap animation.
        from.findViewById(viewId).performClick();
        return started(from);
    }

    /**
     * Clicks row {@code position} of a list screen and starts the activity that it asked for.
     */
    public static Activity tapRow(Activity from, int position) {
        row(from, position).performClick();
        return started(from);
    }

    private static Activity started(Activity from) {
        // 300 ms covers the tap animation that delays the start; if no intent has been queued by
        // then, the test fails with the source screen named.
        later(300);
        // getNextStartedActivity removes the intent from the shadow's queue, so each start is seen
        // exactly once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no screen started from " + from);
        }
        // The parent is paused as Android would pause it when a new screen covers it; back is what
        // resumes it.
        sControllers.get(from).pause();
        // The child is built from the same intent the parent started, so child.getIntent later
        // matches the parent's request in back.
        return open(classOf(next), next);
    }

    /**
     * Clicks row {@code position} of a list screen (0 is its header) and goes back with the
     * list's answer.
     */
    public static void pick(Activity from, Activity list, int position) {
        row(list, position).performClick();
        later(300);
        // The 300 ms lets the row's tap animation and the list's answer finish before the result
        // is handed back.
        back(from, list);
    }

    /**
     * Leaves {@code child} (if it has not finished itself), hands its result to {@code from} when
     * it was started for one, and resumes {@code from}.
     */
    public static void back(Activity from, Activity child) {
        // The child is finished only if it has not already finished itself after answering.
        if (!child.isFinishing()) {
            child.finish();
        }
        // Drains every for-result request the parent made. Only a request whose intent matches the
        // child's under filterEquals gets the child's result code and data. filterEquals ignores
        // extras, so two requests for the same screen that differ only in extras both match.
        // Requests that do not match are dropped from the queue.
        for (ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
             asked != null; asked = shadowOf(from).getNextStartedActivityForResult()) {
            if (asked.intent.filterEquals(child.getIntent())) {
                shadowOf(from).receiveResult(asked.intent, shadowOf(child).getResultCode(),
                        shadowOf(child).getResultIntent());
            }
        }
        // The parent is resumed only after receiving the result, so its resume code sees the new
        // value; the extra 300 ms lets posted refreshes run.
        sControllers.get(from).resume();
        later(300);
    }

    public static View row(Activity list, int position) {
        RecyclerView rv = list.findViewById(R.id.listRecyclerView);
        // scrollToPosition only marks the target. The explicit 320 by 320 measure and layout pass
        // binds the holders; without it findViewHolderForAdapterPosition returns null and reading
        // itemView throws.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 320);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The second line of a settings row: the value it shows.
     */
    public static String desc(Activity screen, int rowId) {
        return ((TextView) screen.findViewById(rowId).findViewById(R.id.desc)).getText().toString();
    }

    /**
     * The value is stored (Prefs), the watch's ConfigManager reads it (getter, read after the
     * change) and the other side received it on /WatchFace/ConfigWear2Mobile/.
     */
    public static void saved(Peer peer, String key, Object value, Object getter) {
        // getter is a value the caller already read, so the caller must read it after the change.
        // It is compared before the Prefs and Peer checks in the overload below.
        assertEquals(value, getter);
        saved(peer, key, value);
    }

    /**
     * As above, for a key that ConfigManager does not read.
     */
    public static void saved(Peer peer, String key, Object value) {
        // Prefs.getAll returns the stored objects, so the type must match as well as the number:
        // an Integer 2 does not equal a Long 2.
        assertEquals(value, Prefs.getAll().get(key));
        DataMap sent = sent(peer, key);
        assertNotNull(key + " did not reach the other side", sent);
        assertEquals(value, sent.get(key));
    }

    /**
     * The last settings map that reached the other side on /WatchFace/ConfigWear2Mobile/ with
     * this key.
     */
    public static DataMap sent(Peer peer, String key) {
        // Peer.idleUntil keeps the data layer going until a matching map has arrived; the map is
        // then looked up once more and returned.
        Peer.idleUntil(() -> prefs(peer, key) != null);
        return prefs(peer, key);
    }

    private static DataMap prefs(Peer peer, String key) {
        // Scans from newest to oldest, so the latest map that holds the key wins. paths and
        // dataMaps are read at the same index as two records of one received item. Items on other
        // paths, or without a prefs map, are skipped.
        for (int i = peer.paths.size() - 1; i >= 0; i--) {
            DataMap prefs = peer.dataMaps.get(i).getDataMap("prefs");
            if (peer.paths.get(i).equals("/WatchFace/ConfigWear2Mobile/") && prefs != null
                    && prefs.containsKey(key)) {
                return prefs;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The started intent must name an explicit component; that class is loaded and cast,
            // and a class that cannot be found fails the test with an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
