// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.ResponseInfo;

/**
 * A rewarded ad. A load answers with a placeholder ad; showing it covers the activity with the
 * word "Ad", reports showed, impression and the paid event, gives the reward (one unit, as no ad
 * server names another), and then dismissed. An ad shows once.
 */
public class RewardedAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;
    private boolean loaded;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The older API: the ad object first, then loadAd. */
    public RewardedAd(Context context, String adUnitId) {
        this(adUnitId);
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        PlaceholderAd.MAIN.post(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded && !shown;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        PlaceholderAd.MAIN.post(() -> callback.onAdLoaded(new RewardedAd(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    /** No ad network answered through mediation here, so there is no response info. */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    /** The older API's show: opened, the reward and closed go to the one callback. */
    public void show(Activity activity, RewardedAdCallback showCallback) {
        setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                showCallback.onRewardedAdOpened();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                showCallback.onRewardedAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                showCallback.onRewardedAdFailedToShow(error);
            }
        });
        show(activity, showCallback::onUserEarnedReward);
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        PlaceholderAd.MAIN.post(() -> {
            if (shown) {
                PlaceholderAd.alreadyShown(callback);
                return;
            }
            shown = true;
            PlaceholderAd.showFullScreen(activity, callback, paidListener, () -> rewardListener.onUserEarnedReward(new RewardItem() {
                @Override
                public String getType() {
                    return "";
                }

                @Override
                public int getAmount() {
                    return 1;
                }
            }));
        });
    }
}
