/*
 * Downloads a URL to a file path on the PushWorker thread with OkHttp. The body is written into a
 * sibling ".part" file, which is renamed onto the target only after the whole body is copied. A
 * set of in-flight target paths, guarded by locking on the set itself, drops a repeat request for
 * a path until the first attempt ends, whether it succeeds or fails.
 */
package push.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import push.util.PushWorker;

/**
 * Fetches a push's sound file in the background. The file appears at its path only once it is
 * complete, so a push that comes meanwhile plays no custom sound.
 */
public class SoundDownloader {
    private static final SoundDownloader INSTANCE = new SoundDownloader();

    private final OkHttpClient client = new OkHttpClient();
    private final Set<String> running = new HashSet<>();

    public static SoundDownloader getInstance() {
        return INSTANCE;
    }

    public void download(String url, String filePath) {
        synchronized (running) {
            // Set.add returns false when this path is already in flight. The key is the path, not
            // the URL, so two URLs aimed at one path still give a single download.
            if (!running.add(filePath)) {
                return;
            }
        }
        PushWorker.post(() -> {
            File target = new File(filePath);
            // Sits beside the target, so a reader of the target never sees a half-written file.
            File part = new File(filePath + ".part");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    target.getParentFile().mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    part.renameTo(target);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any exception only the partial file is deleted; an earlier complete target is
                // left as it was.
                part.delete();
            } finally {
                // Runs after success, failure or a non-successful response, so the same path can
                // be requested again.
                synchronized (running) {
                    running.remove(filePath);
                }
            }
        });
    }
}
