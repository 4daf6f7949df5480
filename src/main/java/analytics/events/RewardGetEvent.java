/*
 * Builds a "reward_get" event that carries only a session id string.
 */
package analytics.events;

import android.os.Bundle;

public class RewardGetEvent extends AnalyticsEvent {
    public RewardGetEvent() {
        super("reward_get", new Bundle());
    }

    public RewardGetEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }
}
