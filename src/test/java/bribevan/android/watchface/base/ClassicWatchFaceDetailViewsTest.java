package bribevan.android.watchface.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.wearable.Wearable;
import com.pixplicity.easyprefs.library.Prefs;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import bribevan.android.watchface.base.model.DeviceInfoItem;
import bribevan.android.watchface.base.model.db.PowerItem;
import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.DeviceManager;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.shared.model.LauncherItem;
import servers.WeatherServer;

/**
 * The weather and fit pages, the device usage and the day and week views, each opened by its item
 * on the face.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicWatchFaceDetailViewsTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private WeatherServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = ClassicWatchFaceWeatherTest.startWeatherServer();
    }

    @After
    public void stopServer() {
        mServer.stop();
        // Leave the view, so that DeviceManager stops reading.
        DeviceManager.getInstance().unsubscribe();
    }

    private static int drawMode() {
        return AnimationManager.getInstance().getCurrentDrawMode();
    }

    /**
     * Lets the time pass in steps of 100 ms, each followed by the readings that DeviceManager's
     * own thread has come to.
     */
    private static void readFor(long millis) throws Exception {
        Field handler = DeviceManager.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        Looper readings = ((Handler) handler.get(DeviceManager.getInstance())).getLooper();
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shadowOf(readings).idle();
        }
    }

    @Test
    public void theWeatherItemOpensTheWeatherPagesAndTheirRefreshAreaFetchesAgain() {
        ClassicWatchFaceWeatherTest.locateAt(50.08, 14.42);
        FaceHost host = FaceHost.start(10, 8);
        Peer.idleUntil(() -> "Praha 1".equals(host.face.mLastWeatherInfo.location));

        // The right indicator holds VIEW_MY_WEATHER by default.
        host.tap(231, 240);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_WEATHER, drawMode());
        List<String> texts = host.frameTexts();
        assertTrue(texts.toString(), texts.contains("Praha 1") && texts.contains("18°"));

        FaceHost.settings("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", false);
        assertTrue(host.frameTexts().contains("64°"));

        // The watch has moved to Zürich; the refresh area asks the server again.
        ClassicWatchFaceWeatherTest.locateAt(47.37, 8.54);
        host.tap(175, 40);
        Peer.idleUntil(() -> "Zürich".equals(host.face.mLastWeatherInfo.location));
        assertTrue(host.frameTexts().contains("Zürich"));
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_WEATHER, drawMode());
    }

    @Test
    public void theStepsItemShowsThePhonesFitDataAndItsWeekPagesUntilClosed() {
        // With the companion app the watch asks the phone for the fit data.
        Prefs.putBoolean("PREFS_INSTALL_COMPANION_APP_IS_INSTALLED", true);
        Peer phone = new Peer();
        String week = "{\"f1\":{\"value\":4230},\"f2\":{\"value\":10},\"f3\":{\"value\":0},\"f4\":{\"value\":0},"
                + "\"f5\":{\"value\":0},\"f6\":{\"value\":0},\"f7\":{\"value\":0}}";
        Wearable.MessageApi.addListener(phone.client, event -> {
            if (event.getPath().equals("/WatchFace/FitRequire")) {
                FaceHost.put(phone, "/WatchFace/FitInfo", FaceHost.map("KEY_FIT_JSON", "{\"stepItem\":" + week + "}"));
            }
        });
        FaceHost host = FaceHost.start(10, 8);

        // The middle indicator holds MY_FIT_STEPS by default; steps are rounded to thousands.
        host.tap(160, 264);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_FIT, drawMode());
        List<String> texts = host.frameTexts();
        // Today, and the week's daily average (4240 / 7).
        assertTrue(texts.toString(), texts.contains("4.2k") && texts.contains("606"));

        // With Google Fit on the watch, the steps icon opens it.
        ComponentName fit = new ComponentName("com.google.android.apps.fitness", "com.google.android.apps.fitness.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(fit);
        shadowOf(mApp.getPackageManager()).addIntentFilterForActivity(fit, launcher);
        host.tap(160, 90);
        assertEquals(fit.getPackageName(), shadowOf(mApp).getNextStartedActivity().getComponent().getPackageName());

        host.tap(300, 160);
        texts = host.frameTexts();
        assertTrue(texts.toString(), texts.contains("Steps") && texts.contains("10") && texts.contains("4.2k"));

        host.tap(160, 160);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_NORMAL, drawMode());
    }

    @Test
    public void theDeviceUsageItemShowsMemoryProcessorAndStorage() throws Exception {
        FaceHost host = FaceHost.start(10, 8);
        FaceHost.settings("KEY_CONFIG_SHORTCUT_2", "VIEW_MY_DEVICE_USAGE");

        host.tap(206, 67);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_DEVICE_USAGE, drawMode());
        // The first reading comes a second after the view opens.
        readFor(1100);

        DeviceInfoItem info = DeviceManager.getInstance().getLastDeviceInfo();
        assertTrue(info.getRamItem().getTotal() > 0);
        List<String> texts = host.frameTexts();
        assertTrue(texts.toString(), texts.contains(info.getRamItem().getTotal() + " MB")
                && texts.contains("CPU overall:") && texts.contains(DeviceManager.getInstance().getStorageTotalSize()));

        host.tap(160, 160);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_NORMAL, drawMode());
    }

    @Test
    public void theDeviceUsageItemOpenedAgainReadsOncePerSecond() throws Exception {
        FaceHost host = FaceHost.start(10, 8);
        FaceHost.settings("KEY_CONFIG_SHORTCUT_2", "VIEW_MY_DEVICE_USAGE");
        host.tap(206, 67);
        host.tap(160, 160);
        host.tap(206, 67);
        // The reading that was due when the view closed is still taken.
        readFor(1100);
        int[] readings = {0};
        Thread[] reader = {null};
        DeviceManager.getInstance().setProcessorListener(item -> {
            readings[0]++;
            reader[0] = Thread.currentThread();
        });

        readFor(2000);
        assertEquals(2, readings[0]);
        // A reading sleeps while it samples the processor, so it is not taken on the UI thread.
        assertNotSame(Looper.getMainLooper().getThread(), reader[0]);
    }

    @Test
    public void theDayAndWeekItemShowsTheBatteryUsedAndTheMostStartedApps() {
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        new PowerItem().createEvent(today.minusDays(1).plusHours(12), 100, 0).save();
        new PowerItem().createEvent(today.minusDays(1).plusHours(18), 70, 0).save();
        new PowerItem().createEvent(today.plusHours(8), 90, 0).save();
        new PowerItem().createEvent(today.plusHours(9), 80, 0).save();
        // Charging is not use.
        new PowerItem().createEvent(today.plusHours(9).plusMinutes(30), 85, 2).save();
        FaceHost host = FaceHost.start(10, 8);
        // The watch app of the launcher list started three times.
        LauncherItem app = LauncherManager.getInstance().getAllData().get(0);
        for (int i = 0; i < 3; i++) {
            LauncherManager.getInstance().handleLauncherItem(app);
        }
        FaceHost.settings("KEY_CONFIG_SHORTCUT_1", "VIEW_MY_DAY_WEEK_STATS");

        host.tap(114, 67);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_DAY_WEEK_STATS, drawMode());
        List<String> texts = host.frameTexts();
        assertTrue(texts.toString(), texts.contains("10%") && texts.contains("40%")
                && texts.contains(app.getAppName() + ":") && texts.contains("3"));

        host.tap(160, 160);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_NORMAL, drawMode());
    }
}
