/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics), which no registry here
 * serves. Written from its caller in this tree (BaseWearInAppBillingActivity): events go nowhere; each one
 * is only logged.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics mInstance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FirebaseAnalytics();
        }
        return mInstance;
    }

    public void logEvent(String name, Bundle params) {
        // Unlike Firebase, event names and params are never checked against its naming or length
        // rules here.
        Log.d(TAG, "logEvent() - " + name + " " + params);
    }
}
