/*
 * Tracks in-app purchase and subscription state on top of PurchaseManager and mirrors it into
 * PrefsHelper keys that the static checks read back. init sets up billing once. When the
 * connection succeeds, initPurchaseList queries existing purchases and routes matches to
 * handleHasPurchase or handleHasSubscription, and restored purchases reach the same two handlers.
 * checkOrBuy and subscribe start purchase flows whose success callbacks also feed those handlers.
 * When no subscription purchase is found, checkSubscriptionExpiry opens a grace period and clears
 * the subscribed state once that period has run longer than seven days.
 */
package app.purchase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.drarania.purchase.ProductData;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseDispatcher;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.PurchaseInitParameter;
import com.drarania.purchase.PurchaseManager;
import com.drarania.purchase.listener.BuyCallback;
import com.drarania.purchase.listener.ConnectedCallback;
import com.drarania.purchase.listener.PurchaseDataListener;
import com.drarania.purchase.listener.PurchaseRestoredListener;
import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.ads.AdManager;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;

import java.util.Collections;
import java.util.List;

import podcast.manager.PodcastManager;

import logging2.Logger2;

import prefs.PrefsHelper;

/**
 * One shared instance from getInstance holds the connection and init flags; the subscription
 * checks themselves read only PrefsHelper keys.
 */
public class PurchaseHelper {

    /**
     * Read both when init builds the entitled product list and on every isEntitledProduct
     * comparison and entitled purchase.
     */
    public static String entitledProductId = "devotional_in_1_year";
    private static PurchaseHelper instance;
    /**
     * Set only by the connection success callback; initPurchaseList returns without querying until
     * it is true.
     */
    private boolean connected = false;
    /**
     * Set only after PurchaseManager.init returns, so if init throws it stays false and a later
     * init call tries again.
     */
    public boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Gives an empty string rather than null when PurchaseManager has no product data for the id.
     */
    public static String getDisplayPrice(String productId) {
        ProductData productData = PurchaseManager.getProductData(productId);
        if (productData == null) return "";
        return productData.getDisplayPrice();
    }

    /**
     * Creates the shared instance lazily, re-checking under the class lock so that concurrent
     * first calls build only one.
     */
    public static PurchaseHelper getInstance() {
        if (instance == null) {
            synchronized (PurchaseHelper.class) {
                if (instance == null) {
                    instance = new PurchaseHelper();
                }
            }
        }
        return instance;
    }

    private void initPurchaseList() {
        Logger2.e("MyPurchaseHelper", "initPurchaseList: ");
        if (!connected) return;

        PurchaseManager.queryAllPurchases(new PurchaseDataListener() {
            @Override
            public void onFail(PurchaseError purchaseError) {
                Logger2.e("MyPurchaseHelper", "querySubsPurchases fail: " + purchaseError);
            }

            @Override
            public void onSuccess(List<PurchaseData> list) {
                // A null list is ignored without an expiry check, while an empty list means no
                // purchases at all, so the grace period logic runs.
                if (list == null) return;

                if (list.isEmpty()) {
                    checkSubscriptionExpiry();
                    return;
                }

                ProductData iapProductData = null;
                ProductData subProductData = null;
                // Entries without product data are skipped and the last match of each kind wins.
                // The entitled check reads the purchase's id and the subscription check reads the
                // product data's id.
                for (PurchaseData data : list) {
                    ProductData productData = data.getProductData();
                    if (productData == null) continue;

                    if (isEntitledProduct(data.getProductId())) {
                        iapProductData = productData;
                    }
                    if (isSubscriptionProduct(productData.getProductId())) {
                        subProductData = productData;
                    }
                }

                if (iapProductData != null) {
                    handleHasPurchase(iapProductData.getProductId());
                }
                // No subscription among the purchases either starts the grace period or checks
                // whether it has run out.
                if (subProductData != null) {
                    handleHasSubscription(subProductData.getProductId());
                } else {
                    checkSubscriptionExpiry();
                }
            }
        });
    }

