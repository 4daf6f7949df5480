/*
 * Syncs highlight, bookmark and note markers between the server and the local marker database.
 * getDataByKind merges the server lists into local rows by gid and then returns a page read
 * locally, so the result comes from the database even when the request fails. The other methods
 * stamp user ids on local markers: syncOnlyOnce does so once for all markers, and at login the
 * markers stored under the fixed anonymous id are merged into the user's rows by gid or deleted.
 */
package com.selravel.bean.repository;

import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.Preferences;
import app.network2.CommonResponse;
import com.minovex.library.common.network.rx.RxHelper;
import com.selravel.velberia.model.Marker;
import com.selravel.user.UserInfoManager;
import com.selravel.yuku.alkitab.base.S;

import java.util.List;

import marker.MarkerRepository;

import rx.Observable;

public class VelbeRiaBiz {
    public static Observable<List<Marker>> getDataByKind(Marker.Kind kind, long beforeCreateTime, String sortColumnName, boolean isDesc) {
        // Errors from the request, or exceptions thrown in the merge below, become a null item.
        // flatMap then reads the local list with the caller's arguments and ignores the upstream
        // value.
        return ServerRepository.getMarkerData()
                .doOnNext(markers -> {
                    // All three lists are merged whatever kind was requested, and each is stamped
                    // with its kind before saving.
                    if (markers != null) {
                        if (!CollectionUtil.isEmpty(markers.highlightList)) {
                            for (Marker marker : markers.highlightList) {
                                marker.kind = Marker.Kind.highlight;
                            }
                            // Local rows of this kind, soft-deleted ones included, so a marker
                            // deleted locally is still matched.
                            List<Marker> localList = S.getDb().listMarkersNoCareDelete(Marker.Kind.highlight, 0L, "createTime", false);
                            if (CollectionUtil.isEmpty(localList)) {
                                MarkerRepository.getInstance().updateMarkers(markers.highlightList);
                            } else {
                                for (Marker s1 : markers.highlightList) {
                                    for (Marker s2 : localList) {
                                        // Matched on gid. The newer modifyTime wins for caption
                                        // and modifyTime, so server 100 against local 200 keeps
                                        // the local caption and 200. _id and deleted always come
                                        // from the local row, so updateMarkers writes over it and
                                        // a local deletion survives.
                                        if (s1.gid.equals(s2.gid)) {
                                            if (s1.modifyTime < s2.modifyTime) {
                                                s1.caption = s2.caption;
                                                s1.modifyTime = s2.modifyTime;
                                            }
                                            s1._id = s2._id;
                                            s1.deleted = s2.deleted;
                                        }
                                    }
                                }
                                MarkerRepository.getInstance().updateMarkers(markers.highlightList);
                            }
                        }

                        // Same merge as for highlights, applied to bookmarks.
                        if (!CollectionUtil.isEmpty(markers.bookmarkList)) {
                            for (Marker marker : markers.bookmarkList) {
                                marker.kind = Marker.Kind.bookmark;
                            }
                            List<Marker> localList = S.getDb().listMarkersNoCareDelete(Marker.Kind.bookmark, 0L, "createTime", false);
                            if (CollectionUtil.isEmpty(localList)) {
                                MarkerRepository.getInstance().updateMarkers(markers.bookmarkList);
                            } else {
                                for (Marker s1 : markers.bookmarkList) {
                                    for (Marker s2 : localList) {
                                        if (s1.gid.equals(s2.gid)) {
                                            if (s1.modifyTime < s2.modifyTime) {
                                                s1.caption = s2.caption;
                                                s1.modifyTime = s2.modifyTime;
                                            }
                                            s1._id = s2._id;
                                            s1.deleted = s2.deleted;
                                        }
                                    }
                                }
                                MarkerRepository.getInstance().updateMarkers(markers.bookmarkList);
                            }
                        }

                        // Same merge again, applied to notes.
                        if (!CollectionUtil.isEmpty(markers.noteList)) {
                            for (Marker marker : markers.noteList) {
                                marker.kind = Marker.Kind.note;
                            }
                            List<Marker> localList = S.getDb().listMarkersNoCareDelete(Marker.Kind.note, 0L, "createTime", false);
                            if (CollectionUtil.isEmpty(localList)) {
                                MarkerRepository.getInstance().updateMarkers(markers.noteList);
                            } else {
                                for (Marker s1 : markers.noteList) {
                                    for (Marker s2 : localList) {
                                        if (s1.gid.equals(s2.gid)) {
                                            if (s1.modifyTime < s2.modifyTime) {
                                                s1.caption = s2.caption;
                                                s1.modifyTime = s2.modifyTime;
                                            }
                                            s1._id = s2._id;
                                            s1.deleted = s2.deleted;
                                        }
                                    }
                                }
                                MarkerRepository.getInstance().updateMarkers(markers.noteList);
                            }
                        }
                    }

                })
                .onErrorResumeNext(throwable -> Observable.just(null))
                .flatMap(markerData -> Observable.just(S.getDb().listMarkers(kind, beforeCreateTime, sortColumnName, isDesc)))
                .compose(RxHelper.applyIoSchedulers());
    }

