/*
 * Builds a GET request for the promotion config from the package name and version, sends it
 * asynchronously on one shared OkHttp client, and reads the reply as a BaseResponse envelope whose
 * data is a Config. fetch picks the server from isRelease and the caller's two URLs, falling back
 * to the built-in ones when the chosen one is empty. A network failure, an unsuccessful or empty
 * envelope and a parse error all end in the same failure path, which, like success, posts one call
 * to MainHandler for the matching ConfigCallback method.
 */
package com.minovex.promotion.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.MainHandler;
import com.minovex.library.common.net.model.BaseResponse;
import com.minovex.library.common.network.BaseApi;
import com.minovex.promotion.bean.Config;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the promotion config of this app from the promotion server: the release server when
 * isRelease, else the test server; a null URL means the SDK's own server. The callback runs on
 * the main thread.
 */
public class ConfigFetcher {
    /**
     * Built-in servers, used only when the URL that isRelease selects from the caller is null or
     * empty.
     */
    private static final String BASE_URL = "https://promotion.minovex.example/";
    private static final String TEST_BASE_URL = "https://promotion-test.minovex.example/";

    /**
     * Created lazily on the first getInstance call and then reused, so every fetch shares one
     * client and one Gson.
     */
    private static ConfigFetcher sInstance;

    private final Gson mGson = new Gson();
    /**
     * Both connect and read time out after 15 seconds; a timeout arrives in onFailure as an
     * IOException.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private ConfigFetcher() {
    }

    public static ConfigFetcher getInstance() {
        if (sInstance == null) {
            synchronized (ConfigFetcher.class) {
                if (sInstance == null)
                    sInstance = new ConfigFetcher();
            }
        }
        return sInstance;
    }

    public Gson getGson() {
        return mGson;
    }

    public void fetch(Context context, String packageName, String versionName, int versionCode, boolean isRelease,
                      String baseUrl, String testBaseUrl, final ConfigCallback callback) {
        // Example: isRelease false with a null testBaseUrl picks nothing here, so the next line
        // falls back to TEST_BASE_URL.
        String server = isRelease ? baseUrl : testBaseUrl;
        if (TextUtils.isEmpty(server)) server = isRelease ? BASE_URL : TEST_BASE_URL;
        // With versionCode 12 the query ends in versionCode=12; the builder encodes each parameter
        // value.
        HttpUrl url = HttpUrl.get(BaseApi.serverUrl(server)).newBuilder()
                .addPathSegments("promotion/config")
                .addQueryParameter("package", packageName)
                .addQueryParameter("versionName", versionName)
                .addQueryParameter("versionCode", String.valueOf(versionCode))
                .build();
        // enqueue returns at once and runs the callbacks on OkHttp's own threads, which is why
        // every result is handed to MainHandler.
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body; the TypeToken keeps the generic Config type
                    // so getData returns a Config, not a map.
                    BaseResponse<Config> body = mGson.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<Config>>() {
                            }.getType());
                    // A reply that parses but reports failure or carries no data is still a
                    // failure, and the message adds the HTTP code and the status when the body
                    // exists.
                    if (body == null || !body.isSuccess() || body.getData() == null) {
                        failed(callback, new IOException("promotion config: HTTP " + response.code()
                                + (body == null ? "" : " " + body.getStatus())));
                        return;
                    }
                    // Held in a final local so the posted Runnable can capture it.
                    final Config config = body.getData();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(config);
                        }
                    });
                } catch (Exception e) {
                    // Also catches a missing body or malformed JSON, so the caller hears of those
                    // as failures instead of the thread dying.
                    failed(callback, e);
                } finally {
                    // Runs on every path, including the early return, so the connection is always
                    // released.
                    response.close();
                }
            }
        });
    }

    private static void failed(final ConfigCallback callback, final Throwable throwable) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(throwable);
            }
        });
    }

    public interface ConfigCallback {
        void onSuccess(Config config);

        void onFailed(Throwable throwable);
    }
}
