package com.minovex.adsdk.ad.loader;

/**
 * Why an ad is loaded again: after it closed, after a load or show error, after it expired, or
 * after a banner / native ad was shown or a load succeeded.
 */
public enum ReloadOpportunity {
    AD_CLOSE,
    LOAD_ERROR,
    SHOW_ERROR,
    EXPIRED,
    BANNER_SHOW,
    NATIVE_SHOW,
    POST_LOAD_SUCCESS
}
