package com.minovex.library.ads.bean;

/**
 * An ad whose view goes into a container of the page (banner or native card).
 */
public abstract class AbsBannerAd extends AbsAd {
}
