/*
 * Goes two levels down, from the menu to the quick access screen and on to its left group, turns
 * the group on and picks entry 1 for the first left slot. The stored key,
 * ConfigManager.getQAShortcutL1 and the slot's row text must all point to the music control
 * action. The row text is compared with the name TapAction gives that key, and Walk.face() runs
 * first.
 */
package bribevan.android.watchface.base.activity.config.qa;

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
public class QaConfigActivityTest {

    @Rule
    public final TestRule watch = Walk.watch(true);

    @Test
    public void leftGroupSwitchAndSlotPickAreShownStoredAndSent() {
        Walk.face();
        Peer peer = new Peer();
        ConfigManager cm = ConfigManager.getInstance();
        Activity detail = Walk.tap(Walk.tap(Walk.menu(), R.id.qaConfig), R.id.leftQaConfig);

        detail.findViewById(R.id.enableQaSwitch).performClick();
        Walk.saved(peer, "KEY_CONFIG_QA_LEFT_ENABLED", true, cm.isQaLeftEnabled());

        Walk.pick(detail, Walk.tap(detail, R.id.ltQaConfig), 1);
        Walk.saved(peer, "KEY_CONFIG_QA_LEFT_SHORTCUT_1", "VIEW_MY_MUSIC_CONTROL", cm.getQAShortcutL1());
        assertEquals(TapAction.getItem(detail, "VIEW_MY_MUSIC_CONTROL").getAppName(), Walk.desc(detail, R.id.ltQaConfig));
    }
}
