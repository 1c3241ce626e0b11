/*
 * Stand-in for com.android.billingclient.api.BillingFlowParams (Google Play Billing Library), which no
 * registry here serves. Built by shared.billing.BillingManager for BillingClient.launchBillingFlow.
 */
package com.android.billingclient.api;

public class BillingFlowParams {

    private String mSku;
    private String mSkuType;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return mSku;
    }

    public String getSkuType() {
        return mSkuType;
    }

    public static class Builder {

        private final BillingFlowParams mParams = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSku(String sku) {
            mParams.mSku = sku;
            return this;
        }

        public Builder setType(String type) {
            mParams.mSkuType = type;
            return this;
        }

        public BillingFlowParams build() {
            return mParams;
        }
    }
}
