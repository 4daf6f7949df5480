/*
 * Retrofit API for one ad unit's request, replying with raw text; INSTANCE is created once through
 * RetrofitManager.
 */
package com.minovex.learnings.internal;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ILAdsService {

    ILAdsService INSTANCE = RetrofitManager.create(ILAdsService.class);

    @GET("/ads/v1/ad_unit/{unitId}")
    Observable<String> getAdV1(@Path("unitId") String unitId);

}
