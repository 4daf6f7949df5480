// A stand-in for the billing SDK (com.drarania.purchase), not the real library.
package com.drarania.purchase;

import android.content.Context;

import com.drarania.purchase.listener.ConnectedCallback;
import com.drarania.purchase.listener.PurchaseRestoredListener;

import java.util.ArrayList;
import java.util.List;

/** The settings the billing SDK is started with. */
public class PurchaseInitParameter {
    final Context context;
    final String productionId;
    final boolean showLog;
    final boolean debug;
    final List<String> entitledProductList;
    final List<String> subscriptionProductList;
    final PurchaseRestoredListener purchaseRestoredListener;
    final ConnectedCallback connectedCallback;

    private PurchaseInitParameter(Builder b) {
        context = b.context;
        productionId = b.productionId;
        showLog = b.showLog;
        debug = b.debug;
        entitledProductList = b.entitledProductList;
        subscriptionProductList = b.subscriptionProductList;
        purchaseRestoredListener = b.purchaseRestoredListener;
        connectedCallback = b.connectedCallback;
    }

    public static class Builder {
        private final Context context;
        private String productionId;
        private boolean showLog;
        private boolean debug;
        private List<String> entitledProductList = new ArrayList<>();
        private List<String> subscriptionProductList = new ArrayList<>();
        private PurchaseRestoredListener purchaseRestoredListener;
        private ConnectedCallback connectedCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setProductionId(String productionId) {
            this.productionId = productionId;
            return this;
        }

        public Builder setShowLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setEntitledProductList(List<String> list) {
            this.entitledProductList = list;
            return this;
        }

        public Builder setSubscriptionProductList(List<String> list) {
            this.subscriptionProductList = list;
            return this;
        }

        public Builder setPurchaseRestoredListener(PurchaseRestoredListener listener) {
            this.purchaseRestoredListener = listener;
            return this;
        }

        public Builder setConnectedCallback(ConnectedCallback callback) {
            this.connectedCallback = callback;
            return this;
        }

        public PurchaseInitParameter build() {
            return new PurchaseInitParameter(this);
        }
    }
}
