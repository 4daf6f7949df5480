/*
 * Renders one row for a podcast that can be picked for download, and toggles that pick on tap. The
 * title is the morning or evening devotional string formatted with the day number, followed by the
 * size text. The row shows a spinner while PodcastDownloadManager.downloadCalls holds its
 * audioUrl. The icon reflects membership in the static list from
 * PodcastDownloadActivity.getPodcasts, which is shared across all rows. Podcasts already in
 * PodcastManager's downloaded list get the done icon and a click listener that does nothing.
 */
package com.selravel.podcast.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import com.selravel.download.PodcastDownloadManager;
import login2.EventBus;
import login2.DownloadFinishedEvent;
import podcast.manager.PodcastManager;
import app.devotional.model.ValueItem;
import com.selravel.podcast.model.PodcastInfoModel;
import com.selravel.podcast.view.activity.PodcastDownloadActivity;
import com.selravel.utils.ViewHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import net.aihelp.R;

public class PodcastNotDownloadHolder extends BaseViewHolder<ValueItem<PodcastInfoModel>> {

    private TextView title ;
    private TextView size;
    private ImageView downloadImage;
    private AVLoadingIndicatorView loading;


    public PodcastNotDownloadHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(kjv.bible.kingjamesbible.R.layout.view_podcast_not_download_holder, parent, false));
        title = (TextView) ViewHelper.findView(itemView, R.id.title);
        size = (TextView) ViewHelper.findView(itemView, kjv.bible.kingjamesbible.R.id.size);
        downloadImage = (ImageView) ViewHelper.findView(itemView, kjv.bible.kingjamesbible.R.id.downloadImage);
        loading = (AVLoadingIndicatorView) ViewHelper.findView(itemView, kjv.bible.kingjamesbible.R.id.loading);
    }

    @Override
    public void bind(ValueItem<PodcastInfoModel> item, int position) {

        // If any of the four views is missing, the row is left as it was, including any click
        // listener from an earlier bind.
        if (loading == null || downloadImage == null || title == null || size == null) {
            return;
        }
        PodcastInfoModel model = item.getValue();
        // Any type other than "morning", null included, gets the evening title; the day number is
        // turned into text for the format argument.
        if ("morning".equals(model.type)) {
            String result = itemView.getContext().getResources().getString(kjv.bible.kingjamesbible.R.string.morning_devotional, model.day + "");
            title.setText(result);
        } else {
            String result = itemView.getContext().getResources().getString(kjv.bible.kingjamesbible.R.string.evening_devotional, model.day + "");
            title.setText(result);
        }
        size.setText(model.sizeStr);

        // An audioUrl key in downloadCalls marks a download in progress. The spinner then
        // replaces the icon.
        if (PodcastDownloadManager.getInstance().downloadCalls.containsKey(model.audioUrl)) {
            loading.setVisibility(View.VISIBLE);
            downloadImage.setVisibility(View.GONE);
            downloadImage.setImageResource(kjv.bible.kingjamesbible.R.drawable.ic_download_done);
        } else {
            loading.setVisibility(View.GONE);
            downloadImage.setVisibility(View.VISIBLE);
        }
        // Membership in the shared selection list decides the icon; contains compares with
        // PodcastInfoModel's equals.
        if (PodcastDownloadActivity.getPodcasts().contains(model)) {
            downloadImage.setImageResource(kjv.bible.kingjamesbible.R.drawable.ic_download_finished);
        } else {
            downloadImage.setImageResource(kjv.bible.kingjamesbible.R.drawable.ic_download_circle);
        }

        // This check runs last, so a podcast already in the downloaded list overrides both the
        // spinner state and the selection icon set above.
        List<PodcastInfoModel> downloadedPodcasts = PodcastManager.getInstance().getDownloadedPodcasts();
        if (downloadedPodcasts.contains(model)) {
            downloadImage.setImageResource(kjv.bible.kingjamesbible.R.drawable.ic_download_done);
            downloadImage.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            // An empty listener replaces any earlier one, so tapping a downloaded row does
            // nothing.
            itemView.setOnClickListener(v -> {
            });
            return;
        }

        // Each tap toggles the model in the shared selection list and posts a
        // DownloadFinishedEvent whether it was added or removed; this row's icon is not changed
        // here.
        itemView.setOnClickListener(v -> {
            if (PodcastDownloadActivity.getPodcasts().contains(model)) {
                PodcastDownloadActivity.getPodcasts().remove(model);
            } else {
                PodcastDownloadActivity.getPodcasts().add(model);
            }
            EventBus.getDefault().post(new DownloadFinishedEvent());
        });
    }
}
