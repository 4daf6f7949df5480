/*
 * Firebase messaging entry point that forwards incoming messages and refreshed tokens to
 * PushDispatcher. Messages are converted to Intents before dispatch. Tokens are forwarded only
 * when the SDK reports it is initialized and has request data; otherwise they are only logged and
 * then dropped.
 */
package com.minovex.push.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import com.selravel.utils.ErrorLogger;

import dispatch.PushDispatcher;
import widget.WidgetRefresher;

import core.PushRequestData;
import push.sdk.SdkCore;

public class MinovexPushService extends FirebaseMessagingService {

    @Override
    public void handleIntent(Intent intent) {
        // Exceptions thrown while the base class processes the raw intent are printed and
        // swallowed, so they do not propagate out of the service.
        try {
            super.handleIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        if (ErrorLogger.isDebug()) {
            ErrorLogger.log("MinovexPushService: onMessageReceived " + message + " from:" + message.getFrom());
        }
        // PushDispatcher takes an Intent, so the message is converted first, with its data carried
        // as extras.
        Intent intent = message.toIntent();
        PushDispatcher.getInstance().dispatchMessage(intent);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        ErrorLogger.log("MinovexPushService: onNewToken :[" + token + "]");
        if (!WidgetRefresher.isInitialized()) {
            ErrorLogger.log("MinovexPushService: onNewToken : sdk not init.");
            return;
        }
        PushRequestData requestData = SdkCore.getInstance().getRequestData();
        if (requestData == null) {
            ErrorLogger.log("MinovexPushService: onNewToken : requestData is null.");
            return;
        }
        PushDispatcher.getInstance().dispatchToken(requestData, token);
    }
}
