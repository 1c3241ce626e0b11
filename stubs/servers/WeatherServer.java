package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the two weather services that shared.util.WeatherHandler calls: OpenWeatherMap
 * (provider 100, by coordinates, JSON) and yr.no (provider 101, by place address, XML). Answers
 * from the places file given at start (format: Places), reckoning every time from the moment of
 * the request in the place's time zone:
 * <ul>
 * <li>GET /data/2.5/weather?lat=&amp;lon= : current weather of the nearest place; temperatures in
 * Kelvin, min/max of today, icon "NNd"/"NNn" by today's sunrise and sunset.</li>
 * <li>GET /data/2.5/forecast?lat=&amp;lon= : 3-hour steps from the next 3-hour mark (UTC) through
 * the place's days; each day's temperature follows a daily curve between its min (03:00) and max
 * (15:00).</li>
 * <li>GET /place/COUNTRY/REGION/NAME/forecast.xml ('_' for spaces, matched ignoring case and
 * accents): yr forecast XML with sun times (or never_rise/never_set) and 6-hour periods from the
 * current one, the first carrying the "now" values.</li>
 * </ul>
 * Missing coordinates answer 400, an unknown place 404, like the services. The appid parameter is
 * accepted and not checked.
 * Run: java servers.WeatherServer PLACES_JSON [PORT]
 */
public class WeatherServer extends ReplacementServer {

    private static final DateTimeFormatter YR_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
    private static final DateTimeFormatter OW_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
    private static final double KELVIN = 273.15;

    /**
     * The condition names of the places file and what each service calls them.
     */
    private enum Condition {
        CLEAR(800, "Clear", "clear sky", "01", 1, "Clear sky", true),
        FEW_CLOUDS(801, "Clouds", "few clouds", "02", 2, "Fair", true),
        SCATTERED_CLOUDS(802, "Clouds", "scattered clouds", "03", 3, "Partly cloudy", true),
        BROKEN_CLOUDS(803, "Clouds", "broken clouds", "04", 4, "Cloudy", false),
        SHOWER_RAIN(521, "Rain", "shower rain", "09", 5, "Rain showers", true),
        RAIN(500, "Rain", "light rain", "10", 9, "Rain", false),
        THUNDERSTORM(211, "Thunderstorm", "thunderstorm", "11", 22, "Rain and thunder", false),
        SNOW(600, "Snow", "light snow", "13", 13, "Snow", false),
        MIST(701, "Mist", "mist", "50", 15, "Fog", false);

        final int owId;
        final String owMain;
        final String owDescription;
        final String owIcon;
        final int yrNumber;
        final String yrName;
        final boolean yrHasDayNight;

        Condition(int owId, String owMain, String owDescription, String owIcon, int yrNumber,
                  String yrName, boolean yrHasDayNight) {
            this.owId = owId;
            this.owMain = owMain;
            this.owDescription = owDescription;
            this.owIcon = owIcon;
            this.yrNumber = yrNumber;
            this.yrName = yrName;
            this.yrHasDayNight = yrHasDayNight;
        }

        static Condition of(String name) {
            return valueOf(name.toUpperCase(Locale.ROOT));
        }
    }

    private final File mPlacesFile;

    public WeatherServer(File placesFile) {
        mPlacesFile = placesFile;
    }

