/*
 * Build a run with Builder, call start once, then read each task's result in ProgressListener and
 * the final status with all results in CompletionListener. The flags, the finished set and the
 * result list are guarded by the manager's lock, and listeners are called outside it. In SERIAL
 * mode each result, including a timeout, starts the task at the next index. In PARALLEL mode,
 * start posts every task. When the final status is chosen, a success ranks first, so one success
 * makes the run SUCCESS even when it was cancelled.
 */
package com.minovex.adsdk.inhouse.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs named asynchronous tasks, each with its own timeout, one after another (SERIAL) or all at
 * once (PARALLEL). Each task's result goes to the progress listener as it comes; when every task
 * has a result, or the run is cancelled, the completion listener is told once. A task that
 * answers after its timeout is ignored (isTimedOut tells its caller so). Tasks start and time out
 * on the main thread; a task may answer from any thread.
 */
public class AsyncTaskManager<T> {

    /** One unit of work: it must call the callback once when done. */
    public interface Task<T> {
        void run(TaskCallback<T> callback);
    }

    private static class Entry<T> {
        final String name;
        final long timeoutMs;
        final Task<T> task;

        Entry(String name, long timeoutMs, Task<T> task) {
            this.name = name;
            this.timeoutMs = timeoutMs;
            this.task = task;
        }
    }

    private final ExecutionMode mode;
    private final List<Entry<T>> entries;
    private final ProgressListener<T> progressListener;
    private final CompletionListener<T> completionListener;
    /**
     * Every task start and timeout is posted here, so cancel can drop all of them with one call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Names of tasks that already have a result; each name counts once.
     */
    private final Set<String> finished = new HashSet<>();
    /**
     * A synchronized set, because isTimedOut reads it without the manager's lock.
     */
    private final Set<String> timedOut = Collections.synchronizedSet(new HashSet<>());
    private final List<TaskResult<? extends T>> results = new ArrayList<>();
    private boolean started;
    private boolean cancelled;
    private boolean completed;
    private boolean anySuccess;

    private AsyncTaskManager(Builder<T> b) {
        this.mode = b.mode;
        // Copies the builder's list, so tasks added to the builder after build do not join this
        // run.
        this.entries = new ArrayList<>(b.entries);
        this.progressListener = b.progressListener;
        this.completionListener = b.completionListener;
    }

    public void start() {
        synchronized (this) {
            // A second call to start does nothing.
            if (started) return;
            started = true;
        }
        // With no tasks the run completes at once with an empty result list and status
        // ALL_FAILURE.
        if (entries.isEmpty()) {
            complete();
            return;
        }
        if (mode == ExecutionMode.PARALLEL) {
            for (int i = 0; i < entries.size(); i++) {
                runAt(i);
            }
        } else {
            runAt(0);
        }
    }

    /** Stops the run: tasks not started never start, and later answers are ignored. */
    public void cancel() {
        synchronized (this) {
            // Does nothing after completion or after an earlier cancel.
            if (cancelled || completed) return;
            cancelled = true;
        }
        // Drops every posted start and timeout. A task already running can still answer, but
        // onResult ignores it once the run is cancelled.
        handler.removeCallbacksAndMessages(null);
        // The status is CANCELLED unless a task had already succeeded, which gives SUCCESS.
        complete();
    }

    public boolean isTimedOut(String taskName) {
        return timedOut.contains(taskName);
    }

