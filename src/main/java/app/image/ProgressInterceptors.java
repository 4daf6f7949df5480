/*
 * Adds download-progress reporting to Glide's OkHttp network stack. configureGlide installs a
 * network interceptor that wraps each response body, so every read reports cumulative bytes to a
 * dispatcher. The dispatcher looks up a listener registered under the request URL's string and
 * turns byte counts into a start event, whole-percent progress and a finish event. Listeners and
 * last percentages live in static synchronized maps that every dispatcher shares. A listener must
 * therefore be registered before the body is read, and a URL's entries are dropped once it
 * finishes or is unregistered.
 */
package app.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.safedk.android.internal.partials.OkHttpNetworkBridge;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressInterceptors {

    /**
     * Receives raw cumulative byte counts from a body being read; ProgressDispatcher is its
     * implementation here.
     */
    private interface ProgressCallback {
        /**
         * Called when a part of a remote URL has been read as part of a streaming read.
         *
         * @param url           the {@link HttpUrl} of the remote image
         * @param bytesRead     the cumulative number of bytes read so far
         * @param contentLength the size of the remote file being streamed
         */
        void report(@NonNull HttpUrl url, long bytesRead, long contentLength);
    }

    /**
     * Its methods are called on whatever thread reads the response body, not on the UI thread.
     */
    public interface ProgressListener {
        void onStart();

        void onFinish();

        /**
         * Called when the download percentage changes.
         *
         * @param percentage the percentage complete, 0 to 100
         */
        void onProgress(int percentage);
    }

    private static class ProgressDispatcher implements ProgressCallback {

        /**
         * Holds one listener per URL string; registering the same URL again replaces the earlier
         * listener.
         */
        private static final Map<String, ProgressListener> listeners =
                Collections.synchronizedMap(new HashMap<String, ProgressListener>());

        /**
         * Stores the last percentage sent for each URL; a missing entry means onStart has not yet
         * fired for the current registration.
         */
        private static final Map<String, Integer> progressByUrl =
                Collections.synchronizedMap(new HashMap<String, Integer>());

        static void register(String url, ProgressListener listener) {
            listeners.put(url, listener);
        }

        /**
         * Also clears the progress entry, so a later registration of the same URL receives onStart
         * again.
         */
        static void unregister(String url) {
            listeners.remove(url);
            progressByUrl.remove(url);
        }

        @Override
        public void report(@NonNull HttpUrl url, long bytesRead, long totalBytes) {
            String urlKey = url.toString();
            ProgressListener listener = listeners.get(urlKey);
            // Bodies whose URL has no registered listener are read without any reporting.
            if (listener == null) {
                return;
            }
            Integer lastProgress = progressByUrl.get(urlKey);
            if (lastProgress == null) {
                listener.onStart();
            }
            // At end of stream wrapSource sets bytesRead to the length, so this branch fires once
            // the body is fully read; after unregister, further reads find no listener and return
            // early.
            if (totalBytes <= bytesRead) {
                listener.onFinish();
                unregister(urlKey);
                return;
            }
            // Truncates to a whole percent: 512 of 2048 bytes gives 0.25 * 100 = 25, and 2047 of
            // 2048 gives 99.
            int currentProgress = (int) (bytesRead / (float) totalBytes * 100);
            // A repeat of the same percentage is dropped, so the listener never sees one value
            // twice in a row.
            if (lastProgress == null || currentProgress != lastProgress) {
                progressByUrl.put(urlKey, currentProgress);
                listener.onProgress(currentProgress);
            }
        }
    }

    private static class ProgressResponseBody extends ResponseBody {

        @NonNull
        private final HttpUrl url;

        @NonNull
        private final ResponseBody body;

        @NonNull
        private final ProgressCallback callback;

        @Nullable
        private BufferedSource bufferedSource;

        ProgressResponseBody(@NonNull HttpUrl url, @NonNull ResponseBody body,
                             @NonNull ProgressCallback callback) {
            this.url = url;
            this.body = body;
            this.callback = callback;
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public BufferedSource source() {
            // Built once and then reused, so every caller shares a single counting source and no
            // bytes are counted twice.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(wrapSource(OkHttpNetworkBridge.retrofitExceptionCatchingRequestBody_source(body)));
            }
            return bufferedSource;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                private long totalRead = 0;

                @Override
                public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // Reads the length from the wrapped body on each call instead of storing it.
                    final long contentLength = body.contentLength();
                    // A result of -1 marks end of stream; setting the total to the length lets the
                    // dispatcher see completion even if the earlier counts fell short.
                    if (read == -1) {
                        totalRead = contentLength;
                    } else {
                        totalRead += read;
                    }
                    // Reports after every read, including the final read that returns -1.
                    callback.report(url, totalRead, contentLength);
                    return read;
                }
            };
        }
    }

    private static Interceptor createProgressInterceptor(final ProgressCallback callback) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final Request request = chain.request();
                // Only the body is swapped: newBuilder keeps the status and headers, and
                // request.url() supplies the lookup key.
                final Response response = chain.proceed(request);
                return response.newBuilder()
                        .body(new ProgressResponseBody(request.url(), response.body(),
                                callback)).build();
            }
        };
    }

    public static void registerProgressListener(String url, ProgressListener listener) {
        ProgressDispatcher.register(url, listener);
    }

    public static void unregisterProgressListener(String url) {
        ProgressDispatcher.unregister(url);
    }

    public static void configureGlide(Glide glide, @Nullable OkHttpClient injectedClient) {
        OkHttpClient.Builder builder;
        if (injectedClient != null) {
            // newBuilder copies the injected client's settings, so adding the interceptor leaves
            // that client itself unchanged.
            builder = injectedClient.newBuilder();
        } else {
            builder = new OkHttpClient.Builder();
        }
        builder.addNetworkInterceptor(createProgressInterceptor(new ProgressDispatcher()));
        // replace removes any loaders already registered for GlideUrl to InputStream, so every
        // GlideUrl load goes through this client.
        glide.getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }
}
