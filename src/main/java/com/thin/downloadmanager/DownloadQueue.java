/*
 * Runs download requests through one priority queue shared with one dispatcher per available
 * processor, and posts their results back to the main thread. addRequest numbers each request,
 * tracks it in currentRequests and enqueues it. Nothing is handed to a dispatcher until start is
 * called, because the constructor only sizes the dispatcher array. The single ResponseDelivery is
 * given to every dispatcher, so completion, failure and progress callbacks all go through the main
 * looper's Handler.
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadQueue {

    /**
     * Holds requests that were added and not yet removed. It is guarded by locking on the set
     * itself, and release sets it to null, which is why removeRequest checks for null first.
     */
    private Set<DownloadRequest> currentRequests = new HashSet<DownloadRequest>();
    private PriorityBlockingQueue<DownloadRequest> requestQueue = new PriorityBlockingQueue<DownloadRequest>();
    private AtomicInteger sequenceNumber = new AtomicInteger();
    private DownloadDispatcher[] dispatchers;
    private ResponseDelivery delivery;

    public DownloadQueue() {
        // The Handler is bound to the main looper, so every delivery is posted to the UI thread
        // whichever thread builds the queue.
        initialize(new Handler(Looper.getMainLooper()));
    }

    private int nextSequenceNumber() {
        // incrementAndGet keeps numbers unique across threads and starts at 1, so the first
        // request gets 1 and the next gets 2.
        return sequenceNumber.incrementAndGet();
    }

    private void initialize(Handler handler) {
        final int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Only empty slots are made here; for example, 8 processors give 8 null slots that start
        // fills.
        dispatchers = new DownloadDispatcher[availableProcessors];
        delivery = new ResponseDelivery(handler);
    }

    private void stopDispatchers() {
        for (int i = 0; i < dispatchers.length; i++) {
            if (dispatchers[i] != null) {
                dispatchers[i].quit();
            }
        }
    }

    int addRequest(DownloadRequest request) {
        final int sequenceNumber = nextSequenceNumber();
        request.setDownloadQueue(this);

        synchronized (currentRequests) {
            currentRequests.add(request);
        }

        // The number is set before the request is enqueued, so it already carries its number once
        // a dispatcher can take it.
        request.setSequenceNumber(sequenceNumber);
        requestQueue.add(request);

        return sequenceNumber;
    }

    /**
     * Calls cancel on every tracked request and empties the set under one lock; requestQueue
     * itself is left as it is.
     */
    void cancelAll() {
        synchronized (currentRequests) {
            for (DownloadRequest request : currentRequests) {
                request.cancel();
            }
            currentRequests.clear();
        }
    }

    void removeRequest(DownloadRequest request) {
        if (currentRequests != null) {
            synchronized (currentRequests) {
                currentRequests.remove(request);
            }
        }
    }

    /**
     * Drops the tracking set and the queue, and quits each dispatcher that was started. addRequest
     * and cancelAll lock on currentRequests, so they must not be called afterwards.
     */
    void release() {
        if (currentRequests != null) {
            synchronized (currentRequests) {
                currentRequests.clear();
                currentRequests = null;
            }
        }
        if (requestQueue != null) {
            requestQueue = null;
        }
        if (dispatchers != null) {
            stopDispatchers();
            for (int i = 0; i < dispatchers.length; i++) {
                dispatchers[i] = null;
            }
            dispatchers = null;
        }
    }

    public void start() {
        // Quits any dispatchers from an earlier start, so a second call replaces them instead of
        // adding to them.
        stopDispatchers();
        for (int i = 0; i < dispatchers.length; i++) {
            // Every dispatcher shares the same queue and the same delivery object.
            DownloadDispatcher downloadDispatcher = new DownloadDispatcher(requestQueue, delivery);
            dispatchers[i] = downloadDispatcher;
            downloadDispatcher.start();
        }
    }

    class ResponseDelivery {

        private final Executor executor;

        public ResponseDelivery(Handler handler) {
            executor = new Executor() {
                @Override
                public void execute(Runnable command) {
                    // Each command is posted to the Handler, so it runs later on that Handler's
                    // looper thread rather than on the dispatcher's thread.
                    handler.post(command);
                }
            };
        }

        /**
         * Each of the three deliveries marks the request delivered before its callback runs, and
         * skips the callback when none is set.
         */
        public void addRequest(final DownloadRequest request) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    request.markDelivered();
                    if (request.getCallback() != null) {
                        request.getCallback().onDownloadComplete(request);
                    }
                }
            });
        }

        public void deliverFailure(final DownloadRequest request, final int errorCode, final String errorMessage) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    request.markDelivered();
                    if (request.getCallback() != null) {
                        request.getCallback().onDownloadFailed(request, errorCode, errorMessage);
                    }
                }
            });
        }

        public void deliverProgress(
                final DownloadRequest request,
                final long downloadedBytes,
                final long totalBytes,
                final int progress
        ) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    request.markDelivered();
                    if (request.getCallback() != null) {
                        request.getCallback().onProgress(request, downloadedBytes, totalBytes, progress);
                    }
                }
            });
        }
    }
}
