/*
 * Opens the lost-connection screen, flips its enable and vibration switches and checks each stored
 * value against ConfigManager. It then presses the test button and expects a notification under a
 * fixed id in Robolectric's shadow NotificationManager. Walk.face() runs before the peer and the
 * screen are set up.
 */
package bribevan.android.watchface.base.activity.config.lostconn;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.Peer;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.config.Walk;

@RunWith(RobolectricTestRunner.class)
public class LostConnConfigActivityTest {

    @Rule
    public final TestRule watch = Walk.watch(true);

    @Test
    public void lostConnectionSwitchesAreStoredAndSentAndTheTestReachesTheFace() {
        Walk.face();
        Peer peer = new Peer();
        ConfigManager cm = ConfigManager.getInstance();
        Activity screen = Walk.tap(Walk.menu(), R.id.lostConnConfig);

        screen.findViewById(R.id.enableLostConnSwitch).performClick();
        Walk.saved(peer, "KEY_CONFIG_LOST_CONN_ENABLED", true, cm.isLostConnectionEnabled());
        screen.findViewById(R.id.vibrateLostConnSwitch).performClick();
        // One click gives true for the enable switch but false for vibration, so the two switches
        // start from opposite states.
        Walk.saved(peer, "KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", false, cm.isLostConnectionVibrationEnabled());

        screen.findViewById(R.id.testButton).performClick();
        NotificationManager notifications = screen.getSystemService(NotificationManager.class);
        // The shadow keeps posted notifications by id, and getNotification returns null when
        // nothing was posted under this id, which fails the assertion.
        assertNotNull(shadowOf(notifications).getNotification(75784));
    }
}
