package downloadhelper;

import com.selravel.rxdownload.entity.DownloadStatus;

import download.task.ByteRange;
import download.task.DownloadTaskBase;
import download.task.DownloadTaskFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.dalneza.RetrofitProvider;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * The HTTP and file side of the chunked download (download.task). A ranged download splits the
 * file into getThreadCount() chunks, each fetched with its own "Range" request and written at its
 * own offset; the next byte and the last byte of each chunk are kept in a record file beside the
 * file (its name plus ".record"), so an interrupted download goes on where it stopped. A server
 * that serves no ranges gets one request for the whole file.
 */
public class DownloadHelper {

    public interface Api {
        /** A null range asks for the whole file. */
        @Streaming
        @GET
        Observable<Response<ResponseBody>> download(@Header("Range") String range, @Url String url);

        @HEAD
        Observable<Response<Void>> check(@Header("Range") String range, @Url String url);
    }

    private static final int THREAD_COUNT = 3;
    private static final int MAX_RETRY_COUNT = 3;

    private final Api api = RetrofitProvider.getRetrofit().create(Api.class);

    /** The file each url is saved to, set when its download starts. */
    private final Map<String, File> files = new ConcurrentHashMap<>();

    /** Downloads url to savePath/saveName, emitting the progress. */
    public Observable<DownloadStatus> download(String url, String saveName, String savePath) {
        files.put(url, new File(savePath, saveName));
        DownloadTaskBase task = new DownloadTaskFactory(this).setName(url).setSavePath(savePath).createResolveTask();
        try {
            task.prepare();
            return task.download();
        } catch (IOException | ParseException e) {
            return Observable.error(e);
        }
    }

    /**
     * Asks the server for the size and whether it serves ranges (HEAD with "bytes=0-": 206 says
     * yes), then picks the task: the file is already whole, a ranged download goes on from its
     * record, a new ranged download, or one request for the whole file.
     */
    public Observable<DownloadTaskBase> resolveTask(final String url) {
        return api.check("bytes=0-", url).map(new Func1<Response<Void>, DownloadTaskBase>() {
            @Override
            public DownloadTaskBase call(Response<Void> response) {
                if (!response.isSuccessful()) {
                    throw new HttpException(response);
                }
                File file = files.get(url);
                File record = recordOf(file);
                long size = totalSize(response);
                DownloadTaskFactory factory = new DownloadTaskFactory(DownloadHelper.this).setName(url).setSize(size).setSavePath(file.getParent());
                try {
                    if (size > 0 && file.length() == size && (!record.exists() || remaining(record) == 0)) {
                        return factory.createSingleTask();
                    }
                    if (response.code() != 206 || size <= 0) {
                        return factory.createFullTask();
                    }
                    if (file.length() == size && record.length() == THREAD_COUNT * 16L) {
                        return factory.createChunkedTask();
                    }
                    return factory.createRecordTask();
                } catch (IOException e) {
                    throw Exceptions.propagate(e);
                }
            }
        });
    }

    public Api getApi() {
        return api;
    }

    public int getThreadCount() {
        return THREAD_COUNT;
    }

    /** A failed request is tried again up to MAX_RETRY_COUNT times when the network or the server failed. */
    public boolean retry(Integer count, Throwable throwable) {
        return count <= MAX_RETRY_COUNT && (throwable instanceof IOException || throwable instanceof HttpException);
    }

