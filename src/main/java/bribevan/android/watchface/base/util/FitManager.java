/*
 * Keeps the latest fitness figures for the watch face as three seven-day series (steps, calories,
 * distance). The series arrive either as a FitItem from the wear side or from the phone as JSON or
 * an error code in a DataMap. They are written to Prefs as Expose-only JSON and also kept in
 * memory. getLastData rebuilds mLastData from those copies, reading Prefs lazily whenever a copy
 * is missing. Each update either sets or resets lastError and then notifies the single registered
 * listener, and getInstance hands every caller the same cache and error state.
 */
package bribevan.android.watchface.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.wearable.DataMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.fit.Fit7Day;
import bribevan.android.watchface.shared.model.fit.FitItem;

public class FitManager {

    private static FitManager instance;
    private Context mContext;
    /**
     * Last error code from the phone. hasError treats both this initial value and 0 as no error,
     * and both update paths put this value back.
     */
    private int lastError = -258561174;

    // promenne pro uchovani poslednich vysledku z fit
    private FitItem mLastData = new FitItem();

    // promenne pro uchovani poslednich vysledku
    private Fit7Day mLastDistanceData;
    /**
     * In-memory copies of the last non-empty series for each metric, filled by saveData or lazily
     * from Prefs in getDataFromCache. A null here makes the next getLastData read Prefs again.
     */
    private Fit7Day mLastCaloriesData;
    private Fit7Day mLastStepData;

    /**
     * Keys are built as String.format("%s_%s", PREFIX, name). Because PREFIX already ends in an
     * underscore, the steps key becomes FIT_MANAGER_PREFS__LAST_STEPS_ITEM. clearCache,
     * getDataFromCache and saveData must all build keys the same way.
     */
    private static final String PREFIX = "FIT_MANAGER_PREFS_";
    private static final String LAST_DISTANCE_ITEM = "LAST_DISTANCE_ITEM";
    private static final String LAST_CALORIES_ITEM = "LAST_CALORIES_ITEM";
    private static final String LAST_STEPS_ITEM = "LAST_STEPS_ITEM";
    private static final String UPDATE_DATE = "UPDATE_DATE";


    private Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    public interface OnFitDataChangedListener {
        void onFitDataChanged(FitItem data);
    }
    private OnFitDataChangedListener mListener;

    private boolean mIsFineLocationGranted = false;

    private FitManager() {
    }

    /**
     * Both 0 and the reset value mean no error; any other code, positive or negative, counts as an
     * error.
     */
    public boolean hasError() {
        return lastError != -258561174 && lastError != 0;
    }

    /**
     * Returns null when hasError is false. The two Play services sign-in codes map to their own
     * message. Any other code is put into the generic message, so code 7 is formatted as "7".
     */
    public String getErrorDesc(Context ctx) {
        String error = null;
        if (hasError()){
            switch (lastError) {
                case ConnectionResult.SIGN_IN_REQUIRED:
                case ConnectionResult.SIGN_IN_FAILED:
                    error = ctx.getString(R.string.e_fit_sign_in);
                    break;
                default:
                    error = String.format(ctx.getString(R.string.e_fit_generic), String.valueOf(lastError));
                    break;
            }
        }
        return error;
    }

    public void setIsFineLocationGranted(boolean isGranted) {
        mIsFineLocationGranted = isGranted;
    }
    public boolean isIsFineLocationGranted() {
        return mIsFineLocationGranted;
    }


    public void setOnFitDataChangedListener(OnFitDataChangedListener l) {
        mListener = l;
    }

    /**
     * Refreshes mLastData from the cached series on every call and returns that same shared object
     * each time.
     */
    public FitItem getLastData() {
        FitItem fitItem = getDataFromCache();
        return fitItem;
    }

    /**
     * Wear-side path. A null item is ignored. Otherwise the error is cleared, the non-empty series
     * are stored, and the listener gets the item as passed. An exception from saving or from the
     * listener is only logged.
     */
    public void setFitDataFromWear(FitItem data) {
        if (data != null) {
            try {
                lastError = -258561174;
                saveData(data);
                if (mListener != null) {
                    Const.logFit("setFitDataFromWear setting data");
                    mListener.onFitDataChanged(data);
                }
            } catch (Exception e) {
                Const.logFit("setFitDataFromWear chyba  message:" + e.getMessage());
                Log.e("H_WF", "setFitDataFromWear chyba  message:" + e.getMessage());
            }
        }
    }

