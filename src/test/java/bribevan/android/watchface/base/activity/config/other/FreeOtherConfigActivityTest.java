/*
 * Runs with Walk.watch(false), unlike the premium settings test, and opens the free other settings
 * screen. It flips the hands shadow switch and expects false in the stored key and in
 * ConfigManager.isHandsShadowEnabled.
 */
package bribevan.android.watchface.base.activity.config.other;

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

@RunWith(RobolectricTestRunner.class)
public class FreeOtherConfigActivityTest {

    @Rule
    public final TestRule watch = Walk.watch(false);

    @Test
    public void shadowSwitchIsStoredAndSent() {
        Peer peer = new Peer();
        Activity screen = Walk.tap(Walk.menu(), R.id.freeOtherSettingsConfig);

        screen.findViewById(R.id.showShadowSwitch).performClick();

        // A single click yields false, so the shadow starts out on.
        Walk.saved(peer, "KEY_CONFIG_ENABLE_HANDS_SHADOW", false, ConfigManager.getInstance().isHandsShadowEnabled());
    }
}
