/*
 * Downloads the audio of one Bible chapter per request into bible/kjv under the music directory,
 * and resumes from whatever part of the file is already on disk. download registers a
 * "bookId_chapter" key in downloadingKeys, or queues the request in pendingQueue once eight keys
 * are held. It then builds an RxJava chain that runs on the io scheduler and delivers events to
 * the caller's DownloadObserver on the main thread. BibleDownloadEmitter performs the blocking
 * OkHttp request and records the Call in downloadCalls while the request is live. On success or
 * failure it clears the key, updates BatchDownloadActivity's chapter sets and starts the oldest
 * queued request.
 */
package download;

import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.ToastUtil;
import com.selravel.base.App;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.view.activity.BatchDownloadActivity;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.FileUtil;

import logging.Logger;
import app.remind.VelbeRiaManager;
import app.resources.StringResources;
import app.storage.BibleAudioManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Single shared instance whose client, downloadCalls, rootDir and downloadDir are inherited from
 * BaseDownloadManager. Here downloadCalls is keyed by the same "bookId_chapter" strings as
 * downloadingKeys.
 */
public class BibleDownloadManager extends BaseDownloadManager {
    /**
     * Created lazily by getInstance under a class-level lock.
     */
    private static BibleDownloadManager instance;
    /**
     * FIFO of requests that arrived while eight downloads were registered; it stays null until the
     * first request is queued.
     */
    private CopyOnWriteArrayList<PendingTask> pendingQueue;
    /**
     * Time in milliseconds of the last failure toast, shared by every emitter, so a failure within
     * 1000 ms of that toast shows none.
     */
    public static long lastErrorToastTime;
    /**
     * Keys "bookId_chapter" of downloads started and not yet finished. Its size is the slot count
     * checked by download, and each emitter removes its key when it ends.
     */
    public CopyOnWriteArrayList<String> downloadingKeys = new CopyOnWriteArrayList<>();

    private BibleDownloadManager() {
    }

