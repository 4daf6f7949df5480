/*
 * Configures the purchase library for a single in-app product and reacts to what it reports. The
 * library asks this builder for product IDs; when it finds an owned purchase or subscription, the
 * callbacks mark podcasts as purchased through PodcastManager.
 */
package com.selravel.purchase;

import com.minovex.library.base.Preferences;
import com.minovex.purchase.PurchaseBuilder;
import app.purchase.PurchaseHelper;
import com.selravel.base.App;
import podcast.manager.PodcastManager;

import java.util.ArrayList;

public class MyPurchaseBuilder extends PurchaseBuilder {

    public static String PURCHASE_DEVOITONAL_IN_A_YEAR = "devotional_in_1_year";


    /**
     * Built on the first request and shared by all instances, so later calls return the same list.
     */
    private static ArrayList<String> mPurchaseSku;

    @Override
    public ArrayList<String> getPurchaseSkuIds() {
        if (mPurchaseSku == null) {
            mPurchaseSku = new ArrayList<>();
            mPurchaseSku.add(PURCHASE_DEVOITONAL_IN_A_YEAR);
        }
        return mPurchaseSku;
    }

    @Override
    public ArrayList<String> getSubscriptionSkuIds() {
        return null;
    }

    @Override
    public String getBase64EncodeKey() {
        return "YOUR_BASE64_PUBLIC_LICENSE_KEY";
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void callBackIabHelperIsNull() {
        // Initializes the purchase helper again with the application context.
        PurchaseHelper.getInstance().init(App.context);
    }

    @Override
    public void callBackHasSubscription(String skuInfo) {

        PodcastManager.getInstance().markPurchased();

    }

    @Override
    public void callBackHasPurchase(String skuInfo) {
        // Any owned product unlocks podcasts, but only the yearly devotional product also sets its
        // own preference flag.
        PodcastManager.getInstance().markPurchased();
        if (PURCHASE_DEVOITONAL_IN_A_YEAR.equals(skuInfo)) {
            Preferences.setBoolean("purchaseHasPurchaseSku1", true);
        }

    }
}
