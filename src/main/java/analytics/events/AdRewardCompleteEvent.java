/*
 * Describes an "ad_reward_complete" event. The constructor gives it an empty Bundle and no hooks,
 * and each with* setter puts one string key into that Bundle and returns the same instance for
 * chaining.
 */
package analytics.events;

import android.os.Bundle;

public class AdRewardCompleteEvent extends AnalyticsEvent {
    public AdRewardCompleteEvent() {
        super("ad_reward_complete", new Bundle());
    }

    public AdRewardCompleteEvent withAdShowId(String adShowId) {
        this.params.putString("ad_show_id", adShowId);
        return this;
    }

    public AdRewardCompleteEvent withPlacement(String placement) {
        this.params.putString("placement", placement);
        return this;
    }

    public AdRewardCompleteEvent withPlacementType(String placementType) {
        this.params.putString("placement_type", placementType);
        return this;
    }

    /**
     * Calling a setter twice overwrites the key, so only the last position value is kept.
     */
    public AdRewardCompleteEvent withPosition(String position) {
        this.params.putString("position", position);
        return this;
    }
}
