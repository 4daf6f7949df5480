package app.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import app.core.AppLogger;

/**
 * A custom EventListener for OkHttp that records the timing of various Http request events.
 * This implementation tracks and logs the time of each phase of the Http call
 * (e.g., DNS resolution, connection, request, response) as well as the total call duration.
 * It also tracks the HTTP status code and the mo-ab-tag and mo-ab-flowdomain response headers.
 */
public class HttpTimingListener extends EventListener {

    /**
     * Factory for creating HttpTimingListener instances.
     */
    public static class ListenerFactory implements Factory {
        /**
         * An optional callback to which the factory will be notified upon the completion
         * of a call.
         */
        private final MetricsCallback callback;

        /**
         * Constructs a new ListenerFactory with the given callback.
         *
         * @param callback An optional callback to be notified upon call completion.
         *                 If null, no notification will be sent.
         */
        public ListenerFactory(@Nullable MetricsCallback callback) {
            this.callback = callback;
        }

        /**
         * Creates a new HttpTimingListener for the given call.
         *
         * @param call The OkHttp call for which the listener is created.
         * @return A new HttpTimingListener instance.
         * @see EventListener
         */
        @NonNull
        @Override
        public EventListener create(@NonNull Call call) {
            // A fresh listener per call keeps timings and tags from mixing between calls. All
            // listeners from this factory share one callback.
            return new HttpTimingListener(this.callback, call);
        }
    }

    /**
     * Starts at 1 and is shared by all listeners, so each call gets its own id in the log lines.
     */
    private static final AtomicLong counter = new AtomicLong(1);

    /**
     * The OkHttp request associated with the timing listener.
     */
    @NonNull
    private final Request request;

    /**
     * A map to store the timestamps of various Http events.
     */
    private final Map<String, Long> timings = new HashMap<>();

    /**
     * A map to store various tags associated with the Http call.
     */
    private final Map<String, String> tags = new HashMap<>();

    /**
     * An optional callback to which the listener will be notified upon the completion
     * of the Http call.
     */
    @Nullable
    private final MetricsCallback callback;

    /**
     * A unique identifier for the Http request being tracked.
     */
    private final long id;

    /**
     * Constructs a new HttpTimingListener for the given call.
     *
     * @param callback An optional callback to be notified upon call completion.
     * @param call     The OkHttp call being tracked.
     */
    private HttpTimingListener(@Nullable MetricsCallback callback, @NonNull Call call) {
        this.callback = callback;
        this.request = call.request();
        this.id = counter.getAndIncrement();
    }

    /**
     * Records the timing for a specific Http event.
     *
     * @param key The name of the event.
     */
    private void recordTiming(String key) {
        // A repeated event, such as a second connect attempt, overwrites the earlier timestamp, so
        // the last occurrence wins.
        this.timings.put(key, System.nanoTime());

        // Logged offsets are relative to callStart. For callStart itself the offset is 0.
        long duration = this.timings.get(key) - this.timings.getOrDefault("callStart", 0L);
        AppLogger.logMessage("HttpTimingLogger", String.format("[%d] %-25s: %.3f ms", id, key,
                TimeUnit.NANOSECONDS.toMicros(duration) / 1000.0));
    }

    /**
     * Builds a DownloadConfig object based on the recorded timings and tags.
     *
     * @param enabled A boolean indicating whether the Http call completed without failure.
     * @param url     The failure description, or null on completion.
     * @return A DownloadConfig object containing the recorded metrics.
     */
    private DownloadConfig buildMetrics(boolean enabled, @Nullable String url) {
        // Retrieve the HTTP status code from timings; default to -1 if not present
        int sortOrder = timings.getOrDefault("http_status_code", -1L).intValue();
        // Success needs both a completed call and a 2xx status. A 404 ending in callEnd reports
        // false, and a call that never received response headers has status -1.
        boolean succeeded = (sortOrder >= 200 && sortOrder < 300) && enabled;

        // Prepare tags for path and md5 from the response headers
        final String path = this.getTag("mo-ab-tag");
        // These are null when the response lacked the header. They are "unset" only when
        // responseHeadersEnd never ran.
        final String md5 = this.getTag("mo-ab-flowdomain");

        // Phases that did not happen, such as DNS and TLS on a reused connection, come out as 0.
        // GET is measured to requestHeadersEnd since it sends no body, other methods to
        // requestBodyEnd. The total ends at whichever terminal event fired.
        return new DownloadConfig.Builder()
                .setName(request.url().toString())
                .setLabel(request.method())
                .setEnabled(succeeded)
                .setSortOrder(sortOrder)
                .setUrl(url)
                .setPath(path)
                .setMd5(md5)
                .setTotalSize(durationMs("dnsStart", "dnsEnd"))
                .setCreatedTime(durationMs("callStart", "connectStart"))
                .setDownloadedSize(durationMs("connectStart", "secureConnectStart"))
                .setStartTime(durationMs("secureConnectStart", "secureConnectEnd"))
                .setFileSize(durationMs("connectStart", "connectEnd"))
                .setUpdateTime("GET".equalsIgnoreCase(request.method()) ? durationMs("callStart", "requestHeadersEnd") : durationMs("callStart", "requestBodyEnd"))
                .setEndTime(durationMs("connectEnd", "responseHeadersStart"))
                .setOffset(durationMs("responseHeadersStart", "responseHeadersEnd"))
                .setLength(durationMs("responseHeadersEnd", "responseBodyStart"))
                .setLastModified(durationMs("responseBodyStart", "responseBodyEnd"))
                .setExpireTime(durationMs("callStart", enabled ? "callEnd" : "callFailed"))
                .build();
    }

