/*
 * Singleton that downloads podcast audio over OkHttp with RxJava, running at most eight transfers
 * at once and queueing the rest. download registers the podcast in sLoading, builds a
 * DownloadTask, deletes any existing target file, and hands the task to PodcastDownloadSubscribe.
 * That class streams the response body into <audioInfoId>.mp3 on an io thread and emits progress
 * to the observer on the main thread. When the request or stream succeeds or fails, the podcast is
 * removed from sLoading and the activity's lists, and loadNextIfNeed sends the oldest queued
 * request back through download. On success the podcast also moves from PodcastManager's
 * undownloaded list to its downloaded list.
 */
package com.selravel.download;

import android.os.Environment;

import com.minovex.library.base.CollectionUtil;
import podcast.manager.PodcastManager;
import com.selravel.podcast.model.PodcastInfoModel;
import com.selravel.podcast.view.activity.PodcastDownloadActivity;
import com.socks.library.KLog;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import download.BaseDownloadManager;
import download.DownloadTask;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PodcastDownloadManager extends BaseDownloadManager {

    private static PodcastDownloadManager bookDownloadManager;
    /**
     * Podcasts with a running transfer; its size is compared against 8 in download, and finished
     * or failed transfers remove their entry. It is copy-on-write so io threads can remove entries
     * while callers add them.
     */
    private CopyOnWriteArrayList<PodcastInfoModel> sLoading = new CopyOnWriteArrayList<>();
    /**
     * First-in, first-out queue of requests that arrived while eight transfers were running;
     * created on the first overflow and drained from index 0 by loadNextIfNeed.
     */
    private CopyOnWriteArrayList<PodcastWaitLoading> podcastWaitLoading;

    private PodcastDownloadManager() {
    }

    /**
     * Returns the one shared instance, creating it on the first call; the second null check inside
     * the lock stops two racing first callers from each building one.
     */
    public static PodcastDownloadManager getInstance() {
        if (null == bookDownloadManager) {
            synchronized (BaseDownloadManager.class) {
                if (null == bookDownloadManager) {
                    bookDownloadManager = new PodcastDownloadManager();
                }
            }
        }
        return bookDownloadManager;
    }

    /**
     * Starts a download, or queues it when eight are already active. A URL already registered in
     * downloadCalls is filtered out and nothing is emitted for it.
     */
    public synchronized void download(PodcastInfoModel podcastInfoModel, DownLoadObserver observer) {
        if (null == sLoading) {
            sLoading = new CopyOnWriteArrayList<>();
        }
        // at most 8 parallel downloads, the rest waits in the queue
        if (sLoading.size() >= 8) {
            if (podcastWaitLoading == null) {
                podcastWaitLoading = new CopyOnWriteArrayList<>();
            }
            // Queued requests are not added to sLoading, so they count toward the limit only once
            // loadNextIfNeed sends them back through this method.
            podcastWaitLoading.add(new PodcastWaitLoading(podcastInfoModel, observer));
            return;
        }
        // The contains check keeps a repeated request for an equal model from taking two slots.
        if (!sLoading.contains(podcastInfoModel)) {
            sLoading.add(podcastInfoModel);
        }
        // The URL becomes a DownloadTask through the inherited createSource, the target file is
        // prepared, then PodcastDownloadSubscribe does the transfer; subscribeOn(io) runs the
        // whole chain, including the blocking HTTP call, off the caller's thread, and observeOn
        // delivers every callback on the Android main thread.
        Observable.just(podcastInfoModel.audioUrl)
                .filter(s -> !downloadCalls.containsKey(s))
                .flatMap(s -> Observable.just(createSource(s)))
                .map(downloadInfo -> getPodcastRealFileName(downloadInfo, podcastInfoModel))
                .flatMap(downloadInfo ->
                        Observable.create(new PodcastDownloadSubscribe(downloadInfo, podcastInfoModel)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * Prepares the target for a fresh transfer and returns the same task, or null if any step
     * throws.
     */
    private DownloadTask getPodcastRealFileName(DownloadTask downloadInfo, PodcastInfoModel podcastInfoModel) {
        try {
            if (rootDir != null) {
                rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                downloadDir = String.format("%s/%s", rootDir, "bible/kjv");
            }
            File audioDir = new File(downloadDir);
            if (!audioDir.exists()) {
                audioDir.mkdirs();
            }
            // For an audioInfoId of 42 the name is 42.mp3, placed under rootDir/bible/audio.
            String AudioName = podcastInfoModel.getAudioInfoId() + ".mp3";
            String audioFilePath = String.format("%s/%s/%s", rootDir, "bible/audio", AudioName);
            File file = new File(audioFilePath);

            // A leftover file is deleted because the transfer writes in append mode; keeping it
            // would put the new bytes after the old ones.
            if (file.exists()) {
                file.delete();
            }

            // Progress 0 makes the Range request start at the first byte.
            downloadInfo.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return downloadInfo;
    }

    /**
     * Pairs a deferred request with the observer that will receive its events once it is dequeued.
     */
    private static class PodcastWaitLoading {
        private final PodcastInfoModel podcastInfoModel;
        private final DownLoadObserver downLoadObserver;

        PodcastWaitLoading(PodcastInfoModel podcastInfoModel, DownLoadObserver downLoadObserver) {
            this.podcastInfoModel = podcastInfoModel;
            this.downLoadObserver = downLoadObserver;
        }
    }

    /**
     * Runs one download when subscribed. It emits the same DownloadTask after every chunk, then
     * updates the podcast lists and starts the next queued request.
     */
    private class PodcastDownloadSubscribe implements ObservableOnSubscribe<DownloadTask> {
        private DownloadTask downloadInfo;
        private PodcastInfoModel podcastInfoModel;

        PodcastDownloadSubscribe(DownloadTask downloadInfo, PodcastInfoModel audiobibleModel) {
            this.downloadInfo = downloadInfo;
            this.podcastInfoModel = audiobibleModel;
        }

        /**
         * Performs the transfer synchronously on the subscribing io thread, emitting progress,
         * then cleans up the shared lists and signals onComplete or onError.
         */
        @Override
        public void subscribe(ObservableEmitter<DownloadTask> e) {
            Response response;
            FileOutputStream randomAccessFile = null;
            InputStream is = null;
            try {
                if (downloadCalls == null) {
                    downloadCalls = new ConcurrentHashMap<>();
                }

                if (sLoading == null) {
                    sLoading = new CopyOnWriteArrayList<>();
                }

                // A null task means preparation failed; the emitter errors out and no request is
                // made.
                if (downloadInfo == null) {
                    if (e != null) {
                        e.onError(new Throwable("error, null"));
                    }
                    return;
                }
                String url = downloadInfo.getUrl();
                // downloadLength starts from the task's stored progress and grows locally with
                // each chunk; contentLength is read once for the Range header.
                long downloadLength = downloadInfo.getProgress();
                long contentLength = downloadInfo.getLength();
                e.onNext(downloadInfo);
                // With progress reset to 0 and a length of 1000, the header reads bytes=0-1000.
                Request request = new Request.Builder()
                        //确定下载的范围,添加此头,则服务器就可以跳过已经下载好的部分
                        .addHeader("RANGE", "bytes=" + downloadLength + "-" + contentLength)
                        .url(url)
                        .build();
                Call call = client.newCall(request);
                // Registering the call under its URL makes the filter in download drop further
                // requests for that URL until the call is removed.
                downloadCalls.put(url, call);
                try {
                    response = call.execute();
                } catch (IOException exception) {
                    // A failed request undoes all bookkeeping: the podcast leaves the activity's
                    // lists, sLoading and downloadCalls, and the next queued request starts before
                    // the error is delivered.
                    exception.printStackTrace();
                    PodcastDownloadActivity.getPodcasts().remove(podcastInfoModel);
                    PodcastDownloadActivity.getDownloadedUrls().remove(podcastInfoModel.audioUrl);
                    sLoading.remove(podcastInfoModel);
                    downloadCalls.remove(podcastInfoModel.audioUrl);
                    // Runs after sLoading.remove so the freed slot is visible to the size check
                    // when the queued request re-enters download.
                    loadNextIfNeed(podcastInfoModel);
                    e.onError(exception);
                    response = null;
                    return;
                }
                if (rootDir != null) {
                    rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                    downloadDir = String.format("%s/%s", rootDir, "bible/kjv");
                }
                String AudioName = podcastInfoModel.getAudioInfoId() + ".mp3";
                // The file lives at bible/audio/<audioInfoId>.mp3 under external storage, and its
                // parent folders are created if missing.
                File audioFile = new File(Environment.getExternalStorageDirectory(), "bible/audio/" + AudioName);
                audioFile.getParentFile().mkdirs();
                try {
                    if (response != null) {
                        // A non-2xx status becomes an IOException so it takes the same cleanup
                        // path as a stream failure.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        ResponseBody body = response.body();
                        if (null != body) {
                            is = body.byteStream();
                            // true opens the file in append mode, so bytes go after any existing
                            // content.
                            randomAccessFile = new FileOutputStream(audioFile, true);
                            byte[] buffer = new byte[2048];
                            int len;
                            // Each read yields at most 2048 bytes: a 5000-byte body read in full
                            // chunks gives progress 2048, 4096, then 5000, with one onNext per
                            // chunk.
                            while ((len = is.read(buffer)) != -1) {
                                randomAccessFile.write(buffer, 0, len);
                                downloadLength += len;
                                downloadInfo.setProgress(downloadLength);
                                // The same task object is emitted each time and updated here on
                                // the io thread, so the main-thread observer reads its current
                                // progress, not a per-chunk copy.
                                e.onNext(downloadInfo);
                            }
                            randomAccessFile.flush();
                            downloadCalls.remove(url);
                        }
                    }
                } catch (Exception ex) {
                    // Failures while checking or reading the response clean up the lists like a
                    // failed request, but here onError comes before loadNextIfNeed.
                    ex.printStackTrace();
                    PodcastDownloadActivity.getPodcasts().remove(podcastInfoModel);
                    PodcastDownloadActivity.getDownloadedUrls().remove(podcastInfoModel.audioUrl);
                    sLoading.remove(podcastInfoModel);
                    e.onError(ex);
                    loadNextIfNeed(podcastInfoModel);
                    return;
                } finally {
                    // Runs whether the inner block succeeds or fails, so the URL is unregistered
                    // and both streams are closed either way.
                    downloadCalls.remove(podcastInfoModel.audioUrl);
                    closeStreams(is, randomAccessFile);
                }
                PodcastDownloadActivity.getPodcasts().remove(podcastInfoModel);
                PodcastManager.getInstance().getDownloadedPodcasts().add(podcastInfoModel);
                PodcastManager.getInstance().getUndownloadedPodcasts().remove(podcastInfoModel);
                PodcastDownloadActivity.getDownloadedUrls().remove(podcastInfoModel.audioUrl);
                sLoading.remove(podcastInfoModel);
                // onComplete is sent before the next queued request starts.
                e.onComplete();

                loadNextIfNeed(podcastInfoModel);
            } catch (Exception ex) {
                // Other exceptions are reported to the crash reporter and the podcast is dropped
                // from sLoading; onError is sent only if the subscriber has not disposed.
                ex.printStackTrace();
                CrashReport.postCatchedException(ex);
                sLoading.remove(podcastInfoModel);
                if (!e.isDisposed()) {
                    e.onError(ex);
                }
            }
        }

        /**
         * Starts the oldest queued request, if any, by passing it back through download.
         */
        private void loadNextIfNeed(PodcastInfoModel podcastInfoModel) {
            if (!CollectionUtil.isEmpty(podcastWaitLoading)) {
                synchronized (BookDownloadManager.class) {
                    // Checked again under the lock, since another finished transfer may have taken
                    // the last entry between the two checks.
                    if (CollectionUtil.isEmpty(podcastWaitLoading)) {
                        return;
                    }
                    final String title = podcastInfoModel.type + "_" + podcastInfoModel.day;
                    KLog.d("PodcastDownloadManager", "finish download " + title + ", download another");
                    // Taking index 0 serves waiting requests in arrival order.
                    PodcastWaitLoading wt = podcastWaitLoading.get(0);
                    podcastWaitLoading.remove(0);
                    // download runs its own limit check, so the request is queued again if eight
                    // transfers are still running.
                    download(wt.podcastInfoModel, wt.downLoadObserver);
                }
            }
        }
    }
}
