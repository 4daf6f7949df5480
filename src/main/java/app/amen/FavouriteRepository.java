/*
 * Data access for favourite rows in the local greenDAO database, scoped to the current user id
 * from FavoriteMarkerRepository. Queries filter by user and by the stored type ("dod", "vod",
 * "for_you"), the isNight flag and the deleted soft-delete flag, and the list queries return a new
 * empty ArrayList when nothing matches. Writes map a KjvFavoriteBean's upper-case type onto the
 * stored type and night flag, reuse the objectId of a matching row, and mark removals with deleted
 * = 1. mergeFavourites, syncLocalFavourites and migrateFavouritesOnce move rows held under the
 * anonymous id or the device id, or kept by VodManager and DodManager, into the current user's
 * rows.
 */
package app.amen;

import static app.amen.FavoriteMarkerRepository.getCurrentUserId;

import com.minovex.library.base.CollectionUtils;
import com.selravel.base.App;
import com.selravel.bean.KjvFavoriteBean;
import com.selravel.bean.db.model.Favourite;
import com.selravel.bean.db.model.FavouriteDao;
import com.selravel.bean.vodmanage.DodManager;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.utils.CrashlyticsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import db2.DbManager;
import logging2.Logger2;
import app.login.LoginManager;
import prefs.PrefsHelper;
import sync.VodTypeHelper;

public class FavouriteRepository {

    /**
     * Returns the current user's live "dod" rows, oldest createTime first.
     */
    public static List<Favourite> getDodFavourites() {
        List<Favourite> list = DbManager.getDaoSession().getFavouriteDao().queryBuilder()
                .where(FavouriteDao.Properties.UserId.eq(getCurrentUserId()), FavouriteDao.Properties.Deleted.eq(0),
                        FavouriteDao.Properties.Type.eq("dod"))
                .orderAsc(FavouriteDao.Properties.CreateTime).list();
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        return list;
    }

    public static List<Favourite> getAnonymousFavourites() {
        // Returns rows stored under the fixed anonymous user id, deleted ones included, with no
        // ordering.
        List<Favourite> list = DbManager.getDaoSession().getFavouriteDao().queryBuilder()
                .where(FavouriteDao.Properties.UserId.eq("anonymity_id_fff")).list
                        ();
        // The new ArrayList lets callers add to the result; syncLocalFavourites appends the
        // device-id rows to this list.
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        return list;
    }


    /**
     * Returns all of the current user's rows, deleted ones included, ordered by title descending.
     */
    public static List<Favourite> getFavouritesSortedByTitle() {
        List<Favourite> list = DbManager.getDaoSession().getFavouriteDao().queryBuilder()
                .where(FavouriteDao.Properties.UserId.eq(getCurrentUserId()))
                .orderDesc(FavouriteDao.Properties.Title).list
                        ();
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        return list;
    }

    /** All favourites of the current user, oldest first. */
    public static List<Favourite> getAllFavByUserId() {
        return getFavouritesSortedByCreateTime();
    }

