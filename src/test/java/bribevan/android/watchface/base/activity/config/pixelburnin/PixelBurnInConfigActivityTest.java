/*
 * Opens the pixel burn-in screen and flips its protection switch once, expecting true both in the
 * key given to Walk.saved and in ConfigManager.isBurnInProtectionEnabled, so the protection starts
 * out off in this setup.
 */
package bribevan.android.watchface.base.activity.config.pixelburnin;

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
public class PixelBurnInConfigActivityTest {

    @Rule
    public final TestRule watch = Walk.watch(true);

    @Test
    public void burnInSwitchIsStoredAndSent() {
        Peer peer = new Peer();
        Activity screen = Walk.tap(Walk.menu(), R.id.pixelConfig);

        screen.findViewById(R.id.enableBurninSwitch).performClick();

        Walk.saved(peer, "KEY_CONFIG_BURN_IN_PROTECTION_ENABLED", true, ConfigManager.getInstance().isBurnInProtectionEnabled());
    }
}
