package app.download;

/**
 * An interface for handling Http metrics after the completion of a Http call.
 */
@FunctionalInterface
public interface MetricsCallback {

    /**
     * This method is called when the metrics for an Http call have been collected.
     *
     * @param metrics The {@link DownloadConfig} object containing the timing data
     *                for various phases of the Http call.
     */
    void onMetrics(DownloadConfig metrics);
}
