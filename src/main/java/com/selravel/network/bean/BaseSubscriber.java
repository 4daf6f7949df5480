/*
 * Subscriber that only logs: each item logs a success line, and an error logs a failure line
 * without the throwable. Completion does nothing.
 */
package com.selravel.network.bean;

import com.socks.library.KLog;

import rx.Subscriber;

public class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        KLog.e("fail");
    }

    @Override
    public void onNext(T t) {
        KLog.d("success");
    }

}
