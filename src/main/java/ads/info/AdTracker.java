package ads.info;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.AdFilledData;
import ads.bridge.AdEventManager;
import app.core.AppExecutors;
import model.AdImpressionData;

/**
 * Hands each ad fill and each ad impression on to the listeners the app registers: fills to the
 * fill listeners, impressions to the impression listeners and to the callbacks. Listeners run on
 * the main thread.
 */
public class AdTracker {

    /** Told of every newly filled ad. */
    public interface AdFillListener {
        void onAdFill(AdFilledData data);
    }

    /** Told of every fill, with the ad's info. */
    public interface AdInfoListener {
        void onAdInfo(AdInfo info);
    }

    /** Told of every shown ad. */
    public interface Callback2 {
        void onAdEvent(AdInfo info);
    }

    private static final AdTracker INSTANCE = new AdTracker();

    private final List<AdFillListener> fillListeners = new CopyOnWriteArrayList<>();
    private final List<AdInfoListener> adFillListeners = new CopyOnWriteArrayList<>();
    private final List<AdInfoListener> impressionListeners = new CopyOnWriteArrayList<>();
    private final List<Callback2> callbacks = new CopyOnWriteArrayList<>();

    public static AdTracker getInstance() {
        return INSTANCE;
    }

    public void addFillListener(AdFillListener listener) {
        if (listener != null && !fillListeners.contains(listener)) fillListeners.add(listener);
    }

    public void removeFillListener(AdFillListener listener) {
        fillListeners.remove(listener);
    }

    public void addAdFillListener(AdInfoListener listener) {
        if (listener != null) adFillListeners.add(listener);
    }

    public void addAdImpressionListener(AdInfoListener listener) {
        if (listener != null) impressionListeners.add(listener);
    }

    /** A null callback is ignored. */
    public void addCallback(Callback2 callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    /** An ad of the placement has filled. */
    public void trackLoad(String placement) {
        AdInfo info = AdInfo.fromCachedAd(placement);
        AppExecutors.runOnMain(() -> {
            for (AdFillListener l : fillListeners) l.onAdFill(info);
            for (AdInfoListener l : adFillListeners) l.onAdInfo(info);
        });
    }

    /**
     * An ad of the placement has shown; extras are the network's impression details. Its revenue
     * goes to the ad revenue events.
     */
    public void trackShow(String placement, Bundle extras) {
        AdInfo info = AdInfo.fromImpression(placement, extras);
        AdEventManager.getInstance().onImpression(toImpression(info));
        AppExecutors.runOnMain(() -> {
            for (AdInfoListener l : impressionListeners) l.onAdInfo(info);
            for (Callback2 c : callbacks) c.onAdEvent(info);
        });
    }

    private static AdImpressionData toImpression(AdInfo info) {
        String format = info.getAdType() == null ? null : info.getAdType().getName();
        return new AdImpressionData(info.getPlatform() == null ? null : info.getPlatform().getName(),
                info.getNetworkName(), info.getAdNetworkId(), info.getAdUnitId(), format,
                info.getRevenue(), info.getCurrency() == null || info.getCurrency().isEmpty() ? "USD" : info.getCurrency(),
                info.getPrecision(), info.getCountryCode(), info.getExtras());
    }
}
