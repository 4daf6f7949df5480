/*
 * Keeps an in-memory record of each ad unit's load state and price, keyed by mediation id, and
 * turns it into JSON or Bundle reports for tracking. Load events write entries through
 * putFilledAd, markRequesting, markNoFilled and the reset methods. refreshAndCollect and
 * clearAndCollect first re-read each placement's load list from the mediation adapters through
 * updateAdState, then report the placement's entries. When a fill replaces an earlier fill, the
 * old entry is parked in previousAds until a callback or clear report consumes it. The maps are
 * concurrent and each write uses an atomic compute call.
 */
package com.minovex.adsdk.cache;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.core.config.remote.AdConfigLoader;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import adapter2.AdapterRepository;

import util.NullSafeStrings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.core.AdTrackingParams;

import ads.internal.AdConfigRepository;
import ads.internal.AdInfo;
import ads.internal.PlacementConfig;

/**
 * The single shared instance is created on first getInstance call.
 */
public class AdCacheManager {
    private static volatile AdCacheManager sInstance;
    /**
     * Entries are stored under the mediation id of the AdInfo that produced them; the methods
     * below that take adUnitId or placementId keys use that same key.
     */
    private final Map<String, CachedAd> adCache = new ConcurrentHashMap<>();
    /**
     * Holds at most one replaced filled ad per id; removePreviousAd removes it as it reports it,
     * so each replaced ad shows up in only one report.
     */
    private final Map<String, CachedAd> previousAds = new ConcurrentHashMap<>();

    /**
     * Ids that have ever been marked requesting; nothing here removes them, and updateAdState uses
     * them to tell an unfilled unit (NO_FILLED) from one never requested (INITIATING).
     */
    private final Set<String> requestedIds = ConcurrentHashMap.newKeySet();

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        // Double-checked locking: the volatile field makes the instance fully visible to other
        // threads, and the second null check stops two threads that both saw null from creating
        // two instances.
        if (sInstance == null) {
            synchronized (AdCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new AdCacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * org.json rejects a NaN or infinite double, so a non-finite adValue makes this throw
     * JSONException and the caller's catch drops the rest of its report.
     */
    private static JSONObject toMediationJson(CachedAd ad) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("originalPlanId", NullSafeStrings.safe(ad.originalPlanId));
        obj.put("mediationId", ad.mediationId);
        obj.put("mediation",  ad.mediation);
        obj.put("adValue", ad.adValue);
        obj.put("network", NullSafeStrings.safe(ad.network));
        obj.put("adUnitId", NullSafeStrings.safe(ad.adUnitId));
        obj.put("adFillTimestamp", ad.fillTimestamp);
        obj.put("wfHitIndex", ad.wfHitIndex);
        return obj;
    }

    private JSONArray toKeptJsonArray(List<AdInfo> adInfos) {
        JSONArray array = new JSONArray();
        // The try wraps the whole loop, so one failing item stops it and the array keeps only the
        // items added before it.
        try {
            for (AdInfo info : adInfos) {
                JSONObject o = new JSONObject();
                o.put("mediation", info.getMediation().name);
                o.put("network", info.getNetworkName());
                o.put("ad_unit_id", info.getAdUnitId());
                o.put("ad_value", info.getAdValue());
                array.put(o);
            }
        } catch (Throwable ignore) {
        }
        return array;
    }

    private JSONArray toExpireJsonArray(List<AdInfo> adInfos, long expireDuration) {
        JSONArray array = new JSONArray();
        try {
            for (AdInfo info : adInfos) {
                JSONObject o = new JSONObject();
                o.put("mediation", info.getMediation().name);
                o.put("network", info.getNetworkName());
                o.put("ad_unit_id", info.getAdUnitId());
                o.put("duration", String.valueOf(expireDuration));
                array.put(o);
            }
        } catch (Throwable ignore) {
        }
        return array;
    }

    /**
     * Despite the name, the set holds mediation ids, the same key adCache uses, so callers can
     * test cache entries against it; a null config or ad list gives an empty set.
     */
    private Set<String> collectAdUnitIds(@Nullable PlacementConfig pc) {
        Set<String> ids = new HashSet<>();
        if (pc != null && pc.getAdInfos() != null) {
            for (AdInfo ai : pc.getAdInfos()) {
                ids.add(ai.getMediationId());
            }
        }
        return ids;
    }

    @NonNull
    private static JSONObject toDetailJson(CachedAd ad) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("strategy_id", ad.strategyId);
        obj.put("domain_id", ad.domainId);
        obj.put("plan_id", ad.planId);
        obj.put("mediation_id", ad.mediationId);
        obj.put("mediation", ad.mediation);
        obj.put("segment", ad.segment);
        obj.put("is_fill", ad.isFilled());
        obj.put("price", ad.adValue);
        obj.put("ad_request_id", ad.adRequestId);
        obj.put("not_ready_reason", ad.state.notReadyReason());
        obj.put("plan_group_id", NullSafeStrings.safe(ad.planGroupId));
        obj.put("plan_group_condition_id", NullSafeStrings.safe(ad.planGroupConditionId));
        obj.put("network", ad.network);
        obj.put("ad_unit_id", ad.adUnitId);
        return obj;
    }