    /**
     * Double-checked lazy creation: the outer null test skips the lock once the instance exists,
     * and the inner test stops two threads that both passed the first test from creating two
     * instances.
     */
    public static BibleDownloadManager getInstance() {
        if (instance == null) {
            synchronized (BibleDownloadManager.class) {
                if (instance == null) {
                    instance = new BibleDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * A request held back by the eight-download limit, kept with its observer so the same caller
     * gets the events once it runs.
     */
    private static class PendingTask {
        private final int bookId, chapter;
        private final DownloadObserver callback;
        public PendingTask(int bookId, int chapter, DownloadObserver callback) {
            this.bookId = bookId;
            this.chapter = chapter;
            this.callback = callback;
        }
    }

    /**
     * Called by an emitter after its download ends, whatever the outcome; bookId and chapter are
     * the finished download and appear only in the log line. It takes the head of pendingQueue
     * under the class lock, rechecking emptiness inside so two finishing downloads cannot take the
     * same entry. It hands that entry to download, which queues it again if all slots are still
     * full. Exceptions are printed and swallowed so the caller's cleanup continues.
     */
    private void startNextPending(int bookId, int chapter) {
        if (!CollectionUtil.isEmpty(pendingQueue)) {
            synchronized (BibleDownloadManager.class) {
                if (!CollectionUtil.isEmpty(pendingQueue)) {
                    try {
                        Logger.log("BookDownloadManager", "finish download " + bookId + "_" + chapter + ", download another");
                        PendingTask next = pendingQueue.get(0);
                        pendingQueue.remove(0);
                        download(next.bookId, next.chapter, next.callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Entry point for one chapter, synchronized on the instance. With eight or more keys
     * registered it only queues the request and returns; otherwise it registers the key once, even
     * on a repeated call, and builds the chain. Example: book 5, chapter 3 uses key "5_3". If
     * downloadCalls already holds "5_3", the filter drops the URL and callback receives onComplete
     * with no onNext.
     */
    public synchronized void download(int bookId, int chapter, DownloadObserver callback) {
        if (downloadingKeys == null) {
            downloadingKeys = new CopyOnWriteArrayList<>();
        }
        // Too many running downloads: queue this one until a slot frees up
        if (downloadingKeys.size() >= 8) {
            PendingTask p = new PendingTask(bookId, chapter, callback);
            if (pendingQueue == null) {
                pendingQueue = new CopyOnWriteArrayList<>();
            }
            pendingQueue.add(p);
            return;
        }
        if (!downloadingKeys.contains(bookId + "_" + chapter)) {
            downloadingKeys.add(bookId + "_" + chapter);
        }

        // The chapter's key passes notCached and the URL loadSource, then resumeTask sets the
        // resume offset from the partial file. createDownloadObservable's emitter does the
        // transfer, and callback is subscribed last.
        io.reactivex.Observable.just(BibleAudioManager.getInstance().getAudioUrl(bookId, chapter))
                .filter(url -> notCached(bookId + "_" + chapter))
                .flatMap(url -> loadSource(url))
                .map(t -> resumeTask(bookId, chapter, t))
                .flatMap(task -> createDownloadObservable(bookId, chapter, task))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * True when downloadCalls has no entry under this "bookId_chapter" key.
     */
    private boolean notCached(String key) throws Exception {
        return !downloadCalls.containsKey(key);
    }

    /**
     * Wraps createSource's task for the URL in a one-item Observable so it can sit in flatMap.
     */
    private io.reactivex.ObservableSource<DownloadTask> loadSource(String url) throws Exception {
        return io.reactivex.Observable.just(createSource(url));
    }

    /**
     * Adapter so the chain's map step can call resolveResumeOffset.
     */
    private DownloadTask resumeTask(int bookId, int chapter, DownloadTask task) throws Exception {
        return resolveResumeOffset(task, bookId, chapter);
    }

    /**
     * Defers the transfer: nothing is requested until the chain subscribes to this Observable on
     * the io scheduler.
     */
    private io.reactivex.ObservableSource<DownloadTask> createDownloadObservable(int bookId, int chapter, DownloadTask task) throws Exception {
        return io.reactivex.Observable.create(new BibleDownloadEmitter(task, bookId, chapter));
    }

    /**
     * Does the blocking transfer for one chapter on the subscribing thread. It emits the task once
     * before the request, with the resume offset as its progress, then either completes after the
     * whole body is written or ends with onError. Progress during the copy is recorded only on the
     * task and is not emitted.
     */
    public class BibleDownloadEmitter implements io.reactivex.ObservableOnSubscribe<DownloadTask> {

        private DownloadTask task;
        private final int bookId, chapter;

        public BibleDownloadEmitter(DownloadTask task, int bookId, int chapter) {
            this.task = task;
            this.bookId = bookId;
            this.chapter = chapter;
        }

        @Override
        public void subscribe(io.reactivex.ObservableEmitter<DownloadTask> emitter) {
            try {
                // Both collections are created here if missing, because this runs on an io thread
                // and writes to them before anything else.
                if (downloadCalls == null) {
                    downloadCalls = new ConcurrentHashMap<>();
                }
                if (downloadingKeys == null) {
                    downloadingKeys = new CopyOnWriteArrayList<>();
                }
                if (emitter != null) {
                    Logger.log("BookDownloadManager is loading: ", bookId + "_" + chapter);
                    String url = task.getUrl();
                    // The range runs from the bytes already on disk to the task's length. For
                    // example, a 4096-byte partial file and a length of 10000 give
                    // "bytes=4096-10000".
                    long rangeStart = task.getProgress();
                    long rangeEnd = task.getLength();
                    InputStream is = null;
                    FileOutputStream fos = null;
                    emitter.onNext(task);
                    // Request only the remaining byte range so the download resumes
                    Request request = new Request.Builder()
                            .addHeader("RANGE", "bytes=" + rangeStart + "-" + rangeEnd)
                            .url(url)
                            .build();
                    Call call = client.newCall(request);
                    // Registering the Call under the chapter key makes notCached reject repeats of
                    // this chapter until one of the exit paths below removes the entry.
                    downloadCalls.put(bookId + "_" + chapter, call);
                    Response response = null;
                    try {
                        // execute blocks this io thread until the response headers arrive. Any
                        // failure here leaves no body to write.
                        response = call.execute();
                        BatchDownloadActivity.getOrCreateFinishedDownloads().remove(task.getUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Failure path. The selected-chapter set is keyed by book and chapter
                        // minus one, unlike downloadingKeys. The slot and the call entry are freed
                        // before startNextPending, so the queued request sees a free slot.
                        BatchDownloadActivity.getOrCreateSelectedChapters().remove(bookId + "_" + (chapter - 1));
                        downloadingKeys.remove(bookId + "_" + chapter);
                        downloadCalls.remove(bookId + "_" + chapter);
                        startNextPending(bookId, chapter);
                        BatchDownloadActivity.getOrCreateFinishedDownloads().remove(task.getUrl());
                        emitter.onError(e);
                        // Throttles failure toasts: one is shown only if more than 1000 ms passed
                        // since the last one, and only for a bookId that indexes the books array,
                        // so an out-of-range id cannot throw here.
                        if (System.currentTimeMillis() - lastErrorToastTime > 1000) {
                            lastErrorToastTime = System.currentTimeMillis();
                            Book[] booklist = VelbeRiaManager.getInstance().getBooks();
                            if (bookId >= 0 && bookId < booklist.length) {
                                // Posted to the main thread because this code runs on the io
                                // scheduler.
                                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() ->
                                        ToastUtil.showShortToast(App.appContext.getResources().getString(StringResources.desc_download) + " " + booklist[bookId].shortName + " " + chapter + " " + App.appContext.getResources().getString(StringResources.failed)));
                            }
                        }
                        return;
                    }
                    if (rootDir != null) {
                        rootDir = FileUtil.getMusicDir();
                        downloadDir = String.format("%s/%s", rootDir, "bible/kjv");
                    }
                    String audioName = BibleAudioManager.getAudioFileName(bookId, chapter);
                    File audioFile =  new File(FileUtil.getMusicDir(), "bible/kjv/" + audioName);
                    try {
                        if (response != null) {
                            // A non-2xx status becomes an IOException so it takes the same failure
                            // path as a broken stream.
                            if (!response.isSuccessful()) {
                                throw new IOException("HTTP " + response.code());
                            }
                            ResponseBody body = response.body();
                            if (body != null) {
                                is = body.byteStream();
                                // Append mode only when the server honours the range, so new bytes
                                // follow the partial file whose length set the range start.
                                boolean append = response.code() == 206;
                                // On any code other than 206, such as a 200 carrying the full
                                // body, progress restarts at 0 and the file is opened without
                                // append. Its old bytes are therefore replaced rather than
                                // followed by a second copy.
                                if (!append) {
                                    rangeStart = 0;
                                }
                                fos = new FileOutputStream(audioFile, append);
                                byte[] buffer = new byte[2048];
                                int len;
                                while ((len = is.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);
                                    // Progress counts absolute bytes in the file: resuming at 4096
                                    // and reading 2048 bytes makes it 6144.
                                    rangeStart += len;
                                    task.setProgress(rangeStart);
                                }
                                fos.flush();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        BatchDownloadActivity.getOrCreateSelectedChapters().remove(bookId + "_" + (chapter - 1));
                        if (System.currentTimeMillis() - lastErrorToastTime > 1000) {
                            lastErrorToastTime = System.currentTimeMillis();
                            Book[] booklist = VelbeRiaManager.getInstance().getBooks();
                            if (bookId >= 0 && bookId < booklist.length) {
                                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() ->
                                        ToastUtil.showShortToast(App.appContext.getResources().getString(StringResources.desc_download) + " " + booklist[bookId].shortName + " " + chapter + " " + App.appContext.getResources().getString(StringResources.failed)));
                            }
                        }
                        downloadingKeys.remove(bookId + "_" + chapter);
                        downloadCalls.remove(bookId + "_" + chapter);
                        emitter.onError(e);
                        startNextPending(bookId, chapter);
                        return;
                    } finally {
                        // Runs on every exit from the try, including the early return, so the call
                        // entry is dropped and both streams are closed; closeStreams may receive
                        // nulls when no body was read.
                        downloadCalls.remove(bookId + "_" + chapter);
                        closeStreams(is, fos);
                    }
                    // Success: the chapter moves from the selected set to the downloaded set, both
                    // keyed by chapter minus one. The slot is freed before onComplete, and the
                    // next queued request starts only after completion is signalled.
                    BatchDownloadActivity.getOrCreateSelectedChapters().remove(bookId + "_" + (chapter - 1));
                    BatchDownloadActivity.getOrCreateDownloadedChapters().add(bookId + "_" + (chapter - 1));
                    BatchDownloadActivity.getOrCreateFinishedDownloads().remove(task.getUrl());
                    downloadingKeys.remove(bookId + "_" + chapter);
                    emitter.onComplete();
                    startNextPending(bookId, chapter);
                }
            } catch (Exception e) {
                // Any other exception is printed and logged to CrashlyticsUtil, frees the slot and
                // ends the emitter with the error.
                e.printStackTrace();
                CrashlyticsUtil.logException(e);
                downloadingKeys.remove(bookId + "_" + chapter);
                // If the observer has already disposed the subscription, the error is not
                // delivered.
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        }
    }

    /**
     * Sets the task's progress to the size of the chapter's partial file, or 0 when there is none.
     * It first creates the downloadDir directory so the later FileOutputStream can open its file.
     * The file path is built from the inherited rootDir plus bible/kjv and the chapter's audio
     * file name.
     */
    public DownloadTask resolveResumeOffset(DownloadTask task, int bookId,int chapter) {
        if (rootDir != null) {
            rootDir = FileUtil.getMusicDir();
            downloadDir = String.format("%s/%s", rootDir, "bible/kjv");
        }
        File downloadFile = new File(downloadDir);
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }
        String audioName = BibleAudioManager.getAudioFileName(bookId, chapter);
        String filePath = String.format("%s/%s/%s", rootDir, "bible/kjv", audioName);
        long totalLength = task.getLength();
        File progressFile = new File(filePath);
        // Resume from the bytes already written to disk
        long offset = 0L;
        if (progressFile.exists()) {
            offset = progressFile.length();
        }
        if (offset >= totalLength) {
            offset = progressFile.length();
        }
        // The same task object is mutated and returned, so createDownloadObservable receives this
        // progress as the range start.
        task.setProgress(offset);
        return task;
    }
}
