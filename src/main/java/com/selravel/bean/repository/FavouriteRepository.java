/*
 * Stores favourites in a local DAO table, with soft deletion through the deleted column and reads
 * filtered on ServerRepository.getUserId(). Single and batch saves reuse the objectId of a
 * matching row, so a write overwrites that row instead of adding another. Entries from the
 * VodManager and DodManager lists are migrated once, and rows under the fixed "anonymity_id_fff"
 * id are either moved to the logged-in user or dropped. save(List) reports failure through a
 * shared flag that syncVodDodOnlyOnce reads right after calling it.
 */
package com.selravel.bean.repository;

import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.Preferences;
import com.selravel.base.App;
import db2.DbManager;
import com.selravel.bean.db.model.Favourite;
import com.selravel.bean.db.model.FavouriteDao;
import com.selravel.home.model.DodInfo;
import com.selravel.home.model.VodInfo;
import com.selravel.manager.DodManager;
import com.selravel.manager.VodManager;
import com.selravel.user.UserInfoManager;
import com.socks.library.KLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FavouriteRepository {

	/**
	 * Set only when save(List) catches an exception and reset at the start of each such call, so
	 * it describes only the latest batch save.
	 */
	private static volatile boolean lastListSaveFailed;

	/**
	 * createTime is always reset to now and userId to the current id. The itemId lookup is limited
	 * to the current user, ignores deleted, and unique() throws if more than one row matches.
	 */
	public static void save(Favourite favourite) {
		if (null != favourite) {
			favourite.createTime = Calendar.getInstance().getTimeInMillis();
			favourite.userId = ServerRepository.getUserId();
			DbManager.getDaoSession().clearCaches();
			Favourite temp = DbManager.getDaoSession().getFavouriteDao().queryBuilder()
					.where(FavouriteDao.Properties.ItemId.eq(favourite.itemId),
							FavouriteDao.Properties.UserId.eq(favourite.userId)).unique();
			// Reusing the found objectId makes saveInTx overwrite that row, and deleted = 0
			// revives a row that update had soft-deleted.
			if (temp != null) {
				favourite.objectId = temp.objectId;
				favourite.deleted = 0;
			} else {
				favourite.objectId = null;
			}
			DbManager.getDaoSession().getFavouriteDao().saveInTx(favourite);
		}
	}

	public static void save(List<Favourite> favourites) {
		lastListSaveFailed = false;
		try {
			if (CollectionUtil.isEmpty(favourites)) {
				return;
			}
			for (Favourite fav : favourites) {
				fav.userId = ServerRepository.getUserId();
			}

			// Drops later duplicates by itemId and keeps the first: [A, B, A, C, B] becomes [A, B,
			// C, B] at i = 0 and [A, B, C] at i = 1. Walking j downward keeps lower indices valid
			// after remove. Null itemIds are never collapsed, and the caller's list is changed in
			// place.
			for (int i = 0; i < favourites.size() - 1; i++) {
				for (int j = favourites.size() - 1; j > i; j--) {
					if (favourites.get(j).itemId != null && favourites.get(j).itemId.equals(favourites.get(i).itemId)) {
						favourites.remove(j);
					}
				}

			}

			// Soft-deleted rows are included so every local row with the same itemId is matched.
			// Each match takes the local objectId, so the save overwrites that row, and keeps the
			// later createTime; for example, server 100 and local 200 gives 200.
			List<Favourite> localFavourites = getAllFavByUserIdNotCareDelete();
			if (!CollectionUtil.isEmpty(localFavourites)) {
				for (Favourite s1 : localFavourites) {
					for (Favourite s2 : favourites) {
						if (s1.itemId.equals(s2.itemId)) {
							s2.objectId = s1.objectId;
							if (s2.createTime < s1.createTime) {
								s2.createTime = s1.createTime;
							}
						}
					}
				}
			}
			DbManager.getDaoSession().getFavouriteDao().saveInTx(favourites);
		} catch (Exception e) {
			lastListSaveFailed = true;
			KLog.e(e.getMessage());
		}
	}

	public static void delete(String itemId) {
		// Matches on itemId alone, across users and deleted states, and removes the row for good;
		// unique() throws if several rows match.
		Favourite favourite = DbManager.getDaoSession().getFavouriteDao().queryBuilder()
				.where(FavouriteDao.Properties.ItemId.eq(itemId)).unique();
		if (null != favourite) {
			DbManager.getDaoSession().getFavouriteDao().delete(favourite);
		}
	}

	public static void update(String itemId) {
		Favourite temp = getFavByItemId(itemId);
		if (temp != null) {
			// Soft delete: getFavByItemId and the list reads that filter on deleted = 0 stop
			// returning the row. An unknown itemId changes nothing.
			temp.deleted = 1;
			DbManager.getDaoSession().getFavouriteDao().update(temp);
		}
	}

	public static Favourite getFavByItemId(String itemId) {
		DbManager.getDaoSession().clearCaches();
		FavouriteDao favouriteDao = DbManager.getDaoSession().getFavouriteDao();
		Favourite favourite = null;
		try {
			// If unique() throws because several rows match, the error is reported through
			// CrashReport and null is returned, the same as for no match.
			favourite = favouriteDao.queryBuilder()
					.where(FavouriteDao.Properties.ItemId.eq(itemId)
							, FavouriteDao.Properties.UserId.eq(ServerRepository.getUserId()),
							FavouriteDao.Properties.Deleted.eq(0)).unique();
		} catch (Exception e) {
			CrashReport.postCatchedException(e);
		}

		return favourite;
	}


	public static List<Favourite> getAllFavByUserId() {
		List<Favourite> favourites = DbManager.getDaoSession().getFavouriteDao().queryBuilder()
				.where(FavouriteDao.Properties.UserId.eq(ServerRepository.getUserId())
						, FavouriteDao.Properties.Deleted.eq(0))
				.orderDesc(FavouriteDao.Properties.CreateTime)
				.list();
		// An empty result is replaced by a new ArrayList; the vod, dod and other list reads below
		// follow the same rule.
		if (CollectionUtil.isEmpty(favourites)) {
			favourites = new ArrayList<>();
		}
		return favourites;
	}

	public static List<Favourite> getAllVodFavByUserId() {
		List<Favourite> favourites = DbManager.getDaoSession().getFavouriteDao().queryBuilder()
				.where(FavouriteDao.Properties.UserId.eq(ServerRepository.getUserId())
						, FavouriteDao.Properties.Deleted.eq(0)
						, FavouriteDao.Properties.Type.eq("vod"))
				.orderDesc(FavouriteDao.Properties.CreateTime)
				.list();
		if (CollectionUtil.isEmpty(favourites)) {
			favourites = new ArrayList<>();
		}
		return favourites;
	}

	public static List<Favourite> getAllDodFavByUserId() {
		List<Favourite> favourites = DbManager.getDaoSession().getFavouriteDao().queryBuilder()
				.where(FavouriteDao.Properties.UserId.eq(ServerRepository.getUserId())
						, FavouriteDao.Properties.Deleted.eq(0)
						, FavouriteDao.Properties.Type.eq("dod"))
				.orderDesc(FavouriteDao.Properties.CreateTime)
				.list();
		if (CollectionUtil.isEmpty(favourites)) {
			favourites = new ArrayList<>();
		}
		return favourites;
	}

	/**
	 * Includes soft-deleted rows; save(List) uses it to match every local row of the user.
	 */
	public static List<Favourite> getAllFavByUserIdNotCareDelete() {
		List<Favourite> favourites = DbManager.getDaoSession().getFavouriteDao().queryBuilder()
				.where(FavouriteDao.Properties.UserId.eq(ServerRepository.getUserId()))
				.orderDesc(FavouriteDao.Properties.CreateTime)
				.list();
		if (CollectionUtil.isEmpty(favourites)) {
			favourites = new ArrayList<>();
		}
		return favourites;
	}

	public static List<Favourite> getAllFav() {
		List<Favourite> favourites = DbManager.getDaoSession().getFavouriteDao().queryBuilder()
				.where(FavouriteDao.Properties.UserId.eq(ServerRepository.getUserId())).list();
		if (CollectionUtil.isEmpty(favourites)) {
			favourites = new ArrayList<>();
		}
		return favourites;
	}

	public static List<Favourite> getAllFavAnonymity() {
		List<Favourite> favourites = DbManager.getDaoSession().getFavouriteDao().queryBuilder()
				.where(FavouriteDao.Properties.UserId.eq("anonymity_id_fff")).list();
		if (CollectionUtil.isEmpty(favourites)) {
			favourites = new ArrayList<>();
		}
		return favourites;
	}

	//vod和dod只针对于之前做的收藏进行数据迁移
	public static void syncVodDodOnlyOnce() {
		// The preference defaults to true and is cleared only after a run that does not fail, so
		// the migration repeats on later calls until one succeeds.
		if (Preferences.getBoolean("key_vod_dod_sync_only_once", true)) {
			try {
				ArrayList<String> vodList = VodManager.getInstance().getFavorites();
				ArrayList<String> dodList = DodManager.getInstance().getFavorites();
				ArrayList<Favourite> localFavourites = new ArrayList<>();
				if (!CollectionUtil.isEmpty(vodList)) {
					for (String id:vodList){
						VodInfo vodInfo = VodManager.getInstance().getVod(App.mContext,id);
						if (vodInfo != null) {
							Favourite favourite = new Favourite();
							favourite.createTime = Calendar.getInstance().getTimeInMillis();
							favourite.data = GsonUtil.toJson(vodInfo);
							favourite.userId = "anonymity_id_fff";
							// data holds the whole VodInfo as JSON, and ids for which getVod
							// returns null are skipped.
							favourite.itemId = vodInfo.getBreadId();
							favourite.type = "vod";
							localFavourites.add(favourite);
						}
					}
				}
				if (!CollectionUtil.isEmpty(dodList)) {
					for (String id:dodList){
						DodInfo dodInfo = DodManager.getInstance().getDod(App.mContext,id);
						if (dodInfo != null) {
							Favourite favourite = new Favourite();
							favourite.createTime = Calendar.getInstance().getTimeInMillis();
							favourite.data = GsonUtil.toJson(dodInfo);
							favourite.userId = "anonymity_id_fff";
							favourite.itemId = dodInfo.getBreadId();
							favourite.type = "dod";
							localFavourites.add(favourite);
						}
					}
				}
				if (!CollectionUtil.isEmpty(localFavourites)) {
					// save(List) restamps userId with ServerRepository.getUserId() and merges with
					// existing rows. If it failed, returning here keeps the preference true so a
					// later call retries.
					save(localFavourites);
					if (lastListSaveFailed) {
						return;
					}
				}
				// Also reached when neither list yields an entry, which ends the migration with
				// nothing saved.
				Preferences.setBoolean("key_vod_dod_sync_only_once", false);
			} catch (Exception e) {
				KLog.e(e.getMessage());
				CrashReport.postCatchedException(e);
			}
		}
	}

	public static void synVodDodWhenLogin() {
		try {
			if (UserInfoManager.getInstance().isUserLogin()) {
				List<Favourite> localList = getAllFavAnonymity();
				if (CollectionUtil.isEmpty(localList)) {
					return;
				}
				for (Favourite favourite : localList) {
					// Soft-deleted anonymous rows are left as they are and removed below.
					if (favourite.deleted == 1) continue;
					Favourite favourite1 = getFavByItemId(favourite.itemId);
					if (favourite1 == null) {
						favourite.userId = ServerRepository.getUserId();
					} else {
						// If the user already has this itemId, the anonymous entity takes that
						// row's objectId, so saving overwrites the user's row while the original
						// anonymous row stays. Otherwise the anonymous row itself moves to the
						// user.
						favourite.objectId = favourite1.objectId;
						favourite.userId = ServerRepository.getUserId();
					}
				}
				DbManager.getDaoSession().getFavouriteDao().saveInTx(localList);
				// Cleared so the re-query reads the table; every row still under the anonymous id,
				// whether skipped or left behind, is then deleted.
				DbManager.getDaoSession().clearCaches();
				List<Favourite> localList2 = getAllFavAnonymity();
				DbManager.getDaoSession().getFavouriteDao().deleteInTx(localList2);

			}
		} catch (Exception e) {
			KLog.e(e.getMessage());
		}
	}

	public static void deleteDataWhenLogin(){
		try {
			List<Favourite> localList = getAllFavAnonymity();
			DbManager.getDaoSession().getFavouriteDao().deleteInTx(localList);
		}catch (Exception e){
			KLog.e(e.getMessage());
		}
	}
}
