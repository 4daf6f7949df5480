// A stand-in for the old purchase library (com.minovex.purchase), not the real library: the
// settings and callbacks an app hands to it (its product ids, its key, and what to do when a
// purchase or subscription is found).
package com.minovex.purchase;

import java.util.ArrayList;

public abstract class PurchaseBuilder {
    public abstract ArrayList<String> getPurchaseSkuIds();

    public abstract ArrayList<String> getSubscriptionSkuIds();

    public abstract String getBase64EncodeKey();

    public abstract boolean isDebug();

    public abstract void callBackIabHelperIsNull();

    public abstract void callBackHasSubscription(String skuInfo);

    public abstract void callBackHasPurchase(String skuInfo);
}
