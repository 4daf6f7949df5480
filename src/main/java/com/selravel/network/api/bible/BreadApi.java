/*
 * Retrofit declarations for the daily bread endpoints: fetching one item by id and data type, and
 * reporting a like or a share of an item. Like and share are form-encoded, so their bodies are
 * FormBody instances, which is the only kind of POST body the parameter interceptors extend.
 */
package com.selravel.network.api.bible;

import app.network2.CommonResponse;
import com.selravel.home.model.DodInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface BreadApi {

    @GET("/bibleverse/bread")
    Observable<CommonResponse<DodInfo>> getBread(@Query("breadId") String breadId, @Query("dataType") String dataType);

    @FormUrlEncoded
    @POST("/bibleverse/bread/like")
    Observable<CommonResponse> like(@Field("breadId") String breadId, @Field("breadType") String breadType, @Field("recommendBread") String recommendBread);

    @FormUrlEncoded
    @POST("/bibleverse/bread/share")
    Observable<CommonResponse> share(@Field("breadId") String breadId, @Field("breadType") String breadType, @Field("recommendBread") String recommendBread);

}
