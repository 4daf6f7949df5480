package com.minovex.abtest.util;

import android.content.Context;

import com.drarania.abcenter.util.AbCenterAnalyzeUtil;
import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.minovex.abtest.model.AbTestData;

/**
 * Helpers of the A/B data center: the properties every event carries, and the stored dyed tags.
 */
public final class AbUtil {
    static final String KEY_DYEING_TAG = "abtest_local_dyeing_tag";

    private AbUtil() {
    }

    /** A property of the user (group id, country) that goes with every event. */
    public static void setUserProperty(String name, String value) {
        AbCenterAnalyzeUtil.setEventProperty(name, value);
    }

    public static void setEventProperty(String name, String value) {
        AbCenterAnalyzeUtil.setEventProperty(name, value);
    }

    public static String getLocalDyeingTag(Context context) {
        return AbCenterSharedUtil.getStringValue(context, KEY_DYEING_TAG);
    }

    public static void saveDyeingTag(Context context, AbTestData abTestData) {
        AbCenterSharedUtil.setStringValue(context, KEY_DYEING_TAG, abTestData.getDyeingTag());
    }
}
