package ads.events;

import android.os.Bundle;

import java.util.List;

import ads.bridge.AdEventManager;
import config.AdConfig;
import model.AdImpressionData;
import model.RevenueInfo;

/**
 * One configured ad revenue event. AdEventManager hands each event every ad impression
 * (onImpression, then onRevenue with its revenue) and the app's engagement; a subclass decides
 * what to send, and sends it through sendEvent / sendEventToNetworks.
 *
 * @param <C> the event's config
 */
public abstract class AbstractRevenueEvent<C> {

    private final C config;

    protected AbstractRevenueEvent(C config) {
        this.config = config;
    }

    public C getConfig() {
        return config;
    }

    /** The config, as the config manager logs it. */
    public C getData() {
        return config;
    }

    /** Runs once when the event is put to use, before any impression reaches it. */
    public void prepare() {
    }

    public void onImpression(AdImpressionData data) {
    }

    public void onRevenue(RevenueInfo revenueInfo) {
    }

    /** The user has ended a stretch of use (the app went to the background). */
    public void onEngagement() {
    }

    /** The user's total ad revenue so far, this impression included. */
    protected double getTotal() {
        return AdEventManager.getInstance().getTotalRevenue();
    }

    protected MainBinding getBinding() {
        return AdEventManager.getInstance().getBinding();
    }

    /** Sends to every network the settings name. */
    protected void sendEvent(String eventName, Bundle args, AdConfig.Settings settings) {
        sendEventToNetworks(eventName, args, settings.getNetworks(), settings);
    }

    protected void sendEventToNetworks(String eventName, Bundle args, List<String> networks, AdConfig.Settings settings) {
        AdEventManager.getInstance().send(eventName, args, networks);
    }
}
