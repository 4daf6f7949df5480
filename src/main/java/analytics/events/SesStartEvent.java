/*
 * Builds a "ses_start" event whose session id and start type are written as strings into its own
 * Bundle by chainable setters.
 */
package analytics.events;

import android.os.Bundle;

public class SesStartEvent extends AnalyticsEvent {
    public SesStartEvent() {
        super("ses_start", new Bundle());
    }

    public SesStartEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public SesStartEvent withStartType(String startType) {
        this.params.putString("start_type", startType);
        return this;
    }
}
