/*
 * Keeps a watch face's weather data fresh and uses it to refine its day/night state. A periodic
 * check throttles refreshes with a back-off based on failed attempts. Each refresh either runs a
 * location-and-provider fetch on the watch, when isAw2() is true, or sends a request message to a
 * connected node. Results arrive as a data item or through the weather handler's listener and
 * reset the shared counters mAttempt, mLastRequested and mLastUpdated. onCreate must run first,
 * because every other weather method relies on the handler it builds.
 */
package bribevan.android.watchface.base;

import android.location.Location;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.util.WeatherManager;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;
import bribevan.android.watchface.shared.util.LocationAPIHelperNew;
import bribevan.android.watchface.shared.util.Util;
import bribevan.android.watchface.shared.util.WeatherHandler;

import java.util.Calendar;

/**
 * Subclasses drive refreshes by calling resolveRequireWeatherInfo or
 * checkForceWeatherUpdateInErrorState and react to new data by overriding onWeatherDataChanged.
 */
public abstract class WeatherConfigurableConnectedWatchFace extends ConfigurableConnectedWatchFace implements WeatherHandler.OnWeatherListener {

    /**
     * Built only in onCreate's isAw2() branch and null otherwise, so every later use checks for
     * null first.
     */
    protected LocationAPIHelperNew mLocationAPIHelper;
    private WeatherHandler mWeatherHandler;
    private Location mLocation;
    /**
     * When mAttempt reaches exactly this count, the periodic check stops requesting and resets the
     * counters instead; each request adds one, so the count passes through this value.
     */
    private static final int ERROR_ATTEMPT_VAL_WITH_TIME_OUT_CHECK = 50;
    /**
     * The back-off tiers below pick the minimum gap between requests from mAttempt: under 10 gives
     * 1 min, 10–19 gives 2 min, 20–29 gives 3 min, and 30 or more gives 5 min.
     */
    private static final long MIN_REQUEST_INTERVAL_1_MIN = 60000;
    private static final long MIN_REQUEST_INTERVAL_2_MIN = 120000;
    private static final long MIN_REQUEST_INTERVAL_3_MIN = 180000;
    private static final long MIN_REQUEST_INTERVAL_5_MIN = 300000;
    /**
     * Requests sent since the last data arrived; any received weather result sets it back to zero.
     */
    private int mAttempt;
    /**
     * Both start at 0, so the first check sees both intervals as long elapsed and requests at
     * once.
     */
    private long mLastRequested, mLastUpdated;

