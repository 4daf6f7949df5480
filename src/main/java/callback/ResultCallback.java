package callback;

import androidx.annotation.NonNull;

import rx.Subscriber;

/** A subscriber for one result: each value goes to onSuccess, a failure to onError. */
public abstract class ResultCallback<T> extends Subscriber<T> {

    public abstract void onSuccess(@NonNull T result);

    @Override
    public void onNext(T result) {
        onSuccess(result);
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onCompleted() {
    }
}
