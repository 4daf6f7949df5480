/*
 * Retrofit declarations for a user's sharer resource: a POST that registers the sharer and a GET
 * that returns the list of invited friends. Both put the user id in the path and send no body.
 */
package com.selravel.network.api.kjv;

import app.network2.CommonResponse;
import com.selravel.invitefriend.bean.InviteFriend;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface Share {

    @POST("/kjv/v1/sharer/{user_id}")
    Observable<CommonResponse> postSharer(@Path("user_id") String id);

    @GET("/kjv/v1/sharer/{user_id}")
    Observable<CommonResponse<ArrayList<InviteFriend>>> getSharer(@Path("user_id") String id);

}
