/*
 * Stand-in for com.crashlytics.android.answers.PurchaseEvent (Fabric Crashlytics Answers), which no
 * registry here serves. Written from its caller in this tree (BaseWearInAppBillingActivity): chained puts.
 */
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class PurchaseEvent extends AnswersEvent<PurchaseEvent> {

    public PurchaseEvent putItemPrice(BigDecimal itemPrice) {
        return put("itemPrice", itemPrice);
    }

    public PurchaseEvent putCurrency(Currency currency) {
        return put("currency", currency);
    }

    public PurchaseEvent putItemName(String itemName) {
        return put("itemName", itemName);
    }

    public PurchaseEvent putItemType(String itemType) {
        return put("itemType", itemType);
    }

    public PurchaseEvent putItemId(String itemId) {
        return put("itemId", itemId);
    }

    public PurchaseEvent putSuccess(boolean purchaseSucceeded) {
        return put("success", purchaseSucceeded);
    }
}
