package com.minovex.adsdk.inhouse.task;

import java.util.List;

/** Told once when the run has ended, with the results of the tasks that finished. */
public interface CompletionListener<T> {
    void onComplete(CompletionStatus status, List<TaskResult<? extends T>> results);
}
