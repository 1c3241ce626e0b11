/*
 * Robolectric tests of the battery views: battery broadcasts are checked as stored PowerItem rows,
 * and taps at screen points are checked through the texts and bitmaps of the next drawn frame.
 * Premium is granted by adding a BillingClient test purchase and opening WearConfigActivity. The
 * purchases are cleared after every test so one test's premium state does not leak into the next.
 */
package bribevan.android.watchface.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import com.android.billingclient.api.BillingClient;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import bribevan.android.watchface.base.activity.WearConfigActivity;
import bribevan.android.watchface.base.model.db.PowerItem;
import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.WearBatteryManager;

/**
 * The battery: broadcasts become PowerItem rows, the MY_BATTERY slot opens the detail pages, the
 * chart and prediction page needs the purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicWatchFaceBatteryTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Scale 100 makes the level read directly as a percentage; plugged 0 means running on battery.
     */
    private static Intent battery(int level, int plugged) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        return intent;
    }

    /**
     * The purchase reaches the watch's settings through the watch menu, which asks the store.
     */
    private static void buyPremium() {
        BillingClient.addTestPurchase("premium_upgrade");
        Robolectric.buildActivity(WearConfigActivity.class).setup();
        Peer.idle();
    }

    @After
    public void clearPurchases() {
        // The test purchases are held statically, so they would otherwise carry over into later
        // tests.
        BillingClient.clearTestPurchases();
    }

    @Test
    public void batteryBroadcastsBecomeRowsAndTheBatterySlotOpensTheDetailPages() {
        FaceHost host = FaceHost.start(10, 8);
        // A change of the plug is always stored.
        mApp.sendBroadcast(battery(81, BatteryManager.BATTERY_PLUGGED_USB));
        mApp.sendBroadcast(battery(79, 0));
        Peer.idle();

        List<PowerItem> rows = PowerItem.listAll(PowerItem.class);
        assertEquals(79, rows.get(rows.size() - 1).getBatteryLevel());
        assertTrue(rows.get(rows.size() - 2).isCharging());

        // The left indicator holds MY_BATTERY_1 by default.
        host.tap(89, 240);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_BATTERY, AnimationManager.getInstance().getCurrentDrawMode());
        assertTrue(host.frameTexts().contains("79%"));

        // The second page needs premium, so it first shows the unlock prompt.
        host.tap(300, 160);
        assertTrue(host.frameTexts().contains("Unlock premium"));

        // The page updates in place after the purchase, without another tap, now showing the
        // discharging state.
        buyPremium();
        List<String> texts = host.frameTexts();
        assertTrue(texts.contains("DISCHARGING"));
        assertFalse(texts.contains("Unlock premium"));
    }

    @Test
    public void theBatteryPagesShowTheirPager() {
        FaceHost host = FaceHost.start(10, 8);
        // The pager bitmaps are not drawn on the plain face, only on the battery pages.
        assertFalse(host.frame().bitmaps.contains(host.face.mPagerFullBitmap));

        host.tap(89, 240);

        FaceHost.Frame frame = host.frame();
        assertTrue(frame.bitmaps.contains(host.face.mPagerFullBitmap));
        assertTrue(frame.bitmaps.contains(host.face.mPagerOutlineBitmap));
    }

    @Test
    public void aNewSurfaceSizeScalesTheChartTextFromItsSpec() {
        FaceHost host = FaceHost.start(10, 8);
        float titleSize = host.face.mBatteryChartTitlePaint.getTextSize();

        // Going to 400 and back to 320 must land on the starting size, which holds only if each
        // size is computed from the spec and not from the previous one.
        host.engine.onSurfaceChanged(host, 0, 400, 400);
        host.engine.onSurfaceChanged(host, 0, 320, 320);
        assertEquals(titleSize, host.face.mBatteryChartTitlePaint.getTextSize(), 0.01f);
    }

    @Test
    public void theChartLabelsShowTheTimesUnderTheirTicks() {
        // 01:00 to 08:30 spans the 75 history units, so 25 is at 03:30 and 50 at 06:00.
        DateTime start = new DateTime(2024, 3, 1, 1, 0);
        // Two non-charging rows 450 minutes apart, at 90% and then 60%, give the chart its time
        // span.
        new PowerItem().createEvent(start, 90, 0).save();
        new PowerItem().createEvent(start.plusMinutes(450), 60, 0).save();
        // The phone peer exists before the face starts, so the face can receive its battery data.
        Peer phone = new Peer();
        FaceHost host = FaceHost.start(10, 8);
        // Any battery news reloads the chart, here the phone's level.
        FaceHost.put(phone, "/WatchFace/BatteryInfo", FaceHost.map("KEY_PHONE_BATTERY_LEVEL", 50));
        Peer.idle();
        buyPremium();

        // The first tap opens the battery page and the second moves on to the chart, which premium
        // has already unlocked.
        host.tap(89, 240);
        host.tap(300, 160);

        List<String> texts = host.frameTexts();
        // The frame texts serve as the failure message, so a mismatch shows which labels were
        // drawn.
        assertTrue(texts.toString(), texts.contains("3:30") && texts.contains("6:00"));
    }

    @Test
    public void theFirstBatteryReadingAlreadyHasItsIcon() {
        Intent sticky = battery(70, 0);
        // A sticky broadcast is handed to the face when it registers its receiver, so its very
        // first reading is 70% on battery.
        mApp.sendStickyBroadcast(sticky);
        // As in a new process: no icon resolver yet.
        WearBatteryManager.getInstance().setIconResolver(null);

        // The service is only created, not attached to a surface, so the icon must already come
        // from the first reading.
        ClassicWatchFace face = Robolectric.buildService(ClassicWatchFace.class).create().get();

        assertNotNull(face.mCurrentBatteryBitmap);
    }
}
