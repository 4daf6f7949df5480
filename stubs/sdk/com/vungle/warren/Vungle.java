// A stand-in for the Vungle SDK (com.vungle.warren), not the real library.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

/**
 * The SDK: start, load and play full-screen ads. There is no ad server here: a load after the
 * start always fills, and a play of a loaded placement reports its events at once (the ad has no
 * screen of its own here); the loaded ad is used up by the play.
 */
public final class Vungle {

    public enum Consent { OPTED_IN, OPTED_OUT }

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static volatile Context appContext;
    private static final Set<String> LOADED = new HashSet<>();
    private static Consent gdprConsent;
    private static Consent ccpaStatus;

    private Vungle() {
    }

    public static void init(String appId, Context context, InitCallback callback) {
        MAIN.post(() -> {
            if (appId == null || appId.isEmpty()) {
                callback.onError(new VungleException(VungleException.PLACEMENT_NOT_FOUND, "app id is empty"));
                return;
            }
            appContext = context.getApplicationContext();
            callback.onSuccess();
        });
    }

    static boolean isInitialized() {
        return appContext != null;
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        gdprConsent = status;
    }

    public static void updateCCPAStatus(Consent status) {
        ccpaStatus = status;
    }

    public static synchronized boolean canPlayAd(String placementId) {
        return LOADED.contains(placementId);
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        MAIN.post(() -> {
            if (!isInitialized()) {
                callback.onError(placementId, new VungleException(VungleException.VUNGLE_NOT_INTIALIZED, "Vungle is not initialized"));
                return;
            }
            synchronized (Vungle.class) {
                LOADED.add(placementId);
            }
            callback.onAdLoad(placementId);
        });
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        MAIN.post(() -> {
            boolean loaded;
            synchronized (Vungle.class) {
                loaded = LOADED.remove(placementId);
            }
            if (!loaded) {
                callback.onError(placementId, new VungleException(VungleException.NO_SERVE, "no ad loaded for " + placementId));
                return;
            }
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
            callback.onAdRewarded(placementId);
            callback.onAdEnd(placementId, true, false);
            callback.onAdEnd(placementId);
        });
    }
}
