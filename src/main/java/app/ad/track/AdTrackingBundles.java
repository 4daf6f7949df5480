/*
 * Flattens ad objects, revenue and SDK errors into Bundles of string-keyed tracking fields. Most
 * missing values become the literal "void". adOf unwraps interstitial, rewarded and banner
 * wrappers, or a bare LiteAd, and every ad-info builder goes through it. Error builders return
 * AdError2 values with extras attached. cacheStatus and isNewCache compare cached system clock
 * times to tell a fresh cache entry from the current one.
 */
package app.ad.track;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.ads.AdRevenue;
import com.minovex.adsdk.inhouse.ads.BannerAd;
import com.minovex.adsdk.inhouse.ads.InterstitialAd;
import com.minovex.adsdk.inhouse.ads.LiteAd;
import com.minovex.adsdk.inhouse.ads.RewardedAd;
import com.minovex.adsdk.inhouse.mediation.BannerSize;

import app.core.AdError2;

/**
 * 广告打点信息组装
 */
public class AdTrackingBundles {
    /**
     * 网络错误信息埋点
     *
     * @param erroCode 错误码
     * @param errorMsg 错误信息
     * @return 打点用 error2
     */
    public static AdError2 networkErrorBundle(int erroCode, String errorMsg) {
        // The same code and message go under both the network_ and secondary_ keys, and an empty
        // or null message is written as "void".
        Bundle bundle = new Bundle();
        bundle.putString("network_error_code", String.valueOf(erroCode));
        bundle.putString("network_error_msg", textOrVoid(errorMsg));
        bundle.putString("secondary_error_code", String.valueOf(erroCode));
        bundle.putString("secondary_error_message", textOrVoid(errorMsg));
        return AdError2.NETWORK_ERROR.withExtras(bundle);
    }


    public static AdError2 mediationErrorBundle(SDKError error) {
        Bundle bundle = new Bundle();
        // A null error gives plain MEDIATION_ERROR with no extras.
        if (error == null) {
            return AdError2.MEDIATION_ERROR;
        }

        bundle.putString("mediation_error_code", String.valueOf(error.getCode()));
        // These messages are stored as returned, with no "void" substitution, unlike the other
        // builders.
        bundle.putString("mediation_error_message", error.getMessage());

        bundle.putString("network_error_code", String.valueOf(error.getNetworkErrorCode()));
        bundle.putString("network_error_message", error.getNetworkErrorMessage());

        return AdError2.MEDIATION_ERROR.withExtras(bundle);
    }

    private static Bundle adInfoBundle(Object adObject) {
        Bundle bundle = new Bundle();
        LiteAd adInfo = adOf(adObject);
        if (adInfo != null) {
            // waterfall_name is always "void", even when the ad is known.
            bundle.putString("network", adInfo.getPlatform().getName());
            bundle.putString("payment_network", adInfo.getPaymentNetwork());
            bundle.putString("ad_unit_id", adInfo.getAdUnitId());
            bundle.putString("creative_id", adInfo.getCreativeId());
            bundle.putString("waterfall_name", "void");
            bundle.putString("id_type", adInfo.getIdType());
            bundle.putString("ad_type", adInfo.getAdType().getValue());
        } else {
            // Unknown or null ad objects still carry all seven keys, so the event schema stays the
            // same.
            bundle.putString("network", "void");
            bundle.putString("payment_network", "void");
            bundle.putString("ad_unit_id", "void");
            bundle.putString("creative_id", "void");
            bundle.putString("waterfall_name", "void");
            bundle.putString("id_type", "void");
            bundle.putString("ad_type", "void");
        }

        return bundle;
    }

    public static Bundle adWithRevenueBundle(Object adObject, AdRevenue adRevenue) {
        Bundle bundle = new Bundle();
        // The ad-info keys and the revenue keys do not overlap, so neither putAll overwrites the
        // other.
        bundle.putAll(adInfoBundle(adObject));
        bundle.putAll(revenueBundle(adRevenue));
        return bundle;
    }

    public static Bundle revenueBundle(AdRevenue revenue) {
        Bundle bundle = new Bundle();
        // A null revenue adds no keys, instead of "void" values.
        if (revenue == null) {
            return bundle;
        }

        bundle.putDouble("ad_value", revenue.getValue());
        bundle.putString("currency", revenue.getCurrencyCode());
        bundle.putInt("precision", revenue.getPrecisionType());
        // Precision is stored twice, as an int and as its decimal string.
        bundle.putString("precision_string", String.valueOf(revenue.getPrecisionType()));

        return bundle;
    }

