/*
 * Records and cancels favourites in the local table first, and sends each change to the server
 * only when a user is logged in. Reads come from the local table, which getAllFav refreshes from
 * the server before reading it.
 */
package com.selravel.bean.repository;

import com.minovex.library.base.CollectionUtil;
import app.network2.CommonResponse;
import com.minovex.library.common.network.rx.RxHelper;
import db2.DbManager;
import com.selravel.bean.db.model.Favourite;
import com.selravel.network.bean.BaseSubscriber;
import com.selravel.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class FavouriteBiz {
	public static void collect(String type, String subType, String title, String figure, String itemId, String data){
		Favourite favourite = new Favourite();
		favourite.type = type;
		favourite.itemId = itemId;
		favourite.data = data;
		favourite.subType = subType;
		favourite.title = title;
		favourite.figure = figure;
		// save stamps createTime and the current userId and reuses a matching row's objectId, so
		// collecting an itemId again overwrites that row.
		FavouriteRepository.save(favourite);

		if (!UserInfoManager.getInstance().isUserLogin()) {
			return;
		}
		ServerRepository.saveFav(favourite)
				.subscribe(new BaseSubscriber<>());
	}

	public static void cancelCollect(String itemId) {
		// Soft delete first. The row is removed for good only in onNext after the server call, and
		// it stays soft-deleted when nobody is logged in.
		FavouriteRepository.update(itemId);

		if (!UserInfoManager.getInstance().isUserLogin()) {
			return;
		}
		ServerRepository.deleteFav(itemId)
				.subscribe(new BaseSubscriber<CommonResponse>() {
					@Override
					public void onNext(CommonResponse commonResponse) {
						FavouriteRepository.delete(itemId);
					}
				});
	}


	public static boolean hasCollectVod(String itemId) {
		DbManager.getDaoSession().clearCaches();
		Favourite favourite = FavouriteRepository.getFavByItemId(itemId);
		return favourite !=null && "vod".equals(favourite.type);
	}

	public static boolean hasCollectDod(String itemId) {
		DbManager.getDaoSession().clearCaches();
		Favourite favourite = FavouriteRepository.getFavByItemId(itemId);
		return favourite !=null && "dod".equals(favourite.type);
	}


	public static Observable<List<Object>> getAllFav() {
		// A failed request becomes a null item, so flatMap still runs and returns the local list
		// instead of an error.
		return ServerRepository.getAllFav()
				.doOnNext(favs -> {
					if (!CollectionUtil.isEmpty(favs)) {
						FavouriteRepository.save(favs);
					}
				}).onErrorResumeNext(throwable -> Observable.just(null))
				.flatMap(favs -> {
					List<Object> objectList = new ArrayList<>();
					objectList.addAll(FavouriteRepository.getAllFavByUserId());
					return Observable.just(objectList);
				})
				.compose(RxHelper.applyIoSchedulers());
	}
}
