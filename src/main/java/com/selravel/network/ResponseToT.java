/*
 * Rx transformer that unwraps CommonResponse envelopes. A response whose code is ok emits its data
 * payload. Any other response turns the stream into an error whose message comes from the status,
 * or a fixed fallback text when the status is null.
 */
package com.selravel.network;

import app.network2.CommonResponse;
import com.minovex.library.common.network.bean.Status;

import rx.Observable;

public class ResponseToT<T> implements Observable.Transformer<CommonResponse<T>, T> {

    @Override
    public Observable<T> call(Observable<CommonResponse<T>> tObservable) {
        return tObservable.flatMap(tCommonResponse -> {
            if (tCommonResponse.isResponseCodeOk()) {
                return Observable.just(tCommonResponse.getData());
            } else {
                Status status = tCommonResponse.getStatus();
                String message = status == null ? "Get data error !" : status.getMessage();
                return Observable.error(new Throwable(message));
            }
        });
    }

}
