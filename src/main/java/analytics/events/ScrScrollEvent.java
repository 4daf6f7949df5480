/*
 * Builds a "scr_scroll" event. The constructor supplies an empty Bundle, and each chained setter
 * writes one string key into it and returns the same event.
 */
package analytics.events;

import android.os.Bundle;

public class ScrScrollEvent extends AnalyticsEvent {
    public ScrScrollEvent() {
        super("scr_scroll", new Bundle());
    }

    public ScrScrollEvent withContentId(String contentId) {
        this.params.putString("content_id", contentId);
        return this;
    }

    public ScrScrollEvent withScrName(String scrName) {
        this.params.putString("scr_name", scrName);
        return this;
    }

    public ScrScrollEvent withScrType(String scrType) {
        this.params.putString("scr_type", scrType);
        return this;
    }

    /**
     * The position is kept as a string in whatever form the caller passes, so no numeric range is
     * checked here.
     */
    public ScrScrollEvent withScrollPosition(String scrollPosition) {
        this.params.putString("scroll_position", scrollPosition);
        return this;
    }

    public ScrScrollEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }
}
