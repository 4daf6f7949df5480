/*
 * Downloads chapter audio files through one lazily created instance whose download client uses one
 * thread and up to three retries. download fetches the current chapter to the path last computed
 * by BibleAudioManager.getLocalAudioPath and relays progress to the caller's subscriber.
 * preloadNextAudio fetches the following chapter in the background when its file is missing. Both
 * post a shared 5-second timeout task that logs a timeout event unless completion or error removes
 * it first, and cancelAll removes it and unsubscribes both. Work subscribes on the io scheduler
 * and delivers results on the main thread.
 */
package app.storage;

import android.content.Context;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.MainThread;
import com.minovex.library.base.ToastUtil;
import com.selravel.bean.ReadBook;
import com.selravel.rxdownload.entity.DownloadStatus;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.FileUtil;

import java.io.File;

import app.download.DownloadClient;

import app.resources.StringRes;

import app.dalneza.RetrofitProvider;

import logging.Logger;

import scheduler.SchedulerHelper;

import rx.Subscription;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class AudioDownloader {
    /**
     * Static, so it is shared by every instance. download sets it true, and its onCompleted or
     * onError sets it false; setDownloading can also write it.
     */
    public static boolean downloading;
    private final DownloadClient downloaderConfig;
    private Subscription downloadSubscription;
    private Subscription preloadSubscription;
    private File preloadFile;

    private static AudioDownloader instance;

    private AudioDownloader() {
        downloaderConfig = DownloadClient.create().withRetrofit(RetrofitProvider.getRetrofit()).setMaxThreadCount(1).setMaxRetryCount(3);
    }

    public static AudioDownloader getInstance() {
        if (instance == null) {
            instance = new AudioDownloader();
        }
        return instance;
    }

    /**
     * Posted 5000 ms after each download or preload starts. It only logs an analytics timeout
     * event and does not stop the download, which can still succeed afterwards.
     */
    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            AnalyzeHelper.getInstance().logPrayerEvent("bible_audio", "timeout");
        }
    };

    public void cancelDownload() {
        if (downloadSubscription != null && !downloadSubscription.isUnsubscribed()) {
            downloadSubscription.unsubscribe();
        }
    }

    public void cancelPreload() {
        if (preloadSubscription != null && !preloadSubscription.isUnsubscribed()) {
            preloadSubscription.unsubscribe();
        }
    }

    public boolean getDownloading() {
        return downloading;
    }

    /**
     * Does nothing when next is null or its file already exists, so a chapter is not fetched
     * twice. The name comes from BibleAudioManager.getAudioFileName, and the directory is the same
     * music-dir bible/kjv folder that getLocalAudioPath checks, so a finished preload is later
     * found as local audio.
     */
    public void preloadNextAudio(ReadBook next) {
        if (next != null) {
            String name = BibleAudioManager.getAudioFileName(next.bookId, next.chapter);
            File nextFile = new File(FileUtil.getMusicDir() + "/bible/kjv/", name);
            if (!nextFile.exists()) {
                Logger.debug("next info: " + nextFile.getPath());
                String url = BibleAudioManager.getInstance().getAudioUrl(next.bookId, next.chapter);
                Logger.info("preloadNextAudio: " + url);
                MainThread.postDelayed(timeoutTask, 5000L);
                // Unsubscribes any earlier preload before replacing its reference. A preload still
                // running leaves a partly written file, which is removed so it is not later taken
                // as complete.
                if (preloadSubscription != null && !preloadSubscription.isUnsubscribed()) {
                    preloadSubscription.unsubscribe();
                    preloadFile.delete();
                }
                preloadFile = nextFile;
                // Saves under nextFile's name in its parent directory. Progress events are ignored
                // in onNext.
                preloadSubscription = downloaderConfig.download(url, nextFile.getName(), nextFile.getParent())
                        .subscribeOn(Schedulers.io())
                        .observeOn(SchedulerHelper.mainThread())
                        .subscribe(new Subscriber<DownloadStatus>() {
                            @Override
                            public void onCompleted() {
                                Logger.debug("next audio load success");
                                MainThread.removeCallbacks(timeoutTask);
                                AnalyzeHelper.getInstance().logPrayerEvent("bible_audio", "success");
                            }

                            @Override
                            public void onError(Throwable e) {
                                MainThread.removeCallbacks(timeoutTask);
                                Logger.debug("next audio load fail");
                                AnalyzeHelper.getInstance().logPrayerEvent("bible_audio", "fail");
                                // Removes a partly written file, so the exists() check at the top
                                // of this method tries the chapter again on a later call.
                                if (nextFile.exists()) {
                                    nextFile.delete();
                                }
                            }

                            @Override
                            public void onNext(DownloadStatus status) {
                            }
                        });
            }
        }
    }

    /**
     * Also removes the pending timeout task, so a cancelled download cannot log a timeout
     * afterwards.
     */
    public void cancelAll() {
        MainThread.removeCallbacks(timeoutTask);
        cancelDownload();
        cancelPreload();
    }

    public void setDownloading(boolean downloading) {
        AudioDownloader.downloading = downloading;
    }

    /**
     * Writes to getLastAudioPath(), so getLocalAudioPath must have run for this chapter first.
     * Errors reach the user as a toast and are then passed to callback.onError.
     */
    public void download(Context context, String url, Subscriber<DownloadStatus> callback) {
        try {
            File audioDir = new File(BibleAudioManager.getInstance().getAudioDir());
            if (!audioDir.exists()) {
                audioDir.mkdirs();
            }

            downloading = true;
            File lastAudio = new File(BibleAudioManager.getInstance().getLastAudioPath());
            // While a foreground download is still subscribed, a new request returns here without
            // touching callback, so that caller receives no events.
            if (downloadSubscription != null && !downloadSubscription.isUnsubscribed()) {
                return;
            }
            // A running preload is stopped before the foreground download starts.
            if (preloadSubscription != null) {
                preloadSubscription.unsubscribe();
            }
            MainThread.postDelayed(timeoutTask, 5000L);
            downloadSubscription = downloaderConfig.download(url, lastAudio.getName(), lastAudio.getParent())
                    .subscribeOn(Schedulers.io())
                    .observeOn(SchedulerHelper.mainThread())
                    .subscribe(new Subscriber<DownloadStatus>() {
                        @Override
                        public void onCompleted() {
                            downloading = false;
                            MainThread.removeCallbacks(timeoutTask);
                            callback.onCompleted();
                            AnalyzeHelper.getInstance().logPrayerEvent("bible_audio", "success");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.debug(e.getMessage());
                            MainThread.removeCallbacks(timeoutTask);
                            downloading = false;
                            AnalyzeHelper.getInstance().logPrayerEvent("bible_audio", "fail");
                            ToastUtil.showLongToast(StringRes.donwload_failed);
                            // Deletes the partial file, so getLocalAudioPath reports the chapter
                            // as missing rather than returning a broken file.
                            if (lastAudio.exists()) {
                                lastAudio.delete();
                            }
                            callback.onError(e);
                        }

                        @Override
                        public void onNext(DownloadStatus o) {
                            callback.onNext(o);
                        }
                    });
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }

    }

}
