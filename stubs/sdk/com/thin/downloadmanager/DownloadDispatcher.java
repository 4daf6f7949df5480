// A stand-in for ThinDownloadManager's DownloadDispatcher (com.thin.downloadmanager), not the real
// library: one worker thread that takes requests from the queue and fetches them over HTTP.
package com.thin.downloadmanager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.BlockingQueue;

class DownloadDispatcher extends Thread {
    static final int ERROR_CANCELLED = 1008;
    static final int ERROR_FILE_ERROR = 1001;
    static final int ERROR_HTTP = 1004;
    static final int ERROR_CONNECTION_TIMED_OUT = 1005;
    private static final int BUFFER_SIZE = 8192;

    private final BlockingQueue<DownloadRequest> queue;
    private final DownloadQueue.ResponseDelivery delivery;
    private volatile boolean quit;

    DownloadDispatcher(BlockingQueue<DownloadRequest> queue, DownloadQueue.ResponseDelivery delivery) {
        this.queue = queue;
        this.delivery = delivery;
        setName("DownloadDispatcher");
        setDaemon(true);
    }

    void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!quit) {
            DownloadRequest request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                if (quit) return;
                continue;
            }
            execute(request);
        }
    }

    private void execute(DownloadRequest request) {
        while (true) {
            if (request.isCancelled()) {
                fail(request, ERROR_CANCELLED, "Download cancelled");
                return;
            }
            try {
                download(request);
                request.finish();
                delivery.addRequest(request);
                return;
            } catch (CancelledException e) {
                fail(request, ERROR_CANCELLED, "Download cancelled");
                return;
            } catch (HttpStatusException e) {
                fail(request, ERROR_HTTP, e.getMessage());
                return;
            } catch (IOException e) {
                if (!request.getRetryPolicy().retry()) {
                    boolean timedOut = e instanceof java.net.SocketTimeoutException;
                    fail(request, timedOut ? ERROR_CONNECTION_TIMED_OUT : ERROR_FILE_ERROR, String.valueOf(e.getMessage()));
                    return;
                }
            }
        }
    }

    private void download(DownloadRequest request) throws IOException {
        int timeout = request.getRetryPolicy().getCurrentTimeout();
        // the app's hosts go to this machine when the "app.server.url" setting names it
        HttpURLConnection connection = (HttpURLConnection) new URL(com.minovex.library.common.network.BaseApi.serverUrl(request.getUri().toString())).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        try {
            int code = connection.getResponseCode();
            // Any final status outside 200 to 299 fails the request at once. A redirect that
            // HttpURLConnection does not follow by itself, such as http to https, ends here, while
            // the real dispatcher handles redirects itself.
            if (code < 200 || code >= 300) {
                throw new HttpStatusException("Unhandled HTTP response: " + code);
            }
            long total = connection.getContentLengthLong();
            File file = new File(request.getDestinationURI().getPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                long done = 0;
                int lastProgress = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (request.isCancelled()) {
                        throw new CancelledException();
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        delivery.deliverProgress(request, total, done, progress);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void fail(DownloadRequest request, int code, String message) {
        if (request.getDeleteDestinationFileOnFailure() && request.getDestinationURI() != null) {
            new File(request.getDestinationURI().getPath()).delete();
        }
        request.finish();
        delivery.deliverFailure(request, code, message);
    }

    private static final class CancelledException extends IOException {
    }

    private static final class HttpStatusException extends IOException {
        HttpStatusException(String message) {
            super(message);
        }
    }
}
