package app.core.net;

/** Timeouts of a file download. */
public class DownloadConfig {

    public final int connectTimeoutSeconds;
    public final int readTimeoutSeconds;

    public DownloadConfig(int connectTimeoutSeconds, int readTimeoutSeconds) {
        this.connectTimeoutSeconds = connectTimeoutSeconds;
        this.readTimeoutSeconds = readTimeoutSeconds;
    }

    /** 15 s to connect, 30 s between reads. */
    public static DownloadConfig getDefault() {
        return new DownloadConfig(15, 30);
    }
}
