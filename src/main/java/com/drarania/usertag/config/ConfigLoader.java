/*
 * Fetches the remote user-tag configuration over HTTP and hands the parsed result to a callback on
 * the main thread. The constructor fixes the endpoint and builds one OkHttpClient. load queues
 * dispatchResult on the caller's executor, which runs the blocking fetchRemoteConfig and posts
 * onSuccess or onFailure to the main thread. An exception from the request, the status check or
 * JSON parsing is caught there and sent to onFailure.
 */
package com.drarania.usertag.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import setup.UserTagConfig;

import request.RequestParams;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import network.HttpEventListener;

import usertag.RemoteSettings;

import app.util2.DebugLog;
import app.util2.MainThread;

public class ConfigLoader {
    private final UserTagConfig config;
    private final OkHttpClient httpClient;
    private final String baseUrl;

    public ConfigLoader(@NonNull UserTagConfig userTagConfig) {
        this.config = userTagConfig;
        // Logs full request and response bodies only when the config enables logging; otherwise
        // the interceptor stays attached but prints nothing.
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(
                message -> DebugLog.log("UserTag_ConfigLoader", "getRemoteConfig: " + message));
        if (userTagConfig.isLogEnabled()) {
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        httpClient = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor) //日志打印
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .eventListenerFactory(HttpEventListener.factory())
                .build();

        // The stage setting from RemoteSettings overrides both the test and production hosts, and
        // the app id becomes the last path segment.
        String baseUrl = userTagConfig.isTestEnvironment() ? "https://api-test.service.example" : "https://api.service.example";
        if (RemoteSettings.getInstance().isStageEnvironment()) {
            baseUrl = "https://api-stage.service.example";
        }
        this.baseUrl = baseUrl + "/usertag/v4.1/production/" + userTagConfig.getAppId();
    }

    private ConfigResult fetchRemoteConfig() throws Throwable {
        RequestParams requestParams = new RequestParams(this.config);
        // HttpUrl.parse returns null for a malformed base URL, and the resulting exception reaches
        // onFailure through dispatchResult.
        HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(this.baseUrl).newBuilder();
        for (Map.Entry<String, String> param : requestParams.getQueryParams().entrySet()) {
            httpUrlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        Request.Builder requestBuilder = new Request.Builder()
                .url(httpUrlBuilder.build().toString())
                .addHeader("platform", "android")
                .addHeader("app", this.config.getContext().getPackageName());
        // Query parameters go in the URL, while RequestParams also supplies the POST body, sent as
        // plain text.
        RequestBody requestBody = RequestBody.create(requestParams.getBody(),
                MediaType.parse("text/plain"));

        requestBuilder.post(requestBody);

        Request httpRequest = requestBuilder.build();
        Response httpResponse = httpClient.newCall(httpRequest).execute();
        // A non-2xx response is closed before throwing so its connection is released; on the
        // success path, string() reads the body and closes it.
        if (!httpResponse.isSuccessful()) {
            httpResponse.close();
            throw new IOException("response not successful");
        }

        ResponseBody responseBody = httpResponse.body();
        if (responseBody == null) {
            throw new IOException("response body is null");
        }
        String responseString = responseBody.string();
        if (TextUtils.isEmpty(responseString)) {
            throw new IOException("response body to string is null");
        }
        if (DebugLog.isEnabled()) {
            DebugLog.log("UserTag_ConfigLoader", "getRemoteConfig: " + responseString);
        }
        // The JSON must hold status.code, where only 0 counts as success, and a data object for
        // ConfigResult.fromJson; a missing key throws a JSONException that also reaches onFailure.
        JSONObject responseJson = new JSONObject(responseString);
        JSONObject responseStatus = responseJson.getJSONObject("status");
        int code = responseStatus.getInt("code");
        if (code != 0) {
            throw new IOException("status not successful");
        }
        JSONObject responseData = responseJson.getJSONObject("data");
        return ConfigResult.fromJson(responseData);
    }

    /**
     * Runs on the executor thread. Catching Throwable sends every fetch outcome, including runtime
     * errors, to the callback on the main thread.
     */
    private void dispatchResult(ConfigLoadCallback callback) {
        try {
            final ConfigResult result = fetchRemoteConfig();
            MainThread.runOnMain(() -> callback.onSuccess(result));
        } catch (Throwable e) {
            e.printStackTrace();
            MainThread.runOnMain(() -> callback.onFailure(e));
        }
    }

    /**
     * Returns without calling the callback when the callback is null or the executor is null or
     * shut down, so callers get no failure notice in those cases.
     */
    public void load(ExecutorService executor, final ConfigLoadCallback callback) {
        if (callback == null) {
            return;
        }
        if (executor == null || executor.isShutdown()) {
            return;
        }
        executor.execute(() -> dispatchResult(callback));
    }

    public interface ConfigLoadCallback {
        void onSuccess(ConfigResult result);

        void onFailure(Throwable t);
    }
}
