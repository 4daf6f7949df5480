package com.drarania.abcenter.model.v5;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A v5 kept parameter hit (stored as JSON per source): the parameter key, its tag and whether the
 * user was exposed to it.
 */
public class AbKeepHittingData {
    private String key;
    private String tag;
    private boolean dyeing;

    public String getKey() {
        return key;
    }

    public String getTag() {
        return tag;
    }

    public boolean isDyeing() {
        return dyeing;
    }

    private static String storeKey(AbCenterHelper.From from) {
        return "abtest-keep-hitting-v5-" + (from == null ? "" : from.name());
    }

    /** The keys of the kept v5 hits the user was exposed to; an experiment must not take them over. */
    public static List<String> getDyeingKeepHittingKeyList(Context context, AbCenterHelper.From from) {
        List<String> keys = new ArrayList<>();
        try {
            String json = AbCenterSharedUtil.getStringValue(context, storeKey(from));
            if (TextUtils.isEmpty(json)) {
                return keys;
            }
            List<AbKeepHittingData> list = new Gson().fromJson(json, new TypeToken<List<AbKeepHittingData>>() {
            }.getType());
            if (list != null) {
                for (AbKeepHittingData data : list) {
                    if (data != null && data.dyeing && !TextUtils.isEmpty(data.key)) {
                        keys.add(data.key);
                    }
                }
            }
        } catch (Exception ignored) {
            // unreadable stored data counts as none
        }
        return keys;
    }
}
