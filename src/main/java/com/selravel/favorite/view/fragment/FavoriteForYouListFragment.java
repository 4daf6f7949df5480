/*
 * Lists the favourites from FavouriteRepository.getForYouFavourites as day entries: each favourite
 * becomes a VodInfo keyed by its title and goes to a VodListAdapter, while the empty-state action
 * opens VodListActivity.
 */
package com.selravel.favorite.view.fragment;

import com.minovex.library.base.TextUtil;
import com.selravel.bean.db.model.Favourite;
import com.selravel.home.model.VodInfo;
import com.selravel.vod.activity.VodListActivity;

import java.util.ArrayList;
import java.util.List;

import adapter.VodListAdapter;
import app.amen.FavouriteRepository;
import model.TypedItem;

import kjv.bible.kingjamesbible.R;

public class FavoriteForYouListFragment extends BaseFavoriteListFragment {
    @Override
    int getEmptyMessageRes() {
        return R.string.you_have_not_collection_any_verse;
    }

    @Override
    void onEmptyActionClick() {
        VodListActivity.start(getActivity());
    }

    @Override
    List<Favourite> loadFavourites() {
        return FavouriteRepository.getForYouFavourites();
    }

    @Override
    void showFavourites(List<Favourite> list) {
        ArrayList arrayList = new ArrayList();
        // Entries that fail the length check are dropped, so the list shown can be shorter than
        // the favourites loaded.
        for (int i = 0; i < list.size(); i++) {
            VodInfo vodInfo = new VodInfo();
            // The title is the only field copied, so each row carries just that date string.
            vodInfo.date = list.get(i).title;
            // Only favourites whose title is an 8-character date are listed
            if (!TextUtil.isEmpty(vodInfo.date) && vodInfo.date.length() == 8) {
                arrayList.add(new TypedItem(vodInfo, 1));
            }
        }
        // Each call builds a new adapter, replacing the shown list instead of appending to it.
        binding.recyclerView.setAdapter(new VodListAdapter(arrayList, false));
    }
}
