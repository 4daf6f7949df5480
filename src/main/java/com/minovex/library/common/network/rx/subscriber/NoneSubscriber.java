/*
 * A subscriber that only logs, at error level through KLog: the data of successful responses, and
 * any failure.
 */
package com.minovex.library.common.network.rx.subscriber;

import app.network2.CommonResponse;
import com.socks.library.KLog;

public class NoneSubscriber<T extends CommonResponse> extends CommonSubscriber<T> {

    @Override
    public void onSuccess(T t) {
        KLog.e(t.getData());
    }

    @Override
    public void onFailure(Throwable e) {
        KLog.e(e);
    }
}
