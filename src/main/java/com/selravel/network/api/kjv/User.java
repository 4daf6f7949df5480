/*
 * Retrofit declarations for login, which sends an identity token as a form field, and for posting
 * a candle for a user with a caller-built body. The candle body is not a FormBody, so the
 * parameter interceptors add no fields to it.
 */
package com.selravel.network.api.kjv;

import app.network2.CommonResponse;
import com.selravel.candle.model.Candle;
import com.selravel.login.model.LoginResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface User {
    @FormUrlEncoded
    @POST("/kjv/v1/oauth/login")
    Observable<CommonResponse<LoginResponse>> login(@Field("idToken") String id_token);

    @POST("/kjv/v1/candle/{user_id}")
    Observable<CommonResponse<Candle>> candle(@Path("user_id") String id, @Body RequestBody map);
}
