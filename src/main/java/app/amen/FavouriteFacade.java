/*
 * Entry point for adding, removing and looking up favourites. Storage is delegated to
 * FavouriteRepository and network upload to FavoriteMarkerRepository. Add and delete first change
 * the local row in a ThreadUtil background task. The change is uploaded only when the user is
 * logged in and the newest row matching the title prefix has the same locate id and is not yet
 * flagged as synced; a subscriber then sets the synced flag locally when the server answers.
 * Lookups clear the DAO session caches first and accept a row only if its type matches and deleted
 * is 0.
 */
package app.amen;

import android.text.TextUtils;

import com.minovex.library.base.ThreadUtil;
import com.selravel.bean.KjvFavoriteBean;
import com.selravel.bean.db.model.Favourite;

import java.util.List;

import db2.DbManager;
import app.login.LoginManager;
import app.network2.CommonResponse;
import rx.Observable;
import sync.VodTypeHelper;

public class FavouriteFacade {

    /**
     * Deletion is soft: the local row stays with deleted set, so it can still be uploaded
     * afterwards.
     */
    public static void deleteFavourite(KjvFavoriteBean bean) {
        ThreadUtil.submitDefault(() -> {
            FavouriteRepository.markFavouriteDeleted(bean);
            if (LoginManager.getInstance().isLoggedIn()) {
                List<Favourite> favouritesByTitlePrefix =
                        FavouriteRepository.getFavouritesByTitlePrefix(bean.getTitle());
                // get(0) is the row with the highest objectId, because getFavouritesByTitlePrefix
                // orders by objectId descending.
                if (favouritesByTitlePrefix.size() != 0
                        && TextUtils.equals(favouritesByTitlePrefix.get(0).locateId, bean.getLocateId())
                        && !(favouritesByTitlePrefix.get(0).getIsSycnServer() == 1)) {
                    // The bean itself is flagged deleted with a fresh update time, so the uploaded
                    // payload carries the removal.
                    bean.setDeleted(1);
                    bean.setUpdate_time(System.currentTimeMillis());
                    Observable<CommonResponse<Void>> commonResponseObservable = FavoriteMarkerRepository.uploadFavorite(bean);
                    // On a response, FavouriteSyncSubscriber flags the bean as synced and repeats
                    // the local soft delete.
                    commonResponseObservable.subscribe(new FavouriteSyncSubscriber(bean));
                }
            }
        });
    }


    public static void addFavourite(KjvFavoriteBean bean) {
        ThreadUtil.submitDefault(() -> {
            // The row is saved locally first, so the prefix lookup below finds it.
            FavouriteRepository.saveFavourite(bean);
            if (LoginManager.getInstance().isLoggedIn()) {
                List<Favourite> favouritesByTitlePrefix =
                        FavouriteRepository.getFavouritesByTitlePrefix(bean.getTitle());
                if (favouritesByTitlePrefix.size() != 0
                        && TextUtils.equals(favouritesByTitlePrefix.get(0).locateId, bean.getLocateId())
                        && !(favouritesByTitlePrefix.get(0).getIsSycnServer() == 1)) {
                    Observable<CommonResponse<Void>> commonResponseObservable = FavoriteMarkerRepository.uploadFavoriteAndSync(bean);
                    // On success, FavouriteUploadCallback saves the bean again with the synced
                    // flag set to 1.
                    commonResponseObservable.subscribe(new FavouriteUploadCallback(bean));
                }
            }
        });
    }


    public static List<Favourite> getAllFavourites() {
        return FavouriteRepository.getFavouritesWithLocate();
    }

    public static Favourite getDodFavourite(KjvFavoriteBean bean) {
        // A missing session yields null instead of throwing, and clearing caches makes the lookup
        // read the current database state.
        if (DbManager.getDaoSession() == null) {
            return null;
        } else {
            DbManager.getDaoSession().clearCaches();
        }
        Favourite favourite = FavouriteRepository.findFavourite(bean);
        // Null covers three cases: no row, a row of another type, or a soft-deleted row.
        if (favourite == null || !"dod".equals(favourite.type) || favourite.deleted != 0) return null;
        return favourite;
    }

    public static Favourite getDodFavouriteByTitle(String title, boolean isFree) {
        KjvFavoriteBean bean = new KjvFavoriteBean();
        bean.setTitle(title);
        bean.setType("DOD");
        return getDodFavourite(bean);
    }

    public static Favourite getVodFavourite(KjvFavoriteBean bean) {
        if (DbManager.getDaoSession() == null) {
            return null;
        } else {
            DbManager.getDaoSession().clearCaches();
        }
        Favourite favourite = FavouriteRepository.findFavourite(bean);
        if (favourite == null || !"vod".equals(favourite.type) || favourite.deleted != 0) return null;
        return favourite;
    }

    public static Favourite getVodFavouriteByTitle(String title, boolean isFree) {
        // Passing a null locate leaves the bean's locate id unset.
        return getVodFavouriteByLocate(title, isFree, null);
    }

    public static Favourite getVodFavouriteByLocate(String title, boolean isFree, String locate) {
        KjvFavoriteBean bean = new KjvFavoriteBean();
        bean.setTitle(title);
        bean.setLocateId(locate);
        // VodTypeHelper picks the vod type string from the isFree flag.
        bean.setType(VodTypeHelper.instance.vodTypeFromNight(isFree));
        return getVodFavourite(bean);
    }

    public static boolean isDodFavourite(KjvFavoriteBean bean) {
        if (DbManager.getDaoSession() == null) {
            return false;
        } else {
            DbManager.getDaoSession().clearCaches();
        }
        Favourite favourite = FavouriteRepository.findFavourite(bean);
        // True only for a stored "dod" row that is not soft-deleted.
        return favourite != null && "dod".equals(favourite.type) && favourite.deleted == 0;
    }

    public static boolean isVodFavourite(KjvFavoriteBean bean) {
        if (DbManager.getDaoSession() == null) {
            return false;
        } else {
            DbManager.getDaoSession().clearCaches();
        }
        Favourite favourite = FavouriteRepository.findFavourite(bean);
        // Same rule as isDodFavourite, for "vod" rows.
        return favourite != null && "vod".equals(favourite.type) && favourite.deleted == 0;
    }

    public static void removeFavourites(List<Favourite> favourites) {
        // The repository updates the given rows in one transaction; it does not remove them from
        // the table.
        FavouriteRepository.deleteAllFavourites(favourites);
    }
}
