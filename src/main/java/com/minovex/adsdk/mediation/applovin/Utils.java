/*
 * Static helpers that turn the SDK's BannerSize into an AppLovinAdSize and AppLovin error codes
 * into AdErrorType values.
 */
package com.minovex.adsdk.mediation.applovin;

import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinErrorCodes;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.util.AdErrorType;

public class Utils {

    /**
     * SMALL maps to BANNER, MEDIUM to LEADER and LARGE to MREC; any other value, null included,
     * falls back to BANNER.
     */
    public static AppLovinAdSize getAdSize(final BannerSize size) {
        AppLovinAdSize appLovinAdSize = AppLovinAdSize.BANNER;
        if(size == BannerSize.HEIGHT_SMALL){
            appLovinAdSize = AppLovinAdSize.BANNER;
        } else if(size == BannerSize.HEIGHT_MEDIUM){
            appLovinAdSize = AppLovinAdSize.LEADER;
        } else if(size == BannerSize.HEIGHT_LARGE){
            appLovinAdSize = AppLovinAdSize.MREC;
        }
        return appLovinAdSize;
    }

    /**
     * NO_FILL and -22 map to fixed types. Any other code becomes UNKNOWN carrying the code, so -1
     * gives the message "applovin:errorCode=-1".
     */
    public static AdErrorType converAdError(int code) {
        if(code == AppLovinErrorCodes.NO_FILL) {
            // no fill
            return AdErrorType.NO_FILL;
        } else if(code == -22) {
            return AdErrorType.TIMEOUT;
        } else {
            return AdErrorType.UNKNOWN.withMessage("applovin:errorCode=" +code);
        }
    }
}
