/*
 * Concrete auto-refresh banner that shows and loads ads through a CosmosAdapter, branching on the
 * ad's type. loadAdIntoContainer hands an available banner or native ad to the adapter's show
 * call. onBidUpdated builds an AdRequestInfo from the AdInfo fields and starts a new load with the
 * matching banner size or placement ad type.
 */
package banner;

import android.view.ViewGroup;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Platform;

import ads.core.AdRequestInfo;

import app.core.AppLogger;

import ads.internal.AdConfigRepository;
import ads.internal.AdInfo;
import ads.internal.AdSessionTracker;
import ads.internal.AttachedNetwork;

public class CosmosBanner extends AutoRefreshBanner {

    private int getNativePosition() {
        return -100;
    }

    public CosmosBanner(String groupId) {
        super(groupId);
    }

    @Override
    protected AdInfo loadAdIntoContainer(ViewGroup container, CosmosAdapter adapter, AdInfo adInfo) {
        AdType adType = adInfo.getAdType();

        // Types other than BANNER and NATIVE show nothing, but adInfo is still returned.
        switch (adType) {
            case BANNER:
                adapter.showBanner(adInfo.getMediationId(), container, this);
                break;
            case NATIVE:
                adapter.showNative(adInfo.getMediationId(), container, getNativePosition(), this);
                break;
        }
        return adInfo;
    }

    public void onBidUpdated(CosmosAdapter adapter, AdInfo adInfo) {
        AdType adType = adInfo.getAdType();
        String mediationId = adInfo.getMediationId();
        // The request uuid comes from the session tracker, keyed by mediation id.
        String uuid = AdSessionTracker.getInstance().getOrCreateUuid(mediationId);

        AdRequestInfo param = new AdRequestInfo(mediationId, uuid, adType);
        // retry type
        param.putExtra("retryType", adInfo.getPriority());
        param.putExtra("strategy_id", adInfo.getStrategyId());
        param.putExtra("domain_id", adInfo.getDomainId());
        param.putExtra("plan_id", adInfo.getPlanId());
        param.putExtra("plan_group_id", adInfo.getPlanGroupId());
        param.putExtra("plan_group_condition_id", adInfo.getPlanGroupConditionId());
        param.putExtra("rmGoogle", adInfo.getRank());
        param.putExtra("loadType", adInfo.getLoadType());
        param.putExtra("preloadNum", adInfo.getLoadRetries());

        switch (adType) {
            case BANNER -> {
                AttachedNetwork attachedNetworkInfo = adInfo.getAttachedNetwork(Platform.APS);
                // The APS unit id is added only when an APS network is attached to this ad.
                if (attachedNetworkInfo != null) {
                    param.putExtra("apsBannerId", attachedNetworkInfo.getAdUnitId());
                }
                BannerSize bannerSize = AdConfigRepository.getInstance().getBannerSize(adInfo.getPlacement());
                // Falls back to the default size when the placement has no configured banner size.
                if (bannerSize == null) {
                    bannerSize = BannerSize.getDefault();
                }
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_BannerLoadImpl", "load banner height:" + bannerSize.getHeightDp());
                }
                adapter.loadBanner(param, bannerSize, this);
            }
            case NATIVE -> {
                // Native requests carry the placement's configured ad type instead of a banner
                // size.
                param.putExtra("placementAdType", AdConfigRepository.getInstance().getPlacementConfig(adInfo.getPlacement()).getAdType());
                adapter.loadNative(param, this);
            }
        }
    }
}
