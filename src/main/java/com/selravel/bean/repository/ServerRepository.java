/*
 * Wraps server calls for favourites, markers, full data sync, study records and read progress,
 * each returned as an Observable. Request bodies are built by serialising the entity to JSON with
 * GsonUtil. getUserId gives the id that local storage uses to tag rows, and falls back to a fixed
 * anonymous id when no user is logged in.
 */
package com.selravel.bean.repository;

import com.minovex.library.base.GsonUtil;
import app.network2.CommonResponse;
import com.minovex.library.common.network.rx.RxHelper;
import com.selravel.bean.AllDataTemp;
import com.selravel.bean.FavouriteData;
import com.selravel.bean.MarkerData;
import com.selravel.bean.ReadProgress;
import com.selravel.bean.Record;
import com.selravel.bean.db.model.Favourite;
import com.selravel.velberia.model.Marker;
import com.selravel.network.Api;
import com.selravel.network.ResponseToT;
import com.selravel.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * Thin wrappers over velbeRiaApi. Each call is composed with RxHelper.applyIoSchedulers, and most
 * unwrap the payload with ResponseToT.
 */
public class ServerRepository {

    // ===================================================================用户数据同步
    public static Observable<List<Favourite>> getAllFav() {
        // Schedulers are applied before the flatMap, so the null check below runs on whatever
        // thread that transformer delivers on.
        return Api.getInstance().velbeRiaApi().getAllFav()
                .compose(new ResponseToT<>())
                .compose(RxHelper.applyIoSchedulers())
                .flatMap((Func1<FavouriteData, Observable<List<Favourite>>>) data -> {
                    if (data == null) {
                        // A null payload is emitted as a null item rather than an empty stream, so
                        // subscribers must handle a null list.
                        return Observable.just(null);
                    }

                    return Observable.just(data.favourites);
                });
    }

    public static Observable<Favourite> saveFav(Favourite entity) {
        // The whole entity is sent as JSON, and its itemId is also passed separately to the API
        // call.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.toJson(entity));
        return Api.getInstance().velbeRiaApi().saveFav(requestBody, entity.itemId)
                .compose(new ResponseToT<>())
                .compose(RxHelper.applyIoSchedulers());
    }

    /**
     * No ResponseToT here, so callers receive the raw CommonResponse and must check its status
     * themselves.
     */
    public static Observable<CommonResponse> deleteFav(String id) {
        return Api.getInstance().velbeRiaApi().deleteFav(id)
                .compose(RxHelper.applyIoSchedulers());
    }

    // ===================================================================用户数据同步

    public static Observable<Marker> saveMarker(Marker marker) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.toJson(marker));
        // The marker's kind code and gid are passed alongside the JSON body.
        return Api.getInstance().velbeRiaApi().saveMarker(requestBody, marker.kind.code, marker.gid)
                .compose(new ResponseToT<>())
                .compose(RxHelper.applyIoSchedulers());
    }

    /**
     * Like deleteFav, this returns the raw CommonResponse.
     */
    public static Observable<CommonResponse> deleteMarker(int kind, String gid) {
        return Api.getInstance().velbeRiaApi().deleteMarker(kind, gid)
                .compose(RxHelper.applyIoSchedulers());
    }

    public static Observable<MarkerData> getMarkerData() {
        return Api.getInstance().velbeRiaApi().getAllMarker()
                .compose(new ResponseToT<>())
                .compose(RxHelper.applyIoSchedulers());
    }

    /**
     * Uploads the whole AllDataTemp as one JSON body, and the unwrapped result is typed Void.
     */
    public static Observable<Void> syncAllData(AllDataTemp allDataTemp) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.toJson(allDataTemp));
        return Api.getInstance().velbeRiaApi().syncLocalAllData(requestBody)
                .compose(new ResponseToT<>())
                .compose(RxHelper.applyIoSchedulers());
    }

    public static Observable<Record> getRecord() {
        return Api.getInstance().velbeRiaApi().getRecord()
                .compose(new ResponseToT<>())
                .compose(RxHelper.applyIoSchedulers());
    }

    public static Observable<List<ReadProgress>> getReadProgress() {
        return Api.getInstance().velbeRiaApi().getReadProgress()
                .compose(new ResponseToT<>())
                .compose(RxHelper.applyIoSchedulers())
                .map(progressData -> {
                    if (progressData == null) {
                        return new ArrayList<>();
                    }
                    return progressData.progressList;
                });
    }

    public static String getUserId() {
        // "anonymity_id_fff" matches the id UserRecordRepository uses to find anonymous rows, so
        // the two must stay equal.
        return UserInfoManager.getInstance().isUserLogin() ? UserInfoManager.getInstance().getLoginUserId() : "anonymity_id_fff";
    }

}
