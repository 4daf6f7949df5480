package app.rxobserver;

import logging2.Logger2;
import rx.Observer;

/**
 * Subscribes to a fire-and-forget request: results are dropped, errors only logged.
 */
public class EmptyObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger2.info("EmptyObserver", "request failed: " + e);
    }

    @Override
    public void onNext(T t) {
    }
}
