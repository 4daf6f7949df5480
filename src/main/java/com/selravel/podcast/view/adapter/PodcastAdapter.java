/*
 * Maps podcast list items to view holders by type: 1 not yet downloaded, 2 downloaded, 3 the top
 * audio entry.
 */
package com.selravel.podcast.view.adapter;

import com.minovex.library.common.refresh.view.adapter.RecyclerListAdapter;
import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import app.devotional.model.ValueItem;
import com.selravel.podcast.view.holder.PodcastAudioDownloadedHolder;
import com.selravel.podcast.view.holder.PodcastNotDownloadHolder;
import com.selravel.podcast.view.holder.TopPodcastAudioHolder;

import java.util.ArrayList;

public class PodcastAdapter extends RecyclerListAdapter<ValueItem, BaseViewHolder<ValueItem>> {
    public PodcastAdapter() {
        addViewType(1, PodcastNotDownloadHolder::new);
        addViewType(2, PodcastAudioDownloadedHolder::new);
        addViewType(3, TopPodcastAudioHolder::new);
    }

    /**
     * Swaps in the caller's list as the adapter's backing list.
     */
    public void addData(ArrayList<ValueItem> itemList) {
        this.mItemList = itemList;
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's own type picks its holder, so it must be 1, 2 or 3.
        return mItemList.get(position).getType();
    }
}
