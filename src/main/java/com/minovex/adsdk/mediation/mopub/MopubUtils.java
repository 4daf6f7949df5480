/*
 * Translates the adapter's banner sizes and error codes into MoPub's through plain equality
 * checks. Each method returns on the first match and otherwise falls back to a default, so a null
 * or unlisted value takes the fallback and does not throw.
 */
package com.minovex.adsdk.mediation.mopub;

import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.util.AdErrorCode;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.NativeErrorCode;

/**
 * Maps between the adapter's banner sizes and error codes and MoPub's.
 */
final class MopubUtils {

    private MopubUtils() {
    }

    /**
     * Any size other than medium or large, null included, gets the 50-high MoPub size.
     */
    static MoPubView.MoPubAdSize toMoPubAdSize(BannerSize size) {
        if (size == BannerSize.HEIGHT_MEDIUM) {
            return MoPubView.MoPubAdSize.HEIGHT_90;
        }
        if (size == BannerSize.HEIGHT_LARGE) {
            return MoPubView.MoPubAdSize.HEIGHT_250;
        }
        return MoPubView.MoPubAdSize.HEIGHT_50;
    }

    /**
     * Only the listed codes map by kind. Every other code, null included, becomes UNKNOWN with the
     * MoPub code appended after "mopub: ".
     */
    static AdErrorCode convertError(MoPubErrorCode errorCode) {
        if (errorCode == MoPubErrorCode.NO_FILL || errorCode == MoPubErrorCode.NETWORK_NO_FILL) {
            return AdErrorCode.NO_FILL;
        }
        if (errorCode == MoPubErrorCode.NO_CONNECTION || errorCode == MoPubErrorCode.NETWORK_TIMEOUT) {
            return AdErrorCode.NETWORK_ERROR;
        }
        return AdErrorCode.UNKNOWN.withMessage("mopub: " + errorCode);
    }

    static AdErrorCode convertNativeError(NativeErrorCode errorCode) {
        // An empty ad response counts as no fill here, the same as a network no fill.
        if (errorCode == NativeErrorCode.NETWORK_NO_FILL || errorCode == NativeErrorCode.EMPTY_AD_RESPONSE) {
            return AdErrorCode.NO_FILL;
        }
        if (errorCode == NativeErrorCode.CONNECTION_ERROR || errorCode == NativeErrorCode.NETWORK_TIMEOUT) {
            return AdErrorCode.NETWORK_ERROR;
        }
        return AdErrorCode.UNKNOWN.withMessage("mopub: " + errorCode);
    }
}
