/*
 * Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing Library), which no registry
 * here serves. Written from its callers in this tree (shared.billing.BillingManager,
 * BaseWearInAppBillingActivity, BaseAppFeaturesActivity). There is no store here, so it answers UNPAID:
 * the connection is set up, no purchase is owned, and every purchase flow ends unbought (USER_CANCELED
 * to the PurchasesUpdatedListener). Only a test may add an owned purchase, with addTestPurchase(String); nothing
 * in the main code calls it.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {

    private static final String TAG = "BillingClient";

    /**
     * Response codes; compile-time constants, the callers use them as switch labels.
     */
    public @interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    /**
     * Purchases that a test added; every client sees them. Empty unless a test calls addTestPurchase.
     */
    private static final List<Purchase> mTestPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener mPurchasesUpdatedListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mIsReady;

    private BillingClient(PurchasesUpdatedListener listener) {
        mPurchasesUpdatedListener = listener;
    }

    /**
     * The context goes unused here; the library's client binds to the Play Store service through
     * it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: adds an owned in-app purchase of sku, which queryPurchases(INAPP) then returns.
     */
    public static void addTestPurchase(String sku) {
        synchronized (mTestPurchases) {
            mTestPurchases.add(new Purchase(sku, "test-token-" + sku + "-" + mTestPurchases.size()));
        }
    }

    /**
     * For tests only: removes every purchase that addTestPurchase added.
     */
    public static void clearTestPurchases() {
        synchronized (mTestPurchases) {
            mTestPurchases.clear();
        }
    }

    /**
     * The connection is set up; the result arrives on the main thread, as from the store service.
     */
    public void startConnection(final BillingClientStateListener listener) {
        Log.d(TAG, "startConnection()");
        // Setup always succeeds here, and onBillingServiceDisconnected is never called; the
        // library's client can report BILLING_UNAVAILABLE or a lost connection.
        mIsReady = true;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    public void endConnection() {
        Log.d(TAG, "endConnection()");
        mIsReady = false;
        mMainHandler.removeCallbacksAndMessages(null);
    }

    public boolean isReady() {
        return mIsReady;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!mIsReady) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        List<Purchase> purchases = new ArrayList<>();
        if (SkuType.INAPP.equals(skuType)) {
            synchronized (mTestPurchases) {
                purchases.addAll(mTestPurchases);
            }
        }
        Log.d(TAG, "queryPurchases() - " + skuType + ": " + purchases.size() + " owned");
        return new Purchase.PurchasesResult(BillingResponse.OK, purchases);
    }

    /**
     * The flow is "launched" (OK), and ends unbought: USER_CANCELED reaches the
     * PurchasesUpdatedListener on the main thread.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity goes unused and no purchase screen opens, whereas the library starts one
        // from it.
        if (!mIsReady) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        Log.d(TAG, "launchBillingFlow() - " + params.getSku() + " (" + params.getSkuType() + "): no store here, the flow ends unbought");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mPurchasesUpdatedListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            }
        });
        return BillingResponse.OK;
    }

    public static final class Builder {

        private PurchasesUpdatedListener mListener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            if (mListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(mListener);
        }
    }
}