    public static Bundle errorBundle(Object adObject, SDKError sdkError) {
        // The error fields are added on top of the ad-info fields from adInfoBundle.
        Bundle bundle = adInfoBundle(adObject);

        if (sdkError == null) {
            // A null error still fills all four error keys, with "void".
            bundle.putString("error_code", "void");
            bundle.putString("error_message", "void");
            bundle.putString("secondary_error_code", "void");
            bundle.putString("secondary_error_message", "void");
            return bundle;
        }
        bundle.putString("error_code", String.valueOf(sdkError.getCode()));
        //有的会没有
        bundle.putString("error_message", textOrVoid(sdkError.getMessage()));
        //网络错误码
        bundle.putString("secondary_error_code", String.valueOf(sdkError.getNetworkErrorCode()));
        //网络错误信息
        bundle.putString("secondary_error_message", textOrVoid(sdkError.getNetworkErrorMessage()));
        return bundle;
    }

    /**
     * Anything other than a Boolean, including null, reads as false.
     */
    public static boolean toBoolean(Object obj) {
        if (obj instanceof Boolean) {
            return (boolean) obj;
        }
        return false;
    }

    private static String textOrVoid(String str) {
        return TextUtils.isEmpty(str) ? "void" : str;
    }


    public static Pair<Boolean, Bundle> cacheStatus(WrappedAd current, LiteAd liteAd) {
        // The bundle starts with the full ad info and revenue of the incoming ad.
        Bundle bundle = fullAdBundle(liteAd);
        if (current != null && current.getAdObject() != null) {
            LiteAd currentAdInfo = adOf(current.getAdObject());
            // Example: current cached at 1000 and incoming at 1000 gives isNew false and
            // is_current_cache 1. Incoming at 2000 gives true and 0. A current wrapper whose
            // object cannot be unwrapped counts as new.
            boolean isNew = currentAdInfo == null
                    || (liteAd.getCachedSystemClockTime()
                    != currentAdInfo.getCachedSystemClockTime());
            bundle.putInt("is_current_cache", isNew ? 0 : 1);
            return new Pair<>(isNew, bundle);
        }

        // With no current ad, the flag is 0 and the first value is false, so "not current" and
        // "new" differ in this case.
        bundle.putInt("is_current_cache", 0);
        return new Pair<>(false, bundle);
    }

    public static BannerSize toSdkBannerSize(com.minovex.adsdk.common.BannerSize bannerSize) {
        // The check compares references. Any other value, including null, maps to the SDK's tablet
        // default.
        if (bannerSize == com.minovex.adsdk.common.BannerSize.getDefault()) {
            return BannerSize.getDefault();
        } else {
            return BannerSize.getTabletDefault();
        }
    }


    /**
     * Returns null for any other type, and for null input.
     */
    private static LiteAd adOf(Object adObject) {
        if (adObject instanceof InterstitialAd) {
            return ((InterstitialAd) adObject).getLiteAd();
        } else if (adObject instanceof RewardedAd) {
            return ((RewardedAd) adObject).getLiteAd();
        } else if (adObject instanceof BannerAd) {
            return ((BannerAd) adObject).getLiteAd();
        } else if (adObject instanceof LiteAd) {
            return (LiteAd) adObject;
        }
        return null;
    }

    public static Bundle fullAdBundle(Object adObject) {

        Bundle bundle = new Bundle();
        LiteAd adInfo = adOf(adObject);
        // The unwrapped LiteAd is passed on, and adOf accepts it directly.
        bundle.putAll(adInfoBundle(adInfo));

        // Without an ad, only the "void" info keys are returned, and revenue is skipped.
        if (adInfo == null) {
            return bundle;
        }
        bundle.putAll(revenueBundle(adInfo.getAdRevenue()));

        return bundle;

    }


    public static boolean isNewCache(WrappedAd oldAd, WrappedAd adObject) {
        // Missing wrappers, or objects that cannot be unwrapped, are never treated as new.
        if (oldAd == null || adObject == null) {
            return false;
        }

        LiteAd currentAdInfo = adOf(oldAd.getAdObject());
        LiteAd liteAd = adOf(adObject.getAdObject());
        if (currentAdInfo == null || liteAd == null) {
            return false;
        }
        return currentAdInfo.getCachedSystemClockTime() != liteAd.getCachedSystemClockTime();
    }

    public static String stringOrVoid(String str) {
        return TextUtils.isEmpty(str) ? "void" : str;
    }
}
