/*
 * Converts AppLovin MAX ads and errors into Android Bundles and AdError2 values for reporting, and
 * attaches a stored UID2 token to MAX ad objects before they are used. Error data flows through
 * mapMaxError, buildErrorBundle or buildAdErrorBundle, which copy a MaxError's codes and messages
 * into string entries, with orVoid turning null or empty text into "void". Ad-level bundles start
 * in buildAdBaseBundle, which buildAdErrorBundle adds error fields to and buildRevenueBundle adds
 * revenue fields to. The five applyUid2 helpers read the token through getUid2Token and set it
 * only when it is non-empty. The class holds no fields, and getAdActivityNames builds a fresh set
 * on every call.
 */
package ads.maxreport;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashSet;
import java.util.Map;

import app.core.AdError2;
import ads.core.LocalPrefs;

/**
 * Only static helpers and no fields, so every method can be called from any thread or order
 * without setup beyond what its arguments need.
 */
public class MaxAdBundles {

    /**
     * Picks the AdError2 category from the MAX error code: a null error becomes NETWORK_ERROR with
     * message "unknown", two specific codes become NO_FILL, and everything else becomes
     * NETWORK_ERROR carrying the bundle from buildNetworkErrorBundle.
     */
    public static AdError2 mapMaxError(MaxError maxError) {
        if (maxError == null) {
            return AdError2.NETWORK_ERROR.withMessage("unknown");
        }

        int code = maxError.getCode();
        // Only the codes 204 and -5001 count as no-fill; for example code 204 yields NO_FILL with
        // message "errorCode=204", and no extras bundle is attached on this branch.
        if (code == 204 || code == -5001) {
            return AdError2.NO_FILL.withMessage("errorCode=" + code);
        }

        // maxError is known to be non-null here, so buildNetworkErrorBundle never returns null on
        // this path.
        Bundle reason = buildNetworkErrorBundle(maxError);
        return AdError2.NETWORK_ERROR.withExtras(reason);
    }

    /**
     * Unlike mapMaxError, this always reports MEDIATION_ERROR, whatever the code, and uses a
     * different key layout for the same MaxError fields.
     */
    public static AdError2 buildErrorBundle(MaxError maxError) {
        if (maxError == null) {
            return AdError2.MEDIATION_ERROR.withMessage("unknown");
        }

        // The top-level MAX code and message go under "mediation_*" keys here, while the mediated
        // network's code and message go under "network_*"; buildNetworkErrorBundle uses
        // "network_error_code" for the top-level code instead, so readers of these bundles must
        // know which builder produced them.
        Bundle bundle = new Bundle();
        bundle.putString("mediation_error_code", String.valueOf(maxError.getCode()));
        bundle.putString("mediation_error_message", orVoid(maxError.getMessage()));
        // The mediated code is an int and is stringified as is, so it never becomes "void"; only
        // the two message strings fall back through orVoid.
        bundle.putString("network_error_code", String.valueOf(maxError.getMediatedNetworkErrorCode()));
        bundle.putString("network_error_message", orVoid(maxError.getMediatedNetworkErrorMessage()));

        return AdError2.MEDIATION_ERROR.withExtras(bundle);
    }

