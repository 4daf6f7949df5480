/*
 * Concrete rewarded ad that talks to the mediation adapter in both directions, passing itself as
 * the callback each time. Showing sends only the ad's mediation id to showRewarded. Loading,
 * triggered from onBidUpdated, builds a REWARDED AdRequestInfo that carries the ad's strategy,
 * plan, retry and load settings as extras, plus an APS unit id when the ad has one.
 */
package app.ads2;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Platform;

import ads.core.AdRequestInfo;

import ads.internal.AdInfo;
import ads.internal.AttachedNetwork;
import ads.internal.AdSessionTracker;

public class RewardedAdImpl extends BaseRewardedAd{

    public RewardedAdImpl(String scene) {
        super(scene);
    }

    @Override
    protected AdInfo performShow(CosmosAdapter adapter, AdInfo adInfo) {
        //回调给适配器
        adapter.showRewarded(adInfo.getMediationId(), this);
        // The same adInfo is returned as soon as the show request is handed off; the result does
        // not wait for the adapter.
        return adInfo;
    }

    /**
     * 构建请求参数并交给适配器加载激励广告
     */
    @Override
    public void onBidUpdated(CosmosAdapter adapter, AdInfo adInfo) {
        String adUnitId = adInfo.getMediationId();
        // The request id is looked up by the ad unit id, so it is tied to that unit rather than
        // made new for each call.
        String requestId = AdSessionTracker.getInstance().getOrCreateUuid(adUnitId);
        AdRequestInfo requestParam = new AdRequestInfo(adUnitId, requestId, AdType.REWARDED);
        //重试类型
        requestParam.putExtra("retryType", adInfo.getPriority());
        requestParam.putExtra("strategy_id", adInfo.getStrategyId());
        requestParam.putExtra("domain_id", adInfo.getDomainId());
        requestParam.putExtra("plan_id", adInfo.getPlanId());
        requestParam.putExtra("plan_group_id", adInfo.getPlanGroupId());
        requestParam.putExtra("plan_group_condition_id", adInfo.getPlanGroupConditionId());
        AttachedNetwork apsNetWork = adInfo.getAttachedNetwork(Platform.APS);
        // The apsRewardId extra is added only when an APS network is attached; otherwise the key
        // is left out.
        if (apsNetWork != null) {
            requestParam.putExtra("apsRewardId", apsNetWork.getAdUnitId());
        }
        requestParam.putExtra("isMulti", adInfo.isEnabled());
        requestParam.putExtra("rmGoogle", adInfo.getRank());
        requestParam.putExtra("loadType", adInfo.getLoadType());
        requestParam.putExtra("preloadNum", adInfo.getLoadRetries());
        adapter.loadRewarded(requestParam, this);
    }
}
