/*
 * Supplies the banner-specific steps used by the refreshing banner base class: asking the adapter
 * to render a chosen ad into the container, and issuing a banner load request. onBidUpdated copies
 * tracking fields from an AdInfo into an AdRequestInfo, picks the banner size configured for the
 * ad's placement, and asks the adapter to load. In both adapter calls this object is passed as the
 * listener, so the adapter reports back to this instance.
 */
package ads.banner;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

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

public class MrecBannerAd extends RefreshingBannerAd {
    public MrecBannerAd(String groupId) {
        super(groupId);
    }

    @Override
    protected AdInfo loadIntoContainer(@NonNull ViewGroup container, @NonNull CosmosAdapter adapter, @NonNull AdInfo adInfo) {
        // Renders by mediation id into the given container and returns the same AdInfo, so the
        // caller treats the show as successful unless showBanner throws.
        adapter.showBanner(adInfo.getMediationId(), container, this);
        return adInfo;
    }

    public void onBidUpdated(@NonNull CosmosAdapter adapter, @NonNull AdInfo adInfo) {
        final AdType adType = adInfo.getAdType();
        final String adTypeName = adInfo.getMediationId();
        // The request tag UUID comes from the session tracker, keyed by the mediation id.
        final String requestTagUuid = AdSessionTracker.getInstance().getOrCreateUuid(adTypeName);
        AdRequestInfo adRequestInfo = new AdRequestInfo(adTypeName, requestTagUuid, adType);
        // Extras are stored under these exact keys, which is the form the adapter's load request
        // receives them in.
        adRequestInfo.putExtra("retryType", adInfo.getPriority());
        adRequestInfo.putExtra("strategy_id", adInfo.getStrategyId());
        adRequestInfo.putExtra("domain_id", adInfo.getDomainId());
        adRequestInfo.putExtra("plan_id", adInfo.getPlanId());
        adRequestInfo.putExtra("plan_group_id", adInfo.getPlanGroupId());
        adRequestInfo.putExtra("plan_group_condition_id", adInfo.getPlanGroupConditionId());
        adRequestInfo.putExtra("rmGoogle", adInfo.getRank());
        adRequestInfo.putExtra("loadType", adInfo.getLoadType());
        adRequestInfo.putExtra("preloadNum", adInfo.getLoadRetries());
        final AttachedNetwork attachedNetwork = adInfo.getAttachedNetwork(Platform.APS);
        // The APS ad unit id is added only when an APS network is attached to this ad.
        if (attachedNetwork != null) {
            adRequestInfo.putExtra("apsBannerId", attachedNetwork.getAdUnitId());
        }
        BannerSize size = AdConfigRepository.getInstance().getBannerSize(adInfo.getPlacement());
        // A placement with no configured size falls back to the default size, so loadBanner always
        // gets a non-null size.
        if (size == null) {
            size = BannerSize.getDefault();
        }
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_MRECLoadImpl", "load banner height:" + size.getHeightDp());
        }
        adapter.loadBanner(adRequestInfo, size, this);
    }
}
