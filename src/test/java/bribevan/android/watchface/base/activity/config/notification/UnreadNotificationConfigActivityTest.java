/*
 * Opens the unread notification screen, whose rows are reached by position through Walk.row and
 * Walk.tapRow. Row 1 turns the feature off and row 2 picks style 2. Each change is checked in the
 * stored key and in ConfigManager, and the style also in the desc TextView of row 2.
 */
package bribevan.android.watchface.base.activity.config.notification;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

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
public class UnreadNotificationConfigActivityTest {

    @Rule
    public final TestRule watch = Walk.watch(true);

    @Test
    public void enabledRowAndStylePickAreShownStoredAndSent() {
        Peer peer = new Peer();
        ConfigManager cm = ConfigManager.getInstance();
        Activity screen = Walk.tap(Walk.menu(), R.id.unreadNotificationConfig);

        Walk.row(screen, 1).performClick();
        // One click on row 1 stores false, so the feature starts out enabled here.
        Walk.saved(peer, "KEY_CONFIG_UN_ENABLED", false, cm.isUnEnabled());

        Walk.pick(screen, Walk.tapRow(screen, 2), 2);
        Walk.saved(peer, "KEY_CONFIG_UN_STYLE", 2, cm.getUnStyle());
        TextView style = Walk.row(screen, 2).findViewById(R.id.desc);
        assertEquals(screen.getString(R.string.style_2), style.getText().toString());
    }
}