    @Override
    protected void answer(HttpExchange exchange, String path, Map<String, String> query)
            throws IOException {
        Instant now = Instant.now();
        if ("/data/2.5/weather".equals(path) || "/data/2.5/forecast".equals(path)) {
            if (!query.containsKey("lat") || !query.containsKey("lon")) {
                sendJson(exchange, 400, "{\"cod\":\"400\",\"message\":\"Nothing to geocode\"}");
                return;
            }
            Places.Place place = nearest(Double.parseDouble(query.get("lat")),
                    Double.parseDouble(query.get("lon")));
            if (place == null) {
                sendJson(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
            } else if (path.endsWith("weather")) {
                sendJson(exchange, 200, openWeatherNow(place, now).toString());
            } else {
                sendJson(exchange, 200, openWeatherForecast(place, now).toString());
            }
        } else if (path.startsWith("/place/") && path.endsWith("/forecast.xml")) {
            String[] parts = path.substring("/place/".length(),
                    path.length() - "/forecast.xml".length()).split("/");
            Places.Place place = parts.length == 3 ? byAddress(parts[0], parts[1], parts[2]) : null;
            if (place == null) {
                sendText(exchange, 404, "No such place " + path);
            } else {
                send(exchange, 200, "text/xml; charset=utf-8", yrForecast(place, now).getBytes(UTF_8));
            }
        } else {
            sendText(exchange, 404, "Unknown service " + path);
        }
    }

    private Places.Place nearest(double lat, double lon) throws IOException {
        Places.Place best = null;
        double bestKm = Double.MAX_VALUE;
        for (Places.Place place : Places.read(mPlacesFile)) {
            double km = Places.distanceKm(lat, lon, place.lat, place.lon);
            if (km < bestKm) {
                bestKm = km;
                best = place;
            }
        }
        return best;
    }

    private Places.Place byAddress(String country, String region, String name) throws IOException {
        for (Places.Place place : Places.read(mPlacesFile)) {
            if (same(country, place.country) && same(region, place.region) && same(name, place.name)) {
                return place;
            }
        }
        return null;
    }

    private static boolean same(String pathPart, String value) {
        return Places.fold(pathPart.replace('_', ' ')).equals(Places.fold(value));
    }

    // --- OpenWeatherMap ---

    private JsonObject openWeatherNow(Places.Place place, Instant now) {
        ZoneId zone = ZoneId.of(place.timezone);
        LocalDate today = now.atZone(zone).toLocalDate();
        Places.Day day = place.days.get(0);

        JsonObject main = new JsonObject();
        main.addProperty("temp", kelvin(place.now.temp));
        main.addProperty("temp_min", kelvin(Math.min(day.min, place.now.temp)));
        main.addProperty("temp_max", kelvin(Math.max(day.max, place.now.temp)));

        JsonObject wind = new JsonObject();
        wind.addProperty("speed", place.now.windSpeed);
        wind.addProperty("deg", place.now.windDir);

        JsonObject sys = new JsonObject();
        sys.addProperty("country", place.countryCode);
        sys.addProperty("sunrise", sunTime(place.sunrise, today, zone));
        sys.addProperty("sunset", sunTime(place.sunset, today, zone));

        JsonObject body = new JsonObject();
        body.add("coord", coord(place));
        body.add("weather", owWeather(Condition.of(place.now.condition), isDay(place, now, zone)));
        body.add("main", main);
        body.add("wind", wind);
        body.addProperty("dt", now.getEpochSecond());
        body.add("sys", sys);
        body.addProperty("timezone", now.atZone(zone).getOffset().getTotalSeconds());
        body.addProperty("name", place.name);
        body.addProperty("cod", 200);
        return body;
    }

    private JsonObject openWeatherForecast(Places.Place place, Instant now) {
        ZoneId zone = ZoneId.of(place.timezone);
        LocalDate today = now.atZone(zone).toLocalDate();

        JsonArray list = new JsonArray();
        Instant step = now.truncatedTo(ChronoUnit.HOURS);
        while (step.atZone(ZoneId.of("UTC")).getHour() % 3 != 0 || !step.isAfter(now)) {
            step = step.plus(1, ChronoUnit.HOURS);
        }
        for (; list.size() < 40; step = step.plus(3, ChronoUnit.HOURS)) {
            ZonedDateTime local = step.atZone(zone);
            int dayIndex = (int) ChronoUnit.DAYS.between(today, local.toLocalDate());
            if (dayIndex >= place.days.size()) {
                break;
            }
            Places.Day day = place.days.get(dayIndex);
            double temp = kelvin(curve(day, local));

            JsonObject main = new JsonObject();
            main.addProperty("temp", temp);
            main.addProperty("temp_min", temp);
            main.addProperty("temp_max", temp);

            JsonObject wind = new JsonObject();
            wind.addProperty("speed", place.now.windSpeed);
            wind.addProperty("deg", place.now.windDir);

            JsonObject item = new JsonObject();
            item.addProperty("dt", step.getEpochSecond());
            item.add("main", main);
            item.add("weather", owWeather(Condition.of(day.condition), isDay(place, step, zone)));
            item.add("wind", wind);
            item.addProperty("dt_txt", OW_TIME.format(step.atZone(ZoneId.of("UTC"))));
            list.add(item);
        }

        JsonObject city = new JsonObject();
        city.addProperty("name", place.name);
        city.add("coord", coord(place));
        city.addProperty("country", place.countryCode);
        city.addProperty("timezone", now.atZone(zone).getOffset().getTotalSeconds());
        city.addProperty("sunrise", sunTime(place.sunrise, today, zone));
        city.addProperty("sunset", sunTime(place.sunset, today, zone));

        JsonObject body = new JsonObject();
        body.addProperty("cod", "200");
        body.addProperty("cnt", list.size());
        body.add("list", list);
        body.add("city", city);
        return body;
    }

    private static JsonArray owWeather(Condition condition, boolean isDay) {
        JsonObject weather = new JsonObject();
        weather.addProperty("id", condition.owId);
        weather.addProperty("main", condition.owMain);
        weather.addProperty("description", condition.owDescription);
        weather.addProperty("icon", condition.owIcon + (isDay ? "d" : "n"));
        JsonArray array = new JsonArray();
        array.add(weather);
        return array;
    }

    private static JsonObject coord(Places.Place place) {
        JsonObject coord = new JsonObject();
        coord.addProperty("lon", place.lon);
        coord.addProperty("lat", place.lat);
        return coord;
    }

    /**
     * Epoch seconds of a local clock time on the given day, 0 for "never".
     */
    private static long sunTime(String clock, LocalDate date, ZoneId zone) {
        if (Places.NEVER.equals(clock)) {
            return 0;
        }
        return LocalTime.parse(clock).atDate(date).atZone(zone).toEpochSecond();
    }

    // --- yr.no ---

    private String yrForecast(Places.Place place, Instant now) {
        ZoneId zone = ZoneId.of(place.timezone);
        ZonedDateTime localNow = now.atZone(zone);
        LocalDate today = localNow.toLocalDate();

        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<weatherdata>\n  <location>\n");
        xml.append("    <name>").append(escape(place.name)).append("</name>\n");
        xml.append("    <country>").append(escape(place.country)).append("</country>\n");
        xml.append("    <timezone id=\"").append(escape(place.timezone))
                .append("\" utcoffsetMinutes=\"").append(localNow.getOffset().getTotalSeconds() / 60)
                .append("\" />\n");
        xml.append("    <location latitude=\"").append(place.lat).append("\" longitude=\"")
                .append(place.lon).append("\" />\n  </location>\n");
        xml.append("  <meta>\n    <lastupdate>")
                .append(YR_TIME.format(localNow.truncatedTo(ChronoUnit.MINUTES)))
                .append("</lastupdate>\n  </meta>\n");

        if (Places.NEVER.equals(place.sunrise)) {
            xml.append("  <sun never_rise=\"true\" />\n");
        } else if (Places.NEVER.equals(place.sunset)) {
            xml.append("  <sun never_set=\"true\" />\n");
        } else {
            xml.append("  <sun rise=\"").append(YR_TIME.format(LocalTime.parse(place.sunrise).atDate(today)))
                    .append("\" set=\"").append(YR_TIME.format(LocalTime.parse(place.sunset).atDate(today)))
                    .append("\" />\n");
        }

        xml.append("  <forecast>\n    <tabular>\n");
        int period = localNow.getHour() / 6;
        LocalDateTime from = today.atTime(period * 6, 0);
        boolean first = true;
        while (true) {
            int dayIndex = (int) ChronoUnit.DAYS.between(today, from.toLocalDate());
            if (dayIndex >= place.days.size()) {
                break;
            }
            Places.Day day = place.days.get(dayIndex);
            ZonedDateTime middle = from.plusHours(3).atZone(zone);
            Condition condition = Condition.of(first ? place.now.condition : day.condition);
            double temp = first ? place.now.temp : curve(day, middle);
            boolean isDay = isDay(place, first ? now : middle.toInstant(), zone);

            xml.append("      <time from=\"").append(YR_TIME.format(from)).append("\" to=\"")
                    .append(YR_TIME.format(from.plusHours(6))).append("\" period=\"")
                    .append(from.getHour() / 6).append("\">\n");
            xml.append("        <symbol number=\"").append(condition.yrNumber)
                    .append("\" numberEx=\"").append(condition.yrNumber)
                    .append("\" name=\"").append(condition.yrName).append("\" var=\"")
                    .append(String.format(Locale.ROOT, "%02d", condition.yrNumber))
                    .append(condition.yrHasDayNight ? (isDay ? "d" : "n") : "").append("\" />\n");
            xml.append("        <windDirection deg=\"").append(place.now.windDir).append("\" />\n");
            xml.append("        <windSpeed mps=\"").append(place.now.windSpeed).append("\" />\n");
            xml.append("        <temperature unit=\"celsius\" value=\"")
                    .append(Math.round(temp)).append("\" />\n");
            xml.append("      </time>\n");

            first = false;
            from = from.plusHours(6);
        }
        xml.append("    </tabular>\n  </forecast>\n</weatherdata>\n");
        return xml.toString();
    }

    // --- shared reckoning ---

    /**
     * The day's temperature at a local time: its min at 03:00, its max at 15:00, a cosine between.
     */
    private static double curve(Places.Day day, ZonedDateTime local) {
        double hour = local.getHour() + local.getMinute() / 60.0;
        return day.min + (day.max - day.min) * (1 + Math.cos(2 * Math.PI * (hour - 15) / 24)) / 2;
    }

    /**
     * Whether the sun is up at the given moment, by the place's sun times on that local day.
     */
    private static boolean isDay(Places.Place place, Instant moment, ZoneId zone) {
        if (Places.NEVER.equals(place.sunrise)) {
            return false;
        }
        if (Places.NEVER.equals(place.sunset)) {
            return true;
        }
        LocalDate date = moment.atZone(zone).toLocalDate();
        long second = moment.getEpochSecond();
        return second >= sunTime(place.sunrise, date, zone) && second < sunTime(place.sunset, date, zone);
    }

    private static double kelvin(double celsius) {
        return Math.round((celsius + KELVIN) * 100) / 100.0;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    public static void main(String[] args) throws IOException {
        run(new WeatherServer(new File(args[0])), args);
    }
}
