package com.minovex.adsdk.inhouse.task;

/** Told of each task's result as it comes, with the task's index in the run. */
public interface ProgressListener<T> {
    void onProgress(TaskResult<? extends T> result, int index);
}
