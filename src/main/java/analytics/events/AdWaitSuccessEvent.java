/*
 * Describes an "ad_wait_success" event. The constructor gives it an empty Bundle and no hooks, and
 * each with* setter stores one string under its key and returns this, so the setters chain in any
 * order.
 */
package analytics.events;

import android.os.Bundle;

public class AdWaitSuccessEvent extends AnalyticsEvent {
    public AdWaitSuccessEvent() {
        super("ad_wait_success", new Bundle());
    }

    public AdWaitSuccessEvent withAdShowId(String adShowId) {
        this.params.putString("ad_show_id", adShowId);
        return this;
    }

    public AdWaitSuccessEvent withPlacement(String placement) {
        this.params.putString("placement", placement);
        return this;
    }

    public AdWaitSuccessEvent withPlacementType(String placementType) {
        this.params.putString("placement_type", placementType);
        return this;
    }

    public AdWaitSuccessEvent withPosition(String position) {
        this.params.putString("position", position);
        return this;
    }
}
