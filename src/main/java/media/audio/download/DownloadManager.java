/*
 * One shared instance downloads a URL when its Observable is subscribed. Each subscription first
 * takes a slot from a semaphore that caps concurrent downloads, then tries fetch up to retryCount
 * + 1 times. Each fetch streams the body into a temporary file, emits a status after every buffer
 * and renames the file when the body ends. The running map lets cancel reach the HTTP call in
 * flight, and the cancelled set tells the retry loop to stop. The setters replace the client and
 * the semaphore, so they affect downloads started afterwards.
 */
package media.audio.download;

import com.selravel.rxdownload.entity.DownloadStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import app.core.net.DownloadConfig;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;

/**
 * Downloads a file to a folder, reporting progress as DownloadStatus. The file is written under a
 * temporary name and renamed when complete, so a file under the final name is always whole.
 */
public final class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    /**
     * Keyed by URL; cancel stops the call last registered under that URL.
     */
    private final Map<String, Call> running = new ConcurrentHashMap<>();
    /**
     * URLs stopped through cancel; the retry loop consumes the mark and gives up instead of trying
     * again.
     */
    private final Set<String> cancelled = ConcurrentHashMap.newKeySet();
    private OkHttpClient client = buildClient(DownloadConfig.getDefault());
    /**
     * One download at a time until setMaxTasks changes it.
     */
    private Semaphore slots = new Semaphore(1);
    private int retryCount;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    private static OkHttpClient buildClient(DownloadConfig config) {
        return new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(config.readTimeoutSeconds, TimeUnit.SECONDS)
                .build();
    }

    public void setConfig(DownloadConfig config) {
        client = buildClient(config);
    }

    /** How many downloads may run at once. */
    public void setMaxTasks(int maxTasks) {
        // Values below 1 become 1. A new semaphore is made, so downloads already holding a slot
        // release it to the old one.
        slots = new Semaphore(Math.max(1, maxTasks));
    }

    /** How many times a failed download is tried again. */
    public void setRetryCount(int retryCount) {
        // Negative values become 0, which still means one attempt.
        this.retryCount = Math.max(0, retryCount);
    }

    /** The file under its final name and under its temporary name while downloading. */
    public File[] getRealFiles(String saveName, String savePath) {
        return new File[]{new File(savePath, saveName), new File(savePath, saveName + ".download")};
    }

    /** Downloads url to savePath/saveName when subscribed; completes when the file is whole. */
    public Observable<DownloadStatus> download(String url, String saveName, String savePath) {
        // Read when download is called, not when the Observable is subscribed.
        final int retries = retryCount;
        return Observable.<DownloadStatus>create(subscriber -> {
            // Kept locally so the release in finally goes to the same semaphore even if
            // setMaxTasks swaps it meanwhile.
            Semaphore taskSlots = slots;
            try {
                // Blocks the subscribing thread until a slot frees.
                taskSlots.acquire();
            } catch (InterruptedException e) {
                subscriber.onError(e);
                return;
            }
            try {
                IOException last = null;
                // retries + 1 attempts in all, e.g. retryCount 2 allows 3 fetches; the loop also
                // stops once the subscriber has unsubscribed.
                for (int attempt = 0; attempt <= retries && !subscriber.isUnsubscribed(); attempt++) {
                    try {
                        fetch(url, getRealFiles(saveName, savePath), subscriber);
                        // Reached only after the rename succeeded, so completion means the file
                        // under its final name is whole.
                        subscriber.onCompleted();
                        return;
                    } catch (IOException e) {
                        last = e;
                        // A cancelled call fails with an IOException; remove returns true just
                        // once, so the loop breaks and the mark is cleared.
                        if (cancelled.remove(url)) break;
                    }
                }
                // A subscriber that has left gets no error.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(last != null ? last : new IOException("Download cancelled: " + url));
                }
            } finally {
                // The slot is returned whether the download completed, failed or was cancelled.
                taskSlots.release();
            }
        });
    }

    private void fetch(String url, File[] files, Subscriber<? super DownloadStatus> subscriber) throws IOException {
        File target = files[0];
        File temp = files[1];
        File dir = target.getParentFile();
        // Creates missing parent folders; failing that, the attempt fails like a network error and
        // may be retried.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        Call call = client.newCall(new Request.Builder().url(url).build());
        // Clears any cancel mark left over, so it cannot stop this attempt's retries.
        cancelled.remove(url);
        // Registered before execute blocks, so cancel can reach the call while it waits or reads.
        running.put(url, call);
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // -1 when the server gives no length, and DownloadStatus then carries -1 as the total.
            long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // One status per read of up to 8192 bytes, with done counting all bytes
                    // written so far.
                    subscriber.onNext(new DownloadStatus(done, total));
                }
            }
            if (!temp.renameTo(target)) {
                throw new IOException("Cannot rename " + temp + " to " + target);
            }
        } finally {
            running.remove(url);
            // After a successful rename the temporary file is gone; after a failure the partial
            // file is deleted, so a retry starts from byte zero.
            if (temp.exists()) temp.delete();
        }
    }

    /** Stops the running download of url, if any; it is not tried again. */
    public void cancel(String url) {
        // A URL whose download is still waiting for a slot has no call yet, so it is neither
        // marked nor stopped.
        Call call = running.remove(url);
        if (call != null) {
            cancelled.add(url);
            // Cancelling makes the blocked execute or read throw an IOException, which the retry
            // loop then handles.
            call.cancel();
        }
    }
}
