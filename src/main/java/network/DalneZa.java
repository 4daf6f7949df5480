/*
 * Declares the server endpoints as a Retrofit service, and each call returns an RxJava Observable
 * of CommonResponse wrapping the payload type, with Void where none comes back. Most synced
 * resources pair a GET that fetches changes after a cursor of last sync time and id with a POST on
 * the same path that uploads a caller-built body. Account deletion uses @HTTP with method DELETE
 * and hasBody set, since Retrofit's @DELETE cannot carry a body. No request is sent until an
 * Observable is subscribed.
 */
package network;

import com.selravel.bean.AmenInfoData;
import com.selravel.bean.FavoriteInfoData;
import com.selravel.bean.KjvApiConfigBean;
import com.selravel.bean.MarkData;
import com.selravel.bean.ServerBibleProgress;
import com.selravel.bean.ServerOpenAppRecord;
import com.selravel.bean.ServerPlanData;
import com.selravel.bean.ServerWeekData;
import com.selravel.home.model.BreadBean;
import com.selravel.login.model.LoginResponse;

import app.network2.CommonResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths start with "/", so Retrofit resolves them from the host root of the base URL, dropping any
 * path the base URL has.
 */
public interface DalneZa {
    @GET("/kjv/v2/sync/conf")
    Observable<CommonResponse<KjvApiConfigBean>> fetchConf();

    /**
     * Retrofit omits a query parameter whose argument is null, so a null cursor value is sent as
     * no parameter at all.
     */
    @GET("/kjv/v2/sync/bibleProgress")
    Observable<CommonResponse<ServerBibleProgress>> fetchBibleProgress(@Query("last_sync_time") String lastSyncTime, @Query("last_sync_id") String lastSyncId);

    /**
     * Uploads take a prebuilt RequestBody, leaving content type and serialization to the caller.
     */
    @POST("/kjv/v2/sync/bibleProgress")
    Observable<CommonResponse<Void>> uploadBibleProgress(@Body RequestBody requestBody);

    @GET("/kjv/v2/sync/textmark")
    Observable<CommonResponse<MarkData>> fetchTextMark(@Query("last_sync_time") String lastSyncTime, @Query("last_sync_id") String lastSyncId);

    @POST("/kjv/v2/sync/textmark")
    Observable<CommonResponse<Void>> uploadTextMark(@Body RequestBody requestBody);

    @GET("/kjv/v2/sync/favorite")
    Observable<CommonResponse<FavoriteInfoData>> fetchFavorites(@Query("last_sync_time") String lastSyncTime, @Query("last_sync_id") String lastSyncId);

    @POST("/kjv/v2/sync/favorite")
    Observable<CommonResponse<Void>> uploadFavorite(@Body RequestBody requestBody);

    @GET("/kjv/v2/sync/checkin")  //打卡接口
    Observable<CommonResponse<AmenInfoData>> fetchCheckin(@Query("last_sync_time") String lastSyncTime, @Query("last_sync_id") String lastSyncId);

    @POST("/kjv/v2/sync/checkin")
    Observable<CommonResponse<Void>> uploadCheckin(@Body RequestBody requestBody);

    @GET("/kjv/v2/sync/duration")
    Observable<CommonResponse<ServerWeekData>> fetchDuration(@Query("last_sync_time") String lastSyncTime, @Query("last_sync_id") String lastSyncId);

    @POST("/kjv/v2/sync/duration")
    Observable<CommonResponse<Void>> uploadDuration(@Body RequestBody requestBody);

    @GET("/kjv/v2/sync/plan")
    Observable<CommonResponse<ServerPlanData>> fetchPlan(@Query("last_sync_time") String lastSyncTime, @Query("last_sync_id") String lastSyncId);

    @POST("/kjv/v2/sync/plan")
    Observable<CommonResponse<Void>> uploadPlan(@Body RequestBody requestBody);

    /**
     * Reads by an explicit start and end window instead of a sync cursor.
     */
    @GET("/kjv/v2/sync/openDate")
    Observable<CommonResponse<ServerOpenAppRecord>> fetchOpenDate(@Query("start_time") String start, @Query("end_time") String end);

    @POST("/kjv/v2/sync/openDate")
    Observable<CommonResponse<Void>> uploadOpenDate(@Body RequestBody requestBody);

    @POST("/kjv/v2/oauth/login")
    Observable<CommonResponse<LoginResponse>> login(@Body RequestBody requestBody);

    @GET("/kjv/v2/bread")
    Observable<CommonResponse<BreadBean>> fetchBread(@Query("date") String date, @Query("type") String type);

    @POST("/kjv/v2/bread/like")
    Observable<CommonResponse<Void>> likeBread(@Body RequestBody body);

    @POST("/kjv/v2/bread/share")
    Observable<CommonResponse<Void>> shareBread(@Body RequestBody body);

    /**
     * Same path as fetchConf: the GET reads the configuration and this POST writes it.
     */
    @POST("/kjv/v2/sync/conf")  //上传 配置
    Observable<CommonResponse<Void>> uploadConf(@Body RequestBody body);

    //账号注销
    @HTTP(method = "DELETE", path = "/kjv/v2/user/me", hasBody = true)
    Observable<CommonResponse<Void>> deleteUser(@Body RequestBody body);


}
