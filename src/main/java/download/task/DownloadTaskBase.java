/*
 * Defines download strategies that share a helper, file name, total size and save path, and are
 * run by calling prepare and then download. The resolving variant asks the helper for the concrete
 * strategy and runs those two steps on it. The chunked variant splits work across the helper's
 * thread count, and each chunk reads its saved byte range, issues a ranged request and streams the
 * body to storage. The full variant streams one response without a range. Both of these retry
 * while the helper's retry policy allows.
 */
package download.task;

import com.selravel.rxdownload.entity.DownloadStatus;

import downloadhelper.DownloadHelper;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public abstract class DownloadTaskBase {
    DownloadHelper service;
    long totalSize;
    String name;
    String savePath;

    /**
     * Sets up storage before download; the chunked record and full variants ask the helper to
     * prepare files here, the others do nothing.
     */
    public abstract void prepare() throws IOException, ParseException;

    public abstract Observable<DownloadStatus> download() throws IOException;

    static class SingleStatusTask extends DownloadTaskBase {
        @Override
        public void prepare() throws IOException, ParseException {

        }

        @Override
        public Observable<DownloadStatus> download() throws IOException {
            // No request is made: emits one status built with totalSize for both arguments, then
            // completes.
            return Observable.just(new DownloadStatus(totalSize, totalSize));
        }
    }

    static class ResolveTask extends DownloadTaskBase {

        @Override
        public void prepare() throws IOException, ParseException {
        }

        @Override
        public Observable<DownloadStatus> download() throws IOException {
            // resolveTask decides which concrete task applies to name; flatMap runs it, turning
            // checked exceptions from prepare or download into an error signal because call cannot
            // throw them.
            return service.resolveTask(name).flatMap(new Func1<DownloadTaskBase, Observable<DownloadStatus>>() {
                @Override
                public Observable<DownloadStatus> call(DownloadTaskBase downloadTaskBase) {
                    try {
                        downloadTaskBase.prepare();
                        return downloadTaskBase.download();
                    } catch (IOException | ParseException e) {
                        return Observable.error(e);
                    }
                }
            });
        }
    }

    static class ChunkedRecordTask extends ChunkedDownloadTask {

        @Override
        public void prepare() throws IOException, ParseException {
            // Prepares range storage for the file before the inherited chunked download runs.
            service.prepareRangeDownload(name, totalSize, savePath);
        }

        @Override
        public Observable<DownloadStatus> download() throws IOException {
            return super.download();
        }
    }

    static class ChunkedDownloadTask extends DownloadTaskBase {

        @Override
        public void prepare() throws IOException, ParseException {

        }

        @Override
        public Observable<DownloadStatus> download() throws IOException {
            List<Observable<DownloadStatus>> chunks = new ArrayList<>();
            // One chunk per helper thread count, read again at each loop test; a count of 0 yields
            // an empty merge that completes at once.
            for (int i = 0; i < service.getThreadCount(); i++) {
                chunks.add(buildChunk(i));
            }
            // mergeDelayError lets the other chunks keep running when one fails and reports the
            // error only after all finish.
            return Observable.mergeDelayError(chunks);
        }

        private Observable<DownloadStatus> buildChunk(final int i) {
            return Observable.create(new Observable.OnSubscribe<ByteRange>() {
                        @Override
                        public void call(Subscriber<? super ByteRange> subscriber) {
                            try {
                                // The range for chunk i comes from the helper each time this is
                                // subscribed, so a retry re-reads it instead of reusing the first
                                // one.
                                ByteRange range = service.readRange(name, i);
                                // A range whose start passes its end, e.g. start 1024 and end
                                // 1023, completes with no request, so that chunk contributes
                                // nothing.
                                if (range.start > range.end) {
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onNext(range);
                                    subscriber.onCompleted();
                                }
                            } catch (IOException e) {
                                subscriber.onError(e);
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .flatMap(new ChunkRequest(this, i))
                    .onBackpressureLatest()
                    .retry(new Func2<Integer, Throwable, Boolean>() {
                        @Override
                        public Boolean call(Integer integer, Throwable throwable) {
                            // Retry resubscribes the whole chain, repeating the range read and the
                            // request; the helper decides from the attempt count and error.
                            return service.retry(integer, throwable);
                        }
                    });
        }

        private Observable<DownloadStatus> streamChunk(final long start, final long end, final int i, final ResponseBody body) {
            return Observable.create(new Observable.OnSubscribe<DownloadStatus>() {
                @Override
                public void call(Subscriber<? super DownloadStatus> subscriber) {
                    // saveRange gets the subscriber and emits statuses itself while writing the
                    // body for bytes start..end of chunk i.
                    service.saveRange(subscriber, i, start, end, name, body);
                }
            });
        }

        /**
         * Static entry point ChunkBodyMapper uses to reach the private streamChunk.
         */
        static Observable fetchRange(ChunkedDownloadTask downloadTask, long start, long end, int i, ResponseBody body) {
            return downloadTask.streamChunk(start, end, i, body);
        }
    }

    static class FullDownloadTask extends DownloadTaskBase {

        @Override
        public void prepare() throws IOException, ParseException {
            service.prepareFullDownload(name, totalSize, savePath);
        }

        @Override
        public Observable<DownloadStatus> download() {
            // Passes null for the range argument, unlike ChunkRequest; a retry repeats the whole
            // request.
            return service.getApi()
                    .download(null, name)
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Func1<Response<ResponseBody>, Observable<DownloadStatus>>() {
                        @Override
                        public Observable<DownloadStatus> call(Response<ResponseBody> response) {
                            return handleResponse(FullDownloadTask.this, response);
                        }
                    })
                    .onBackpressureLatest()
                    .retry(new Func2<Integer, Throwable, Boolean>() {
                        @Override
                        public Boolean call(Integer integer, Throwable throwable) {
                            return service.retry(integer, throwable);
                        }
                    });
        }


        private Observable<DownloadStatus> streamResponse(final Response<ResponseBody> response) {
            return Observable.create(new Observable.OnSubscribe<DownloadStatus>() {
                @Override
                public void call(Subscriber<? super DownloadStatus> subscriber) {
                    // saveFull emits statuses to the subscriber itself while writing the response
                    // body.
                    service.saveFull(subscriber, name, response);
                }
            });
        }

        static Observable handleResponse(FullDownloadTask downloadTask, Response response) {
            return downloadTask.streamResponse(response);
        }
    }
}
