package com.minovex.ad;

import com.selravel.ads.bean.admob.BaseAdvanceNative;

/**
 * An AdMob native ad shown full screen: AdsManager.showInterAds puts its view over the activity.
 */
public class AdmobNativeInterstitial extends BaseAdvanceNative {

    @Override
    protected int getNativeLayoutAdView() {
        return kjv.bible.kingjamesbible.R.layout.ad_admob_advanced_native_large_image_detail_content;
    }

    @Override
    protected boolean isNeedMargin() {
        return false;
    }
}
