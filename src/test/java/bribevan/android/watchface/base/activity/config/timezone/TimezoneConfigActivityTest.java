/*
 * Opens the timezone screen, turns on use of the zone for digital time and picks entry 1 of the
 * zone list. The pick writes two keys, the zone id and its abbreviation as label. The expected
 * values come from Const.getTimeZoneList, so the test follows that list rather than fixed strings.
 */
package bribevan.android.watchface.base.activity.config.timezone;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.CustomTimeZone;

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
public class TimezoneConfigActivityTest {

    @Rule
    public final TestRule watch = Walk.watch(true);

    @Test
    public void zonePickIsShownStoredAndSent() {
        Peer peer = new Peer();
        ConfigManager cm = ConfigManager.getInstance();
        Activity screen = Walk.tap(Walk.menu(), R.id.timezoneConfig);
        screen.findViewById(R.id.enableSwitch).performClick();
        Walk.saved(peer, "KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", true, cm.isUseTimezoneForDigitalTime());

        Walk.pick(screen, Walk.tap(screen, R.id.timezoneConfig), 1);

        // Entry 1 of the picker is expected to be element 0 of the list, so picks count from one
        // while the list counts from zero.
        CustomTimeZone zone = Const.getTimeZoneList().get(0);
        Walk.saved(peer, "KEY_CONFIG_TIMEZONE_SELECTED", zone.getId(), cm.getTimezone().getId());
        Walk.saved(peer, "KEY_CONFIG_TIMEZONE_LABEL_VALUE", zone.getAbbreviation(), cm.getTimezoneLabel());
        assertEquals(zone.getRow1(), Walk.desc(screen, R.id.timezoneConfig));
    }
}
