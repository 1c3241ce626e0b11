/*
 * Wraps one BillingClient for an activity: the constructor connects, and every later request goes
 * through executeServiceRequest, which runs it at once while connected or first reconnects and
 * runs it only if setup answers OK. Owned in-app purchases are always read with a fresh query and
 * handed to the listener as one full list, both after setup and after a successful purchase flow.
 * The connection flag, the last setup code and the pending SKU are shared between these paths and
 * the client callbacks. After destroy the client is null and later requests only log.
 */
package bribevan.android.watchface.shared.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

import bribevan.android.watchface.shared.Const;

/**
 * Talks to the billing client for one activity: sets the client up, starts purchase flows and
 * reports the owned in-app purchases to its listener. A purchase is only what the billing client
 * reports as owned; nothing else unlocks anything.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private final Activity mActivity;
    /**
     * The app's public licence key, as the caller gives it. The billing client reports owned
     * purchases without signatures, so there is nothing here to check it against.
     */
    private final String mBase64PublicKey;
    private final BillingUpdatesListener mBillingUpdatesListener;

    /**
     * Null after destroy; every path that uses it checks this first, except
     * startServiceConnection, which is reached only from the constructor or from a caller that
     * already checked.
     */
    private BillingClient mBillingClient;
    /**
     * True only between an OK setup and a disconnect or destroy; while false, the next request
     * reconnects first.
     */
    private boolean mIsServiceConnected;
    /**
     * Result of the last setup; SERVICE_DISCONNECTED until the first setup has finished.
     */
    private int mBillingClientResponseCode = BillingClient.BillingResponse.SERVICE_DISCONNECTED;
    /**
     * SKU of the purchase flow started last, reported with the owned list that follows its result
     * and cleared then.
     */
    private String mLastBuySku;

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(String token, int result);

        /**
         * purchases: every owned in-app purchase (empty when none); lastBuySku: the SKU of the
         * purchase flow this list answers, or null.
         */
        void onPurchasesUpdated(List<Purchase> purchases, String lastBuySku);
    }

    /**
     * Sets the client up at once. When setup succeeds the listener gets
     * onBillingClientSetupFinished and then the owned purchases.
     */
    public BillingManager(Activity activity, String base64PublicKey, BillingUpdatesListener updatesListener) {
        Const.logBilling("BillingManager - creating the billing client");
        mActivity = activity;
        mBase64PublicKey = base64PublicKey;
        mBillingUpdatesListener = updatesListener;
        mBillingClient = BillingClient.newBuilder(mActivity).setListener(this).build();

        // Order on success: the listener learns that setup is done before the first owned list
        // arrives. If setup fails, neither call is made.
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                mBillingUpdatesListener.onBillingClientSetupFinished();
                Const.logBilling("BillingManager - setup successful, querying owned purchases");
                queryPurchases();
            }
        });
    }

    /**
     * Result of a purchase flow. A bought item (OK) is followed by the full owned list, with the
     * flow's SKU as lastBuySku. A cancelled or failed flow changes nothing and is only logged.
     */
    @Override
    public void onPurchasesUpdated(int resultCode, List<Purchase> purchases) {
        // Read and cleared before branching, so a cancelled or failed flow also forgets the SKU
        // and a later query does not report it.
        String lastBuySku = mLastBuySku;
        mLastBuySku = null;
        if (resultCode == BillingClient.BillingResponse.OK) {
            Const.logBilling("BillingManager - onPurchasesUpdated() OK sku: " + lastBuySku);
            // The purchases given to this callback are ignored and the full owned list is queried
            // again, so the listener always sees every owned item, not only the new one.
            reportOwnedPurchases(lastBuySku);
        } else if (resultCode == BillingClient.BillingResponse.USER_CANCELED) {
            Const.logBilling("BillingManager - onPurchasesUpdated() user cancelled the purchase flow of " + lastBuySku);
        } else {
            Const.logBilling("BillingManager - onPurchasesUpdated() got unknown resultCode: " + resultCode + " sku: " + lastBuySku);
        }
    }

    /**
     * Starts the store's purchase flow for sku (skuType e.g. BillingClient.SkuType.INAPP). The
     * result arrives in onPurchasesUpdated.
     */
    public void initiatePurchaseFlow(final String sku, final String skuType) {
        // Set before the request may wait for a reconnection, so the result callback can name the
        // SKU even when the flow starts later.
        mLastBuySku = sku;
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                Const.logBilling("BillingManager - launching the purchase flow of " + sku);
                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                        .setSku(sku)
                        .setType(skuType)
                        .build();
                int responseCode = mBillingClient.launchBillingFlow(mActivity, purchaseParams);
                // A refused launch is only logged; mLastBuySku stays set until the next
                // onPurchasesUpdated clears it.
                if (responseCode != BillingClient.BillingResponse.OK) {
                    Const.logBilling("BillingManager - launchBillingFlow of " + sku + " failed, responseCode: " + responseCode);
                }
            }
        });
    }

    /**
     * Asks the client for the owned in-app purchases; they arrive in the listener's
     * onPurchasesUpdated.
     */
    public void queryPurchases() {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                // Passes the SKU of a flow still awaiting its result, or null when none is
                // pending.
                reportOwnedPurchases(mLastBuySku);
            }
        });
    }

    /**
     * OK only after the client was set up successfully.
     */
    public int getBillingClientResponseCode() {
        return mBillingClientResponseCode;
    }

    /**
     * Closes the connection. Calls made afterwards only log.
     */
    public void destroy() {
        Const.logBilling("BillingManager - destroying the manager");
        // endConnection is called only on a ready client; nulling the field afterwards is what
        // makes later requests and a late setup callback do nothing.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
        }
        mBillingClient = null;
        mIsServiceConnected = false;
    }

    private void reportOwnedPurchases(String lastBuySku) {
        if (mBillingClient == null) {
            Const.logBilling("BillingManager - queryPurchases() after destroy, ignored");
            return;
        }
        // A synchronous query for INAPP products only, so subscriptions never reach the listener.
        Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getResponseCode() == BillingClient.BillingResponse.OK) {
            List<Purchase> purchases = result.getPurchasesList();
            // Replaced by an empty list so the listener never gets null; an error code instead
            // skips the listener entirely.
            if (purchases == null) {
                purchases = new ArrayList<>();
            }
            Const.logBilling("BillingManager - queryPurchases() owned: " + purchases.size() + " lastBuySku: " + lastBuySku);
            mBillingUpdatesListener.onPurchasesUpdated(purchases, lastBuySku);
        } else {
            Const.logBilling("BillingManager - queryPurchases() got an error response code: " + result.getResponseCode());
        }
    }

    /**
     * Runs the request at once when connected, otherwise after a (re)connection succeeds.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (mBillingClient == null) {
            Const.logBilling("BillingManager - request after destroy, ignored");
            return;
        }
        // Example: after onBillingServiceDisconnected the flag is false, so the next
        // initiatePurchaseFlow opens a new connection and launches the flow only in its OK
        // callback.
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    private void startServiceConnection(final Runnable executeOnSuccess) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                Const.logBilling("BillingManager - setup finished. Response code: " + billingResponseCode);
                // Stored for every answer, OK or not, so getBillingClientResponseCode reflects the
                // latest attempt.
                mBillingClientResponseCode = billingResponseCode;
                // The null check covers destroy running before setup answers; a non-OK answer
                // drops executeOnSuccess, so that request is lost rather than retried.
                if (billingResponseCode == BillingClient.BillingResponse.OK && mBillingClient != null) {
                    mIsServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Const.logBilling("BillingManager - billing service disconnected");
                // Nothing reconnects here; the next request through executeServiceRequest does.
                mIsServiceConnected = false;
            }
        });
    }
}
