/*
 * Builds a "scr_show" event. The constructor supplies an empty Bundle, and each chained setter
 * writes one key into it and returns this. All values are strings except the streak count.
 */
package analytics.events;

import android.os.Bundle;

public class ScrShowEvent extends AnalyticsEvent {
    public ScrShowEvent() {
        super("scr_show", new Bundle());
    }

    public ScrShowEvent withContentId(String contentId) {
        this.params.putString("content_id", contentId);
        return this;
    }

    public ScrShowEvent withScrName(String scrName) {
        this.params.putString("scr_name", scrName);
        return this;
    }

    public ScrShowEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public ScrShowEvent withSource(String source) {
        this.params.putString("source", source);
        return this;
    }

    /**
     * Stored with putInt, so readers must use getInt for "streak_days".
     */
    public ScrShowEvent withStreakDays(int streakDays) {
        this.params.putInt("streak_days", streakDays);
        return this;
    }
}
