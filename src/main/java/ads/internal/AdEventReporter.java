/*
 * Builds analytics event bundles for each stage of an ad's life (request, fill, fill error, show,
 * show error, click, close, readiness, rewarded callback, performance) and for SDK setup (core
 * init and update, config fetch and errors, adapter init errors), then dispatches them through
 * AbCenterAnalyzeUtil.sendEvent. Reporters keyed by a mediation ID look up an AdInfo in
 * AdConfigRepository and return without sending when the lookup yields null. The bundles are
 * filled by shared put* helpers and finished by sendEvent. Five reporters check the placement's
 * isReportEnabled flag and, when it is off, only log the bundle if AppLogger is enabled. Session
 * values come from the AdSessionTracker singleton, and each reporter catches Throwable so a
 * failure only prints a stack trace.
 */
package ads.internal;

import android.os.Bundle;
import android.text.TextUtils;

import com.drarania.abcenter.util.AbCenterAnalyzeUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.adsdk.cache.AdCacheManager;
import com.minovex.adsdk.common.Mediation;

import java.util.Objects;

import monitor.AdSkipChecker;
import util.ConfigSourceFormatter;
import monitor.CostMetrics;
import util.CountryHelper;
import util.NullSafeStrings;
import util.SampleRate;

import ads.core.AdPolicy;
import ads.core.AdTrackingParams;

import app.core.AdError2;
import app.core.AppExecutors;
import app.core.AppLogger;

import validation.ActivityHolder;

/**
 * Central analytics event reporter for ad lifecycle events, sent through Ab-Center.
 */
public class AdEventReporter {

