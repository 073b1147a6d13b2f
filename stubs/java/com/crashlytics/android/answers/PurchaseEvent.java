// Stand-in for Fabric Answers' PurchaseEvent (com.crashlytics.sdk.android:answers), which no
// registry serves here: the event's values are accepted and dropped.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class PurchaseEvent {

    public PurchaseEvent putItemPrice(BigDecimal itemPrice) {
        return this;
    }

    public PurchaseEvent putCurrency(Currency currency) {
        return this;
    }

    public PurchaseEvent putItemName(String itemName) {
        return this;
    }

    public PurchaseEvent putItemType(String itemType) {
        return this;
    }

    public PurchaseEvent putItemId(String itemId) {
        return this;
    }

    public PurchaseEvent putSuccess(boolean purchaseSucceeded) {
        return this;
    }

    public PurchaseEvent putCustomAttribute(String key, String value) {
        return this;
    }
}
