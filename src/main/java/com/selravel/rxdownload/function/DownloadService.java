/*
 * An Android service that keeps per-URL download tasks and runs a worker thread that starts queued
 * tasks while the number of active downloads is below a limit. Each URL has a serialized
 * BehaviorSubject of DownloadState that observers subscribe to, and dispatchStatus pushes new
 * states onto it. onCreate builds the maps and gets the dispatcher, onStartCommand opens the
 * dispatcher and reads the limit, and onBind starts the worker. onDestroy interrupts the worker,
 * cancels running tasks, then closes the dispatcher. The running map, the active counter and the
 * subjects map are shared with each task through task.start.
 */
package com.selravel.rxdownload.function;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import download.dispatch.DownloadDispatcher;
import download.task.DownloadState;
import download.task.DownloadStateCache;
import download.task.DownloadTask;
import util.SubscriptionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class DownloadService extends Service {
    /**
     * Pending tasks keyed by URL; dispatchStatus marks an entry started so the worker drops it,
     * and the worker removes the entry when it takes the task off the queue.
     */
    private Map<String, DownloadTask> allTasks;
    private Queue<DownloadTask> queue;
    /**
     * Running tasks keyed by URL; dispatchStatus removes entries and decrements activeCount to
     * match.
     */
    private Map<String, DownloadTask> runningTasks;
    private DownloadBinder binder;

    private volatile Map<String, Subject<DownloadState, DownloadState>> subjects;

    private DownloadStateCache requestFactory;
    private Thread workerThread;
    /**
     * Compared against maxDownloadNumber before each start.
     */
    private volatile AtomicInteger activeCount = new AtomicInteger(0);
    private DownloadDispatcher downloadManager;

    /**
     * Default 5, replaced by the intent extra in onStartCommand.
     */
    private int maxDownloadNumber = 5;

    /**
     * Creates the subject on the first request for a URL. BehaviorSubject replays its latest
     * value, so a new subscriber first gets either the initial state built with flag 9990 and a
     * null status, or the most recent state pushed since. SerializedSubject lets onNext be called
     * from different threads.
     */
    public Subject<DownloadState,DownloadState> getSubject(String url){
        if (subjects.get(url)==null){
            SerializedSubject<DownloadState,DownloadState> s =
                    new SerializedSubject<>(
                            BehaviorSubject.create(requestFactory.updateState(url, 9990,null))
                    );
            subjects.put(url,s);
        }
        return subjects.get(url);
    }

    /**
     * A pending task is marked started so the worker discards it instead of running it. For a
     * running URL, the subscription is cancelled, the task's own status is published, and
     * activeCount is decremented only if remove found the entry, so repeated calls for one URL
     * decrement only once.
     */
    private void dispatchStatus(String url, int flag) {
        if(allTasks.get(url) != null){
            allTasks.get(url).started = true;
        }

        DownloadTask running = runningTasks.get(url);
        if (running != null) {
            SubscriptionUtils.unsubscribe(running.getSubscription());
            getSubject(url).onNext(requestFactory.updateState(url, flag, running.getStatus()));
            if (runningTasks.remove(url) != null) {
                activeCount.decrementAndGet();
            }
        } else {
           // Not running, so the state is built from the status the dispatcher reads for this URL.
           getSubject(url).onNext(requestFactory.updateState(url, flag, downloadManager.readStatus(url)));
        }
    }

    private class DownloadWorker implements Runnable {
        @Override
        public void run() {
            // Polls the queue head without blocking until onDestroy interrupts the thread.
            while (!Thread.currentThread().isInterrupted()) {
                DownloadTask task = queue.peek();
                if(task != null){
                    String url = task.getUrl();

                    // Drops a task that was cancelled while queued, because dispatchStatus set
                    // started.
                    if(task.started){
                        queue.remove();
                        allTasks.remove(url);
                        continue;
                    }

                    // Drops a duplicate of a URL that is already running.
                    if(runningTasks.get(url) != null){
                        queue.remove();
                        allTasks.remove(url);
                        continue;
                    }

                    // Start the head of the queue only while below the download limit.
                    if(activeCount.get() < maxDownloadNumber) {
                        task.start(runningTasks, activeCount, downloadManager, subjects);
                        queue.remove();
                        allTasks.remove(url);
                    }
                }
            }
        }


    }

    /**
     * Publishes the state with flag 9993 first, then records the same flag with the dispatcher.
     */
    public void cancelDownload(String url){
        dispatchStatus(url, 9993);
        downloadManager.updateFlag(url, 9993);
    }


    public class DownloadBinder extends Binder {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Kept in workerThread so that onDestroy can interrupt it.
        workerThread = new Thread(new DownloadWorker());
        workerThread.start();

        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder();
        subjects = new ConcurrentHashMap<>();
        queue = new LinkedList<>();
        allTasks = new HashMap<>();
        runningTasks = new ConcurrentHashMap<>();
        downloadManager = DownloadDispatcher.getInstance(this);
        requestFactory = DownloadStateCache.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (workerThread != null) {
            workerThread.interrupt();
        }
        // Iterates over a copy of the keys because cancelDownload removes entries from
        // runningTasks during the loop.
        for (String url : new ArrayList<>(runningTasks.keySet())) {
            cancelDownload(url);
        }
        // Closed last so that the cancels above can still read status and update flags.
        downloadManager.close();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadManager.open();

        if(intent != null){
            // A missing extra keeps the default of 5.
            maxDownloadNumber = intent.getIntExtra("example_rxdownload_max_download_number", 5);
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
