/*
 * Downloads chapter audio files to external storage, with at most 8 running at once and the rest
 * queued. download builds an RxJava chain that resolves the chapter's URL, turns it into a
 * DownloadTask and sets its progress from any partial file on disk. It then runs DownloadSubscribe
 * on an io thread, which issues a ranged HTTP request and either appends to the file or rewrites
 * it. sLoading holds the keys of running downloads and downloadCalls holds their Calls; each
 * finish or failure frees the key and calls loadNextIfNeed to start the oldest queued request.
 * Results also update BatchDownloadActivity's shared chapter sets, keyed by chapterId - 1.
 */
package com.selravel.download;

import android.os.Environment;
import android.os.Looper;

import com.minovex.library.base.CollectionUtil;
import com.selravel.utils.ToastHelper;
import com.selravel.base.App;
import com.selravel.velberia.manager.AudioAboutManager;
import com.selravel.velberia.model.BibleAudioInfo;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.view.activity.BatchDownloadActivity;
import app.remind.VelbeRiaManager;
import com.socks.library.KLog;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kjv.bible.kingjamesbible.R;

import download.BaseDownloadManager;
import download.DownloadTask;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class BookDownloadManager extends BaseDownloadManager {

    private static BookDownloadManager bookDownloadManager;
    /**
     * Time of the last failure toast, shared by all downloads, so at most one failure toast shows
     * per 1000 ms.
     */
    public static long showToastTime;
    /**
     * FIFO of requests that arrived while 8 downloads held slots; created on first use.
     */
    private CopyOnWriteArrayList<BookWaitLoading> bookWaitLoadings;
    /**
     * Keys of the downloads holding a slot, in the form bookId_chapterId; for example, book 2
     * chapter 5 is "2_5".
     */
    public CopyOnWriteArrayList<String> sLoading = new CopyOnWriteArrayList<>();

    private BookDownloadManager() {}

    public static BookDownloadManager getInstance() {
        if (bookDownloadManager == null) {
            synchronized (BookDownloadManager.class) {
                if (bookDownloadManager == null) {
                    bookDownloadManager = new BookDownloadManager();
                }
            }
        }
        return bookDownloadManager;
    }

    /**
     * Synchronized on this instance, so the slot count check and the adding of a key happen
     * together for concurrent callers. If a Call for the key already exists, the filter drops the
     * URL and the observer receives only onComplete. The URL is fetched by getAudioUrl on the
     * caller's thread, because Observable.just takes an already computed value.
     */
    public synchronized void download(final int bookId, final int chapterId, DownLoadObserver downLoadObserver) {
        if (sLoading == null) {
            sLoading = new CopyOnWriteArrayList<>();
        }
        // at most 8 concurrent downloads, the rest wait in a queue
        if (sLoading.size() >= 8) {
            // For example, with 8 keys already in sLoading, a ninth call is stored here and
            // returns at once; its observer hears nothing until loadNextIfNeed starts it.
            BookWaitLoading bookWaitLoading = new BookWaitLoading(bookId, chapterId, downLoadObserver);
            if (bookWaitLoadings == null) {
                bookWaitLoadings = new CopyOnWriteArrayList<>();
            }
            bookWaitLoadings.add(bookWaitLoading);
            return;
        }

        // The contains check keeps a repeated request for the same chapter from taking a second
        // slot entry.
        if (!sLoading.contains(bookId + "_" + chapterId)) {
            sLoading.add(bookId + "_" + chapterId);
        }
        // The filter compares bookId_chapterId against downloadCalls's keys. subscribeOn puts the
        // blocking request on an io thread, and observeOn sends the emissions to the main thread.
        Observable.just(AudioAboutManager.getInstance().getAudioUrl(bookId, chapterId))
                .filter(s -> !downloadCalls.containsKey(bookId + "_" + chapterId))
                .flatMap(s -> Observable.just(createSource(s))) // 转换成 DownloadTask
                .map(downloadInfo -> getBookRealFileName(downloadInfo, bookId, chapterId))
                //切换到io（子）线程下载，并回传进度
                .flatMap(new Function<DownloadTask, ObservableSource<DownloadTask>>() {
                    @Override
                    public ObservableSource<DownloadTask> apply(DownloadTask downloadInfo) {
                        // Observable.create runs subscribe only when the chain is subscribed, so
                        // the blocking request runs on the io thread set by subscribeOn.
                        return Observable.create(new DownloadSubscribe(downloadInfo, bookId, chapterId));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) //回调到主线程
                .subscribeOn(Schedulers.io())
                .subscribe(downLoadObserver);
    }

    /**
     * Sets the task's progress to the length of any existing file for this chapter, so the request
     * can resume from that point. The file name is audio local, audio version, bookId and
     * chapterId joined by dashes, with .mp3 added, under bible/kjv. For example, a 1000-byte
     * partial file gives progress 1000. The directory is created first if it is missing.
     */
    public DownloadTask getBookRealFileName(DownloadTask downloadInfo, int bookId, int chapterId) {
        if (rootDir != null) {
            rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            downloadDir = String.format("%s/%s", rootDir, "bible/kjv");
        }

        File file = new File(downloadDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String audioName = String.format("%s-%s-%s-%s.mp3", BibleAudioInfo.getAudioLocal(), BibleAudioInfo.mAudioVersion,  bookId, chapterId);
        String path = String.format("%s/%s/%s", rootDir, "bible/kjv", audioName);
        long downloadLength = 0;  //已经下载好时请求的总长度
        long contentLength = downloadInfo.getLength();  //这里中断会返回服务器文件总长度
        File audioFile = new File(path);
        if (audioFile.exists()) {
            downloadLength = audioFile.length();
        }
        downloadInfo.setProgress(downloadLength);
        if (downloadLength >= contentLength) {
            downloadInfo.setProgress(audioFile.length());
        }
        return downloadInfo;
    }

    /**
     * Starts the oldest queued request, if there is one, after a download ends; bookId and
     * chapterId are used only in the log line. get(0) and remove(0) run together under the class
     * lock, so two downloads finishing at once cannot take the same queue head.
     */
    private void loadNextIfNeed(int bookId, int chapterId) {
        if (!CollectionUtil.isEmpty(bookWaitLoadings)) {
            synchronized (BookDownloadManager.class) {
                if (!CollectionUtil.isEmpty(bookWaitLoadings)) {
                    try {
                        KLog.d("BookDownloadManager", "finish download " + bookId + "_" + chapterId + ", download another");
                        BookWaitLoading bookWaitLoading = bookWaitLoadings.get(0);
                        bookWaitLoadings.remove(0);
                        // download checks the slot count again, so if 8 slots are still taken the
                        // request goes back to the end of the queue.
                        download(bookWaitLoading.bookId, bookWaitLoading.chapterId, bookWaitLoading.downLoadObserver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Holds a queued request's chapter and its observer until a slot frees up.
     */
    private static class BookWaitLoading {
        private final int bookId;
        private final int chapterId;
        private final DownLoadObserver downLoadObserver;

        public BookWaitLoading(int bookId, int chapterId, DownLoadObserver downLoadObserver) {
            this.bookId = bookId;
            this.chapterId = chapterId;
            this.downLoadObserver = downLoadObserver;
        }
    }

    /**
     * Performs the transfer for one chapter on the subscribing io thread. Each path after the
     * request is built removes the chapter's key from sLoading and ends in onComplete or onError.
     * The failure and success paths also start the next queued request.
     */
    public class DownloadSubscribe implements ObservableOnSubscribe<DownloadTask> {
        private DownloadTask downloadInfo;
        private final int bookId;
        private final int chapterId;

        public DownloadSubscribe(DownloadTask downloadInfo, int bookId, int chapterId) {
            this.downloadInfo = downloadInfo;
            this.bookId = bookId;
            this.chapterId = chapterId;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadTask> emitter) {
            try {
                if (downloadCalls == null) {
                    downloadCalls = new ConcurrentHashMap<>();
                }
                if (sLoading == null) {
                    sLoading = new CopyOnWriteArrayList<>();
                }

                if (emitter == null) return;

                KLog.d("BookDownloadManager is loading: ", bookId + "_" + chapterId);

                String url = downloadInfo.getUrl();
                long downloadLength = downloadInfo.getProgress();  //已经下载好时请求的总长度
                long contentLength = downloadInfo.getLength();  //这里中断会返回服务器文件总长度

                // The task is emitted once, before any bytes move; later progress goes into the
                // same object through setProgress and is not emitted again.
                emitter.onNext(downloadInfo);

                // For example, with 1000 bytes on disk and a length of 5000, the header is "RANGE:
                // bytes=1000-5000"; a server that honours it replies 206 with the remaining bytes.
                Request request = new Request.Builder()
                        .addHeader("RANGE", "bytes=" + downloadLength + "-" + contentLength)
                        .url(url)
                        .build();

                Call call = client.newCall(request);
                // Storing the Call marks the chapter as in flight, so the filter in download drops
                // repeat requests for it until the entry is removed.
                downloadCalls.put(bookId + "_" + chapterId, call);

                Response response = null;
                try {
                    /**
                     * 这里方法会阻断，等待服务器返回
                     */
                    response = call.execute();
                    BatchDownloadActivity.getOrCreateFinishedDownloads().remove(downloadInfo.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed request gives up its selection mark, its slot and its Call entry,
                    // and starts the next queued chapter, before the error is emitted.
                    BatchDownloadActivity.getOrCreateSelectedChapters().remove(bookId + "_" + (chapterId - 1));
                    sLoading.remove(bookId + "_" + chapterId);
                    downloadCalls.remove(bookId + "_" + chapterId);
                    loadNextIfNeed(bookId, chapterId);
                    BatchDownloadActivity.getOrCreateFinishedDownloads().remove(downloadInfo.getUrl());
                    emitter.onError(e);

                    // Toast throttle: if the last failure toast was shown 400 ms ago, no toast
                    // appears; after 1200 ms one does. bookId is range-checked before the books
                    // array is indexed.
                    if (System.currentTimeMillis() - showToastTime > 1000) {
                        showToastTime = System.currentTimeMillis();
                        Book[] books = VelbeRiaManager.getInstance().getBooks();
                        if (bookId >= 0 && bookId < books.length) {
                            // The toast is posted to the main thread, so this io thread returns.
                            AndroidSchedulers.mainThread().scheduleDirect(() ->
                                    ToastHelper.showShort(App.mContext.getResources().getString(R.string.desc_download) + " " +
                                            books[bookId].shortName + " " + chapterId + " " +
                                            App.mContext.getResources().getString(R.string.failed)));
                        }
                    }
                    // Returning here skips both the file write and the completion steps.
                    return;
                }

                if (rootDir != null) {
                    rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                    downloadDir = String.format("%s/%s", rootDir, "bible/kjv");
                }

                String audioName = String.format("%s-%s-%s-%s.mp3", BibleAudioInfo.getAudioLocal(), BibleAudioInfo.mAudioVersion, bookId, chapterId);
                // Uses the same name pattern as getBookRealFileName, resolved directly against the
                // external storage directory.
                File file = new File(Environment.getExternalStorageDirectory(), "bible/kjv/" + audioName);

                InputStream is = null;
                byte[] buff = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                //保存到本地
                try {
                    // If the response or its body is null, nothing is written and the steps after
                    // this block still mark the chapter as downloaded.
                    if (response != null && response.body() != null) {
                        if (!response.isSuccessful()) {
                            // A non-2xx reply, such as 404, becomes an IOException so that it
                            // takes the failure path below.
                            throw new IOException("HTTP " + response.code());
                        }
                        is = response.body().byteStream();
                        // Append mode is used only when the server honours the range header.
                        boolean append = response.code() == 206;
                        if (!append) {
                            // A 200 reply carries the whole file, so counting restarts at 0 and
                            // the file is overwritten; after 1000 bytes on disk, a 200 reply of
                            // 5000 bytes ends at progress 5000, not 6000.
                            downloadLength = 0;
                        }
                        fos = new FileOutputStream(file, append);
                        while ((len = is.read(buff)) != -1) {
                            fos.write(buff, 0, len);
                            downloadLength += len;
                            downloadInfo.setProgress(downloadLength);
                        }
                        fos.flush();
                    }
                    // 下载完成
                } catch (Exception e) {
                    e.printStackTrace();

                    BatchDownloadActivity.getOrCreateSelectedChapters().remove(bookId + "_" + (chapterId - 1));

                    if (System.currentTimeMillis() - showToastTime > 1000) {
                        showToastTime = System.currentTimeMillis();
                        Book[] books = VelbeRiaManager.getInstance().getBooks();
                        if (bookId >= 0 && bookId < books.length) {
                            AndroidSchedulers.mainThread().scheduleDirect(() ->
                                    ToastHelper.showShort(App.mContext.getResources().getString(R.string.desc_download) + " " +
                                            books[bookId].shortName + " " + chapterId + " " +
                                            App.mContext.getResources().getString(R.string.failed)));
                        }
                    }

                    // The slot is freed and the queue moves on; the completion block below is
                    // skipped.
                    sLoading.remove(bookId + "_" + chapterId);
                    downloadCalls.remove(bookId + "_" + chapterId);
                    emitter.onError(e);
                    loadNextIfNeed(bookId, chapterId);
                    return;
                }
                finally {
                    // Runs on every exit from the write block, including the return in the catch,
                    // so the Call entry is removed and the streams are closed there.
                    downloadCalls.remove(bookId + "_" + chapterId);
                    closeStreams(is, fos);
                }

                try {
                    // On success the chapter moves from the selected set to the downloaded set,
                    // both keyed with chapterId - 1; for example, book 2 chapter 5 is recorded as
                    // "2_4".
                    BatchDownloadActivity.getOrCreateSelectedChapters().remove(bookId + "_" + (chapterId - 1));
                    BatchDownloadActivity.getOrCreateDownloadedChapters().add(bookId + "_" + (chapterId - 1));
                    BatchDownloadActivity.getOrCreateFinishedDownloads().remove(downloadInfo.getUrl());

                    sLoading.remove(bookId + "_" + chapterId);

                    // onComplete is sent before loadNextIfNeed, so the observer learns this
                    // chapter has ended before the next queued download starts.
                    emitter.onComplete();

                    loadNextIfNeed(bookId, chapterId);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors in the bookkeeping after a completed write go to the Bugly crash
                    // report and are otherwise ignored.
                    CrashReport.postCatchedException(e);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
                // Catches failures outside the inner handlers, such as during request building,
                // and frees the slot key. RxJava 2 sends onError from a disposed emitter to its
                // global error handler, so the error is emitted only while the subscriber is still
                // attached.
                sLoading.remove(bookId + "_" + chapterId);
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        }
    }
}
