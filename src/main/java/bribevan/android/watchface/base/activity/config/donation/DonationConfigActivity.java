/*
 * Lets the user make an in-app donation at one of three tiers and shows which tiers are already
 * owned. Clicking a two-line item picks a SKU from the test or live set, depending on
 * isBillingTestFlow, and hands it to the base class's inAppButtonClicked after
 * postDelayedAnimation. When the base class reports purchases, onPurchasesUpdated first resets
 * every tier to "not bought". It then counts the matching donation purchases and replaces each
 * owned tier's two-line item with its single-line twin. The view fields are filled in by
 * DonationConfigActivity_ViewBinding.
 */
package bribevan.android.watchface.base.activity.config.donation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearInAppBillingActivity;
import bribevan.android.watchface.base.ui.SingleLineConfigItemLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;
import bribevan.android.watchface.shared.billing.BillingConstants;

import java.util.List;

public class DonationConfigActivity extends BaseWearInAppBillingActivity implements View.OnClickListener {

    @BindView(R.id.thanksTv)
    TextView mThanksTv;

    @BindView(R.id.donationMadeTv)
    TextView mDonationMadeTv;


    /**
     * Single-line items mark a tier as already bought and get no click listener; the two-line
     * items below are the clickable buy buttons for the same tiers.
     */
    @BindView(R.id.donation10SLConfig)
    SingleLineConfigItemLayout mDonation10SLConfig;

    @BindView(R.id.donation5SLConfig)
    SingleLineConfigItemLayout mDonation5SLConfig;

    @BindView(R.id.donation1SLConfig)
    SingleLineConfigItemLayout mDonation1SLConfig;

    @BindView(R.id.donation10TLConfig)
    TwoLineConfigItemLayout mDonation10TLConfig;

    @BindView(R.id.donation5TLConfig)
    TwoLineConfigItemLayout mDonation5TLConfig;

    @BindView(R.id.donation1TLConfig)
    TwoLineConfigItemLayout mDonation1TLConfig;


    @BindView(R.id.donationInfoTv)
    TextView mDonationInfoTv;

    @BindView(R.id.donationChooseTv)
    TextView mDonationChooseTv;

