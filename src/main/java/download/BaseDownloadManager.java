package download;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared parts of the resumable downloads: the HTTP client, the running calls by key, the folders
 * files go to, and the first look at a file's length.
 */
public abstract class BaseDownloadManager {

    protected final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /** The running calls, by download key. */
    public ConcurrentHashMap<String, Call> downloadCalls = new ConcurrentHashMap<>();

    /** The storage root, and the folder downloads are written to under it. */
    protected String rootDir = "";
    protected String downloadDir = "";

    /**
     * A task for url with its full length (asked with a HEAD request); an unknown length is
     * Long.MAX_VALUE, so the ranged request reads to the end.
     */
    protected DownloadTask createSource(String url) throws IOException {
        url = com.minovex.library.common.network.BaseApi.serverUrl(url);
        DownloadTask task = new DownloadTask(url);
        Request request = new Request.Builder().url(url).head().build();
        try (Response response = client.newCall(request).execute()) {
            String length = response.header("Content-Length");
            long total = -1;
            if (response.isSuccessful() && length != null) {
                try {
                    total = Long.parseLong(length.trim());
                } catch (NumberFormatException ignored) {
                    total = -1;
                }
            }
            task.setLength(total > 0 ? total : Long.MAX_VALUE);
        }
        return task;
    }

    /** Closes both streams, ignoring failures. */
    protected void closeStreams(Closeable input, Closeable output) {
        for (Closeable c : new Closeable[]{input, output}) {
            if (c == null) continue;
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
