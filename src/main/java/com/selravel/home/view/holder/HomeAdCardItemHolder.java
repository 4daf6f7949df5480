/*
 * Holder that puts an ad into adContainer on each bind, through AdsManager for the placement
 * returned by NewInstallUserManager.getHomeTimeLine(). Its listener forwards clicks to
 * AdvertisementManager and logs every display.
 */
package com.selravel.home.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.minovex.common.analyze.Analyze;
import com.minovex.library.ads.AdsManager;
import com.minovex.library.ads.bean.AbsAd;
import com.minovex.library.ads.listener.SimpleAdListener;
import com.selravel.utils.V;
import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import com.selravel.activity.SplashActivity;
import com.selravel.manager.AdvertisementManager;
import com.selravel.manager.NewInstallUserManager;
import com.minovex.library.base.Preferences;

import yuku.alkitab.debug.R;

public class HomeAdCardItemHolder extends BaseViewHolder {
    private final RelativeLayout adContainer;

    /**
     * TYPE is static, so every instance of this holder shares and reads the same value. VIDEO and
     * IMAGE are the two values it is compared against.
     */
    public static String TYPE = "";
    public static String VIDEO = "video";
    public static String IMAGE = "image";

    public HomeAdCardItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(kjv.bible.kingjamesbible.R.layout.view_home_ad_card, parent, false));
        adContainer = V.get(itemView, R.id.adContainer);
    }

    @Override
    public void bind(Object item, int position) {
        Preferences.getString("key_group_style_test_type", "");
        if(itemView != null){
            AdsManager.attachAdView(itemView.getContext(), NewInstallUserManager.getHomeTimeLine(), adContainer, new SimpleAdListener() {

                @Override
                public void onAdClicked(AbsAd absAd) {
                    AdvertisementManager.getInstance().sendClickAdsManyEventIfNeed();
                }

                @Override
                public void onAdDisplayed(AbsAd absAd) {
                    // When TYPE equals IMAGE or VIDEO, one display logs the media-type event and
                    // then resets TYPE to empty. Later displays then log only "ad_home_show" until
                    // TYPE is set again.
                    if (IMAGE.equals(TYPE)) {
                        Analyze.trackUINew("ad_test_media_view_show", "image");
                        TYPE = "";
                    } else if (VIDEO.equals(TYPE)) {
                        Analyze.trackUINew("ad_test_media_view_show", "video");
                        TYPE = "";
                    }
                    Analyze.trackUINew("ad_home_show");
                }
            }, true, "fb".equals(SplashActivity.isShowPlatform) ? "fb" : null);
        }
    }
}
