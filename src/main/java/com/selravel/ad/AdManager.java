package com.selravel.ad;

import com.minovex.adsdk.adsdk_lib.notify.IADGroupSet;

/**
 * The older ad layer's groups (the candle guide's interstitial, the quiz ad). No ad group of that
 * family is set up in this build, so each place gets none and its screen goes on without an ad.
 */
public class AdManager {

    public static IADGroupSet getAdGroupSet() {
        return null;
    }

    public static IADGroupSet getQuizAdGroup() {
        return null;
    }
}
