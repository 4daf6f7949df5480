/*
 * RxJava subscriber base that turns each onNext or onError call into exactly one onSuccess or
 * onFailure, which subclasses implement. onNext accepts only responses whose isSuccess is true.
 * onError unpacks HTTP error bodies into their status message and flags a squeezed-out session for
 * codes 3000 and 401.
 */
package com.selravel.network.bean;

import com.selravel.base.App;
import com.selravel.utils.GsonUtil;
import com.selravel.utils.ToastUtil;

import app.resources.StringResources;

import app.network2.CommonResponse;

import okhttp3.ResponseBody;

import login2.UserLongSqueezedOutEvent;
import eventbus.core.EventBusHelper;

import prefs.PrefsHelper;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class ResponseSubscriber<T extends CommonResponse> extends Subscriber<T> {

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable error);

    /**
     * Nothing happens on completion; results come from onNext alone.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (e == null) {
            onFailure(new Throwable("unknown"));
            return;
        }
        if (e instanceof HttpException) {
            ResponseBody responseBody = ((HttpException) e).response().errorBody();
            if (responseBody != null) {
                try {
                    // string() consumes the error body, so it can be read only once.
                    CommonResponse response = GsonUtil.fromJson(responseBody.string(), CommonResponse.class);
                    // Codes 3000 and 401 store a squeezed-out flag in prefs and post an event
                    // before the usual failure.
                    if (response.getStatus().getCode() == 3000 || response.getStatus().getCode() == 401) {
                        PrefsHelper.putBoolean("user_login_squeezed_out", true);
                        EventBusHelper.post(new UserLongSqueezedOutEvent());
                    }
                    onFailure(new Throwable(response.getStatus().getMessage()));
                    return;
                } catch (Exception byGson) {
                    byGson.printStackTrace();
                }
            } else {
                onFailure(new Throwable(e));
                return;
            }
        }
        onFailure(new Throwable(e));
    }

    @Override
    public void onNext(T response) {
        if (response != null) {
            if (response.isSuccess()) {
                onSuccess(response);
            } else {
                // The range is inclusive: 403 or 500 show the forbidden toast, 501 does not;
                // either way onFailure follows.
                if (response.getStatus().getCode() >= 400 && response.getStatus().getCode() <= 500) {
                    ToastUtil.showLongText(App.appContext.getResources().getString(StringResources.login_forbidden));
                }
                onFailure(new Throwable("Get data error !"));
            }
        } else {
            onFailure(new Throwable("Response from server is empty !"));
        }
    }
}
