package com.selravel.base;

import app.purchase.PurchaseHelper;

/** App-wide state checks. */
public final class AppUtils {
    private AppUtils() {
    }

    /** Whether the user has the remove-ads subscription. */
    public static boolean isVipUser() {
        return PurchaseHelper.isSubscribed();
    }
}