    /**
     * Phone-side path, reading one of two DataMap keys; a map with neither key is ignored.
     */
    public void setFitDataFromPhone(DataMap data) {
        if (data != null) {
            // An error key wins over JSON in the same map. Only lastError changes, nothing is
            // saved, and the listener receives the existing mLastData as it stands.
            if (data.containsKey("KEY_FIT_ERROR")) {
                lastError = data.getInt("KEY_FIT_ERROR");
                if (mListener != null) {
                    mListener.onFitDataChanged(mLastData);
                }
            } else if (data.containsKey("KEY_FIT_JSON")) {
                try {
                    String json = data.getString("KEY_FIT_JSON");
                    // If parsing throws, the catch below only logs: nothing is saved, the listener
                    // is not called, and lastError keeps its previous value.
                    FitItem fi = gson.fromJson(json,
                            FitItem.class);
                    boolean assignData = true;
                    saveData(fi);
                    lastError = -258561174;

                    if (mListener != null)
                        mListener.onFitDataChanged(fi);
                } catch (Exception e) {
                    Log.e("H_WF", "setFitDataFromPhone chyba pri deserializaci do jsonu  message:" + e.getMessage());
                }
            }
        }
    }



    /**
     * Returns null if serialization throws, and saveData then writes that null to Prefs.
     */
    private String getJsonForFit(Fit7Day data) {
        String json = null;
        try {
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
            json = gson.toJson(data, Fit7Day.class);
        } catch (Exception e) {
            Log.e("H_WF", "getJsonForFit chyba pri serializaci do jsonu  message:" + e.getMessage());
        }
        return json;
    }

