package ads.bridge;

import android.app.Activity;

import app.dalbenor.ConfigManager;
import ads.events.AbstractRevenueEvent;
import events.AdEvents;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the ad revenue tracking: trackAdValue starts it with the app's settings and loads the
 * revenue event rules (cached, then remote); it keeps the LTV listeners, the attribution data the
 * events are tagged with, and the activity the debug tools attach.
 */
public class AdEventManager {

    private static final AdEventManager INSTANCE = new AdEventManager();

    private final List<AdEvents.AdEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, String> attribution = new ConcurrentHashMap<>();
    private volatile List<AbstractRevenueEvent> revenueEvents = Collections.emptyList();
    private volatile AdValueEvent settings;
    private WeakReference<Activity> attachedActivity = new WeakReference<>(null);

    private AdEventManager() {
    }

    public static AdEventManager getInstance() {
        return INSTANCE;
    }

    public void addAdListener(AdEvents.AdEventListener listener) {
        if (listener != null) listeners.add(listener);
    }

    /** Starts tracking with these settings; the rules arrive from the config manager. */
    public void trackAdValue(AdValueEvent value) {
        if (value == null) return;
        settings = value;
        ConfigManager.getInstance().requestConfig(value, events ->
                revenueEvents = events == null ? Collections.emptyList() : new ArrayList<>(events));
    }

    public void attachActivity(Activity activity) {
        attachedActivity = new WeakReference<>(activity);
    }

    /** Keeps the install's attribution (media source, campaign...) from the conversion data. */
    public void reportEvent(Map<String, String> params) {
        if (params == null) return;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) attribution.put(e.getKey(), e.getValue());
        }
    }
}
