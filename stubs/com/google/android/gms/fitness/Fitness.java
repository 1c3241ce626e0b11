/*
 * Stand-in for com.google.android.gms.fitness.Fitness (Google Fit, play-services-fitness), which no
 * registry here serves. Written from its callers in this tree (BaseFitConnectedWatchFace and
 * shared.util.FitAPIManager). Google Fit needs a signed-in Google account, and there is none here: the APIs
 * connect (to nothing), subscriptions succeed, and daily totals come back empty. GoogleApiClient, Api,
 * PendingResult, Status and Scope are the real ones from play-services-base.
 */
package com.google.android.gms.fitness;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DailyTotalResult;

import playservices.LocalApiClient;

public class Fitness {

    private static final String TAG = "Fitness";

    private static final Api.ClientKey<FitnessClient> HISTORY_CLIENT_KEY = new Api.ClientKey<>();
    private static final Api.ClientKey<FitnessClient> RECORDING_CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API =
            new Api<>("Fitness.HISTORY_API", new FitnessClientBuilder(), HISTORY_CLIENT_KEY);
    public static final Api<Api.ApiOptions.NoOptions> RECORDING_API =
            new Api<>("Fitness.RECORDING_API", new FitnessClientBuilder(), RECORDING_CLIENT_KEY);

    public static final HistoryApi HistoryApi = new HistoryApi() {
        @Override
        public PendingResult<DailyTotalResult> readDailyTotal(GoogleApiClient client, DataType dataType) {
            Log.d(TAG, "readDailyTotal() - " + dataType.getName() + ": empty, no signed-in account");
            // Always a successful result with an empty data set in this stub, whatever the client
            // holds; Google Fit reads the day's total from the account's history.
            return PendingResults.immediatePendingResult(
                    new DailyTotalResult(Status.RESULT_SUCCESS, new DataSet(dataType)));
        }
    };

    public static final RecordingApi RecordingApi = new RecordingApi() {
        @Override
        public PendingResult<Status> subscribe(GoogleApiClient client, DataType dataType) {
            Log.d(TAG, "subscribe() - " + dataType.getName());
            // Always plain success in this stub, so a check against SUCCESS_ALREADY_SUBSCRIBED
            // never matches; Google Fit records the type for the account and answers with that
            // code when it already does.
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    };

    private Fitness() {
    }

    private static final class FitnessClientBuilder extends Api.AbstractClientBuilder<FitnessClient, Api.ApiOptions.NoOptions> {

        @Override
        public FitnessClient buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                         Api.ApiOptions.NoOptions options,
                                         GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                         GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
            return new FitnessClient(looper, connectionCallbacks);
        }
    }

    /**
     * The client behind each API: connects in process, as Google Fit needs nothing more here.
     */
    private static final class FitnessClient extends LocalApiClient {
        FitnessClient(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            super(looper, connectionCallbacks);
        }
    }
}