    // 通过本地时间戳判断订阅
    public static boolean isSubscribed() {
        // A recent purchase stamp counts as subscribed before the stored flag is consulted;
        // markSubscriptionSuccess writes the stamp and an expired grace period removes it.
        if (PrefsHelper.contains("kjv_lastPurchaseTime")) {
            long lastTime = PrefsHelper.getLong("kjv_lastPurchaseTime", 0L);
            long now = System.currentTimeMillis();
            long diff = now - lastTime;
            if (diff < 7 * 86400) {
                return true;
            }
        }
        return PrefsHelper.contains("kjv_is_subscription_successful")
                && PrefsHelper.getBoolean("kjv_is_subscription_successful", false);
    }

    public static void markSubscriptionSuccess() {
        // The stamp is written only on the change from not subscribed to subscribed, so repeated
        // restores and queries do not move it forward.
        if (!PrefsHelper.getBoolean("kjv_is_subscription_successful", false)) {
            PrefsHelper.putLong("kjv_lastPurchaseTime", System.currentTimeMillis());
        }
        PrefsHelper.putBoolean("kjv_is_subscription_successful", true);
    }

    public void handleHasPurchase(String productId) {
        Logger2.d("callBackHasPurchase" + productId);
        // Ids other than the entitled one are ignored, which lets the restore listener pass every
        // id to both handlers.
        if (isEntitledProduct(productId)) {
            PodcastManager.getInstance().markPurchased();
            PrefsHelper.putBoolean("purchaseHasPurchaseSku1", true);
        }
    }

    public void handleHasSubscription(String productId) {
        Logger2.d("callBackHasSubscription" + productId);

        // Only the subscription id marks success and tears down the three ad placements.
        if (isSubscriptionProduct(productId)) {
            Logger2.d("u has subscription success");
            markSubscriptionSuccess();
            AdManager.destroyAd("vodDetail");
            AdManager.destroyAd("vodBottom");
            AdManager.destroyAd("dodDetail");
        }
    }

    public boolean isSubscriptionSuccessful() {
        return PrefsHelper.getBoolean("kjv_is_subscription_successful", false);
    }

    /**
     * Epoch milliseconds written by checkSubscriptionExpiry, or 0 when no grace period has been
     * started or after one has expired.
     */
    public long getGraceTime() {
        return PrefsHelper.getLong("kjv_sub_grace_time", 0L);
    }

    /** When the current grace period began, 0 when none is running. */
    public long getGracePeriodStartTime() {
        return getGraceTime();
    }

    public void init(Context context) {
        if (initialized) return;
        Logger2.e("MyPurchaseHelper", "init: ");

        PurchaseInitParameter purchaseInitParameter = new PurchaseInitParameter.Builder(context)
                .setProductionId("YOUR_PRODUCTION_ID")
                .setShowLog(false)
                .setDebug(false)
                .setEntitledProductList(Collections.singletonList(entitledProductId))
                .setSubscriptionProductList(Collections.singletonList("remove_ads_1_month"))
                .setPurchaseRestoredListener(new PurchaseRestoredListener() {
                    @Override
                    public void onPurchaseRestored(PurchaseData data) {
                        // Only the handler whose own id check matches acts on the restored
                        // purchase.
                        if (null == data) return;
                        handleHasPurchase(data.getProductId());
                        handleHasSubscription(data.getProductId());
                    }
                })
                .setConnectedCallback(new ConnectedCallback() {
                    @Override
                    public void onFail(PurchaseError purchaseError) {
                        Logger2.e("MyPurchaseHelper", "Connected onFail: " + purchaseError.getMsg());
                    }

                    @Override
                    public void onSuccess() {
                        // This must be set before initPurchaseList runs, because that method
                        // returns early while connected is false.
                        connected = true;
                        Logger2.e("MyPurchaseHelper", "Connected onSuccess: ");
                        initPurchaseList();
                    }
                })
                .build();
        PurchaseManager.init(purchaseInitParameter);
        initialized = true;
    }

    public boolean isEntitledProduct(String productId) {
        return entitledProductId.equals(productId);
    }

    public boolean isSubscriptionProduct(String productId) {
        return "remove_ads_1_month".equals(productId);
    }

