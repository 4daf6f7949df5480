package com.minovex.ad;

import com.minovex.library.ads.bean.facebook.nativa.buildin.FbNative4TopTitleNative;

/**
 * A Meta native ad shown full screen: AdsManager.showInterAds puts its view over the activity,
 * so it takes no card margins.
 */
public class FacebookNativeInterstitial extends FbNative4TopTitleNative {

    @Override
    public boolean isNeedTopMargin() {
        return false;
    }

    @Override
    public boolean isNeedBottomMargin() {
        return false;
    }

    @Override
    public boolean isNeedHorizontalMargin() {
        return false;
    }
}
