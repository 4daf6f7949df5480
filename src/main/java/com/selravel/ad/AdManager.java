package com.selravel.ad;

import android.app.Activity;
import android.view.ViewGroup;

import app.purchase.PurchaseHelper;

import com.minovex.adsdk.adsdk_lib.notify.ADGroupSetNotifyAdapter;
import com.minovex.adsdk.adsdk_lib.notify.IADGroupSet;
import com.minovex.library.ads.AdsManager;
import com.minovex.library.ads.bean.AbsAd;
import com.minovex.library.ads.listener.SimpleAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's ad groups of the old ad library: one group per place, over one position of the ad
 * config. A subscriber gets no group, so sees no ads.
 */
public class AdManager {
    private static final Map<String, IADGroupSet> GROUPS = new HashMap<>();

    /** The interstitial shown after a result (check-in, candle). */
    public static IADGroupSet getAdGroupSet() {
        return getGroup("resultV2");
    }

    /** The interstitial of the quiz, requested while it is played and shown on its result. */
    public static IADGroupSet getQuizAdGroup() {
        return getGroup("gameQuizResultV2");
    }

    /** The native ad of the verse-of-the-day list. */
    public static IADGroupSet getSeeAllAdGroup() {
        return getGroup("vodSeeAllList");
    }

    /** The native ad of the devotion list. */
    public static IADGroupSet getDodSeeAllAdGroup() {
        return getGroup("dodSeeAllList");
    }

    private static IADGroupSet getGroup(String position) {
        if (PurchaseHelper.isSubscribed()) {
            return null;
        }
        IADGroupSet group = GROUPS.get(position);
        if (group == null) {
            group = new PositionAdGroup(position);
            GROUPS.put(position, group);
        }
        return group;
    }

    /** A group that requests and shows the ad of one position through the ad library. */
    private static class PositionAdGroup implements IADGroupSet {
        private final String position;
        private ADGroupSetNotifyAdapter notify;
        private final SimpleAdListener listener = new SimpleAdListener() {
            @Override
            public void onAdLoaded(AbsAd ad) {
                if (notify != null) {
                    notify.OnAdLoad(ad.adUnitType);
                }
            }

            @Override
            public void onAdClosed(AbsAd ad) {
                if (notify != null) {
                    notify.OnAdClosed(ad.position);
                }
            }
        };

        PositionAdGroup(String position) {
            this.position = position;
        }

        @Override
        public void SetNotify(ADGroupSetNotifyAdapter notify) {
            this.notify = notify;
        }

        @Override
        public void StartRequest() {
            AdsManager.requestAd(AdsManager.getContext(), position, listener);
        }

        @Override
        public boolean IsCanShowAD() {
            return AdsManager.isAdLoaded(position);
        }

        @Override
        public void ShowAD(ViewGroup container) {
            AdsManager.attachAdView(container.getContext(), position, container, listener, false, null);
        }

        @Override
        public void ShowAD(Activity activity) {
            AdsManager.showInterAds(activity, position, listener);
        }

        @Override
        public void CloseAD() {
            AdsManager.clearAdView(position);
        }
    }
}