    public void checkOrBuy(Activity activity, BuyCallback callback) {
        try {
            PurchaseManager.queryAllPurchases(new PurchaseDataListener() {
                @Override
                public void onSuccess(List<PurchaseData> list) {
                    if (list != null) {
                        for (PurchaseData data : list) {
                            // The first entitled purchase found is reported as success and no
                            // purchase flow starts.
                            if (isEntitledProduct(data.getProductId())) {
                                callback.onSuccess(data);
                                return;
                            }
                        }
                    }
                    buyWithCallback(callback, activity);
                }

                @Override
                public void onFail(PurchaseError error) {
                    // A failed query still falls through to the purchase flow.
                    buyWithCallback(callback, activity);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the query land here; in that case the caller's
            // callback is never invoked.
            CrashlyticsUtil.logException(e);
        }
    }

    private void buyWithCallback(BuyCallback callback, Activity activity) {
        // This always buys the entitled product, whichever flow led here.
        PurchaseDispatcher.BuyParams productParams = new PurchaseDispatcher.BuyParams(activity, entitledProductId);
        productParams.setBuyCallback(new BuyCallback() {
            @Override
            public void onFail(PurchaseError purchaseError) {
                Logger2.e("MyPurchaseHelper", "onFail: " + purchaseError);
                callback.onFail(purchaseError);
            }

            @Override
            public void onSuccess(PurchaseData data) {
                // The caller is told before handleHasPurchase records the purchase locally.
                callback.onSuccess(data);
                handleHasPurchase(data.getProductId());
                AnalyzeHelper.getInstance().scheduleLtvReport();
            }
        });
        PurchaseManager.buy(productParams);
    }

    /**
     * buyCallback may be null; analytics and local state are still updated.
     */
    public void subscribe(Activity activity, BuyCallback buyCallback) {
        String id = "remove_ads_1_month";
        PurchaseDispatcher.BuyParams productParams = new PurchaseDispatcher.BuyParams(activity, id);
        productParams.setBuyCallback(new BuyCallback() {
            @Override
            public void onFail(PurchaseError purchaseError) {
                if (buyCallback != null) buyCallback.onFail(purchaseError);
                // An empty error message is logged to analytics as "void".
                if (!TextUtils.isEmpty(purchaseError.getMsg())) {
                    AnalyzeHelper.getInstance().logSubscribeResult("fail", purchaseError.getMsg());
                } else {
                    AnalyzeHelper.getInstance().logSubscribeResult("fail", "void");
                }
                Logger2.e("MyPurchaseHelper", "onFail: " + purchaseError.getMsg());
            }

            @Override
            public void onSuccess(PurchaseData data) {
                // markSubscriptionSuccess has already run by the time the caller's callback fires.
                handleHasSubscription(data.getProductId());
                AnalyzeHelper.getInstance().logSubscribeResult("success", "void");
                if (buyCallback != null) buyCallback.onSuccess(data);
                AnalyzeHelper.getInstance().scheduleLtvReport();
            }
        });
        PurchaseManager.buy(productParams);
    }

    public void checkSubscriptionExpiry() {
        if (PrefsHelper.getBoolean("kjv_is_subscription_successful", false)) {
            // The first call with the flag set and no grace stamp stores the current time as the
            // grace start.
            if (PrefsHelper.getLong("kjv_sub_grace_time", 0L) == 0) {
                PrefsHelper.putLong("kjv_sub_grace_time", System.currentTimeMillis());
            } else {
                long graceTime = getGraceTime();
                Logger2.e("MyPurchaseHelper", "unSubscription: 现在日期 " + DateUtils.getToday() + ", mill = " + System.currentTimeMillis());
                Logger2.e("MyPurchaseHelper", "unSubscription: 第一次准备修改订阅日期 " + DateUtils.formatMillis(graceTime, "yyyyMMdd") + ", mill = " + graceTime);
                // 1000 * 86400 * 7 is 604,800,000 ms, or seven days, which still fits in an int.
                // For a grace start at day 0, a check at day 8 clears the state, while a check at
                // day 6 changes nothing.
                if (System.currentTimeMillis() - graceTime > 1000 * 86400 * 7) {
                    Logger2.e("MyPurchaseHelper", "unSubscription: 修改为没有订阅的状态");
                    PrefsHelper.putLong("kjv_sub_grace_time", 0L);
                    PrefsHelper.putBoolean("kjv_is_subscription_successful", false);
                    // With the flag false, the next successful subscription writes a new purchase
                    // stamp in markSubscriptionSuccess.
                    PrefsHelper.remove("kjv_lastPurchaseTime");
                }
            }
        }
    }
}
