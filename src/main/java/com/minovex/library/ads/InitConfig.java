package com.minovex.library.ads;

import com.minovex.library.ads.bean.AbsAd;
import com.minovex.library.ads.config.JAdUnitConfig;

/**
 * What the app tells the ad library at its start: its positions, its test switches and how an ad
 * unit of the config becomes an ad object.
 */
public abstract class InitConfig {

    public abstract String[] getAdSupposePosition();

    public abstract String[] getWhiteListWithoutShowInterval();

    public abstract String getPositionSplashAd();

    public abstract String getAppAlias();

    public abstract boolean isRelease();

    public abstract boolean isOnlyUseConfigA();

    public abstract boolean isOnlyUseDefaultConfig();

    public abstract AbsAd newAdObject(JAdUnitConfig adConfig);

    /** A hook that builds an ad before the built-in mapping; none here. */
    public AbsAd getNewObject(JAdUnitConfig adConfig) {
        return null;
    }

    public abstract String getFbTestDevice();

    public abstract String getTestDevice();
}
