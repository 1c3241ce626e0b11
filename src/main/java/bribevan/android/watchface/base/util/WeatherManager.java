/*
 * Holds the latest weather data for the watch face in one GenericWeatherItem, which starts with
 * placeholder values until real data arrives. New data comes either as JSON inside a DataMap or as
 * a ready object. In both cases it replaces the current item, has the icon resolver attached again
 * to it and its forecast entries, and is reported to the listener. setIconResolver and setContext
 * push their values into the item held at that moment.
 */
package bribevan.android.watchface.base.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.wearable.DataMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.IIconResolver;
import bribevan.android.watchface.shared.model.weather.GenericForecastItem;
import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;

import java.util.Calendar;
import java.util.TimeZone;

public class WeatherManager {
   private static   WeatherManager instance;
    private GenericWeatherItem mLastWeatherInfo;
    private OnWeatherChangedListener mListener;
    private IIconResolver mIconResolver;
    private Gson gson;
    private Context mCtx;
    private static final String[] icons = {"01d", "02d", "03d", "04d", "09d", "10d", "11d", "13d", "50d"};
    private static final String[] iconsYr = {"01d", "02d", "03d", "04d", "09d", "10d", "11d", "13d", "15d"};
    private static final String[] desc = {"clear sky", "few clouds", "scattered clouds", "broken clouds", "shower rain", "rain", "thunderstorm", "snow", "mist"};
    private static int index = 0;

    public static WeatherManager getInstance(){
        if(instance == null){
            instance = new WeatherManager();
        }
        return instance;
    }

    private WeatherManager() {
        gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();

        mLastWeatherInfo = new GenericWeatherItem();
        mLastWeatherInfo.setIconInternal("01");
        mLastWeatherInfo.temp = 292.0;
        // The placeholder content is filled only when either of these two forecast entries is
        // unset after construction.
        if (mLastWeatherInfo.f71 == null || mLastWeatherInfo.f72 == null) {
            String tZone = TimeZone.getDefault().getID();
            // The calendar starts at the current instant. Switching to the default zone before
            // setting the hour makes 6:00 and 20:00 local times of today, and the current seconds
            // and milliseconds are kept.
            Calendar rise = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            rise.setTimeZone(TimeZone.getTimeZone(tZone));
            rise.set(Calendar.HOUR_OF_DAY, 6);
            rise.set(Calendar.MINUTE, 0);

            Calendar set = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            set.setTimeZone(TimeZone.getTimeZone(tZone));
            set.set(Calendar.HOUR_OF_DAY, 20);
            set.set(Calendar.MINUTE, 0);

            mLastWeatherInfo.lastServerUpdate = System.currentTimeMillis();
            mLastWeatherInfo.location = "-";
            mLastWeatherInfo.tempMax = 295.0;
            mLastWeatherInfo.tempMin = 289.0;
            mLastWeatherInfo.description = "-";
            // Sunrise and sunset are stored in epoch seconds, while lastServerUpdate above is in
            // milliseconds.
            mLastWeatherInfo.sunSet = set.getTimeInMillis() / 1000;
            mLastWeatherInfo.sunRise = rise.getTimeInMillis() / 1000;
            mLastWeatherInfo.windSpeed = 3.6;
            mLastWeatherInfo.windDir = 11.28;


            GenericForecastItem fi1 = new GenericForecastItem();
            // fromVal holds epoch milliseconds here.
            fi1.fromVal = System.currentTimeMillis();
            fi1.setIconInternal("02");
            fi1.temp = 287;
            mLastWeatherInfo.f71 = fi1;
            GenericForecastItem fi2 = new GenericForecastItem();
            fi2.fromVal = System.currentTimeMillis();
            fi2.setIconInternal("03");
            fi2.temp = 287;
            mLastWeatherInfo.f72 = fi2;

        }
    }

    public void setOnWeatherChangedListener(OnWeatherChangedListener owcl) {
        mListener = owcl;
    }

