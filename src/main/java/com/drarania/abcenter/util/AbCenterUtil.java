package com.drarania.abcenter.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import app.config.AbTestHelper;

/**
 * Helpers of the A/B test center: the user's country and group id, and JSON of its lists.
 */
public class AbCenterUtil {

    private static final Gson GSON = new Gson();

    private AbCenterUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJsonString(Object value) {
        return GSON.toJson(value);
    }

    /** The JSON array of strings as a list; null when the text is empty or not such an array. */
    public static List<String> getListFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the two collections have an element in common. */
    public static boolean isCollectionMixed(Collection<?> a, Collection<?> b) {
        if (a == null || b == null) {
            return false;
        }
        for (Object o : a) {
            if (b.contains(o)) {
                return true;
            }
        }
        return false;
    }

    /** The upper-case country code: the SIM's, else the network's, else the locale's. */
    public static String getCountry(Context context) {
        String country = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                country = tm.getSimCountryIso();
                if (TextUtils.isEmpty(country)) {
                    country = tm.getNetworkCountryIso();
                }
            }
        } catch (Exception e) {
            country = null;
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country == null ? "" : country.toUpperCase(Locale.US);
    }

    /** The install's A/B group id (the one AbTestHelper assigns). */
    public static String getGroupId(Context context) {
        AbTestHelper helper = AbTestHelper.getInstance();
        if (!helper.isInitialized()) {
            helper.init(context, false);
        }
        String groupId = helper.getGroupId();
        return groupId == null ? "" : groupId;
    }
}
