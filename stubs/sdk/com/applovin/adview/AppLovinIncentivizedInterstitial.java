// A stand-in for the AppLovin SDK (com.applovin), its older ad API (zones, AppLovinAdView, incentivized interstitials), not the real library.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;

/**
 * A rewarded ad of a zone. preload loads one through the ad service; show plays the placeholder
 * through to the end: the reward is verified, the video ends fully watched, then the ad hides.
 * An ad shows once.
 */
public final class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private final AppLovinSdk sdk;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd loaded) {
                ad = loaded;
                if (listener != null) listener.adReceived(loaded);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (listener != null) listener.failedToReceiveAd(errorCode);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context, AppLovinAdRewardListener reward, AppLovinAdVideoPlaybackListener playback,
                     AppLovinAdDisplayListener display, AppLovinAdClickListener click) {
        AppLovinAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        FullscreenPlaceholder.show(context, shown, new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd a) {
                if (display != null) display.adDisplayed(a);
                if (playback != null) playback.videoPlaybackBegan(a);
            }

            @Override
            public void adHidden(AppLovinAd a) {
                if (display != null) display.adHidden(a);
            }
        }, click, () -> {
            if (reward != null) reward.userRewardVerified(shown, Collections.emptyMap());
            if (playback != null) playback.videoPlaybackEnded(shown, 100d, true);
        });
    }
}
