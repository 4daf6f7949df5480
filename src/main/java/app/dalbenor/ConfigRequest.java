/*
 * Fetches the remote config for one production id with an OkHttp GET and returns the "data" object
 * of the JSON reply. The constructor fixes the client and endpoint. fetchConfig then blocks the
 * calling thread until a response or a failure arrives, so callers must run it off the main
 * thread.
 */
package app.dalbenor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import ads.bridge.AdValueEvent;

import com.minovex.library.common.network.BaseApi;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import http.HttpClientFactory;

import logging2.Logger2;

public class ConfigRequest {

    protected final String logTag = "GRT_ConfigLoader";

    private final OkHttpClient httpClient;
    private final String configUrl;

    /**
     * Chooses the test or production base URL from isTestEnvironment (its host as the
     * "app.server.url" setting gives it, like the app's other clients) and builds one client with
     * 30-second connect, read and write timeouts and basic request logging.
     */
    public ConfigRequest(AdValueEvent configInfo) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(this::logRequest);
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        httpClient = HttpClientFactory.createBuilder()
                .addInterceptor(logging)
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        String baseUrl;
        if (configInfo.isTestEnvironment()) {
            baseUrl = "https://api-test.config.example";
        } else {
            baseUrl = "https://api.config.example";
        }
        configUrl = BaseApi.serverUrl(baseUrl + "/grt/v2/sdk/configs");
    }

    /**
     * Sink for the logging interceptor; the prefix groups request lines with the response text
     * logged in fetchConfig.
     */
    private void logRequest(String message) {
        Logger2.log(logTag, "getRemoteConfig: " + message);
    }

    /**
     * Every failure is thrown for the caller to classify: IOException for a non-success HTTP code,
     * a missing or empty body, or a status code other than 0; JSONException for malformed JSON or
     * a missing status or data object.
     */
    public JSONObject fetchConfig(String appId, String version) throws Throwable {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(configUrl).newBuilder();

        urlBuilder.addQueryParameter("productionId", appId);
        // Example: appId "a1" and version "5" add productionId=a1&version=5; an empty version
        // leaves only productionId, asking for the full config.
        if (!TextUtils.isEmpty(version)) {
            urlBuilder.addQueryParameter("version", version);
        }
        String url = urlBuilder.build().toString();

        Request request = new Request.Builder().url(url).build();
        Response response = httpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            // Closed here because the body is never read on this branch.
            response.close();
            throw new IOException("response not successful");
        }

        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            throw new IOException("response body is null");
        }
        String responseText = responseBody.string();
        if (TextUtils.isEmpty(responseText)) {
            throw new IOException("response body to string is null");
        }

        if (Logger2.isEnabled()) {
            Logger2.log(logTag, "getRemoteConfig: " + responseText);
        }
        // Expected shape is {"status":{"code":0},"data":{...,"version":...}}; ConfigManager reads
        // version from the returned data object.
        JSONObject apiResponse = new JSONObject(responseText);
        JSONObject status = apiResponse.getJSONObject("status");
        if (status.getInt("code") != 0) {
            throw new IOException("status not successful");
        }

        return apiResponse.getJSONObject("data");
    }

}
