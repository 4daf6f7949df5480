/*
 * Picks one of three shared executors from an ad unit's type; the executor starts a bidding load
 * or frees cached ad data on a network adapter. Each executor holds only its type, so one instance
 * serves every unit of that type.
 */
package ads.executor;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;

/** The executor of an ad unit's type: banner, interstitial or rewarded; null for other types. */
public final class AdExecutorFactory {

    private static final AdExecutor BANNER = new TypedExecutor(AdType.BANNER);
    private static final AdExecutor INTERSTITIAL = new TypedExecutor(AdType.INTERSTITIAL);
    private static final AdExecutor REWARDED = new TypedExecutor(AdType.REWARDED);

    private AdExecutorFactory() {
    }

    /**
     * Returns null for a null unit, a unit without a type, or any type other than banner,
     * interstitial and rewarded, so callers must check the result.
     */
    public static AdExecutor getExecutor(AdUnit adUnit) {
        if (adUnit == null || adUnit.getAdTypeEnum() == null) return null;
        switch (adUnit.getAdTypeEnum()) {
            case BANNER:
                return BANNER;
            case INTERSTITIAL:
                return INTERSTITIAL;
            case REWARDED:
                return REWARDED;
            default:
                return null;
        }
    }

    private static final class TypedExecutor implements AdExecutor {
        private final AdType type;

        TypedExecutor(AdType type) {
            this.type = type;
        }

        @Override
        public void load(Adapter adapter, RequestAd requestAd, IAdLoadListener listener) {
            // Read before the switch, so requestAd must not be null for any type. Banners get the
            // whole request; the other types get only the unit id.
            String unitId = requestAd.getUnitId();
            switch (type) {
                case BANNER:
                    adapter.loadBannerBiddingAd(requestAd, listener);
                    break;
                case INTERSTITIAL:
                    adapter.loadInterBiddingAd(unitId, listener);
                    break;
                // Reached only by the rewarded executor, since the factory makes no executor of
                // any other type.
                default:
                    adapter.loadRewardBiddingAd(unitId, listener);
                    break;
            }
        }

        @Override
        public void release(Adapter adapter, AdUnit adUnit, boolean showed) {
            if (adapter == null || adUnit == null) return;
            // An ad that was never shown has its cached copy destroyed first. clearData then runs
            // in both cases and is told whether the ad was shown.
            if (!showed) {
                adapter.destroyCacheAd(adUnit.getAdUnitId(), adUnit.getCacheId(), false);
            }
            adapter.clearData(adUnit.getAdUnitId(), adUnit.getCacheId(), showed);
        }
    }
}
