// A stand-in for the billing SDK (com.drarania.purchase), not the real library.
package com.drarania.purchase.listener;

import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;

import java.util.List;

/** Outcome of a query of the user's purchases. */
public interface PurchaseDataListener {
    void onSuccess(List<PurchaseData> list);

    void onFail(PurchaseError error);
}
