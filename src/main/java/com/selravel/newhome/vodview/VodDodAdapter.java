/*
 * Renders a list of DetailItem rows in a RecyclerView, where each item's getType picks both the
 * holder that is created and how the item's data is cast and bound. Ad, bottom, devotion, head,
 * content and amen rows are handled. Content, amen and devotion holders are remembered when
 * created, so setHeadScrollListener can later tell them to refresh. The type string and night flag
 * are fixed at construction and passed into the binds.
 */
package com.selravel.newhome.vodview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selravel.ads.AdInfo;
import detail.type.DetailTypes;
import com.selravel.detail.model.DetailItem;
import com.selravel.detail.view.holder.DetailAdHolder;
import com.selravel.detail.view.holder.DodHolder;
import com.selravel.home.model.DodInfo;
import com.selravel.home.model.VodInfo;
import com.selravel.home.view.holder.HomeBottomItemHolder;
import com.selravel.newhome.holder.VodAmenHolder;
import com.selravel.newhome.holder.VodContentHolder;
import com.selravel.newhome.holder.VodHeadHolder;

import java.util.ArrayList;

import yuku.alkitab.debug.databinding.ItemVodBottomAmenBinding;

public class VodDodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Last DodHolder created; setHeadScrollListener reaches only this one instance even if several
     * devotion rows exist.
     */
    private DodHolder mDodHolder;
    private final Activity activity;
    private final ArrayList<DetailItem> detailLists;
    private String mType = "";
    private final boolean mIsNight;
    private VodContentHolder mVodContentHolder;
    private VodAmenHolder mVodAmenHolder;

    public VodDodAdapter(Activity activity, ArrayList<DetailItem> detailLists, String type, boolean isNight) {
        this.activity = activity;
        this.detailLists = detailLists;
        mType = type;
        mIsNight = isNight;
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so getItemViewType and onBindViewHolder, which index the
        // list without a check, are never asked for a position.
        return detailLists != null ? detailLists.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type doubles as the RecyclerView view type, so it must match a case in
        // onCreateViewHolder; for example 21 creates a VodHeadHolder.
        return detailLists.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on onCreateViewHolder having built the matching holder for the same
        // number; a type with no case here is left unbound.
        switch (getItemViewType(position)) {
            case 7:
                ((DetailAdHolder) holder).setData((AdInfo) detailLists.get(position).getData(), mIsNight);
                break;
            case 8:
                ((HomeBottomItemHolder) holder).setData();
                break;
            case 3:
                ((DodHolder) holder).bindDevotion((DodInfo) detailLists.get(position).getData(), mType, mIsNight);
                break;
            case 21:
                ((VodHeadHolder) holder).bindThoughts((VodInfo) detailLists.get(position).getData(), mIsNight);
                break;
            case 1:
                ((VodContentHolder) holder).bindThoughts((VodInfo) detailLists.get(position).getData());
                break;
            case 17:
                ((VodAmenHolder) holder).bindThoughts((VodInfo) detailLists.get(position).getData(),  mType, mIsNight);
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 7:
                return new DetailAdHolder(parent);
            case 8:
                return new HomeBottomItemHolder(parent);
            case 3:
                mDodHolder = new DodHolder(activity, parent);
                return mDodHolder;
            case 21:
                return new VodHeadHolder(activity, parent, mType);
            case 1:
                mVodContentHolder = new VodContentHolder(parent, mType);
                return mVodContentHolder;
            case 17:
                mVodAmenHolder = new VodAmenHolder(ItemVodBottomAmenBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                return mVodAmenHolder;
        }
        // Any other view type falls back to a bottom-item holder.
        return new HomeBottomItemHolder(parent);
    }

    public void setHeadScrollListener() {
        // mType decides which holders refresh: thoughts or vod types refresh the content and amen
        // rows, devotion or dod types the devotion row, and the null checks cover holders never
        // created.
        if(DetailTypes.isThoughtsOrVod(mType)) {
            if(mVodContentHolder!=null) mVodContentHolder.setHeadScrollListener();
            if(mVodAmenHolder!=null) mVodAmenHolder.setHeadScrollListener();
        } else if (DetailTypes.isDevotionOrDod(mType)) {
            if(mDodHolder!=null) mDodHolder.setHeadScrollListener();
        }
    }
}
