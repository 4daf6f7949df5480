/*
 * Callback contract for one file download: start, finish and percentage events arrive on a worker
 * thread, and the finished file arrives on the UI thread.
 */
package app.image;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import java.io.File;

public interface DownloadListener {

    /* Worker thread */

    @WorkerThread
    void onProgress(int percentage);

    @WorkerThread
    void onStart();

    @WorkerThread
    void onFinish();

    /* UI thread */

    @UiThread
    void onDownloaded(File file);
}