    private void runAt(int index) {
        Entry<T> entry;
        synchronized (this) {
            // An index past the end starts nothing.
            if (cancelled || completed || index >= entries.size()) return;
            entry = entries.get(index);
        }
        final Entry<T> e = entry;
        handler.post(() -> {
            // Checked again on the main thread, because cancel or completion may happen between
            // the post and the run.
            if (isStopped()) return;
            if (e.timeoutMs > 0) {
                // Whichever of the answer and the timeout reaches onResult first counts, and the
                // other is dropped by the finished check. The timeout stays posted after an
                // answer, but its call is then ignored.
                handler.postDelayed(() -> onResult(index, new TaskResult.Failure.Timeout<>(e.name, e.timeoutMs)), e.timeoutMs);
            }
            try {
                // A null error means success with the given value, even when that value is null.
                e.task.run((value, error) -> onResult(index, error == null
                        ? new TaskResult.Success<>(e.name, value)
                        : new TaskResult.Failure<>(e.name, error)));
            } catch (Exception ex) {
                // A task that throws while starting counts as failed. In SERIAL mode the next task
                // then starts.
                onResult(index, new TaskResult.Failure<>(e.name, ex));
            }
        });
    }

    private synchronized boolean isStopped() {
        return cancelled || completed;
    }

    private void onResult(int index, TaskResult<? extends T> result) {
        boolean runNext;
        boolean allDone;
        synchronized (this) {
            // A second result for the same name is dropped, so the late answer of a timed-out
            // task, or a task calling back twice, changes nothing.
            if (cancelled || completed || finished.contains(result.getTaskName())) return;
            finished.add(result.getTaskName());
            if (result instanceof TaskResult.Failure.Timeout) {
                timedOut.add(result.getTaskName());
            }
            if (result instanceof TaskResult.Success) {
                anySuccess = true;
            }
            results.add(result);
            // Example: with three tasks, the third distinct result makes finished.size() equal 3
            // and the run completes.
            allDone = finished.size() >= entries.size();
            runNext = mode == ExecutionMode.SERIAL && !allDone;
        }
        // Progress is reported before completion, so the listener sees the last result before
        // onComplete.
        if (progressListener != null) {
            progressListener.onProgress(result, index);
        }
        if (allDone) {
            complete();
        } else if (runNext) {
            // The next task starts once this one has a result, even a timeout, while the timed-out
            // task may still be working.
            runAt(index + 1);
        }
    }

    private void complete() {
        CompletionStatus status;
        List<TaskResult<? extends T>> snapshot;
        synchronized (this) {
            if (completed) return;
            completed = true;
            // Examples: with three results that are all Timeout, the status is OVERALL_TIMEOUT.
            // With two Timeouts and one Failure, it is ALL_FAILURE. With any Success, it is
            // SUCCESS, even after cancel.
            if (anySuccess) {
                status = CompletionStatus.SUCCESS;
            } else if (cancelled) {
                status = CompletionStatus.CANCELLED;
            } else if (!results.isEmpty() && timedOut.size() == results.size()) {
                status = CompletionStatus.OVERALL_TIMEOUT;
            } else {
                status = CompletionStatus.ALL_FAILURE;
            }
            // A copy, so the listener gets a list that later changes to results cannot alter.
            snapshot = new ArrayList<>(results);
        }
        if (completionListener != null) {
            completionListener.onComplete(status, snapshot);
        }
    }

    public static class Builder<T> {
        /**
         * SERIAL unless setExecutionMode says otherwise.
         */
        private ExecutionMode mode = ExecutionMode.SERIAL;
        private final List<Entry<T>> entries = new ArrayList<>();
        private ProgressListener<T> progressListener;
        private CompletionListener<T> completionListener;

        public Builder<T> setExecutionMode(ExecutionMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder<T> setProgressListener(ProgressListener<T> listener) {
            this.progressListener = listener;
            return this;
        }

        public Builder<T> setCompletionListener(CompletionListener<T> listener) {
            this.completionListener = listener;
            return this;
        }

        /** Adds a task; a timeout of 0 or less means it waits without limit. */
        public Builder<T> addTask(String name, long timeoutMs, Task<T> task) {
            entries.add(new Entry<>(name, timeoutMs, task));
            return this;
        }

        public AsyncTaskManager<T> build() {
            return new AsyncTaskManager<>(this);
        }
    }
}
