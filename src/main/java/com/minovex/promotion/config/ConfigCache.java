package com.minovex.promotion.config;

import android.text.TextUtils;

import com.minovex.promotion.Promoter;
import com.minovex.promotion.bean.Config;
import com.socks.library.KLog;

/** The last config fetched, kept as JSON in the promotion SharedPreferences, so it outlives the process. */
public class ConfigCache {
    private static final String KEY_CONFIG = "promotion_config";

    /** The cached config, or null when none was stored yet or it can't be read. */
    public static Config getCacheConfig() {
        String json = Promoter.getInstance().getSharedPreferences().getString(KEY_CONFIG, null);
        if (TextUtils.isEmpty(json)) return null;
        try {
            return Promoter.getInstance().getGson().fromJson(json, Config.class);
        } catch (Exception e) {
            KLog.e("ConfigCache", e);
            return null;
        }
    }

    public static void setConfig(Config config) {
        Promoter.getInstance().getSharedPreferences().edit()
                .putString(KEY_CONFIG, Promoter.getInstance().getGson().toJson(config))
                .apply();
    }
}
