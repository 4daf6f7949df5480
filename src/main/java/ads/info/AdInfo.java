/*
 * Builds public ad-info objects for a placement, either from data the adapter has cached or from a
 * bundle passed at impression time. Both factories look up the placement's mediation unit in
 * AdConfigRepository and return a blank AdInfo when there is none. Otherwise they read creative
 * id, currency, precision and country code from a bundle and copy most fields from the unit.
 * Platform and network id depend on whether the mediation is IN_HOUSE. Leftover bundle keys become
 * extras through withoutStandardKeys. The two factories differ only in where the ad value comes
 * from: the unit's stored micros, or the impression bundle's ad_value multiplied by 1000.
 */
package ads.info;

import android.os.Bundle;
import android.text.TextUtils;

import ads.AdFilledData;
import ads.internal.AdConfigRepository;
import ads.internal.AdSessionTracker;

import adapter2.AdapterRepository;

import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Mediation;
import com.minovex.adsdk.common.Platform;

import util.CountryHelper;

import validation.ActivityHolder;

/**
 * 广告数据信息
 */

public class AdInfo extends AdFilledData {

    /** The placement the ad was filled or shown for. */
    public String getPlacement() {
        return adUnitId;
    }

    /**
     * 根据广告位及适配器提供的数据构建广告信息
     * @param placement 广告位
     * @return 广告Info
     */
    public static AdInfo fromCachedAd(String placement) {
        AdInfo adInfo = new AdInfo();
        // When no unit exists, the early return gives an AdInfo with every field left at its
        // AdFilledData default; no adapter or bundle is consulted.
        ads.internal.AdInfo adInfoInternal = AdConfigRepository.getInstance().getMediationUnit(placement);
        if(adInfoInternal == null) {
            return adInfo;
        }
        adInfo.adUnitId = adInfoInternal.getPlacement();
        // The source position comes from the session tracker, keyed by the unit's placement rather
        // than the raw argument.
        adInfo.adSource = AdSessionTracker.getInstance().getPosition(adInfoInternal.getPlacement());
        CosmosAdapter cosmosAdapter = AdapterRepository.getInstance().getAdapter(adInfoInternal.getMediation());
        // An empty bundle stands in when no adapter is registered for the unit's mediation or the
        // adapter returns null, so every read below falls back to its default.
        Bundle bundle = cosmosAdapter == null ? new Bundle() : cosmosAdapter.getAdInfo(placement);
        if (bundle == null) {
            bundle = new Bundle();
        }
        String creativeId = bundle.getString("creative_id", "");
        String currency = bundle.getString("currency", "");
        String precision = bundle.getString("precision_string", "");
        // A non-empty precision_string wins. Otherwise the integer precision is turned into text:
        // precision 3 gives "3", and a bundle with neither key gives "0".
        if (TextUtils.isEmpty(precision)) {
            precision = String.valueOf(bundle.getInt("precision", 0));
        }
        // The default country code is computed on every call, even when the bundle has
        // country_code, because it is passed as a method argument.
        String countryCode = bundle.getString("country_code", CountryHelper.getCountryCode(ActivityHolder.getInstance().getContext()));
        // IN_HOUSE units take the platform from the network name and the network id from the
        // unit's ad unit id. Other mediations use the mediation's own name and mediation id. All
        // other assignments are the same in both branches.
        if (adInfoInternal.getMediation() == Mediation.IN_HOUSE) {
            adInfo.platform = Platform.fromStr(adInfoInternal.getNetworkName());
            adInfo.adNetworkId = adInfoInternal.getAdUnitId();
            adInfo.adType = adInfoInternal.getAdType();
            // The value is the unit's stored micros. Unlike fromImpression, the bundle's ad_value
            // is ignored here.
            adInfo.adValue = adInfoInternal.getAdValueMicros();
            adInfo.waterfallName = adInfoInternal.getBidFloor();
            adInfo.paymentNetwork = adInfoInternal.getNetworkName();
            adInfo.idType = adInfoInternal.getAdUnitId();
            adInfo.creativeId = creativeId;
            adInfo.currency = currency;
            adInfo.precision = precision;
            adInfo.networkName = adInfoInternal.getMediation().name;
            adInfo.countryCode = countryCode;
            // Extras get a trimmed copy, so the keys already mapped to fields do not show up
            // twice.
            adInfo.extras = withoutStandardKeys(bundle);
        } else {
            adInfo.platform = Platform.fromStr(adInfoInternal.getMediation().getName());
            adInfo.adNetworkId = adInfoInternal.getMediationId();
            adInfo.adType = adInfoInternal.getAdType();
            adInfo.adValue = adInfoInternal.getAdValueMicros();
            adInfo.waterfallName = adInfoInternal.getBidFloor();
            adInfo.paymentNetwork = adInfoInternal.getNetworkName();
            adInfo.idType = adInfoInternal.getAdUnitId();
            adInfo.creativeId = creativeId;
            adInfo.currency = currency;
            adInfo.precision = precision;
            adInfo.networkName = adInfoInternal.getMediation().name;
            adInfo.countryCode = countryCode;
            adInfo.extras = withoutStandardKeys(bundle);
        }
        return adInfo;
    }

