/*
 * Binds one downloaded podcast row. The constructor inflates the row layout and looks up its
 * PodcastAudioDownloadedView once, and each bind hands the item's PodcastInfoModel to that view.
 */
package com.selravel.podcast.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import app.devotional.model.ValueItem;
import com.selravel.podcast.model.PodcastInfoModel;
import com.selravel.podcast.view.widget.PodcastAudioDownloadedView;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class PodcastAudioDownloadedHolder  extends BaseViewHolder<ValueItem<PodcastInfoModel>> {

    private final PodcastAudioDownloadedView audioDownloadView;

    public PodcastAudioDownloadedHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_podcast_audio_downloaded_holder, parent, false));
        audioDownloadView = (PodcastAudioDownloadedView) ViewHelper.findView(itemView, R.id.audioDownloadView);
    }

    @Override
    public void bind(ValueItem<PodcastInfoModel> item, int position) {
        // The holder stores nothing per item; each bind only forwards the new model.
        audioDownloadView.setData(item.getValue());
    }
}