    /**
     * Applies the resolver to the current item and its forecast entries; items that arrive later
     * get it through setResolvers.
     */
    public void setIconResolver(IIconResolver resolver) {
        mIconResolver = resolver;
        if (mLastWeatherInfo != null) {
            mLastWeatherInfo.setIconResolver(mIconResolver);
            setResolvers();
        }
    }


    public GenericWeatherItem getLastWeatherInfo() {
        return mLastWeatherInfo;
    }

    public void setWeatherInfoFromWs(DataMap intent) {
        if (intent != null) {

            // When the key is missing, or parsing fails or yields null, the previous item is kept,
            // but the listener is still called with it.
            if (intent.containsKey("KEY_WEATHER_JSON")) {
                try {
                    String wi = intent.getString("KEY_WEATHER_JSON");
                    GenericWeatherItem parsed = gson.fromJson(wi, GenericWeatherItem.class);
                    if (parsed != null) {
                        mLastWeatherInfo = parsed;
                        // The parsed object replaces the old one, so the resolver has to be
                        // attached to it again.
                        setResolvers();
                    }

                } catch (Exception e) {
                    Log.e("H_WF", "setWeatherInfoFromWs chyba pri deserializaci do jsonu  message:" + e.getMessage());
                }
            }
            if (mListener != null) {
                mListener.onWeatherChanged(mLastWeatherInfo);
            }

        }
    }

    /**
     * A null item is only logged; the listener is not called.
     */
    public void setWeatherDataDirectly(GenericWeatherItem gi) {
        if (gi != null) {
            Const.logWeather("setWeatherDataDirectly new data received");
            mLastWeatherInfo = gi;
            setResolvers();
            if (mListener != null) {
                mListener.onWeatherChanged(mLastWeatherInfo);
            }
        } else {
            Const.logWeather("setWeatherDataDirectly gi is null");

        }
    }

    /**
     * Attaches the resolver to the item and to each of the fourteen forecast entries f31 to f37
     * and f71 to f77; nothing is attached while no resolver is set.
     */
    private void setResolvers() {
        if (mIconResolver != null && mLastWeatherInfo != null) {
            mLastWeatherInfo.setIconResolver(mIconResolver);
        }
        initForecastItem(mLastWeatherInfo.f31);
        initForecastItem(mLastWeatherInfo.f32);
        initForecastItem(mLastWeatherInfo.f33);
        initForecastItem(mLastWeatherInfo.f34);
        initForecastItem(mLastWeatherInfo.f35);
        initForecastItem(mLastWeatherInfo.f36);
        initForecastItem(mLastWeatherInfo.f37);

        initForecastItem(mLastWeatherInfo.f71);
        initForecastItem(mLastWeatherInfo.f72);
        initForecastItem(mLastWeatherInfo.f73);
        initForecastItem(mLastWeatherInfo.f74);
        initForecastItem(mLastWeatherInfo.f75);
        initForecastItem(mLastWeatherInfo.f76);
        initForecastItem(mLastWeatherInfo.f77);

    }

    /**
     * Null entries stay null in the weather item.
     */
    private void initForecastItem(GenericForecastItem item) {
        if (mIconResolver != null) {

            if (item != null) {
                item.setIconResolver(mIconResolver);
            } else {
                GenericForecastItem fi = new GenericForecastItem();
                fi.setIconResolver(mIconResolver);
            }
        }
    }

    public void changeDataForTest() {
    }

    /**
     * Called with the current item after each update.
     */
    public interface OnWeatherChangedListener {
        void onWeatherChanged(GenericWeatherItem gwi);
    }

    /**
     * Only the item held at this moment receives the context.
     */
    public void setContext(Context ctx) {
        mCtx = ctx;
        if (mLastWeatherInfo != null) {
            mLastWeatherInfo.setContext(ctx);
        }
    }

}
