/*
 * Stand-in for android.support.wearable.complications.ProviderInfoRetriever (wearable support library),
 * which no registry here serves. Written from its callers in this tree (IndicatorConfigActivity,
 * WearConfigActivityOld): asks which provider fills each complication of a watch face. The answer
 * comes per id on the main thread, from the providers this machine knows: none, so every id is
 * answered with null (an empty slot).
 */
package android.support.wearable.complications;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;

public class ProviderInfoRetriever {

    private static final String TAG = "ProviderInfoRetriever";

    private final Executor mExecutor;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mReleased;

    public ProviderInfoRetriever(Context context, Executor executor) {
        mExecutor = executor;
    }

    public void init() {
        // Connects to nothing here; the library's init binds to the system service that knows the
        // providers.
        mReleased = false;
    }

    public void retrieveProviderInfo(final OnProviderInfoReceivedCallback callback, final ComponentName watchFaceComponent, final int... watchFaceComplicationIds) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "retrieveProviderInfo() " + watchFaceComponent + " - no complication providers here");
                for (final int id : watchFaceComplicationIds) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!mReleased) {
                                // Always null here; the library answers with the provider the
                                // system has set for each complication id.
                                callback.onProviderInfoReceived(id, null);
                            }
                        }
                    });
                }
            }
        });
    }

    public void release() {
        mReleased = true;
    }

    public abstract static class OnProviderInfoReceivedCallback {
        public abstract void onProviderInfoReceived(int watchFaceComplicationId, ComplicationProviderInfo info);
    }
}
