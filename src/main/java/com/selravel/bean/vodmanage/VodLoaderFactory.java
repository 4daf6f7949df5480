/*
 * Chooses one VodLoader from the app language the first time it is asked and returns that same
 * instance afterwards. Portuguese is checked first, then Spanish, then target users, with the
 * English loader as the default.
 */
package com.selravel.bean.vodmanage;

import com.selravel.home.model.VodInfo;

import app.config.LanguageUtils;
import logging2.Logger2;

public class VodLoaderFactory {
    private static VodLoader<VodInfo> instance;

    public static VodLoader<VodInfo> getLoader() {
        // A language change after the first call does not switch loaders, because the cached
        // instance is returned.
        if (instance != null) {
            return instance;
        }
        Logger2.logDebug("VodLoadFactory", "create: ");
        if (LanguageUtils.isPortuguese()) {
            instance = new PtVodLoader();
        } else if (LanguageUtils.isSpanish()) {
            instance = new VodSpanishDaily();
        } else if (LanguageUtils.isTargetUser()) {
            instance = new VodLocalizedDaily();
        } else {
            instance = new VodEnglishDaily();
        }
        return instance;
    }
}
