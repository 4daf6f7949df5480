/*
 * Static bridge between ad tracking and analytics for user tagging. init stores the app context
 * and registers fill and impression listeners on AdTracker. Each listener turns the callback info
 * into a new AdRevenueData, always with currency "USD", and passes it to the given
 * AdEventListener. sendEvent and setEventProperty forward to the analytics layer, first printing
 * the payload when debug logging is on. Each outside call is wrapped in a catch of Throwable, so a
 * missing library is logged and skipped instead of failing the caller. getGaidStatus returns "no"
 * until init has stored a context.
 */
package app.usertag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

import ads.core.AdvertisingIdProvider;
import ads.info.AdTracker;
import analytics.events.AnalyticsEvent;
import app.util2.DebugLog;

/**
 * 用户标签相关的事件与广告回调封装
 */
public class UserTagBridgeManager {

    /**
     * Set only by init; while it is null, getGaidStatus answers "no".
     */
    private static Context appContext;
    private static final String TAG = "UserTag_BridgeManager";

    /**
     * GAID是否可获取
     */
    public static String getGaidStatus() {
        // Catching Throwable also covers class-loading errors, such as when the SDK classes are
        // absent.
        try {
            if (appContext == null) {
                return "no";
            }
            // "yes" only when a non-empty GAID comes back.
            return TextUtils.isEmpty(AdvertisingIdProvider.getInstance().getGaid(appContext)) ? "no" : "yes";
        } catch (Throwable t) {
            DebugLog.log(TAG, "getGaid fail："+ "no adsdk library");
            return "no";
        }
    }

    /**
     * Log打印发送的事件参数(事件名，事件参数)
     */
    private static void logEventBundle(String event, Bundle pairs) {
        // Returning early avoids building the string when logging is off.
        if (!DebugLog.isEnabled()) return;
        final StringBuilder sb = new StringBuilder();
        sb.append("sendEvent: ");
        sb.append(event).append("\n");
        // A null bundle throws here only while logging is on; the catch in sendEvent absorbs it.
        final Set<String> keySet = pairs.keySet();
        for (String key : keySet) {
            Object value = pairs.get(key);
            // Each entry prints its value and the value's runtime class, e.g. a level of 3 stored
            // as an int prints "[ level = 3 ] --> Integer".
            sb.append("[ ").append(key).append(" = ").append(value).append(" ]")
                    .append(" --> ").append(value == null ? "null" : value.getClass().getSimpleName()).append("\n");
        }
        DebugLog.log(TAG, sb.toString());
    }

    /**
     * Log打印用户属性标签(标签名，标签JSON)
     */
    private static void logEventProperties(String tag, String propertiesJson) {
        if (!DebugLog.isEnabled()) return;
        try {
            DebugLog.log(TAG, "setEventProperty："+ tag);
            // Invalid JSON throws here and is caught below, after the tag line has already been
            // logged.
            JSONObject jsonObject = new JSONObject(propertiesJson);
            StringBuilder sb = new StringBuilder();
            sb.append("\n{").append("\n");
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString prints nested objects and arrays in their JSON text form.
                String value = jsonObject.optString(key);
                sb.append("\"").append(key).append("\"")
                        .append(" : ")
                        .append("\"").append(value).append("\"").append("\n");
            }
            sb.append("}");
            DebugLog.log(TAG, sb.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Ad_Fill回调
     */
    private static void observeAdFill(final AdEventListener eventListener) {
        try {
            AdTracker.getInstance().addAdFillListener(info -> {
                // The inner catch keeps a failure while converting one fill event from escaping
                // the tracker's callback.
                try {
                    AdRevenueData adInfo = new AdRevenueData();
                    adInfo.setRevenue(info.getRevenue());
                    adInfo.setCurrency("USD");
                    adInfo.setNetwork(info.getPlatform().getName());
                    adInfo.setAdUnitId(info.getAdUnitId());
                    adInfo.setAdType(info.getAdType().getName());
                    adInfo.setPrecision(info.getPrecision());
                    eventListener.onAdFill(adInfo);
                } catch (Throwable t) {
                    DebugLog.log(TAG, "observeAdFill onAdFill fail："+"no ad library");
                }

            });
        } catch (Throwable t) {
            // The outer catch only covers a failure to register the listener itself.
            t.printStackTrace();
            t.toString();
        }
    }

    /**
     * Ad_Impression回调
     */
    private static void observeAdImpression(final AdEventListener eventListener) {
        try {
            AdTracker.getInstance().addAdImpressionListener(info -> {
                // Same conversion as the fill listener, delivered to onImpression instead.
                try {
                    AdRevenueData adInfo = new AdRevenueData();
                    adInfo.setRevenue(info.getRevenue());
                    adInfo.setCurrency("USD");
                    adInfo.setNetwork(info.getPlatform().getName());
                    adInfo.setAdUnitId(info.getAdUnitId());
                    adInfo.setAdType(info.getAdType().getName());
                    adInfo.setPrecision(info.getPrecision());
                    eventListener.onAdImpression(adInfo);
                } catch (Throwable t) {
                    DebugLog.log(TAG, "observeAdImpression onAdImpression fail："+"no ad library");
                }

            });
        } catch (Throwable t) {
            t.printStackTrace();
            t.toString();
        }
    }

    /**
     * 发送事件
     */
    public static void sendEvent(String event, Bundle bundle) {
        try {
            logEventBundle(event, bundle);
            // The event name and the whole bundle go to the analytics event unchanged; a build or
            // report failure is logged as a missing analytics library.
            AnalyticsEvent analyticsEvent = new AnalyticsEvent.Builder(event).setParams(bundle).build();
            analyticsEvent.report();
        } catch (Throwable t) {
            DebugLog.log(TAG, "sendEvent fail："+ "no analyze library");
        }
    }

    /**
     * 设置事件属性(传递用户属性标签)
     */
    public static void setEventProperty(String tag, String tagJson) {
        try {
            logEventProperties(tag, tagJson);
            // Tag and JSON pass through unchanged; any failure here is logged rather than thrown.
            com.drarania.analyze.EventHub.setEventProperty(tag, tagJson);
        } catch (Throwable t) {
            DebugLog.log(TAG, "setEventProperty fail："+ "no analyze library");
        }
    }


    public static void init(Context context, AdEventListener listener) {
        // The context is stored before the listeners are registered, so GAID checks work even if
        // registration fails.
        appContext = context;
        observeAdFill(listener);
        observeAdImpression(listener);
    }

    /**
     * Both callbacks receive a new AdRevenueData for each event, with currency always "USD".
     */
    public interface AdEventListener {
        /**
         * 广告填充后回调
         */
        void onAdFill(AdRevenueData data);

        /**
         * 广告展示后回调
         */
        void onAdImpression(AdRevenueData data);
    }

}
