/*
 * Stand-in for com.android.billingclient.api.Purchase (Google Play Billing Library), which no registry here
 * serves. Written from its callers in this tree (BaseWearInAppBillingActivity, WearConfigActivity,
 * DonationConfigActivity, shared.billing.BillingManager). Only BillingClient.addTestPurchase (a test's own
 * call) creates one.
 */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    private final String mSku;
    private final String mPurchaseToken;

    /**
     * Built from a sku and a token here; the library's Purchase is parsed from the store's
     * purchase JSON and its signature.
     */
    Purchase(String sku, String purchaseToken) {
        mSku = sku;
        mPurchaseToken = purchaseToken;
    }

    public String getSku() {
        return mSku;
    }

    @Override
    public String toString() {
        return "Purchase. sku: " + mSku + ", purchaseToken: " + mPurchaseToken;
    }

    public static class PurchasesResult {

        private final int mResponseCode;
        private final List<Purchase> mPurchaseList;

        PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            mResponseCode = responseCode;
            mPurchaseList = purchasesList;
        }

        public int getResponseCode() {
            return mResponseCode;
        }

        public List<Purchase> getPurchasesList() {
            return mPurchaseList;
        }
    }
}