    public static Observable<CommonResponse> deleteMarkerById(int id, String gid) {
        // Only issues the server request; no local row is touched here.
        return ServerRepository.deleteMarker(id, gid);
    }

    public static void syncOnlyOnce(){
        // The flag is set false both when there are no markers and after stamping them, so this
        // work happens on one successful call.
        if (Preferences.getBoolean("marker_sync_only_once",true)){
            List<Marker> markerList = MarkerRepository.getInstance().queryAll();
            if (CollectionUtil.isEmpty(markerList)){
                Preferences.setBoolean("marker_sync_only_once",false);
                return;
            }
            for (Marker marker:markerList){
                // Every local marker, whatever its current userId, gets
                // ServerRepository.getUserId() and is saved one at a time; if a save throws, the
                // flag stays true.
                marker.userId = ServerRepository.getUserId();
                MarkerRepository.getInstance().save(marker);
            }
            Preferences.setBoolean("marker_sync_only_once",false);
        }
    }

    public static void mergeLocalData(){
        List<Marker> markerList = MarkerRepository.getInstance().queryByUserId("anonymity_id_fff");
        if (CollectionUtil.isEmpty(markerList)){
            return;
        }
        for (Marker marker : markerList) {
            Marker marker1 = MarkerRepository.getInstance().getMarkerByGid(marker.gid);
            if (marker1 != null) {
                // Taking marker1's _id makes save write over that row. When the anonymous copy is
                // older, marker1's createTime and caption are kept, so 100 against 200 keeps 200
                // and marker1's caption.
                marker._id = marker1._id;
                // The id comes from UserInfoManager.getLoginUserId(), not from
                // ServerRepository.getUserId() as in syncOnlyOnce.
                marker.userId = UserInfoManager.getInstance().getLoginUserId();
                if (marker.createTime < marker1.createTime) {
                    marker.createTime = marker1.createTime;
                    marker.caption = marker1.caption;
                }
            }else {
                marker.userId = UserInfoManager.getInstance().getLoginUserId();
            }
            MarkerRepository.getInstance().save(marker);
        }
        // Re-queried after the saves; any marker still under the anonymous id is deleted by _id.
        markerList =MarkerRepository.getInstance().queryByUserId("anonymity_id_fff");
        if (CollectionUtil.isEmpty(markerList)){
            return;
        }
        for (Marker marker : markerList) {
            MarkerRepository.getInstance().deleteById(marker._id);
        }
    }

    public static void deleteAnnoMarker(){
        // Discards anonymous markers without merging them.
        List<Marker> markerList =MarkerRepository.getInstance().queryByUserId("anonymity_id_fff");
        if (CollectionUtil.isEmpty(markerList)){
            return;
        }
        for (Marker marker : markerList) {
            MarkerRepository.getInstance().deleteById(marker._id);
        }
    }

}
