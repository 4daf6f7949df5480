/*
 * SdkCore.init calls one method per call; code 10001 means no config.
 */
package com.minovex.adsdk.inhouse;

/** Result of LiteAdSDK.init. */
public interface OnInitListener {
    void onInitSuccess();

    void onInitFailed(SDKError error);
}