    /**
     * 根据展示时传入的 bundle 构建广告信息
     * @param placement 广告位
     * @param bundle bundle
     * @return 展示时候的广告Info
     */
    public static AdInfo fromImpression(String placement, Bundle bundle) {
        AdInfo adInfo = new AdInfo();
        ads.internal.AdInfo adInfoInternal = AdConfigRepository.getInstance().getMediationUnit(placement);
        // A missing unit returns the blank AdInfo before the bundle is touched, so impression data
        // for an unknown placement is discarded.
        if(adInfoInternal == null) {
            return adInfo;
        }
        // Replacing a null bundle lets the reads fall back to defaults and leaves extras empty.
        if(bundle == null) {
            bundle = new Bundle();
        }
        double value = bundle.getDouble("ad_value", 0);
        // The stored value is ad_value scaled by 1000. For example, 0.0042 becomes 4.2, and a
        // missing ad_value gives 0.0.
        double usdValue = value * 1000;
        String creativeId = bundle.getString("creative_id", "");
        String currency = bundle.getString("currency", "");
        String precision = bundle.getString("precision_string", "");
        if (TextUtils.isEmpty(precision)) {
            precision = String.valueOf(bundle.getInt("precision", 0));
        }
        String countryCode = bundle.getString("country_code", CountryHelper.getCountryCode(ActivityHolder.getInstance().getContext()));
        // The identity fields are set before the branch, matching fromCachedAd.
        adInfo.adUnitId = adInfoInternal.getPlacement();
        adInfo.adSource = AdSessionTracker.getInstance().getPosition(adInfoInternal.getPlacement());
        // The IN_HOUSE split chooses platform and network id exactly as in fromCachedAd; only
        // adValue differs, taking usdValue instead of the unit's micros.
        if(adInfoInternal.getMediation() == Mediation.IN_HOUSE) {
            adInfo.platform = Platform.fromStr(adInfoInternal.getNetworkName());
            adInfo.adNetworkId = adInfoInternal.getAdUnitId();
            adInfo.adType = adInfoInternal.getAdType();
            adInfo.waterfallName = adInfoInternal.getBidFloor();
            adInfo.paymentNetwork = adInfoInternal.getNetworkName();
            adInfo.idType = adInfoInternal.getAdUnitId();
            adInfo.adValue = usdValue;
            adInfo.creativeId = creativeId;
            adInfo.currency = currency;
            adInfo.precision = precision;
            adInfo.networkName = adInfoInternal.getMediation().name;
            adInfo.countryCode = countryCode;
            adInfo.extras = withoutStandardKeys(bundle);
        } else {
            adInfo.platform = Platform.fromStr(adInfoInternal.getMediation().getName());
            adInfo.adNetworkId = adInfoInternal.getMediationId();
            adInfo.adType = adInfoInternal.getAdType();
            adInfo.waterfallName = adInfoInternal.getBidFloor();
            adInfo.paymentNetwork = adInfoInternal.getNetworkName();
            adInfo.idType = adInfoInternal.getAdUnitId();
            adInfo.adValue = usdValue;
            adInfo.creativeId = creativeId;
            adInfo.currency = currency;
            adInfo.precision = precision;
            adInfo.networkName = adInfoInternal.getMediation().name;
            adInfo.countryCode = countryCode;
            adInfo.extras = withoutStandardKeys(bundle);
        }
        return adInfo;
    }

    /**
     * Returns a shallow clone of the bundle with all fourteen standard keys removed, so the
     * caller's bundle stays unchanged. Nested values are shared with the original. A null input
     * yields a new empty bundle.
     */
    private static Bundle withoutStandardKeys(Bundle bundle) {
        if (bundle == null) return new Bundle();
        Bundle bundle1 = (Bundle) bundle.clone();
        bundle1.remove("ad_value");
        bundle1.remove("currency");
        bundle1.remove("precision");
        bundle1.remove("precision_string");
        bundle1.remove("country_code");
        bundle1.remove("creative_id");
        bundle1.remove("network");
        bundle1.remove("ad_unit_id");
        bundle1.remove("ad_type");
        bundle1.remove("id_type");
        bundle1.remove("waterfall_name");
        bundle1.remove("is_current_cache");
        bundle1.remove("payment_network");
        bundle1.remove("bid_floor");
        return bundle1;
    }

}
