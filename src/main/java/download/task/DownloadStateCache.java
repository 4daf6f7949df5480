/*
 * Keeps one DownloadState per URL in a lazily built, process-wide singleton. Each update finds or
 * creates the URL's entry, overwrites its status and code, and sets or clears its error. It then
 * returns that same object, so references handed out earlier see later updates.
 */
package download.task;

import androidx.annotation.NonNull;

import com.selravel.rxdownload.entity.DownloadStatus;

import java.util.HashMap;
import java.util.Map;

public class DownloadStateCache {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DownloadStateCache instance = null;

    private DownloadStateCache() {
    }

    public static DownloadStateCache getInstance() {
        if (instance == null) {
            synchronized (DownloadStateCache.class) {
                if (instance == null) {
                    instance = new DownloadStateCache();
                }
            }
        }
        return instance;
    }

    private Map<String, DownloadState> states = new HashMap<>();

    public DownloadState updateState(final String url, int flag, DownloadStatus status) {
        DownloadState state = getOrCreateState(url, flag, status);
        state.setError(null);
        return state;
    }

    public DownloadState updateError(final String url, int flag, DownloadStatus status, Throwable e) {
        DownloadState state = getOrCreateState(url, flag, status);
        state.setError(e);
        return state;
    }

    @NonNull
    private synchronized DownloadState getOrCreateState(String url, int code, DownloadStatus status) {
        DownloadState state = states.get(url);
        if (state == null) {
            state = new DownloadState();
            states.put(url, state);
        }
        // A null status is stored as a fresh DownloadStatus, so the entry never holds null.
        state.setStatus(status == null ? new DownloadStatus() : status);
        state.setCode(code);
        return state;
    }
}
