/*
 * Names the in-app product ids and turns a donation id into its dollar amount, falling back to
 * zero for anything else.
 */
package bribevan.android.watchface.shared.billing;

/**
 * In-app products (SKUs) and the donation amounts they stand for.
 */
public class BillingConstants {

    // unlocks the premium settings; bought once
    public static final String SKU_PREMIUM = "premium_upgrade";

    public static final String SKU_DONATION_1 = "donation_1";
    public static final String SKU_DONATION_5 = "donation_5";
    public static final String SKU_DONATION_10 = "donation_10";

    /**
     * Amount in USD of a donation SKU: "donation_1" gives 1, "donation_5" 5, "donation_10" 10. Any
     * other SKU (also SKU_PREMIUM) gives 0.
     */
    public static int getDonationSkuVal(String sku) {
        // Starts at 0 so an unknown, null or premium SKU falls through every branch; calling
        // equals on the constant keeps a null sku from throwing.
        int val = 0;
        if (SKU_DONATION_1.equals(sku)) {
            val = 1;
        } else if (SKU_DONATION_5.equals(sku)) {
            val = 5;
        } else if (SKU_DONATION_10.equals(sku)) {
            val = 10;
        }
        return val;
    }
}
