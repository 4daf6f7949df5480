package com.minovex.library.common.network.rx;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/** Work on the io threads, results on the main thread (as {@link RxHelper#applySchedulers()}). */
public final class RxUtils {

    private RxUtils() {
    }

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return RxHelper.applySchedulers();
    }

}
