/*
 * Serves places.json from a stub GeoNames server and points the adapter at it through the
 * KEY_GEONAMES_URL pref. It runs the adapter's filter with a query, then checks the count and the
 * first place's name and latitude.
 */
package bribevan.android.watchface.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import servers.GeoNamesServer;

@RunWith(RobolectricTestRunner.class)
public class GeoNameAutoCompleteAdpaterTest {

    @Test
    public void locationSearchListsThePlacesStartingWithTheQuery() throws Exception {
        GeoNamesServer server = new GeoNamesServer(new File("stubs/servers/data/places.json"));
        server.start(0);
        try {
            // The URL is put in Prefs before the adapter is made and before the filter runs, so
            // the lookup can only reach the stub.
            Prefs.putString("KEY_GEONAMES_URL", server.getBaseUrl());
            GeoNameAutoCompleteAdpater adapter = new GeoNameAutoCompleteAdpater(RuntimeEnvironment.getApplication(),
                    null, new TextView(RuntimeEnvironment.getApplication()));

            adapter.getFilter().filter("praha");
            // Filter.filter does its work on a worker thread and publishes results on the main
            // looper, so the loop sleeps and idles that looper until items arrive. It gives up
            // after 300 rounds of 10 ms, about 3 s, and a timeout falls through to the count
            // assertion.
            for (int i = 0; i < 300 && adapter.getCount() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(2, adapter.getCount());
            assertEquals("Praha 1", adapter.getItem(0).placeName);
            // The latitude is a double, so it is compared within 0.0001.
            assertEquals(50.0875, adapter.getItem(0).lat, 0.0001);
        } finally {
            server.stop();
        }
    }
}
