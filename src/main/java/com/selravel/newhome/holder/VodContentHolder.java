/*
 * Inflates item_vod_content for one RecyclerView row, keeps its VodContentView, and forwards bind
 * and refresh calls to it. The source type is fixed when the holder is created and passed with
 * every bind.
 */
package com.selravel.newhome.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.home.model.VodInfo;
import com.selravel.newhome.vodview.content.VodContentView;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class VodContentHolder extends RecyclerView.ViewHolder {
    private final String fromType;
    private final VodContentView vodContentView;

    public VodContentHolder(ViewGroup parent, String fromType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_content, parent, false));
        this.fromType = fromType;
        vodContentView = (VodContentView) ViewHelper.findView(itemView, R.id.vodContentView);
    }

    public void bindThoughts(VodInfo vodInfo) {
        vodContentView.bindVodInfo(vodInfo, fromType);
    }

    public void setHeadScrollListener() {
        vodContentView.refreshContent();
    }
}
