/*
 * A row view for one downloaded podcast episode. Its layout is inflated once when the view is
 * built, and setData fills in the title, duration and size from a PodcastInfoModel. setData then
 * picks a mode from the static HasDownloadPodcastActivity.isDeleteVisible flag. In selection mode
 * the download icon adds the model to, or removes it from, the activity's shared
 * downloaded-podcasts collection and posts SelectionChangedEvent. In delete mode the delete icon
 * removes the episode's mp3, moves the model from PodcastManager's downloaded list to its
 * undownloaded list and posts DownloadListChangedEvent.
 */
package com.selravel.podcast.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravel.base.App;
import com.selravel.podcast.model.PodcastInfoModel;
import com.selravel.podcast.view.activity.HasDownloadPodcastActivity;
import com.selravel.utils.FileUtil;
import com.selravel.utils.ToastUtil;
import com.selravel.utils.ViewFinder;

import java.io.File;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

import login2.EventBus;
import events.DownloadListChangedEvent;
import events.SelectionChangedEvent;

import podcast.manager.PodcastManager;

public class PodcastAudioDownloadedView extends FrameLayout {

    private ImageView downloadIcon;
    private ImageView deleteIcon;
    private TextView titleText;
    private TextView timeText;
    private TextView sizeText;

    public PodcastAudioDownloadedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both constructors end here, so the child views are looked up before any setData call; the
     * two-argument form passes 0 as defStyleAttr.
     */
    public PodcastAudioDownloadedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        // Passing this as parent with attachToRoot false lets the layout's root params resolve
        // against this FrameLayout, so the row must be added by hand on the next line.
        View itemView = LayoutInflater.from(getContext()).inflate(LayoutIds.view_audio_podcast_downloaded, PodcastAudioDownloadedView.this, false);
        addView(itemView);

        // These lookups may yield null, which is why setData checks the time, size and icon views
        // before using them.
        downloadIcon = (ImageView) ViewFinder.findView(itemView, ResourceIds.downloadImage);
        deleteIcon = (ImageView) ViewFinder.findView(itemView, ResourceIds.deleteImage);
        titleText = (TextView) ViewFinder.findView(itemView, ResourceIds.tv_child);
        timeText = (TextView) ViewFinder.findView(itemView, ResourceIds.playText);
        sizeText = (TextView) ViewFinder.findView(itemView, ResourceIds.fileSize);
    }

    public void setData(PodcastInfoModel podcastInfoModel) {
        if (podcastInfoModel != null) {
            // Only the exact type "morning" picks the morning string; any other value, including
            // null, falls to the evening string. The day is turned into text, so day 12 is passed
            // as "12".
            if ("morning".equals(podcastInfoModel.type)) {
                titleText.setText(getResources().getString(StringResources.morning_devotional, podcastInfoModel.day + ""));
            } else {
                titleText.setText(getResources().getString(StringResources.evening_devotional, podcastInfoModel.day + ""));
            }

            if (timeText != null){
                timeText.setText(podcastInfoModel.timeStr);
            }
            if (sizeText != null){
                sizeText.setText(podcastInfoModel.sizeStr);
            }

            // Returns before binding either icon's listener if either icon is missing, so such a
            // row never deletes.
            if (downloadIcon == null || deleteIcon == null){
                return;
            }
            if (HasDownloadPodcastActivity.isDeleteVisible){
                downloadIcon.setVisibility(VISIBLE);
                // isAdded is captured when the row is bound, so a second click before the row is
                // bound again repeats the same add or remove; contains relies on the model's
                // equals.
                boolean isAdded = HasDownloadPodcastActivity.getDownloadedPodcasts().contains(podcastInfoModel);
                downloadIcon.setImageResource(isAdded ? DrawableIds.ic_download_finished : DrawableIds.ic_download_circle);
                downloadIcon.setOnClickListener(v -> {
                    if (isAdded) {
                        HasDownloadPodcastActivity.getDownloadedPodcasts().remove(podcastInfoModel);
                    } else {
                        HasDownloadPodcastActivity.getDownloadedPodcasts().add(podcastInfoModel);
                    }
                    EventBus.getBus().post(new SelectionChangedEvent());
                });
                deleteIcon.setVisibility(GONE);
            }else {
                downloadIcon.setVisibility(GONE);
                deleteIcon.setVisibility(VISIBLE);
            }
            // Bound in both modes, though in selection mode the delete icon is hidden and can't be
            // tapped.
            deleteIcon.setOnClickListener(v -> onDeleteClicked(podcastInfoModel, v));
        }
    }

    private void onDeleteClicked(PodcastInfoModel podcastInfoModel, View view) {
        deleteAudioFile(podcastInfoModel);
    }

    /**
     * Builds <music dir>/bible/audio/<audioInfoId>.mp3. If the file is absent, the list move and
     * event still happen. Any exception shows a toast, and a throw before the two list calls
     * leaves both lists unchanged.
     */
    private void deleteAudioFile(PodcastInfoModel article) {
        try {
            String audioFileName = String.format("%s/%s/%s", FileUtil.getMusicDir(),
                    "bible/audio", article.getAudioInfoId() + ".mp3");
            File file = new File(audioFileName);
            if (file.exists()){
                file.delete();
            }
            PodcastManager.getInstance().getDownloadedPodcasts().remove(article);
            PodcastManager.getInstance().getUndownloadedPodcasts().add(article);
            EventBus.getBus().post(new DownloadListChangedEvent());
        } catch (Exception e) {
            ToastUtil.showLongText(App.appContext.getResources().getString(StringResources.delete_failed));
            e.printStackTrace();
        }
    }
}