    /**
     * The parameter is used as an adCache key; callers pass a mediation id. The result holds zero
     * or one object.
     */
    private JSONArray removePreviousAd(String placementId) {
        JSONArray array = new JSONArray();
        try {
            CachedAd cachedAd = previousAds.remove(placementId);
            if (cachedAd != null) {
                JSONObject object = new JSONObject();
                object.put("mediation", cachedAd.mediation);
                object.put("network", cachedAd.network);
                object.put("ad_unit_id", cachedAd.adUnitId);
                object.put("ad_value", cachedAd.adValue);
                array.put(object);
            }
        } catch (Throwable ignore) {
        }
        return array;
    }

    /**
     * The cache as a callback for one placement found it: the placement's entries in detail, and
     * the filled ad that a newer fill replaced (reported once).
     */
    public JSONObject getCallbackCacheInfo(String placementId, String mediationId, String adShowId) {
        JSONObject info = new JSONObject();
        try {
            JSONArray entries = new JSONArray();
            for (CachedAd ad : adCache.values()) {
                // Entries are matched on their placementId field, so only this placement's entries
                // appear; a null placementId matches nothing.
                if (placementId != null && placementId.equals(ad.placementId)) entries.put(toDetailJson(ad));
            }
            info.put("placement", placementId);
            info.put("mediation_id", mediationId);
            info.put("ad_show_id", adShowId);
            info.put("cache", entries);
            // Reporting the previous ad also removes it, so a second call for the same mediation
            // id finds an empty "previous" array.
            info.put("previous", removePreviousAd(mediationId));
        } catch (Throwable ignore) {
        }
        return info;
    }

    /** As getCallbackCacheInfo, for the entries of every ad unit in the placement's config. */
    public JSONObject getShowCacheInfo(@Nullable PlacementConfig config, String mediationId, String adShowId) {
        JSONObject info = new JSONObject();
        try {
            Set<String> ids = collectAdUnitIds(config);
            JSONArray entries = new JSONArray();
            for (CachedAd ad : adCache.values()) {
                if (ids.contains(ad.mediationId)) entries.put(toDetailJson(ad));
            }
            info.put("placement", config == null ? "" : config.getPlacementId());
            info.put("mediation_id", mediationId);
            info.put("ad_show_id", adShowId);
            info.put("cache", entries);
        } catch (Throwable ignore) {
        }
        return info;
    }

    /** The placement's cache when its readiness was asked, with the answer's description. */
    public JSONObject getReadyCacheInfo(@Nullable PlacementConfig config, String statusDesc) {
        JSONObject info = new JSONObject();
        try {
            Set<String> ids = collectAdUnitIds(config);
            JSONArray entries = new JSONArray();
            for (CachedAd ad : adCache.values()) {
                if (ids.contains(ad.mediationId)) entries.put(toDetailJson(ad));
            }
            info.put("status_desc", statusDesc);
            info.put("cache", entries);
        } catch (Throwable ignore) {
        }
        return info;
    }

