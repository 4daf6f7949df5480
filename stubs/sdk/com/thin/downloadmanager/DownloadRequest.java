// A stand-in for ThinDownloadManager's DownloadRequest (com.thin.downloadmanager), not the real
// library: the rest of that library (DownloadManager, DownloadQueue) is in the app's sources.
package com.thin.downloadmanager;

import android.net.Uri;

import download.DownloadListener;
import download.DownloadRetryPolicy;

/** One file to fetch: where from, where to, its priority, retry policy and listener. */
public class DownloadRequest implements Comparable<DownloadRequest> {

    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    private final Uri uri;
    private Uri destinationUri;
    private Priority priority = Priority.NORMAL;
    private DownloadRetryPolicy retryPolicy = new DownloadRetryPolicy(5000, 1, 1f);
    private boolean deleteDestinationFileOnFailure = true;
    /**
     * The listener and retry policy are the app's own download types here, where the real
     * DownloadRequest takes the library's status listener and RetryPolicy interfaces.
     */
    private DownloadListener statusListener;
    private DownloadQueue downloadQueue;
    private int sequenceNumber;
    private volatile boolean cancelled;
    private volatile boolean delivered;

    public DownloadRequest(Uri uri) {
        if (uri == null) {
            throw new NullPointerException("uri");
        }
        String scheme = uri.getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            throw new IllegalArgumentException("Can only download HTTP/HTTPS URIs: " + uri);
        }
        this.uri = uri;
    }

    public DownloadRequest setRetryPolicy(DownloadRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setDeleteDestinationFileOnFailure(boolean delete) {
        this.deleteDestinationFileOnFailure = delete;
        return this;
    }

    public DownloadRequest setDestinationURI(Uri destinationUri) {
        this.destinationUri = destinationUri;
        return this;
    }

    public DownloadRequest setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest setStatusListener(DownloadListener listener) {
        this.statusListener = listener;
        return this;
    }

    public Uri getUri() {
        return uri;
    }

    public Uri getDestinationURI() {
        return destinationUri;
    }

    public Priority getPriority() {
        return priority;
    }

    public DownloadRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public boolean getDeleteDestinationFileOnFailure() {
        return deleteDestinationFileOnFailure;
    }

    DownloadListener getCallback() {
        return statusListener;
    }

    void setDownloadQueue(DownloadQueue downloadQueue) {
        this.downloadQueue = downloadQueue;
    }

    void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getDownloadId() {
        return sequenceNumber;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    void markDelivered() {
        delivered = true;
    }

    boolean isDelivered() {
        return delivered;
    }

    /** Takes the request off its queue once it has ended. */
    void finish() {
        if (downloadQueue != null) {
            downloadQueue.removeRequest(this);
        }
    }

    /** Higher priority first; equal priorities in the order they were added. */
    @Override
    public int compareTo(DownloadRequest other) {
        if (priority != other.priority) {
            return other.priority.ordinal() - priority.ordinal();
        }
        return sequenceNumber - other.sequenceNumber;
    }
}
