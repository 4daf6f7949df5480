// A stand-in for the billing SDK (com.drarania.purchase), not the real library.
package com.drarania.purchase.listener;

import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;

/** Outcome of one buy flow. */
public interface BuyCallback {
    void onSuccess(PurchaseData data);

    void onFail(PurchaseError error);
}
