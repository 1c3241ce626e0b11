/*
 * Stand-in for com.android.billingclient.api.BillingClientStateListener (Google Play Billing Library),
 * which no registry here serves. Passed by shared.billing.BillingManager to BillingClient.startConnection.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(int responseCode);

    /**
     * The BillingClient here never calls this.
     */
    void onBillingServiceDisconnected();
}
