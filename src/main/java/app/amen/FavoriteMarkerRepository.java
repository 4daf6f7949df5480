/*
 * Wraps the remote upload calls for favorites and markers, and resolves which id local rows are
 * filed under: the logged-in user's id, or the fixed "anonymity_id_fff" when nobody is logged in.
 * The other repositories call getCurrentUserId and getDeviceId to scope their queries.
 * syncMarkerToServer uploads a marker and, once the server answers, marks it synced and stores it
 * again through MarkerRepository.
 */
package app.amen;

import com.selravel.bean.KjvFavoriteBean;
import com.selravel.velberia.model.Marker;

import app.network2.CommonResponse;
import app.dalneza.DalneZa;
import app.login.LoginManager;
import app.rxutil.RxTransformers;
import com.selravel.network.bean.ResponseSubscriber;
import marker.MarkerRepository;
import logging2.Logger2;
import rx.Observable;

/**
 * DB access layer for favorite markers.
 */
public class FavoriteMarkerRepository {

    /**
     * Uploads the favorite with the shared IO transformer applied, so the caller subscribes to the
     * returned Observable itself.
     */
    public static Observable<CommonResponse<Void>> uploadFavorite(KjvFavoriteBean kjvFavoriteBean) {
        return DalneZa.INSTANCE.uploadFavorite(kjvFavoriteBean).compose(RxTransformers.getIoTransformer());
    }

    /**
     * Returns the upload Observable as DalneZa gives it, with no transformer added.
     */
    public static Observable<CommonResponse<Void>> uploadMarker(Marker marker) {
        return DalneZa.INSTANCE.uploadMarker(marker);
    }

    /**
     * Rows written while logged out are stored under "anonymity_id_fff", which the read-progress
     * and week-data merges later look up by that literal.
     */
    public static String getCurrentUserId() {
        return LoginManager.getInstance().isLoggedIn() ? LoginManager.getInstance().getUserId() : "anonymity_id_fff";
    }

    /** The id the current user's rows are stored under (see getCurrentUserId). */
    public static String getUserId() {
        return getCurrentUserId();
    }

    /**
     * Returns the login manager's old user id. Callers use it to find rows saved under that id and
     * fold them into the logged-in user's rows.
     */
    public static String getDeviceId() {
        return LoginManager.getInstance().getOldUserId();
    }

    /**
     * Builds the same chain as uploadFavorite.
     */
    public static Observable<CommonResponse<Void>> uploadFavoriteAndSync(KjvFavoriteBean kjvFavoriteBean) {
        return DalneZa.INSTANCE.uploadFavorite(kjvFavoriteBean).compose(RxTransformers.getIoTransformer());
    }

    /**
     * Subscribes at once, so the upload starts on call. On success the marker is flagged 1 and
     * saved locally. On failure the error is only logged, and the marker keeps whatever sync flag
     * it had.
     */
    public static void syncMarkerToServer(final Marker marker) {
        DalneZa.INSTANCE
                .uploadMarker(marker)
                .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
                    @Override
                    public void onSuccess(CommonResponse<Void> response) {
                        marker.isSycnServer = 1;
                        MarkerRepository.getInstance().saveMarker(marker);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logger2.logError(e);
                    }
                });
    }
}
