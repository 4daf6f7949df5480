/*
 * Builds an "ad_inter_timing" event whose two string parameters are written into its own Bundle by
 * setters that return this, so they can be chained.
 */
package analytics.events;

import android.os.Bundle;

public class AdInterTimingEvent extends AnalyticsEvent {
    public AdInterTimingEvent() {
        super("ad_inter_timing", new Bundle());
    }

    public AdInterTimingEvent withAdStatus(String adStatus) {
        this.params.putString("ad_status", adStatus);
        return this;
    }

    public AdInterTimingEvent withPosition(String position) {
        this.params.putString("position", position);
        return this;
    }
}
