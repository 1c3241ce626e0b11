/*
 * Drives one read round per request. getData either connects and waits for onConnected, or runs
 * straight away. runRequests optionally subscribes the data types to recording, then
 * readDailyTotals sends one History API request per allowed type. Each callback lands in
 * onDailyTotal, which stores today's value into the shared mFitItem or records a failure in
 * mFailedStatus, then counts down mPendingReads. The last callback triggers onReadsFinished, which
 * disconnects and reports either the item or the failure. onDestroy stops further requests and
 * silences the listener.
 */
package bribevan.android.watchface.shared.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.result.DailyTotalResult;

import java.util.ArrayList;
import java.util.List;

import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.fit.BaseFitItem;
import bribevan.android.watchface.shared.model.fit.Fit7Day;
import bribevan.android.watchface.shared.model.fit.FitItem;

/**
 * Google Fit on the watch itself (standalone mode): connects on demand, reads today's totals of
 * steps, calories and distance through the History API and reports them as one FitItem, or the
 * failure, to its listener. Disconnects after each read.
 */
public class FitAPIManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * This tag is used only for the error log of a failed read; all other tracing goes through
     * Const.logFit.
     */
    private static final String TAG = "H_WF";

    /**
     * The order is steps, calories, distance. Both the subscribe loop and the read loop walk this
     * array, and getField maps each entry to its value field.
     */
    private static final DataType[] DATA_TYPES = {
            DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_CALORIES_EXPENDED, DataType.TYPE_DISTANCE_DELTA};

    private final Context mContext;
    private final FitAPIHelperListener mListener;
    /**
     * The client is built once in the constructor and never rebuilt; every later connect and
     * disconnect reuses it.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * getData was called while not connected: read once connected.
     */
    private boolean mIsDataRequested;
    /**
     * This flag is sticky. Any getData(true) sets it, and only runRequests clears it. A subscribe
     * asked for while disconnected therefore still runs after the next connect.
     */
    private boolean mIsSubscribeRequested;
    /**
     * Daily totals still in flight; a new getData waits until they are all back.
     */
    private int mPendingReads;
    /**
     * The result being assembled. A new FitItem replaces it at the start of each round, so the
     * listener receives a different object every time.
     */
    private FitItem mFitItem;
    /**
     * Any single failed read makes the whole round report failure, even when the other reads
     * succeeded. A later failure overwrites an earlier one.
     */
    private Status mFailedStatus;
    /**
     * Set once by onDestroy and never cleared, so a destroyed manager cannot be restarted.
     */
    private boolean mIsDestroyed;

    public interface FitAPIHelperListener {
        void onFitAPIConnected(GoogleApiClient googleApiClient);

        void onFitAPIConnectionSuspended(int cause);

        void onFitAPIConnectionFailed(ConnectionResult connectionResult);

        void onDataReceived(FitItem fitItem);
    }

    /**
     * The constructor does not connect; the first getData does.
     */
    public FitAPIManager(Context context, FitAPIHelperListener listener) {
        mContext = context;
        mListener = listener;
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Fitness.HISTORY_API)
                .addApi(Fitness.RECORDING_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.read"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.read"))
                .useDefaultAccount()
                .build();
    }

    /**
     * Reads today's totals; the result arrives in onDataReceived, a failure in
     * onFitAPIConnectionFailed. With subscribe the three data types are first subscribed to the
     * Recording API, so that Fit keeps recording them. Connects first when needed.
     */
    public void getData(boolean subscribe) {
        // Once destroyed, further requests are ignored.
        if (mIsDestroyed || mGoogleApiClient == null) {
            return;
        }
        // The OR keeps a subscribe request from an earlier call that has not run yet.
        mIsSubscribeRequested = mIsSubscribeRequested || subscribe;
        if (mGoogleApiClient.isConnected()) {
            runRequests();
        } else {
            Const.logFit("FitAPIManager.getData() connecting");
            mIsDataRequested = true;
            // Repeated getData calls during a pending connect start no second connect. They all
            // share the one read that onConnected runs.
            if (!mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.connect();
            }
        }
    }

    public void onDestroy() {
        Const.logFit("FitAPIManager.onDestroy()");
        // onReadsFinished checks this flag, so reads still in flight finish without calling the
        // listener.
        mIsDestroyed = true;
        mIsDataRequested = false;
        if (mGoogleApiClient != null) {
            // Removing the callbacks before disconnecting means no connection callback reaches the
            // listener after destruction.
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.unregisterConnectionFailedListener(this);
            if (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.disconnect();
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Const.logFit("FitAPIManager.onConnected()");
        // The listener hears about every connect before any read starts.
        mListener.onFitAPIConnected(mGoogleApiClient);
        if (mIsDataRequested) {
            mIsDataRequested = false;
            runRequests();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Const.logFit("FitAPIManager.onConnectionSuspended() cause: " + cause);
        mListener.onFitAPIConnectionSuspended(cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Const.logFit("FitAPIManager.onConnectionFailed() " + connectionResult);
        // Dropping the request means the next getData must start a new connect rather than wait on
        // this one.
        mIsDataRequested = false;
        mListener.onFitAPIConnectionFailed(connectionResult);
    }

    private void runRequests() {
        if (mIsSubscribeRequested) {
            // The flag is cleared before subscribing so each request subscribes only once. The
            // subscribe results are not awaited, and the read starts right after.
            mIsSubscribeRequested = false;
            for (DataType dataType : DATA_TYPES) {
                if (isAllowed(dataType)) {
                    subscribe(dataType);
                }
            }
        }
        readDailyTotals();
    }

    private void subscribe(final DataType dataType) {
        // The result is only logged. A failed subscribe affects neither the read round nor the
        // listener.
        Fitness.RecordingApi.subscribe(mGoogleApiClient, dataType)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        Const.logFit("FitAPIManager.subscribe() " + dataType.getName() + " success: " + status.isSuccess()
                                + " code: " + status.getStatusCode());
                    }
                });
    }

    /**
     * Distance needs ACCESS_FINE_LOCATION; without it distance is neither subscribed nor read, and
     * its series stays null.
     */
    private boolean isAllowed(DataType dataType) {
        // Steps and calories are always allowed; only distance depends on the location permission.
        return dataType != DataType.TYPE_DISTANCE_DELTA || ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void readDailyTotals() {
        // A request made while a round is in flight is dropped, not queued. That caller gets the
        // result of the round already running.
        if (mPendingReads > 0) {
            Const.logFit("FitAPIManager.readDailyTotals() still reading");
            return;
        }
        List<DataType> dataTypes = new ArrayList<>();
        for (DataType dataType : DATA_TYPES) {
            if (isAllowed(dataType)) {
                dataTypes.add(dataType);
            } else {
                Const.logFit("FitAPIManager.readDailyTotals() ACCESS_FINE_LOCATION not granted, distance not read");
            }
        }
        // The item and the failure are reset before any request goes out, so results from an
        // earlier round cannot leak into this one.
        mFitItem = new FitItem();
        mFailedStatus = null;
        // The count is set before sending requests, so the countdown starts from the full number.
        // Without location permission it is 2 instead of 3.
        mPendingReads = dataTypes.size();
        for (final DataType dataType : dataTypes) {
            Fitness.HistoryApi.readDailyTotal(mGoogleApiClient, dataType)
                    .setResultCallback(new ResultCallback<DailyTotalResult>() {
                        @Override
                        public void onResult(DailyTotalResult dailyTotalResult) {
                            onDailyTotal(dataType, dailyTotalResult);
                        }
                    });
        }
    }

    /**
     * Today's total goes to f1 of its series; f2..f7 (earlier days) are not read here and stay 0.
     * An empty total is 0.
     */
    private void onDailyTotal(DataType dataType, DailyTotalResult result) {
        Status status = result.getStatus();
        if (status.isSuccess()) {
            float value = 0f;
            if (result.getTotal() != null) {
                List<DataPoint> points = result.getTotal().getDataPoints();
                if (!points.isEmpty()) {
                    // The step total is an int field and the other types are floats, so each is
                    // read with the matching accessor.
                    value = dataType == DataType.TYPE_STEP_COUNT_DELTA
                            ? points.get(0).getValue(getField(dataType)).asInt()
                            : points.get(0).getValue(getField(dataType)).asFloat();
                }
            }
            Const.logFit("FitAPIManager.onDailyTotal() " + dataType.getName() + ": " + value);
            // Every successful type gets a complete seven-slot series, even when today's total is
            // 0.
            Fit7Day series = getTodaySeries(value);
            if (dataType == DataType.TYPE_STEP_COUNT_DELTA) {
                mFitItem.stepItem = series;
            } else if (dataType == DataType.TYPE_CALORIES_EXPENDED) {
                mFitItem.caloricItem = series;
            } else {
                mFitItem.distanceItem = series;
            }
        } else {
            Log.e(TAG, "FitAPIManager.onDailyTotal() " + dataType.getName() + " failed: " + status.getStatusMessage());
            Const.logFit("FitAPIManager.onDailyTotal() " + dataType.getName() + " failed: " + status.getStatusCode());
            mFailedStatus = status;
        }

        // Successes and failures both count down, so the round ends once every requested callback
        // has arrived.
        mPendingReads--;
        if (mPendingReads == 0) {
            onReadsFinished();
        }
    }

    private void onReadsFinished() {
        // The client disconnects after every round; the next getData has to connect again.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        // The disconnect above runs even for a destroyed manager; only the report is skipped.
        if (mIsDestroyed) {
            return;
        }
        if (mFailedStatus != null) {
            // The failed Status is wrapped as a ConnectionResult carrying its code and resolution,
            // so read failures reach the same listener method as connect failures. Partial data
            // gathered in mFitItem is not delivered.
            mListener.onFitAPIConnectionFailed(new ConnectionResult(mFailedStatus.getStatusCode(), mFailedStatus.getResolution()));
        } else {
            mListener.onDataReceived(mFitItem);
        }
    }

    /**
     * All seven slots are non-null, so readers of f2..f7 meet 0 rather than null.
     */
    private static Fit7Day getTodaySeries(float todayValue) {
        Fit7Day series = new Fit7Day();
        series.f1 = new BaseFitItem(todayValue);
        series.f2 = new BaseFitItem(0f);
        series.f3 = new BaseFitItem(0f);
        series.f4 = new BaseFitItem(0f);
        series.f5 = new BaseFitItem(0f);
        series.f6 = new BaseFitItem(0f);
        series.f7 = new BaseFitItem(0f);
        return series;
    }

    private static Field getField(DataType dataType) {
        if (dataType == DataType.TYPE_STEP_COUNT_DELTA) {
            return Field.FIELD_STEPS;
        } else if (dataType == DataType.TYPE_CALORIES_EXPENDED) {
            return Field.FIELD_CALORIES;
        }
        // Distance is the default for any type that is not steps or calories.
        return Field.FIELD_DISTANCE;
    }
}
