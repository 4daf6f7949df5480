/*
 * Keeps three maps keyed by position: the unit list parsed by init, the one ad being requested or
 * kept loaded, and the page listener stored by the latest public call. requestAd, attachAdView and
 * showInterAds each store their listener. They start load only when the position has no ad that is
 * loaded or in flight. load requests the first unit that InitConfig can build, and that unit's
 * failure callback carries on with the next unit. Callbacks read the listener map only when they
 * fire, so a request reports to whichever listener was stored last for its position. Until init
 * runs, load requests nothing.
 */
package com.minovex.library.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.minovex.common.analyze.Analyze;
import com.minovex.library.ads.bean.AbsAd;
import com.minovex.library.ads.config.JAdUnitConfig;
import com.minovex.library.ads.listener.SimpleAdListener;
import com.selravel.base.ActivityLifecycleTracker;
import com.selravel.utils.CrashlyticsUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The old ad library's entry: reads each position's ad units from the bundled ad config, requests
 * them in order until one loads (the app's InitConfig builds the ad object of each unit), keeps the
 * loaded ad of each position and shows it in a container or full screen.
 */
public class AdsManager {
    /** Bundled ad config: for each position, its ad units in the order they are tried. */
    static final String CONFIG_PATH = "config/ads_units.json";

    /**
     * The application context, so the stored value does not hold the activity that called init.
     */
    private static Context sContext;
    private static InitConfig sInitConfig;
    /**
     * Filled only by init. A declared position that the config lacks gets an empty list, and an
     * undeclared position gets no entry; load requests nothing for either.
     */
    private static final Map<String, List<JAdUnitConfig>> sUnits = new HashMap<>();
    /**
     * At most one ad per position. A failure callback acts only while its ad is still the entry
     * here, so a late failure of a cleared or replaced ad is dropped.
     */
    private static final Map<String, AbsAd> sAds = new HashMap<>();
    /**
     * One listener per position, overwritten by each public call; it may be null.
     */
    private static final Map<String, SimpleAdListener> sListeners = new HashMap<>();
    /** Set when the latest call of load ended with a unit requested. */
    private static boolean sFollowUpRequested;

    public static void init(Context context, InitConfig initConfig) {
        sContext = context.getApplicationContext();
        sInitConfig = initConfig;
        // Clearing first makes a second init replace the unit lists instead of merging them; ads
        // and listeners stay.
        sUnits.clear();
        try (InputStream in = sContext.getAssets().open(CONFIG_PATH)) {
            // The whole asset is taken in one read sized by available(); Math.max turns a -1 from
            // an empty stream into length 0.
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            JSONObject positions = new JSONObject(new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8));
            // Only positions the app declares are read, and other keys of the config are skipped.
            // A parse error ends the loop, and positions read before it are kept.
            for (String position : initConfig.getAdSupposePosition()) {
                JSONArray array = positions.optJSONArray(position);
                List<JAdUnitConfig> units = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    JAdUnitConfig unit = new JAdUnitConfig();
                    unit.adUnitPlatform = item.optString("adUnitPlatform");
                    unit.adUnitType = item.optString("adUnitType");
                    unit.adUnitId = item.optString("adUnitId");
                    units.add(unit);
                }
                sUnits.put(position, units);
            }
        } catch (Exception e) {
            postException(e);
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isRelease() {
        // With no InitConfig (before init) the build counts as release, so isUseAdmobTestId gives
        // false.
        return sInitConfig == null || sInitConfig.isRelease();
    }

    /** Builds that are not release builds request AdMob's test units. */
    public static boolean isUseAdmobTestId() {
        return !isRelease();
    }

    public static String getTestDevice() {
        return sInitConfig == null ? null : sInitConfig.getTestDevice();
    }

    public static void postException(Throwable e) {
        CrashlyticsUtil.logException(e);
    }

    public static void sendAdsEvent(AbsAd ad, String action) {
        // The event name joins position and action: position home with action click gives
        // ad_home_click.
        Analyze.trackService("ad_" + ad.position + "_" + action, ad.adUnitPlatform, ad.adUnitId);
    }

    public static void sendLTVAdClick(AbsAd ad) {
        Analyze.trackService("ltv_ad_click", ad.position, ad.adUnitPlatform, ad.adUnitId);
    }

    public static void sendLTVAdImpression(AbsAd ad) {
        Analyze.trackService("ltv_ad_impression", ad.position, ad.adUnitPlatform, ad.adUnitId);
    }

    public static boolean isAdLoaded(String position) {
        AbsAd ad = sAds.get(position);
        return ad != null && ad.isLoaded();
    }

    /** Requests the position's ad unless one is loaded or on its way; it is kept until shown. */
    public static void requestAd(Context context, String position, SimpleAdListener listener) {
        // Stored before the early return, so a caller that arrives during a request still hears
        // its result.
        sListeners.put(position, listener);
        AbsAd ad = sAds.get(position);
        if (ad != null && (ad.isLoaded() || ad.isRequesting())) {
            return;
        }
        // No container is given, so the loaded ad waits in sAds until attachAdView or showInterAds
        // shows it.
        load(context, position, null, null, 0);
    }

    public static void attachAdView(Context context, String position, ViewGroup container, SimpleAdListener listener) {
        attachAdView(context, position, container, listener, true, null);
    }

    /**
     * Shows the position's loaded ad in the container; else, when requestIfNone, requests one
     * (only the given platform's units when platform is set) that goes into the container once
     * loaded.
     */
    public static void attachAdView(Context context, String position, ViewGroup container, SimpleAdListener listener,
                                    boolean requestIfNone, String platform) {
        sListeners.put(position, listener);
        AbsAd ad = sAds.get(position);
        // A shown container ad stays in sAds, so a later call shows the same ad again rather than
        // requesting one.
        if (ad != null && ad.isLoaded()) {
            ad.show(container);
            return;
        }
        // With requestIfNone false, a missing or in-flight ad leaves the container untouched.
        if (requestIfNone && (ad == null || !ad.isRequesting())) {
            load(context, position, container, platform, 0);
        }
    }

    public static void clearAdView(String position) {
        // Removed before destroy, so a late failure of this ad finds another entry, or none, and
        // is ignored.
        AbsAd ad = sAds.remove(position);
        if (ad != null) {
            ad.destroy();
        }
    }

    /** Shows the position's loaded ad full screen over the current activity. */
    public static void showInterAds(String position, SimpleAdListener listener) {
        showInterAds(ActivityLifecycleTracker.getInstance().getCurrentActivity(), position, listener);
    }

    public static boolean showInterAds(Activity activity, String position, SimpleAdListener listener) {
        sListeners.put(position, listener);
        AbsAd ad = sAds.get(position);
        // A shown ad leaves the map at once, so the next call requests a fresh one. Its close
        // still goes through the listener that load gave it.
        if (ad != null && ad.showInterstitial(activity)) {
            sAds.remove(position);
            return true;
        }
        // Not ready: one is requested for a later call, and false tells the caller to go on
        // without an ad.
        if (ad == null || !ad.isRequesting()) {
            load(activity, position, null, null, 0);
        }
        return false;
    }

    /** Requests the position's units from index on; a unit that fails hands on to the next. */
    private static void load(Context context, String position, ViewGroup container, String platform, int index) {
        List<JAdUnitConfig> units = sUnits.get(position);
        // Before init, or for a position with no entry, nothing is requested and no listener hears
        // of it.
        if (sInitConfig == null || units == null) {
            return;
        }
        for (int i = index; i < units.size(); i++) {
            JAdUnitConfig unit = units.get(i);
            // Units of other platforms are skipped but keep their index, so failover resumes after
            // them.
            if (platform != null && !platform.equals(unit.adUnitPlatform)) {
                continue;
            }
            AbsAd ad = sInitConfig.newAdObject(unit);
            if (ad == null) {
                continue;
            }
            // Captured per unit, so a failure resumes just after this unit: with units A, B, C, a
            // failure of A loads from index 1.
            final int next = i + 1;
            ad.setConfig(position, unit);
            ad.setAdListener(new SimpleAdListener() {
                @Override
                public void onAdLoaded(AbsAd loaded) {
                    SimpleAdListener listener = sListeners.get(position);
                    // The container is the one given at request time. The ad goes into it before
                    // the listener is told, and it stays in sAds.
                    if (container != null) {
                        loaded.show(container);
                    }
                    if (listener != null) {
                        listener.onAdLoaded(loaded);
                    }
                }

                @Override
                public void onAdLoadFailed(AbsAd failed) {
                    if (sAds.get(position) != failed) {
                        return;
                    }
                    sAds.remove(position);
                    // Reset here; the nested load sets it again only if it requests a later unit.
                    // Trace with units A and B: A fails, load from 1 requests B and sets the flag,
                    // so nothing is reported. Then B fails, next is 2, no load runs, the flag
                    // stays false and the listener gets B's failure. The flag is shared by all
                    // positions, so it is read only right after the nested load returns.
                    sFollowUpRequested = false;
                    if (next < units.size()) {
                        load(context, position, container, platform, next);
                    }
                    if (!sFollowUpRequested && sListeners.get(position) != null) {
                        sListeners.get(position).onAdLoadFailed(failed);
                    }
                }

                @Override
                public void onAdDisplayed(AbsAd shown) {
                    if (sListeners.get(position) != null) {
                        sListeners.get(position).onAdDisplayed(shown);
                    }
                }

                @Override
                public void onAdClicked(AbsAd clicked) {
                    if (sListeners.get(position) != null) {
                        sListeners.get(position).onAdClicked(clicked);
                    }
                }

                @Override
                public void onAdClosed(AbsAd closed) {
                    if (sListeners.get(position) != null) {
                        sListeners.get(position).onAdClosed(closed);
                    }
                }

                @Override
                public void reloadPlacementAd(AbsAd clicked) {
                    // Requests the same ad object again into the container it was last shown in,
                    // outside the failover walk.
                    clicked.request(context, clicked.getParent());
                }
            });
            // Put in the map before the request, because the callbacks check that their ad is the
            // current entry.
            sAds.put(position, ad);
            try {
                ad.request(context, container);
            } catch (Exception | LinkageError e) {
                // A network whose SDK fails to request counts as a failed unit.
                postException(e);
                // LinkageError also covers a network SDK whose classes cannot be linked at run
                // time. The loop then goes straight to the next unit.
                sAds.remove(position);
                continue;
            }
            // The loop stops at the first unit whose request returned, so at most one unit per
            // position is in flight. The flag tells a failure callback that failover went on.
            sFollowUpRequested = true;
            return;
        }
    }
}
