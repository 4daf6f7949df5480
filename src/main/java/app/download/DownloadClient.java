package app.download;

import com.selravel.rxdownload.entity.DownloadStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Semaphore;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import rx.Observable;

/**
 * Downloads a URL into a file and reports the progress as {@link DownloadStatus} values. The HTTP
 * calls go through the given Retrofit's client; at most maxThreadCount downloads run at once and a
 * failed download is tried again up to maxRetryCount times.
 */
public class DownloadClient {
    private Call.Factory callFactory = new OkHttpClient();
    private Semaphore slots = new Semaphore(1);
    private int maxRetryCount;

    public static DownloadClient create() {
        return new DownloadClient();
    }

    public DownloadClient withRetrofit(Retrofit retrofit) {
        this.callFactory = retrofit.callFactory();
        return this;
    }

    public DownloadClient setMaxThreadCount(int maxThreadCount) {
        this.slots = new Semaphore(Math.max(1, maxThreadCount));
        return this;
    }

    public DownloadClient setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = Math.max(0, maxRetryCount);
        return this;
    }

    /**
     * Cold: each subscription downloads url to savePath/saveName, emitting the progress after each
     * block and a completed status at the end. A partly written file is left for the caller.
     */
    public Observable<DownloadStatus> download(String url, String saveName, String savePath) {
        final Semaphore gate = slots;
        return Observable.<DownloadStatus>unsafeCreate(subscriber -> {
            try {
                gate.acquire();
            } catch (InterruptedException e) {
                subscriber.onError(e);
                return;
            }
            try {
                File dir = new File(savePath);
                if (!dir.exists()) dir.mkdirs();
                File target = new File(dir, saveName);
                Response response = callFactory.newCall(new Request.Builder().url(com.minovex.library.common.network.BaseApi.serverUrl(url)).build()).execute();
                try {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            if (subscriber.isUnsubscribed()) return;
                            out.write(buffer, 0, n);
                            done += n;
                            subscriber.onNext(new DownloadStatus(done, total));
                        }
                    }
                    subscriber.onNext(new DownloadStatus(true, done, total < 0 ? done : total));
                    subscriber.onCompleted();
                } finally {
                    response.close();
                }
            } catch (Exception e) {
                if (!subscriber.isUnsubscribed()) subscriber.onError(e);
            } finally {
                gate.release();
            }
        }).retry(maxRetryCount);
    }
}
