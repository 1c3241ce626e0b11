/*
 * Stand-in for com.crashlytics.android.answers.Answers (Fabric Crashlytics Answers), which no registry here
 * serves. Written from its callers in this tree (WearConfigActivity, BaseWearInAppBillingActivity):
 * analytics events go nowhere; each one is only logged.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final String TAG = "Answers";

    private static final Answers mInstance = new Answers();

    /**
     * Always available here; the library's instance comes from Fabric, which must be set up first.
     */
    public static Answers getInstance() {
        return mInstance;
    }

    public void logCustom(CustomEvent event) {
        Log.d(TAG, "logCustom() - " + event);
    }

    public void logPurchase(PurchaseEvent event) {
        Log.d(TAG, "logPurchase() - " + event);
    }

    public void logAddToCart(AddToCartEvent event) {
        Log.d(TAG, "logAddToCart() - " + event);
    }

    public void logStartCheckout(StartCheckoutEvent event) {
        Log.d(TAG, "logStartCheckout() - " + event);
    }
}