    /**
     * Returns the fully qualified class names of activities shown by ad SDKs, billing, sign-in and
     * debug tools, grouped by the comment above each block. A new HashSet is built on every call,
     * so a caller can change its copy without affecting other callers, but repeated calls allocate
     * each time.
     */
    @NonNull
    public static HashSet<String> getAdActivityNames() {
        // Adding a name that is already present is harmless, since HashSet keeps a single copy;
        // lookups by exact class name are constant time.
        HashSet<String> adActivityNames = new HashSet<>();

        // Particles
        adActivityNames.add("com.almevia.msp.debug.AdActivity");
        adActivityNames.add("com.almevia.msp.debug.DebugActivity");
        adActivityNames.add("com.almevia.android.ads.browser.BrowserActivity");
        adActivityNames.add("com.almevia.android.ads.AdActivity");
        //FiveCorp
        adActivityNames.add("com.five_corp.ad.AdActivity");
        adActivityNames.add("com.five_corp.ad.AdReportDialogActivity");
        //CHARTBOOST
        adActivityNames.add("com.chartboost.sdk.view.CBImpressionActivity");
        adActivityNames.add("com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity");
        adActivityNames.add("com.chartboost.sdk.view.FullscreenAdActivity");
        //MOLOCO
        adActivityNames.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity");
        adActivityNames.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity");
        adActivityNames.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity");
        adActivityNames.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity");
        //Pubmatic
        adActivityNames.add("com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity");
        adActivityNames.add("com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity");
        adActivityNames.add("com.pubmatic.sdk.common.browser.POBInternalBrowserActivity");
        //YANDEX
        adActivityNames.add("com.yandex.mobile.ads.common.AdActivity");
        adActivityNames.add("com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity");
        //MYTARGET
        adActivityNames.add("com.my.target.common.MyTargetActivity");
        //PREBID
        adActivityNames.add("org.prebid.mobile.rendering.views.browser.AdBrowserActivity");
        //INMOBI
        adActivityNames.add("com.inmobi.ads.rendering.InMobiAdActivity");
        //PANGLE
        adActivityNames.add("com.bytedance.sdk.openadsdk.activity.TTCeilingLandingPageActivity");
        adActivityNames.add("com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity");
        adActivityNames.add("com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity");
        adActivityNames.add("com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageLink2Activity");
        adActivityNames.add("com.bytedance.sdk.openadsdk.activity.TTDelegateActivity");
        adActivityNames.add("com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity");
        adActivityNames.add("com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity");
        adActivityNames.add("com.bytedance.sdk.openadsdk.activity.TTAppOpenAdTransActivity");
        adActivityNames.add("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
        adActivityNames.add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
        adActivityNames.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity");
        adActivityNames.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity");
        adActivityNames.add("com.bytedance.sdk.openadsdk.activity.TTAdActivity");
        //BIDMACHINE
        adActivityNames.add("io.bidmachine.nativead.view.VideoPlayerActivity");
        adActivityNames.add("io.bidmachine.rendering.ad.fullscreen.FullScreenActivity");
        adActivityNames.add("io.bidmachine.rendering.ad.view.ExpandActivity");
        adActivityNames.add("io.bidmachine.iab.mraid.MraidActivity");
        adActivityNames.add("io.bidmachine.iab.vast.activity.VastActivity");
        //ZMATICOO
        adActivityNames.add("com.zmaticoo.sdk.flow.components.AdActivity");
        //BIGO
        adActivityNames.add("sg.bigo.ads.ad.splash.AdSplashActivity");
        adActivityNames.add("sg.bigo.ads.ad.splash.LandscapeAdSplashActivity");
        adActivityNames.add("sg.bigo.ads.controller.form.AdFormActivity");
        adActivityNames.add("sg.bigo.ads.api.AdActivity");
        adActivityNames.add("sg.bigo.ads.api.PopupAdActivity");
        adActivityNames.add("sg.bigo.ads.api.LandingStyleableActivity");
        adActivityNames.add("sg.bigo.ads.api.LandscapeAdActivity");
        adActivityNames.add("sg.bigo.ads.api.CompanionAdActivity");
        adActivityNames.add("sg.bigo.ads.api.LandscapeCompanionAdActivity");
        adActivityNames.add("sg.bigo.ads.core.mraid.MraidVideoActivity");
        //APPLOVIN
        adActivityNames.add("com.applovin.adview.AppLovinFullscreenActivity");
        adActivityNames.add("com.applovin.sdk.AppLovinWebViewActivity");
        adActivityNames.add("com.applovin.mediation.MaxDebuggerActivity");
        adActivityNames.add("com.applovin.mediation.MaxDebuggerDetailActivity");
        adActivityNames.add("com.applovin.mediation.MaxDebuggerMultiAdActivity");
        adActivityNames.add("com.applovin.mediation.MaxDebuggerAdUnitsListActivity");
        adActivityNames.add("com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity");
        adActivityNames.add("com.applovin.mediation.MaxDebuggerAdUnitDetailActivity");
        adActivityNames.add("com.applovin.mediation.MaxDebuggerCmpNetworksListActivity");
        adActivityNames.add("com.applovin.mediation.MaxDebuggerTcfConsentStatusesListActivity");
        adActivityNames.add("com.applovin.mediation.MaxDebuggerTcfInfoListActivity");
        adActivityNames.add("com.applovin.mediation.MaxDebuggerTcfStringActivity");
        adActivityNames.add("com.applovin.mediation.MaxDebuggerTestLiveNetworkActivity");
        adActivityNames.add("com.applovin.mediation.MaxDebuggerTestModeNetworkActivity");
        adActivityNames.add("com.applovin.mediation.MaxDebuggerUnifiedFlowActivity");
        adActivityNames.add("com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity");
        adActivityNames.add("com.applovin.creative.MaxCreativeDebuggerActivity");
        adActivityNames.add("com.applovin.creative.MaxCreativeDebuggerDisplayedAdActivity");
        //MOBILE_FUSE
        adActivityNames.add("com.mobilefuse.sdk.MobileFuseFullscreenActivity");
        adActivityNames.add("com.mobilefuse.sdk.MobileFuseFullscreenTransparentActivity");
        adActivityNames.add("com.mobilefuse.sdk.experimental.NativeInterstitialActivity");
        //UNITY
        adActivityNames.add("com.unity3d.services.ads.adunit.AdUnitActivity");
        adActivityNames.add("com.unity3d.services.ads.adunit.AdUnitTransparentActivity");
        adActivityNames.add("com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity");
        adActivityNames.add("com.unity3d.services.ads.adunit.AdUnitSoftwareActivity");
        adActivityNames.add("com.unity3d.ads.adplayer.FullScreenWebViewDisplay");
        // Google SDK
        adActivityNames.add("com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        adActivityNames.add("com.android.billingclient.api.ProxyBillingActivity");
        adActivityNames.add("com.android.billingclient.api.ProxyBillingActivityV2");
        adActivityNames.add("com.google.android.gms.common.api.GoogleApiActivity");
        // VUNGLE
        adActivityNames.add("com.vungle.ads.internal.ui.VungleActivity");
        // Google Mobile Ads SDK
        adActivityNames.add("com.google.android.gms.ads.AdActivity");
        adActivityNames.add("com.google.android.gms.ads.OutOfContextTestingActivity");
        adActivityNames.add("com.google.android.gms.ads.NotificationHandlerActivity");
        // META
        adActivityNames.add("com.facebook.ads.AudienceNetworkActivity");
        //VERVE
        adActivityNames.add("com.verve.ng.sdk.consent.UserConsentActivity");
        adActivityNames.add("com.verve.ng.sdk.interstitial.activity.MraidInterstitialActivity");
        adActivityNames.add("com.verve.ng.sdk.interstitial.activity.VastInterstitialActivity");
        adActivityNames.add("com.verve.ng.sdk.rewarded.activity.MraidRewardedActivity");
        adActivityNames.add("com.verve.ng.sdk.rewarded.activity.VastRewardedActivity");
        adActivityNames.add("com.verve.ng.sdk.contentinfo.AdFeedbackActivity");
        adActivityNames.add("com.verve.ng.sdk.utils.browser.BrowserActivity");
        //MOBILEFUSE
        adActivityNames.add("com.mobilefuse.sdk.ad.rendering.splashad.MobileFuseSplashAdActivity");
        //IRONSOURCE
        adActivityNames.add("com.ironsource.sdk.controller.ControllerActivity");
        adActivityNames.add("com.ironsource.sdk.controller.InterstitialActivity");
        adActivityNames.add("com.ironsource.sdk.controller.OpenUrlActivity");
        adActivityNames.add("com.unity3d.ironsourceads.internal.services.InlineStoreActivity");
        adActivityNames.add("com.ironsource.mediationsdk.testSuite.TestSuiteActivity");
        //AMAZON
        adActivityNames.add("com.amazon.device.ads.DTBInterstitialActivity");
        adActivityNames.add("com.amazon.device.ads.DTBAdActivity");
        adActivityNames.add("com.amazon.aps.ads.activity.ApsInterstitialActivity");
        //FYBER
        adActivityNames.add("com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity");
        adActivityNames.add("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
        adActivityNames.add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore");
        adActivityNames.add("com.fyber.inneractive.sdk.activities.InternalStoreWebpageActivity");
        adActivityNames.add("com.fyber.inneractive.sdk.activities.FyberReportAdActivity");
        // MINTEGRALS
        adActivityNames.add("com.mbridge.msdk.reward.player.MBRewardVideoActivity");
        adActivityNames.add("com.mbridge.msdk.activity.MBCommonActivity");
        adActivityNames.add("com.mbridge.msdk.out.LoadingActivity");
        // PUBNATIVE
        adActivityNames.add("net.pubnative.lite.sdk.consent.UserConsentActivity");
        adActivityNames.add("net.pubnative.lite.sdk.interstitial.activity.MraidInterstitialActivity");
        adActivityNames.add("net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity");
        adActivityNames.add("net.pubnative.lite.sdk.rewarded.activity.MraidRewardedActivity");
        adActivityNames.add("net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity");
        adActivityNames.add("net.pubnative.lite.sdk.contentinfo.AdFeedbackActivity");
        adActivityNames.add("net.pubnative.lite.sdk.utils.browser.BrowserActivity");
        //OGURY
        adActivityNames.add("com.ogury.ad.interstitial.ui.InterstitialActivity");
        adActivityNames.add("com.ogury.ad.interstitial.ui.InterstitialAndroid8TransparentActivity");
        adActivityNames.add("com.ogury.ad.interstitial.ui.InterstitialAndroid8RotableActivity");
        return adActivityNames;
    }

    /**
     * Normalizes optional text so every string value put in a bundle by this class is non-empty;
     * TextUtils.isEmpty treats both null and "" as empty, so either becomes "void".
     */
    private static String orVoid(String str) {
        return TextUtils.isEmpty(str) ? "void" : str;
    }

    /**
     * Flattens a MaxError into four string entries: the top-level code and message under
     * "network_error_*", and the mediated network's code and message under "secondary_error_*".
     */
    public static Bundle buildNetworkErrorBundle(MaxError error) {
        // Returning null rather than an empty bundle lets callers tell "no error" from "error with
        // no details"; mapMaxError checks for null before calling, so it never sees this null.
        if (error == null) return null;
        Bundle bundle = new Bundle();
        bundle.putString("network_error_code", String.valueOf(error.getCode()));
        bundle.putString("network_error_msg", orVoid(error.getMessage()));
        bundle.putString("secondary_error_code", String.valueOf(error.getMediatedNetworkErrorCode()));
        bundle.putString("secondary_error_message", orVoid(error.getMediatedNetworkErrorMessage()));
        return bundle;
    }

    /**
     * Combines the ad's base fields from buildAdBaseBundle with four error fields, so the ad must
     * be non-null even when the error is null.
     */
    public static Bundle buildAdErrorBundle(MaxAd ad, String placement, MaxError error) {
        Bundle bundle = buildAdBaseBundle(ad, placement);

        // With no error, all four error keys are still written as "void", so every bundle from
        // this method has the same key set whether or not an error is present.
        if (error == null) {
            bundle.putString("error_code", "void");
            bundle.putString("error_message", "void");
            bundle.putString("secondary_error_code", "void");
            bundle.putString("secondary_error_message", "void");
        } else {
            bundle.putString("error_code", String.valueOf(error.getCode()));
            bundle.putString("error_message", orVoid(error.getMessage()));
            bundle.putString("secondary_error_code", String.valueOf(error.getMediatedNetworkErrorCode()));
            bundle.putString("secondary_error_message", orVoid(error.getMediatedNetworkErrorMessage()));
        }
        return bundle;
    }

    /**
     * Shared base for ad-level bundles; it dereferences ad directly, so a null ad fails here. Text
     * fields pass through orVoid and "id_type"/"ad_type" are always "void", so each key is present
     * and non-empty.
     */
    private static Bundle buildAdBaseBundle(MaxAd ad, String placement) {
        Bundle bundle = new Bundle();
        bundle.putString("creative_id", orVoid(ad.getCreativeId()));
        bundle.putString("network", orVoid(ad.getNetworkName()));
        // "payment_network" repeats the network name; both keys read ad.getNetworkName().
        bundle.putString("payment_network", orVoid(ad.getNetworkName()));

        String adUnitId;
        // The caller's placement overrides the network placement only when it is non-empty and
        // isAmazonAd matches; for example placement "home" with network "Amazon Publisher
        // Services" gives ad_unit_id "home", while the same placement with any other network uses
        // getNetworkPlacement(), or "void" if that is empty.
        if (!TextUtils.isEmpty(placement) && isAmazonAd(ad)) {
            adUnitId = placement;
        } else {
            adUnitId = orVoid(ad.getNetworkPlacement());
        }
        bundle.putString("ad_unit_id", adUnitId);

        // Waterfall info may be absent, so both a null waterfall and an empty waterfall name are
        // reported as "void".
        MaxAdWaterfallInfo waterfallInfo = ad.getWaterfall();
        bundle.putString("waterfall_name",
                waterfallInfo == null ? "void" : orVoid(waterfallInfo.getName()));

        bundle.putString("id_type", "void");
        bundle.putString("ad_type", "void");

        return bundle;
    }

    /**
     * Extends the base ad bundle with revenue data; the value is stored as a double and the
     * currency is written as the fixed string "USD".
     */
    public static Bundle buildRevenueBundle(Context context, MaxAd ad, String placement) {
        Bundle bundle = buildAdBaseBundle(ad, placement);

        bundle.putDouble("ad_value", ad.getRevenue());
        bundle.putString("currency", "USD");
        // The precision is stored twice, as a small integer code from toPrecisionCode and as the
        // raw MAX string, so a reader can use either form.
        bundle.putInt("precision", toPrecisionCode(ad.getRevenuePrecision()));
        bundle.putString("precision_string", ad.getRevenuePrecision());

        // Reads the country code from the MAX SDK's configuration for this context, which requires
        // the SDK instance for this context to have a configuration available.
        String countryCode = AppLovinSdk.getInstance(context).getConfiguration().getCountryCode();
        bundle.putString("country_code", countryCode);
        bundle.putString("ad_format", ad.getFormat().getLabel());
        return bundle;
    }

    /**
     * Maps the MAX precision string to an integer: "estimated" → 1, "publisher_defined" → 2,
     * "exact" → 3, and "undisclosed" → 0. TextUtils.equals accepts null, so a null precision falls
     * through without error.
     */
    private static int toPrecisionCode(String precision) {
        if (TextUtils.equals("publisher_defined", precision)) {
            return 2;
        } else if (TextUtils.equals("exact", precision)) {
            return 3;
        } else if (TextUtils.equals("estimated", precision)) {
            return 1;
        } else if (TextUtils.equals("undisclosed", precision)) {
            return 0;
        }
        // Any unrecognized or null precision shares code 0 with "undisclosed"; for example "foo"
        // returns 0.
        return 0;
    }

    /**
     * Returns the stored UID2 token, or "" when context is null or nothing is stored, so callers
     * get a non-null value either way and can test it with TextUtils.isEmpty.
     */
    public static String getUid2Token(Context context) {
        if (context == null) return "";
        // The same key "uid2_token" names both the stored preference and the extra parameter the
        // apply helpers set on MAX objects.
        return LocalPrefs.getInstance(context).getString("uid2_token", "");
    }

    /**
     * The network name goes through orVoid first, so a null name becomes "void" and never matches;
     * the test is a case-insensitive substring check for "amazon".
     */
    public static boolean isAmazonAd(MaxAd ad) {
        return orVoid(ad.getNetworkName()).toLowerCase().contains("amazon");
    }

    /* ------------------- 判定方法 ------------------- */

    public static boolean isRetryImmediate(Map<String, Object> map) {
        // The map's "retryType" value must be an Integer or absent; any other type makes this cast
        // throw ClassCastException.
        final Integer retryType = (Integer) map.get("retryType");
        // A missing key counts as not immediate; only a value of exactly 0 returns true, so 1 or
        // -1 both return false.
        if (retryType == null) return false;
        return retryType == 0;
    }


    /* ------------------- UID2 token helpers ------------------- */

    public static void applyUid2ToAppOpenAd(Context c, MaxAppOpenAd ad) {
        // A null ad is ignored rather than thrown on, and the same guard-then-set pattern repeats
        // in every helper below for its own MAX object type.
        if (ad == null) return;
        String token = getUid2Token(c);
        // The parameter is set only for a non-empty token, so an ad is never given an empty
        // "uid2_token" value; with no stored token this method changes nothing.
        if (!TextUtils.isEmpty(token)) {
            ad.setExtraParameter("uid2_token", token);
        }
    }

    /**
     * Same flow as the app-open helper, applied to an interstitial ad: skip if null, read the
     * token, set it only if non-empty.
     */
    public static void applyUid2ToInterstitial(Context c, MaxInterstitialAd ad) {
        if (ad == null) return;
        String token = getUid2Token(c);
        if (!TextUtils.isEmpty(token)) {
            ad.setExtraParameter("uid2_token", token);
        }
    }

    /**
     * Same flow for a banner-style MaxAdView; a null view or empty token leaves the view
     * unchanged.
     */
    public static void applyUid2ToAdView(Context c, MaxAdView adView) {
        if (adView == null) return;
        String token = getUid2Token(c);
        if (!TextUtils.isEmpty(token)) {
            adView.setExtraParameter("uid2_token", token);
        }
    }

    /**
     * Same flow for a native ad loader; the token is attached to the loader object itself.
     */
    public static void applyUid2ToNativeLoader(Context c, MaxNativeAdLoader loader) {
        if (loader == null) return;
        String token = getUid2Token(c);
        if (!TextUtils.isEmpty(token)) {
            loader.setExtraParameter("uid2_token", token);
        }
    }

    /**
     * Same flow for a rewarded ad; a null ad or empty token leaves it unchanged.
     */
    public static void applyUid2ToRewardedAd(Context c, MaxRewardedAd ad) {
        if (ad == null) return;
        String token = getUid2Token(c);
        if (!TextUtils.isEmpty(token)) {
            ad.setExtraParameter("uid2_token", token);
        }
    }
}
