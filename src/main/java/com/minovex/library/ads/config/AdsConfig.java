package com.minovex.library.ads.config;

/**
 * Looks of the library's ad views.
 */
public class AdsConfig {
    private static final AdsConfig INSTANCE = new AdsConfig();

    public static AdsConfig getInstance() {
        return INSTANCE;
    }

    /** Background of a native ad's action button. */
    public int getActionBgResId() {
        return yuku.alkitab.debug.R.drawable.bg_ad_action_button_call_phone;
    }
}
