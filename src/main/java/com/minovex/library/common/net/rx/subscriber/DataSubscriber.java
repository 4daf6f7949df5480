package com.minovex.library.common.net.rx.subscriber;

import rx.Subscriber;

/**
 * A subscriber that hands each reply to onDataLoaded; a failure goes to the subclass's onError.
 */
public abstract class DataSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T data) {
        onDataLoaded(data);
    }

    public abstract void onDataLoaded(T data);
}
