/*
 * Relays download progress to the podcast download screen. The first event for each task URL
 * records that URL once in the screen's shared static list and reloads the list. Completion and
 * errors both reload the list and re-evaluate the download button. One observer is made for each
 * queued podcast, and each holds the activity it was created for.
 */
package com.selravel.podcast.view.activity;

import com.selravel.base.App;
import com.selravel.utils.ToastUtil;

import java.util.concurrent.CopyOnWriteArrayList;

import app.resources.StringResources;
import download.DownloadObserver;
import download.DownloadTask;
import logging2.Logger2;
import prefs.PrefsHelper;

class DownloadProgressObserver extends DownloadObserver {
    final PodcastDownloadActivity activity;

    DownloadProgressObserver(PodcastDownloadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(DownloadTask task) {
        Logger2.d("PodcastDownloadActivity", "onNext");
        // The shared URL list may not exist yet, so it is created here, mirroring the lazy setup
        // in getDownloadedUrls.
        if (PodcastDownloadActivity.downloadedUrls == null) {
            PodcastDownloadActivity.downloadedUrls = new CopyOnWriteArrayList<>();
        }
        // Repeated events for a URL already recorded do nothing, so the list reloads once per task
        // rather than on every event.
        if (!PodcastDownloadActivity.downloadedUrls.contains(task.getUrl())) {
            Logger2.d("PodcastDownloadActivity", "onNext");
            PodcastDownloadActivity.downloadedUrls.add(task.getUrl());
            PodcastDownloadActivity.refreshFromDownloader(activity);
        }
    }

    @Override
    public void onComplete() {
        Logger2.e("PodcastDownloadActivity", "onComplete");
        PodcastDownloadActivity.refreshFromDownloader(activity);
        PodcastDownloadActivity.refreshButtonState(activity);
        // show the finish toast only once
        if (!PrefsHelper.contains("podcastHasToastFinish")) {
            // Only the key's presence is checked, so writing it before showing the toast keeps
            // every later completion silent.
            PrefsHelper.putBoolean("podcastHasToastFinish", true);
            ToastUtil.showLongText(App.appContext.getResources().getString(StringResources.you_can_find_the_file));
        }

    }

    @Override
    public void onError(Throwable e) {
        Logger2.e("PodcastDownloadActivity", "onError");
        e.printStackTrace();
        // Errors refresh the list and button the same way completion does, but show no toast.
        PodcastDownloadActivity.refreshFromDownloader(activity);
        PodcastDownloadActivity.refreshButtonState(activity);
    }
}
