/*
 * Renders one row of a downloaded-audio list for a key of the form "a_b". setData parses the key,
 * fills the title, duration and size labels from VelbeRiaManager's books and BookAudioCache, and
 * then picks a mode from HasDownloadActivity.showDelete. In selection mode the download image
 * toggles the key in HasDownloadActivity's shared selected-key set and posts
 * DownloadSelectionChangedEvent. Otherwise the delete icon runs deleteFile, which removes the
 * audio file, drops the key from BatchDownloadActivity's downloaded set and posts
 * DownloadListChangedEvent.
 */
package com.selravel.velberia.view.widget;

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
import com.selravel.velberia.audio.BookAudioInfo;
import com.selravel.velberia.view.activity.BatchDownloadActivity;
import com.selravel.velberia.view.activity.HasDownloadActivity;
import com.selravel.utils.ToastUtil;
import com.selravel.utils.ViewFinder;
import com.selravel.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;

import app.remind.VelbeRiaManager;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

import events.DownloadListChangedEvent;
import login2.DownloadSelectionChangedEvent;
import login2.EventBus;

import app.storage.BibleAudioManager;
import app.storage.BookAudioCache;

public class AudioDownloadedView extends FrameLayout {

    private TextView childText, playText, fileSizeText;
    private ImageView downloadImage, deleteImage;
    /**
     * One-based chapter number: setData stores the second key part plus one, and every rebuilt key
     * subtracts the one again.
     */
    private int chapter;
    /**
     * First key part, used as the index into both the books array and the BookAudioInfo list; it
     * stays null until setData parses a valid key.
     */
    private Integer chapterIndex;

    public AudioDownloadedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioDownloadedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        // Inflated with this as parent only so that layout params are generated, and then attached
        // explicitly by addView.
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.view_audio_downloaded, this, false);
        addView(rootView);
        downloadImage = (ImageView) ViewFinder.findView(rootView, ResourceIds.downloadImage);
        deleteImage = (ImageView) ViewFinder.findView(rootView, ResourceIds.deleteImage);
        childText = (TextView) ViewFinder.findView(rootView, ResourceIds.tv_child);
        playText = (TextView) ViewFinder.findView(rootView, ResourceIds.playText);
        fileSizeText = (TextView) ViewFinder.findView(rootView, ResourceIds.fileSize);
    }

    /**
     * Both key parts must be decimal integers within range for the books array and the chapter
     * lists, or valueOf or get throws. A null key, or one without exactly one underscore, leaves
     * the row unchanged. Example: "3_4" gives chapterIndex 3 and chapter 5, shows shortName + "
     * 5", and reads chapters.get(4).
     */
    public void setData(String text) {
        // key format: "<bookIndex>_<chapterIndex>"
        if (text == null) return;
        String[] indexes = text.split("_");
        if (indexes.length != 2) {
            return;
        }
        chapterIndex = Integer.valueOf(indexes[0]);
        chapter = Integer.valueOf(indexes[1]) + 1;

        if (childText != null) {
            childText.setText(VelbeRiaManager.getInstance().getBooks()[chapterIndex].shortName + " " + chapter);
        }

        ArrayList<BookAudioInfo> bookInfos = BookAudioCache.getInstance().getBookAudioInfos();
        if (playText != null) {
            playText.setText(bookInfos.get(chapterIndex).chapters.get(chapter - 1).timeStr);
        }
        if (fileSizeText != null) {
            fileSizeText.setText(bookInfos.get(chapterIndex).chapters.get(chapter - 1).sizeStr);
        }
        if (downloadImage != null && deleteImage != null) {
            // In selection mode the download image acts as a checkbox over the shared selected-key
            // set, and the delete icon is hidden.
            if (HasDownloadActivity.showDelete) {
                downloadImage.setVisibility(View.VISIBLE);
                // Captured once per bind; the listener does not change the icon itself, so only a
                // later setData call shows the toggled state.
                boolean isDownload = HasDownloadActivity.getSelectedKeys().contains(chapterIndex + "_" + (chapter - 1));
                downloadImage.setImageResource(isDownload ? DrawableIds.ic_download_finished : DrawableIds.ic_download_circle);
                downloadImage.setOnClickListener(view -> {
                    if (isDownload) {
                        HasDownloadActivity.getSelectedKeys().remove(chapterIndex + "_" + (chapter - 1));
                    } else {
                        HasDownloadActivity.getSelectedKeys().add(chapterIndex + "_" + (chapter - 1));
                    }
                    EventBus.getBus().post(new DownloadSelectionChangedEvent());
                });
                deleteImage.setVisibility(View.GONE);
            } else {
                downloadImage.setVisibility(View.GONE);
                deleteImage.setVisibility(View.VISIBLE);
            }
            // Set in both modes, although the delete icon is only visible outside selection mode.
            deleteImage.setOnClickListener(view -> deleteFile());
        }
    }

    /**
     * Builds the path from the music directory, the bible/kjv folder and the audio file name for
     * the one-based chapter. It then drops the key and posts a list change even when no file
     * existed. An exception shows a toast and skips whichever steps had not yet run.
     */
    private void deleteFile() {
        try {
            String bibleAudioPath = String.format("%s/%s/%s", FileUtil.getMusicDir(), "bible/kjv", BibleAudioManager.getAudioFileName(chapterIndex, chapter));
            File file = new File(bibleAudioPath);
            if (file.exists()) {
                file.delete();
            }
            BatchDownloadActivity.getOrCreateDownloadedChapters().remove(chapterIndex + "_" + (chapter - 1));
            EventBus.getBus().post(new DownloadListChangedEvent());
        } catch (Exception exception) {
            ToastUtil.showLongText(App.appContext.getResources().getString(StringResources.delete_failed));
            exception.printStackTrace();
        }
    }
}
