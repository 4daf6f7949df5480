/*
 * Downloads a podcast episode's audio into bible/audio under the music directory, deleting any
 * earlier file first so each transfer starts from byte 0. download adds the podcast to the
 * downloading list, or queues it in pendingQueue once eight are held. It then runs an RxJava chain
 * on the io scheduler that hands events to the caller's DownloadObserver on the main thread.
 * PodcastDownloadEmitter performs the blocking OkHttp request, registered in downloadCalls under
 * the audio URL, and emits the task after each written chunk. Success and request or write
 * failures remove the podcast from downloading and from PodcastDownloadActivity's sets, then start
 * the oldest queued request.
 */
package download;

import com.minovex.library.base.CollectionUtil;
import com.selravel.podcast.model.PodcastInfoModel;
import com.selravel.podcast.view.activity.PodcastDownloadActivity;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.FileUtil;

import podcast.manager.PodcastManager;
import logging.Logger;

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
 * Single shared instance; client, downloadCalls, rootDir and downloadDir are inherited from
 * BaseDownloadManager, and here downloadCalls is keyed by audio URL.
 */
public class PodcastDownloadManager extends BaseDownloadManager {
    private static PodcastDownloadManager instance;
    /**
     * Requests held back while eight podcasts are downloading; it stays null until the first one
     * is queued.
     */
    private CopyOnWriteArrayList<PendingPodcast> pendingQueue;
    /**
     * Podcasts whose download has started and not finished. Its size is the slot count checked by
     * download, and contains and remove rely on the model's equals.
     */
    private CopyOnWriteArrayList<PodcastInfoModel> downloading = new CopyOnWriteArrayList<>();


    private PodcastDownloadManager() {}

    /**
     * A held-back request paired with its observer, so the same caller gets the events later.
     */
    private static class PendingPodcast {
        private final PodcastInfoModel podcast;
        private final DownloadObserver callback;
        PendingPodcast(PodcastInfoModel podcast, DownloadObserver callback) {
            this.podcast = podcast;
            this.callback = callback;
        }
    }