    /**
     * Sends a snapshot of the device (country, RAM, WebView and Play services versions, sample
     * number) and of the loaded config (strategy list, fetch and init costs, formatted config
     * source). It carries the same fields as reportCoreInit except the us_privacy_agreed flag.
     */
    public static void reportCoreUpdate() {
        try {
            Bundle params = new Bundle();
            putCommonParams(params);
            params.putString("country", AbCenterUtil.getCountry(ActivityHolder.getInstance().getContext()));
            params.putInt("sample_number", SampleRate.getSampleNumber());
            params.putDouble("RAM", CountryHelper.getTotalRam(ActivityHolder.getInstance().getContext()));
            params.putString("webview_version", AdSkipChecker.getWebViewVersion(ActivityHolder.getInstance().getContext()));
            params.putString("play_service_version", AdSkipChecker.getPlayServiceVersion(ActivityHolder.getInstance().getContext()));
            params.putString("strategy_info_list", AdConfigRepository.getInstance().getStrategyInfoList());
            params.putDouble("config_cost", CostMetrics.getConfigCost());
            params.putDouble("init_cost", CostMetrics.getInitCost());
            params.putString("config_source", ConfigSourceFormatter.format(AdConfigRepository.getInstance().getConfigSource()).toString());
            sendEvent("adsdk_core_update", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * When AppLogger is enabled, the bundle is first logged under the ADSDK_ADEVENT_REAL_SEND tag.
     * The send is then handed to AppExecutors.executeSingle rather than run inline. The lambda
     * keeps a reference to params, so a bundle must not be changed after it is passed here; every
     * caller builds a fresh one.
     */
    private static void sendEvent(String event, Bundle params) {
        if (AppLogger.isEnabled()) {
            logEvent(event, params, true);
        }
        AppExecutors.executeSingle(() -> AbCenterAnalyzeUtil.sendEvent(event, params));
    }

    /**
     * Ungated: sent whatever the placement's report flag says. Show-side tracking fields come from
     * fillShowBundle, and the network, currency and segment fields come from the network bundle.
     * Because Bundle puts replace existing keys, any key written later in this method overwrites a
     * same-named key written by fillShowBundle.
     */
    public static void reportMediationCallbackReceived(String mediationID, AdTrackingParams trackingParams, Bundle adTrackingParams) {
        try {
            final AdInfo mediation = AdConfigRepository.getInstance().getAdInfo(mediationID);
            if (mediation == null) return;

            Bundle params = new Bundle();
            putCommonParams(params);
            params.putString("placement_type", mediation.getPlacementType().name);

            AdTrackingParams original = AdTrackingParams.orEmpty(trackingParams);
            original.fillShowBundle(params);

            putNetworkParams(params, adTrackingParams);

            putCurrencyParams(params, adTrackingParams);

            putSegment(params, adTrackingParams, mediation);

            params.putString("placement", mediation.getPlacement());
            params.putString("mediation", mediation.getMediation().name);
            params.putString("mediation_id", mediationID);
            params.putString("mediation_ad_type", mediation.getAdType().name);
            // The ad show ID is read from the tracking object and passed through
            // NullSafeStrings.nonNull before it joins placement and mediation ID in the cache
            // lookup.
            String adShowId = AdTrackingParams.orEmpty(trackingParams).getAdShowId();
            params.putString("cache_info", AdCacheManager.getInstance().getCallbackCacheInfo(
                    mediation.getPlacement(), mediationID, NullSafeStrings.nonNull(adShowId)).toString());
            sendEvent("adsdk_mediation_callback_received", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Gated reporter: shouldSend comes from the placement's PlacementConfig.isReportEnabled. With
     * the flag on, the event is sent. With the flag off but AppLogger enabled, the bundle is still
     * built and only logged as not sent. With both off, nothing is built. A null source is passed
     * to putSegment, so an ADMOBMEDIATION ad always reports segment as "void" here.
     */
    public static void reportMediationRequest(String mediationID, AdTrackingParams trackingParams) {
        try {
            final AdInfo mediation = AdConfigRepository.getInstance().getAdInfo(mediationID);
            if (mediation == null) {
                Objects.toString(mediation);
                return;
            }
            String placement = mediation.getPlacement();
            boolean shouldSend = AdConfigRepository.getInstance().getPlacementConfig(placement).isReportEnabled();

            if (shouldSend || AppLogger.isEnabled()) {
                Bundle params = new Bundle();
                putCommonParams(params);
                params.putString("placement_type", mediation.getPlacementType().name);

                AdTrackingParams original = AdTrackingParams.orEmpty(trackingParams);
                // Request, fill, fill error and show error use fillBundle, while callback, click,
                // close, show, rewarded and performance events use fillShowBundle.
                original.fillBundle(params);

                params.putString("placement", placement);
                putSegment(params, null, mediation);
                params.putString("mediation", mediation.getMediation().name);
                params.putString("mediation_id", mediation.getMediationId());
                params.putString("mediation_ad_type", mediation.getAdType().name);
                if (shouldSend) {
                    sendEvent("adsdk_mediation_request", params);
                } else {
                    logEvent("adsdk_mediation_request", params, false);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Every event begins with these two keys. AdSessionTracker creates the session ID on its first
     * call, so every event built while the tracker instance lives carries the same ad_session_id.
     */
    private static void putCommonParams(Bundle params) {
        params.putString("sdk_version", "7.2.3.2");
        params.putString("ad_session_id", AdSessionTracker.getInstance().getSessionId());
    }

    /**
     * Used by placement-level events (clear cache, ad is ready, banner duration) in place of
     * putCommonParams, which it already calls. The five config IDs pass through
     * NullSafeStrings.nonNull before they are stored.
     */
    private static void putStrategyParams(Bundle params, PlacementConfig config) {
        putCommonParams(params);
        params.putString("placement_type", config.getPlacementType().name);
        params.putString("strategy_id", NullSafeStrings.nonNull(config.getStrategyId()));
        params.putString("domain_id", NullSafeStrings.nonNull(config.getDomainId()));
        params.putString("plan_id", NullSafeStrings.nonNull(config.getPlanId()));
        params.putString("plan_group_id", NullSafeStrings.nonNull(config.getPlanGroupId()));
        params.putString("plan_group_condition_id", NullSafeStrings.nonNull(config.getPlanGroupConditionId()));
    }

    /**
     * Null and empty strings both become "void", so the key is always present in dest. For
     * example, a missing creative_id is written as "void", while "abc" is copied unchanged.
     */
    private static void copyStringOrVoid(Bundle src, Bundle dest, String key) {
        String str = src.getString(key);
        dest.putString(key, TextUtils.isEmpty(str) ? "void" : str);
    }

    /**
     * isReal selects the log tag. True marks an event that sendEvent is also dispatching. False
     * marks a gated event built only for the log because its placement has reporting off.
     */
    private static void logEvent(String event, Bundle params, boolean isReal) {
        String log = AbCenterAnalyzeUtil.getEventLog(event, params);
        AppLogger.log(isReal ? "ADSDK_ADEVENT_REAL_SEND" : "ADSDK_ADEVENT_NOT_SEND", log);
    }


    /**
     * Put Network params (e.g. ad_unit_id, ad_type, creative_id, waterfall_name)
     * to target bundle. Empty or missing values are replaced with "void".
     *
     * @param src   NetworkParams bundle
     * @param target Target bundle
     */
    private static void putNetworkParams(Bundle target, Bundle src) {
        // A null bundle on either side leaves target untouched, so none of the six keys appear at
        // all. The per-key "void" fallback applies only when src exists.
        if (target == null || src == null) return;
        copyStringOrVoid(src, target, "network");
        copyStringOrVoid(src, target, "ad_unit_id");
        copyStringOrVoid(src, target, "ad_type");
        copyStringOrVoid(src, target, "id_type");
        copyStringOrVoid(src, target, "creative_id");
        copyStringOrVoid(src, target, "waterfall_name");
    }
    /**
     * Put Currency params (e.g. currency, ad_value, precision)
     * to target bundle.
     *
     * @param src   Currency bundle
     * @param target Target bundle
     */
    private static void putCurrencyParams(Bundle target, Bundle src) {
        // Each key is copied only when present, so absent values are left out rather than
        // defaulted. currency is copied only when it is non-null, while ad_value and precision
        // check containsKey. If a stored value has another type, the Bundle getters return the
        // given 0.0 or 0 default.
        if (target == null || src == null) return;
        String keyCurrency = "currency";
        String currency = src.getString(keyCurrency);
        if (currency != null) {
            target.putString(keyCurrency, currency);
        }
        String keyAdValue = "ad_value";
        if (src.containsKey(keyAdValue)) {
            target.putDouble(keyAdValue, src.getDouble(keyAdValue, 0.0));
        }
        String keyPrecision = "precision";
        if (src.containsKey(keyPrecision)) {
            target.putInt(keyPrecision, src.getInt(keyPrecision, 0));
        }
    }

    /**
     * For the ADMOBMEDIATION mediation, the segment comes from the network bundle and falls back
     * to "void" when source is null or lacks the key. Any other mediation uses the AdInfo's
     * segment message and ignores source. Example: an ADMOBMEDIATION ad reported through
     * reportMediationFillError, which passes null, gets "void".
     */
    private static void putSegment(Bundle target, Bundle source, AdInfo mediation) {
        if (mediation.getMediation() == Mediation.ADMOBMEDIATION) {
            if (source != null && source.containsKey("segment")) {
                target.putString("segment", source.getString("segment"));
            } else {
                target.putString("segment", "void");
            }
        } else {
            target.putString("segment", mediation.getSegmentMessage());
        }
    }

    /**
     * Sent without any report flag check. putAll runs last, so any key in adTrackingParams,
     * including placement, ad_show_id or a strategy field, overwrites the value written before it.
     */
    public static void reportClearCache(String placement, AdTrackingParams trackingParams, Bundle adTrackingParams) {
        try {
            PlacementConfig realPlacementStrategy = AdConfigRepository.getInstance().getPlacementConfig(placement);
            Bundle params = new Bundle();
            putStrategyParams(params, realPlacementStrategy);
            params.putString("placement", placement);
            String adShowId = AdTrackingParams.orEmpty(trackingParams).getAdShowId();
            params.putString("ad_show_id", NullSafeStrings.nonNull(adShowId));
            params.putAll(adTrackingParams);
            sendEvent("adsdk_clear_cache", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Ungated click event, built like the callback event but without currency fields or cache
     * info. mediation_id is the ID passed in, not the one stored on the AdInfo.
     */
    public static void reportAdClick(String mediationID, AdTrackingParams trackingParams, Bundle adTrackingParams) {
        try {
            final AdInfo mediation = AdConfigRepository.getInstance().getAdInfo(mediationID);
            if (mediation == null) return;

            Bundle params = new Bundle();
            putCommonParams(params);
            params.putString("placement_type", mediation.getPlacementType().name);

            AdTrackingParams original = AdTrackingParams.orEmpty(trackingParams);
            original.fillShowBundle(params);
            putNetworkParams(params, adTrackingParams);
            putSegment(params, adTrackingParams, mediation);

            params.putString("placement", mediation.getPlacement());
            params.putString("mediation_ad_type", mediation.getAdType().name);
            params.putString("mediation", mediation.getMediation().name);
            params.putString("mediation_id", mediationID);
            sendEvent("adsdk_ad_click", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Report 'ad_close' event
     *
     * @param mediationId            Mediation ID.
     * @param originalTrackingParams Original tracking params.
     * @param adTrackingParams       Ad tracking params.
     */
    public static void reportAdClose(String mediationId, AdTrackingParams originalTrackingParams, Bundle adTrackingParams) {
        try {
            final AdInfo mediation = AdConfigRepository.getInstance().getAdInfo(mediationId);
            if (mediation == null) {
                Objects.toString(mediation);
                return;
            }

            Bundle params = new Bundle();
            putCommonParams(params);
            params.putString("placement_type", mediation.getPlacementType().name);

            AdTrackingParams original = AdTrackingParams.orEmpty(originalTrackingParams);
            original.fillShowBundle(params);
            putNetworkParams(params, adTrackingParams);
            putSegment(params, adTrackingParams, mediation);

            params.putString("placement", mediation.getPlacement());
            params.putString("mediation_ad_type", mediation.getAdType().name);

            // recordStartTime stores System.currentTimeMillis, so the difference is in
            // milliseconds. For example, a start of 1,000,000 and a current time of 1,004,500 give
            // a duration of 4500. When no start was recorded, getStartTime returns -1 and duration
            // is reported as -1.
            long startTime = AdSessionTracker.getInstance().getStartTime(mediationId);
            double duration = startTime != -1 ? System.currentTimeMillis() - startTime : -1;
            params.putDouble("duration", duration);
            params.putString("mediation", mediation.getMediation().name);
            params.putString("mediation_id", mediationId);

            sendEvent("adsdk_ad_close", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Gated like reportMediationRequest. duration is the caller's value and is stored as a double.
     */
    public static void reportMediationFill(String mediationID,
                                           AdTrackingParams trackingParams,
                                           long duration, Bundle adTrackingParams) {
        try {
            final AdInfo mediation = AdConfigRepository.getInstance().getAdInfo(mediationID);
            if (mediation == null) return;

            String placement = mediation.getPlacement();
            boolean shouldSend = AdConfigRepository.getInstance().getPlacementConfig(placement).isReportEnabled();

            if (shouldSend || AppLogger.isEnabled()) {
                Bundle params = new Bundle();
                putCommonParams(params);
                params.putString("placement_type", mediation.getPlacementType().name);

                AdTrackingParams original = AdTrackingParams.orEmpty(trackingParams);
                original.fillBundle(params);
                putNetworkParams(params, adTrackingParams);
                putCurrencyParams(params, adTrackingParams);
                // is_current_cache defaults to -1 when the network bundle lacks it. hit_index is
                // read from the wf_hit_index key and defaults to 1.
                params.putInt("is_current_cache", adTrackingParams.getInt("is_current_cache", -1));

                params.putInt("hit_index", adTrackingParams.getInt("wf_hit_index", 1));
                params.putString("config_info", mediation.getConfigInfo());

                params.putString("mediation", mediation.getMediation().getName());
                params.putString("mediation_id", mediation.getMediationId());
                params.putString("placement", placement);
                params.putDouble("duration", duration);
                putSegment(params, adTrackingParams, mediation);
                params.putString("mediation_ad_type", mediation.getAdType().name);

                if (shouldSend) {
                    sendEvent("adsdk_mediation_fill", params);
                } else {
                    logEvent("adsdk_mediation_fill", params, false);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void reportMediationFillError(String mediationID,
                                                AdTrackingParams trackingParams,
                                                AdError2 adError,
                                                long adLoadTime) {
        // An error is kept out of analytics either when its code equals IGNORED_CODE_ERROR's code
        // or when it is the IGNORED_ERROR instance itself, compared by identity. Such errors still
        // reach the log when AppLogger is enabled. adLoadTime is written as duration, and the
        // segment source is null.
        try {
            final AdInfo mediation = AdConfigRepository.getInstance().getAdInfo(mediationID);
            if (mediation == null) return;

            String placement = mediation.getPlacement();
            // Sent only when the placement allows it and the error is not one of the ignored ones
            boolean shouldSend = AdConfigRepository.getInstance().getPlacementConfig(placement).isReportEnabled()
                    && adError.getCode() != AdError2.IGNORED_CODE_ERROR.getCode()
                    && adError != AdError2.IGNORED_ERROR;

            if (shouldSend || AppLogger.isEnabled()) {
                Bundle params = new Bundle();
                putCommonParams(params);
                params.putString("placement_type", mediation.getPlacementType().name);

                AdTrackingParams original = AdTrackingParams.orEmpty(trackingParams);
                original.fillBundle(params);
                params.putString("mediation", mediation.getMediation().getName());
                params.putString("mediation_id", mediationID);
                params.putString("placement", placement);
                params.putDouble("duration", adLoadTime);

                params.putString("mediation_ad_type", mediation.getAdType().name);
                params.putString("cosmos_error_code", "" + adError.getCode());
                params.putString("cosmos_error_message", adError.getMessage());
                putSegment(params, null, mediation);
                params.putString("mediation_error_code", adError.getExtra("network_error_code"));
                params.putString("mediation_error_message", adError.getExtra("network_error_msg"));
                params.putString("network_error_code", adError.getExtra("secondary_error_code"));
                params.putString("network_error_message", adError.getExtra("secondary_error_message"));

                if (shouldSend) {
                    sendEvent("adsdk_mediation_fill_error", params);
                } else {
                    logEvent("adsdk_mediation_fill_error", params, false);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Gated show event. The cache snapshot comes from getShowCacheInfo, which receives the
     * PlacementConfig rather than the placement name. The ad show ID is taken from the tracking
     * object, not from AdSessionTracker.
     */
    public static void reportMediationShow(String mediationID, AdTrackingParams trackingParams, Bundle adTrackingParams) {
        try {
            final AdInfo mediation = AdConfigRepository.getInstance().getAdInfo(mediationID);

            if (mediation == null) return;

            String placement = mediation.getPlacement();

            final PlacementConfig config = AdConfigRepository.getInstance().getPlacementConfig(placement);
            boolean shouldSend = config.isReportEnabled();
            if (shouldSend || AppLogger.isEnabled()) {
                Bundle params = new Bundle();
                putCommonParams(params);
                params.putString("placement_type", mediation.getPlacementType().name);

                AdTrackingParams original = AdTrackingParams.orEmpty(trackingParams);
                original.fillShowBundle(params);

                putNetworkParams(params, adTrackingParams);
                putCurrencyParams(params, adTrackingParams);
                putSegment(params, adTrackingParams, mediation);
                params.putString("placement", placement);
                params.putString("mediation", mediation.getMediation().name);
                params.putString("mediation_id", mediation.getMediationId());
                params.putString("mediation_ad_type", mediation.getAdType().name);
                String adShowId = AdTrackingParams.orEmpty(trackingParams).getAdShowId();
                params.putString("cache_info", AdCacheManager.getInstance().getShowCacheInfo(
                        config, mediationID, NullSafeStrings.nonNull(adShowId)).toString());

                if (shouldSend) {
                    sendEvent("adsdk_mediation_show", params);
                } else {
                    logEvent("adsdk_mediation_show", params, false);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Ungated. Position and ad show ID come from AdSessionTracker rather than the tracking object.
     * getPosition returns "void" for a placement with no recorded position, and getAdShowId looks
     * up placement plus position, so with nothing recorded ad_show_id is also "void". The message
     * comes from getDetailMessage, and each extra is read under the key name it is reported as.
     */
    public static void reportMediationShowError(String mediationID, AdTrackingParams trackingParams,
                                                Bundle adTrackingParams, AdError2 adError) {
        try {
            final AdInfo mediation = AdConfigRepository.getInstance().getAdInfo(mediationID);

            if (mediation == null) {
                Objects.toString(mediation);
                return;
            }

            Bundle params = new Bundle();
            putCommonParams(params);
            params.putString("placement_type", mediation.getPlacementType().name);

            AdTrackingParams original = AdTrackingParams.orEmpty(trackingParams);
            original.fillBundle(params);

            putNetworkParams(params, adTrackingParams);
            putSegment(params, adTrackingParams, mediation);

            String placement = mediation.getPlacement();
            params.putString("placement", placement);

            String key = AdSessionTracker.getInstance().getPosition(placement);
            String position = NullSafeStrings.nonNull(key);

            params.putString("position", position);
            params.putString("mediation_ad_type", mediation.getAdType().name);
            String adShowId = AdSessionTracker.getInstance().getAdShowId(placement, key);
            adShowId = NullSafeStrings.nonNull(adShowId);
            params.putString("ad_show_id", adShowId);
            params.putString("mediation", mediation.getMediation().name);
            params.putString("mediation_id", mediation.getMediationId());
            params.putString("cosmos_error_code", String.valueOf(adError.getCode()));
            params.putString("cosmos_error_message", adError.getDetailMessage());
            params.putString("mediation_error_code", adError.getExtra("mediation_error_code"));
            params.putString("mediation_error_message", adError.getExtra("mediation_error_message"));
            params.putString("network_error_code", adError.getExtra("network_error_code"));
            params.putString("network_error_message", adError.getExtra("network_error_message"));

            sendEvent("adsdk_mediation_show_error", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The boolean selects the status description passed on: ready gives "void", and not ready
     * gives "no_fill".
     */
    public static void reportReadyStatus(String placement, String mediationId, boolean isReady) {
        reportAdIsReady(placement, mediationId, isReady, isReady ? "void" : "no_fill");
    }

    /**
     * Report 'ad_is_ready' event
     *
     * @param placement   Placement name.
     * @param mediationId Mediation ID, looked up only when ready.
     * @param isReady     Current ready status.
     * @param statusDesc  Status description.
     */
    public static void reportAdIsReady(String placement, String mediationId, boolean isReady, String statusDesc) {
        // When isReady is true, a mediation ID that resolves to no AdInfo drops the report; when
        // it is false, the ID is not looked up at all. Position and ad show ID come from
        // AdSessionTracker with "void" fallbacks. cache_info is built by getReadyCacheInfo from
        // the placement config and the status description.
        try {
            AdInfo mediation = null;
            if (isReady) {
                mediation = AdConfigRepository.getInstance().getAdInfo(mediationId);
                if (mediation == null) {
                    return;
                }
            }
            final PlacementConfig status = AdConfigRepository.getInstance().getPlacementConfig(placement);

            Bundle params = new Bundle();
            putStrategyParams(params, status);
            params.putString("placement", placement);

            String key = AdSessionTracker.getInstance().getPosition(placement);

            params.putString("position", NullSafeStrings.nonNull(key));
            String adShowId = AdSessionTracker.getInstance().getAdShowId(placement, key);
            adShowId = NullSafeStrings.nonNull(adShowId);
            params.putString("ad_show_id", adShowId);

            String readyStatus = isReady ? "ready" : "not_ready";
            params.putString("ready_status", readyStatus);
            params.putString("cache_info", AdCacheManager.getInstance().getReadyCacheInfo(status, statusDesc).toString());

            sendEvent("adsdk_ad_is_ready", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Ungated, with the same fields as reportAdClick, except that mediation_id comes from the
     * AdInfo instead of the argument.
     */
    public static void reportRewardedCallbackReceived(String mediationID, AdTrackingParams trackingParams, Bundle adTrackingParams) {
        try {
            final AdInfo mediation = AdConfigRepository.getInstance().getAdInfo(mediationID);
            if (mediation == null) return;

            Bundle params = new Bundle();
            putCommonParams(params);
            params.putString("placement_type", mediation.getPlacementType().name);

            AdTrackingParams original = AdTrackingParams.orEmpty(trackingParams);
            original.fillShowBundle(params);
            putNetworkParams(params, adTrackingParams);
            putSegment(params, adTrackingParams, mediation);
            params.putString("placement", mediation.getPlacement());
            params.putString("mediation_ad_type", mediation.getAdType().name);
            params.putString("mediation", mediation.getMediation().name);
            params.putString("mediation_id", mediation.getMediationId());

            sendEvent("adsdk_rewarded_callback_received", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Report 'ad_performance' event
     *
     * @param mediationId            mediationId
     * @param originalTrackingParams originalTrackingParams
     * @param status                 trigger of the measurement
     * @param memoryJavaUsage        used memory in MB
     * @param memoryJavaTotal        CPU usage in percent
     * @param status1                device status snapshot
     * @param trackingParams         trackingParams
     */
    public static void reportAdPerformance(String mediationId, AdTrackingParams originalTrackingParams,
                                           String status, double memoryJavaUsage, double memoryJavaTotal,
                                           DeviceStatus status1, Bundle trackingParams) {
        // Gated like the other per-mediation events. The device fields are copied from the
        // DeviceStatus snapshot. The low memory, low power mode and charging flags are encoded as
        // 1 or 0, and the status string is stored under trigger.
        try {
            final AdInfo mediation = AdConfigRepository.getInstance().getAdInfo(mediationId);
            if (mediation == null) return;

            String placement = mediation.getPlacement();
            final PlacementConfig realPlacementStrategy = AdConfigRepository.getInstance().getPlacementConfig(placement);
            boolean shouldSend = realPlacementStrategy.isReportEnabled();
            if (shouldSend || AppLogger.isEnabled()) {
                Bundle params = new Bundle();
                putCommonParams(params);
                params.putString("placement_type", mediation.getPlacementType().name);

                AdTrackingParams original = AdTrackingParams.orEmpty(originalTrackingParams);
                original.fillShowBundle(params);
                putNetworkParams(params, trackingParams);

                putCurrencyParams(params, trackingParams);
                putSegment(params, trackingParams, mediation);

                params.putString("placement", placement);
                params.putString("mediation", mediation.getMediation().name);
                params.putString("mediation_id", mediation.getMediationId());
                params.putString("mediation_ad_type", mediation.getAdType().name);
                params.putString("trigger", status);
                params.putDouble("memory_used_mb", memoryJavaUsage);
                params.putDouble("memory_left_mb", status1.memoryLeftMb);
                params.putDouble("cpu_usage_percent", memoryJavaTotal);
                params.putInt("thermal_state", status1.thermalState);
                params.putDouble("memory_total_mb", status1.memoryTotalMb);
                params.putInt("is_low_memory", status1.isLowMemory ? 1 : 0);
                params.putInt("is_low_power_mode", status1.isLowPowerMode ? 1 : 0);
                params.putDouble("memory_heap_used_mb", status1.memoryHeapUsedMb);
                params.putDouble("memory_heap_total_mb", status1.memoryHeapTotalMb);
                params.putInt("battery_level", status1.batteryLevel);
                params.putInt("battery_charging_state", status1.isCharging ? 1 : 0);
                params.putDouble("storage_left_mb", status1.storageLeftMb);
                params.putDouble("thermal_headroom", status1.thermalHeadroom);

                if (shouldSend) {
                    sendEvent("adsdk_ad_performance", params);
                } else {
                    logEvent("adsdk_ad_performance", params, false);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Report 'adapter_init_error' event
     *
     * @param mediation    Mediation platform name.
     * @param errorCode    The error code
     * @param errorMessage The error message
     */
    public static void reportAdapterInitError(String mediation, String errorCode, String errorMessage) {
        // Not tied to a placement, so no AdInfo lookup happens. network is fixed to "void", and
        // country comes from AbCenterUtil using the ActivityHolder context.
        try {
            Bundle params = new Bundle();
            putCommonParams(params);
            params.putString("mediation", mediation);
            params.putString("network", "void");
            params.putString("error_code", errorCode);
            params.putString("error_message", errorMessage);
            params.putString("country", AbCenterUtil.getCountry(ActivityHolder.getInstance().getContext()));
            sendEvent("adsdk_adapter_init_error", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Report 'banner_duration' event
     *
     * @param placement Placement name.
     * @param duration  Banner showing duration.
     */
    public static void reportBannerDuration(String placement, double duration) {
        // Ungated placement-level event. refresh_seconds is read from the placement's config.
        // Position and ad show ID follow the same AdSessionTracker lookup as
        // reportMediationShowError, so each is "void" when nothing was recorded.
        try {
            final PlacementConfig status = AdConfigRepository.getInstance().getPlacementConfig(placement);

            Bundle params = new Bundle();
            putStrategyParams(params, status);

            params.putString("placement", placement);

            String key = AdSessionTracker.getInstance().getPosition(placement);

            params.putString("position", NullSafeStrings.nonNull(key));
            String adShowId = AdSessionTracker.getInstance().getAdShowId(placement, key);
            adShowId = NullSafeStrings.nonNull(adShowId);
            params.putString("ad_show_id", adShowId);

            params.putDouble("duration", duration);
            params.putDouble("refresh_seconds", status.getRefreshSeconds());

            sendEvent("adsdk_banner_duration", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Every key from adTrackingParams is copied after the common params, so the input may
     * overwrite sdk_version or ad_session_id. country is written afterwards and always wins. A
     * missing or empty last_response_trace_id is replaced with "void".
     */
    public static void reportGetConfigCost(Bundle adTrackingParams) {
        try {
            Bundle params = new Bundle();
            putCommonParams(params);
            params.putAll(adTrackingParams);
            String pretrace = params.getString("last_response_trace_id");
            if (TextUtils.isEmpty(pretrace)) {
                pretrace = "void";
                params.putString("last_response_trace_id", pretrace);
            }
            params.putString("country", AbCenterUtil.getCountry(ActivityHolder.getInstance().getContext()));
            sendEvent("adsdk_get_config_cost", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries only the common keys, the given code and message, and the country; no placement or
     * mediation data is involved.
     */
    public static void reportConfigUpdateError(String errorCode, String errorMessage) {
        try {
            Bundle params = new Bundle();
            putCommonParams(params);
            params.putString("error_code", errorCode);
            params.putString("error_message", errorMessage);

            params.putString("country", AbCenterUtil.getCountry(ActivityHolder.getInstance().getContext()));
            sendEvent("adsdk_config_update_error", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Report 'config_valid_error' event
     *
     * @param source       The config source, may be null.
     * @param errorMessage The error message
     */
    public static void reportConfigValidError(String source, String errorMessage) {
        // Only a null source becomes "void". An empty string is stored as is, unlike in
        // copyStringOrVoid, which treats both the same way.
        try {
            Bundle params = new Bundle();
            putCommonParams(params);

            params.putString("country", AbCenterUtil.getCountry(ActivityHolder.getInstance().getContext()));

            if (source == null) {
                source = "void";
            }
            params.putString("config_source", source);
            params.putString("error_message", errorMessage);

            sendEvent("adsdk_config_valid_error", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Report 'core_init' event
     */
    public static void reportCoreInit() {
        try {
            Bundle params = new Bundle();
            putCommonParams(params);

            params.putString("webview_version", AdSkipChecker.getWebViewVersion(ActivityHolder.getInstance().getContext()));
            params.putDouble("RAM", CountryHelper.getTotalRam(ActivityHolder.getInstance().getContext()));
            params.putString("country", AbCenterUtil.getCountry(ActivityHolder.getInstance().getContext()));
            params.putInt("sample_number", SampleRate.getSampleNumber());
            params.putString("play_service_version", AdSkipChecker.getPlayServiceVersion(ActivityHolder.getInstance().getContext()));
            params.putString("strategy_info_list", AdConfigRepository.getInstance().getStrategyInfoList());
            params.putDouble("config_cost", CostMetrics.getConfigCost());
            params.putDouble("init_cost", CostMetrics.getInitCost());
            // The value is 1 when AdPolicy reports consent and 2 otherwise, so 0 never appears in
            // this field.
            int hasAgreed = AdPolicy.isUsPrivacyAgreed() ? 1 : 2;
            params.putInt("us_privacy_agreed", hasAgreed);

            //Add config source
            params.putString("config_source", ConfigSourceFormatter.format(AdConfigRepository.getInstance().getConfigSource()).toString());

            sendEvent("adsdk_core_init", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * The int code is converted with String.valueOf, so error_code is a string here as in the
     * other error events.
     */
    public static void reportCoreInitError(int errorCode, String errorMessage) {
        try {
            Bundle params = new Bundle();
            putCommonParams(params);
            params.putString("error_code", String.valueOf(errorCode));
            params.putString("error_message", errorMessage);

            params.putString("country", AbCenterUtil.getCountry(ActivityHolder.getInstance().getContext()));
            sendEvent("adsdk_core_init_error", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
