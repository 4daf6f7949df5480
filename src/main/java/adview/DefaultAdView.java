/*
 * Shows and loads ads as native ads through the mediation adapter, passing itself as the listener;
 * createAd returns the same AdInfo it was given.
 */
package adview;

import android.view.ViewGroup;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Platform;

import ads.core.AdRequestInfo;

import ads.internal.AdConfigRepository;
import ads.internal.AdInfo;
import ads.internal.AdSessionTracker;

public class DefaultAdView extends AbstractAdView {

    public DefaultAdView(String placement) {
        super(placement);
    }

    /**
     * Returns the count from getPlatformCount for this view's group and for the platform whose
     * name matches the ad's mediation name.
     */
    private int getPlatform(AdInfo adInfo) {
       return AdConfigRepository.getInstance().getPlatformCount(getGroupId(), Platform.fromStr(adInfo.getMediation().name));
    }

    @Override
    protected AdInfo createAd(ViewGroup container, CosmosAdapter adapter, AdInfo adInfo) {
        adapter.showNative(adInfo.getMediationId(), container,  getPlatform(adInfo), this);
        return adInfo;
    }

    @Override
    public void onBidUpdated(CosmosAdapter adapter, AdInfo adInfo) {
        // Builds a native load request keyed by the ad's mediation id with a session id from the
        // tracker. The ad's fields are copied into extras under the request's own keys, for
        // example the rank under rmGoogle and the load retries under preloadNum.
        AdType adType = adInfo.getAdType();
        String placement = adInfo.getMediationId();
        String adSessionId = AdSessionTracker.getInstance().getOrCreateUuid(placement);
        AdRequestInfo requestInfo = new AdRequestInfo(placement, adSessionId, adType);

        requestInfo.putExtra("retryType", adInfo.getPriority());
        requestInfo.putExtra("strategy_id", adInfo.getStrategyId());
        requestInfo.putExtra("domain_id", adInfo.getDomainId());
        requestInfo.putExtra("plan_id", adInfo.getPaymentNetwork());
        requestInfo.putExtra("plan_group_id", adInfo.getPlanGroupId());
        requestInfo.putExtra("plan_group_condition_id", adInfo.getPlanGroupConditionId());
        requestInfo.putExtra("rmGoogle",adInfo.getRank());
        requestInfo.putExtra("loadType",adInfo.getLoadType());
        requestInfo.putExtra("preloadNum",adInfo.getLoadRetries());
        // The ad's placement must have a placement config, since its ad type is read from it.
        requestInfo.putExtra("placementAdType",AdConfigRepository.getInstance().getPlacementConfig(adInfo.getPlacement()).getPlacementAdType());

        adapter.loadNative(requestInfo, this);
    }
}
