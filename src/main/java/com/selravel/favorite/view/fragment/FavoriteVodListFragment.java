/*
 * Morning verse tab of the favorites screen. It loads VOD favorites, copies each title and
 * locateId into a VodInfo, and wraps the result with view type 1. The list goes to VodListAdapter
 * with a false flag. The empty-state action opens VodListActivity.
 */
package com.selravel.favorite.view.fragment;

import com.minovex.library.base.StringUtil;
import com.selravel.bean.db.model.Favourite;
import com.selravel.bean.vodmanage.DailyInfo;
import com.selravel.home.model.VodInfo;
import com.selravel.vod.activity.VodListActivity;

import adapter.VodListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.resources.StringResources;

import app.amen.FavouriteRepository;

import model.TypedItem;

public class FavoriteVodListFragment extends BaseFavoriteListFragment {
    @Override
    void onEmptyActionClick() {
        VodListActivity.launch(getActivity());
    }

    @Override
    int getEmptyMessageRes() {
        return StringResources.you_have_not_collection_any_verse;
    }

    @Override
    List<Favourite> loadFavourites() {
        return FavouriteRepository.getVodFavourites();
    }

    @Override
    void showFavourites(List<Favourite> favourites) {
        List<TypedItem<DailyInfo>> dailyInfo = new ArrayList<>();
        for (int i = 0; i < favourites.size(); i++) {
            DailyInfo vodInfo = new VodInfo();
            vodInfo.date = favourites.get(i).title;
            vodInfo.locateId = favourites.get(i).locateId;
            // Keeps only titles of exactly 8 characters. An 8-character title is kept; an empty or
            // 10-character one is dropped, so the adapter can receive fewer items than there are
            // favourites.
            if (!StringUtil.isEmpty(vodInfo.date) && vodInfo.date.length() == 8) {
                TypedItem<DailyInfo> typedItem = new TypedItem(vodInfo, 1);
                dailyInfo.add(typedItem);
            }
        }
        // This false flag is the only difference in this call from the night tab, which passes
        // true.
        VodListAdapter adapter = new VodListAdapter(dailyInfo, false);
        binding.recyclerView.setAdapter(adapter);
    }
}
