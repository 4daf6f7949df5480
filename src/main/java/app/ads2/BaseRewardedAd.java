/*
 * Rewarded-ad load strategy that supplies the shared show, failure and close handling, leaving the
 * final show call to a subclass. show() refreshes ad state, picks an available ad, returns the
 * other ads to the pool, looks up the adapter by mediation and hands both to performShow. A load
 * error triggers a reload only when the error asks for one. After a reward or a close, the cache
 * is cut to the placement's configured reservation count and a reload is requested with a reason
 * matching the event.
 */
package app.ads2;

import android.os.Bundle;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.CosmosAdapter;

import adapter2.AdapterRepository;

import ads.core.AdTrackingParams;

import ads.internal.AdConfigRepository;
import ads.internal.AdInfo;

import app.ad.strategy.BaseLoadStrategy;
import app.core.AdError2;

public abstract class BaseRewardedAd extends BaseLoadStrategy {

    /**
     * Subclasses pass the chosen ad to the adapter here; whatever this returns becomes the result
     * of show().
     */
    protected abstract AdInfo performShow(CosmosAdapter adapter, AdInfo adInfo);

    public BaseRewardedAd(String scene) {
        super(scene);
    }

    /**
     * 加载失败时按错误类型决定是否重新加载
     */
    @Override
    public void onAdLoadFailed(String scene, AdTrackingParams eventParam, AdError2 adError) {
        super.onAdLoadFailed(scene, eventParam, adError);
        // Only errors that report shouldReload() start another load, tagged LOAD_ERROR; other
        // failures end with the parent's handling.
        if (adError.shouldReload()){
            reloadAd(scene,ReloadOpportunity.LOAD_ERROR);
        }
    }

    @Override
    public void onAdImpression(String scene, AdTrackingParams eventParam, Bundle extraParams) {
        super.onAdImpression(scene, eventParam, extraParams);
        // The reward callback reaches this handler (see CosmosMediationAdapter.reportRewarded).
        if (listener != null){
            listener.onRewardedVideoCompleted(scene);
        }
    }

    @Override
    public void onAdRewarded(String scene, AdTrackingParams eventParam, Bundle extraParams) {
        super.onAdRewarded(scene, eventParam, extraParams);
        //只保留配置数量的广告
        int cacheReservation = AdConfigRepository.getInstance().getCacheReservation(adGroup.getPlacementId());
        // Trimming runs before the reload so the new load starts from a cache no larger than the
        // configured reservation.
        keepTopNAds(cacheReservation, eventParam);
        reloadAd(scene,ReloadOpportunity.AD_CLOSE);
    }

    @Override
    public AdInfo show() {
        //激励广告有失效性
        updateAdInfo();
        AdInfo adInfo = findAvailableAd();
        // No usable ad: nothing is shown, no bid result is sent and no failure is reported.
        if (adInfo == null){
            return null;
        }
         // 其他广告放回池
        cancelOtherAds(adInfo);
        CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(adInfo.getMediation());
        try {

            // The bid result is reported before showing, so a throw from either call lands in the
            // same catch.
            notifyBidResult(adInfo);
            return performShow(adapter, adInfo);
        } catch (Throwable throwable) {
            //触发展示失败
            throwable.printStackTrace();
            // Any throwable becomes a SHOW_FAILED close carrying its message, and show() returns
            // null.
            notifyClosedWithError(adInfo.getMediationId(), AdError2.SHOW_FAILED.withMessage(throwable.getMessage()));
            return null;
        }
    }

    @Override
    public void notifyClosed(String scene, AdTrackingParams eventParam, AdError2 adError2) {
        super.notifyClosed(scene, eventParam, adError2);
         //只保留配置数量的广告
        int cacheReservation = AdConfigRepository.getInstance().getCacheReservation(adGroup.getPlacementId());
        keepTopNAds(cacheReservation, eventParam);
        // The reload after a close is always tagged SHOW_ERROR, whatever adError holds.
        reloadAd(scene,ReloadOpportunity.SHOW_ERROR);
    }
}
