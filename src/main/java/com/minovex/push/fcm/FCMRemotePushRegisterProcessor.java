/*
 * Connects Firebase Cloud Messaging to the push SDK. register fetches the current FCM token
 * asynchronously and hands it, together with the caller's request data, to PushDispatcher.
 * unregister deletes the token on PushWorker and marks push as disabled in SdkCore.
 */
package com.minovex.push.fcm;

import com.selravel.utils.ErrorLogger;

import com.google.firebase.messaging.FirebaseMessaging;
import com.minovex.push.remote.IRemotePushRegisterProcessor;

import dispatch.PushDispatcher;

import core.PushRequestData;
import push.sdk.SdkCore;

import push.util.PushWorker;

public class FCMRemotePushRegisterProcessor implements IRemotePushRegisterProcessor {

    @Override
    public void register(PushRequestData data) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // On failure the error is only logged and nothing is dispatched, so the request data
            // goes unused for this attempt.
            if (!task.isSuccessful()) {
                ErrorLogger.log("FCM getToken error:" + task.getException());
                return;
            }
            // Get new FCM registration token
            String token = task.getResult();
            ErrorLogger.log("FCM getToken onSuccess:" + token);
            PushDispatcher.getInstance().dispatchToken(data, token);
        });
    }

    @Override
    public void unregister() {
        PushWorker.post(() -> {
            // The disabled flag is set right after deletion is requested, without waiting on the
            // Task that deleteToken returns.
            FirebaseMessaging.getInstance().deleteToken();
            SdkCore.getInstance().setPushDisabled(true);
            ErrorLogger.log("FCM disable push success");
        });

    }

    public static void setDeliveryMetricsExportToBigQuery() {
        FirebaseMessaging.getInstance().setDeliveryMetricsExportToBigQuery(true);
    }
}