    /** Sizes the file and writes a record that splits it into THREAD_COUNT chunks. */
    public void prepareRangeDownload(String url, long totalSize, String savePath) throws IOException {
        new File(savePath).mkdirs();
        File file = files.get(url);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(totalSize);
        }
        long chunk = totalSize / THREAD_COUNT;
        try (RandomAccessFile record = new RandomAccessFile(recordOf(file), "rw")) {
            record.setLength(0);
            for (int i = 0; i < THREAD_COUNT; i++) {
                record.writeLong(i * chunk);
                record.writeLong(i == THREAD_COUNT - 1 ? totalSize - 1 : (i + 1) * chunk - 1);
            }
        }
    }

    /** The bytes chunk i still needs; start above end when it is done. */
    public ByteRange readRange(String url, int i) throws IOException {
        try (RandomAccessFile record = new RandomAccessFile(recordOf(files.get(url)), "r")) {
            record.seek(i * 16L);
            return new ByteRange(record.readLong(), record.readLong());
        }
    }

    /**
     * Writes the body of chunk i from start to end into the file, moving the chunk's next byte in
     * the record after each block and emitting the progress of the whole file.
     */
    public void saveRange(Subscriber<? super DownloadStatus> subscriber, int i, long start, long end, String url, ResponseBody body) {
        File file = files.get(url);
        if (body == null) {
            subscriber.onError(new IOException("No body for bytes " + start + "-" + end + " of " + url));
            return;
        }
        boolean completed = false;
        try (InputStream in = body.byteStream();
             RandomAccessFile out = new RandomAccessFile(file, "rw");
             RandomAccessFile record = new RandomAccessFile(recordOf(file), "rw")) {
            out.seek(start);
            byte[] buffer = new byte[8192];
            long next = start;
            int n;
            while (next <= end && !subscriber.isUnsubscribed() && (n = in.read(buffer)) != -1) {
                n = (int) Math.min(n, end - next + 1);
                out.write(buffer, 0, n);
                next += n;
                record.seek(i * 16L);
                record.writeLong(next);
                long total = out.length();
                long left = remaining(record);
                completed = left == 0;
                subscriber.onNext(new DownloadStatus(completed, total - left, total));
            }
            if (subscriber.isUnsubscribed()) {
                return;
            }
            if (next <= end) {
                throw new IOException("Bytes " + start + "-" + end + " of " + url + " ended at " + next);
            }
        } catch (IOException e) {
            subscriber.onError(e);
            return;
        } finally {
            body.close();
        }
        if (completed) {
            recordOf(file).delete();
        }
        subscriber.onCompleted();
    }

    /** A whole download starts the file afresh and keeps no record. */
    public void prepareFullDownload(String url, long totalSize, String savePath) throws IOException {
        new File(savePath).mkdirs();
        recordOf(files.get(url)).delete();
    }

    public void saveFull(Subscriber<? super DownloadStatus> subscriber, String url, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            subscriber.onError(new HttpException(response));
            return;
        }
        long total = body.contentLength();
        long done = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(files.get(url))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                out.write(buffer, 0, n);
                done += n;
                subscriber.onNext(new DownloadStatus(done, total));
            }
        } catch (IOException e) {
            subscriber.onError(e);
            return;
        }
        subscriber.onNext(new DownloadStatus(true, done, total < 0 ? done : total));
        subscriber.onCompleted();
    }

    private static File recordOf(File file) {
        return new File(file.getPath() + ".record");
    }

    /** The bytes all chunks of a record still need. */
    private static long remaining(File recordFile) throws IOException {
        try (RandomAccessFile record = new RandomAccessFile(recordFile, "r")) {
            return remaining(record);
        }
    }

    private static long remaining(RandomAccessFile record) throws IOException {
        long left = 0;
        record.seek(0);
        for (long i = record.length() / 16; i > 0; i--) {
            long start = record.readLong();
            long end = record.readLong();
            if (start <= end) {
                left += end - start + 1;
            }
        }
        return left;
    }

    /** The whole size from "Content-Range: bytes 0-99/100", else the Content-Length; -1 when unknown. */
    private static long totalSize(Response<Void> response) {
        String range = response.headers().get("Content-Range");
        String length = range != null && range.lastIndexOf('/') >= 0 ? range.substring(range.lastIndexOf('/') + 1) : response.headers().get("Content-Length");
        try {
            return length == null ? -1 : Long.parseLong(length.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
