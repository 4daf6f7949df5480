/*
 * Describes an "ad_show_timing" event. The constructor gives it an empty Bundle and no hooks, and
 * each with* setter stores one string under its key and returns this, so the setters chain in any
 * order.
 */
package analytics.events;

import android.os.Bundle;

public class AdShowTimingEvent extends AnalyticsEvent {
    public AdShowTimingEvent() {
        super("ad_show_timing", new Bundle());
    }

    public AdShowTimingEvent withAdShowId(String adShowId) {
        this.params.putString("ad_show_id", adShowId);
        return this;
    }

    public AdShowTimingEvent withPlacement(String placement) {
        this.params.putString("placement", placement);
        return this;
    }

    public AdShowTimingEvent withPlacementType(String placementType) {
        this.params.putString("placement_type", placementType);
        return this;
    }

    public AdShowTimingEvent withPosition(String position) {
        this.params.putString("position", position);
        return this;
    }
}
