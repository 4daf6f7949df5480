/*
 * Mutable record of one transfer: a fixed URL, the expected length in bytes, and the progress that
 * the download code advances as it writes the file.
 */
package download;

public class DownloadTask {
    private long progress;
    private long length;
    private String url;
    public DownloadTask(String url) {
        this.url = url;
    }
    public long getProgress() {
        return progress;
    }
    public long getLength() {
        return length;
    }
    public String getUrl() {
        return url;
    }
    public void setProgress(long progress) {
        this.progress = progress;
    }
    public void setLength(long length) {
        this.length = length;
    }
}
