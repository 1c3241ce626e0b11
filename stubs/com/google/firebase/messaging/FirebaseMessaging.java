/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging), which no
 * registry here serves. Written from its caller in this tree (BaseWearConfigActivity): topic changes go
 * nowhere; each one is only logged.
 */
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";

    private static final FirebaseMessaging mInstance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return mInstance;
    }

    /**
     * The library returns a Task for the result; this stub returns nothing.
     */
    public void subscribeToTopic(String topic) {
        Log.d(TAG, "subscribeToTopic() - " + topic);
    }

    public void unsubscribeFromTopic(String topic) {
        Log.d(TAG, "unsubscribeFromTopic() - " + topic);
    }
}
