package com.selravel.network.bean;

import android.util.Log;

import rx.Subscriber;

/** A subscriber for one API reply: the reply goes to onSuccess, an error to onFailure (logged unless overridden). */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    public abstract void onSuccess(T response);

    public void onFailure(Throwable e) {
        Log.w("ApiSubscriber", "request failed", e);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }
}
