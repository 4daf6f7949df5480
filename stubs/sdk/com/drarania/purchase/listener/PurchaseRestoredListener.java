// A stand-in for the billing SDK (com.drarania.purchase), not the real library.
package com.drarania.purchase.listener;

import com.drarania.purchase.PurchaseData;

/** Hears each purchase the store reports as owned when the SDK connects. */
public interface PurchaseRestoredListener {
    void onPurchaseRestored(PurchaseData data);
}
