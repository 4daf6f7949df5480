package com.minovex.adsdk.inhouse.task;

/** Handed to a task; the task calls it once with its value, or with the error it failed with. */
public interface TaskCallback<T> {
    void onComplete(T value, Exception error);
}
