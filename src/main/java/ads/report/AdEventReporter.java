/*
 * Builds analytics Bundles for each ad lifecycle stage (request, bid request, bid response, bid
 * error, fill, fill error, adapter init error) and hands them to sendEvent. Most report methods
 * first ask shouldSend, which reads the placement config. When sending is off and full logging is
 * off, they return before building anything. addCommonParams fills the shared keys from the config
 * store, the request id and the ad unit, and each method then adds its stage-specific values.
 * sendEvent dumps the Bundle to AdLogger when full logging is on and, only when shouldSend is
 * true, dispatches it to AbCenterAnalyzeUtil on the log report thread.
 */
package ads.report;

import android.os.Bundle;
import android.text.TextUtils;

import com.drarania.abcenter.util.AbCenterAnalyzeUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.adsdk.inhouse.LiteAdSDK;
import com.minovex.adsdk.inhouse.core.cache.AdCacheManager;
import com.minovex.adsdk.inhouse.core.config.model.AdPlacementAdUnit;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.core.config.model.ExtraInfo;
import com.minovex.adsdk.inhouse.core.tasks.TaskDispatcher;
import com.minovex.adsdk.inhouse.mediation.AdError;

import ad.AdConfigStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Set;

public class AdEventReporter {

    /**
     * Writes three key groups into the given Bundle. The extra info and placement groups are each
     * skipped when their source is null, and the ad unit group is skipped when adUnit is null.
     * ad_request_id and mediation are always written; a null requestId is stored as a null value.
     */
    private static void addCommonParams(AdConfigStore configStore, String requestId, AdUnit adUnit, Bundle bundle) {
        if (configStore != null) {
            // extra info
            ExtraInfo extraInfo = configStore.getExtraInfo();
            if (extraInfo != null) {
                bundle.putString("sdk_version", extraInfo.getSdkVersion());
                bundle.putString("ad_session_id", extraInfo.getAdSessionId());
            }
            // placement and adunit config info
            AdPlacementAdUnit placementUnit = configStore.getPlacementUnit();
            if (placementUnit != null) {
                bundle.putString("strategy_id", placementUnit.getStrategyId());
                bundle.putString("domain_id", placementUnit.getDomainId());
                bundle.putString("plan_id", placementUnit.getPlanId());
                bundle.putString("placement", placementUnit.getPlacement());
                bundle.putString("mediation_id", placementUnit.getMediationId());
                bundle.putString("mediation_ad_type", placementUnit.getMediationAdType());
                bundle.putString("placement_type", placementUnit.getPlacementType());
                // add plan group info
                bundle.putString("plan_group_id", placementUnit.getPlanGroupId());
                bundle.putString("plan_group_condition_id", placementUnit.getPlanGroupConditionId());
            }
        }
        // request info
        bundle.putString("ad_request_id", requestId);
        bundle.putString("mediation", "inhouse");
        if (adUnit != null) {
            bundle.putString("network", adUnit.getRequestNetwork());
            bundle.putString("ad_unit_id", adUnit.getAdUnitId());
            bundle.putString("ad_type", adUnit.getAdType());
            bundle.putString("id_type", adUnit.getIdType());
        }
    }

