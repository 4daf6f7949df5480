/*
 * Builds an "ad_native_timing" event whose two string parameters are written into its own Bundle
 * by setters that return this, so they can be chained.
 */
package analytics.events;

import android.os.Bundle;

public class AdNativeTimingEvent extends AnalyticsEvent {
    public AdNativeTimingEvent() {
        super("ad_native_timing", new Bundle());
    }

    public AdNativeTimingEvent withAdStatus(String adStatus) {
        this.params.putString("ad_status", adStatus);
        return this;
    }

    public AdNativeTimingEvent withPosition(String position) {
        this.params.putString("position", position);
        return this;
    }
}
