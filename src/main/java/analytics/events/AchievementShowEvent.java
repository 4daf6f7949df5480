/*
 * Builds an "achievement_show" event with a fresh Bundle; each chained with* call writes one
 * string key into that Bundle and returns the same event.
 */
package analytics.events;

import android.os.Bundle;

public class AchievementShowEvent extends AnalyticsEvent {
    public AchievementShowEvent() {
        super("achievement_show", new Bundle());
    }

    public AchievementShowEvent withAchievementName(String achievementName) {
        this.params.putString("achievement_name", achievementName);
        return this;
    }

    public AchievementShowEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }
}