    /**
     * A null or empty string gives null, and so does a parse failure; getDataFromCache treats null
     * as nothing cached.
     */
    private Fit7Day getDataFromJson(String json) {
        Fit7Day item = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                item = gson.fromJson(json,
                        Fit7Day.class);
            }
        } catch (Exception e) {
            Log.e("H_WF", "getDataFromJson chyba pri deserializaci do jsonu  message:" + e.getMessage());
        }
        return item;
    }


    /**
     * A null item counts as not empty. So do a null series and a series with any null day, because
     * is7DayItemEmpty returns true only when all seven days are present and zero.
     */
    private boolean isSteps7DayEmpty(FitItem item) {
        boolean isEmpty = false;
        if (item != null) {
            isEmpty = is7DayItemEmpty(item.stepItem);
        }
        return isEmpty;
    }


    private boolean isDistance7DayEmpty(FitItem item) {
        boolean isEmpty = false;
        if (item != null) {
            isEmpty = is7DayItemEmpty(item.distanceItem);
        }
        return isEmpty;
    }

    private boolean isCalories7DayEmpty(FitItem item) {
        boolean isEmpty = false;
        if (item != null) {
            isEmpty = is7DayItemEmpty(item.caloricItem);
        }
        return isEmpty;
    }

    /**
     * True only when f1 through f7 are all non-null with value 0. For example, six zero days plus
     * one day of 120 is not empty, and neither is a series that lacks f4.
     */
    private boolean is7DayItemEmpty(Fit7Day item) {
        boolean isEmpty = false;

        if (item != null && item.f1 != null && item.f1.value == 0
                && item.f2 != null && item.f2.value == 0
                && item.f3 != null && item.f3.value == 0
                && item.f4 != null && item.f4.value == 0
                && item.f5 != null && item.f5.value == 0
                && item.f6 != null && item.f6.value == 0
                && item.f7 != null && item.f7.value == 0) {
            isEmpty = true;
        }

        return isEmpty;
    }

    /**
     * Only the stored JSON is set to null; the in-memory series and the update timestamp keep
     * their values.
     */
    public void clearCache() {
        String keyDistance = String.format("%s_%s", PREFIX, LAST_DISTANCE_ITEM);
        String keySteps = String.format("%s_%s", PREFIX, LAST_STEPS_ITEM);
        String keyCalories = String.format("%s_%s", PREFIX, LAST_CALORIES_ITEM);
        Prefs.putString(keyDistance, null);
        Prefs.putString(keySteps, null);
        Prefs.putString(keyCalories, null);
    }

    /**
     * For each metric, a series already in memory is copied into mLastData directly. Otherwise the
     * stored JSON is parsed and kept in the field, and it is copied into mLastData only if it is
     * not all zero. A parsed all-zero series is therefore copied on the next call, through the
     * else branch.
     */
    private FitItem getDataFromCache() {
        if (mLastData != null) {
            if (mLastDistanceData == null) {
                String key = String.format("%s_%s", PREFIX , LAST_DISTANCE_ITEM);
                mLastDistanceData = getDataFromJson(Prefs.getString(key, null));
                if (mLastDistanceData != null && !is7DayItemEmpty(mLastDistanceData)) {
                    mLastData.distanceItem = mLastDistanceData;
                }
            } else {
                mLastData.distanceItem = mLastDistanceData;
            }

            if (mLastCaloriesData == null) {
                String key = String.format("%s_%s", PREFIX , LAST_CALORIES_ITEM);
                mLastCaloriesData = getDataFromJson(Prefs.getString(key, null));
                if (mLastCaloriesData != null && !is7DayItemEmpty(mLastCaloriesData)) {
                    mLastData.caloricItem = mLastCaloriesData;
                }
            } else {
                mLastData.caloricItem = mLastCaloriesData;
            }

            if (mLastStepData == null) {
                String key = String.format("%s_%s", PREFIX , LAST_STEPS_ITEM);
                mLastStepData = getDataFromJson(Prefs.getString(key, null));
                if (mLastStepData != null && !is7DayItemEmpty(mLastStepData)) {
                    mLastData.stepItem = mLastStepData;
                }
            } else {
                mLastData.stepItem = mLastStepData;
            }
        }
        return mLastData;
    }


    /**
     * Stores each series that is non-null and not all zero, both in memory and as JSON, so an
     * all-zero update never replaces older figures. A null item does nothing.
     */
    private void saveData(FitItem item) {
        String keyUpdate = String.format("%s_%s", PREFIX , UPDATE_DATE);
        String keyDistance = String.format("%s_%s", PREFIX , LAST_DISTANCE_ITEM);
        String keySteps = String.format("%s_%s", PREFIX , LAST_STEPS_ITEM);
        String keyCalories = String.format("%s_%s", PREFIX , LAST_CALORIES_ITEM);
        long savedUpdate = System.currentTimeMillis();
        if (item != null) {
            boolean dataUpdated = false;
            if (item.stepItem != null && !isSteps7DayEmpty(item)) {
                dataUpdated = true;
                mLastStepData = item.stepItem;
                String data = getJsonForFit(item.stepItem);
                Prefs.putString(keySteps, data);
            }
            if (item.caloricItem != null && !isCalories7DayEmpty(item)) {
                dataUpdated = true;
                mLastCaloriesData = item.caloricItem;
                String data = getJsonForFit(item.caloricItem);
                Prefs.putString(keyCalories, data);
            }
            if (item.distanceItem != null && !isDistance7DayEmpty(item)) {
                dataUpdated = true;
                mLastDistanceData = item.distanceItem;
                String data = getJsonForFit(item.distanceItem);
                Prefs.putString(keyDistance, data);
            }
            // The timestamp is written only when at least one series was stored, and it uses the
            // time taken at the start of the call.
            if (dataUpdated) {
                Prefs.putLong(keyUpdate, savedUpdate);
            }

        }
    }


    /**
     * True when the millisecond timestamp falls on the current day according to DateUtils.isToday,
     * in the device's default time zone.
     */
    private boolean isAtSameDay(long savedTime) {
        if (DateUtils.isToday(savedTime)) {
            return true;
        } else {
            return false;
        }
    }


    public void changeDataForTest() {
    }


    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static FitManager getInstance() {
        if (instance == null) {
            instance = new FitManager();
        }
        return instance;
    }

}
