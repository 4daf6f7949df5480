// A stand-in for the old purchase library (com.minovex.purchase), not the real library.
package com.minovex.purchase.listener;

import com.minovex.purchase.internal.Purchase;

/** Outcome of one purchase flow. */
public interface OnPurchaseListener {
    void onSuccess(Purchase purchase);

    void onFailure(String msg);

    void onItemAlreadyOwned();
}