    /**
     * Renders one header line, then one line per key as "[ key = value ]" plus the simple class
     * name of any non-null value. For example, "x" with duration=1.5 gives "x\n[ duration = 1.5 ]
     * --> Double\n". Any Throwable ends the loop, and the text built so far is returned.
     */
    public static String dumpBundle(String eventName, Bundle bundle) {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append(eventName).append("\n");
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                builder.append("[ ").append(key).append(" = ").append(bundle.get(key)).append(" ]");
                if (bundle.get(key) != null) {
                    builder.append(" --> ").append(bundle.get(key).getClass().getSimpleName());
                }
                builder.append("\n");
            }
        } catch (Throwable ignored) {

        }
        return builder.toString();
    }

    /**
     * Defaults to true when either the config store or its placement unit is null; otherwise the
     * placement's send flag decides.
     */
    private static boolean shouldSend(AdConfigStore configStore) {
        if (configStore != null) {
            AdPlacementAdUnit placementUnit = configStore.getPlacementUnit();
            if (placementUnit != null) {
                return placementUnit.isSendEvent();
            }
        }
        return true;
    }

    /**
     * Reports a failed load with Lite and network error details. A NoFill code is never
     * dispatched, only logged.
     */
    public static void reportFillError(AdConfigStore configStore, String requestId, AdUnit adUnit, double loadDuration,
                                       int liteErrorCode, String errorMessage, String networkErrorCode, String networkErrorMessage) {

        boolean shouldSend = shouldSend(configStore);
        // Returns early only when the event would be neither dispatched nor logged. With full
        // logging on, the Bundle is still built so it can be dumped with the NOT_SEND marker.
        if (!shouldSend && !LiteAdSDK.getOptions().isPrintFullLog()) return;

        Bundle bundle = new Bundle();
        addCommonParams(configStore, requestId, adUnit, bundle);
        bundle.putDouble("duration", loadDuration);
        bundle.putString("error_code", String.valueOf(liteErrorCode));
        bundle.putString("error_message", errorMessage);
        // Null or empty network error fields become "void", so both keys always carry a non-empty
        // string.
        bundle.putString("network_error_code", TextUtils.isEmpty(networkErrorCode) ? "void" : networkErrorCode);
        bundle.putString("network_error_message", TextUtils.isEmpty(networkErrorMessage) ? "void" : networkErrorMessage);
        // Error codes other than NoFill go through sendEvent. NoFill takes the else branch, which
        // only writes to the debug log and never dispatches.
        if (liteErrorCode != AdError.NoFill.getCode()) {
            AdEventReporter.sendEvent(shouldSend, "adsdk_ad_fill_error", bundle);
        } else {
            if (LiteAdSDK.getOptions().isPrintFullLog()) {
                AdLogger.debugLog("EventReporter", (shouldSend(configStore) ? "ADSDK_ADEVENT_REAL_SEND " : "ADSDK_ADEVENT_NOT_SEND ")
                        + "Event: " + AdEventReporter.dumpBundle("adsdk_ad_fill_error", bundle));
            }
        }
    }

    /**
     * Reports a successful load with its value, currency and creative id.
     */
    public static void reportAdFill(AdConfigStore configStore, String requestId, AdUnit adUnit, double loadDuration) {
        boolean shouldSend = shouldSend(configStore);
        if (!shouldSend && !LiteAdSDK.getOptions().isPrintFullLog()) return;

        Bundle bundle = new Bundle();
        addCommonParams(configStore, requestId, adUnit, bundle);
        bundle.putDouble("duration", loadDuration);
        // Missing values get defaults: ad_value becomes 0 without an ad unit, currency becomes
        // "USD" when the unit or its code is absent, and creative_id becomes "void" likewise.
        bundle.putDouble("ad_value", adUnit != null ? adUnit.getAdValue() : 0d);
        bundle.putString("currency", adUnit != null && !TextUtils.isEmpty(adUnit.getCurrencyCode()) ?
                adUnit.getCurrencyCode() : "USD");
        bundle.putString("creative_id", adUnit != null && !TextUtils.isEmpty(adUnit.getCreativeId()) ?
                adUnit.getCreativeId() : "void");
        sendEvent(shouldSend, "adsdk_ad_fill", bundle);
    }

    /**
     * Same fields as a fill error plus bid_floor, but every error code is dispatched here, with no
     * NoFill exception.
     */
    public static void reportBidError(AdConfigStore configStore, String requestId, AdUnit adUnit, double loadDuration,
                                      int liteErrorCode, String errorMessage, String networkErrorCode, String networkErrorMessage) {
        boolean shouldSend = shouldSend(configStore);
        if (!shouldSend && !LiteAdSDK.getOptions().isPrintFullLog()) return;

        Bundle bundle = new Bundle();
        addCommonParams(configStore, requestId, adUnit, bundle);
        bundle.putDouble("duration", loadDuration);
        bundle.putString("error_code", String.valueOf(liteErrorCode));
        bundle.putString("error_message", errorMessage);
        bundle.putString("network_error_code", TextUtils.isEmpty(networkErrorCode) ? "void" : networkErrorCode);
        bundle.putString("network_error_message", TextUtils.isEmpty(networkErrorMessage) ? "void" : networkErrorMessage);
        bundle.putDouble("bid_floor", adUnit != null ? adUnit.getBidFloor() : 0d);
        sendEvent(shouldSend, "adsdk_ad_bid_error", bundle);
    }

    /**
     * Reports a bid answer with the unit's floor, value and currency. Unlike a fill, it carries no
     * creative id.
     */
    public static void reportBidResponse(AdConfigStore configStore, String requestId, AdUnit adUnit, double loadDuration) {
        boolean shouldSend = shouldSend(configStore);
        if (!shouldSend && !LiteAdSDK.getOptions().isPrintFullLog()) return;

        Bundle bundle = new Bundle();
        addCommonParams(configStore, requestId, adUnit, bundle);
        bundle.putDouble("duration", loadDuration);
        bundle.putDouble("bid_floor", adUnit != null ? adUnit.getBidFloor() : 0d);
        bundle.putDouble("ad_value", adUnit != null ? adUnit.getAdValue() : 0d);
        bundle.putString("currency", adUnit != null && !TextUtils.isEmpty(adUnit.getCurrencyCode()) ?
                adUnit.getCurrencyCode() : "USD");
        sendEvent(shouldSend, "adsdk_ad_bid_response", bundle);
    }

    /**
     * Skips the placement config check, so the event is always dispatched.
     */
    public static void reportEvent(String event, Bundle bundle) {
        sendEvent(true, event, bundle);
    }

    /**
     * Logging happens before dispatch and independently of it. The Bundle is captured by the task
     * and read later on the log report thread, so changes made to it after this call may end up in
     * the sent event.
     */
    public static void sendEvent(boolean shouldSend, String event, Bundle bundle) {
        if (LiteAdSDK.getOptions().isPrintFullLog()) {
            AdLogger.debugLog("EventReporter", (shouldSend ? "ADSDK_ADEVENT_REAL_SEND " : "ADSDK_ADEVENT_NOT_SEND ")
                    + "Event: " + dumpBundle(event, bundle));
        }

        if (shouldSend) {
            TaskDispatcher.get().runTaskOnLogReportThread(() -> {
                AbCenterAnalyzeUtil.sendEvent(event, bundle);
            });
        }
    }

    /**
     * Uses neither shouldSend nor addCommonParams, so it is always dispatched and carries no
     * placement or request keys. configStore is read directly and must be non-null.
     */
    public static void reportAdapterInitError(AdConfigStore configStore, AdUnit adUnit, String errorCode, String errorMessage) {
        Bundle params = new Bundle();

        // extra info
        ExtraInfo extraInfo = configStore.getExtraInfo();
        if (extraInfo != null) {
            params.putString("sdk_version", extraInfo.getSdkVersion());
            params.putString("ad_session_id", extraInfo.getAdSessionId());
        }

        // request info
        params.putString("mediation", "inhouse");
        // Looks up the country using the application held in the SDK options.
        params.putString("country", AbCenterUtil.getCountry(LiteAdSDK.getOptions().getApplication()));

        // add error info
        params.putString("error_code", errorCode);
        params.putString("error_message", errorMessage);
        // Without an ad unit, the network is recorded as "void".
        params.putString("network", adUnit != null ? adUnit.getRequestNetwork() : "void");
        AdEventReporter.reportEvent("adsdk_adapter_init_error", params);
    }

    /**
     * Reports an outgoing ad request, including a snapshot of the ad currently cached for the same
     * mediation id.
     */
    public static void reportAdRequest(AdConfigStore configStore, String requestId, AdUnit adUnit) {
        boolean shouldSend = shouldSend(configStore);
        if (!shouldSend && !LiteAdSDK.getOptions().isPrintFullLog()) return;

        Bundle bundle = new Bundle();
        addCommonParams(configStore, requestId, adUnit, bundle);
        // adds current cache
        try {
            final AdPlacementAdUnit placementUnit = configStore.getPlacementUnit();
            AdUnit cacheUnit = AdCacheManager.getInstance().getCachedAdUnit(placementUnit.getMediationId());
            // current_cache is a JSON array holding at most one object. It is "[]" when nothing is
            // cached for this mediation id.
            JSONArray jsonArray = new JSONArray();
            if (cacheUnit != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("network", cacheUnit.getRequestNetwork());
                jsonObject.put("ad_value", cacheUnit.getAdValue());
                jsonObject.put("ad_unit_id", cacheUnit.getAdUnitId());
                jsonArray.put(jsonObject);
            }
            bundle.putString("current_cache", jsonArray.toString());
        } catch (Exception e) {
            AdLogger.debugTrace("EventReporter", e.getMessage());
        }

        // Bidding units report their ad value directly, while other units divide their price by
        // 1000 (price 2500 gives 2.5). ad_value is 0 without an ad unit.
        bundle.putDouble("ad_value", adUnit != null ? (adUnit.isNetworkBidding() ? adUnit.getAdValue() : (adUnit.getPrice() / 1000d)) : 0d);
        sendEvent(shouldSend, "adsdk_ad_request", bundle);
    }

    /**
     * Same cache snapshot as reportAdRequest, but it reports bid_floor instead of ad_value.
     */
    public static void reportAdBidRequest(AdConfigStore configStore, String requestId, AdUnit adUnit) {
        boolean shouldSend = shouldSend(configStore);
        if (!shouldSend && !LiteAdSDK.getOptions().isPrintFullLog()) return;

        Bundle bundle = new Bundle();
        addCommonParams(configStore, requestId, adUnit, bundle);

        // adds current cache
        try {
            final AdPlacementAdUnit placementUnit = configStore.getPlacementUnit();
            AdUnit cacheUnit = AdCacheManager.getInstance().getCachedAdUnit(placementUnit.getMediationId());
            JSONArray jsonArray = new JSONArray();
            if (cacheUnit != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("network", cacheUnit.getRequestNetwork());
                jsonObject.put("ad_value", cacheUnit.getAdValue());
                jsonObject.put("ad_unit_id", cacheUnit.getAdUnitId());
                jsonArray.put(jsonObject);
            }
            bundle.putString("current_cache", jsonArray.toString());
        } catch (Exception e) {
            AdLogger.debugTrace("EventReporter", e.getMessage());
        }

        // The floor falls back to 0 when there is no ad unit.
        bundle.putDouble("bid_floor", adUnit != null ? adUnit.getBidFloor() : 0d);
        sendEvent(shouldSend, "adsdk_ad_bid_request", bundle);
    }
}
