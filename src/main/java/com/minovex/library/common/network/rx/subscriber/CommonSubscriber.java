/*
 * Sends each emitted response to onSuccess only when its response code checks out. A null response
 * or a failing code becomes onFailure instead.
 */
package com.minovex.library.common.network.rx.subscriber;

import app.network2.CommonResponse;
import com.minovex.library.common.network.bean.Status;

public abstract class CommonSubscriber<T extends CommonResponse> extends BaseSubscriber<T> {

    @Override
    public void onNext(T response) {
        if (response != null) {
            if (response.isResponseCodeOk()) {
                onSuccess(response);
            } else {
                Status status = response.getStatus();
                // Without a status a fixed generic message is used; a status with a null message
                // gives a Throwable with a null message.
                String errorMsg = status == null ? "Get data error !" : status.getMessage();
                onFailure(new Throwable(errorMsg));
            }
        } else {
            onFailure(new Throwable("Response from server is empty !"));
        }
    }
}
