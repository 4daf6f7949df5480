package observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import logging2.Logger2;

/**
 * An RxJava Observer whose callbacks do nothing unless overridden; an error is logged.
 */
public class ObserverAdapter<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Logger2.error("ObserverAdapter", e);
    }

    @Override
    public void onComplete() {
    }
}
