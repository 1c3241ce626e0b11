/*
 * Opens the map screen, turns on the position marker switch and picks entry 1 of the map type
 * list. Both values are checked with the three-argument Walk.saved, which takes no ConfigManager
 * value, and the map type row text is checked against the road string.
 */
package bribevan.android.watchface.base.activity.config.map;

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
public class MapConfigActivityTest {

    @Rule
    public final TestRule watch = Walk.watch(true);

    @Test
    public void markerSwitchAndMapTypeAreShownStoredAndSent() {
        Peer peer = new Peer();
        Activity screen = Walk.tap(Walk.menu(), R.id.mapConfig);

        screen.findViewById(R.id.showMapMarkerSwitch).performClick();
        Walk.saved(peer, "KEY_CONFIG_SHOW_POSITION_MARKER", true);

        Walk.pick(screen, Walk.tap(screen, R.id.mapTypeConfig), 1);
        Walk.saved(peer, "KEY_CONFIG_MAP_TYPE", 1);
        // Entry 1 stores the number 1 and is shown with the map_type_road string, so list position
        // and stored value line up here.
        assertEquals(screen.getString(R.string.map_type_road), Walk.desc(screen, R.id.mapTypeConfig));
    }
}
