/*
 * Builds one Retrofit instance on an OkHttp client set up through a fluent Builder, and hands out
 * service proxies for interface classes. The Builder collects timeouts, three optional
 * interceptors, a release and a debug base URL, and a release flag. build() passes the Builder to
 * the private constructor, which assembles the client, picks the URL for the mode, lets the
 * "app.server.url" system property replace that URL's scheme, host and port, and adds Gson
 * conversion and RxJava call adaptation. createApi keeps one proxy per interface class.
 */
package com.minovex.library.common.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseApi {
    private OkHttpClient mHttpClient;

    private Gson mGson;

    private String mBaseUrl;

    private Retrofit mRetrofit;

    /**
     * Keyed by the interface class, so every createApi call for a class after the first returns
     * the same proxy.
     */
    private HashMap<Class, Object> mCacheApi;

    private BaseApi(Builder builder) {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // Timeouts are in seconds and default to 15 each in the Builder. The base parameter
        // interceptor is added in every mode when set.
        httpBuilder.retryOnConnectionFailure(true)
                .connectTimeout(builder.connectionTimeOut, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeOut, TimeUnit.SECONDS)
                .writeTimeout(builder.writeTimeOut, TimeUnit.SECONDS);
        if (builder.baseParamInterceptor != null)
            httpBuilder.addInterceptor(builder.baseParamInterceptor);

        // In release mode the log and network interceptors are dropped even when set. The log
        // interceptor runs as an application interceptor, once per call. The network interceptor
        // runs for each request sent on the wire.
        if (!builder.isRelease) {
            if (builder.httpLogInterceptor != null)
                httpBuilder.addInterceptor(builder.httpLogInterceptor);
            if (builder.networkInterceptor != null)
                httpBuilder.addNetworkInterceptor(builder.networkInterceptor);
        }

        mHttpClient = httpBuilder.build();
        mGson = new GsonBuilder().create();
        // Only the URL for the chosen mode is read. With setRelease(true) the release URL must be
        // set, otherwise the debug URL; the other one may stay null.
        mBaseUrl = serverUrl(builder.isRelease ? builder.baseReleaseUrl : builder.baseDebugUrl);
        mRetrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(mHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .build();
        mCacheApi = new HashMap();
    }

    /**
     * The base URL with its scheme, host and port replaced by those of the system property
     * "app.server.url" when it is set.
     */
    public static String serverUrl(String baseUrl) {
        // HttpUrl.parse returns null for the empty default and for any text that is not an http or
        // https URL, so in that case the base URL comes back unchanged.
        HttpUrl server = HttpUrl.parse(System.getProperty("app.server.url", ""));
        if (server == null || baseUrl == null) return baseUrl;
        // The path and query of the base URL are kept and only the scheme, host and port change.
        // HttpUrl.get throws IllegalArgumentException when baseUrl itself is not a valid URL.
        return HttpUrl.get(baseUrl).newBuilder().scheme(server.scheme()).host(server.host())
                .port(server.port()).build().toString();
    }

    public <T> T createApi(Class<T> clazz) {
        Object ret = mCacheApi.get(clazz);
        if (ret == null) {
            ret = mRetrofit.create(clazz);
            mCacheApi.put(clazz, ret);
        }
        // The unchecked cast holds because each cached proxy was created from the very class used
        // as its key.
        return (T) ret;
    }

    public static class Builder {
        long readTimeOut = 15;
        long writeTimeOut = 15;
        long connectionTimeOut = 15;

        Interceptor networkInterceptor;
        Interceptor httpLogInterceptor;
        Interceptor baseParamInterceptor;
        String baseReleaseUrl;
        String baseDebugUrl;
        private boolean isRelease = false;

        public Builder setBaseReleaseUrl(String baseReleaseUrl) {
            this.baseReleaseUrl = baseReleaseUrl;
            return this;
        }

        public Builder setBaseDebugUrl(String baseDebugUrl) {
            this.baseDebugUrl = baseDebugUrl;
            return this;
        }

        public Builder setRelease(boolean release) {
            isRelease = release;
            return this;
        }

        public Builder setReadTimeOut(long readTimeOut) {
            this.readTimeOut = readTimeOut;
            return this;
        }

        public Builder setWriteTimeOut(long writeTimeOut) {
            this.writeTimeOut = writeTimeOut;
            return this;
        }

        public Builder setConnectionTimeOut(long connectionTimeOut) {
            this.connectionTimeOut = connectionTimeOut;
            return this;
        }

        public Builder setNetworkInterceptor(Interceptor networkInterceptor) {
            this.networkInterceptor = networkInterceptor;
            return this;
        }

        public Builder setHttpLogInterceptor(Interceptor httpLogInterceptor) {
            this.httpLogInterceptor = httpLogInterceptor;
            return this;
        }

        public Builder setBaseParamInterceptor(Interceptor baseParamInterceptor) {
            this.baseParamInterceptor = baseParamInterceptor;
            return this;
        }


        public BaseApi build() {
            return new BaseApi(this);
        }
    }


}
