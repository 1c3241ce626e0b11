/*
 * Stand-in for com.crashlytics.android.answers.AddToCartEvent (Fabric Crashlytics Answers), which no
 * registry here serves. Written from its caller in this tree (BaseWearInAppBillingActivity): chained puts.
 */
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class AddToCartEvent extends AnswersEvent<AddToCartEvent> {

    public AddToCartEvent putItemPrice(BigDecimal itemPrice) {
        return put("itemPrice", itemPrice);
    }

    public AddToCartEvent putCurrency(Currency currency) {
        return put("currency", currency);
    }

    public AddToCartEvent putItemName(String itemName) {
        return put("itemName", itemName);
    }

    public AddToCartEvent putItemType(String itemType) {
        return put("itemType", itemType);
    }

    public AddToCartEvent putItemId(String itemId) {
        return put("itemId", itemId);
    }
}
