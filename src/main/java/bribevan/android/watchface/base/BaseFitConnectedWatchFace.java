/*
 * Adds daily fitness totals for steps, distance and calories to the configurable watch face
 * service. onCreate builds a GoogleApiClient with the history and recording APIs. On each
 * connection, onConnected subscribes to the three data types and reads their daily totals, and the
 * client is disconnected once no read is still pending. Each result is merged in setData with the
 * latest figures held by FitManager, keeping the larger, and the getters format those totals for
 * drawing. resolveRequireFitData throttles refreshes, getFitData serves them from the watch or by
 * messaging the phone, and the keep-disconnected setting turns all of it off.
 */
package bribevan.android.watchface.base;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessStatusCodes;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;

import bribevan.android.watchface.base.activity.ResolutionActivity;
import bribevan.android.watchface.base.util.FitManager;
import bribevan.android.watchface.base.util.PermissionHelper;
import bribevan.android.watchface.base.util.Util;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.BaseSharedItem;
import bribevan.android.watchface.shared.model.fit.BaseFitItem;
import bribevan.android.watchface.shared.model.fit.FitItem;
import bribevan.android.watchface.shared.util.FitAPIManager;

import java.util.List;

/**
 * Watch face rendering service with fit api interactions.
 *
 */
public abstract class BaseFitConnectedWatchFace extends WeatherConfigurableConnectedWatchFace implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static String TAG = "H_WF";

    /**
     * Daily totals read by the getters below; setData only raises them to FitManager's last
     * values, or resets them to zero when a read returns nothing.
     */
    protected int mStepsTotal=0;
    protected float mDistanceTotal=0;
    protected float mCaloriesTotal=0;

    private GoogleApiClient mGoogleApiClient;
    /**
     * One in-flight flag per data type, set before a daily total read and cleared in its callback;
     * getTotalOf skips a type whose flag is set, and checkDisconnection waits for all three to be
     * false.
     */
    private boolean mStepsRequested;
    private boolean mCaloriesRequested;
    private boolean mDistanceRequested;

    /**
     * Only created when the keep-disconnected setting is off, so it may be null; onDestroy and
     * getFitData check for that.
     */
    private FitAPIManager mFitApiManager;

    /**
     * Counts refresh attempts made by resolveRequireFitData since the last reset; mLastUpdatedFit
     * is the reset time and mLastFitRequested the time of the latest attempt, both in
     * milliseconds.
     */
    private int mMaxFitCounter;
    private long mLastUpdatedFit;
    private long mLastFitRequested;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this service for FitManager data changes; the onFitDataChanged override below
        // is empty, so at this level a change triggers no action.
        FitManager.getInstance().setOnFitDataChangedListener(this);
        Log.d(TAG, "BaseFitConnectedWatchFace.onCreate()");
        mStepsRequested=false;
        mCaloriesRequested=false;
        mDistanceRequested=false;
        // The client must exist before initFitApiManager runs, because that method calls connect()
        // on it.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Fitness.HISTORY_API)
                .addApi(Fitness.RECORDING_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.read"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.read"))
                .useDefaultAccount()
                .build();
        initFitApiManager();

    }

    /**
     * Connects the fit client and creates the FitAPIManager, unless the keep-disconnected setting
     * is on. It is called from onCreate and again from getFitData when the manager is still null.
     */
    public void initFitApiManager() {
        boolean keepMeDisconnectedStatus=BaseConfigManager.getInstance().fitKeepMeDisconnected();
        if(!keepMeDisconnectedStatus) {
            // Connecting leads to onConnected, which starts the subscriptions and the daily total
            // reads.
            mGoogleApiClient.connect();
            mFitApiManager = new FitAPIManager(getApplicationContext(), new FitAPIManager.FitAPIHelperListener() {
                @Override
                public void onFitAPIConnected(GoogleApiClient googleApiClient) {
                    Const.logFit("BaseFitConnectedWatchFace.onFitAPIConnected");
                }

                @Override
                public void onFitAPIConnectionSuspended(int cause) {
                    Const.logFit("BaseFitConnectedWatchFace.onFitAPIConnectionSuspended");
                    Log.e(TAG, "BaseFitConnectedWatchFace.onFitAPIConnectionSuspended");
                }

                @Override
                public void onFitAPIConnectionFailed(ConnectionResult connectionResult) {
                    // Manager connection failures go through the same onConnectionFailed path as
                    // the client's own, so a resolvable failure opens ResolutionActivity either
                    // way.
                    Const.logFit("BaseFitConnectedWatchFace.onFitAPIConnectionFailed");
                    Log.e(TAG, "BaseFitConnectedWatchFace.onFitAPIConnectionFailed");
                    onConnectionFailed(connectionResult);
                }

                @Override
                public void onDataReceived(FitItem fitItem) {
                    Const.logFit("BaseFitConnectedWatchFace.onDataReceived");
                    // Data the manager reads on the watch is handed to FitManager, whose last
                    // values setData later uses as a lower bound for the totals.
                    FitManager.getInstance().setFitDataFromWear(fitItem);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the keep-disconnected setting was on during init.
        if(mFitApiManager!=null) {
            mFitApiManager.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Fit requisites
        if (requestCode == 125) {
            Log.d("H_WF","BaseFitConnectedWatchFace onRequestPermissionsResult PERM_REQUEST_LOCATION_NOTIFICATION");

            // Each reported result is stored through setPermissionState. The distance subscription
            // and read are then retried, since both depend on the fine location permission being
            // granted.
            if(permissions!=null && grantResults!=null) {
                for (int i=0; i < grantResults.length;i++) {
                    String perm=permissions[i];
                    Log.d("H_WF","BaseFitConnectedWatchFace onRequestPermissionsResult PERM_REQUEST_LOCATION_NOTIFICATION "+"Permission: "+perm + " isGranted:"+grantResults[i]);
                    setPermissionState(perm,grantResults[i]);
                }

                PermissionHelper.clearNotificationFor(requestCode,getApplicationContext());
                subscribeToDistance();
                getTotalOf(DataType.TYPE_DISTANCE_DELTA);
            } else {
                Log.d("H_WF","BaseFitConnectedWatchFace onRequestPermissionsResult PERM_REQUEST_LOCATION_NOTIFICATION permissions is "+permissions+", grantResults is "+grantResults);
            }
        } else {
            Log.d("H_WF","BaseFitConnectedWatchFace onRequestPermissionsResult requestCode is:"+requestCode);
        }

        // Runs for every request code, after the handling above.
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);

    }

    /**
     *  Uses history API to get current date step counts, distance, calories
     * @param dataType
     */
      private void getTotalOf(final DataType dataType) {
        // Reads today's total for one data type and hands it to setData. A new read starts only
        // when the client is connected, no read for that type is pending, and, for distance, fine
        // location is granted. The callback clears the pending flag, stores either the first data
        // point or a zero reset, and then lets checkDisconnection close the client if nothing else
        // is pending.
        final String title="BaseFitConnectedWatchFace.getTotalOf()"+dataType.getName();
        Log.d(TAG,title);
        boolean canProcess =true;
        // Distance is the only type gated by a permission; its state is also pushed to FitManager
        // and to setPermissionState, so other code sees the current grant.
        if(dataType.getName().equalsIgnoreCase(DataType.TYPE_DISTANCE_DELTA.getName())) {
            canProcess = Util.selfPermissionGranted(this,"android.permission.ACCESS_FINE_LOCATION");
            FitManager.getInstance().setIsFineLocationGranted(canProcess);
            if(!canProcess) {
                Log.w(TAG,"BaseFitConnectedWatchFace.getTotalOf(TYPE_DISTANCE_DELTA) ACCESS_FINE_LOCATION not granted.");
            } else {
                setPermissionState("android.permission.ACCESS_FINE_LOCATION", PackageManager.PERMISSION_GRANTED);
            }
        }

        if (mGoogleApiClient!=null && mGoogleApiClient.isConnected() && !isRequested(dataType) && canProcess) {
            // The flag is set before the asynchronous read, so a second call for the same type is
            // skipped until the callback clears it.
            setRequested(true, dataType);
            PendingResult<DailyTotalResult> pendingResult =
                    Fitness.HistoryApi.readDailyTotal(mGoogleApiClient, dataType);

            pendingResult.setResultCallback(new ResultCallback<DailyTotalResult>() {
                @Override
                public void onResult(@NonNull DailyTotalResult dailyTotalResult) {
                    Log.d(TAG, title+".onResult(): "+dailyTotalResult);
                    boolean hasData=false;
                    // Cleared before the status check, so a failed read does not block later reads
                    // of this type.
                    setRequested(false, dataType);
                    if (dailyTotalResult.getStatus().isSuccess()) {
                        DataSet totalSet = dailyTotalResult.getTotal();
                        List<DataPoint> dp=totalSet.getDataPoints();
                        // Only the first data point is used by setData; a daily total carries the
                        // day's sum there.
                        if(!dp.isEmpty())   {
                            hasData=true;
                            setData(dataType, dp, false);
                        }


                    } else {
                        Log.e(TAG, title + ".onResult()) failed! " + dailyTotalResult.getStatus().getStatusMessage());
                    }
                    // A failed read and an empty result are treated alike: setData resets the
                    // total to zero, and FitManager's value can then raise it again.
                    if(!hasData)    {
                        setData(dataType, null, true);
                    }
                    // Runs after every result, so the client disconnects only after the last of
                    // the pending reads has finished.
                    checkDisconnection();
                }
            });
        } else {
            // This is logged only when a read for this type is still marked pending and the client
            // is null or not connected; other skip reasons are silent.
            if(isRequested(dataType) && (mGoogleApiClient==null || (mGoogleApiClient!=null && !mGoogleApiClient.isConnected()))) {
                String e=" mGoogleApiClient is null or not connected";
                Log.e("H_WF", title + e);
            }
        }
    }

    /**
     * Types other than steps, calories and distance are ignored, so no flag changes for them.
     */
    private void setRequested(boolean status, DataType dataType)    {
        String title="BaseFitConnectedWatchFace.setRequested()"+dataType.getName()+":";

        if(dataType.getName().equalsIgnoreCase(DataType.TYPE_STEP_COUNT_DELTA.getName())) {
            mStepsRequested=status;
            Log.d(TAG, title +" mStepsRequested:" + status);
        } else if(dataType.getName().equalsIgnoreCase(DataType.TYPE_CALORIES_EXPENDED.getName()))    {
            mCaloriesRequested=status;
            Log.d(TAG, title +" mCaloriesRequested:" + status);

        } else if(dataType.getName().equalsIgnoreCase(DataType.TYPE_DISTANCE_DELTA.getName()))    {
            mDistanceRequested=status;
            Log.d(TAG, title +" mDistanceRequested:" + status);
        }
    }

    /**
     * Returns false for any type other than the three tracked ones.
     */
    private boolean isRequested(DataType dataType)    {
        String title="BaseFitConnectedWatchFace.isRequested()"+dataType.getName()+":";
        boolean isRequested=false;

        if(dataType.getName().equalsIgnoreCase(DataType.TYPE_STEP_COUNT_DELTA.getName())) {
            isRequested=mStepsRequested;

        } else if(dataType.getName().equalsIgnoreCase(DataType.TYPE_CALORIES_EXPENDED.getName()))    {
            isRequested=mCaloriesRequested;

        } else if(dataType.getName().equalsIgnoreCase(DataType.TYPE_DISTANCE_DELTA.getName()))    {
            isRequested=mDistanceRequested;
        }
        Log.d(TAG, title +" isRequested:" + isRequested);
        return isRequested;


    }

    /**
     * Asks for fresh fit data, unless the keep-disconnected setting is on.
     */
    protected void getFitData()  {
        boolean keepMeDisconnectedStatus=BaseConfigManager.getInstance().fitKeepMeDisconnected();
        Const.logFit("BaseFitConnectedWatchFace getFitData() keepMeDisconnected:"+keepMeDisconnectedStatus);

        if(!keepMeDisconnectedStatus) {
            Const.logFit("BaseFitConnectedWatchFace isAw2(): "+isAw2()+", isStandalone(): "+isStandalone());

            // The condition reduces to isAw2() && isStandalone(). Only then is the data read on
            // the watch through FitAPIManager; otherwise the phone is asked through a message.
            if(isAw2() && (!isAw2() || isStandalone())) {
                Const.logFit("BaseFitConnectedWatchFace call mFitApiManager.getData() in standalone mode no need to cal from phone");

                if(mFitApiManager!=null) {
                    mFitApiManager.getData(false);
                } else {
                    // When the manager was never created, init both connects the client and
                    // creates the manager. No getData call is made on this pass; it waits for the
                    // next request.
                    initFitApiManager();
                }
            } else {
                // Companion app - request data from phone
                Const.logFit("BaseFitConnectedWatchFace call mFitApiManager.getData() is in paired companion app mode call from phone");

                String fitRequestPath = "/WatchFace/FitRequire";
                // putMessage is inherited; the callback only logs, so a failed send is not retried
                // here.
                putMessage(fitRequestPath, null, new ResultCallback<MessageApi.SendMessageResult>() {
                    @Override
                    public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                        Log.d("H_WF","BaseFitConnectedWatchFace - SendMessageResult onResult callback");
                    }
                });
            }
            // Both branches reconnect a disconnected client, and onConnected then reads the daily
            // totals again. This reconnect is what restarts reads after checkDisconnection has
            // closed the client.
            if(mGoogleApiClient!=null && !mGoogleApiClient.isConnected())    {
                // start getting data also via GoogleApiClient
                Const.logFit("BaseFitConnectedWatchFace.getFitData() mGoogleApiClient.connect()");
                mGoogleApiClient.connect();
            }
        }
    }

    /**
     * on CONNECT TO GOOGLE FIT API
     */

    @Override
    public void onConnected(Bundle bundle) {
        Const.logFit("BaseFitConnectedWatchFace.mGoogleApiAndFitCallbacks.onConnected");
         // The flags are reset on every connection, so one left set by a read from an earlier
         // connection cannot block these new reads.
         mStepsRequested=false;
         mCaloriesRequested=false;
         mDistanceRequested=false;

        // All three subscriptions are started before the three reads; the subscribe callbacks only
        // log their outcome.
        subscribeToSteps();
        subscribeToDistance();
        subscribeToCalories();

        getTotalOf(DataType.TYPE_STEP_COUNT_DELTA);
        getTotalOf(DataType.TYPE_DISTANCE_DELTA);
        getTotalOf(DataType.TYPE_CALORIES_EXPENDED);
    }

    /**
     * Asks the recording API to keep recording step deltas. An existing subscription also reports
     * success, with SUCCESS_ALREADY_SUBSCRIBED as the code.
     */
    private void subscribeToSteps() {
        Const.logFit("BaseFitConnectedWatchFace.subscribeToSteps()");
        if(mGoogleApiClient!=null) {
            Fitness.RecordingApi.subscribe(mGoogleApiClient, DataType.TYPE_STEP_COUNT_DELTA)
                    .setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            if (status.isSuccess()) {
                                if (status.getStatusCode()
                                        == FitnessStatusCodes.SUCCESS_ALREADY_SUBSCRIBED) {
                                    Const.logFit("BaseFitConnectedWatchFace.subscribeToSteps() Existing subscription for activity detected.");
                                } else {
                                    Const.logFit("BaseFitConnectedWatchFace.subscribeToSteps() Successfully subscribed!");
                                }
                            } else {
                                Const.logFit("BaseFitConnectedWatchFace.subscribeToSteps() There was a problem subscribing.");
                            }
                        }
                    });
        }
    }

    /**
     * Same as the step subscription, except that it is skipped without fine location. The grant
     * found is also stored in FitManager and setPermissionState.
     */
    private void subscribeToDistance() {
        Const.logFit("BaseFitConnectedWatchFace.subscribeToDistance()");
        if(mGoogleApiClient!=null) {
            boolean canProcess = Util.selfPermissionGranted(this,"android.permission.ACCESS_FINE_LOCATION");
            FitManager.getInstance().setIsFineLocationGranted(canProcess);

            if(canProcess) {
                setPermissionState("android.permission.ACCESS_FINE_LOCATION", PackageManager.PERMISSION_GRANTED);

                Fitness.RecordingApi.subscribe(mGoogleApiClient, DataType.TYPE_DISTANCE_DELTA)
                        .setResultCallback(new ResultCallback<Status>() {
                            @Override
                            public void onResult(Status status) {
                                if (status.isSuccess()) {
                                    if (status.getStatusCode()
                                            == FitnessStatusCodes.SUCCESS_ALREADY_SUBSCRIBED) {
                                        Const.logFit("BaseFitConnectedWatchFace.subscribeToDistance() Existing subscription for activity detected.");
                                    } else {
                                        Const.logFit("BaseFitConnectedWatchFace.subscribeToDistance() Successfully subscribed!");
                                    }
                                } else {
                                    Const.logFit("BaseFitConnectedWatchFace.subscribeToDistance() There was a problem subscribing.");
                                }
                            }
                        });
            } else {
                Const.logFit("BaseFitConnectedWatchFace.subscribeToDistance() ACCESS_FINE_LOCATION not granted.");
            }
        }
    }

    /**
     * Same as the step subscription, but for calories expended.
     */
    private void subscribeToCalories() {
        Const.logFit("BaseFitConnectedWatchFace.subscribeToCalories()");
        if(mGoogleApiClient!=null) {
            Fitness.RecordingApi.subscribe(mGoogleApiClient, DataType.TYPE_CALORIES_EXPENDED)
                    .setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            if (status.isSuccess()) {
                                if (status.getStatusCode()
                                        == FitnessStatusCodes.SUCCESS_ALREADY_SUBSCRIBED) {
                                    Const.logFit("BaseFitConnectedWatchFace.subscribeToCalories() Existing subscription for activity detected.");
                                } else {
                                    Const.logFit("BaseFitConnectedWatchFace.subscribeToCalories() Successfully subscribed!");
                                }
                            } else {
                                Const.logFit("BaseFitConnectedWatchFace.subscribeToCalories() There was a problem subscribing.");
                            }
                        }
                    });
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Const.logFit("BaseFitConnectedWatchFace.onConnectionSuspended() mGoogleApiAndFitCallbacks.onConnectionSuspended: " + cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Const.logFit("BaseFitConnectedWatchFace.onConnectionFailed() mGoogleApiAndFitCallbacks.onConnectionFailed: " + result);
        if (!result.isSuccess()) {
            // A failure with no resolution is only logged. One with a resolution is passed to
            // ResolutionActivity, which gets the PendingIntent as an extra.
            if (result.getResolution()!=null) {
                Const.logFit("BaseFitConnectedWatchFace.onConnectionFailed() result has resolution starting ResolutionActivity");
                PendingIntent pendingIntent = result.getResolution();
                try {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // service context, not from an activity.
                    startActivity(new Intent(getApplicationContext(), ResolutionActivity.class)
                            .putExtra("INTENT_EXTRA_PENDING_INTENT", pendingIntent)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    );
                } catch (Exception e) {
                    Const.logFit("BaseFitConnectedWatchFace.onConnectionFailed() exception when starting resolution activity e:"+e.getMessage());
                    Log.e(TAG,"BaseFitConnectedWatchFace.onConnectionFailed() exception when starting resolution activity e:"+e.getMessage());
                }
            }
        }
    }

    // disconnect from google api if all were received.
    private void checkDisconnection() {
        Const.logFit("BaseFitConnectedWatchFace.checkDisconnection() mStepsRequested:"+mStepsRequested+", mCaloriesRequested:"+mCaloriesRequested+", mDistanceRequested:"+mDistanceRequested);
        if (!mStepsRequested && !mCaloriesRequested && !mDistanceRequested && mGoogleApiClient!=null && mGoogleApiClient.isConnected()) {
            Const.logFit("BaseFitConnectedWatchFace.checkDisconnection() mGoogleApiClient.disconnect() called");
            mGoogleApiClient.disconnect();
        }
    }

    public String getStepCountToThousand() {
        // The thousand variants differ from getStepCount and getCaloriesCount only in the last
        // flag passed to BaseFitItem.getRoundVal.
        return BaseFitItem.getRoundVal(mStepsTotal, false,true);
    }

    public String getCaloriesCountToThousand() {
        return BaseFitItem.getRoundVal(mCaloriesTotal, false,true);
    }


    public String getDistanceTotal(boolean isMetric) {
        // The stored distance is converted by BaseFitItem.computeDistance for the chosen unit
        // system, then formatted with BaseSharedItem.decFormatTwoPlaces.
        return BaseSharedItem.decFormatTwoPlaces.format(BaseFitItem.computeDistance(mDistanceTotal,isMetric));
    }

    public String getStepCount() {
        return BaseFitItem.getRoundVal(mStepsTotal, false,false);
    }

    public String getCaloriesCount() {
        return BaseFitItem.getRoundVal(mCaloriesTotal, false,false);
    }

    // sets fit data to the fields used for rendering
    private void setData(DataType dataType, List<DataPoint> dpl, boolean putZero)   {
        String title="BaseFitConnectedWatchFace.setData()"+dataType.getName()+": resetToZero:"+putZero;

        if(dataType.getName().equalsIgnoreCase(DataType.TYPE_STEP_COUNT_DELTA.getName())) {
            // With a null list and putZero false, the previous total is kept and only the
            // FitManager comparison applies.
            if (dpl!=null && !dpl.isEmpty())  {
                mStepsTotal = dpl.get(0).getValue(Field.FIELD_STEPS).asInt();
            }
            if (putZero)  {
                mStepsTotal=0;
            }
            int hVal= FitManager.getInstance().getLastData().getStepCountVal();
            Const.logFit(title + "today for TYPE_STEP_COUNT_DELTA: check what is grater recordingAPI("+mStepsTotal+") > HistoryAPI  ("+hVal+")");

            if(mStepsTotal<hVal) {
                    mStepsTotal=hVal;
                    Const.logFit(title+ "HistoryAPI is greather - set recordingAPI from HistoryAPI:");
            }
            Const.logFit(title + " steps updated: " + mStepsTotal);

        } else if(dataType.getName().equalsIgnoreCase(DataType.TYPE_CALORIES_EXPENDED.getName()))    {
            if (dpl!=null && !dpl.isEmpty())  {
                mCaloriesTotal = dpl.get(0).getValue(Field.FIELD_CALORIES).asFloat();
            }
            if (putZero)  {
                mCaloriesTotal=0;
            }

            float hVal= FitManager.getInstance().getLastData().getCaloriesVal();
            Const.logFit(title + "today for TYPE_CALORIES_EXPENDED: check what is grater recordingAPI("+mCaloriesTotal+") > HistoryAPI  ("+hVal+")");

            if(mCaloriesTotal<hVal) {
                    mCaloriesTotal=hVal;
                    Const.logFit(title+ "HistoryAPI is greather - set recordingAPI from HistoryAPI:");
            }
            Const.logFit(title + " calories updated: " + mCaloriesTotal);
        } else if(dataType.getName().equalsIgnoreCase(DataType.TYPE_DISTANCE_DELTA.getName()))    {
            if(dpl!=null && !dpl.isEmpty())   {
                mDistanceTotal = dpl.get(0).getValue(Field.FIELD_DISTANCE).asFloat();
            }
            if (putZero)  {
                mDistanceTotal=0;
            }
            float hVal= FitManager.getInstance().getLastData().getDistanceVal();
            Const.logFit(title + "today for TYPE_DISTANCE_DELTA: check what is grater recordingAPI("+mDistanceTotal+") > HistoryAPI  ("+hVal+")");

            if(mDistanceTotal<hVal) {
                    mDistanceTotal=hVal;
                    Const.logFit(title+ "HistoryAPI is greather - set recordingAPI from HistoryAPI:");
            }
            Const.logFit(title + " distance updated: " + mDistanceTotal);

        }

    }

    /**
     * Throttles fit refreshes, unless the keep-disconnected setting is on. A request is made only
     * when more than 1800000 ms (30 minutes) have passed since the last update and more than
     * MIN_REQUEST_INTERVAL since the last request. Both timestamps start at zero, so the first
     * call can request at once.
     */
    protected void resolveRequireFitData() {
        boolean keepMeDisconnectedStatus=BaseConfigManager.getInstance().fitKeepMeDisconnected();
        if(!keepMeDisconnectedStatus) {
            // Once the attempt count equals ERROR_ATTEMPT_VAL, this call resets it instead of
            // requesting. Because the reset stamps mLastUpdatedFit with the current time, the next
            // request waits another 30 minutes.
            if ((mMaxFitCounter == ERROR_ATTEMPT_VAL)) {
                Const.logFit("BaseFitConnectedWatchFace resolveRequireFitData - mMaxFitCounter == ERROR_ATTEMPT_VAL resetFitCounter()");
                resetFitCounter();
            } else if (System.currentTimeMillis() - mLastUpdatedFit > 1800000L && System.currentTimeMillis() - mLastFitRequested > MIN_REQUEST_INTERVAL) {
                // Stamped before getFitData, so calls made within MIN_REQUEST_INTERVAL of this one
                // are skipped even while the request is still in progress.
                mLastFitRequested = System.currentTimeMillis();
                mMaxFitCounter++;
                long current = System.currentTimeMillis();
                Const.logFit(String.format("BaseFitConnectedWatchFace - resolveRequireFitData - System.currentTimeMillis(): %d, mLastUpdated: %d, mLastRequested: %d, " +
                                "current-mLastUpdated=%d, current-mLastRequested=%d, UPDATE_INTERVAL =%d, MIN_REQUEST_INTERVAL=%d ",
                        current, mLastUpdatedFit, mLastFitRequested,
                        (current - mLastUpdatedFit), (current - mLastFitRequested),
                        1800000L, MIN_REQUEST_INTERVAL));

                getFitData();
            }
        }
    }

    @Override
    public void onFitDataChanged(FitItem fitItem) {
    }

    /**
     * Marks the data as fresh now and clears the attempt count; both time checks in
     * resolveRequireFitData then start from this moment.
     */
    private void resetFitCounter() {
        mLastUpdatedFit=System.currentTimeMillis();
        mMaxFitCounter =0;
    }

    @Override
    protected  void onHandleFitDataMap(DataMap dataMap)  {
        Const.logFit("onHandleFitDataMap");

        FitManager.getInstance().setFitDataFromPhone(dataMap);
        resetFitCounter();
    }
}
