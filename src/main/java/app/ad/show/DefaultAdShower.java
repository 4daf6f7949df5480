/*
 * Concrete shower for full-screen ads. It shows and loads through the mediation adapter, split on
 * ad type: app-open or interstitial. onBidUpdated builds an AdRequestInfo from the AdInfo, using a
 * session UUID kept per mediation ID plus tracking extras. It then loads through the same adapter,
 * passing itself as the callback.
 */
package app.ad.show;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Platform;

import ads.core.AdRequestInfo;

import ads.internal.AdInfo;
import ads.internal.AdSessionTracker;
import ads.internal.AttachedNetwork;

/**
 * 处理广告的加载
 */
public class DefaultAdShower extends AbstractAdShower {


    public DefaultAdShower(String placementId) {
        super(placementId);

    }

    @Override
    protected AdInfo doShowAd(CosmosAdapter adapter, AdInfo adInfo) {
        // APPOPEN goes through the app-open path. Every other type is shown as an interstitial.
        if (adInfo.getAdType() == AdType.APPOPEN) {
            // The shower passes itself as the listener, so show callbacks come back into the
            // strategy's handlers.
            adapter.showAppOpen(adInfo.getMediationId(), this);
        } else {
            adapter.showInterstitial(adInfo.getMediationId(), this);
        }
        // The AdInfo is handed back as the result of show().
        return adInfo;
    }

    /**
     * 组装请求参数并加载广告
     */
    @Override
    public void onBidUpdated(CosmosAdapter adapter, AdInfo adInfo) {
        AdType adType = adInfo.getAdType();
        String mediationId = adInfo.getMediationId();
        // The UUID is created on first use per mediation ID and reused after that, so loads for
        // one ID share it.
        String uuid = AdSessionTracker.getInstance().getOrCreateUuid(mediationId);
        AdRequestInfo adRequestInfo = new AdRequestInfo(mediationId, uuid, adType);
        // The ad's priority is sent under the key "retryType".
        adRequestInfo.putExtra("retryType", adInfo.getPriority());
        // 数据打点相关
        adRequestInfo.putExtra("strategy_id", adInfo.getStrategyId());
        adRequestInfo.putExtra("domain_id", adInfo.getDomainId());
        adRequestInfo.putExtra("plan_id", adInfo.getPlanId());
        adRequestInfo.putExtra("plan_group_id", adInfo.getPlanGroupId());
        adRequestInfo.putExtra("plan_group_condition_id", adInfo.getPlanGroupConditionId());


        // APPOPEN loads as an app-open ad with only the common extras. The APS and multi-load
        // extras below are sent only with interstitial requests.
        if (adInfo.getAdType() == AdType.APPOPEN) {
            adapter.loadAppOpen(adRequestInfo, this);
        } else {
            // The APS unit ID is added only when an APS network is attached to this ad, and the
            // key is left out otherwise.
            AttachedNetwork aps = adInfo.getAttachedNetwork(Platform.APS);
            if (aps != null) {
                adRequestInfo.putExtra("apsInterId", aps.getAdUnitId());
            }

            // The extras map flags to these keys: enabled to "isMulti", rank to "rmGoogle" and
            // load retries to "preloadNum".
            adRequestInfo.putExtra("isMulti", adInfo.isEnabled());
            adRequestInfo.putExtra("rmGoogle", adInfo.getRank());
            adRequestInfo.putExtra("loadType", adInfo.getLoadType());
            adRequestInfo.putExtra("preloadNum", adInfo.getLoadRetries());

            // 请求广告
            adapter.loadInterstitial(adRequestInfo, this);
        }

    }

}