    /**
     * Includes soft-deleted rows and all types; mergeFavourites matches incoming rows against this
     * list.
     */
    public static List<Favourite> getFavouritesSortedByCreateTime() {
        List<Favourite> list = DbManager.getDaoSession().getFavouriteDao().queryBuilder()
                .where(FavouriteDao.Properties.UserId.eq(getCurrentUserId())).orderAsc
                        (FavouriteDao.Properties.CreateTime).list();
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Returns only live day vod rows, those with isNight 0, oldest first.
     */
    public static List<Favourite> getVodFavourites() {
        List<Favourite> list = DbManager.getDaoSession().getFavouriteDao().queryBuilder()
                .where(FavouriteDao.Properties.UserId.eq(getCurrentUserId()), FavouriteDao
                                .Properties.Deleted.eq(0),
                        FavouriteDao.Properties.Type.eq("vod"), FavouriteDao.Properties.IsNight.eq(0))
                .orderAsc(FavouriteDao.Properties.CreateTime).list();
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        return list;
    }

    public static List<Favourite> getVodNightFavourites() {
        // whereOr adds an OR group that is ANDed with the where conditions. A row qualifies when
        // it is a live vod of the current user and is either flagged night or has a title starting
        // with "2018", the same prefix that migrateFavouritesOnce treats as night.
        List<Favourite> list = DbManager.getDaoSession().getFavouriteDao().queryBuilder()
                .where(FavouriteDao.Properties.UserId.eq(getCurrentUserId()), FavouriteDao
                                .Properties.Deleted.eq(0),
                        FavouriteDao.Properties.Type.eq("vod"))
                .whereOr(FavouriteDao.Properties.IsNight.eq(1), FavouriteDao.Properties.Title.like("2018%"))
                .orderAsc(FavouriteDao.Properties.CreateTime).list();
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Returns live "for_you" rows of the current user, oldest first.
     */
    public static List<Favourite> getForYouFavourites() {
        List<Favourite> list = DbManager.getDaoSession().getFavouriteDao().queryBuilder()
                .where(FavouriteDao.Properties.UserId.eq(getCurrentUserId()), FavouriteDao
                                .Properties.Deleted.eq(0),
                        FavouriteDao.Properties.Type.eq("for_you"))
                .orderAsc(FavouriteDao.Properties.CreateTime).list();
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Returns rows whose locateId is null or empty, across all types and deleted states, ordered
     * by title descending; if the DAO is null, the result is an immutable empty list.
     */
    public static List<Favourite> getFavouritesWithLocate() {
        DbManager.getDaoSession().clearCaches();
        AbstractDao dao = DbManager.getDaoSession().getFavouriteDao();
        if (dao == null) return Collections.emptyList();

        return dao.queryBuilder().where(FavouriteDao.Properties.UserId.eq(getCurrentUserId()))
                .whereOr(FavouriteDao.Properties.LocateId.isNull(), FavouriteDao.Properties.LocateId.eq(""))
                .orderDesc(FavouriteDao.Properties.Title).list();
    }

    /**
     * Finds the current user's row for the bean's title and kind, soft-deleted rows included, so
     * callers can reuse its objectId or revive it. The vod branch also matches the night flag and
     * takes the first of possibly several rows. The for-you and dod branches use unique(), whose
     * exception on more than one match is caught here, logged to Crashlytics and turned into null.
     */
    public static Favourite findFavourite(KjvFavoriteBean kjvFavoriteBean) {
        DbManager.getDaoSession().clearCaches();
        AbstractDao dao = DbManager.getDaoSession().getFavouriteDao();
        try {
            if (VodTypeHelper.instance.isVodType(kjvFavoriteBean.getType())) {
                List<Favourite> list = dao.queryBuilder()
                        .where(FavouriteDao.Properties.Title.eq(kjvFavoriteBean.getTitle()),
                                FavouriteDao.Properties.UserId.eq(getCurrentUserId()),
                                FavouriteDao.Properties.Type.eq("vod"),
                                FavouriteDao.Properties.IsNight.eq(kjvFavoriteBean.isVodNight() ? 1 : 0))
                        .list();
                if (list != null && list.size() > 0) {
                    return list.get(0);
                }
            } else if (VodTypeHelper.instance.isForYouType(kjvFavoriteBean.getType())) {
                return (Favourite) dao.queryBuilder()
                        .where(FavouriteDao.Properties.Title.eq(kjvFavoriteBean.getTitle()),
                                FavouriteDao.Properties.UserId.eq(getCurrentUserId()), FavouriteDao.Properties.Type.eq("for_you"))
                        .unique();
            } else {
                return (Favourite) dao.queryBuilder()
                        .where(FavouriteDao.Properties.Title.eq(kjvFavoriteBean.getTitle()),
                                FavouriteDao.Properties.UserId.eq(getCurrentUserId()), FavouriteDao.Properties.Type.eq("dod"))
                        .unique();
            }
        } catch (Exception e) {
            com.selravel.utils.CrashlyticsUtil.logException(e);
        }
        return null;
    }

    /**
     * beforeTime is used as a title prefix: the method returns rows of the current user with
     * isSycnServer 0 whose title starts with it, so "2018" matches a title "20180105".
     */
    public static List<Favourite> getUnsyncedFavourites(String beforeTime) {
        List<Favourite> list = DbManager.getDaoSession().getFavouriteDao().queryBuilder()
                .where(FavouriteDao.Properties.UserId.eq(getCurrentUserId()),
                        FavouriteDao.Properties.IsSycnServer.eq(0), FavouriteDao.Properties.Title.like(beforeTime + "%")).list();
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * The LIKE pattern also matches longer titles that share the prefix, and any '%' or '_' in
     * title acts as a wildcard. Ordering by objectId descending puts the newest row at index 0.
     */
    public static List<Favourite> getFavouritesByTitlePrefix(String title) {
        List<Favourite> list = DbManager.getDaoSession().getFavouriteDao().
                queryBuilder()
                .where(FavouriteDao.Properties.UserId.eq(getCurrentUserId()), FavouriteDao.Properties
                        .Title.like(title + "%"))
                .orderDesc(FavouriteDao.Properties.ObjectId)
                .list();
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Returns the current user's row with the smallest non-null title; it returns null when there
     * is none or when the query throws.
     */
    public static Favourite getEarliestFavourite() {
        DbManager.getDaoSession().clearCaches();
        AbstractDao dao = DbManager.getDaoSession().getFavouriteDao();
        try {
            return (Favourite) dao.queryBuilder()
                    .where(FavouriteDao.Properties.UserId.eq(getCurrentUserId()), FavouriteDao.Properties.Title.isNotNull())
                    .orderAsc(FavouriteDao.Properties.Title)
                    .limit(1)
                    .unique();
        } catch (Exception e) {
            com.selravel.utils.CrashlyticsUtil.logException(e);
        }
        return null;
    }

    /**
     * Returns rows stored under the device id instead of a user id.
     */
    public static List<Favourite> getSyncUserFavourites() {
        List<Favourite> list = DbManager.getDaoSession().getFavouriteDao().
                queryBuilder()
                .where(FavouriteDao.Properties.UserId.eq(FavoriteMarkerRepository.getDeviceId()))
                .list();
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        return list;
    }


    /**
     * Returns true when any row exists for the title and mapped type, deleted ones included. Only
     * "VOD" and "VOD_NIGHT" (case-insensitive) map to vod; every other type, null included, is
     * searched as "dod" with isNight 0.
     */
    public static boolean hasFavourite(KjvFavoriteBean bean) {
        int isNight = 0;
        String type = "dod";
        if ("VOD".equalsIgnoreCase(bean.getType())) {
            type = "vod";
        } else if ("VOD_NIGHT".equalsIgnoreCase(bean.getType())) {
            type = "vod";
            isNight = 1;
        }


        List<Favourite> list = DbManager.getDaoSession().getFavouriteDao().
                queryBuilder()
                .where(FavouriteDao.Properties.UserId.eq(getCurrentUserId()),
                        FavouriteDao.Properties.Title.eq(bean.getTitle()),
                        FavouriteDao.Properties.Type.eq(type),
                        FavouriteDao.Properties.IsNight.eq(isNight))
                .list();
        Favourite favourite = null;
        if (list != null && list.size() > 0) {
            favourite = list.get(0);
        }
        return favourite != null;
    }

    /**
     * A null bean is ignored. The new row gets the current time as createTime and the bean's
     * title, locate id and sync flag. When findFavourite returns a row, the new row copies its
     * objectId and is revived with deleted 0, so insertOrReplace writes over that row. Otherwise
     * objectId stays null and the bean's own deleted flag is kept.
     */
    public static void saveFavourite(KjvFavoriteBean bean) {

        if (bean != null) {
            Favourite favourite = new Favourite();
            favourite.createTime = Calendar.getInstance().getTimeInMillis();
            favourite.userId = getCurrentUserId();
            favourite.title = bean.getTitle();
            favourite.locateId = bean.getLocateId();
            favourite.setIsSycnServer(bean.getIsSycnServer());
            DbManager.getDaoSession().clearCaches();
            // "VOD_NIGHT" becomes type "vod" with isNight 1 and "FOR_YOU" becomes "for_you"; any
            // other value, null included, becomes "dod".
            if ("VOD".equalsIgnoreCase(bean.getType())) {
                favourite.type = "vod";
                favourite.isNight = 0;
            } else if ("VOD_NIGHT".equalsIgnoreCase(bean.getType())) {
                favourite.type = "vod";
                favourite.isNight = 1;
            } else if ("FOR_YOU".equalsIgnoreCase(bean.getType())) {
                favourite.type = "for_you";
                favourite.isNight = 0;
            } else {
                favourite.type = "dod";
                favourite.isNight = 0;
            }
            Favourite f = findFavourite(bean);
            if (f != null) {
                favourite.objectId = f.objectId;
                favourite.deleted = 0;
            } else {
                favourite.deleted = bean.getDeleted();
                favourite.objectId = null;
            }
            DbManager.getDaoSession().getFavouriteDao().insertOrReplaceInTx(new Favourite[]{favourite});
        }
    }

    /**
     * merge duplicate favourites and write them to the local db
     */
    public static void mergeFavourites(List<Favourite> favourites) {
        mergeFavourites(favourites, false);
    }

    /**
     * rethrow is true only when called from migrateFavouritesOnce, so a failure there skips
     * clearing that method's run-once flag.
     */
    private static void mergeFavourites(List<Favourite> favourites, boolean rethrow) {
        try {
            if (CollectionUtils.isEmpty(favourites)) {
                return;
            }

            for (Favourite favourite : favourites) {
                // Every incoming row is reassigned to the current user before any comparison or
                // save.
                favourite.userId = getCurrentUserId();
            }
            //1.check list to remove dup
            for (int i = 0; i < favourites.size() - 1; i++) {
                for (int j = favourites.size() - 1; j > i; j--) {
                    if (favourites.get(i).equals(favourites.get(j))) {
                        favourites.remove(j);
                    }
                }
            }
            //2.check local db
            List<Favourite> localData = FavouriteRepository.getFavouritesSortedByCreateTime();
            if (!CollectionUtils.isEmpty(localData)) {
                for (Favourite local : localData) {
                    for (Favourite remote : favourites) {
                        // A remote row equal to a local one takes the local objectId, so the save
                        // overwrites that row instead of adding one. It also keeps the later of
                        // the two createTimes: remote 100 and local 250 give 250.
                        if (local.equals(remote)) {
                            remote.objectId = local.objectId;
                            if (remote.createTime < local.createTime) {
                                remote.createTime = local.createTime;
                            }
                        }
                    }
                }
            }
            //save to local db
            DbManager.getDaoSession().getFavouriteDao().insertOrReplaceInTx(favourites);
        } catch (Exception e) {
            // Failures are logged, and the caller is told only when rethrow is set.
            Logger2.debug(e.getMessage());
            if (rethrow) {
                throw e;
            }
        }
    }

    /**
     * For a logged-in user, moves rows held under the anonymous id and the device id to the
     * current user in one batch save; when logged out nothing happens.
     */
    public static void syncLocalFavourites() {
        //merge anonymous data
        try {
            if (LoginManager.getInstance().isLoggedIn()) {
                List<Favourite> list1 = getAnonymousFavourites();
                List<Favourite> list2 = getSyncUserFavourites();
                if (!CollectionUtils.isEmpty(list2)) {
                    list1.addAll(list2);
                }
                if (!CollectionUtils.isEmpty(list1)) {
                    for (Favourite local : list1) {
                        // Rows with deleted 1 are not reassigned, but they remain in the list
                        // passed to saveInTx unchanged.
                        if (local.deleted == 1) {
                            continue;
                        }
                        // findFavourite searches under the current user id, so a match means the
                        // user already holds that favourite, and the moved row takes its objectId
                        // to be written onto it.
                        Favourite remote = FavouriteRepository.findFavourite(local.toKjvFavoriteBean(local.deleted));
                        if (remote != null) {
                            local.objectId = remote.objectId;
                        }
                        local.userId = getCurrentUserId();
                    }
                    DbManager.getDaoSession().getFavouriteDao().saveInTx(list1);
                    // Clearing caches after the batch makes later reads come from the database.
                    DbManager.getDaoSession().clearCaches();
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, and the rows already changed in memory are not saved.
            Logger2.debug(e.getMessage());
        }
    }


    /**
     * Runs until one pass completes without an exception: the preference defaults to true and is
     * set to false only at the end of the try. Vod and dod favourites listed by VodManager and
     * DodManager become rows under the anonymous id, which mergeFavourites then reassigns to the
     * current user.
     */
    public static void migrateFavouritesOnce() {

        if (PrefsHelper.getBoolean("key_vod_dod_sync_only_once", true)) {
            try {

                ArrayList<String> vodCalendar = VodManager.getInstance().getFavoriteVods();
                ArrayList<String> dodCalendar = DodManager.getInstance().getFavoriteList();
                List<Favourite> vodFavouriteData = new ArrayList<>();
                if (!CollectionUtils.isEmpty(vodCalendar)) {

                    for (String calendar : vodCalendar) {
                        Object vodBean;
                        // A name starting with "2018" is loaded with the flag true and stored with
                        // isNight 1; any other name is loaded with false and stored with isNight
                        // 0. Names whose info loads as null are skipped.
                        if (calendar.startsWith("2018")) {
                            vodBean = VodManager.getInstance().loadVodInfo(App.appContext, calendar, true);
                        } else {
                            vodBean = VodManager.getInstance().loadVodInfo(App.appContext, calendar, false);
                        }
                        if (vodBean != null) {
                            Favourite favourite = new Favourite();
                            favourite.createTime = Calendar.getInstance().getTimeInMillis();
                            favourite.userId = "anonymity_id_fff";
                            favourite.type = "vod";
                            favourite.title = calendar;
                            favourite.isNight = calendar.startsWith("2018") ? 1 : 0;
                            vodFavouriteData.add(favourite);
                        }

                    }
                }
                if (!CollectionUtils.isEmpty(dodCalendar)) {
                    for (String calendar : dodCalendar) {
                        // Dod names are kept only when DodManager returns an item for them; the
                        // rows share the same list as the vod rows.
                        Object dodBean = DodManager.getInstance().getDod(App.appContext, calendar);
                        if (dodBean != null) {
                            Favourite favourite = new Favourite();
                            favourite.createTime = Calendar.getInstance().getTimeInMillis();
                            favourite.userId = "anonymity_id_fff";
                            favourite.type = "dod";
                            favourite.title = calendar;
                            favourite.isNight = 0;
                            vodFavouriteData.add(favourite);
                        }
                    }

                }
                if (!CollectionUtils.isEmpty(vodFavouriteData)) {
                    // Passing rethrow true lets a merge failure reach the catch below, which skips
                    // the flag update.
                    FavouriteRepository.mergeFavourites(vodFavouriteData, true);
                }
                // Reached only when nothing above threw; otherwise the flag stays true and the
                // migration runs again on the next call.
                PrefsHelper.putBoolean("key_vod_dod_sync_only_once", false);
            } catch (Exception e) {
                Logger2.debug(e.getMessage());
                CrashlyticsUtil.logException(e);
            }
        }

    }


    /**
     * Performs a soft delete. The found row gets deleted 1, createTime reset to now, and the
     * bean's sync flag; when no row matches, nothing is written.
     */
    public static void markFavouriteDeleted(KjvFavoriteBean bean) {
        Favourite f = findFavourite(bean);
        if (f != null) {
            f.deleted = 1;
            f.createTime = System.currentTimeMillis();
            f.setIsSycnServer(bean.getIsSycnServer());
            DbManager.getDaoSession().
                    getFavouriteDao().
                    update(f);
        }
    }


    /**
     * Writes the given entities back in one updateInTx transaction, and returns without writing
     * when the DAO is null.
     */
    public static void deleteAllFavourites(List<Favourite> list) {
        DbManager.getDaoSession().clearCaches();
        AbstractDao dao = DbManager.getDaoSession().getFavouriteDao();
        if (dao == null) return;
        dao.updateInTx(list);
    }

}
