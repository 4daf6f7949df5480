/*
 * Relays download progress for one batch request back to a BatchDownloadActivity. onNext records
 * each task URL once in the shared finished list and asks for a list refresh. Completion and
 * errors both refresh the list and the download button colour.
 */
package com.selravel.velberia.view.activity;

import java.util.concurrent.CopyOnWriteArrayList;

import download.DownloadObserver;
import download.DownloadTask;

import logging2.Logger2;

class BatchDownloadObserver extends DownloadObserver {
    final BatchDownloadActivity activity;

    BatchDownloadObserver(BatchDownloadActivity batchDownloadActivity) {
        this.activity = batchDownloadActivity;
    }

    @Override
    public void onNext(DownloadTask downloadTask) {
        // Replaces a missing shared list, so the contains and add calls below have a list to work
        // on.
        if (BatchDownloadActivity.getFinishedDownloads() == null) {
            BatchDownloadActivity.setFinishedDownloads(new CopyOnWriteArrayList<>());
        }
        // Each URL is added and refreshed only once; repeated onNext calls for a task already in
        // the list do nothing.
        if (!BatchDownloadActivity.getOrCreateFinishedDownloads().contains(downloadTask.getUrl())) {
            Logger2.debug("BatchDownloadActivity", "onNext");
            BatchDownloadActivity.getOrCreateFinishedDownloads().add(downloadTask.getUrl());
            BatchDownloadActivity.requestRefresh(this.activity);
        }
    }

    @Override
    public void onComplete() {
        Logger2.info("BatchDownloadActivity", "finish");
        BatchDownloadActivity.requestRefresh(this.activity);
        BatchDownloadActivity.refreshButtonColor(this.activity);
    }

    /**
     * Errors are printed and then handled like completion, so the list and button still repaint.
     */
    @Override
    public void onError(Throwable throwable) {
        Logger2.debug("BatchDownloadActivity", "onError");
        throwable.printStackTrace();
        BatchDownloadActivity.requestRefresh(this.activity);
        BatchDownloadActivity.refreshButtonColor(this.activity);
    }
}
