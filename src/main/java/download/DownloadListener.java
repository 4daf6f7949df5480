package download;

import com.thin.downloadmanager.DownloadRequest;

/** Hears how one download request ends, and its progress while it runs (on the main thread). */
public interface DownloadListener {
    void onDownloadComplete(DownloadRequest downloadRequest);

    void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage);

    void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress);
}
