/*
 * Stand-in for com.google.android.gms.fitness.Fitness (Google Fit, play-services-fitness), which no
 * registry here serves. Written from its callers in this tree (BaseFitConnectedWatchFace and
 * shared.util.FitAPIManager). Google Fit needs a signed-in Google account, and there is none here: the APIs
 * connect (to nothing), subscriptions succeed, and daily totals come back empty. GoogleApiClient, Api,
 * PendingResult, Status and Scope are the real ones from play-services-base.
 */
package com.google.android.gms.fitness;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DailyTotalResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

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
            return PendingResults.immediatePendingResult(
                    new DailyTotalResult(Status.RESULT_SUCCESS, new DataSet(dataType)));
        }
    };

    public static final RecordingApi RecordingApi = new RecordingApi() {
        @Override
        public PendingResult<Status> subscribe(GoogleApiClient client, DataType dataType) {
            Log.d(TAG, "subscribe() - " + dataType.getName());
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
     * The client behind each API. It asks for no sign-in and no Google Play services, and answers the
     * GoogleApiClient's two connection steps at once, on the GoogleApiClient's looper: the service is
     * bound (connect), then the remote service is there (getRemoteService, reported as onConnected).
     */
    private static final class FitnessClient implements Api.Client {

        private final Handler mHandler;
        private final GoogleApiClient.ConnectionCallbacks mConnectionCallbacks;
        private boolean mConnected;

        FitnessClient(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            mHandler = new Handler(looper);
            mConnectionCallbacks = connectionCallbacks;
        }

        @Override
        public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                }
            });
        }

        @Override
        public void disconnect() {
            mHandler.removeCallbacksAndMessages(null);
            mConnected = false;
        }

        @Override
        public boolean isConnected() {
            return mConnected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mConnected = true;
                    mConnectionCallbacks.onConnected(null);
                }
            });
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks signOutCallbacks) {
            signOutCallbacks.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return "com.google.android.gms";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
