/*
 * Builds a POST request for remote ad strategy config and returns the data object from the reply.
 * The constructor picks the host (stage, test or production) and fixes the endpoint path from the
 * product id. fetchConfig then assembles a JSON body from the user tag data, a trace block and a
 * device/ad block built by the two private helpers. It runs the call synchronously on an OkHttp
 * client, hands the response headers and trace info to an optional listener, and maps the business
 * status code to a result or an exception. ConfigType names the ad format a request is for and is
 * sent as needAdType.
 */
package com.minovex.adsdk.core.config.remote;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.minovex.adsdk.cache.AdCacheManager;
import com.minovex.adsdk.cache.AdRecordManager;
import com.minovex.adsdk.common.AdSdk;
import com.minovex.adsdk.common.AdType;

import java.io.IOException;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

import ads.AdRequest2;
import monitor.AdSkipChecker;
import util.CountryHelper;
import ads.util.MediaSourceTracker;
import md.TimeFormatter;
import ads.core.AdUuidHolder;
import ads.core.AdvertisingIdProvider;
import ads.internal.AdConfigRepository;
import ads.internal.AdSessionTracker;
import ads.internal.DeviceStatusCollector;
import validation.ActivityHolder;
import validation.LoadConfig;
import app.env.EnvironmentManager;
import app.download.HttpClientFactory;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class AdConfigLoader {

    private final String TAG = "ADSDK_AdConfigLoader";
    private final String requestUrl;
    private final String productId;
    private final OkHttpClient httpClient;
    private final LoadConfig loadConfig;

    /**
     * The stage environment flag outranks the request's test flag: when stage is on, the test host
     * is ignored. requestUrl is final, so each loader stays bound to one product and host.
     */
    public AdConfigLoader(AdRequest2 request, @NotNull LoadConfig config) {
        // The client settings come from the same LoadConfig that is later read for the user tag,
        // cache key and config type.
        httpClient = HttpClientFactory.buildClient(config);
        loadConfig = config;
        String aiHost = "https://api.service.example";
        if (request.isTest()) {
            aiHost = "https://api-test.service.example";
        }

        this.productId = request.getProductId();
        String host = EnvironmentManager.getInstance().isStage() ? "https://api-stage.service.example" : aiHost;
        requestUrl = host + "/adconfig/v7.1/production/" + request.getProductId() + "/strategies";

    }

    /**
     * Blocks the calling thread on network I/O. It returns the data object only when status.code
     * is 0. Code 2001 becomes ConfigNotUpdateException. An HTTP failure, a null or blank body, or
     * any other code becomes IOException. A reply with no status object leaves code at -1 and so
     * also ends in IOException.
     */
    public JSONObject fetchConfig(AbUserTagData tagData, ResponseListener listener) throws Throwable {

        // Refuses to fetch while the SDK reports the app as in background, before any tracking or
        // network work is done.
        if (AdSdk.getInstance().isBackground()) {
            throw new RemoteConfigError.BackGroundException("In background");
        }

        MediaSourceTracker.trackMediaSource(tagData.getMediaSource());

        // A null parse result fails at once with NullPointerException rather than later inside the
        // URL builder.
        HttpUrl httpUrl = HttpUrl.parse(requestUrl);
        Objects.requireNonNull(httpUrl);
        HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();
        // The context is cast to Application, so a holder returning any other Context type throws
        // ClassCastException here.
        Application context = (Application) ActivityHolder.getInstance().getContext();
        String userInfo = tagData.toJson(context);

        httpUrlBuilder.addQueryParameter("apiKey", "YOUR_API_KEY");

        Headers.Builder headerBuilder = new Headers.Builder();

        headerBuilder.add("User-Agent", CountryHelper.getUserAgent(context));

        // 添加 user info
        JSONObject top = new JSONObject();
        top.put("initConfigSource", loadConfig.getUserTag());
        top.put("userInfo", userInfo);
        top.put("requestTraceInfo", buildTraceInfo());
        top.put("userAdInfo", buildUserAdInfo(productId, loadConfig.getConfigType(), context));

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(top.toString(), mediaType);

        // 执行请求
        String urlStr = httpUrlBuilder.build().toString();
        Request request = new Request.Builder()
                .headers(headerBuilder.build())
                .url(urlStr)
                .post(body)
                .build();


        String resStr;
        // try-with-resources closes the response at the end of the block, so the body has to be
        // read into resStr inside it.
        try (Response response = httpClient.newCall(request).execute()) {

            // 验证是否成功
            if (!response.isSuccessful()) {
                throw new IOException("request fail, http code " + response.code());
            }
            // 返回 header
            Headers headers = response.headers();
            // Headers are delivered before the body is checked, so the listener receives them even
            // when the body then turns out null or empty.
            if (listener != null) {
                listener.onHeaders(headers);
            }
            // 验证 body 是否空
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                throw new IOException("response body is null");
            }
            // 获取 body 内容
            resStr = responseBody.string().trim();
        }
        if (TextUtils.isEmpty(resStr)) {
            throw new IOException("response body to string is null");
        }
        // 解析返回业务状态码,获取业务内容
        JSONObject resTop = new JSONObject(resStr);
        // -1 is the default so that a missing status object or a failed parse never matches the
        // success code 0 or the 2001 code.
        int code = -1;
        JSONObject body_ = null;
        // Errors here, such as a missing or non-object data field, are dropped. body_ stays null
        // and the listener gets no trace info. The checks below still use whatever code was read.
        try {
            JSONObject resCode = resTop.optJSONObject("status");
            if (resCode != null) {
                code = resCode.optInt("code");
            }
            body_ = resTop.getJSONObject("data");
            if (listener != null) {
                listener.onResponseTraceInfo(body_.optJSONObject("responseTraceInfo"));
            }
        } catch (Exception e) {
        }
        // Example: {"status":{"code":0},"data":{...}} returns the data object.
        // {"status":{"code":2001}} throws ConfigNotUpdateException even though data is absent,
        // because the code was read before getJSONObject failed.
        if (code == 0 && body_ != null) {
            return body_;
        } else if (code == 2001) {
            throw new RemoteConfigError.ConfigNotUpdateException("No update");
        } else {
            throw new IOException("unuseful response, status code " + code);
        }
    }

    /**
     * Uses the config's cache key as the request trace id when one is set, otherwise a random
     * UUID. It pairs that id with the last response trace id held by AdConfigRepository. Any
     * failure leaves a partly or fully empty object instead of aborting the fetch.
     */
    private JSONObject buildTraceInfo() {
        JSONObject userAdInfo = new JSONObject();
        try {
            String newTraceId = UUID.randomUUID().toString();

            if (loadConfig != null && !TextUtils.isEmpty(loadConfig.getCacheKey())) {
                newTraceId = loadConfig.getCacheKey();
            }
            userAdInfo.put("requestTraceId", newTraceId);
            userAdInfo.put("lastResponseTraceId",
                    AdConfigRepository.getInstance().getResponseTraceId()
            );
        } catch (Throwable e) {

        }
        return userAdInfo;
    }

    /**
     * A failing provider stops the filling at that field. The keys after it are missing, but the
     * object is still returned and the request still goes out.
     */
    private JSONObject buildUserAdInfo(String productId, ConfigType configType, Context context) {
        JSONObject userAdInfo = new JSONObject();
        try {

            long timestamp = System.currentTimeMillis();

            userAdInfo.put("sessionId", AdSessionTracker.getInstance().getSessionId());

            // ts is epoch milliseconds sent as a string, and clientTime formats that same
            // timestamp, so both describe one instant.
            userAdInfo.put("ts", String.valueOf(timestamp));

            userAdInfo.put("timezone", TimeZone.getDefault().getID());

            userAdInfo.put("clientTime", TimeFormatter.format(timestamp));

            userAdInfo.put("platform", "android");

            userAdInfo.put("deviceAdvertisingId",
                    AdvertisingIdProvider.getInstance().getAdvertisingId(context)
            );

            userAdInfo.put("app", context.getPackageName());

            userAdInfo.put("deviceResolution", AdSkipChecker.getDeviceResolution(context));

            userAdInfo.put("networkStatus", AdSkipChecker.getNetworkStatus(context));

            userAdInfo.put("luid", AdSkipChecker.getLuid(context));

            userAdInfo.put("learningsId", AdSkipChecker.getLearningsId(context));

            userAdInfo.put("productId", productId);

            userAdInfo.put("deviceOsHardwareModel", AdSkipChecker.getDeviceModel());

            // needAdType, latestEvents and cacheInfo all depend on configType, so a null
            // configType throws here and every key from this one on is left out.
            userAdInfo.put("needAdType", configType.getName());

            userAdInfo.put("uuid", AdUuidHolder.getInstance().getUuid(context));

            userAdInfo.put("latestEvents", AdRecordManager.getInstance().getLatestEvents(configType));
            
            userAdInfo.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            
            userAdInfo.put("deviceStatus", DeviceStatusCollector.collect(context).toJson());

            userAdInfo.put("cacheInfo", AdCacheManager.getInstance().getConfigStatus(configType));
        } catch (Throwable e) {

        }
        return userAdInfo;
    }

    /**
     * Optional callback for fetchConfig. onHeaders fires for every successful HTTP response.
     * onResponseTraceInfo fires only when the reply has a data object, and it gets null when data
     * has no responseTraceInfo.
     */
    public interface ResponseListener {
        void onResponseTraceInfo(JSONObject responseTraceInfo);

        void onHeaders(Headers headers);
    }

    /**
     * The name string is what the server receives as needAdType. AdFrequencyController compares it
     * with ad type names to decide which slice a partial update touches.
     */
    public enum ConfigType {
        CONFIG_TYPE_BANNER("banner"),
        CONFIG_TYPE_INTERSTITIAL("interstitial"),
        CONFIG_TYPE_REWARDED("reward"),
        CONFIG_TYPE_ALL("all");

        private final String name;

        ConfigType(String name) {
            this.name = name;
        }

        /**
         * Maps an SDK ad format to a config scope. Any other AdType falls back to CONFIG_TYPE_ALL,
         * and a null adType throws NullPointerException from the switch.
         */
        public static ConfigType getRequestAdType(AdType adType) {
            switch (adType) {
                case BANNER:
                    return CONFIG_TYPE_BANNER;
                case INTERSTITIAL:
                    return CONFIG_TYPE_INTERSTITIAL;
                case REWARDED:
                    return CONFIG_TYPE_REWARDED;
                default:
                    return CONFIG_TYPE_ALL;
            }
        }


        public String getName() {
            return name;
        }
    }
}
