/*
 * Helper of the Play services stand-ins (com.google.android.gms.wearable, com.google.android.gms.fitness),
 * no library of its own: the client that the real GoogleApiClient of play-services-base builds for a
 * stand-in Api. It asks for no sign-in, no account and no Google Play services, and answers the
 * GoogleApiClient's two connection steps at once, on the GoogleApiClient's looper: the service is
 * bound (connect), then the remote service is there (getRemoteService, reported as onConnected).
 */
package playservices;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public abstract class LocalApiClient implements Api.Client {

    protected final Handler mHandler;
    private final GoogleApiClient.ConnectionCallbacks mConnectionCallbacks;
    private volatile boolean mConnected;

    protected LocalApiClient(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        mHandler = new Handler(looper);
        mConnectionCallbacks = connectionCallbacks;
    }

    /**
     * The remote service is there; subclasses that do more on connecting call super first.
     */
    protected void onRemoteServiceConnected() {
        mConnected = true;
    }

    // First connection step: the service is bound.
    @Override
    public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
            }
        });
    }

    // Second connection step: the service answers and the client is connected.
    @Override
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onRemoteServiceConnected();
                mConnectionCallbacks.onConnected(null);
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
