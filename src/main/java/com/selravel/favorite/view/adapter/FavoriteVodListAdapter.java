/*
 * RecyclerView adapter over a list of FavoriteModel items that uses each item's type as its view
 * type. Items of type 1 get a FavoriteVodHolder and are bound with their payload. The list is
 * stored exactly as passed, not copied, so getItemCount and binding always read its current
 * contents, and a null list counts as empty.
 */
package com.selravel.favorite.view.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.selravel.favorite.model.FavoriteModel;
import com.selravel.favorite.view.holder.FavoriteVodHolder;
import com.selravel.home.model.VodInfo;

import java.util.ArrayList;

public class FavoriteVodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<FavoriteModel> favoriteDate;


    public FavoriteVodListAdapter(Activity activity, ArrayList<FavoriteModel> favoriteDate) {
        this.activity = activity;
        this.favoriteDate = favoriteDate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 1 has a holder here; any other type returns null.
        switch (viewType) {
            case 1:
                return new FavoriteVodHolder(parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The payload is cast to VodInfo, so a type 1 item has to hold a VodInfo.
        if (getItemViewType(position) == 1) {
            ((FavoriteVodHolder) holder).bindView((VodInfo)favoriteDate.get(position).getT());
        }
    }

    @Override
    public int getItemCount() {
        return favoriteDate != null ? favoriteDate.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type decides which holder onCreateViewHolder builds for it.
        return favoriteDate.get(position).getType();
    }
}
