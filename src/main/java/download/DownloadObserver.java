/*
 * Base for download callbacks that keeps the subscription's Disposable so subclasses can cancel a
 * transfer.
 */
package download;

import io.reactivex.disposables.Disposable;

public abstract class DownloadObserver implements io.reactivex.Observer<DownloadTask> {
    protected Disposable disposable;
    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }
}