    /**
     * Only filled entries (FILLED or SHIELD) whose placement still has a config are listed.
     * Interstitial selection is tied to the reward flag: for CONFIG_TYPE_INTERSTITIAL both
     * "reward" and "interstitial" arrays appear, for CONFIG_TYPE_BANNER only "banner", and for
     * CONFIG_TYPE_ALL all three.
     */
    public JSONObject getConfigStatus(AdConfigLoader.ConfigType type) {
        JSONObject allMediationObject = new JSONObject();
        try {
            boolean isRewardSelected = type == AdConfigLoader.ConfigType.CONFIG_TYPE_ALL
                    || type == AdConfigLoader.ConfigType.CONFIG_TYPE_REWARDED
                    || type == AdConfigLoader.ConfigType.CONFIG_TYPE_INTERSTITIAL;
            boolean isBannerSelected = type == AdConfigLoader.ConfigType.CONFIG_TYPE_ALL
                    || type == AdConfigLoader.ConfigType.CONFIG_TYPE_BANNER;

            JSONArray rewardArray = new JSONArray();
            JSONArray interstitialArray = new JSONArray();
            JSONArray bannerArray = new JSONArray();

            for (CachedAd ad : adCache.values()) {
                if (!ad.isFilled()) {
                    continue;
                }

                PlacementConfig config = AdConfigRepository.getInstance().getPlacementConfig(ad.placementId);
                if (config == null) {
                    continue;
                }

                AdType adType = config.getAdType();
                if (AdType.REWARDED.equals(adType) && isRewardSelected) {
                    rewardArray.put(toMediationJson(ad));
                } else if (AdType.INTERSTITIAL.equals(adType) && isRewardSelected) {
                    interstitialArray.put(toMediationJson(ad));
                } else if (AdType.BANNER.equals(adType) && isBannerSelected) {
                    bannerArray.put(toMediationJson(ad));
                }
            }

            if (isRewardSelected){
                allMediationObject.put("reward", rewardArray);
                allMediationObject.put("interstitial", interstitialArray);
            }
            if (isBannerSelected){
                allMediationObject.put("banner", bannerArray);
            }
        } catch (Throwable ignore) {
        }
        return allMediationObject;
    }

    /**
     * One ad unit's cached status; instances come only from the factory methods and copy, as the
     * constructor is private.
     */
    public static class CachedAd {

        public AdState state;
        @NonNull
        public String mediation;

        @NonNull
        public String mediationId;
        public String strategyId;
        public String domainId;
        public String planId;
        public String planGroupId;
        public String placementId;
        public String planGroupConditionId;
        public String segment;
        public String adUnitId;
        public String network;
        @Nullable
        public String adRequestId;
        /**
         * Set to 0 whenever the entry is reset or marked unfilled, so only filled entries carry a
         * price.
         */
        public double adValue;

        // wf
        public long fillTimestamp = 0;
        public int wfHitIndex = 1;

        public String originalPlanId;
        public String originalStrategyId;
        public String originalDomainId;
        public String originalPlanGroupId;
        public String originalPlanGroupConditionId;


        private CachedAd() {
        }

        public boolean isFilled() {
            // SHIELD counts as filled, so a shielded ad is still reported and kept as ready
            // everywhere isFilled is checked.
            return state == AdState.FILLED || state == AdState.SHIELD;
        }

        /**
         * These static wrappers let the manager change entries in place while the setters stay
         * private.
         */
        static void resetEntry(CachedAd ad) {
            ad.reset();
        }

        static void applyAdUnitId(CachedAd ad, String adUnitId) {
            ad.setAdUnitId(adUnitId);
        }

        static void applyPrice(CachedAd ad, double adValue) {
            ad.setPrice(adValue);
        }

        static void applyNetworkName(CachedAd ad, String networkName) {
            ad.setNetworkName(networkName);
        }

        static void applyState(CachedAd ad, AdState state) {
            ad.setState(state);
        }

