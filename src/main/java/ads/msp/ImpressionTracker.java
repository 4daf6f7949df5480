/*
 * Sends tracking URLs taken from an MSP ad's info map as fire-and-forget GET requests.
 * sendBillingUrl and sendNotifyUrl read the "burl" or "nurl" entry and skip any value that is not
 * a non-blank string. sendTrackingUrl enqueues the request on a lazily built client, using a
 * callback that ignores failures and closes responses. A single instance is held by a nested
 * holder class.
 */
package ads.msp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almevia.msp.api.MSPAd;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通过共享的 OkHttpClient 上报 burl / nurl 跟踪链接
 */
public class ImpressionTracker {

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates the instance exactly once.
     */
    private static class InstanceHolder {
        private static final ImpressionTracker instance = new ImpressionTracker();

        static ImpressionTracker get() {
            return instance;
        }
    }

    public static ImpressionTracker getInstance() {
        return InstanceHolder.get();
    }

    /**
     * OkHttpClient对象
     */
    @Nullable
    private OkHttpClient httpClient;
    /**
     * 空CallBack对象
     */
    @Nullable
    private Callback emptyCallback;

    /**
     * Created on first use and then reused for every request.
     */
    private Callback getEmptyCallback() {
        if (emptyCallback == null) {
            emptyCallback = new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {

                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // Closing the response releases its connection, which OkHttp expects of every
                    // response that is read.
                    response.close();
                }
            };
        }
        return emptyCallback;
    }

    private ImpressionTracker() {
    }

    private boolean isNonEmptyString(Object o) {
        // Rejects non-String values such as numbers, and strings that are empty or only
        // whitespace.
        return o instanceof String && !((String) o).trim().isEmpty();
    }

    private void sendTrackingUrl(String url) {
        try {
            if (url == null || url.isEmpty()) {
                return;
            }
            // A malformed URL makes url() throw; the catch below drops it along with any other
            // failure.
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            getHttpClient().newCall(request).enqueue(getEmptyCallback());
        } catch (Throwable throwable) {
            // 上报失败忽略
        }
    }

    /**
     *
     * @return okhttpclient
     */
    public OkHttpClient getHttpClient() {
        // Built on first use with 30 s connect, read and write timeouts and retry on connection
        // failure, then shared by all requests.
        if (httpClient == null) {
            final OkHttpClient.Builder em = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS);
            httpClient = em.build();
        }
        return httpClient;
    }

    /**
     * 上报 burl
     *
     */
    public void sendBillingUrl(MSPAd ad) {
        final Object burl = ad.getAdInfo().get("burl");
        if (isNonEmptyString(burl)) {
            sendTrackingUrl(String.valueOf(burl));
        }
    }

    /**
     * 上报 nurl
     *
     */
    public void sendNotifyUrl(MSPAd ad) {
        final Object nurl = ad.getAdInfo().get("nurl");
        if (isNonEmptyString(nurl)) {
            sendTrackingUrl(String.valueOf(nurl));
        }
    }
}
