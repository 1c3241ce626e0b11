package servers;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The places file that WeatherServer and GeoNamesServer answer from (helper of the replacement
 * servers, no service of its own). JSON:
 * <pre>
 * {"places": [{
 *   "name": "Praha 1", "region": "Praha", "country": "Czech Republic", "countryCode": "CZ",
 *   "adminName2": "Hlavní město Praha", "postalCode": "110 00",
 *   "lat": 50.0875, "lon": 14.4214, "timezone": "Europe/Prague",
 *   "sunrise": "05:12", "sunset": "20:55",          (local clock times, or "never")
 *   "now": {"temp": 18.5, "condition": "few_clouds", "windSpeed": 3.6, "windDir": 225},
 *   "days": [{"condition": "few_clouds", "min": 11, "max": 21}, ...]   (today first)
 * }]}
 * </pre>
 * Temperatures are in degrees Celsius, wind speed in m/s, wind direction in degrees. Conditions:
 * clear, few_clouds, scattered_clouds, broken_clouds, shower_rain, rain, thunderstorm, snow,
 * mist. The file is read again for every request.
 */
final class Places {

    static final String NEVER = "never";

    static class Place {
        String name;
        String region;
        String country;
        String countryCode;
        String adminName2;
        String postalCode;
        double lat;
        double lon;
        String timezone;
        String sunrise;
        String sunset;
        Now now;
        List<Day> days;
    }

    static class Now {
        double temp;
        String condition;
        double windSpeed;
        double windDir;
    }

    static class Day {
        String condition;
        double min;
        double max;
    }

    private static class PlacesFile {
        List<Place> places;
    }

    private Places() {
    }

    static List<Place> read(File file) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
        try {
            PlacesFile data = new Gson().fromJson(reader, PlacesFile.class);
            return data != null && data.places != null ? data.places : new ArrayList<Place>();
        } finally {
            reader.close();
        }
    }

    /**
     * Lower case without accents, so "Zurich" finds "Zürich".
     */
    static String fold(String text) {
        if (text == null) {
            return "";
        }
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /**
     * Great-circle distance in km.
     */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
