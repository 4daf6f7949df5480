/*
 * Turns a placement location into a concrete ad adapter. createByAdType picks native over banner
 * from what the placement supports and writes the chosen type back into the placement config. It
 * returns null when neither is supported. The other factory methods construct fixed
 * implementations, and both ad-shower methods return the same class.
 */
package ads.factory;

import com.minovex.adsdk.common.AdType;

import ads.banner.MrecBannerAd;
import ads.core.AdAdapter;
import ads.internal.AdConfigRepository;
import ads.internal.PlacementConfig;
import app.ad.show.DefaultAdShower;
import app.ads2.RewardedAdImpl;
import adview.DefaultAdView;
import banner.CosmosBanner;

public class AdapterFactory {

    public AdAdapter createByAdType(String location) {
        AdAdapter adapter = null;
        PlacementConfig config =
                AdConfigRepository.getInstance().getPlacementConfig(location);
        boolean hasNative = config.supportsAdType(AdType.NATIVE);
        boolean hasBanner = config.supportsAdType(AdType.BANNER);
        // Native is checked first, so a placement that supports both native and banner gets the
        // native view.
        if (hasNative) {
            // Side effect: the placement config now records the chosen type for later readers.
            config.setAdType(AdType.NATIVE);
            adapter = new DefaultAdView(location);
        } else if (hasBanner) {
            config.setAdType(AdType.BANNER);

            adapter = new MrecBannerAd(location);
        }
        return adapter;
    }

    public AdAdapter createCosmosBanner(String location) {
        return new CosmosBanner(location);
    }

    public AdAdapter createAdShower(String location) {
        return new DefaultAdShower(location);
    }

    public AdAdapter createAlternateAdShower(String location) {
        return new DefaultAdShower(location);
    }

    public AdAdapter createRewardedAd(String location) {
        return new RewardedAdImpl(location);
    }

}
