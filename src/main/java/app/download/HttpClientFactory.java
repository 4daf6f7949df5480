/*
 * Builds OkHttp clients for remote config requests and reports how long each call took.
 * buildClient derives every client from one shared base client that getClient creates lazily. It
 * then adds a logging interceptor, a per-call timing listener and timeouts taken from the
 * LoadConfig. When a call ends or fails, the HttpTimingListener made by
 * createTimingListenerFactory passes a DownloadConfig to the callback. The callback copies its
 * fields into a Bundle and sends it to AdEventReporter.
 */
package app.download;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.core.AppLogger;

import ads.internal.AdConfigRepository;
import ads.internal.AdEventReporter;

import validation.LoadConfig;

public class HttpClientFactory {

    /**
     * Shared base client, created once under the class lock. Each client from buildClient comes
     * from its newBuilder, so they share its connection pool and dispatchers.
     */
    private static OkHttpClient client;

    /**
     * Both arguments are captured by the callback and sent unchanged with every report. The
     * returned factory makes a new listener for each call, so calls never share timing maps.
     */
    public static HttpTimingListener.ListenerFactory createTimingListenerFactory(final String requestTiming, final String requestId) {
        MetricsCallback callback = result -> {
            Bundle params = new Bundle();
            params.putString("request_timing", requestTiming);
            // enabled is true only when the listener saw callEnd and the status was 2xx. A
            // completed call that got 404 therefore reports "fail", and because the failure text
            // is null on callEnd, fail_reason becomes "void".
            if (result.enabled) {
                params.putString("status", "success");
                params.putString("fail_reason", "void");
            } else {
                params.putString("status", "fail");
                params.putString("fail_reason", TextUtils.isEmpty(result.url) ? "void" : result.url);
            }
            // sortOrder carries the HTTP status code, which is -1 when no response headers were
            // received.
            params.putString("http_status_code", String.valueOf(result.sortOrder));
            params.putString("mo_ab_tag", result.path);
            params.putString("mo_ab_flowdomain", result.md5);
            // The DownloadConfig fields hold phase durations in whole milliseconds. expireTime is
            // the total, totalSize is DNS, endTime runs from connectEnd to responseHeadersStart,
            // and so on. A phase with no recorded events reports 0, for example DNS and connect on
            // a pooled connection.
            params.putString("total_duration_ms", String.valueOf(result.expireTime));
            params.putString("dns_duration", String.valueOf(result.totalSize));
            params.putString("tcp_duration", String.valueOf(result.downloadedSize));
            params.putString("tls_duration", String.valueOf(result.startTime));
            params.putString("ttfb_duration", String.valueOf(result.endTime));
            params.putString("connect_duration", String.valueOf(result.fileSize));
            params.putString("request_duration", String.valueOf(result.updateTime));
            params.putString("header_duration", String.valueOf(result.offset));
            params.putString("wfb_duration", String.valueOf(result.length));
            params.putString("body_duration", String.valueOf(result.lastModified));
            params.putString("request_trace_id", requestId);
            // Read from the repository when the report is sent, not when the call started.
            params.putString("last_response_trace_id",
                    AdConfigRepository.getInstance().getResponseTraceId());
            AdEventReporter.reportGetConfigCost(params);
        };
        return new HttpTimingListener.ListenerFactory(callback);
    }

    /**
     * Synchronized so that callers racing on first use still end up with a single base client.
     */
    public static synchronized OkHttpClient getClient() {
        if (null != client) return client;
        client = new OkHttpClient.Builder().build();
        return client;
    }

    /**
     * Returns a new client on every call and leaves the shared base unchanged. Logging is at BODY
     * level in debug and off otherwise.
     */
    public static OkHttpClient buildClient(LoadConfig adLoadConfig) {
        final OkHttpClient client = HttpClientFactory.getClient();
        OkHttpClient.Builder clientBuilder = client.newBuilder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(msg -> {
            AppLogger.logMessage("ADSDK_HTTPUtils", "getRemoteConfig: " + msg);
        });
        if (adLoadConfig.isDebug()) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        // The placement name is reported as request_timing and the cache key as request_trace_id.
        clientBuilder.retryOnConnectionFailure(adLoadConfig.isAutoRefresh()).addInterceptor(loggingInterceptor)
                .eventListenerFactory(createTimingListenerFactory(adLoadConfig.getPlacementName(), adLoadConfig.getCacheKey()));

        // A positive load count sets one timeout for the whole call, for example 5000 meaning the
        // call must finish within 5 s. Otherwise the separate connect, read and write timeouts
        // apply, and in OkHttp a value of 0 means no timeout.
        if (adLoadConfig.getLoadCount() > 0) {
            clientBuilder.callTimeout(adLoadConfig.getLoadCount(), TimeUnit.MILLISECONDS);
        } else {
            clientBuilder.connectTimeout(adLoadConfig.getCacheSize(), TimeUnit.MILLISECONDS)
                    .readTimeout(adLoadConfig.getRetryCount(), TimeUnit.MILLISECONDS)
                    .writeTimeout(adLoadConfig.getTimeoutMillis(), TimeUnit.MILLISECONDS);
        }
        return clientBuilder.build();
    }
}