    /**
     * Converts nanoseconds to milliseconds.
     *
     * @param nanos The duration in nanoseconds to be converted.
     * @return The duration in milliseconds.
     * @see TimeUnit#NANOSECONDS
     */
    private long nanosToMillis(long nanos) {
        return TimeUnit.NANOSECONDS.toMillis(nanos);
    }

    /**
     * Calculates the start-end duration between two events.
     *
     * @param start The start of the range.
     * @param end   The end of the range.
     * @return The duration between the two events in milliseconds or 0 if the timestamps are invalid.
     */
    private long durationMs(String start, String end) {
        long endTime = this.timings.getOrDefault(end, 0L);
        long startTime = this.timings.getOrDefault(start, 0L);
        if (!this.timings.containsKey(start) || !this.timings.containsKey(end)) {
            return 0;
        }
        // A missing start or end event gives 0. For present events, 5,250,000 ns apart gives
        // 5 ms, truncated.
        return (endTime >= startTime && startTime >= 0) ? nanosToMillis(endTime - startTime) : 0;
    }

    /**
     * Stores a tag associated with the Http call.
     *
     * @param name  The name of the tag.
     * @param value The value of the tag.
     */
    private void putTag(String name, String value) {
        this.tags.put(name, value);
    }

    /**
     * Retrieves the value of a tag associated with the Http call.
     *
     * @param name The name of the tag to be retrieved.
     * @return The value of the tag, or "unset" if the tag is not present.
     */
    public String getTag(String name) {
        // getOrDefault substitutes "unset" only for keys never stored. A stored null from an
        // absent header comes back as null.
        return this.tags.getOrDefault(name, "unset");
    }

    /**
     * Called when the scheduled Http call ends.
     *
     * @param call The call that has ended.
     */
    @Override
    public void callEnd(@NonNull Call call) {
        // Recorded before building metrics so the callStart-to-callEnd total is available.
        recordTiming("callEnd");

        // Metrics are built only when a callback is set. The callback runs on the thread that
        // delivers this event.
        if (this.callback != null) {
            DownloadConfig metrics = buildMetrics(true, null);
            this.callback.onMetrics(metrics);
        }
    }

    /**
     * Called when the call failed.
     *
     * @param call the call that failed.
     * @param e    the exception that caused the failure.
     */
    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException e) {
        recordTiming("callFailed");

        if (this.callback != null) {
            // The exception text becomes the fail_reason reported by HttpClientFactory.
            DownloadConfig metrics = buildMetrics(false, e.toString());
            this.callback.onMetrics(metrics);
        }
    }

    @Override
    public void callStart(@NonNull Call call) {
        // Baseline for every logged offset and for each duration measured from callStart.
        recordTiming("callStart");
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        recordTiming("connectEnd");
    }

    @Override
    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol, @NonNull IOException e) {
        recordTiming("connectFailed");
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        recordTiming("connectStart");
    }

    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        recordTiming("connectionAcquired");
    }

    @Override
    public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
        recordTiming("connectionReleased");
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String s, @NonNull List<InetAddress> list) {
        recordTiming("dnsEnd");
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String s) {
        recordTiming("dnsStart");
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long bytesWritten) {
        recordTiming("requestBodyEnd");
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        recordTiming("requestBodyStart");
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        recordTiming("requestHeadersEnd");
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        recordTiming("requestHeadersStart");
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long bytesRead) {
        recordTiming("responseBodyEnd");
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        recordTiming("responseBodyStart");
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        recordTiming("responseHeadersEnd");
        Headers headers = response.headers();
        // headers.get returns null for an absent header, and that null is stored as is.
        putTag("mo-ab-tag", headers.get("mo-ab-tag"));
        putTag("mo-ab-flowdomain", headers.get("mo-ab-flowdomain"));
        // The status code is kept in the timings map although it is not a timestamp. buildMetrics
        // reads it back from there, and it never appears in the log lines.
        this.timings.put("http_status_code", Long.valueOf(response.code()));
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        recordTiming("responseHeadersStart");
    }

    @Override
    public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        recordTiming("secureConnectEnd");
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        recordTiming("secureConnectStart");
    }
}
