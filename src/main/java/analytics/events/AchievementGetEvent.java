/*
 * Builds an "achievement_get" event with a fresh Bundle; each chained with* call writes one string
 * key into that Bundle and returns the same event.
 */
package analytics.events;

import android.os.Bundle;

public class AchievementGetEvent extends AnalyticsEvent {
    public AchievementGetEvent() {
        super("achievement_get", new Bundle());
    }

    public AchievementGetEvent withAchievementName(String achievementName) {
        this.params.putString("achievement_name", achievementName);
        return this;
    }

    public AchievementGetEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }
}
