/*
 * Receives the result of the remote deletion step and hands control back to DeleteAccountActivity:
 * completion triggers the local wipe through clearAllData, and an error dismisses the loading
 * dialog and shows the failure toast.
 */
package com.selravel.activity;

import app.network2.CommonResponse;
import app.resources.StringResources;

import com.selravel.utils.LogUtil2;
import com.selravel.utils.ToastUtil;

import rx.Subscriber;

class DeleteRemoteSubscriber extends Subscriber<CommonResponse<Void>> {

    final DeleteAccountActivity activity;

    DeleteRemoteSubscriber(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.clearAllData();
        LogUtil2.logDebug("DeleteAccountActivity", "delete remote data success, clear local data");
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.dismissLoading();
        ToastUtil.showShortText(activity.getString(StringResources.delete_account_fail));
    }

    @Override
    public void onNext(CommonResponse<Void> result) {

    }
}
