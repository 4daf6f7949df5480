/*
 * Devotion tab of the favorites screen. It reads devotion favorites from FavouriteRepository,
 * turns each favorite's title into the date of a DodInfo with view type 3, and shows them through
 * DodAdapter. The empty-state action opens DodListActivity, tagged with "from_favorite_dod_list".
 */
package com.selravel.favorite.view.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.bean.db.model.Favourite;
import com.selravel.devotion.activity.DodListActivity;
import com.selravel.home.model.DodInfo;

import java.util.ArrayList;
import java.util.List;

import app.resources.StringResources;

import app.amen.FavouriteRepository;

import app.adapter.DodAdapter;

import model.TypedItem;

public class FavoriteDodListFragment extends BaseFavoriteListFragment {
    @Override
    void onEmptyActionClick() {
        DodListActivity.start(getActivity(), "from_favorite_dod_list");
    }

    @Override
    int getEmptyMessageRes() {
        return StringResources.you_have_not_collection_any_devotion;
    }

    @Override
    List<Favourite> loadFavourites() {
        return FavouriteRepository.getDodFavourites();
    }

    @Override
    void showFavourites(List<Favourite> favourites) {
        ArrayList<TypedItem<DodInfo>> dodInfoTypedItemList = new ArrayList<>();
        for (int i = 0; i < favourites.size(); i++) {
            DodInfo dodInfo = new DodInfo();
            // The title is copied into date as it is, with no length check.
            dodInfo.date = favourites.get(i).title;
            TypedItem<DodInfo> typedItem = new TypedItem<>(dodInfo, 3);
            dodInfoTypedItemList.add(typedItem);
        }
        RecyclerView.Adapter adapter = new DodAdapter(dodInfoTypedItemList);
        binding.recyclerView.setAdapter(adapter);
    }
}
