/*
 * Creates Retrofit service proxies that deliver plain-string responses through RxJava. Each call
 * to create builds a new Retrofit and a new OkHttpClient pointed at the staging or release base
 * URL. Every client gets 60-second timeouts, connection retry and the one shared ParamInterceptor.
 */
package com.minovex.learnings.internal;

import com.minovex.learnings.Learnings;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {

    private static final String DEBUG_BASE_URL = "https://ads-stage.adserver.example/ads/v1/";
    private static final String RELEASE_BASE_URL = "https://ads.adserver.example/ads/v1/";
    private static final String MOCK_BASE_URL =
            "https://mock.adserver.example/ads/v1/";

    private static final long TIME_OUT = 60;

    /**
     * Built when the class initializes, through the no-argument constructor that reads the AdSdk
     * context, so AdSdk must be set up before RetrofitManager is first used.
     */
    private final static ParamInterceptor mParamInterceptor = new ParamInterceptor();

    /**
     * ILAdsService.INSTANCE calls this once when that interface initializes, so the debug flag's
     * value at that moment fixes its base URL for the process.
     */
    public static <T> T create(Class<T> clz) {
        // The base URL is chosen by Learnings.sIsDebug when create runs. Responses are delivered
        // as plain strings, and calls are created on the io scheduler.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Learnings.sIsDebug ? DEBUG_BASE_URL : RELEASE_BASE_URL)
                .client(createHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        return retrofit.create(clz);
    }

    private static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(mParamInterceptor);

        return builder.build();
    }

}
