/*
 * Subscriber base for CommonResponse streams that routes every outcome into onSuccess or
 * onFailure. A transport error becomes a generic failure, and so does a null response. A response
 * whose code is not ok also fails, after a forbidden-login toast when the status code warrants it.
 */
package com.selravel.network.bean;

import app.network2.CommonResponse;
import com.selravel.base.App;
import com.selravel.utils.ToastHelper;

import kjv.bible.kingjamesbible.R;

import rx.Subscriber;

public abstract class KJVSubscriber<T extends CommonResponse> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        onFailure(new Throwable("Network is error"));
    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            if (t.isResponseCodeOk()) {
                onSuccess(t);
            } else {
                // Shows the toast only for codes from 400 to 500 inclusive: 403 shows it, while
                // 399 and 501 do not.
                if (!(t.getStatus().getCode() < 400) && !(t.getStatus().getCode() > 500)) {
                    ToastHelper.showLong(App.mContext.getResources().getString(R.string.login_forbidden));
                }
                onFailure(new Throwable("Get data error !"));

            }
        } else {
            onFailure(new Throwable("Response from server is empty !"));
        }
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable e);
}
