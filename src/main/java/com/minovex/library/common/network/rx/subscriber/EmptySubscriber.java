package com.minovex.library.common.network.rx.subscriber;

import logging2.Logger2;

/**
 * A subscriber for calls whose result nobody needs (fire-and-forget uploads): the values are
 * dropped and an error is only logged.
 */
public class EmptySubscriber<T> extends BaseSubscriber<T> {

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onSuccess(T data) {
    }

    @Override
    public void onFailure(Throwable e) {
        Logger2.warn("EmptySubscriber", e);
    }
}
