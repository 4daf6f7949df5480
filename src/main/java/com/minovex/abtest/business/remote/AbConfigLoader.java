/*
 * Fetches the full A/B configuration from a remote server over OkHttp. The constructor fixes the
 * HTTP client and the base request URL from the init params. getRemoteConfig is the public entry:
 * it calls requestAbFullConfig, turns the result or exception into a result code, reports that
 * code and the elapsed time to AbEventManager, and returns the parsed config or null. Each request
 * carries the local config version in If-None-Match, so an unchanged config comes back as HTTP 304
 * and surfaces as ConfigNotUpdateException.
 */
package com.minovex.abtest.business.remote;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.AbTotalConfig;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.business.AbEventManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbConfigVersionUtil;
import com.minovex.abtest.util.AbDebugUtil;
import com.minovex.abtest.util.AbTestLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从远端加载配置
 */
public class AbConfigLoader {
    /**
     * 请求成功
     */
    private static final int CONFIG_RESULT_SUCCESS = 0;
    /**
     * 请求失败
     */
    private static final int CONFIG_RESULT_FAIL = 1;
    /**
     * 配置没有更新
     */
    private static final int CONFIG_RESULT_NO_UPDATE = 0;
    /**
     * json 解析错误
     */
    private static final int CONFIG_RESULT_JSON_ERROR = 2;

    /**
     * 请求地址
     */
    private final String mUrl;

    /**
     * 用于网络请求的okhttpclient
     */
    private final OkHttpClient mOkHttpClient;

    /**
     * 接入方设置的初始参数
     */
    private final AbInitParams mAbInitParams;

    public AbConfigLoader(AbInitParams abInitParams) {
        mAbInitParams = abInitParams;
        // 初始化okHttpClient
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> AbTestLog.log("getRemoteConfig: " + message));
        // BODY writes headers and bodies of every request and response through AbTestLog; NONE
        // turns HTTP logging off.
        if (abInitParams.isShowLog()) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        // The call in requestAbFullConfig uses execute, which blocks the calling thread, so one
        // fetch can wait up to these 30 second limits per phase.
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        // The debug flag picks the test host over the CDN host, and the remote-stage switch below
        // overrides both whatever the debug flag says.
        String url = abInitParams.isDebug() ? "https://api-test.abtest.example/"
                : "https://api-abtest-cdn.abtest.example/";
        if (AbDebugUtil.isIsRemoteStage()) {
            url = "https://api-stage.abtest.example/";
        }

        // The production id sits inside the path, and requestAbFullConfig later appends its query
        // parameters to this base.
        mUrl = url + "pm/abtest/v6.1/production/" +
                abInitParams.getProductionId() + "/params";
    }

    private AbTotalConfig requestAbFullConfig(AbUserTagData userTagData) throws Throwable {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(mUrl).newBuilder();
        Context context = mAbInitParams.getContext();
        // Four query parameters are added: the origin type, the user's first app version, the
        // group id and the country.
        urlBuilder.addQueryParameter("expOriginType", AbCenterHelper.From.ABTEST_SDK.getName());
        urlBuilder.addQueryParameter("firstAppVersion", userTagData.getFirstAppVersion());
        urlBuilder.addQueryParameter("groupId", AbCenterUtil.getGroupId(context));
        urlBuilder.addQueryParameter("country", AbCenterUtil.getCountry(context));
        String finalURL = urlBuilder.build().toString();

        // The local config version goes out as If-None-Match; when it matches the server's version
        // the server answers 304 instead of sending the config again.
        String versionCode = String.valueOf(AbConfigVersionUtil.getAbVersionCode());
        Request request = new Request.Builder()
                .url(finalURL)
                .header("If-None-Match", versionCode)
                .build();

        Response response = mOkHttpClient.newCall(request).execute();
        // A 304 is outside the 2xx range, so it lands here and becomes ConfigNotUpdateException;
        // any other non-2xx code becomes an IOException. The response is closed first so its
        // connection is released.
        if (!response.isSuccessful()) {
            response.close();
            if (response.code() == 304) {
                throw new ConfigNotUpdateException("config not update");
            }
            throw new IOException("response not successful");
        }

        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("response body is null");
        }
        // string() reads the whole body into memory and closes it.
        String jsonData = body.string();
        if (TextUtils.isEmpty(jsonData)) {
            throw new IOException("response body to string is null");
        }
        // The body must be a JSON object with an object under "data"; a missing or non-object
        // "data" throws JSONException. Only that inner object is passed on, serialised back to a
        // string for AbTotalConfig.
        JSONObject jso = new JSONObject(jsonData);
        JSONObject data = jso.getJSONObject("data");
        return new AbTotalConfig(data.toString());
    }

    public AbTotalConfig getRemoteConfig(AbUserTagData userTagData) {
        long start = SystemClock.elapsedRealtime();
        AbTotalConfig abTotalConfig = null;
        // The code is only overwritten in a catch block, so it stays at success only when a config
        // was parsed.
        int code = CONFIG_RESULT_SUCCESS;
        try {
            abTotalConfig = requestAbFullConfig(userTagData);
        } catch (ConfigNotUpdateException cne) {
            // The not-modified case leaves abTotalConfig null, so callers get null both here and
            // on failure.
            code = CONFIG_RESULT_NO_UPDATE;
        } catch (JSONException e) {
            code = CONFIG_RESULT_JSON_ERROR;
        } catch (Throwable e) {
            // Every other failure, such as an IOException from the network or the checks above,
            // ends here with a null result.
            code = CONFIG_RESULT_FAIL;
        }
        // The event is sent on every outcome; elapsedRealtime is monotonic, so the duration in
        // milliseconds is not skewed by wall-clock changes.
        AbEventManager.sendConfigGetEvent(code, SystemClock.elapsedRealtime() - start);
        return abTotalConfig;
    }


    /**
     * 配置没有更新的异常
     */
    public static class ConfigNotUpdateException extends Exception {
        /**
         * Thrown only as a signal for HTTP 304, never as a real error.
         */
        public ConfigNotUpdateException(String message) {
            super(message);
        }
    }
}
