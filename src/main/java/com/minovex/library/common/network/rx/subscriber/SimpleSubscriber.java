package com.minovex.library.common.network.rx.subscriber;

import android.util.Log;

import rx.Subscriber;

/**
 * A subscriber for streams whose results the caller may ignore: each callback does nothing unless
 * overridden, and an error is logged.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("SimpleSubscriber", "stream failed", e);
    }

    @Override
    public void onNext(T t) {
    }
}
