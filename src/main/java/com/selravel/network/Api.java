package com.selravel.network;

import com.minovex.library.common.network.BaseApi;
import com.selravel.network.api.kjv.Share;
import com.selravel.network.api.kjv.User;
import com.selravel.network.api.kjv.VelbeRiaApi;
import com.selravel.network.okhttp.KjvBaseParamInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The client of the app's account server (/kjv/v1: sync of records, marks, favourites and progress;
 * login; sharer): one BaseApi with the kjv common parameters, created on first use.
 */
public final class Api {

    private static volatile Api instance;
    private final BaseApi baseApi;

    private Api() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        baseApi = new BaseApi.Builder()
                .setBaseDebugUrl("https://stage.bibleapp.example/")
                .setRelease(true)
                .setBaseReleaseUrl("https://api.bibleapp.example/")
                .setConnectionTimeOut(15)
                .setReadTimeOut(15)
                .setWriteTimeOut(15)
                .setBaseParamInterceptor(new KjvBaseParamInterceptor())
                .setHttpLogInterceptor(logInterceptor)
                .build();
    }

    public static Api getInstance() {
        if (instance == null) {
            synchronized (Api.class) {
                if (instance == null) {
                    instance = new Api();
                }
            }
        }
        return instance;
    }

    /** An API interface of this server, for clients that name their own (ApiClient). */
    public <T> T createApi(Class<T> type) {
        return baseApi.createApi(type);
    }

    public VelbeRiaApi velbeRiaApi() {
        return baseApi.createApi(VelbeRiaApi.class);
    }

    public Share share() {
        return baseApi.createApi(Share.class);
    }

    public User user() {
        return baseApi.createApi(User.class);
    }
}