    /**
     * Double-checked lazy creation, locking on BaseDownloadManager.class.
     */
    public static PodcastDownloadManager getInstance() {
        if (instance == null) {
            synchronized (BaseDownloadManager.class) {
                if (instance == null) {
                    instance = new PodcastDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Queues the request when eight podcasts are active; otherwise it adds the podcast once and
     * builds the chain. If downloadCalls already has a Call under the episode's audio URL, the
     * filter drops the URL and callback gets onComplete with no task.
     */
    public synchronized void download(PodcastInfoModel podcast, DownloadObserver callback) {
        if (downloading == null) {
            downloading = new  CopyOnWriteArrayList<>();
        }
        // Too many running downloads: queue this one until a slot frees up
        if (downloading.size() >= 8) {
            if (this.pendingQueue == null) {
                this.pendingQueue = new CopyOnWriteArrayList<>();
            }
            pendingQueue.add(new PendingPodcast(podcast, callback));
            return;
        }
        if (!downloading.contains(podcast)) {
            downloading.add(podcast);
        }
        io.reactivex.Observable.just(podcast.audioUrl)
                .filter(url -> notCached(url))
                .flatMap(url -> loadSource(url))
                .map(t -> prepareTask(podcast, t))
                .flatMap(task -> createDownloadObservable(podcast, task))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * True when no Call is registered under this audio URL.
     */
    private boolean notCached(String url) throws Exception {
        return !downloadCalls.containsKey(url);
    }

    /**
     * Wraps createSource's task in a one-item Observable for flatMap.
     */
    private io.reactivex.ObservableSource<DownloadTask> loadSource(String url) throws Exception {
       return io.reactivex.Observable.just(createSource(url));
    }

    /**
     * Adapter so the chain's map step can call resetFile.
     */
    private DownloadTask prepareTask(PodcastInfoModel podcast, DownloadTask task) throws Exception {
        return resetFile(task, podcast);
    }

    /**
     * Defers the transfer until the chain subscribes on the io scheduler.
     */
    private io.reactivex.ObservableSource<DownloadTask> createDownloadObservable(PodcastInfoModel podcast, DownloadTask task) throws Exception {
        return io.reactivex.Observable.create(new PodcastDownloadEmitter(task, podcast));
    }

    /**
     * Does the blocking transfer for one episode. It emits the task once before the request and
     * again after every chunk of up to 2048 bytes, so the observer can show progress.
     */
    private class PodcastDownloadEmitter implements io.reactivex.ObservableOnSubscribe<DownloadTask> {
        private DownloadTask task;
        private PodcastInfoModel podcast;

        PodcastDownloadEmitter(DownloadTask downloadTask, PodcastInfoModel podcast) {
            this.task = downloadTask;
            this.podcast = podcast;
        }

        /**
         * Takes the head of pendingQueue under a class lock, rechecking emptiness inside so two
         * finishing downloads cannot take the same entry. It passes that entry to download, which
         * queues it again if all slots are still taken; finished is used only in the log line.
         */
        private void startNextPending(PodcastInfoModel finished) {
            if (!CollectionUtil.isEmpty(pendingQueue)) {
                synchronized (BibleDownloadManager.class) {
                    if (CollectionUtil.isEmpty(pendingQueue)) {
                        return;
                    }
                    Logger.log("PodcastDownloadManager", "finish download " + finished.type + "_" + finished.day + ", download another");
                    PendingPodcast next = pendingQueue.get(0);
                    pendingQueue.remove(0);
                    download(next.podcast, next.callback);
                }
            }
        }

        @Override
        public void subscribe(io.reactivex.ObservableEmitter<DownloadTask> emitter) {
            try {
                if (downloadCalls == null) {
                    downloadCalls = new ConcurrentHashMap<>();
                }
                if (downloading == null) {
                    downloading = new CopyOnWriteArrayList<>();
                }
                // With no task there is nothing to request, so the stream ends with an error
                // before any network call.
                if (task == null) {
                    if (emitter != null) {
                        emitter.onError(new Throwable("error, null"));
                    }
                    return;
                }
                String url = task.getUrl();
                // resetFile set progress to 0, so the range asks for bytes 0 through the task's
                // length.
                long rangeStart = task.getProgress();
                long rangeEnd = task.getLength();
                InputStream is = null;
                FileOutputStream fos = null;
                emitter.onNext(task);
                Request request = new Request.Builder()
                        .addHeader("RANGE", "bytes=" + rangeStart + "-" + rangeEnd)
                        .url(url)
                        .build();
                Call call = client.newCall(request);
                // Registering the Call makes notCached reject the same URL until one of the exit
                // paths removes it.
                downloadCalls.put(url, call);
                Response response = null;
                try {
                    response = call.execute();
                } catch (IOException e) {
                    // On a failed request: clears the screen's in-progress sets, frees the slot,
                    // starts the next queued podcast and reports the error.
                    e.printStackTrace();
                    PodcastDownloadActivity.getPodcasts().remove(podcast);
                    PodcastDownloadActivity.getDownloadedUrls().remove(podcast.audioUrl);
                    downloading.remove(podcast);
                    downloadCalls.remove(podcast.audioUrl);
                    startNextPending(podcast);
                    emitter.onError(e);
                    return;
                }
                if (rootDir != null) {
                    rootDir = FileUtil.getMusicDir();
                    downloadDir = String.format("%s/%s", rootDir, "bible/kjv");
                }
                String audioName = podcast.getAudioInfoId() + ".mp3";
                // Named by the episode's audio info id plus ".mp3", at the same relative path
                // resetFile cleared.
                File audioFile =  new File(FileUtil.getMusicDir(), "bible/audio/" + audioName);
                try {
                    if (response != null) {
                        // A non-2xx status becomes an IOException so it reuses the failure path
                        // below.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        ResponseBody body = response.body();
                        if (body != null) {
                            is = body.byteStream();
                            // Opened in append mode, but resetFile deleted the old file, so
                            // writing normally starts on an empty file.
                            fos = new FileOutputStream(audioFile, true);
                            byte[] buffer = new byte[2048];
                            int len;
                            while ((len = is.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                                rangeStart += len;
                                // Progress is the running byte count, for example 2048, then 4096,
                                // and each update is emitted to the observer.
                                task.setProgress(rangeStart);
                                emitter.onNext(task);
                            }
                            fos.flush();
                            downloadCalls.remove(url);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Write failure gets the same cleanup as a failed request; the call entry is
                    // removed in finally.
                    PodcastDownloadActivity.getPodcasts().remove(podcast);
                    PodcastDownloadActivity.getDownloadedUrls().remove(podcast.audioUrl);
                    downloading.remove(podcast);
                    emitter.onError(e);
                    startNextPending(podcast);
                    return;
                } finally {
                    // Runs on every exit from the try, dropping the call entry and closing both
                    // streams.
                    downloadCalls.remove(podcast.audioUrl);
                    closeStreams(is, fos);
                }
                // Success: the episode moves from PodcastManager's undownloaded list to its
                // downloaded list and leaves the screen's sets before onComplete, and the next
                // queued request starts after that.
                PodcastDownloadActivity.getPodcasts().remove(podcast);
                PodcastManager.getInstance().getDownloadedPodcasts().add(podcast);
                PodcastManager.getInstance().getUndownloadedPodcasts().remove(podcast);
                PodcastDownloadActivity.getDownloadedUrls().remove(podcast.audioUrl);
                downloading.remove(podcast);
                emitter.onComplete();
                startNextPending(podcast);
            } catch (Exception e) {
                e.printStackTrace();
                CrashlyticsUtil.logException(e);
                downloading.remove(podcast);
                // If the observer has already disposed the subscription, the error is not
                // delivered.
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        }
    }

    // Podcasts are always downloaded from the start, so any partial file is removed
    private DownloadTask resetFile(DownloadTask task, PodcastInfoModel podcast) {
        try {
            // rootDir is filled from the music directory only when it is empty, and downloadDir is
            // created if missing.
            if (rootDir.isEmpty()) {
                rootDir = FileUtil.getMusicDir();
                downloadDir = String.format("%s/%s", rootDir, "bible/kjv");
            }
            File downloadFile = new File(downloadDir);
            if (!downloadFile.exists()) {
                downloadFile.mkdirs();
            }
            String audioName = podcast.getAudioInfoId() + ".mp3";
            String filePath = String.format("%s/%s/%s", rootDir, "bible/audio", audioName);
            File progressFile = new File(filePath);
            progressFile.getParentFile().mkdirs(); // the podcast folder, which the download writes to
            if(progressFile.exists()){
                progressFile.delete();
            }
            // Progress 0 makes the emitter request the whole file from its first byte.
            task.setProgress(0L);
            return task;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while preparing the file yields a null task.
            return null;
        }

    }
}
