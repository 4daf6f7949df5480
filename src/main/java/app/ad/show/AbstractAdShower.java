/*
 * Display half of a load strategy. show() picks the cached ad that is ready, cancels the others
 * and hands it to the subclass's doShowAd through the adapter for its mediation. After a reward or
 * a close, it trims the cache to the configured reservation count and starts a reload. After a
 * failed load, it reloads only for retryable errors. The callbacks call super first, so the base
 * strategy records the event before trimming or reloading.
 */
package app.ad.show;

import android.os.Bundle;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.CosmosAdapter;

import adapter2.AdapterRepository;

import ads.core.AdTrackingParams;

import ads.internal.AdConfigRepository;
import ads.internal.AdInfo;

import app.ad.strategy.BaseLoadStrategy;
import app.core.AdError2;

/**
 *
 * 只负责广告的展现
 */
public abstract class AbstractAdShower extends BaseLoadStrategy {


    public AbstractAdShower(String placementId) {
        super(placementId);


    }


    @Override
    public void onAdLoadFailed(String placementId, AdTrackingParams params, AdError2 error) {
        super.onAdLoadFailed(placementId, params, error);

        // Errors that are not retryable stop here, and no new load starts.
        if (error.isRetryable()) {
            reloadAd(placementId, ReloadOpportunity.LOAD_ERROR);
        }

    }

    @Override
    public void onAdRewarded(String placementId, AdTrackingParams params, Bundle extra) {
        super.onAdRewarded(placementId, params, extra);
        // The reservation count comes from AdConfigRepository under the key from AdSettings2, and
        // keepTopNAds trims the cache to it.
        keepTopNAds(AdConfigRepository.getInstance().getCacheReservation(AdSettings2.getReservationKey()), params);
        // 使用一次后，做个预加载
        reloadAd(placementId, ReloadOpportunity.AD_CLOSE);
    }


    @Override
    public AdInfo show() {



        // Ad info is refreshed before the search, so findAvailableAd reads current data.
        updateAdInfo();

        AdInfo adInfo = findAvailableAd();
        if (adInfo != null) {
            // The winner is fixed before the others are cancelled, and the bid result is sent
            // before the ad is shown.
            cancelOtherAds(adInfo);
            AdapterRepository repository = AdapterRepository.getInstance();
            CosmosAdapter adapter = repository.getAdapter(adInfo.getMediation());
            try {
                notifyBidResult(adInfo);
                return doShowAd(adapter, adInfo);
            } catch (Throwable e) {
                e.printStackTrace();
                notifyClosedWithError(adInfo.getMediationId(), AdError2.MEDIATION_ERROR.withMessage(e.getMessage()));
            }
        }
        // The caller gets null when nothing was ready or the show threw.
        return null;
    }

    @Override
    public void notifyClosed(String placementId, AdTrackingParams params, AdError2 error) {
        super.notifyClosed(placementId, params, error);
        keepTopNAds(AdConfigRepository.getInstance().getCacheReservation(AdSettings2.getReservationKey()), params);
        // Trim and reload follow every close, whatever the error, tagged SHOW_ERROR.
        reloadAd(placementId, ReloadOpportunity.SHOW_ERROR);
    }

    //执行广告播放
    protected abstract AdInfo doShowAd(CosmosAdapter adapter, AdInfo adInfo);
}
