package com.thin.downloadmanager;

/**
 * With the help of ThinDownloadManager, you can easily put download requests in the queue.
 * Supports: multiple download & priority queue so the request will be processed according to priority
 */

public class DownloadManager {
    private DownloadQueue downloadQueue;

    /**
     * The dispatchers start here, so requests are picked up as soon as add is called.
     */
    public DownloadManager() {
        downloadQueue = new DownloadQueue();
        downloadQueue.start();
    }

    /**
     * Add a download request to the download queue
     *
     * @param request download request
     * @return download manager request id for this request
     * @throws IllegalArgumentException
     */
    public int add(DownloadRequest request) throws IllegalArgumentException {
        if (request == null) {
            throw new IllegalArgumentException("DownloadRequest cannot be null");
        }
        // The returned id is the queue's sequence number, starting at 1.
        return downloadQueue.addRequest(request);
    }

    /**
     * Cancels all the download request in queue
     */
    public void cancelAll() {
        downloadQueue.cancelAll();
    }

    /**
     * To free the memory, clean exit
     */
    public void release() {
        // Calling this twice is harmless, but add and cancelAll throw NullPointerException
        // afterwards.
        if (downloadQueue != null) {
            downloadQueue.release();
            downloadQueue = null;
        }
    }
}
