/*
 * Checks the weather, dialog and fit-data requests the face makes once it starts. Before each
 * test, startWeatherServer clears the WeatherManager singleton and starts a local WeatherServer
 * fed from places.json. It then stores that server's URL and selects provider 100 in Prefs, all
 * before a face exists. The watch's location is a last-known GPS fix set on the shadow
 * LocationManager. The tests wait with Peer for the asynchronous results and then tap the weather
 * area to see which view or dialog opens. The server is stopped after every test.
 */
package bribevan.android.watchface.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.wearable.Wearable;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.WeatherManager;
import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;
import servers.WeatherServer;

/**
 * The periodic requests of the time ticks: the weather from the replacement server (OpenWeather,
 * provider 100) at the watch's location, the weather area's dialogs, and the phone's fit data.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicWatchFaceWeatherTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * One server per test, created in startServer and stopped in stopServer.
     */
    private WeatherServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = startWeatherServer();
    }

    /**
     * As in a new process: no weather yet (the manager outlives a test); the replacement server
     * answers as OpenWeather. Also used by ClassicWatchFaceDetailViewsTest.
     */
    static WeatherServer startWeatherServer() throws Exception {
        // The field is private, so reflection sets it to null; this must happen before
        // FaceHost.start, or the face would see weather left by an earlier test.
        Field instance = WeatherManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        WeatherServer server = new WeatherServer(new File("stubs/servers/data/places.json"));
        // The URL put into Prefs comes from getBaseUrl after start(0), so it carries whatever port
        // the server reports.
        server.start(0);
        Prefs.putString("KEY_OPENWEATHER_URL", server.getBaseUrl());
        Prefs.putInt("KEY_SELECTED_WEATHER_PROVIDER", 100);
        return server;
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    /**
     * The watch is in Prague and the face may read its location.
     */
    private void locateInPrague() {
        locateAt(50.08, 14.42);
    }

    /**
     * The watch is at the place and the face may read its location.
     */
    static void locateAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Permission is granted before the fix is set; the fix is stamped with the current time,
        // so its age is zero when the face reads it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static void tapWeatherArea(FaceHost host) {
        // The right indicator holds VIEW_MY_WEATHER by default.
        host.tap(231, 240);
    }

    @Test
    public void theFirstTickFetchesThePlacesWeather() {
        locateInPrague();

        FaceHost host = FaceHost.start(10, 8);
        // FaceHost.start already triggers the fetch; this waits until the reply's location name
        // has arrived.
        Peer.idleUntil(() -> "Praha 1".equals(host.face.mLastWeatherInfo.location));

        GenericWeatherItem weather = host.face.mLastWeatherInfo;
        assertEquals("Praha 1", weather.location);
        // temp is held in kelvin: 18.5 °C is expected as 291.65, within 0.01.
        assertEquals(18.5 + 273.15, weather.temp, 0.01);
        assertNotNull(weather.weatherNow);
        assertNotNull(weather.f71);
        tapWeatherArea(host);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_WEATHER, AnimationManager.getInstance().getCurrentDrawMode());
    }

    @Test
    public void aFailedRequestLeavesNoWeatherAndTheAreaOffersARefresh() {
        locateInPrague();
        // Stopping the server before the face starts makes its first weather request fail.
        mServer.stop();

        FaceHost host = FaceHost.start(10, 8);
        // There is no result to wait for, so a plain idle of about 200 ms lets the failure come
        // back.
        Peer.idle();
        assertTrue(host.face.isWeatherEmpty());

        // With location allowed but no data, the weather area opens the no-data dialog instead of
        // the weather view.
        tapWeatherArea(host);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_PERMISSION_DIALOG, AnimationManager.getInstance().getCurrentDrawMode());
        assertEquals(BaseFeaturesWatchFace.DIALOG_PERM_WEATHER_NO_DATA, AnimationManager.getInstance().getDetailViewId());
    }

    @Test
    public void withoutLocationPermissionTheWeatherAreaOpensThePermissionDialog() {
        // locateAt is not called, so the location permission is absent.
        FaceHost host = FaceHost.start(10, 8);

        tapWeatherArea(host);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_PERMISSION_DIALOG, AnimationManager.getInstance().getCurrentDrawMode());
        assertEquals(BaseFeaturesWatchFace.DIALOG_PERM_WEATHER_LOCATION, AnimationManager.getInstance().getDetailViewId());

        // The close area returns to the normal view.
        host.tap(160, 42);
        assertEquals(BaseFeaturesWatchFace.DRAW_MODE_NORMAL, AnimationManager.getInstance().getCurrentDrawMode());
    }

    @Test
    public void thePhonesFitDataShowsAsTodaysSteps() {
        // With the companion app the watch asks the phone for the fit data.
        Prefs.putBoolean("PREFS_INSTALL_COMPANION_APP_IS_INSTALLED", true);
        // The peer answers the face's FitRequire message with a FitInfo data item whose
        // KEY_FIT_JSON wraps the week under "stepItem"; f1's 4230 is the value expected as today's
        // steps.
        Peer phone = new Peer();
        String week = "{\"f1\":{\"value\":4230},\"f2\":{\"value\":10},\"f3\":{\"value\":0},\"f4\":{\"value\":0},"
                + "\"f5\":{\"value\":0},\"f6\":{\"value\":0},\"f7\":{\"value\":0}}";
        Wearable.MessageApi.addListener(phone.client, event -> {
            if (event.getPath().equals("/WatchFace/FitRequire")) {
                FaceHost.put(phone, "/WatchFace/FitInfo", FaceHost.map("KEY_FIT_JSON", "{\"stepItem\":" + week + "}"));
            }
        });

        // FaceHost.start idles after creating the face, so the request, the reply and the data
        // item have all arrived when it returns.
        FaceHost host = FaceHost.start(10, 8);

        assertEquals("4230", host.face.getStepCount());
    }
}
