/*
 * Forwards analytics events to the TikTok Business SDK. init configures and starts the SDK from
 * the constructor values. send converts each accepted event into a TikTok event, tracks it, and
 * then hands it to the parent send. Ad revenue events go out as one JSON payload with a fresh id;
 * other events go out as a named event with one property per parameter. Exceptions from the SDK
 * are printed and swallowed.
 */
package analytics;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import diagnostics.AnalyticsLogger;
import analytics.events.AnalyticsEvent;

import com.drarania.analytics.common.LogLevel;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.base.TTAdRevenueEvent;
import com.tiktok.appevents.base.TTBaseEvent;

import java.util.UUID;

import org.json.JSONObject;

public class TikTokAnalytics extends com.drarania.analyze.AnalyzeSource {

    private final boolean debugMode;
    private final String ttAppId;
    private final String accessToken;
    private final Context context;
    private final boolean dataUseAllowed;

    public TikTokAnalytics(Context context, boolean debugMode, String ttAppId, String accessToken, boolean isDataUseAllowed) {
        this.context = context;
        this.debugMode = debugMode;
        this.ttAppId = ttAppId;
        this.accessToken = accessToken;
        this.dataUseAllowed = isDataUseAllowed;
    }

    @NonNull
    @Override
    public String getName() {
        return AnalyticsSource.TIKTOK.getName();
    }

    @Override
    public void init() {
        try {
            // A missing TikTok app id, access token or context stops init with an error log, and
            // super.init is skipped.
            if (TextUtils.isEmpty(ttAppId) || TextUtils.isEmpty(accessToken) || context == null) {
                AnalyticsLogger.log(LogLevel.ERROR, "TikTokBusinessSdk init failed, please check your appId and secret");
                return;
            }
            // The config turns off retention logging, automatic in-app purchase tracking and
            // automatic enhanced data postback events.
            TikTokBusinessSdk.TTConfig sdkConfig = new TikTokBusinessSdk.TTConfig(context, accessToken)
                    .disableRetentionLogging()
                    .disableAutoIapTrack()
                    .disableAutoEnhancedDataPostbackEvent()
                    ;
            // The app id given to the SDK is the Android package name, and ttAppId is set
            // separately.
            sdkConfig.setAppId(context.getPackageName());
            sdkConfig.setTTAppId(ttAppId);
            if (debugMode) {
                sdkConfig.openDebugMode();
            }
            if (!this.dataUseAllowed) {
                AnalyticsLogger.log(LogLevel.INFO, "TikTokBusinessSdk enable LDU");
                sdkConfig.enableLimitedDataUse();
            }
            // SDK logging is raised to DEBUG only when AnalyticsLogger is enabled, so both logs
            // follow one switch.
            if (AnalyticsLogger.isEnabled()) {
                sdkConfig.setLogLevel(TikTokBusinessSdk.LogLevel.DEBUG);
            }
            // If initializeSdk throws, the exception is printed and super.init is not reached.
            TikTokBusinessSdk.initializeSdk(sdkConfig);
            super.init();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void send(@NonNull AnalyticsEvent analyticsEvent) {
        // Events rejected by takesEvent are not sent or logged, and not passed to super.send.
        if (!takesEvent(analyticsEvent)) {
            return;
        }
        try {
            BaseBundle bundle = analyticsEvent.getParams();
            TTBaseEvent ev;
            if ("impressionLevelAdRevenue".equals(analyticsEvent.getEventName())) {
                JSONObject bigObject = new JSONObject();
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        // Each bundle value is stored under its own key, and a null bundle leaves
                        // an empty JSON object.
                        bigObject.put(key, bundle.get(key));
                    }
                }

                // The event id is a random UUID with its hyphens removed, giving 32 hex
                // characters; for example, 123e4567-e89b-12d3-a456-426614174000 becomes
                // 123e4567e89b12d3a456426614174000.
                ev = TTAdRevenueEvent.newBuilder(bigObject, UUID.randomUUID().toString().replace("-", "").toLowerCase())
                        .build();
            } else {
                TTBaseEvent.Builder builder = TTBaseEvent.newBuilder(analyticsEvent.getEventName());
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        builder.addProperty(key, bundle.get(key));
                    }
                }
                ev = builder.build();
            }
            if (AnalyticsLogger.isEnabled()) {
                AnalyticsLogger.log(LogLevel.INFO, "TikTokAnalyze TT params: eventName: " + ev.eventName + ", properties: " + ev.properties);
            }
            TikTokBusinessSdk.trackTTEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logging and super.send still run when building or tracking the TikTok event threw,
        // because the catch only prints.
        if (AnalyticsLogger.isEnabled()) {
            AnalyticsLogger.logEvent(LogLevel.INFO, getName(), analyticsEvent);
        }
        super.send(analyticsEvent);
    }
}
