package com.minovex.abtest.business;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.minovex.abtest.business.result.AbResultManager;

/**
 * The signed-in account the A/B groups follow. A new account id is stored and the result is
 * computed again for it; the same id again changes nothing.
 */
public class AbAccountIdManager {
    static final String KEY_ACCOUNT_ID = "abtest_account_id";
    private static final AbAccountIdManager INSTANCE = new AbAccountIdManager();

    private AbAccountIdManager() {
    }

    public static AbAccountIdManager get() {
        return INSTANCE;
    }

    public String getAccountId(Context context) {
        return AbCenterSharedUtil.getStringValue(context, KEY_ACCOUNT_ID);
    }

    public void setAccountId(Context context, String newAccountId, AbResultManager.AbParamsResultListener listener) {
        String old = getAccountId(context);
        if (TextUtils.equals(old, newAccountId == null ? "" : newAccountId)) {
            return;
        }
        AbCenterSharedUtil.setStringValue(context, KEY_ACCOUNT_ID, newAccountId == null ? "" : newAccountId);
        AbResultManager.get().getAbParamsResult(listener);
    }
}
