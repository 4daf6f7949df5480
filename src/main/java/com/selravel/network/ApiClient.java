package com.selravel.network;

import com.minovex.library.common.net.model.BaseResponse;
import com.minovex.library.common.network.BaseApi;
import com.selravel.network.okhttp.KjvBaseParamInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The client that the rate screen posts its feedback through: one BaseApi on the app's server,
 * created on first use. The feedback call takes its whole URL.
 */
public final class ApiClient {

    private static volatile ApiClient instance;
    private final BaseApi baseApi;

    private ApiClient() {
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

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public Service getService() {
        return baseApi.createApi(Service.class);
    }

    public interface Service {
        @FormUrlEncoded
        @POST
        Observable<BaseResponse> postFeedback(@Url String url, @Field("language") String language,
                @Field("device_version") String deviceVersion, @Field("device_display") String deviceDisplay,
                @Field("device_resolution") String deviceResolution, @Field("device_brand") String deviceBrand,
                @Field("version_name") String versionName, @Field("version_code") String versionCode,
                @Field("feedback") String feedback, @Field("star") String star);
    }
}
