/*
 * Reads the stored GPP string from LocalPrefs and decides US privacy agreement by comparing it
 * with one fixed literal.
 */
package consent;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ads.core.LocalPrefs;
import logging2.Logger2;

/**
 * us_privacy 设置判断
 */
public class UsPrivacyHelper {

    private static final String TAG = "UsPrivacyHelper";
    private static final String KEY_GPP_STRING = "IABGPP_HDR_GppString";

    /**
     * 取出保存的 GPP 串，未设置返回空串
     */
    public static String getGppString(@NonNull Context ctx) {
        // Returns the empty string when nothing is stored under the key.
        return LocalPrefs.getInstance(ctx).getString(KEY_GPP_STRING, "");
    }

    /**
     * 判定是否已同意 US Privacy：GPP 串不等于 "DBABL~BVQVAAAAAg" 即视为已同意
     */
    public static boolean isUsPrivacyAgreed(@NonNull Context ctx) {
        String gppString = getGppString(ctx);
        // Exact string match: any other value, including the empty default when the key is unset,
        // counts as agreed.
        boolean agreed = !TextUtils.equals("DBABL~BVQVAAAAAg", gppString);
        Logger2.info(TAG, "gppString=" + gppString + ", isUsPrivacyAgreed=" + agreed);
        return agreed;
    }
}
