/*
 * Mutable per-URL record of the latest download status, the last error and a numeric flag code;
 * DownloadStateCache creates and updates these.
 */
package download.task;

import com.selravel.rxdownload.entity.DownloadStatus;

public class DownloadState {

    private DownloadStatus status = new DownloadStatus();
    private Throwable error;
    // initial flag before any update
    private int code = 9990;

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
