// A stand-in for the billing SDK (com.drarania.purchase), not the real library.
package com.drarania.purchase.listener;

import com.drarania.purchase.PurchaseError;

/** Outcome of connecting to the store. */
public interface ConnectedCallback {
    void onSuccess();

    void onFail(PurchaseError error);
}
