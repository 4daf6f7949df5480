// A stand-in for the billing SDK (com.drarania.purchase), not the real library. There is no store
// here: the SDK connects, each product the app sets up shows a plain price, the user owns nothing and every buy fails, so the app stays unpaid.
// Only a test's own call to setOwnedPurchasesForTest gives the user purchases.
package com.drarania.purchase;

import com.drarania.purchase.listener.BuyCallback;
import com.drarania.purchase.listener.ConnectedCallback;
import com.drarania.purchase.listener.PurchaseDataListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PurchaseManager {
    private static final String TAG = "PurchaseManager";
    private static PurchaseInitParameter parameter;
    private static List<PurchaseData> owned = Collections.emptyList();

    private PurchaseManager() {
    }

    public static synchronized void init(PurchaseInitParameter initParameter) {
        parameter = initParameter;
        PurchaseLogUtil.setEnabled(initParameter.showLog);
        PurchaseLogUtil.log(TAG, "init " + initParameter.productionId);
        ConnectedCallback callback = initParameter.connectedCallback;
        if (callback != null) callback.onSuccess();
        if (initParameter.purchaseRestoredListener != null) {
            for (PurchaseData data : ownedPurchases()) {
                initParameter.purchaseRestoredListener.onPurchaseRestored(data);
            }
        }
    }

    /** Product details come from the store; with no store, each product the app set up at init shows one plain price. */
    public static synchronized ProductData getProductData(String productId) {
        if (parameter == null || !(parameter.subscriptionProductList.contains(productId)
                || parameter.entitledProductList.contains(productId))) return null;
        return new ProductData(productId, "$4.99");
    }

    public static void queryAllPurchases(PurchaseDataListener listener) {
        if (parameter == null) {
            listener.onFail(new PurchaseError(PurchaseError.NOT_CONNECTED, "not initialized"));
            return;
        }
        listener.onSuccess(ownedPurchases());
    }

    public static void buy(PurchaseDispatcher.BuyParams params) {
        BuyCallback callback = params.getBuyCallback();
        PurchaseLogUtil.log(TAG, "buy " + params.getProductId());
        if (callback != null) {
            callback.onFail(new PurchaseError(PurchaseError.BILLING_UNAVAILABLE, "billing unavailable"));
        }
    }

    /** For tests: the purchases the user owns (empty unless a test sets them). */
    public static synchronized void setOwnedPurchasesForTest(List<PurchaseData> purchases) {
        owned = purchases == null ? Collections.emptyList() : new ArrayList<>(purchases);
    }

    private static synchronized List<PurchaseData> ownedPurchases() {
        return new ArrayList<>(owned);
    }
}
