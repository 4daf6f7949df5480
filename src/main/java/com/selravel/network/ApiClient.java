package com.selravel.network;

import com.minovex.library.common.net.model.BaseResponse;
import com.selravel.home.model.DodInfo;
import com.selravel.home.model.VodInfo;
import com.selravel.manager.DevotionManager;

import app.dalneza.DalneZa;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;
import sync.VodTypeHelper;

/**
 * The client that the rate screen posts its feedback through, on the app's server client (Api).
 * The feedback call takes its whole URL.
 */
public final class ApiClient {

    private static volatile ApiClient instance;

    private ApiClient() {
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

    /** The client, under the name the home cards call it by. */
    public static ApiClient getApi() {
        return getInstance();
    }

    public Service getService() {
        return Api.getInstance().createApi(Service.class);
    }

    /**
     * The like and share counts of a day's verse, fetched as the verse screen fetches them; the
     * reply carries a VodInfo of that date. The language is the app's own.
     */
    public Observable<BaseResponse<VodInfo>> getVodInfo(String date, String language) {
        return DalneZa.INSTANCE.fetchBreadBean(date, VodTypeHelper.INSTANCE.vodTypeFromNight(false)).map(reply -> {
            BaseResponse<VodInfo> response = new BaseResponse<>();
            response.setStatus(reply.getStatus());
            if (reply.getData() != null) {
                VodInfo info = new VodInfo();
                info.date = date;
                info.likeCount = reply.getData().likeCount;
                info.shareCount = reply.getData().shareCount;
                response.setData(info);
            }
            return response;
        });
    }

    /** Records a like of the day's verse, as the verse screen uploads one. */
    public Observable<?> likeVod(String date, String language, String version) {
        return DalneZa.INSTANCE.uploadDailyRecord(date, VodTypeHelper.INSTANCE.vodTypeFromNight(false));
    }

    /** Records a share of the day's verse, as the verse screen uploads one. */
    public Observable<?> shareVod(String date, String language) {
        return DalneZa.INSTANCE.uploadDailyStat(date, VodTypeHelper.INSTANCE.vodTypeFromNight(false));
    }

    /**
     * The like and share counts of a day's devotion, fetched as the devotion screen fetches them;
     * the reply carries a DodInfo of that date, liked when this device has liked the day.
     */
    public Observable<BaseResponse<DodInfo>> getDevotionMeta(String date, String kind) {
        return DalneZa.INSTANCE.fetchBreadBean(date, "DOD").map(reply -> {
            BaseResponse<DodInfo> response = new BaseResponse<>();
            response.setStatus(reply.getStatus());
            if (reply.getData() != null) {
                DodInfo info = new DodInfo();
                info.date = date;
                info.likeCount = reply.getData().likeCount;
                info.shareCount = reply.getData().shareCount;
                info.iLiked = DevotionManager.getInstance().isLiked(date);
                response.setData(info);
            }
            return response;
        });
    }

    /** Records a like of the day's devotion, as the devotion screen uploads one. */
    public Observable<?> likeDevotion(String date, String kind, String night) {
        return DalneZa.INSTANCE.uploadDailyRecord(date, "DOD");
    }

    /** Records a share of the day's devotion, as the devotion screen uploads one. */
    public Observable<?> shareDevotion(String date, String kind, String night) {
        return DalneZa.INSTANCE.uploadDailyStat(date, "DOD");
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
