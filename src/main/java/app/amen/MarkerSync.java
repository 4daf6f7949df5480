/*
 * Maintains marker rows through MarkerRepository. It deletes a user's markers, uploads one marker,
 * merges markers held under the anonymous id or the device id into the logged-in user, and once
 * reassigns all markers to the current user id. The merge and the migration catch every exception,
 * so a failure can leave work half done and is logged at most.
 */
package app.amen;

import com.minovex.library.base.CollectionUtils;
import com.selravel.velberia.model.Marker;
import com.selravel.utils.CrashlyticsUtil;

import marker.MarkerRepository;

import java.util.List;

import logging2.Logger2;
import app.login.LoginManager;
import app.network2.CommonResponse;
import prefs.PrefsHelper;
import rx.Observable;

public class MarkerSync {

    // 删除用户的所有emarker
    public static void deleteMarkers(String userId){
        MarkerRepository.getInstance().deleteByUserId(userId);
    }

    public static Observable<CommonResponse<Void>> uploadMarker(Marker marker){
        return FavoriteMarkerRepository.uploadMarker(marker);
    }

    // 合并userId未匿名id的数据到当前登录用户id
    public static void mergeLocalData() {
        Logger2.error("VelbeRiaBiz", "mergeLocalData");
        try {

            // The anonymous-id list is extended with addAll, so queryByUserId must return a
            // mutable list.
            List<Marker> list = MarkerRepository.getInstance().queryByUserId("anonymity_id_fff");
            List<Marker> list2 = MarkerRepository.getInstance().queryByUserId(FavoriteMarkerRepository.getDeviceId());
            if (!CollectionUtils.isEmpty(list2)) {
                list.addAll(list2);
            }
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            for (Marker marker : list) {
                // Markers are matched by gid. A found row lends its _id so save writes onto it,
                // and when the incoming marker is older its createTime and caption are taken from
                // the stored row: incoming createTime 100 against stored 300 keeps 300 and the
                // stored caption.
                Marker localData = MarkerRepository.getInstance().findByGid(marker.gid);
                if (localData != null) {
                    marker._id = localData._id;
                    marker.userId = LoginManager.getInstance().getUserId();
                    if (marker.createTime < localData.createTime) {
                        marker.createTime = localData.createTime;
                        marker.caption = localData.caption;
                    }
                } else {
                    marker.userId = LoginManager.getInstance().getUserId();
                }

                MarkerRepository.getInstance().save(marker);
            }
            //delete local data
            List<Marker> list1 = MarkerRepository.getInstance().queryByUserId("anonymity_id_fff");
            if (CollectionUtils.isEmpty(list1)) {
                return;
            }
            for (Marker marker : list1) {
                MarkerRepository.getInstance().deleteById(marker._id);
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    public static void migrateUserIds(){
        try {
            // The flag defaults to true and is set false after one pass, also when no markers
            // exist. An exception leaves it true and is swallowed without logging.
            if (PrefsHelper.getBoolean("marker_sync_only_once", true)) {
                List<Marker> list = MarkerRepository.getInstance().queryAll();
                if (CollectionUtils.isEmpty(list)) {
                    PrefsHelper.putBoolean("marker_sync_only_once", false);
                    return;
                }
                for (Marker marker : list) {
                    marker.userId = FavoriteMarkerRepository.getCurrentUserId();
                    MarkerRepository.getInstance().save(marker);
                }
                PrefsHelper.putBoolean("marker_sync_only_once", false);
            }
        } catch (Exception e) {

        }
    }

}
