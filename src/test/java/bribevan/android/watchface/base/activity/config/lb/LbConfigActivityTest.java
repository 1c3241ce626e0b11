/*
 * Drives the launch bar screen from the watch menu and checks its top-left slot before and after a
 * list pick. At first the row text matches the TapAction name of the settings action. After entry
 * 1 is picked, the stored key, ConfigManager.getLbTopLeft and the row text all point to the music
 * control action.
 */
package bribevan.android.watchface.base.activity.config.lb;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.Peer;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.config.Walk;
import bribevan.android.watchface.shared.TapAction;

@RunWith(RobolectricTestRunner.class)
public class LbConfigActivityTest {

    @Rule
    public final TestRule watch = Walk.watch(true);

    @Test
    public void launchBarSlotPickIsShownStoredAndSent() {
        Walk.face();
        Peer peer = new Peer();
        Activity screen = Walk.tap(Walk.menu(), R.id.lbConfig);
        // The row text is compared with the name TapAction resolves for the key, not with a fixed
        // label.
        assertEquals(TapAction.getItem(screen, "WATCH_ACTION_SETTINGS").getAppName(), Walk.desc(screen, R.id.lb1Config));

        Walk.pick(screen, Walk.tap(screen, R.id.lb1Config), 1);

        // Walk.saved gets the peer, the key, the expected value and what ConfigManager reports
        // after the pick.
        Walk.saved(peer, "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT", "VIEW_MY_MUSIC_CONTROL", ConfigManager.getInstance().getLbTopLeft());
        assertEquals(TapAction.getItem(screen, "VIEW_MY_MUSIC_CONTROL").getAppName(), Walk.desc(screen, R.id.lb1Config));
    }
}
