/*
 * Robolectric tests that start a face through FaceHost at a set hour and minute, change its
 * settings with FaceHost.settings, and advance the clock with tick. Each test then reads the
 * face's visible reactions from the platform shadows: night mode, the last vibration pattern, a
 * posted notification, the latest toast, or the log lines tagged H_WF.
 */
package bribevan.android.watchface.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the face does on its own: night mode by the schedule, the lost-connection alert, the full
 * hour chime; and how a permission result reaches the bases.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicWatchFaceAlertsTest {

    /**
     * The vibrator and notification lookups both go through this application, so they read the
     * same shadow services the face uses.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Returns null when nothing has vibrated yet, which is what the 10:59 check relies on.
     */
    private long[] vibration() {
        return shadowOf((Vibrator) mApp.getSystemService(Context.VIBRATOR_SERVICE)).getPattern();
    }

    @Test
    public void theNightModeScheduleSwitchesNightMode() {
        FaceHost host = FaceHost.start(10, 8);
        // The day lasts from FROM to TO (ms since midnight); night is outside.
        FaceHost.settings("KEY_CONFIG_NIGHT_MODE_AUTOMATIC", true,
                "KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM", 0L, "KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO", 86400000L);
        // A tick is needed before the schedule takes effect. With FROM at 0 and TO at 86400000,
        // which is 24 hours, the day covers all of 10:09, so night mode stays off.
        host.tick(10, 9);
        assertFalse(host.face.isInNightMode());

        // Only TO changes here. A day from 0 to 0 is empty, so 10:10 falls in the night.
        FaceHost.settings("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO", 0L);
        host.tick(10, 10);
        assertTrue(host.face.isInNightMode());
    }

    @Test
    public void aFaceThatWasReplacedNoLongerFollowsTheSettings() {
        FaceHost host = FaceHost.start(10, 8);
        // The face is destroyed before the settings change. It stays out of night mode even though
        // the new schedule makes every time night.
        host.face.onDestroy();

        FaceHost.settings("KEY_CONFIG_NIGHT_MODE_AUTOMATIC", true,
                "KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM", 0L, "KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO", 0L);
        assertFalse(host.face.isInNightMode());
    }

    @Test
    public void aLostConnectionVibratesAndPostsTheNotification() {
        // The phone peer exists before the face starts, so the face has a connection it can lose.
        Peer phone = new Peer();
        FaceHost.start(10, 8);
        FaceHost.settings("KEY_CONFIG_LOST_CONN_ENABLED", true);

        phone.client.disconnect();
        // Idling runs the queued work that reports the disconnect to the face.
        Peer.idle();

        // Android patterns alternate off and on, starting with off. So this is four 40 ms pulses
        // after a 300 ms wait.
        assertArrayEquals(new long[]{300, 40, 200, 40, 200, 40, 200, 40}, vibration());
        NotificationManager notifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        // The face posts the lost-connection notification under this id.
        assertNotNull(shadowOf(notifications).getNotification(75784));
    }

    @Test
    public void theFullHourChimesAsSet() {
        // Starting at 10:58 lets the first tick stay inside the hour and the second cross it.
        FaceHost host = FaceHost.start(10, 58);
        Intent unplugged = new Intent(Intent.ACTION_BATTERY_CHANGED);
        unplugged.putExtra(BatteryManager.EXTRA_LEVEL, 50);
        unplugged.putExtra(BatteryManager.EXTRA_SCALE, 100);
        unplugged.putExtra(BatteryManager.EXTRA_PLUGGED, 0);
        mApp.sendBroadcast(unplugged);
        FaceHost.settings("KEY_CONFIG_FULL_HOUR_ENABLED", true);

        host.tick(10, 59);
        // 10:59 is not a full hour, so the vibrator has no pattern.
        assertNull(vibration());

        host.tick(11, 0);
        // The full hour gives two 40 ms pulses, half the lost-connection pattern.
        assertArrayEquals(new long[]{300, 40, 200, 40}, vibration());
        // The sound is on too, but the watch here has no speaker.
        assertEquals(mApp.getString(R.string.speaker_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPermissionResultReachesTheBasesOnce() {
        FaceHost host = FaceHost.start(10, 8);

        // A grant result of 0 is PackageManager.PERMISSION_GRANTED.
        host.face.onRequestPermissionsResult(45588, new String[]{Manifest.permission.READ_CALENDAR}, new int[]{0});

        // Counts the handler's log line. A count of exactly one shows the result is not passed to
        // that base twice.
        long handled = ShadowLog.getLogsForTag("H_WF").stream()
                .filter(log -> log.msg.startsWith("ConfigurableConnectedWatchFace onRequestPermissionsResult")).count();
        assertEquals(1, handled);
    }
}
