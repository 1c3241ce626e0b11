/*
 * Feeds WearBatteryManager battery broadcasts. A sticky broadcast sent before registration must
 * reach the listener at once. Two later broadcasts, a level change and then a plug change, are
 * delivered by idling the main looper. Afterwards there must be two PowerItem rows, and once
 * resetLastChangedPowerItem() is called, the last known event must be the start of charging at
 * 81%.
 */
package bribevan.android.watchface.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import bribevan.android.watchface.base.model.BatteryInfo;
import bribevan.android.watchface.base.model.db.PowerItem;

@RunWith(RobolectricTestRunner.class)
public class WearBatteryManagerTest {

    /**
     * Builds ACTION_BATTERY_CHANGED with a scale of 100, so the level is a percentage. Temperature
     * is given in tenths of a degree Celsius: 287 is 28.7 °C.
     */
    private static Intent battery(int level, int plugged) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, 287);
        return intent;
    }

    @Test
    public void batteryBroadcastsBecomePowerRowsAndThePlugChangeStartsTheChargeState() {
        Application app = RuntimeEnvironment.getApplication();
        // Sent as sticky before registering, so registration can hand it back straight away; the
        // assertions below need no looper idle.
        app.sendStickyBroadcast(battery(80, 0));
        BatteryInfo[] received = new BatteryInfo[1];
        WearBatteryManager manager = WearBatteryManager.getInstance();
        manager.registerReciever(app, info -> received[0] = info);

        assertEquals(80, received[0].level);
        // 301 is 287 / 10 = 28 whole degrees plus 273.
        assertEquals(28 + 273, received[0].temperature);

        // within 15 s a level change alone is not saved, a plug change is
        app.sendBroadcast(battery(79, 0));
        app.sendBroadcast(battery(81, BatteryManager.BATTERY_PLUGGED_USB));
        // Delivers the two queued broadcasts, in the order they were sent.
        shadowOf(Looper.getMainLooper()).idle();

        List<PowerItem> rows = PowerItem.listAll(PowerItem.class);
        // Only two rows in all, so the 79% reading added none.
        assertEquals(2, rows.size());
        assertEquals(81, received[0].level);

        // After the reset, the last known event is the plug change: 81% and charging.
        manager.resetLastChangedPowerItem();
        PowerItem chargeStart = manager.getLastKnownBatteryChangedEvent();
        assertEquals(81, chargeStart.getBatteryLevel());
        assertTrue(chargeStart.isCharging());
    }
}
