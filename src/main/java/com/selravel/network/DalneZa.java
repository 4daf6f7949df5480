/*
 * Lazily builds one process-wide holder of a configured BaseApi and hands out service proxies
 * created from it. getInstance uses double-checked locking on a volatile field, so the constructor
 * runs once even when several threads make the first call together. vod and bread both go through
 * getInstance, so the first call to either of them triggers the build. The client gets 15-second
 * connect, read and write timeouts, the shared parameter interceptor, body-level logging and a
 * network interceptor, and it is marked as release.
 */
package com.selravel.network;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.minovex.library.common.network.BaseApi;
import com.selravel.network.api.bible.BreadApi;
import com.selravel.network.api.bible.VodApi;
import com.selravel.network.okhttp.BaseParamInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

public final class DalneZa {

    private BaseApi mBaseApi;
    /**
     * Volatile, so a thread that reads a non-null value also sees the fully constructed instance.
     */
    private static volatile DalneZa sApi;

    private DalneZa() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        BaseApi.Builder builder = new BaseApi.Builder();
        builder
                .setBaseDebugUrl("http://apitest.verseapp.example/")
                .setRelease(true)
                .setBaseReleaseUrl("https://api.verseapp.example/")
                .setConnectionTimeOut(15)
                .setReadTimeOut(15)
                .setWriteTimeOut(15)
                .setBaseParamInterceptor(new BaseParamInterceptor())
                .setHttpLogInterceptor(logInterceptor)
                .setNetworkInterceptor(new StethoInterceptor());

        mBaseApi = builder.build();

        BaseApi.Builder uploadLog = new BaseApi.Builder();
        uploadLog
                .setBaseDebugUrl("http://apitest.verseapp.example/")
                .setRelease(true)
                .setBaseReleaseUrl("https://api.verseapp.example/")
                .setConnectionTimeOut(60)
                .setReadTimeOut(60)
                .setWriteTimeOut(60)
                .setBaseParamInterceptor(new BaseParamInterceptor())
                .setHttpLogInterceptor(logInterceptor)
                .setNetworkInterceptor(new StethoInterceptor());
    }

    public static DalneZa getInstance() {
        if (sApi == null) {
            synchronized (DalneZa.class) {
                // Checked again under the lock, because another thread may have created the
                // instance while this one waited.
                if (sApi == null) {
                    sApi = new DalneZa();
                }
            }
        }
        return sApi;
    }

    public BaseApi getBaseApi() {
        return mBaseApi;
    }

    public static VodApi vod() {
        // Each call asks createApi for a proxy; nothing is cached in this class.
        return DalneZa.getInstance().getBaseApi().createApi(VodApi.class);
    }

    public static BreadApi bread() {
        return DalneZa.getInstance().getBaseApi().createApi(BreadApi.class);
    }

}
