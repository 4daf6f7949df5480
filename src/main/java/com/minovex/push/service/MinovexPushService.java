package com.minovex.push.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ng.PushLogger;

import rf.PushDispatcher;
import rf.PushSdk;

import xf.PushConfig;
import xf.PushRequest;

public class MinovexPushService extends FirebaseMessagingService {

    @Override
    public void handleIntent(Intent intent) {
        // Any exception from the base handling is printed and swallowed, so a malformed incoming
        // intent cannot crash the service.
        try {
            super.handleIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        if (PushLogger.isDebug()) {
            PushLogger.log("MinovexPushService: onMessageReceived " + message + " from:" + message.getFrom());
        }
        // The dispatcher works on Intents, so the message is converted before handing it off.
        Intent intent = message.toIntent();
        PushDispatcher.getInstance().handleIntent(intent);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        PushLogger.log("MinovexPushService: onNewToken :[" + token + "]");
        // The token is dropped, not kept for later. It is uploaded only when the SDK is
        // initialised and request data exists.
        if (!PushSdk.isInit()) {
            PushLogger.log("MinovexPushService: onNewToken : sdk not init.");
            return;
        }
        PushRequest requestData = PushConfig.getInstance().getRequestData();
        if (requestData == null) {
            PushLogger.log("MinovexPushService: onNewToken : requestData is null.");
            return;
        }
        PushDispatcher.getInstance().uploadToken(requestData, token);
    }
}
