/*
 * Abstract RxJava observer of DownloadTask that keeps the subscription's Disposable and the most
 * recent emitted task for subclasses, and prints errors; onComplete is left to subclasses.
 */
package com.selravel.download;


import download.DownloadTask;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DownLoadObserver implements Observer<DownloadTask> {
    protected Disposable disposable;
    protected DownloadTask downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(DownloadTask value) {
        downloadInfo = value;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

}
