/*
 * Turns an MSP ad's info map into revenue Bundles and answers small type and network checks.
 * buildRevenueBundle adds ad_value and fixed currency and precision fields on top of the base
 * fields from buildBaseBundle. Missing map values become the string "void". The map reads and
 * casts are wrapped in try blocks, so odd values give defaults instead of exceptions.
 */
package ads.msp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.minovex.adsdk.common.AdType;
import com.almevia.msp.api.AdRequest;
import com.almevia.msp.api.MSPAd;

import ads.core.AdFlags;

import java.util.HashMap;
import java.util.Map;

public class MspAdUtils {
    private static String toStringOrVoid(Object obj) {
        return obj == null ? "void" : String.valueOf(obj);
    }

    public static Bundle buildRevenueBundle(MSPAd mspAd) {
        Bundle bundle = new Bundle();
        try {
            bundle = buildBaseBundle(mspAd);
            // The price is divided by 1000, so a price of 2.5 gives an ad_value of 0.0025.
            bundle.putDouble("ad_value", getPrice(mspAd) / 1000.0);
        } catch (Throwable e) {
            // If buildBaseBundle throws, the bundle stays empty apart from ad_value 0 and the
            // fixed fields below.
            bundle.putDouble("ad_value", 0.);
        }
        bundle.putString("currency", "USD");
        bundle.putInt("precision", 0);
        bundle.putString("precision_string", "0");
        return bundle;
    }

    private static Bundle buildBaseBundle(MSPAd mspAd) {
        Bundle bundle = new Bundle();
        bundle.putString("creative_id", toStringOrVoid(mspAd.getAdInfo().get("networkCreativeId")));
        final Object networkName = mspAd.getAdInfo().get("networkName");
        bundle.putString("network", toStringOrVoid(networkName));
        bundle.putString("payment_network", toStringOrVoid(networkName));
        bundle.putString("ad_unit_id", toStringOrVoid(mspAd.getAdInfo().get("networkAdUnitId")));
        bundle.putString("waterfall_name", "void");
        bundle.putString("id_type", "void");
        // waterfall_name, id_type and ad_type are always "void".
        bundle.putString("ad_type", "void");
        return bundle;
    }

    private static double getPrice(@Nullable MSPAd mspAd) {
        if (mspAd == null) {
            return 0;
        }
        try {
            // A missing price fails on unboxing and a non-Double price fails the cast; both return
            // 0.
            return (Double) mspAd.getAdInfo().get("price");
        } catch (Throwable error) {
            return 0;
        }
    }

    public static boolean isBannerType(Map<String, Object> adInfo) {
        try {
            // A missing value compares as null and returns false; a value that is not an AdType
            // throws on the cast and also returns false.
            return (AdType) adInfo.get("placementAdType") == AdType.BANNER;
        } catch (Throwable error) {
            return false;
        }
    }

    public static boolean isFacebookNetwork(MSPAd msp) {
        String networkName = toStringOrVoid(msp.getAdInfo().get("networkName"));
        // Matches the name case-insensitively. A missing name becomes "void" and so returns false.
        return "facebook".equals(networkName.toLowerCase());
    }

    /**
     * In test mode, request MSP test ads.
     * @param builder AdRequest.Builder
     */
    public static void applyTestParams(AdRequest.Builder builder) {
        if (!AdFlags.isTestMode()) return;

        // In test mode, an empty custom params map is passed along with the test params.
        Map<String, String> customParams = new HashMap<>();
        Map<String, String> testParams = new HashMap<>();
        testParams.put("ad_network", "msp_nova");

        builder.setTestParams(testParams).setCustomParams(customParams);
    }
}
