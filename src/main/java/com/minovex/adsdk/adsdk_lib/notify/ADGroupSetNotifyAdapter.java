package com.minovex.adsdk.adsdk_lib.notify;

/**
 * Callbacks of an {@link IADGroupSet}; each does nothing unless overridden.
 */
public abstract class ADGroupSetNotifyAdapter {

    /** An ad of the given type finished loading and can be shown. */
    public void OnAdLoad(String adType) {
    }

    /** The shown ad was closed. */
    public void OnAdClosed(String adName) {
    }
}
