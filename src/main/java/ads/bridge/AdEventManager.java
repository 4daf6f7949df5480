package ads.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsSource;
import analytics.events.AnalyticsEvent;
import app.dalbenor.ConfigManager;
import ads.events.AbstractRevenueEvent;
import ads.events.MainBinding;
import com.drarania.abcenter.util.AbCenterUtil;
import core.PreferenceStore;
import core.SdkContext;
import events.AdEvents;
import model.AdImpressionData;
import model.RevenueInfo;
import validation.ActivityHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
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
    private static final String LTV_PREFS = "adsdk_ltv";
    private static final String KEY_TOTAL = "total_revenue";
    private static final AnalyticsSource[] SOURCES = {AnalyticsSource.FIREBASE, AnalyticsSource.APPSFLYER,
            AnalyticsSource.FACEBOOK, AnalyticsSource.LEARNINGS, AnalyticsSource.TIKTOK};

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

    /**
     * Starts tracking with these settings; the rules arrive from the config manager, and each is
     * prepared before it hears an impression. Going to the background counts as engagement.
     */
    public void trackAdValue(AdValueEvent value) {
        if (value == null) return;
        settings = value;
        SdkContext.getInstance().init(value.getContext());
        ActivityHolder.getInstance().registerAppStateListener(new ActivityHolder.AppStateListener() {
            @Override
            public void onBackground() {
                for (AbstractRevenueEvent event : revenueEvents) event.onEngagement();
            }
        });
        ConfigManager.getInstance().requestConfig(value, events -> {
            List<AbstractRevenueEvent> list = events == null ? new ArrayList<>() : new ArrayList<>(events);
            for (AbstractRevenueEvent event : list) event.prepare();
            revenueEvents = list;
        });
    }

    /**
     * One ad impression: its revenue, if in USD, is added to the user's total (kept across runs), every
     * revenue event hears of it, and the LTV listeners get the new total.
     */
    public synchronized void onImpression(AdImpressionData data) {
        if (data == null) return;
        Context context = SdkContext.getInstance().getAppContext();
        // The total is kept in USD; an amount in another currency cannot be added to it.
        boolean usd = data.getCurrency() == null || "USD".equalsIgnoreCase(data.getCurrency());
        double total = getTotalRevenue() + (usd ? Math.max(0, data.getRevenue()) : 0);
        if (context != null) {
            PreferenceStore.getInstance().open(context, LTV_PREFS).edit()
                    .putString(KEY_TOTAL, String.valueOf(total)).apply();
        }
        RevenueInfo revenue = new RevenueInfo(data.getRevenue(), data.getCurrency() == null ? "USD" : data.getCurrency());
        for (AbstractRevenueEvent event : revenueEvents) {
            event.onImpression(data);
            event.onRevenue(revenue);
        }
        for (AdEvents.AdEventListener l : listeners) l.onLtvChanged(total);
    }

    /** The user's total ad revenue in USD over all runs. */
    public double getTotalRevenue() {
        Context context = SdkContext.getInstance().getAppContext();
        if (context == null) return 0;
        try {
            return Double.parseDouble(PreferenceStore.getInstance().open(context, LTV_PREFS).getString(KEY_TOTAL, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The user's country, attribution network and value tier, from the attribution data. */
    public MainBinding getBinding() {
        Context context = SdkContext.getInstance().getAppContext();
        String country = context == null ? "" : AbCenterUtil.getCountry(context);
        int tier = 0;
        try {
            String t = attribution.get("tier");
            if (t != null) tier = Integer.parseInt(t);
        } catch (NumberFormatException ignored) {
            // no tier
        }
        return new MainBinding(country == null ? "" : country.toLowerCase(Locale.US), attribution.get("media_source"), tier);
    }

    /** Sends one event to the named networks; with none named, to the app's default ones. */
    public void send(String eventName, Bundle args, List<String> networks) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder(eventName).setParams(args);
        if (networks != null && !networks.isEmpty()) {
            List<AnalyticsSource> hooks = new ArrayList<>();
            for (String network : networks) {
                for (AnalyticsSource source : SOURCES) {
                    if (source.getName().equalsIgnoreCase(network)) hooks.add(source);
                }
            }
            if (hooks.isEmpty()) return;
            builder.setHooks(hooks.toArray(new AnalyticsSource[0]));
        }
        builder.build().report();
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
