/*
 * Sends WeatherManager a phone DataMap whose JSON holds a temperature, a location and a nested f31
 * object. The parsed item must reach the listener and also be what getLastWeatherInfo() returns. A
 * second map with JSON that cannot be read must leave the last item in place and hand it to the
 * listener again.
 */
package bribevan.android.watchface.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.android.gms.wearable.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bribevan.android.watchface.base.IconResolver;
import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;

@RunWith(RobolectricTestRunner.class)
public class WeatherManagerTest {

    @Test
    public void weatherJsonFromThePhoneReachesTheListenerWithItsForecast() {
        WeatherManager manager = WeatherManager.getInstance();
        manager.setIconResolver(new IconResolver());
        GenericWeatherItem[] received = new GenericWeatherItem[1];
        manager.setOnWeatherChangedListener(item -> received[0] = item);

        DataMap fromPhone = new DataMap();
        // temp 295.5 arrives unchanged, as the assertion below shows; f31 is a nested object that
        // must be parsed rather than dropped.
        fromPhone.putString("KEY_WEATHER_JSON", "{\"temp\":295.5,\"location\":\"Praha\",\"f31\":{\"temp\":290.0}}");
        manager.setWeatherInfoFromWs(fromPhone);

        assertEquals("Praha", received[0].location);
        assertEquals(295.5, received[0].temp, 0.001);
        assertNotNull(received[0].f31);
        // The item given to the listener equals the one the manager keeps.
        assertEquals(received[0], manager.getLastWeatherInfo());

        // unreadable JSON keeps the last item, and the listener still hears of it
        received[0] = null;
        fromPhone.putString("KEY_WEATHER_JSON", "{not json");
        manager.setWeatherInfoFromWs(fromPhone);
        assertEquals("Praha", received[0].location);
    }
}
