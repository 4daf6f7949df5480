/*
 * Initializes the analyze SDK once per process with a silent log level, the current US privacy
 * consent and an attribution callback. When conversion data arrives, the callback stores the
 * campaign id, media source and status in preferences, then hands the whole map to the ad event
 * facade and the device id helper.
 */
package app.init;

import android.content.Context;

import com.drarania.analytics.common.LogLevel;
import com.minovex.common.analyze.AnalyzeHelper;

import java.util.Map;

import ads.bridge.AdEventFacade;
import ads.callback.DeviceIdHelper;
import analytics.AttributionCallback;
import consent.UsPrivacyHelper;
import prefs.PrefsHelper;

/**
 * 分析 SDK 初始化
 */
public class AnalyticsInit {

    private static boolean initialized = false;

    public static void init(Context context) {
        // The flag is set before the SDK call, so a second call returns at once even if the first
        // one threw part way through.
        if (initialized) {
            return;
        }
        initialized = true;

        // US privacy consent is read only once, when this builder runs.
        com.drarania.analyze.AnalyzeSdk.init(
                new com.drarania.analyze.AnalyzeConfig.Builder(context)
                        .setLogLevel(LogLevel.SILENCE)
                        .setAppId("YOUR_APP_ID")
                        .setAttributionCallback(new AttributionCallback() {
                            @Override
                            public void onConversionDataSuccess(Map<String, String> map) {
                                super.onConversionDataSuccess(map);
                                PrefsHelper.putString("campaign_id", map.get("campaign_id"));
                                PrefsHelper.putString("key_media_source", map.get("media_source"));
                                PrefsHelper.putString("key_af_status", map.get("af_status"));
                                AdEventFacade.reportEvent(map);
                                DeviceIdHelper.saveConversionData(map);
                            }
                        })
                        .setVersion("4.4.0")
                        .setAppKey("YOUR_ANALYZE_KEY")
                        .setSecret("YOUR_ANALYZE_SECRET")
                        .setDebug(false)
                        .setUsPrivacyAgreed(UsPrivacyHelper.isUsPrivacyAgreed(context))
                        .build()
        );
        AnalyzeHelper.getInstance().initialize();
    }
}
