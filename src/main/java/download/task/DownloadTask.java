/*
 * Runs one download through the helper and reports its progress to several listeners. start
 * registers the task by URL, bumps the shared active count, then subscribes on the IO scheduler.
 * Every emitted status is cached, pushed to the URL's subject in mRecord and to the dispatcher,
 * and kept on the task. Completion or error records the final flag, then decrements the count and
 * removes the task, undoing the registration.
 */
package download.task;

import com.selravel.rxdownload.entity.DownloadStatus;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import download.dispatch.DownloadDispatcher;
import downloadhelper.DownloadHelper;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;

public class DownloadTask {
    private String url;
    private String saveName;
    private String savePath;
    /**
     * Holds the handle created in start, exposed by getSubscription for unsubscribing.
     */
    private Subscription subscription;
    private DownloadStatus status;
    private DownloadHelper service;

    public boolean started = false;

    public DownloadStatus getStatus() {
        return status;
    }

    public Subscription getSubscription() {
        return subscription;
    }


    public String getUrl() {
        return url;
    }

    /**
     * mRecord must already hold a subject for this URL, because each callback calls onNext
     * directly on mRecord.get(url).
     */
    public void start(final Map<String, DownloadTask> mDownloadTasks, final AtomicInteger mDownloadingTaskCount, final DownloadDispatcher mDispatcher, final Map<String, Subject<DownloadState, DownloadState>> mRecord) {
        mDownloadTasks.put(url, this);
        mDownloadingTaskCount.incrementAndGet();

        final DownloadStateCache cache = DownloadStateCache.getInstance();

        // flags: 9992 started, 9995 completed, 9996 failed
        subscription = service.download(url, saveName, savePath)
                .subscribeOn(Schedulers.io())
                .onBackpressureLatest()
                .subscribe(new Subscriber<DownloadStatus>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs at subscription time, before any status arrives, so the
                        // dispatcher sees the started flag first.
                        mDispatcher.updateFlag(urlOf(DownloadTask.this), 9992);
                    }

                    @Override
                    public void onNext(DownloadStatus downloadStatus) {
                        mRecord.get(urlOf(DownloadTask.this)).onNext(cache.updateState(urlOf(DownloadTask.this), 9992, downloadStatus));
                        mDispatcher.updateStatus(urlOf(DownloadTask.this), downloadStatus);
                        setStatusOf(DownloadTask.this, downloadStatus);
                    }


                    @Override
                    public void onCompleted() {
                        // Reuses the last status stored by onNext; if none arrived it is null, and
                        // the cache substitutes a fresh DownloadStatus.
                        mRecord.get(urlOf(DownloadTask.this)).onNext(cache.updateState(urlOf(DownloadTask.this), 9995, statusOf(DownloadTask.this)));
                        mDispatcher.updateFlag(urlOf(DownloadTask.this), 9995);
                        mDownloadingTaskCount.decrementAndGet();
                        mDownloadTasks.remove(urlOf(DownloadTask.this));
                    }


                    @Override
                    public void onError(Throwable e) {
                        mRecord.get(urlOf(DownloadTask.this)).onNext(cache.updateError(urlOf(DownloadTask.this), 9996, statusOf(DownloadTask.this), e));
                        mDispatcher.updateFlag(urlOf(DownloadTask.this), 9996);
                        mDownloadingTaskCount.decrementAndGet();
                        mDownloadTasks.remove(urlOf(DownloadTask.this));
                    }
                });
    }

    /**
     * Static accessors the anonymous subscriber uses to read url and status and to write status on
     * this task.
     */
    static DownloadStatus statusOf(DownloadTask downloadTask) {
        return downloadTask.status;
    }

    static String urlOf(DownloadTask downloadTask) {
        return downloadTask.url;
    }

    static void setStatusOf(DownloadTask downloadTask, DownloadStatus status) {
        downloadTask.status = status;
    }
}
