/*
 * Stand-in for com.google.android.wearable.intent.RemoteIntent (Wear OS remote-intent library), which no
 * registry here serves. Written from its callers in this tree (WearConfigActivity, WearConfigActivityOld):
 * there is no Play Store to open on the phone here, so a remote start always reports RESULT_FAILED to the
 * caller's ResultReceiver.
 */
package com.google.android.wearable.intent;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.util.Log;

public final class RemoteIntent {

    private static final String TAG = "RemoteIntent";

    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = 1;

    private RemoteIntent() {
    }

    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver) {
        // Unlike the library, which starts the intent on the paired phone, this stub never sends
        // it anywhere.
        Log.d(TAG, "startRemoteActivity() - not started, no remote store: " + intent);
        if (resultReceiver != null) {
            resultReceiver.send(RESULT_FAILED, null);
        }
    }
}
