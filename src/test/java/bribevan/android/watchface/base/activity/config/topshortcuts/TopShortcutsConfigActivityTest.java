/*
 * Opens the top shortcuts screen and picks entry 3 for the left shortcut and entry 2 for the size.
 * The shortcut is checked as a key string in storage, in ConfigManager.getShortcut1 and in the row
 * text resolved through TapAction. The size is a plain number equal to its list position.
 * Walk.face() runs before anything else.
 */
package bribevan.android.watchface.base.activity.config.topshortcuts;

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
public class TopShortcutsConfigActivityTest {

    @Rule
    public final TestRule watch = Walk.watch(true);

    @Test
    public void shortcutAndSizePicksAreShownStoredAndSent() {
        Walk.face();
        Peer peer = new Peer();
        ConfigManager cm = ConfigManager.getInstance();
        Activity screen = Walk.tap(Walk.menu(), R.id.topShortcutConfig);

        Walk.pick(screen, Walk.tap(screen, R.id.leftShortcutConfig), 3);
        Walk.saved(peer, "KEY_CONFIG_SHORTCUT_1", "VIEW_MY_DAY_WEEK_STATS", cm.getShortcut1());
        assertEquals(TapAction.getItem(screen, "VIEW_MY_DAY_WEEK_STATS").getAppName(), Walk.desc(screen, R.id.leftShortcutConfig));

        Walk.pick(screen, Walk.tap(screen, R.id.shortcutSizeConfig), 2);
        Walk.saved(peer, "KEY_CONFIG_SHORTCUT_SIZE", 2, cm.getShortcutSize());
    }
}
