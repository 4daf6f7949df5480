package com.selravel.download;


import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscription handle and the latest progress snapshot for subclasses. Subclasses must
 * still supply onComplete.
 */
public abstract class DownLoadObserver implements Observer<DownloadInfo> {
    protected Disposable disposable;
    protected DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(DownloadInfo value) {
        downloadInfo = value;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

}
