/*
 * Binds favourite verses into item_fav_verse rows through BaseQuickAdapter, which calls convert
 * for each row it shows.
 */
package com.selravel.quote.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selravel.quote.entity.FavVerse;

import java.util.List;

import kjv.bible.kingjamesbible.R;

public class FavAdapter extends BaseQuickAdapter<FavVerse, BaseViewHolder> {

    private Context context;

    public FavAdapter(Context context, @Nullable List<FavVerse> data) {
        super(R.layout.item_fav_verse, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FavVerse item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_reference, item.ref);
        holder.setText(R.id.tv_content, item.content);
    }
}
