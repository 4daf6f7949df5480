package com.minovex.adsdk.common;

/** What a load asked for beside its unit: the banner size and the splash settings (or null). */
public class AdLoadParams {
    public final BannerSize bannerSize;
    public final SplashConfig splashConfig;

    public AdLoadParams(BannerSize bannerSize, SplashConfig splashConfig) {
        this.bannerSize = bannerSize;
        this.splashConfig = splashConfig;
    }
}
