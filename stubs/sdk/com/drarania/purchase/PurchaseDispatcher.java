// A stand-in for the billing SDK (com.drarania.purchase), not the real library.
package com.drarania.purchase;

import android.app.Activity;

import com.drarania.purchase.listener.BuyCallback;

/** What a buy flow needs: the activity it runs from, the product and the callback. */
public final class PurchaseDispatcher {
    private PurchaseDispatcher() {
    }

    public static class BuyParams {
        private final Activity activity;
        private final String productId;
        private BuyCallback buyCallback;

        public BuyParams(Activity activity, String productId) {
            this.activity = activity;
            this.productId = productId;
        }

        public Activity getActivity() {
            return activity;
        }

        public String getProductId() {
            return productId;
        }

        public BuyCallback getBuyCallback() {
            return buyCallback;
        }

        public void setBuyCallback(BuyCallback buyCallback) {
            this.buyCallback = buyCallback;
        }
    }
}