        /**
         * Used by updateAdState for entries built from config data; the caller supplies the price
         * and request id. Unfilled states store "void" for network and ad unit id, so those fields
         * only describe an ad that is loaded.
         */
        public static CachedAd createFromAd(AdInfo adInfo, double adValue, String requestId, AdState state) {
            CachedAd ad = new CachedAd();
            ad.mediationId = adInfo.getMediationId();
            ad.strategyId = adInfo.getStrategyId();
            ad.planId = adInfo.getPlanId();
            ad.domainId = adInfo.getDomainId();

            ad.mediation = adInfo.getMediation().name;
            ad.mediationId = adInfo.getMediationId();
            ad.segment = adInfo.getSegmentMessage();
            if (state == AdState.FILLED || state == AdState.SHIELD) {
                ad.network = adInfo.getNetworkName();
                ad.adUnitId = adInfo.getAdUnitId();
            } else {
                ad.network = "void";
                ad.adUnitId = "void";
            }
            ad.placementId = adInfo.getPlacement();
            ad.adRequestId = requestId;
            ad.adValue = adValue;
            ad.planGroupId = adInfo.getPlanGroupId();
            ad.planGroupConditionId = adInfo.getPlanGroupConditionId();
            ad.setState(state);
            return ad;
        }

        /**
         * Unlike createFromAd, the strategy, plan, domain and plan group ids come from the
         * tracking params, and orEmpty lets a null params object stand in as empty.
         */
        public static CachedAd createFromResponse(AdInfo adInfo, @Nullable AdTrackingParams params, double adValue, AdState state) {
            CachedAd cachedAd = new CachedAd();
            AdTrackingParams adTrackingParams = AdTrackingParams.orEmpty(params);
            cachedAd.mediationId = adInfo.getMediationId();
            cachedAd.strategyId = NullSafeStrings.safe(adTrackingParams.getParam("strategy_id"));
            cachedAd.planId = NullSafeStrings.safe(adTrackingParams.getParam("plan_id"));
            cachedAd.domainId = NullSafeStrings.safe(adTrackingParams.getParam("domain_id"));
            cachedAd.planGroupId = NullSafeStrings.safe(adTrackingParams.getParam("plan_group_id"));
            cachedAd.planGroupConditionId = NullSafeStrings.safe(adTrackingParams.getParam("plan_group_condition_id"));
            cachedAd.mediation = adInfo.getMediation().name;
            cachedAd.mediationId = adInfo.getMediationId();
            cachedAd.segment = adInfo.getSegmentMessage();
            if (state == AdState.FILLED || state == AdState.SHIELD) {
                cachedAd.network = adInfo.getNetworkName();
                cachedAd.adUnitId = adInfo.getAdUnitId();
            } else {
                cachedAd.network = "void";
                cachedAd.adUnitId = "void";
            }
            cachedAd.placementId = adInfo.getPlacement();
            cachedAd.adRequestId = adTrackingParams.getRequestId();
            cachedAd.adValue = adValue;
            cachedAd.setState(state);
            return cachedAd;
        }

        /**
         * Sets NO_FILLED with no price and "void" network and ad unit id, but keeps the
         * identifying ids, so the entry remains listed under its placement.
         */
        private void reset() {
            state = AdState.NO_FILLED;
            adValue = 0;
            network = "void";
            adUnitId = "void";
        }

        private void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        private void setPrice(double adValue) {
            this.adValue = adValue;
        }

        private void setNetworkName(String network) {
            this.network = network;
        }

        private void setState(AdState state) {
            this.state = state;
        }

        /**
         * Builds a separate object, so later changes to the source entry do not reach the snapshot
         * kept in previousAds.
         */
        public CachedAd copy() {
            CachedAd copy = new CachedAd();
            copy.mediationId = this.mediationId;
            copy.strategyId = this.strategyId;
            copy.domainId = this.domainId;
            copy.planId = this.planId;
            copy.mediation = this.mediation;
            copy.segment = this.segment;
            copy.mediationId = this.mediationId;
            copy.network = this.network;
            copy.adUnitId = this.adUnitId;
            copy.adRequestId = this.adRequestId;
            copy.placementId = this.placementId;

            copy.planGroupId = this.planGroupId;
            copy.planGroupConditionId = this.planGroupConditionId;

            copy.fillTimestamp = this.fillTimestamp;
            copy.wfHitIndex = this.wfHitIndex;
            copy.originalPlanId = this.originalPlanId;
            copy.originalStrategyId = this.originalStrategyId;
            copy.originalDomainId = this.originalDomainId;
            copy.originalPlanGroupId = this.originalPlanGroupId;
            copy.originalPlanGroupConditionId = this.originalPlanGroupConditionId;

            copy.setPrice(this.adValue);
            copy.setState(this.state);
            return copy;
        }

    }

