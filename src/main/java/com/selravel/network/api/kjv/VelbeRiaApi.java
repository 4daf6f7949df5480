/*
 * Retrofit declarations for syncing a user's reading data. They cover full downloads of the
 * record, text marks, favorites and read progress; per-item save and delete of marks and
 * favorites; and a batch upload of local data. Saves and the batch take a caller-built
 * RequestBody, which the parameter interceptors leave unchanged. Marks are addressed by a numeric
 * kind and a gid in the path.
 */
package com.selravel.network.api.kjv;

import app.network2.CommonResponse;
import com.selravel.bean.FavouriteData;
import com.selravel.bean.MarkerData;
import com.selravel.bean.ReadProgressData;
import com.selravel.bean.Record;
import com.selravel.bean.db.model.Favourite;
import com.selravel.velberia.model.Marker;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface VelbeRiaApi {

    @GET("/kjv/v1/sync/user/record")
    Observable<CommonResponse<Record>> getRecord();

    @GET("/kjv/v1/sync/user/textmark")
    Observable<CommonResponse<MarkerData>> getAllMarker();

    @POST("/kjv/v1/sync/user/textmark/{mark_kind}/{gid}")
    Observable<CommonResponse<Marker>> saveMarker(@Body RequestBody map, @Path("mark_kind") int markKind, @Path("gid") String gid);

    /**
     * Uses the same path as saveMarker, so the kind and gid must match the ones used when saving.
     */
    @DELETE("/kjv/v1/sync/user/textmark/{mark_kind}/{gid}")
    Observable<CommonResponse> deleteMarker(@Path("mark_kind") int markKind, @Path("gid") String gid);

    @GET("/kjv/v1/sync/user/favorites")
    Observable<CommonResponse<FavouriteData>> getAllFav();

    @POST("/kjv/v1/sync/user/favorite/{item_id}")
    Observable<CommonResponse<Favourite>> saveFav(@Body RequestBody map, @Path("item_id") String gid);

    /**
     * Uses the same path segment as saveFav, where the id is passed as gid.
     */
    @DELETE("/kjv/v1/sync/user/favorite/{item_id}")
    Observable<CommonResponse> deleteFav(@Path("item_id") String item_id);

    @GET("/kjv/v1/sync/user/read/progress")
    Observable<CommonResponse<ReadProgressData>> getReadProgress();

    /**
     * The Void payload means only the response status carries information.
     */
    @POST("/kjv/v1/sync/user/batch")
    Observable<CommonResponse<Void>> syncLocalAllData(@Body RequestBody map);

}
