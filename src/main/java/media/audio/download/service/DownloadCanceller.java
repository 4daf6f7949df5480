/*
 * A singleton that passes a cancel request for one download address on to DownloadManager's shared
 * instance.
 */
package media.audio.download.service;

import android.content.Context;

import media.audio.download.DownloadManager;

/** Stops a running download by its address. */
public final class DownloadCanceller {

    private static final DownloadCanceller INSTANCE = new DownloadCanceller();

    private DownloadCanceller() {
    }

    /**
     * The context is never read; every caller gets the same instance.
     */
    public static DownloadCanceller getInstance(Context context) {
        return INSTANCE;
    }

    public void cancel(String url) {
        DownloadManager.getInstance().cancel(url);
    }
}