    @BindView(R.id.donateThanksLayout)
    LinearLayout mDonateThanksLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_donation);
    }

    @Override
    @OnClick({R.id.donation1TLConfig, R.id.donation5TLConfig, R.id.donation10TLConfig})
    public void onClick(View v) {
        // The test flow uses the separate "donation_test_" SKUs, so test purchases never map onto
        // the live tiers.
        final boolean isDebug = isBillingTestFlow();
        switch (v.getId()) {
            case R.id.donation1TLConfig:
                runPostDelayedDonate(isDebug ? "donation_test_1" : "donation_1");
                break;
            case R.id.donation5TLConfig:
                runPostDelayedDonate(isDebug ? "donation_test_5" : "donation_5");
                break;
            case R.id.donation10TLConfig:
                runPostDelayedDonate(isDebug ? "donation_test_10" : "donation_10");
                break;
        }
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases, String lastBuySku) {
        super.onPurchasesUpdated(purchases, lastBuySku);
        final boolean isDebug = isBillingTestFlow();

        // Every view is reset before counting, so each call rebuilds the screen from this purchase
        // list alone and no state is left over from an earlier call.
        handleLayoutVisibility(false, mDonateThanksLayout);
        mDonationChooseTv.setVisibility(View.VISIBLE);
        mDonationInfoTv.setVisibility(View.VISIBLE);

        mDonation1SLConfig.setVisibility(View.GONE);
        mDonation1TLConfig.setVisibility(View.VISIBLE);

        mDonation5SLConfig.setVisibility(View.GONE);
        mDonation5TLConfig.setVisibility(View.VISIBLE);

        mDonation10SLConfig.setVisibility(View.GONE);
        mDonation10TLConfig.setVisibility(View.VISIBLE);

        // Number of purchases that match the current flow's donation SKUs; it drives the thanks
        // wording and hides the choose prompt.
        int purchasedValues = 0;

        if (purchases != null && purchases.size() > 0) {
            for (int i = 0; i < purchases.size(); i++) {
                Purchase p = purchases.get(i);
                String sku = p.getSku();

                // In live mode "donation_" also matches "donation_test_…", so the inner check
                // drops test SKUs. For example, live purchases donation_5 and donation_test_1 give
                // a count of 1; in test mode only donation_test SKUs count.
                if (sku.startsWith(isDebug ? "donation_test" : "donation_")) {
                    if (isDebug) {
                        purchasedValues++;
                    } else {
                        if (!sku.startsWith("donation_test")) {
                            purchasedValues++;
                        }
                    }
                }
            }
        }

        // A count above zero means purchases was non-null and non-empty, so the loop below can
        // index it directly.
        if (purchasedValues > 0) {
            // we got ourselves a purchase.
            handleLayoutVisibility(true, mDonateThanksLayout);
            mDonationInfoTv.setVisibility(View.GONE);
            mThanksTv.setText(purchasedValues > 1 ? R.string.donation_thanks_plural : R.string.donation_thanks);
            mDonationMadeTv.setText(purchasedValues > 1 ? R.string.donation_donate_plural : R.string.donation_donate);

            // This counts matching purchases, not distinct tiers: exactly 3 hides the prompt, and
            // the prompt stays visible for any other count.
            if (purchasedValues == 3) {
                mDonationChooseTv.setVisibility(View.GONE);
            }

            for (int i = 0; i < purchases.size(); i++) {
                Purchase p = purchases.get(i);
                // SKUs are matched exactly, ignoring case, so a donation SKU outside the three
                // tiers is still counted above but does not switch any item.
                if (p.getSku().equalsIgnoreCase(isDebug ? "donation_test_1" : "donation_1")) {
                    mDonation1SLConfig.setVisibility(View.VISIBLE);
                    mDonation1TLConfig.setVisibility(View.GONE);
                } else if (p.getSku().equalsIgnoreCase(isDebug ? "donation_test_5" : "donation_5")) {
                    mDonation5SLConfig.setVisibility(View.VISIBLE);
                    mDonation5TLConfig.setVisibility(View.GONE);
                } else if (p.getSku().equalsIgnoreCase(isDebug ? "donation_test_10" : "donation_10")) {
                    mDonation10SLConfig.setVisibility(View.VISIBLE);
                    mDonation10TLConfig.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();

        // Titles always use the live SKU values, even in the test flow, with "$" appended (a value
        // of 5 becomes "5$"). Both twins get the same title, so swapping them keeps the label
        // unchanged.
        mDonation1SLConfig.setTitle(getString(R.string.donation_btn_1, BillingConstants.getDonationSkuVal("donation_1") + "$"));
        mDonation5SLConfig.setTitle(getString(R.string.donation_btn_5, BillingConstants.getDonationSkuVal("donation_5") + "$"));
        mDonation10SLConfig.setTitle(getString(R.string.donation_btn_10, BillingConstants.getDonationSkuVal("donation_10") + "$"));

        mDonation1TLConfig.setTitle(getString(R.string.donation_btn_1, BillingConstants.getDonationSkuVal("donation_1") + "$"));
        mDonation5TLConfig.setTitle(getString(R.string.donation_btn_5, BillingConstants.getDonationSkuVal("donation_5") + "$"));
        mDonation10TLConfig.setTitle(getString(R.string.donation_btn_10, BillingConstants.getDonationSkuVal("donation_10") + "$"));

    }

    /**
     * sku is final so the anonymous Runnable can capture it; when the purchase actually starts is
     * up to postDelayedAnimation in the base class.
     */
    private void runPostDelayedDonate(final String sku) {
        postDelayedAnimation(new Runnable() {
            @Override
            public void run() {
                inAppButtonClicked(sku);
            }
        });
    }
}
