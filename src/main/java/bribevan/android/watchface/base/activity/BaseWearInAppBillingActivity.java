/*
 * Adds in-app billing to the wear config screen. When isAw2() is true, onCreate builds a
 * BillingManager with this activity as its listener, and it may start a purchase straight from an
 * intent extra. Purchases start in inAppButtonClicked, which logs Answers add-to-cart and checkout
 * events before calling initiatePurchaseFlow, while onResume queries existing purchases through
 * handleInAppRestore. BillingManager reports back through the BillingUpdatesListener callbacks,
 * and onPurchasesUpdated picks the purchase matching the last bought sku and logs it as an Answers
 * purchase. The inAppCheckStatus field decides when onResume queries again, and two preference
 * flags record the premium state.
 */
package bribevan.android.watchface.base.activity;

import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.StartCheckoutEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.billing.BillingConstants;
import bribevan.android.watchface.shared.billing.BillingManager;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

public class BaseWearInAppBillingActivity extends BaseWearConfigActivity implements BillingManager.BillingUpdatesListener {

    /**
     * Created only when isAw2() is true, so every use checks it for null first.
     */
    private BillingManager mBillingManager;
    private final static int IN_APP_CHECK_NOT_RUN_YET = 0;
    private final static int IN_APP_CHECKED = 1;
    private final static int IN_APP_REQUESTED = 2;
    /**
     * Moves from IN_APP_CHECK_NOT_RUN_YET to IN_APP_CHECKED on the first onResume.
     * inAppButtonClicked sets IN_APP_REQUESTED, so the next onResume, such as on return from the
     * purchase flow, runs handleInAppRestore once more.
     */
    private int inAppCheckStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isAw2()) {
            mBillingManager = new BillingManager(this, constructKey(), this);
            openFromOnSaleCheck();
        }
        // Runs on every creation, even when isAw2() is false and no manager exists. The first
        // onResume therefore always calls handleInAppRestore, which does nothing without a
        // manager.
        inAppCheckStatus = IN_APP_CHECK_NOT_RUN_YET;
    }

    @Override
    protected void onDestroy() {
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both IN_APP_CHECK_NOT_RUN_YET and IN_APP_REQUESTED pass this test, so purchases are
        // queried on the first resume and after each purchase request, but not on ordinary
        // resumes.
        if (inAppCheckStatus != IN_APP_CHECKED) {
            handleInAppRestore();
            inAppCheckStatus = IN_APP_CHECKED;
        }
    }

    /**
     * Does nothing but log when there is no manager or the sku is null or empty. The analytics
     * calls sit in their own try block, so a failure there is logged and initiatePurchaseFlow
     * still runs.
     */
    protected void inAppButtonClicked(String sku) {
        inAppCheckStatus = IN_APP_REQUESTED;
        Const.logBilling("BaseWearInAppBillingActivity - inAppButtonClicked() sku to buy: " + sku);
        if (mBillingManager != null && !TextUtils.isEmpty(sku)) {
            //do the purchase
            try {
                // The price sent to Answers is 2.00 for the sku premium_upgrade in any letter
                // case. Any other sku takes the value BillingConstants.getDonationSkuVal returns
                // for it, and that value also goes into the donation item name.
                double param = 2.00;
                String name = "Premium Upgrade on Wear";
                if (!sku.equalsIgnoreCase("premium_upgrade")) {
                    name = "donation_" + BillingConstants.getDonationSkuVal(sku) + " on Wear";
                    param = BillingConstants.getDonationSkuVal(sku);
                }

                Answers.getInstance()
                        .logAddToCart(new AddToCartEvent()
                                .putItemPrice(BigDecimal.valueOf(param))
                                .putCurrency(Currency.getInstance("USD"))
                                .putItemName(name)
                                .putItemType(getString(R.string.app_name) + " on Wear")
                                .putItemId(sku + "_on_wear")
                                .putItemId("premium_upgrade"));

                Answers.getInstance().logStartCheckout(new StartCheckoutEvent()
                        .putTotalPrice(BigDecimal.valueOf(param))
                        .putCurrency(Currency.getInstance("USD"))
                        .putItemCount(1));
            } catch (Exception e) {
                Const.logBilling("BaseWearInAppBillingActivity - inAppButtonClicked() sku to buy: " + sku);
                Log.e("H_WF", "BaseWearInAppBillingActivity inAppButtonClicked problem of " +
                        "Answers logStartCheckout e:" + e.getMessage());
            }
            // Started with the INAPP sku type whatever the outcome of the analytics calls above.
            mBillingManager.initiatePurchaseFlow(sku, BillingClient.SkuType.INAPP);
        } else {
            Const.logBilling("BaseWearInAppBillingActivity - inAppButtonClicked() mBillingManager or sku is empty");
        }
    }

    protected void handleInAppRestore() {
        // Queries only once the billing client reports OK; with any other response code, or with
        // no manager, the call does nothing.
        if(mBillingManager != null && mBillingManager.getBillingClientResponseCode() == BillingClient.BillingResponse.OK) {
            mBillingManager.queryPurchases();
        }
    }
    //BillingUpdatesListener callbacks
    @Override
    public void onBillingClientSetupFinished() {
        // Only logs; handleInAppRestore is the only place in this class that queries purchases.
        Const.logBilling("BaseWearInAppBillingActivity - onBillingClientSetupFinished()");
    }

    @Override
    public void onConsumeFinished(String token, int result) {
        Const.logBilling("BaseWearInAppBillingActivity - onConsumeFinished() result: " + result);
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases, String lastBuySku) {
        Const.logBilling("BaseWearInAppBillingActivity - onPurchasesUpdated()" +
                (purchases == null ? " purchases is null" : " purchases count: " + purchases.size()) + ", lastBuySku: " + lastBuySku);
        // A null result from checkNewPurchase reaches handleProductPurchaseEvent, which then only
        // writes a log line.
        handleProductPurchaseEvent(checkNewPurchase(purchases, lastBuySku));
    }

    /**
     * Logs analytics for a matched purchase only when isAw2() is true; otherwise, and for a null
     * purchase, it only writes a billing log line. Price and name follow the same
     * premium_upgrade-or-donation rule as inAppButtonClicked.
     */
    private void handleProductPurchaseEvent(Purchase newPurchase) {
        if (newPurchase != null) {
            if (isAw2()) {
                Const.logBilling("BaseWearInAppBillingActivity - handleProductPurchaseEvent() answers and eet place here");
                Const.logBilling("BaseWearInAppBillingActivity - handleProductPurchaseEvent() new purchase - " + newPurchase.toString());
                double param = 2.00;
                String name = "Premium Upgrade on Wear";
                if (!newPurchase.getSku().equalsIgnoreCase("premium_upgrade")) {
                    name = "donation_" + BillingConstants.getDonationSkuVal(newPurchase.getSku()) + " on Wear";
                    param = BillingConstants.getDonationSkuVal(newPurchase.getSku());
                }

                try {
                    Answers.getInstance()
                            .logPurchase(new PurchaseEvent()
                                    .putItemPrice(BigDecimal.valueOf(param))
                                    .putCurrency(Currency.getInstance("USD"))
                                    .putItemName(name)
                                    .putItemType(getString(R.string.app_name) + " on Wear")
                                    .putItemId(newPurchase.getSku() + "_on_wear")
                                    .putSuccess(true));
                } catch (Exception e) {
                    Const.logBilling("BaseWearInAppBillingActivity handleProductPurchaseEvent problem of " +
                            "Answers purchase event e:" + e.getMessage());
                    Log.e("H_WF", "BaseWearInAppBillingActivity handleProductPurchaseEvent problem of " +
                            "Answers purchase event e:" + e.getMessage());
                }
                // This is a separate try block, so if the purchase event above fails, this custom
                // event with the sku and the isIphone() and isStandalone() flags is still
                // attempted.
                try {
                    Answers.getInstance().logCustom(new CustomEvent("Wear Config purchase made")
                            .putCustomAttribute("Sku", newPurchase.getSku())
                            .putCustomAttribute("Is iPhone", isIphone() ? "yes" : "no")
                            .putCustomAttribute("Is Standalone", isStandalone() ? "yes" : "no"));
                } catch (Exception e) {
                    Const.logBilling("BaseWearInAppBillingActivity() error while logging " +
                            "Answer custom event Wear Config purchase made e:" + e.getMessage());
                    Log.e("H_WF", "BaseWearInAppBillingActivity() error while logging " +
                            "Answer custom event Wear Config purchase made e: " + e.getMessage());
                }
            } else {
                Const.logBilling("BaseWearInAppBillingActivity - is on AW1 cannot log this event no http connection");
            }
        } else {
            Const.logBilling("BaseWearInAppBillingActivity - handleProductPurchaseEvent() no new purchase found");
        }
    }

    /**
     * Returns the first non-null purchase whose sku equals lastBuySku ignoring case. It returns
     * null when the list is null, when lastBuySku is null or empty, or when nothing matches. For
     * example, purchases [donation_a, premium_upgrade] with lastBuySku PREMIUM_UPGRADE return the
     * second entry.
     */
    private Purchase checkNewPurchase(List<Purchase> purchases, String lastBuySku) {
        Purchase purchase = null;
        if(purchases != null && !TextUtils.isEmpty(lastBuySku)) {
            for (int i = 0; i < purchases.size(); i++) {
                Purchase p = purchases.get(i);
                if (p != null) {
                    if(p.getSku().equalsIgnoreCase(lastBuySku)) {
                        purchase = p;
                        break;
                    }
                }
            }
        } else {
            Const.logBilling("BaseWearInAppBillingActivity - checkNewPurchase() some of purchaseList" +
                    " || lastBuySku is null");
        }

        if(purchase != null) {
            Const.logBilling("BaseWearInAppBillingActivity - checkNewPurchase() new purchase found - " + purchase.toString());
        } else {
            Const.logBilling("BaseWearInAppBillingActivity - checkNewPurchase() no new purchase found");
        }

        return purchase;
    }

    private String constructKey() {
        return "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    }

    private void displayAnErrorIfNeeded() {
        if (isFinishing()) {
            Const.logBilling("BaseWearInAppBillingActivity - displayAnErrorIfNeeded No need to show an error - activity is finishing already");
            return;
        }

        String error = null;
        if (mBillingManager != null) {
            switch (mBillingManager.getBillingClientResponseCode()) {
                case BillingClient.BillingResponse.OK:
                    error = getString(R.string.error_no_skus);
                    break;
                case BillingClient.BillingResponse.BILLING_UNAVAILABLE:
                    error = getString(R.string.error_billing_unavailable);
                    break;
                default:
                    error = getString(R.string.error_billing_default);
                    break;
            }
        }

        if (error != null) {
            showAndLogError(error);
        }
    }

    private void showAndLogError(String message) {
        Const.logBilling("BaseWearInAppBillingActivity -" + message);

        showMessage(message);
    }

    /**
     * Writes KEY_LAST_STATE_PREMIUM_UNLOCKED, one of the two flags isLastStatePurchased reads.
     */
    protected void setLastPremiumUpgradeToState(boolean purchased) {
        Prefs.putBoolean("KEY_LAST_STATE_PREMIUM_UNLOCKED", purchased);
    }

    /**
     * True if either preference flag is set. Both default to false, so with nothing stored the
     * result is false. It is static, so callers need no activity instance.
     */
    public static boolean isLastStatePurchased() {
        return Prefs.getBoolean("KEY_LAST_STATE_PREMIUM_UNLOCKED", false) ||
                Prefs.getBoolean("KEY_CONFIG_PREMIUM_UNLOCKED", false);
    }

    /**
     * Acts only when the launching intent carries INTENT_EXTRA_INT equal to 47511; a missing extra
     * or any other value does nothing. It is called from onCreate only after the manager is built,
     * so inAppButtonClicked has a manager when the posted runnable runs 500 ms later.
     */
    protected void openFromOnSaleCheck() {
        if(getIntent() != null && getIntent().hasExtra("INTENT_EXTRA_INT") &&
                getIntent().getIntExtra("INTENT_EXTRA_INT", 0) == 47511) {
            Const.logBilling("BaseWearInAppBillingActivity openFromOnSaleCheck() - intent from " +
                    "NOTIFICATION_SALE_ID run purchase");

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("my_notification_opened", true);
                    bundle.putString("my_notification_type", "NOTIFICATION_SALE");
                    FirebaseAnalytics.getInstance(BaseWearInAppBillingActivity.this.getApplicationContext())
                            .logEvent("my_event_notification_opened", bundle);
                    // isBillingTestFlow() switches to the premium_upgrade_test sku. After the
                    // purchase starts, the notification with the same id 47511 is cancelled.
                    String sku = BaseWearInAppBillingActivity.this.isBillingTestFlow() ?
                            "premium_upgrade_test" : "premium_upgrade";
                    inAppButtonClicked(sku);
                    NotificationManagerCompat nm = NotificationManagerCompat.from(BaseWearInAppBillingActivity.this.getApplicationContext());
                    nm.cancel(47511);
                }
            }, 500L);
        }
    }
}
