/*
 * Runs a computation on a background thread after a delay and delivers only the newest request's
 * result to the handler's thread. Each submit takes a new id from a shared counter and schedules a
 * runnable. The runnable quits before and after compute if a newer submit has since raised the
 * counter. The handler drops the message too if the counter moved while it was queued. Subclasses
 * supply compute, which runs on the executor thread, and onResult, which runs through the handler.
 */
package com.selravel.yuku.alkitab.base.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class DelayedRequestTask<RequestType, ResultType> {
    private final WeakResultHandler resultHandler;
    /**
     * A single worker thread; with core timeout allowed and a one-second keep-alive, the thread
     * ends when idle, so a task with no pending requests holds no thread.
     */
    final ScheduledExecutorService executor = newIdleEndingExecutor();

    private static ScheduledExecutorService newIdleEndingExecutor() {
        final ScheduledThreadPoolExecutor res = new ScheduledThreadPoolExecutor(1);
        res.setKeepAliveTime(1, TimeUnit.SECONDS);
        res.allowCoreThreadTimeOut(true);
        return res;
    }
    final AtomicInteger requestCounter = new AtomicInteger();
    private final long delayMillis;

    public DelayedRequestTask(long delayMillis) {
        this.delayMillis = delayMillis;
        // The no-argument Handler binds to the Looper of the constructing thread, so the task must
        // be created on a thread that has a Looper, and onResult runs on that thread.
        resultHandler = new WeakResultHandler<>(this);
    }

    public void submit(RequestType request) {
        submitDelayed(request, this.delayMillis);
    }

    public void submitDelayed(final RequestType request, long delayMillis) {
        // Example: submit A gets id 1, then submit B gets id 2 before A fires; A sees counter 2
        // and returns, so only B is computed and delivered.
        RequestRunnable requestRunnable = new RequestRunnable(requestCounter.incrementAndGet()) {
            @Override
            public void run() {
                if (isOutdated(1, requestId, requestCounter.get())) return;

                ResultType result = compute(request);

                if (isOutdated(2, requestId, requestCounter.get())) return;

                Message msg = Message.obtain();
                msg.what = 1;
                msg.arg1 = requestId;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };

        executor.schedule(requestRunnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    static boolean isOutdated(int checkpoint, int requestId, int currentCounter) {
        return requestId != currentCounter;
    }

    public abstract ResultType compute(RequestType request);
    public abstract void onResult(ResultType result);

    static class WeakResultHandler<RequestType, ResultType> extends Handler {
        private final WeakReference<DelayedRequestTask<RequestType, ResultType>> ownerRef;

        public WeakResultHandler(DelayedRequestTask<RequestType, ResultType> owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            final DelayedRequestTask<RequestType, ResultType> owner = ownerRef.get();
            if (owner == null) return;

            if (isOutdated(3, msg.arg1, owner.requestCounter.get())) return;

            owner.onResult((ResultType) msg.obj);
        }
    }

    abstract static class RequestRunnable implements Runnable {
        public int requestId;

        public RequestRunnable(int requestId) {
            this.requestId = requestId;
        }
    }
}
