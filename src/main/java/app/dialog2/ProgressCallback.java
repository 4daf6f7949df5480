/*
 * Callback reporting a task's start, its integer progress and its failure.
 */
package app.dialog2;

public interface ProgressCallback {

    void onStart();

    void onProgress(int progress);

    void onError(Throwable e);

}
