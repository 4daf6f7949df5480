// A stand-in for the old purchase library (com.minovex.purchase), not the real library. There is no
// store here: the user owns nothing and every purchase fails, so the app stays unpaid. Only a test's
// own call to setOwnedSkusForTest makes a product count as owned.
package com.minovex.purchase;

import android.app.Activity;

import com.minovex.purchase.listener.OnPurchaseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PurchaseManager {
    private static final PurchaseManager INSTANCE = new PurchaseManager();
    private static List<String> ownedSkus = Collections.emptyList();

    private PurchaseManager() {
    }

    public static PurchaseManager getInstance() {
        return INSTANCE;
    }

    /** Subscribes to the product: an owned product is reported as such, any other buy fails. */
    public void subscription(Activity activity, String sku, OnPurchaseListener listener) {
        if (listener == null) return;
        if (ownedSkus().contains(sku)) {
            listener.onItemAlreadyOwned();
        } else {
            listener.onFailure("billing unavailable");
        }
    }

    /** For tests: the products the user owns (none unless a test sets them). */
    public static synchronized void setOwnedSkusForTest(List<String> skus) {
        ownedSkus = skus == null ? Collections.emptyList() : new ArrayList<>(skus);
    }

    private static synchronized List<String> ownedSkus() {
        return new ArrayList<>(ownedSkus);
    }
}
