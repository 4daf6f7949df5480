/*
 * Adapts an RxJava Subscriber to success and failure callbacks: completion is ignored and every
 * error goes to onFailure.
 */
package com.minovex.library.common.network.rx.subscriber;

import rx.Subscriber;

abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    /**
     * 请求成功会执行的操作
     */
    public abstract void onSuccess(T data);

    /**
     * 发出错误后会执行的操作
     */
    public abstract void onFailure(Throwable e);
}
