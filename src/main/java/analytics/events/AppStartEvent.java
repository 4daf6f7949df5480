/*
 * Builds an "app_start" event. Each setter writes one string key into the event's own Bundle and
 * returns this; repeating a setter replaces the earlier value.
 */
package analytics.events;

import android.os.Bundle;

public class AppStartEvent extends AnalyticsEvent {
    public AppStartEvent() {
        super("app_start", new Bundle());
    }

    public AppStartEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public AppStartEvent withSource(String source) {
        this.params.putString("source", source);
        return this;
    }

    public AppStartEvent withType(String type) {
        this.params.putString("type", type);
        return this;
    }
}
