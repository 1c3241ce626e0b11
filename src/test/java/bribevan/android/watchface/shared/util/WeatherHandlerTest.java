package bribevan.android.watchface.shared.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;
import servers.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherHandlerTest {

    private WeatherServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = new WeatherServer(new File("stubs/servers/data/places.json"));
        mServer.start(0);
        Prefs.putString("KEY_OPENWEATHER_URL", mServer.getBaseUrl());
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    static GenericWeatherItem request(double lat, double lon) throws InterruptedException {
        WeatherHandler handler = new WeatherHandler(RuntimeEnvironment.getApplication(), 5000);
        GenericWeatherItem[] received = new GenericWeatherItem[1];
        handler.addOnSyncListener(new WeatherHandler.OnWeatherListener() {
            @Override
            public void onStartGetGeoAddress(Location location, int requestCode) {
            }

            @Override
            public void onWeatherReadyToSend(GenericWeatherItem gi) {
                received[0] = gi;
            }
        });
        Location location = new Location("test");
        location.setLatitude(lat);
        location.setLongitude(lon);
        handler.runOpenWeatherTask(location);
        for (int i = 0; i < 200 && received[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return received[0];
    }

    @Test
    public void openWeatherRequestBringsThePlacesWeather() throws Exception {
        GenericWeatherItem gi = request(50.08, 14.42);

        assertEquals("Praha 1", gi.location);
        assertEquals(18.5 + 273.15, gi.temp, 0.01);
        assertNotNull(gi.weatherNow);
        assertNotNull(gi.f71);
    }

    @Test
    public void aFailedRequestLeavesNoWeather() throws Exception {
        mServer.stop();

        assertNull(request(50.08, 14.42));
    }
}
