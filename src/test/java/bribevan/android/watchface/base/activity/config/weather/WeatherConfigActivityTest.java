/*
 * Sets the weather provider, update interval, temperature unit and speed unit through four list
 * picks. Each stored value is checked, and so is its ConfigManager getter for all but the
 * provider. The expected values are what each list entry maps to, not the entry numbers.
 */
package bribevan.android.watchface.base.activity.config.weather;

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
public class WeatherConfigActivityTest {

    @Rule
    public final TestRule watch = Walk.watch(true);

    @Test
    public void providerIntervalAndUnitPicksAreShownStoredAndSent() {
        Peer peer = new Peer();
        ConfigManager cm = ConfigManager.getInstance();
        Activity screen = Walk.tap(Walk.menu(), R.id.weatherConfig);

        Walk.pick(screen, Walk.tap(screen, R.id.providerConfig), 2);
        // Entry 2 of the provider list stores the code 100 and shows the provider_open_weather
        // string.
        Walk.saved(peer, "KEY_SELECTED_WEATHER_PROVIDER", 100);
        assertEquals(screen.getString(R.string.provider_open_weather), Walk.desc(screen, R.id.providerConfig));

        Walk.pick(screen, Walk.tap(screen, R.id.intervalConfig), 5);
        // Entry 5 stores 43,200,000 ms, which is 12 × 3,600,000 ms, or 12 hours.
        Walk.saved(peer, "CONFIG_WEATHER_UPDATE_INTERVAL", 43200000L, cm.getWeatherUpdateIntervalInMillis());

        Walk.pick(screen, Walk.tap(screen, R.id.tempConfig), 2);
        // Entry 2 of each unit list stores false, the non-Celsius and non-metric choice.
        Walk.saved(peer, "CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", false, cm.isTempUnitInCelsius());

        Walk.pick(screen, Walk.tap(screen, R.id.speedConfig), 2);
        Walk.saved(peer, "CONFIG_SPEED_UNIT_IN_METRIC", false, cm.isSpeedUnitInMetric());
    }
}
