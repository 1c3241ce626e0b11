/*
 * Walks the premium other settings screen through four list picks and one switch. After each step
 * it checks the stored key and, where one is given, the ConfigManager getter. Several picks store
 * a value other than their list position, so the expected numbers come from what each entry maps
 * to.
 */
package bribevan.android.watchface.base.activity.config.other;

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

@RunWith(RobolectricTestRunner.class)
public class PremiumOtherConfigActivityTest {

    @Rule
    public final TestRule watch = Walk.watch(true);

    @Test
    public void listPicksAndSwitchAreShownStoredAndSent() {
        Peer peer = new Peer();
        ConfigManager cm = ConfigManager.getInstance();
        Activity screen = Walk.tap(Walk.menu(), R.id.premiumOtherSettingsConfig);

        Walk.pick(screen, Walk.tap(screen, R.id.keepScreenAwakeConfig), 2);
        // Entry 2 of the keep-awake list stores 5000 ms, that is 5 s, and the row shows the time_5
        // string.
        Walk.saved(peer, "CONFIG_SCREEN_TIME_INTERVAL", 5000L, cm.getScreenTimeIntervalInMillis());
        assertEquals(screen.getString(R.string.time_5), Walk.desc(screen, R.id.keepScreenAwakeConfig));

        Walk.pick(screen, Walk.tap(screen, R.id.dateFormatConfig), 3);
        Walk.saved(peer, "KEY_CONFIG_DATE_FORMAT", 3);
        // The date format key holds the pick's number, 3, while getDateFormat turns it into the
        // pattern "d MMM".
        assertEquals("d MMM", cm.getDateFormat());

        Walk.pick(screen, Walk.tap(screen, R.id.launcherModeConfig), 2);
        Walk.saved(peer, "KEY_CONFIG_LAUNCHER_MODE", 2, cm.getLauncherMode());

        Walk.pick(screen, Walk.tap(screen, R.id.flashLightConfig), 2);
        // Entry 2 of the flash light list stores a blink rate of 250, not the list position.
        Walk.saved(peer, "KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 250, cm.getFlashLightBlinkRate());

        screen.findViewById(R.id.fitRoundingSwitch).performClick();
        Walk.saved(peer, "KEY_CONFIG_FIT_ROUNDING_ENABLED", false, cm.isFitRoundingEnabled());
    }
}
