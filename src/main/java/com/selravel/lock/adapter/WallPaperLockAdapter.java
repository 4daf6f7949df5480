/*
 * Holds the lock screen wallpaper rows, each WallPaperLockModel carrying a group with a left and a
 * right date; every row uses one two-image layout, and each side loads the image for its date
 * through Glide or stays blank.
 */
package com.selravel.lock.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selravel.lock.bean.WallPaperLockModel;
import com.selravel.lock.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import kjv.bible.kingjamesbible.R;

/** The lock screen's wallpaper list: each row shows the wallpapers of two days. */
public class WallPaperLockAdapter extends RecyclerView.Adapter<WallPaperLockAdapter.PairHolder> {
    private final List<WallPaperLockModel> data = new ArrayList<>();

    /**
     * Replaces the held rows, with null giving an empty list; it does not notify the RecyclerView,
     * so callers follow with refreshData to redraw.
     */
    public void setData(List<WallPaperLockModel> models) {
        data.clear();
        if (models != null) {
            data.addAll(models);
        }
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's viewType is reported here, but onCreateViewHolder inflates the same layout
        // whatever the type.
        return data.get(position).viewType;
    }

    @Override
    public PairHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PairHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wall_paper_lock, parent, false));
    }

    @Override
    public void onBindViewHolder(PairHolder holder, int position) {
        WallPaperLockModel model = data.get(position);
        bind(holder.left, model.group.leftString);
        bind(holder.right, model.group.rightString);
    }

    private static void bind(ImageView view, String date) {
        // A null date hides the image but keeps its space, so a row with only a left day keeps its
        // shape; no load is started for that side.
        view.setVisibility(date == null ? View.INVISIBLE : View.VISIBLE);
        if (date != null) {
            Glide.with(view.getContext()).load(DateUtils.getImageUrl(date)).placeholder(R.drawable.img_lock_default_bg).into(view);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class PairHolder extends RecyclerView.ViewHolder {
        final ImageView left;
        final ImageView right;

        PairHolder(View itemView) {
            super(itemView);
            left = itemView.findViewById(R.id.imgv_WallPaperLeft);
            right = itemView.findViewById(R.id.imgv_WallPaperRight);
        }
    }
}
