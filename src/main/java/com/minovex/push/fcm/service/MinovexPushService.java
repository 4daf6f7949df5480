/*
 * Receives Firebase messages and token refreshes and forwards them to the push SDK. Incoming
 * messages, except AppsFlyer uninstall-tracking ones, are converted to Intents and passed to
 * PushDispatcher. New tokens go first to AppsFlyer for uninstall tracking. They then go to
 * PushDispatcher with SdkCore's request data, but only once WidgetRefresher reports initialisation
 * and request data exists.
 */
package com.minovex.push.fcm.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.selravel.utils.ErrorLogger;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dispatch.PushDispatcher;
import widget.WidgetRefresher;

import core.PushRequestData;
import push.sdk.SdkCore;

public class MinovexPushService extends FirebaseMessagingService {
    @Override
    public void handleIntent(Intent intent) {
        // Any Exception from the base class's intent handling is printed and swallowed, so a
        // malformed intent does not crash the service.
        try {
            super.handleIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if (ErrorLogger.isDebug()) {
            ErrorLogger.log("MinovexPushService: onMessageReceived " +
                    remoteMessage + " from:" + remoteMessage.getFrom());
        }
        // Messages carrying this key belong to AppsFlyer's uninstall tracking and are dropped
        // before dispatch.
        if (remoteMessage.getData().containsKey("af-uinstall-tracking")) {
            ErrorLogger.log("MinovexPushService: skip AF uninstall tracking message");
            return;
        }
        Intent intent = remoteMessage.toIntent();
        PushDispatcher.getInstance().dispatchMessage(intent);
    }

    @Override
    public void onNewToken(@NonNull String refreshedToken) {
        super.onNewToken(refreshedToken);

        // This runs before the initialisation checks, so AppsFlyer receives every refreshed token
        // even when the SDK is not ready.
        updateServerUninstallTokenForAF(refreshedToken);

        ErrorLogger.log("MinovexPushService: onNewToken :[" + refreshedToken + "]");
        if (!WidgetRefresher.isInitialized()) {
            ErrorLogger.log("MinovexPushService: onNewToken : sdk not init.");
            return;
        }
        PushRequestData data = SdkCore.getInstance().getRequestData();
        if (data == null) {
            ErrorLogger.log("MinovexPushService: onNewToken : requestData is null.");
            return;
        }
        PushDispatcher.getInstance().dispatchToken(data, refreshedToken);
    }

    private void updateServerUninstallTokenForAF(String token) {
        try {
            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
            ErrorLogger.log("MinovexPushService: updateServerUninstallTokenForAF :[" + token + "]");
        } catch (Throwable t) {
            ErrorLogger.log("MinovexPushService: updateServerUninstallTokenForAF fail:["
                    + t + "]");
        }
    }
}
