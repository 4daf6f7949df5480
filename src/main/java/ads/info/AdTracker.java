/*
 * Singleton event hub that turns an ad id into an AdInfo and sends it to registered listeners.
 * trackLoad builds the info from the cached ad and notifies the fill listeners, then the
 * info-style fill listeners, then the general callbacks. trackShow builds the info from the
 * impression extras and first passes a converted impression record to AdEventManager; it then
 * notifies the impression listeners and the callbacks. All four listener lists are copy-on-write,
 * so listeners can be added or removed from any thread, even during a notification.
 */
package ads.info;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.AdFilledData;
import ads.bridge.AdEventManager;
import logging2.Logger2;
import model.AdImpressionData;

/**
 * Tells listeners about ad fills and impressions as the load strategies report them: trackLoad
 * when an ad unit has filled, trackShow when one was shown.
 */
public final class AdTracker {

    private static final String TAG = "AdTracker";
    private static final AdTracker INSTANCE = new AdTracker();

    /** Told when an ad unit has filled. */
    public interface AdFillListener {
        void onAdFill(AdFilledData data);
    }

    /** Told with the ad's info on each fill or impression. */
    public interface AdInfoListener {
        void onAdInfo(AdInfo info);
    }

    /** Told of every tracked ad event. */
    public interface Callback2 {
        void onEvent(AdInfo info);
    }

    /**
     * Only this list rejects duplicates (see addFillListener). The other three accept the same
     * listener twice; it is then notified twice per event and needs two removes.
     */
    private final List<AdFillListener> fillListeners = new CopyOnWriteArrayList<>();
    private final List<AdInfoListener> adFillListeners = new CopyOnWriteArrayList<>();
    private final List<AdInfoListener> impressionListeners = new CopyOnWriteArrayList<>();
    private final List<Callback2> callbacks = new CopyOnWriteArrayList<>();

    private AdTracker() {
    }

    public static AdTracker getInstance() {
        return INSTANCE;
    }

    public void addFillListener(AdFillListener listener) {
        if (listener != null && !fillListeners.contains(listener)) {
            fillListeners.add(listener);
        }
    }

    public void removeFillListener(AdFillListener listener) {
        fillListeners.remove(listener);
    }

    public void addAdFillListener(AdInfoListener listener) {
        if (listener != null) {
            adFillListeners.add(listener);
        }
    }

    public void removeAdFillListener(AdInfoListener listener) {
        adFillListeners.remove(listener);
    }

    public void addAdImpressionListener(AdInfoListener listener) {
        if (listener != null) {
            impressionListeners.add(listener);
        }
    }

    public void removeAdImpressionListener(AdInfoListener listener) {
        impressionListeners.remove(listener);
    }

    public void addCallback(Callback2 callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback2 callback) {
        callbacks.remove(callback);
    }

    /** An ad unit has filled. */
    public void trackLoad(String adId) {
        AdInfo info = AdInfo.fromCachedAd(adId);
        Logger2.info(TAG, "fill " + adId);
        // Iteration runs over a snapshot of the list, so a listener that removes itself here does
        // not throw and only misses later events. A listener that throws stops the ones after it.
        for (AdFillListener listener : fillListeners) {
            listener.onAdFill(info);
        }
        for (AdInfoListener listener : adFillListeners) {
            listener.onAdInfo(info);
        }
        for (Callback2 callback : callbacks) {
            callback.onEvent(info);
        }
    }

    /**
     * An ad unit was shown; extras are the impression's details. Its revenue (the eCPM over 1000)
     * goes to the ad revenue events.
     */
    public void trackShow(String adId, Bundle extras) {
        AdInfo info = AdInfo.fromImpression(adId, extras);
        Logger2.info(TAG, "impression " + adId);
        // The revenue event is sent before any listener is told, so it is reported even if a
        // listener later throws.
        AdEventManager.getInstance().onImpression(toImpression(info));
        for (AdInfoListener listener : impressionListeners) {
            listener.onAdInfo(info);
        }
        for (Callback2 callback : callbacks) {
            callback.onEvent(info);
        }
    }

    private static AdImpressionData toImpression(AdInfo info) {
        String format = info.getAdType() == null ? null : info.getAdType().getName();
        // A null or empty currency is reported as "USD". A null ad type or platform gives a null
        // format or platform name.
        String currency = info.getCurrency() == null || info.getCurrency().isEmpty() ? "USD" : info.getCurrency();
        return new AdImpressionData(info.getPlatform() == null ? null : info.getPlatform().getName(),
                info.getNetworkName(), info.getAdNetworkId(), info.getAdUnitId(), format,
                info.getRevenue() / 1000, currency, info.getPrecision(), info.getCountryCode(), info.getExtras());
    }
}
