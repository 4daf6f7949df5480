/*
 * Wraps a billing client for purchases. The constructor registers this instance with the builder
 * and calls g(this). Setup and disconnect results are posted to a main-thread Handler, which
 * records the result code, tells the ConnectedCallback and schedules another g(this) call through
 * a delayed CONNECTION message. Each buy pushes a BuyParams onto a stack. That entry is later
 * popped either by an immediate failure or by onPurchasesUpdated, which reports success or failure
 * to the caller and acknowledges purchases where needed.
 */
package com.minovex.purchase_v3.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n;
import com.android.billingclient.api.o;

import java.util.List;
import java.util.Stack;

public class Client implements e_2,
        m_2 {

    /**
     * Message type handled by the Handler; each time it arrives, billingClient.g(this) is called
     * again.
     */
    private static final int CONNECTION = 1;
    /**
     * Starts at -1000 until the first setup result and is set to -999 after a disconnect. Only 0
     * counts as connected in isConnectionSuccess.
     */
    private int billingConnectionCode = -1000;

    /**
     * Time of the last onSuccess callback. It starts at 0, so the first successful setup always
     * passes the 10-second check.
     */
    private long lastConnectionTime;


    /**
     * Bound to the main looper, so connection callbacks, state changes and retries all run on the
     * main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == CONNECTION) {
                billingClient.g(Client.this);
            }
        }
    };


    private final c_2 billingClient;
    /**
     * One entry per buy still waiting for a result. It is last-in first-out, so with overlapping
     * buys the newest entry is resolved first.
     */
    private final Stack<BuyParams>                buyParamsStack;
    /**
     * Only incremented and logged on disconnect, and reset to 0 on each setup result.
     */
    private       int                             retryCount = 0;
    private       ConnectedCallback               connectedCallback;

    /**
     * Maps known result codes to Error constants; a code missing from the map becomes
     * Error.createUnknown(code).
     */
    private final SparseArray<Error>              errorCodeSparseArray;


    public Client(Context context, ConnectedCallback connectedCallback) {
        this.connectedCallback = connectedCallback;
        buyParamsStack = new Stack<>();
        errorCodeSparseArray = new SparseArray<>();
        errorCodeSparseArray.put(Error.SERVICE_TIMEOUT.getCode(), Error.SERVICE_TIMEOUT);
        errorCodeSparseArray.put(Error.FEATURE_NOT_SUPPORTED.getCode(), Error.FEATURE_NOT_SUPPORTED);
        errorCodeSparseArray.put(Error.SERVICE_DISCONNECTED.getCode(), Error.SERVICE_DISCONNECTED);
        errorCodeSparseArray.put(Error.USER_CANCELED.getCode(), Error.USER_CANCELED);
        errorCodeSparseArray.put(Error.SERVICE_UNAVAILABLE.getCode(), Error.SERVICE_UNAVAILABLE);
        errorCodeSparseArray.put(Error.BILLING_UNAVAILABLE.getCode(), Error.BILLING_UNAVAILABLE);
        errorCodeSparseArray.put(Error.ITEM_UNAVAILABLE.getCode(), Error.ITEM_UNAVAILABLE);
        errorCodeSparseArray.put(Error.DEVELOPER_ERROR.getCode(), Error.DEVELOPER_ERROR);
        errorCodeSparseArray.put(Error.ERROR.getCode(), Error.ERROR);
        errorCodeSparseArray.put(Error.ITEM_ALREADY_OWNED.getCode(), Error.ITEM_ALREADY_OWNED);
        errorCodeSparseArray.put(Error.ITEM_NOT_OWNED.getCode(), Error.ITEM_NOT_OWNED);

        billingClient = c_2.d(context)
                .b()
                .c(this)
                .a();
        // First call to g(this); the Handler repeats the same call for every retry.
        billingClient.g(this);
    }

    /**
     * Only the top entry is failed. If the stack is empty, the error is dropped without any
     * callback.
     */
    private void callbackFail(int code) {
        Error error = errorCodeSparseArray.get(code);
        if (error == null) {
            error = Error.createUnknown(code);
        }
        if (!buyParamsStack.isEmpty()) {
            BuyParams    buyParams = buyParamsStack.pop();
            buyParams.callbackFail(error);
        }
    }


    public void acknowledgePurchase(String token) {
        acknowledgePurchase(token, null);
    }


    public interface AcknowledgeCallback {

        void onResult(h_2 code);
    }

    /**
     * 购买
     */
    public void buy(Activity activity, SkuDetails details, f_2 billingFlowParams, BuyCallback callback) {
        // Pushed before the flow is launched, so both the immediate-failure path below and a later
        // onPurchasesUpdated find this entry.
        BuyParams    buyParams = new BuyParams(details, callback);
        buyParamsStack.push(buyParams);

        h_2 result = billingClient.c(activity, billingFlowParams);
        PurchaseManager.log("send buy code:" + result.b() + "  " + result.a());
        // A nonzero launch code fails this buy at once and pops its entry; for example, a code
        // missing from the map reaches the callback as an unknown Error.
        if (result.b() != 0) {
            if (!buyParamsStack.isEmpty()) {
                callbackFail(result.b());
            }
        }
    }


    /**
     * 消耗
     */

    public void consumeAsync(String purchaseToken, j_2 listener) {

        final i_2 consumeParams =
                i_2.b()
                   .b(purchaseToken)
                   .a();

        billingClient.b(consumeParams, listener);

    }


    /**
     * The callback may be null; the response is then only logged.
     */
    public void acknowledgePurchase(String purchaseToken, AcknowledgeCallback callback) {
        a co = a.b()
                                            .b(purchaseToken)
                                            .a();

        billingClient.a(co, new b_2() {
            @Override
            public void onAcknowledgePurchaseResponse(h_2 billingResult) {
                PurchaseManager.log("onAcknowledgePurchaseResponse code: " + billingResult.b() + "  " + billingResult.a());
                if (callback != null) {
                    callback.onResult(billingResult);
                }
            }


        });
    }

    Purchase.a queryPurchases(String skuType) {
        return billingClient.e(skuType);
    }

    void querySkuDetailsAsync(n params, o mSkuDetailsResponseListener) {
        billingClient.f(params, mSkuDetailsResponseListener);
    }


    public int getBillingConnectionCode() {
        return billingConnectionCode;
    }

    public boolean isConnectionSuccess() {
        return billingConnectionCode == 0;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // onFail receives the previous code, for example 0 if the client was connected, before it
        // is overwritten with -999. A retry is scheduled 30 seconds later.
        handler.post(new Runnable() {
            @Override
            public void run() {
                PurchaseManager.log("onBillingServiceDisconnected try retry :" + retryCount++);
                connectedCallback.onFail(Error.create(billingConnectionCode, "disconnected"));
                retryConnection();
                billingConnectionCode = -999;
            }
        });
    }


    private void retryConnection() {

        retryConnection(30 * 1000);
    }

    private void retryConnection(int delay) {
        // Removing pending CONNECTION messages keeps at most one retry queued, so repeated
        // disconnects restart the delay rather than stacking retries.
        handler.removeMessages(CONNECTION);
        handler.sendEmptyMessageDelayed(CONNECTION, delay);
    }


    @Override
    public void onBillingSetupFinished(final h_2 billingResult) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                retryCount = 0;
                PurchaseManager.log("connect to google play success onBillingSetupFinished:" + billingResult.b());
                billingConnectionCode = billingResult.b();
                // A connection 5 seconds after the previous onSuccess gets no new onSuccess,
                // because only gaps over 10 seconds trigger it.
                if (billingConnectionCode == 0) {
                    long omit = System.currentTimeMillis() - lastConnectionTime;
                    if (omit > 10 * 1000) {
                        connectedCallback.onSuccess();
                        lastConnectionTime = System.currentTimeMillis();
                    }
                } else {
                    Error error = errorCodeSparseArray.get(billingConnectionCode);
                    if (error == null) {
                        error = Error.createUnknown(billingConnectionCode);
                    }
                    connectedCallback.onFail(error);
                    // Any other nonzero code, apart from 3, schedules a retry after 2 minutes;
                    // code 3 is reported without a retry.
                    if (billingConnectionCode != 3) {
                        retryConnection(2 * 60 * 1000);
                    }
                }
            }
        });
    }

    /**
     * Unlike the connection callbacks, this runs directly and is not posted to the Handler.
     */
    @Override
    public void onPurchasesUpdated(h_2 billingResult, List<Purchase> purchases) {

        PurchaseManager.log("onPurchasesUpdated code: " + billingResult.b() + "  " + billingResult.a());
        if (billingResult.b() == 0) {
            // A success with no purchases returns before popping, so the pending buy stays on the
            // stack.
            if (purchases == null || purchases.size() == 0) {
                return;
            }

            if (buyParamsStack.isEmpty()) {
                return;
            }
            // Popped before matching, so if no purchase matches, the entry is discarded without
            // any callback.
            BuyParams    buyParams = buyParamsStack.pop();
            SkuDetails details = buyParams.skuDetails;

            for (Purchase purchase : purchases) {
                if (purchase.f().contains(details.d())) { //只有包含了这次支付的sku才回调。
                    // For "inapp", success is reported only after the acknowledgement response
                    // arrives, whatever its result. Otherwise the acknowledgement is sent without
                    // waiting and success is reported at once.
                    if ("inapp".equals(details.e())) { //消耗品

                        if (purchase.g() == false) { //未确认
                            AcknowledgeCallback callback = billingResultArg -> buyParams.callbackSuccess(purchase);
                            acknowledgePurchase(purchase.d(), callback);
                        } else {       //已确认
                            buyParams.callbackSuccess(purchase);
                        }

                    } else { //非消耗品

                        if (!purchase.g()) {  //未确认

                            acknowledgePurchase(purchase.d(), null);
                        }
                        buyParams.callbackSuccess(purchase);
                    }
                    // Only the first matching purchase is reported.
                    return;
                }
            }

        } else {
            // Any nonzero code fails the most recently pushed buy.
            callbackFail(billingResult.b());
        }
    }


    /**
     * Pairs a buy's SkuDetails with its callback; a null callback makes both report methods do
     * nothing.
     */
    private static final class BuyParams {
        SkuDetails skuDetails;

        BuyCallback buyCallback;

        public BuyParams(SkuDetails skuDetails, BuyCallback buyCallback) {
            this.skuDetails = skuDetails;
            this.buyCallback = buyCallback;
        }

        public void callbackFail(Error error) {
            if (buyCallback != null) {
                buyCallback.onFail(error);
            }
        }

        public void callbackSuccess(Purchase purchase) {
            if (buyCallback != null) {
                buyCallback.onSuccess(purchase);
            }
        }

    }
}
