/*
 * Each request runs on its own new worker thread and downloads the provider's response. It parses
 * the response into one GenericWeatherItem: temperatures in Kelvin, the current conditions, up to
 * seven near-term forecast slots and up to seven daily entries. The item is then posted to the
 * main looper, where every registered listener gets the same instance. Both parsers build entries
 * with forecastItem and end in setForecast, which spreads the slot and day lists over fixed
 * fields. Requests share only the listener list and the settings read through Prefs, so several
 * requests can be in flight at once and may deliver in either order.
 */
package bribevan.android.watchface.shared.util;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Xml;

import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.geo.GeoNameResult;
import bribevan.android.watchface.shared.model.weather.GenericForecastItem;
import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Gets the weather for the watch itself from one of two providers and hands it to the listeners
 * as a GenericWeatherItem, on the main thread:
 * <ul>
 * <li>100, OpenWeatherMap, by coordinates: GET {base}/data/2.5/weather and /data/2.5/forecast
 * with lat, lon and appid (JSON, Kelvin). Base: setting "KEY_OPENWEATHER_URL"
 * (https://api.openweathermap.org), key: setting "KEY_OPENWEATHER_APP_ID" (none by default).</li>
 * <li>101, yr.no, by the address the geocoder gave ("Place, Region, Country", as
 * LocationAPIHelperNew writes it): GET {base}/place/Country/Region/Place/forecast.xml (XML,
 * Celsius, 6-hour periods). Base: setting "KEY_YR_URL" (https://www.yr.no).</li>
 * </ul>
 * A request that fails delivers nothing; the caller's retry backoff counts it as a failed
 * attempt. The manual location is the place picked in the phone's location search, kept as JSON
 * under "KEY_CONFIG_MANUAL_LOCATION".
 */
public class WeatherHandler {
    private static final String TAG = "WeatherHandler";

    private static final String KEY_OPENWEATHER_URL = "KEY_OPENWEATHER_URL";
    private static final String KEY_OPENWEATHER_APP_ID = "KEY_OPENWEATHER_APP_ID";
    private static final String KEY_YR_URL = "KEY_YR_URL";
    private static final String KEY_CONFIG_MANUAL_LOCATION = "KEY_CONFIG_MANUAL_LOCATION";
    private static final String DEFAULT_OPENWEATHER_URL = "https://api.openweathermap.org";
    private static final String DEFAULT_YR_URL = "https://www.yr.no";

    /**
     * Added to yr's Celsius values so both providers deliver Kelvin, the unit OpenWeatherMap
     * returns when the query names no units, as the query below does not.
     */
    private static final double KELVIN = 273.15;
    /**
     * Caps both the near-term slot list and the daily list, and matches the seven f3x and seven
     * f7x fields filled by setForecast.
     */
    private static final int FORECAST_SLOTS = 7;
    /**
     * Used for both the connect timeout and each read; a timeout surfaces as an IOException, which
     * the callers log and drop.
     */
    private static final int TIMEOUT_MS = 15000;

    private final Context mContext;
    private final int mContextId;
    private final Handler mUiHandler;
    /**
     * Copy-on-write lets a listener be added from any thread while deliver iterates on the main
     * thread, without a ConcurrentModificationException.
     */
    private final List<OnWeatherListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * contextId names the component the handler works for (5000 = the watch face), for the log.
     */
    public WeatherHandler(Context context, int contextId) {
        mContext = context;
        mContextId = contextId;
        // Bound to the main looper, so listeners always run on the main thread, whichever thread
        // built this handler or ran the request.
        mUiHandler = new Handler(Looper.getMainLooper());
    }

    public void addOnSyncListener(OnWeatherListener listener) {
        // There is no removal and no duplicate check: a listener added twice is called twice for
        // each delivery.
        mListeners.add(listener);
    }

    /**
     * Provider 100: current weather and forecast for the location, on a worker thread.
     */
    public void runOpenWeatherTask(final Location location) {
        // A null location returns at once, so no thread starts and no listener hears anything.
        if (location == null) {
            Const.logWeather(TAG + " runOpenWeatherTask location is null, nothing to request");
            return;
        }
        Const.logWeather(TAG + " runOpenWeatherTask context:" + mContextId + " " + location);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Settings are read inside the worker thread, so a base URL or key changed after
                // the call but before the thread runs is still picked up.
                String base = Prefs.getString(KEY_OPENWEATHER_URL, DEFAULT_OPENWEATHER_URL);
                // Locale.US keeps the decimal separator a dot, which a comma locale would
                // otherwise replace and so break the query. Four decimals round, for example,
                // 50.08804 to 50.0880. With no key stored, the query ends in "appid=" with nothing
                // after it.
                String query = String.format(Locale.US, "?lat=%.4f&lon=%.4f&appid=%s",
                        location.getLatitude(), location.getLongitude(),
                        Prefs.getString(KEY_OPENWEATHER_APP_ID, ""));
                try {
                    // The two downloads run one after the other; if the first throws, the second
                    // is never made and nothing is delivered. A delivery needs both downloads and
                    // the parse to succeed.
                    String now = download(base + "/data/2.5/weather" + query);
                    String forecast = download(base + "/data/2.5/forecast" + query);
                    deliver(parseOpenWeather(now, forecast));
                } catch (IOException | JSONException e) {
                    Const.logWeather(TAG + " runOpenWeatherTask failed: " + e);
                }
            }
        }, TAG).start();
    }

    /**
     * Provider 101: forecast for the address "Place, Region, Country" that the geocoder gave for
     * the location, on a worker thread.
     */
    public void startGetWeatherByAddress(final String address, final int requestCode,
                                         final Location location) {
        // TextUtils.isEmpty covers both null and "", and either ends the call without a request.
        if (TextUtils.isEmpty(address)) {
            Const.logWeather(TAG + " startGetWeatherByAddress no address, requestCode:" + requestCode);
            return;
        }
        // requestCode and location appear only in this log line; the request is built from the
        // address alone.
        Const.logWeather(TAG + " startGetWeatherByAddress context:" + mContextId + " address:"
                + address + " requestCode:" + requestCode + " location:" + location);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String base = Prefs.getString(KEY_YR_URL, DEFAULT_YR_URL);
                try {
                    // For example, "Oslo, Oslo, Norway" is requested as
                    // {base}/place/Norway/Oslo/Oslo/forecast.xml.
                    String xml = download(base + "/place/" + encodePath(address) + "/forecast.xml");
                    deliver(parseYr(xml));
                } catch (IOException | XmlPullParserException | ParseException e) {
                    Const.logWeather(TAG + " startGetWeatherByAddress failed: " + e);
                }
            }
        }, TAG).start();
    }

    /**
     * The place picked in the phone's location search, or null when none is set.
     */
    public Location getManualLocation(boolean withDebugInfo) {
        // The empty default stands for "nothing picked", which returns null rather than a
        // location.
        String json = Prefs.getString(KEY_CONFIG_MANUAL_LOCATION, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Only lat and lon feed the Location; the row texts are used only in the log line.
        GeoNameResult result = new Gson().fromJson(json, GeoNameResult.class);
        // The provider name marks the location as manual; only latitude and longitude are set on
        // it.
        Location location = new Location("manual");
        location.setLatitude(result.lat);
        location.setLongitude(result.lon);
        if (withDebugInfo) {
            Const.logWeather(TAG + " getManualLocation " + result.getRow1() + " (" + result.getRow2()
                    + ") " + result.lat + "," + result.lon);
        }
        return location;
    }

    private void deliver(final GenericWeatherItem gi) {
        // The context is attached on the worker thread, before the post, so the item is complete
        // when a listener receives it.
        gi.setContext(mContext);
        Const.logWeather(TAG + " weather ready for " + gi.location);
        // A single Runnable hands the same item to every listener in turn, so a change one
        // listener makes to it is seen by the listeners after it.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnWeatherListener listener : mListeners) {
                    listener.onWeatherReadyToSend(gi);
                }
            }
        });
    }

    // --- OpenWeatherMap ---

    private static GenericWeatherItem parseOpenWeather(String nowJson, String forecastJson)
            throws JSONException {
        // The get calls throw JSONException when a required field is missing, which drops the
        // whole delivery; the opt calls fall back to defaults.
        JSONObject now = new JSONObject(nowJson);
        GenericWeatherItem gi = new GenericWeatherItem();

        JSONObject main = now.getJSONObject("main");
        gi.temp = main.getDouble("temp");
        gi.tempMin = main.getDouble("temp_min");
        gi.tempMax = main.getDouble("temp_max");

        // Only the first entry of the weather array supplies the icon and description.
        JSONObject weather = now.getJSONArray("weather").getJSONObject(0);
        gi.setIconInternal(weather.getString("icon"));
        gi.description = weather.getString("description");

        // When there is no wind object, windSpeed and windDir keep whatever GenericWeatherItem
        // starts with.
        JSONObject wind = now.optJSONObject("wind");
        if (wind != null) {
            gi.windSpeed = wind.optDouble("speed", 0);
            gi.windDir = wind.optDouble("deg", 0);
        }
        JSONObject sys = now.getJSONObject("sys");
        // Sunrise and sunset stay in Unix seconds, as the yr branch also stores them, while
        // lastServerUpdate below is in milliseconds.
        gi.sunRise = sys.optLong("sunrise", 0);
        gi.sunSet = sys.optLong("sunset", 0);

        long dt = now.getLong("dt");
        gi.lastServerUpdate = dt * 1000L;
        gi.location = now.getString("name");

        JSONObject forecast = new JSONObject(forecastJson);
        JSONArray list = forecast.getJSONArray("list");
        // UTC offset in seconds. The forecast's city.timezone is preferred, then the current
        // weather's timezone, then 0, which groups days by UTC.
        long offsetSeconds = forecast.getJSONObject("city").optLong("timezone",
                now.optLong("timezone", 0));

        List<GenericForecastItem> slots = new ArrayList<>();
        Map<Long, GenericForecastItem> days = new LinkedHashMap<>();
        Map<Long, Long> dayNoonDistance = new LinkedHashMap<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.getJSONObject(i);
            long time = entry.getLong("dt");
            double temp = entry.getJSONObject("main").getDouble("temp");
            String icon = entry.getJSONArray("weather").getJSONObject(0).getString("icon");

            // The slots are the first seven list entries in order; unlike the yr branch, the first
            // entry is not skipped.
            if (slots.size() < FORECAST_SLOTS) {
                slots.add(forecastItem(time * 1000L, temp, icon));
            }

            // Shifting to local seconds makes the division below group entries by local calendar
            // day. Example: dt 1700000000 with offset 3600 gives local 1700003600, so day 19675,
            // remainder 83600, and noon distance |83600 - 43200| = 40400.
            long localSeconds = time + offsetSeconds;
            long day = localSeconds / 86400L;
            long noonDistance = Math.abs(localSeconds % 86400L - 43200L);
            GenericForecastItem dayItem = days.get(day);
            if (dayItem == null) {
                // The day's fromVal is its local midnight expressed in UTC milliseconds: day 19675
                // with offset 3600 gives (1699920000 - 3600) * 1000 = 1699916400000.
                dayItem = forecastItem((day * 86400L - offsetSeconds) * 1000L, temp, icon);
                days.put(day, dayItem);
                dayNoonDistance.put(day, noonDistance);
            } else {
                // The day's temperature becomes the highest of its entries, not the first reading.
                dayItem.temp = Math.max(dayItem.temp, temp);
                // The day's icon follows the entry closest to local noon; on a tie the earlier
                // entry keeps it.
                if (noonDistance < dayNoonDistance.get(day)) {
                    dayItem.setIconInternal(icon);
                    dayNoonDistance.put(day, noonDistance);
                }
            }
        }
        // LinkedHashMap keeps days in list order, so the daily entries come out chronologically.
        // The first day may be the rest of today.
        setForecast(gi, slots, new ArrayList<>(days.values()));

        gi.weatherNow = gi.description;
        // The forecast text comes from the first list entry; it is null when the list is empty.
        gi.weatherForecast = list.length() > 0 ? list.getJSONObject(0).getJSONArray("weather")
                .getJSONObject(0).getString("description") : null;
        gi.weatherLocation = gi.location;
        // This holds dt in seconds as text, whereas the yr branch stores yr's raw lastupdate
        // timestamp in the same field.
        gi.weatherUpdateTime = String.valueOf(dt);
        return gi;
    }

    // --- yr.no ---

    /**
     * One &lt;time&gt; period of the yr forecast.
     */
    private static class YrPeriod {
        /**
         * from keeps yr's local wall-clock timestamp as text; fields whose child element is
         * missing stay 0 or null.
         */
        String from;
        int period;
        int symbol;
        String symbolName;
        double tempCelsius;
        double windDeg;
        double windMps;
    }

    private static GenericWeatherItem parseYr(String xml)
            throws XmlPullParserException, IOException, ParseException {
        // Parses the whole downloaded string in one pass; malformed XML throws
        // XmlPullParserException, which drops the delivery.
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));

        String name = null;
        String lastUpdate = null;
        String sunRise = null;
        String sunSet = null;
        boolean neverRise = false;
        boolean neverSet = false;
        int offsetMinutes = 0;
        List<YrPeriod> periods = new ArrayList<>();
        YrPeriod current = null;

        // A stack of open element names, so that name and lastupdate are taken only under the
        // right parent. name must also sit exactly at depth 3, under location, which skips other
        // name elements.
        List<String> path = new ArrayList<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
             event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                String parent = path.isEmpty() ? "" : path.get(path.size() - 1);
                path.add(tag);
                if ("name".equals(tag) && "location".equals(parent) && path.size() == 3) {
                    // nextText consumes the element through its end tag, so no END_TAG event
                    // arrives for it; popping here keeps the path balanced.
                    name = parser.nextText();
                    path.remove(path.size() - 1);
                } else if ("lastupdate".equals(tag) && "meta".equals(parent)) {
                    lastUpdate = parser.nextText();
                    path.remove(path.size() - 1);
                } else if ("timezone".equals(tag)) {
                    // Offset in minutes; for example 60 becomes offsetMs 3600000 below.
                    offsetMinutes = Integer.parseInt(parser.getAttributeValue(null, "utcoffsetMinutes"));
                } else if ("sun".equals(tag)) {
                    // The never_rise and never_set flags count only when their value is exactly
                    // "true"; any other value or a missing attribute reads as false.
                    sunRise = parser.getAttributeValue(null, "rise");
                    sunSet = parser.getAttributeValue(null, "set");
                    neverRise = "true".equals(parser.getAttributeValue(null, "never_rise"));
                    neverSet = "true".equals(parser.getAttributeValue(null, "never_set"));
                } else if ("time".equals(tag) && "tabular".equals(parent)) {
                    current = new YrPeriod();
                    current.from = parser.getAttributeValue(null, "from");
                    current.period = Integer.parseInt(parser.getAttributeValue(null, "period"));
                    periods.add(current);
                } else if (current != null && "symbol".equals(tag)) {
                    current.symbol = Integer.parseInt(parser.getAttributeValue(null, "number"));
                    current.symbolName = parser.getAttributeValue(null, "name");
                } else if (current != null && "temperature".equals(tag)) {
                    current.tempCelsius = Double.parseDouble(parser.getAttributeValue(null, "value"));
                } else if (current != null && "windDirection".equals(tag)) {
                    current.windDeg = Double.parseDouble(parser.getAttributeValue(null, "deg"));
                } else if (current != null && "windSpeed".equals(tag)) {
                    current.windMps = Double.parseDouble(parser.getAttributeValue(null, "mps"));
                }
            } else if (event == XmlPullParser.END_TAG) {
                // The end of any time element closes the current period, so later children are not
                // written into it.
                if ("time".equals(parser.getName())) {
                    current = null;
                }
                // Every END_TAG pops one name, matching the push made at its START_TAG.
                path.remove(path.size() - 1);
            }
        }
        if (periods.isEmpty()) {
            // An empty forecast throws, so nothing is delivered instead of an item with no data.
            throw new XmlPullParserException("yr forecast without periods");
        }

        // yr times are local wall-clock times without a zone. They are parsed as if in UTC and
        // then shifted by offsetMs: 12:00 local at offset 60 parses as 12:00 UTC, and subtracting
        // 3600000 gives the real 11:00 UTC.
        SimpleDateFormat localTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        localTime.setTimeZone(TimeZone.getTimeZone("UTC"));
        long offsetMs = offsetMinutes * 60000L;

        GenericWeatherItem gi = new GenericWeatherItem();
        // The first period stands for the current weather.
        YrPeriod now = periods.get(0);
        gi.temp = now.tempCelsius + KELVIN;
        gi.setIconInternal(iconOfYrSymbol(now.symbol));
        gi.description = now.symbolName;
        gi.windSpeed = now.windMps;
        gi.windDir = now.windDeg;

        // The first ten characters of from are the local yyyy-MM-dd date, used as the day key.
        String today = now.from.substring(0, 10);
        // Min and max start at the current temperature and widen only over periods with today's
        // local date, so they cover the rest of today, not the whole day.
        gi.tempMin = gi.temp;
        gi.tempMax = gi.temp;
        List<GenericForecastItem> slots = new ArrayList<>();
        Map<String, GenericForecastItem> days = new LinkedHashMap<>();
        for (int i = 0; i < periods.size(); i++) {
            YrPeriod p = periods.get(i);
            double temp = p.tempCelsius + KELVIN;
            String icon = iconOfYrSymbol(p.symbol);
            String date = p.from.substring(0, 10);
            if (date.equals(today)) {
                gi.tempMin = Math.min(gi.tempMin, temp);
                gi.tempMax = Math.max(gi.tempMax, temp);
            }
            // i > 0 skips the current period, so the slots start with the next period.
            if (i > 0 && slots.size() < FORECAST_SLOTS) {
                slots.add(forecastItem(localTime.parse(p.from).getTime() - offsetMs, temp, icon));
            }
            GenericForecastItem day = days.get(date);
            if (day == null) {
                // Each day's fromVal is its local midnight in UTC milliseconds.
                long midnight = localTime.parse(date + "T00:00:00").getTime() - offsetMs;
                days.put(date, forecastItem(midnight, temp, icon));
            } else {
                // The day keeps its highest temperature; its icon comes from its first period
                // unless a period 2 replaces it.
                day.temp = Math.max(day.temp, temp);
                // the afternoon period (12-18) names the day's weather
                if (p.period == 2) {
                    day.setIconInternal(icon);
                }
            }
        }
        setForecast(gi, slots, new ArrayList<>(days.values()));

        // The never flags are always copied, but the rise and set times are set only when both
        // attributes were present. They are stored in seconds, like the OpenWeatherMap branch.
        gi.sunNeverRise = neverRise;
        gi.sunNeverSet = neverSet;
        if (sunRise != null && sunSet != null) {
            gi.sunRise = (localTime.parse(sunRise).getTime() - offsetMs) / 1000L;
            gi.sunSet = (localTime.parse(sunSet).getTime() - offsetMs) / 1000L;
        }
        if (lastUpdate != null) {
            gi.lastServerUpdate = localTime.parse(lastUpdate).getTime() - offsetMs;
        }
        gi.location = name;

        gi.weatherNow = gi.description;
        // null when there is only the current period.
        gi.weatherForecast = periods.size() > 1 ? periods.get(1).symbolName : null;
        gi.weatherLocation = name;
        // Keeps yr's raw lastupdate text, not a number.
        gi.weatherUpdateTime = lastUpdate;
        return gi;
    }

    /**
     * The condition code "01".."50" of a yr weather symbol number.
     */
    private static String iconOfYrSymbol(int symbol) {
        // Results are two-character condition codes. For example, 22 gives "11", 47 gives "13",
        // and 0, which is what a period without a symbol element holds, also gives "13".
        switch (symbol) {
            case 1:
                return "01";
            case 2:
                return "02";
            case 3:
                return "03";
            case 4:
                return "04";
            case 15:
                return "50";
            case 5:
            case 40:
            case 41:
                return "09";
            case 9:
            case 10:
            case 46:
                return "10";
            case 6:
            case 11:
            case 14:
                return "11";
            default:
                // 20-34 carry thunder; the rest are sleet and snow
                return symbol >= 20 && symbol <= 34 ? "11" : "13";
        }
    }

    // --- shared ---

    private static GenericForecastItem forecastItem(long fromMs, double temp, String icon) {
        // fromMs is expected in UTC milliseconds, as both parsers pass it.
        GenericForecastItem item = new GenericForecastItem();
        item.fromVal = fromMs;
        item.temp = temp;
        item.setIconInternal(icon);
        return item;
    }

    /**
     * Fills f31..f37 with the slots and f71..f77 with the days, as far as there are any.
     */
    private static void setForecast(GenericWeatherItem gi, List<GenericForecastItem> slots,
                                    List<GenericForecastItem> days) {
        // Positions past the end of a list become null, so f37 or f77 stay null on a short
        // forecast. Days beyond seven, which the day maps do not cap, are dropped here.
        GenericForecastItem[] s = new GenericForecastItem[FORECAST_SLOTS];
        GenericForecastItem[] d = new GenericForecastItem[FORECAST_SLOTS];
        for (int i = 0; i < FORECAST_SLOTS; i++) {
            s[i] = i < slots.size() ? slots.get(i) : null;
            d[i] = i < days.size() ? days.get(i) : null;
        }
        gi.f31 = s[0];
        gi.f32 = s[1];
        gi.f33 = s[2];
        gi.f34 = s[3];
        gi.f35 = s[4];
        gi.f36 = s[5];
        gi.f37 = s[6];
        gi.f71 = d[0];
        gi.f72 = d[1];
        gi.f73 = d[2];
        gi.f74 = d[3];
        gi.f75 = d[4];
        gi.f76 = d[5];
        gi.f77 = d[6];
    }

    /**
     * The yr place path of an address: "Praha 1, Praha, Czech Republic" becomes
     * "Czech_Republic/Praha/Praha_1", each part URL-encoded.
     */
    private static String encodePath(String address) throws IOException {
        // Parts are taken from last to first and each is trimmed. Spaces become underscores before
        // URL encoding, so no '+' appears. An empty part, as after a trailing comma, yields an
        // empty path segment.
        StringBuilder path = new StringBuilder();
        String[] parts = address.split(",");
        for (int i = parts.length - 1; i >= 0; i--) {
            if (path.length() > 0) {
                path.append('/');
            }
            path.append(URLEncoder.encode(parts[i].trim().replace(' ', '_'), "UTF-8"));
        }
        return path.toString();
    }

    private static String download(String link) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status other than 200 becomes an IOException carrying the code and message,
            // which the callers log before returning without a delivery.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // The whole body is buffered in memory and decoded as UTF-8, whatever charset the
            // response declares.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            // disconnect runs on both success and failure, releasing the connection either way.
            connection.disconnect();
        }
    }

    /**
     * onWeatherReadyToSend runs on the main thread, once per successful request for each
     * registration.
     */
    public interface OnWeatherListener {
        void onWeatherReadyToSend(GenericWeatherItem gi);

        void onStartGetGeoAddress(Location location, int requestCode);
    }
}