    /**
     * The numeric values run from -1 for INITIATING to 3 for SHIELD and are exposed only through
     * getValue.
     */
    public enum AdState {
        INITIATING(-1),
        NO_FILLED(0),
        REQUESTING(1),
        FILLED(2),
        SHIELD(3);

        private final int value;

        AdState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A filled ad has no not-ready reason, so FILLED reports "void"; NO_FILLED falls through
         * to the default "no_fill".
         */
        public String notReadyReason() {
            switch (this) {
                case INITIATING:
                    return "initiating";
                case REQUESTING:
                    return "requesting";
                case FILLED:
                    return "void";
                case SHIELD:
                    return "shield";
                default:
                    return "no_fill";
            }
        }
    }

    /**
     * Entries without a mediation id are ignored. The compute call swaps the entry atomically, and
     * an earlier FILLED or SHIELD entry is copied into previousAds first so the replaced fill can
     * be reported later.
     */
    public void putFilledAd(AdInfo adInfo, AdTrackingParams result, double adPrice, @Nullable Bundle wfBundle) {
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getMediationId())) {

            adCache.compute(adInfo.getMediationId(), (id, ad) -> {
                CachedAd newAd = CachedAd.createFromResponse(adInfo, result, adPrice, AdState.FILLED);
                if (ad != null && (ad.state == AdState.FILLED || ad.state == AdState.SHIELD)) {
                    previousAds.put(id, ad.copy());
                }
                newAd.fillTimestamp = System.currentTimeMillis();
                // Waterfall data comes from the optional bundle: a missing bundle or key gives hit
                // index 1 and "void" ids, while a bundle with wf_hit_index 3 gives 3.
                newAd.wfHitIndex = wfBundle != null ? wfBundle.getInt("wf_hit_index", 1) : 1;
                newAd.originalPlanId = wfBundle != null ? wfBundle.getString("original_plan_id", "void") : "void";
                newAd.originalStrategyId = wfBundle != null ? wfBundle.getString("original_strategy_id", "void") : "void";
                newAd.originalDomainId = wfBundle != null ? wfBundle.getString("original_domain_id", "void") : "void";
                newAd.originalPlanGroupId = wfBundle != null ? wfBundle.getString("original_plan_group_id", "void") : "void";
                newAd.originalPlanGroupConditionId = wfBundle != null ? wfBundle.getString("original_plan_group_condition_id", "void") : "void";
                return newAd;
            });
        }
    }

    /**
     * The id joins requestedIds before the entry changes, so a later refresh that finds no loaded
     * or ready ad reports NO_FILLED rather than INITIATING.
     */
    public void markRequesting(AdInfo adInfo, AdTrackingParams result) {
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getMediationId())) {
            requestedIds.add(adInfo.getMediationId());
            adCache.compute(adInfo.getMediationId(), (kk, val) -> {
                // A filled entry is returned unchanged, so a new request does not hide an ad that
                // is already loaded.
                if (val != null && val.isFilled()) {
                    return val;
                }
                return CachedAd.createFromResponse(adInfo, AdTrackingParams.orEmpty(result), 0, AdState.REQUESTING);
            });
        }
    }

    /**
     * Only entries that already exist are touched; unlike a reset, network and ad unit id are kept
     * and only state and price are cleared.
     */
    public void markNoFilled(@NonNull String adUnitId) {
        if (TextUtils.isEmpty(adUnitId))
            return;
        adCache.computeIfPresent(adUnitId, (id, ad) -> {
            CachedAd.applyState(ad, AdState.NO_FILLED);
            CachedAd.applyPrice(ad, 0);
            return ad;
        });
    }

    /**
     * Same effect as clearEntry: a full reset of an existing entry, with no effect when the key is
     * absent.
     */
    public void resetEntry(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId))
            return;
        adCache.computeIfPresent(adUnitId, (kk, val) -> {
            CachedAd.resetEntry(val);
            return val;
        });
    }

    /**
     * The second argument is reset as a cache key before the refresh; an unknown placement gives
     * an empty array and changes nothing.
     */
    public JSONArray clearByPlacement(String placementId, String planIdInCache,String ignorePlan) {
        PlacementConfig placementConfig = AdConfigRepository.getInstance().getPlacementConfig(placementId);
        return clearAndCollect(placementConfig, planIdInCache, ignorePlan);
    }

    /**
     * The second argument reaches updateAdState as its shield flag, so passing "shield" records
     * loaded ads as SHIELD instead of FILLED. Nothing is excluded from the collected result.
     */
    public JSONArray refreshAndCollect(PlacementConfig pc, String ignorePlanStrategyId) {
        if (pc == null || pc.getLoadList() == null)
            return new JSONArray();
        String placementId = pc.getPlacementId();
        Set<String> allIds = collectAdUnitIds(pc);
        List<AdInfo> list = pc.getLoadList();

        for (AdInfo ai : list) {
            updateAdState(ai, ignorePlanStrategyId);
        }
        return collectJsonForPlacement(placementId, allIds, null);
    }

    @NonNull
    public JSONArray clearAndCollect(@Nullable PlacementConfig pc, @Nullable String placementIdInCache, @Nullable String ignorePlanId) {
        if (pc == null)
            return new JSONArray();

        // The reset happens before the refresh, so if the adapter still reports that unit loaded,
        // updateAdState marks it filled again.
        if (!TextUtils.isEmpty(placementIdInCache)) {
            adCache.computeIfPresent(placementIdInCache, (kk, val) -> {
                CachedAd.resetEntry(val);
                return val;
            });
        }

        String placementId = pc.getPlacementId();
        Set<String> allIds = collectAdUnitIds(pc);
        List<AdInfo> list = pc.getLoadList();
        if (list != null) {
            for (AdInfo ai : list) {
                // A null shield flag means loaded ads are recorded as FILLED here.
                updateAdState(ai, null);
            }
        }
        return collectJsonForPlacement(placementId, allIds, ignorePlanId);
    }


    /**
     * Entries of other placements and the ignored id are skipped; a null ignorePlanId skips
     * nothing. Entries in the id set, or all entries when the set is null, are listed whatever
     * their state; others only while requesting or filled. With set {A}, entry B of the same
     * placement is listed when FILLED and left out when NO_FILLED.
     */
    public JSONArray collectJsonForPlacement(String placementId, @Nullable Set<String> adUnitIdSet, @Nullable String ignorePlanId) {

        JSONArray result = new JSONArray();
        if (TextUtils.isEmpty(placementId)) {
            return result;
        }
        try {
            for (CachedAd ad : adCache.values()) {
                if (!placementId.equals(ad.placementId))
                    continue;
                if (ad.mediationId.equals(ignorePlanId))
                    continue;

                if (adUnitIdSet == null || adUnitIdSet.contains(ad.mediationId)) {
                    result.put(toDetailJson(ad));
                    continue;
                }

                if (ad.state == AdState.REQUESTING || ad.state == AdState.FILLED || ad.state == AdState.SHIELD) {
                    result.put(toDetailJson(ad));
                }
            }
        } catch (JSONException ignored) {}
        return result;
    }

    /**
     * Each missing or empty part is written as the string "void", so every key is always present
     * in the bundle.
     */
    public Bundle buildClearBundle(String timing, List<AdInfo> keptCache, List<AdInfo> clearedCache, long matchedExpire) {
        Bundle bundle = new Bundle();
        bundle.putString("clear_timing", timing);
        if (keptCache == null || keptCache.isEmpty()) {
            bundle.putString("kept_cache", "void");
        } else {
            bundle.putString("kept_cache", toKeptJsonArray(keptCache).toString());
        }

        if (clearedCache == null || clearedCache.isEmpty()) {
            bundle.putString("cleared_cache", "void");
        } else {
            // Cleared ads use the same format as kept ones, including ad_value.
            bundle.putString("cleared_cache", toKeptJsonArray(clearedCache).toString());
        }

        // Each cleared ad gets the same duration value; a null clearedCache makes the loop throw
        // inside its try, which leaves the array empty and the key "void".
        JSONArray array = toExpireJsonArray(clearedCache, matchedExpire);
        if (matchedExpire <= 0 || array.length() == 0) {
            bundle.putString("expire_duration", "void");
        } else {
            bundle.putString("expire_duration", array.toString());
        }
        return bundle;
    }

    /**
     * keptCache must be non-empty: its first ad's mediation id selects the previous ad, and that
     * ad is removed from previousAds as it is reported as cleared.
     */
    public Bundle buildSingleClearBundle(String timing, List<AdInfo> keptCache) {
        Bundle bundle = new Bundle();
        bundle.putString("clear_timing", timing);
        if (keptCache == null || keptCache.isEmpty()) {
            bundle.putString("kept_cache", "void");
        } else {
            bundle.putString("kept_cache", toKeptJsonArray(keptCache).toString());
        }

        JSONArray array = removePreviousAd(keptCache.get(0).getMediationId());
        if (array == null || array.length() == 0) {
            bundle.putString("cleared_cache", "void");
        } else {
            bundle.putString("cleared_cache", array.toString());
        }
        bundle.putString("expire_duration", "void");
        return bundle;
    }

    /**
     * The state comes from the adapter in priority order: loaded gives FILLED (or SHIELD when the
     * flag is "shield"), otherwise ready gives REQUESTING, otherwise an id seen in requestedIds
     * gives NO_FILLED, and otherwise INITIATING. Without an adapter for the mediation the entry is
     * left as it is.
     */
    private void updateAdState(AdInfo adInfo, @Nullable String shield) {
        if (adInfo == null || adInfo.getMediationId() == null)
            return;

        CosmosAdapter cosmosAdapter = AdapterRepository.getInstance().getAdapter(adInfo.getMediation());
        if (cosmosAdapter == null)
            return;

        AdState state = AdState.INITIATING;

        if (cosmosAdapter.isLoaded(adInfo.getMediationId())) {
            state = "shield".equals(shield) ? AdState.SHIELD : AdState.FILLED;
        } else if (cosmosAdapter.isReady(adInfo.getMediationId())) {
            state = AdState.REQUESTING;
        } else if (requestedIds.contains(adInfo.getMediationId())){
            state = AdState.NO_FILLED;
        }

        AdState finalAdState = state;
        // A missing entry is created with the config's price only when filled, else 0. An existing
        // entry takes the new state; filled states refresh price, network and ad unit id from the
        // config; NO_FILLED resets it; REQUESTING and INITIATING keep the old price and network.
        adCache.compute(adInfo.getMediationId(), (key, existAdValue) -> {
            if (existAdValue == null) {
                double price = (finalAdState == AdState.FILLED || finalAdState == AdState.SHIELD) ? adInfo.getAdValue() : 0;
                return CachedAd.createFromAd(adInfo, price, "void", finalAdState);
            }
            CachedAd.applyState(existAdValue, finalAdState);
            if (finalAdState == AdState.FILLED || finalAdState == AdState.SHIELD) {
                CachedAd.applyPrice(existAdValue, adInfo.getAdValue());
                CachedAd.applyNetworkName(existAdValue, adInfo.getNetworkName());
                CachedAd.applyAdUnitId(existAdValue, adInfo.getAdUnitId());
            } else if (finalAdState == AdState.NO_FILLED) {
                CachedAd.resetEntry(existAdValue);
            }
            return existAdValue;
        });
    }

    /**
     * Same effect as resetEntry: a full reset of an existing entry, with no effect when the key is
     * absent.
     */
    public void clearEntry(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId))
            return;

        adCache.computeIfPresent(adUnitId, (kk, val) -> {
            CachedAd.resetEntry(val);
            return val;
        });
    }

}