    @Override
    public void onCreate() {
        super.onCreate();

        mWeatherHandler = new WeatherHandler(getApplicationContext(), 5000);
        // Registers this face so the handler's callbacks, such as onWeatherReadyToSend, come back
        // to this class.
        mWeatherHandler.addOnSyncListener(this);

        if (isAw2()) {
            mLocationAPIHelper = new LocationAPIHelperNew(getApplicationContext(), new LocationAPIHelperNew.LocationApiHelperNewListener() {
                @Override
                public void onLocationChanged(Location result) {
                    Const.logWeather("WeatherConfigurableConnectedWatchFace onLocationChanged");
                    // A new fix is stored and immediately starts a fetch through the selected
                    // provider.
                    mLocation = result;
                    startGetWeatherByProvider();
                }

                @Override
                public void onAddressReceived(String result, int requestCode) {
                    Const.logWeather("WeatherConfigurableConnectedWatchFace onAddressReceived " + result);
                    // The geocoded address goes back to the weather handler with the same request
                    // code, together with the current location, where a manual location wins.
                    mWeatherHandler.startGetWeatherByAddress(result, requestCode, getLocation(true));
                }
            });

            mLocationAPIHelper.setIsTargeting23Plus(App.getInstance().isTargeting23Plus());

            boolean isGpsVersionOld = getGpsVersion() < 11000000;
            mLocationAPIHelper.setIsOnWear(true, isGpsVersionOld);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 125, any non-null result triggers a new weather request whatever the
        // individual grants say; the permission check in startGetWeatherByMessage then decides
        // between a real fetch and an error item.
        if (requestCode == 125) {
            Log.d("H_WF", "WeatherConfigurableConnectedWatchFace onRequestPermissionsResult PERM_REQUEST_LOCATION_NOTIFICATION");
            if (permissions != null && grantResults != null) {
                for (int i = 0; i < grantResults.length; i++) {
                    String perm = permissions[i];
                    Log.d("H_WF", "WeatherConfigurableConnectedWatchFace onRequestPermissionsResult PERM_REQUEST_LOCATION_NOTIFICATION Permission: " + perm + " isGranted:" +
                            grantResults[i]);
                }

                requestWeatherData();
            } else {
                Log.d("H_WF", "WeatherConfigurableConnectedWatchFace onRequestPermissionsResult PERM_REQUEST_LOCATION_NOTIFICATION permissions is " + permissions +
                        ", grantResults is " + grantResults);
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else {
            Log.d("H_WF", "WeatherConfigurableConnectedWatchFace onRequestPermissionsResult requestCode is:" + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Ambient mode only adds logging here. A request is sent only when the configured update
     * interval has passed since the last data and the back-off gap has passed since the last
     * request. Example: interval 30 min, last data 40 min ago, mAttempt 12 and last request 90 s
     * ago gives a 2-min gap, so nothing is sent yet.
     */
    protected void resolveRequireWeatherInfo() {
        boolean isInAmbient;

        if (!isCurrentWatchModeInterActive()) {
            isInAmbient = true;
        } else {
            isInAmbient = false;
        }

        if (mAttempt == ERROR_ATTEMPT_VAL_WITH_TIME_OUT_CHECK) {
            Const.logWeather("WeatherConfigurableConnectedWatchFace - mAttempt == ERROR_ATTEMPT_VAL_WITH_TIME_OUT_CHECK resetCounter()");
            // Giving up marks the data as just updated, so no request follows until a full update
            // interval passes, and the back-off restarts at 1 min.
            resetCounter();
        } else {
            long sinceLastUpdate = System.currentTimeMillis() - mLastUpdated;
            long CONFIG_WEATHER_UPDATE_INTERVAL = ConfigManager.getInstance().getWeatherUpdateIntervalInMillis();

            if (isInAmbient) {
                Const.logWeather("WeatherConfigurableConnectedWatchFace - resolveRequireWeatherInfo CONFIG_WEATHER_UPDATE_INTERVAL is: " + DateUtils.formatElapsedTime(CONFIG_WEATHER_UPDATE_INTERVAL / 1000));
                Const.logWeather("WeatherConfigurableConnectedWatchFace - resolveRequireWeatherInfo sinceLastUpdate is: " + DateUtils.formatElapsedTime(sinceLastUpdate / 1000));
                Const.logWeather("WeatherConfigurableConnectedWatchFace - resolveRequireWeatherInfo sinceLastUpdate > CONFIG_WEATHER_UPDATE_INTERVAL :" + (sinceLastUpdate > CONFIG_WEATHER_UPDATE_INTERVAL));
            }

            // Strictly greater, so a check landing exactly on the interval waits for the next
            // call.
            if (sinceLastUpdate > CONFIG_WEATHER_UPDATE_INTERVAL) {
                long sinceLastRequest = System.currentTimeMillis() - mLastRequested;
                // retry interval grows with the number of failed attempts
                long MIN_REQUEST_INTERVAL = MIN_REQUEST_INTERVAL_1_MIN;

                if (mAttempt >= 10 && mAttempt < 20) {
                    MIN_REQUEST_INTERVAL = MIN_REQUEST_INTERVAL_2_MIN;
                } else if (mAttempt >= 20 && mAttempt < 30) {
                    MIN_REQUEST_INTERVAL = MIN_REQUEST_INTERVAL_3_MIN;
                } else if (mAttempt >= 30) {
                    MIN_REQUEST_INTERVAL = MIN_REQUEST_INTERVAL_5_MIN;
                }

                if (isInAmbient) {
                    Const.logWeather("WeatherConfigurableConnectedWatchFace - resolveRequireWeatherInfo sinceLastRequest is: " + DateUtils.formatElapsedTime(sinceLastRequest / 1000));
                    Const.logWeather("WeatherConfigurableConnectedWatchFace - resolveRequireWeatherInfo sinceLastRequest > MIN_REQUEST_INTERVAL :" + (sinceLastRequest > MIN_REQUEST_INTERVAL));
                }

                if (sinceLastRequest > MIN_REQUEST_INTERVAL) {
                    long current = System.currentTimeMillis();
                    String message = String.format("System.currentTimeMillis(): %d, mLastUpdated: %d, mLastRequested: %d, current-mLastUpdated=%d, current-mLastRequested=%d, UPDATE_INTERVAL =%d, requestInterval=%d ", current, mLastUpdated, mLastRequested, current - mLastUpdated, current - mLastRequested, CONFIG_WEATHER_UPDATE_INTERVAL, MIN_REQUEST_INTERVAL);
                    Const.logWeather(message);

                    requestWeatherData();
                }
            } else {
                if (isInAmbient) {
                    // Seconds left before a refresh becomes due; used only for the log.
                    long nextUpdate = (CONFIG_WEATHER_UPDATE_INTERVAL - (System.currentTimeMillis() - mLastUpdated)) / 1000;
                    String timeTo = DateUtils.formatElapsedTime(nextUpdate);
                    Const.logWeather("WeatherConfigurableConnectedWatchFace - resolveRequireWeatherInfo next update will be in " + timeTo);
                }
            }
        }
    }

    protected void checkForceWeatherUpdateInErrorState() {
        // Skips both intervals but only while a request is still unanswered, that is while
        // mAttempt is above zero.
        if (mAttempt > 0) {
            requestWeatherData();
        }
    }

    protected void requestWeatherData() {
        // The time is stamped and the attempt counted before dispatch, so the back-off grows even
        // when dispatch itself fails.
        mLastRequested = System.currentTimeMillis();
        mAttempt++;

        if (isAw2()) {
            startGetWeatherByMessage();
        } else {
            // The reply to this request is expected as a data item on "/WatchFace/WeatherInfo",
            // handled in onDataChanged; the send callback only logs.
            String weatherRequestPath = "/WeatherService/Require";
            putMessage(weatherRequestPath, null, new ResultCallback<MessageApi.SendMessageResult>() {
                @Override
                public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                    Const.logWeather("WeatherConfigurableConnectedWatchFace - SendMessageResult onResult callback");
                }
            });
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        super.onDataChanged(dataEvents);
        // Every item in the batch is checked; only ones on the weather path are parsed here, and
        // the superclass has already seen the whole batch.
        for (DataEvent event : dataEvents) {
            Uri uri = event.getDataItem().getUri();
            if (uri.getPath().equals("/WatchFace/WeatherInfo")) {
                Const.logWeather("WeatherConfigurableConnectedWatchFace onDataChanged - PATH_WEATHER_INFO");
                DataMap response = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                handleWeatherDataMap(response);
            }
        }
    }

    /**
     * Stores the map in the shared WeatherManager and resets the counters, which ends any
     * back-off.
     */
    private void handleWeatherDataMap(DataMap dataMap) {
        Const.logWeather("WeatherConfigurableConnectedWatchFace handleWeatherDataMap");
        WeatherManager.getInstance().setWeatherInfoFromWs(dataMap);
        resetCounter();
    }

    private void resetCounter() {
        mLastUpdated = System.currentTimeMillis();
        mAttempt = 0;
    }

    @Override
    protected boolean isNightOrEvening() {
        // The superclass answer is kept unless the last weather item gives usable sun data. This
        // includes the case where both polar flags are false but a sun time is not positive.
        boolean isNightOrEvening = super.isNightOrEvening();
        GenericWeatherItem wi = WeatherManager.getInstance().getLastWeatherInfo();
        if (wi != null) {
            wi.setContext(getApplicationContext());

            // Full time comparison needs both sun times positive and neither polar flag set.
            if (!wi.sunNeverSet && !wi.sunNeverRise && wi.sunRise > 0 && wi.sunSet > 0) {
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(System.currentTimeMillis());
                Calendar calSunrise = wi.getSunriseCalendar();
                Calendar calSunset = wi.getSunsetCalendar();

                if (calSunrise != null && calSunset != null && now != null) {
                    int hourSr = calSunrise.get(Calendar.HOUR_OF_DAY);
                    int hourSs = calSunset.get(Calendar.HOUR_OF_DAY);
                    int minSr = calSunrise.get(Calendar.MINUTE);
                    int minSs = calSunset.get(Calendar.MINUTE);
                    int secSr = calSunrise.get(Calendar.SECOND);
                    int secSs = calSunset.get(Calendar.SECOND);

                    // set the same date as today:
                    Calendar calWithoutDateSs = Calendar.getInstance();
                    calWithoutDateSs.set(Calendar.HOUR_OF_DAY, hourSs);
                    calWithoutDateSs.set(Calendar.MINUTE, minSs);
                    calWithoutDateSs.set(Calendar.SECOND, secSs);

                    Calendar calWithoutDateSr = Calendar.getInstance();
                    calWithoutDateSr.set(Calendar.HOUR_OF_DAY, hourSr);
                    calWithoutDateSr.set(Calendar.MINUTE, minSr);
                    calWithoutDateSr.set(Calendar.SECOND, secSr);

                    // Between the stored sunrise and sunset counts as day. After both, the stored
                    // times are old and today's copies decide. Any other case, such as before
                    // sunrise, counts as night. Example: stored 06:10 and 20:30 yesterday with now
                    // at 14:00 today falls after both and between today's copies, so it is not
                    // night.
                    if (now.after(calSunrise) && now.before(calSunset)) {
                        isNightOrEvening = false;
                    } else if (now.after(calSunrise) && now.after(calSunset)) {
                        if (now.after(calWithoutDateSr) && now.before(calWithoutDateSs)) {
                            isNightOrEvening = false;
                        } else {
                            isNightOrEvening = true;
                        }
                    } else {
                        isNightOrEvening = true;
                    }
                }
            } else if (wi.sunNeverRise) {
                isNightOrEvening = true;
            } else if (wi.sunNeverSet) {
                isNightOrEvening = false;
            }
        }

        return isNightOrEvening;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when onCreate skipped the isAw2() branch.
        if (mLocationAPIHelper != null) {
            mLocationAPIHelper.onDestroy();
        }
    }

    protected Location getLocation() {
        return getLocation(false);
    }

    /**
     * A manual location from the weather handler takes priority over the last fix from the
     * location helper.
     */
    protected Location getLocation(boolean withDebugInfo) {
        Location location = mWeatherHandler.getManualLocation(withDebugInfo);
        if (location == null) {
            location = mLocation;
        }
        return location;
    }

    @Override
    public void onStartGetGeoAddress(Location location, int requestCode) {
        if (location == null) {
            Const.logWeather("onStartGetGeoAddress location is null requestCode: " + requestCode);
        } else {
            Const.logWeather("onStartGetGeoAddress location: " + location.toString() + " requestCode: " + requestCode);
        }

        if (mLocationAPIHelper != null) {
            mLocationAPIHelper.startGetGeoAddress(location, requestCode);
        }
    }

    @Override
    public void onWeatherReadyToSend(GenericWeatherItem gi) {
        handleNewWeatherData(gi);
    }

    private void startGetWeatherByProvider() {
        // The preference defaults to 101. Value 101 first geocodes the location, continuing in
        // onAddressReceived; 100 passes the location straight to runOpenWeatherTask; any other
        // value starts nothing.
        int provider = Prefs.getInt("KEY_SELECTED_WEATHER_PROVIDER", 101);
        if (provider == 101) {
            // Geocoding needs both the helper and some location, either manual or from a fix.
            if (mLocationAPIHelper == null || getLocation(true) == null) {
                Const.logWeather("WeatherConfigurableConnectedWatchFace startGetWeatherByProvider WEATHER_PROVIDER_YR_NO mLocation is null or mLocationAPIHelper is null cannot run startGetGeoAddress ");
            } else {
                Const.logWeather("WeatherConfigurableConnectedWatchFace startGetWeatherByProvider WEATHER_PROVIDER_YR_NO run startGetGeoAddress ");
                mLocationAPIHelper.startGetGeoAddress(getLocation(true), 101);
            }
        } else if (provider == 100) {
            Const.logWeather("WeatherConfigurableConnectedWatchFace startGetWeatherByProvider WEATHER_PROVIDER_OPENWEATHER run runOpenWeatherTask ");
            mWeatherHandler.runOpenWeatherTask(getLocation(true));
        }
    }

    private void startGetWeatherByMessage() {
        Const.logWeather("WeatherConfigurableConnectedWatchFace startGetWeatherByMessage");

        // Without the helper or location permission, no fetch runs. A synthetic item flagged
        // ERROR_NO_PERMISSION is delivered like real data instead, which also resets the counters
        // and so stops the back-off.
        if (mLocationAPIHelper != null && mLocationAPIHelper.isPermsGranted()) {

            // The last known fix replaces any earlier stored location, even when it turns out too
            // old to use.
            mLocation = mLocationAPIHelper.getLastLocation();

            // the last known location is used only when it is at most 3 hours old
            if (!Util.isEmulator() && System.currentTimeMillis() - mLocationAPIHelper.getLastLocationUpdateTimeInMillis() <= 10800000L) {
                // When no manual location is set and no fix exists, location updates are started,
                // and onLocationChanged continues the fetch once a fix arrives.
                if (getLocation(true) != null) {
                    Const.logWeather("WeatherConfigurableConnectedWatchFace startGetWeatherByMessage mLocation is " + getLocation());
                    startGetWeatherByProvider();
                } else {
                    Const.logWeather("WeatherConfigurableConnectedWatchFace startGetWeatherByMessage mLocation is null, starting requestLocationUpdates");
                    mLocationAPIHelper.startLocationUpdates();
                }
            } else {
                Const.logWeather("WeatherConfigurableConnectedWatchFace startGetWeatherByMessage MAX_LAST_LOCATION_INTERVAL time out or is emulator... isOnEmulator: " + Util.isEmulator());
                // A stale fix or an emulator always asks for fresh updates, and the fetch resumes
                // in onLocationChanged.
                mLocationAPIHelper.startLocationUpdates();
            }
        } else {
            Const.logWeather("WeatherConfigurableConnectedWatchFace startGetWeatherByMessage isPermsGranted = false, send error to watches");
            GenericWeatherItem gi = new GenericWeatherItem();
            gi.location = "error";
            gi.setContext(getApplicationContext());
            gi.setError(GenericWeatherItem.ERROR_NO_PERMISSION);
            handleNewWeatherData(gi);
        }
    }

    private void handleNewWeatherData(GenericWeatherItem gi) {
        // A null item skips only the log line; it is still handed to the manager and still resets
        // the counters.
        if (gi != null) {
            Const.logWeather("handleNewWeatherData getLocationWithoutAccent " + gi.getLocationWithoutAccent());
        }
        WeatherManager.getInstance().setWeatherDataDirectly(gi);
        onWeatherDataChanged();
    }

    /**
     * Subclasses that override this must call super, or the counters never reset after new data
     * and the back-off keeps growing.
     */
    protected void onWeatherDataChanged() {
        resetCounter();
        Const.logWeather("WeatherConfigurableConnectedWatchFace onWeatherDataChanged");
    }
}
