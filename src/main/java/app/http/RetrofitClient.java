/*
 * Turns the settings gathered in the nested Builder into one Retrofit instance, which create then
 * uses for every service interface. The constructor builds the OkHttp client first (timeouts, the
 * retry flag, then the interceptors) and only then wraps it in Retrofit with the base URL that the
 * debug flag picks. Every service made from one RetrofitClient therefore shares a single client
 * and its connection settings.
 */
package app.http;

import com.minovex.library.common.network.BaseApi;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One OkHttp client and one Retrofit (Gson bodies, RxJava calls) built from a Builder. Debug mode
 * uses the debug base URL and logs; release mode uses the release base URL. Timeouts are seconds.
 */
public final class RetrofitClient {
    private final Retrofit retrofit;

    private RetrofitClient(Builder builder) {
        OkHttpClient.Builder http = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(builder.retryOnConnectionFailure);
        // Interceptors run in the order they are added, so the general interceptor sees each
        // request before the logger. The logger is added only when debug is on and one was
        // supplied, so a release build never logs even if a logger was set.
        if (builder.interceptor != null) http.addInterceptor(builder.interceptor);
        if (builder.debug && builder.loggingInterceptor != null) http.addInterceptor(builder.loggingInterceptor);
        // Only the URL picked by the debug flag is used, passed through BaseApi.serverUrl first;
        // the other URL is ignored.
        retrofit = new Retrofit.Builder()
                .baseUrl(BaseApi.serverUrl(builder.debug ? builder.debugBaseUrl : builder.releaseBaseUrl))
                .client(http.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static final class Builder {
        private String debugBaseUrl;
        private String releaseBaseUrl;
        private boolean debug;
        /**
         * Each timeout the caller does not set stays at fifteen. The constructor reads every value
         * as seconds, so readTimeout(30) means thirty seconds.
         */
        private long connectTimeout = 15;
        private long readTimeout = 15;
        private long writeTimeout = 15;
        private Interceptor interceptor;
        private HttpLoggingInterceptor loggingInterceptor;
        private boolean retryOnConnectionFailure = true;

        public Builder debugBaseUrl(String url) {
            debugBaseUrl = url;
            return this;
        }

        public Builder releaseBaseUrl(String url) {
            releaseBaseUrl = url;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder connectTimeout(long seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder readTimeout(long seconds) {
            readTimeout = seconds;
            return this;
        }

        public Builder writeTimeout(long seconds) {
            writeTimeout = seconds;
            return this;
        }

        public Builder interceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder loggingInterceptor(HttpLoggingInterceptor interceptor) {
            loggingInterceptor = interceptor;
            return this;
        }

        public Builder retryOnConnectionFailure(boolean retry) {
            retryOnConnectionFailure = retry;
            return this;
        }

        /**
         * The builder's current values are copied into a new client and Retrofit right away.
         * Changing the builder later and building again does not affect clients that were already
         * built.
         */
        public RetrofitClient build() {
            return new RetrofitClient(this);
        }
    }
}
