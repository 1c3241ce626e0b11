/*
 * Robolectric tests for the face as the watch drives it, each started at 10:08 through FaceHost.
 * Some tests feed input through the engine's callbacks or a tap at screen coordinates. Others use
 * a Peer acting as the phone, sending messages and data items or recording what the watch sends
 * back. Results are read from frame texts, the shadow canvas, the draw mode, ConfigManager or the
 * next started activity. A test that changes a lasting setting puts it back at its default.
 */
package bribevan.android.watchface.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Process;
import android.support.wearable.watchface.WatchFaceService;

import com.google.android.gms.wearable.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import bribevan.android.watchface.base.activity.BrightnessPermActivity;
import bribevan.android.watchface.base.activity.WearConfigActivity;
import bribevan.android.watchface.base.util.AnimationManager;

/**
 * The face as the watch drives it: the frame, settings from the phone, the sync check, the phone's
 * requests, taps, the unread badge, the burn-in shift, the auto lock and brightness.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicWatchFaceTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void theFrameShowsTheTimeAndEachTickTheNewOne() {
        FaceHost host = FaceHost.start(10, 8);
        // The time is the first text drawn, so get(0) is it.
        assertTrue(host.frameTexts().get(0).startsWith("10:08"));

        // The face's clock moves to 10:09, and the next frame shows it.
        host.tick(10, 9);
        assertTrue(host.frameTexts().get(0).startsWith("10:09"));
    }

    @Test
    public void thePaintsKeepBitmapFilteringWithAntiAlias() {
        FaceHost host = FaceHost.start(10, 8);
        // The time is drawn with a paint that got the anti-alias flags at start.
        Paint timePaint = shadowOf(host.frame()).getDrawnTextEvent(0).paint;

        assertTrue(timePaint.isAntiAlias());
        assertTrue(timePaint.isFilterBitmap());
    }

    @Test
    public void aPhoneSettingsItemChangesTheConfigAndTheFrame() {
        Peer phone = new Peer();
        FaceHost host = FaceHost.start(10, 8);
        DataMap item = new DataMap();
        item.putDataMap("prefs", FaceHost.map("KEY_CONFIG_DATE_FORMAT", 11));
        item.putLong("timestamp", 1L);

        // The path ends with the key that changes, and the item carries the new value in "prefs".
        FaceHost.put(phone, "/WatchFace/Config/KEY_CONFIG_DATE_FORMAT", item);
        // Data items arrive asynchronously, so the looper is idled before the checks.
        Peer.idle();

        // Date format 11 becomes the pattern "yyyy-MM-dd".
        assertEquals("yyyy-MM-dd", ConfigManager.getInstance().getDateFormat());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(host.face.getTime().toMillis(false)));
        assertTrue(host.frameTexts().contains(today));
        // ConfigManager keeps the format for the process; back to the default for later tests.
        FaceHost.settings("KEY_CONFIG_DATE_FORMAT", 1);
    }

    @Test
    public void theSyncCheckAnswersWithTheNewerSide() {
        Peer phone = new Peer();
        FaceHost.start(10, 8);
        // A setting changed on the watch makes the watch's side newer.
        FaceHost.settings("KEY_CONFIG_UN_STYLE", 2);

        // A phone timestamp of 1 ms is older than the watch's change, so the watch sends its
        // prefs, with KEY_CONFIG_UN_STYLE = 2, and reports the sync finished.
        FaceHost.send(phone, "ACTION_WEAR_SYNC_CHECK", "1");
        assertEquals(2, phone.lastDataMap("/WatchFace/ConfigWear2Mobile/").getDataMap("prefs").getInt("KEY_CONFIG_UN_STYLE"));
        assertTrue(phone.messages.contains("ACTION_CONFIG_SYNC_FINISHED"));

        // A phone timestamp one day ahead (86400000 ms) is newer, so the watch asks for a sync
        // from the phone.
        FaceHost.send(phone, "ACTION_WEAR_SYNC_CHECK", String.valueOf(System.currentTimeMillis() + 86400000L));
        assertTrue(phone.messages.contains("ACTION_PHONE_TO_WATCH_SYNC_NEEDED"));
    }

    @Test
    public void thePhonesDeviceInfoAndPackageRequestsAreAnswered() {
        Peer phone = new Peer();
        FaceHost.start(10, 8);

        FaceHost.send(phone, "ACTION_WEAR_DEVICE_INFO", null);
        FaceHost.send(phone, "/WatchFace/GetWatchPackages", null);

        assertTrue(phone.messages.contains("/WearDialer/DeviceInfo"));
        // The packages response is a data item, checked by its update id.
        assertTrue(phone.lastDataMap("/WatchFace/WatchPackagesResponse").containsKey("KEY_UPDATE_ID"));
    }

    @Test
    public void aShortcutTapSendsItsPhoneCommandOrStartsItsApp() {
        Peer phone = new Peer();
        FaceHost host = FaceHost.start(10, 8);
        FaceHost.settings("KEY_CONFIG_SHORTCUT_1", "PHONE_ACTION_SETTINGS", "KEY_CONFIG_SHORTCUT_2", "WATCH_ACTION_WATCH_FACE_SETTINGS");

        // Shortcut 1 at (114, 67) messages the phone; shortcut 2 at (206, 67) starts
        // WearConfigActivity on the watch.
        host.tap(114, 67);
        assertTrue(phone.messages.contains("/WatchFace/PhoneActionConfig"));

        host.tap(206, 67);
        assertEquals(WearConfigActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUnreadCountDrawsTheBadge() {
        FaceHost host = FaceHost.start(10, 8);
        // The dial's centre circles are there before the badge.
        int dial = shadowOf(host.frame()).getCirclePaintHistoryCount();

        host.engine.onUnreadCountChanged(3);

        // Three unread notifications add exactly three circles to the dial's count.
        assertEquals(dial + 3, shadowOf(host.frame()).getCirclePaintHistoryCount());
    }

    @Test
    public void theBurnInShiftMovesOnlyTheAmbientFrame() {
        FaceHost host = FaceHost.start(10, 8);
        FaceHost.settings("KEY_CONFIG_BURN_IN_PROTECTION_ENABLED", true);
        Bundle properties = new Bundle();
        properties.putBoolean(WatchFaceService.PROPERTY_BURN_IN_PROTECTION, true);
        host.engine.onPropertiesChanged(properties);
        // Burn-in protection is on in both the setting and the device properties, but the
        // interactive frame is still not shifted.
        assertTrue(host.frame().shifts.isEmpty());

        host.engine.onAmbientModeChanged(true);

        PointF shift = host.frame().shifts.get(0);
        // The ambient shift stays within 10 px on each axis.
        assertTrue(Math.abs(shift.x) <= 10 && Math.abs(shift.y) <= 10);
    }

    @Test
    public void theAutoLockHoldsATapAndReplaysItAfterTheUnlock() {
        FaceHost host = FaceHost.start(10, 8);
        FaceHost.settings("KEY_CONFIG_AUTO_LOCK_ENABLED", true);
        // Turning the screen off with auto lock enabled locks the face.
        mApp.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Peer.idle();

        // While locked, the left indicator's tap shows the lock page instead of its view.
        host.tap(89, 240);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_AUTO_LOCK, AnimationManager.getInstance().getCurrentDrawMode());

        host.tap(160, 260);
        // The unlock tap replays the held tap, so the left indicator's battery view opens.
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_BATTERY, AnimationManager.getInstance().getCurrentDrawMode());
        assertEquals(1, ConfigManager.getInstance().getAutoLockState());
    }

    @Test
    public void aBrightnessChangeWithoutWriteSettingsOpensBrightnessPermActivity() {
        FaceHost host = FaceHost.start(10, 8);
        AppOpsManager appOps = (AppOpsManager) mApp.getSystemService(Context.APP_OPS_SERVICE);
        // Denies WRITE_SETTINGS for this app's uid and package.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), mApp.getPackageName(), AppOpsManager.MODE_ERRORED);

        // Nothing in the face calls it yet (no page with a brightness row), so the test does.
        host.face.changeBrightnessWrapper(true);

        assertEquals(BrightnessPermActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
    }
}
