/*
 * Builds a "home_scr_show" event. The constructor supplies an empty Bundle, and each chained
 * setter writes one string key into it and returns the same event. Setters may run in any order; a
 * repeated setter overwrites its key.
 */
package analytics.events;

import android.os.Bundle;

public class HomeScrShowEvent extends AnalyticsEvent {
    public HomeScrShowEvent() {
        super("home_scr_show", new Bundle());
    }

    public HomeScrShowEvent withContentId(String contentId) {
        this.params.putString("content_id", contentId);
        return this;
    }

    /**
     * Stored as a string under "ia_ver", so a caller must format the value as text before passing
     * it.
     */
    public HomeScrShowEvent withIaVer(String iaVer) {
        this.params.putString("ia_ver", iaVer);
        return this;
    }

    public HomeScrShowEvent withScrName(String scrName) {
        this.params.putString("scr_name", scrName);
        return this;
    }

    public HomeScrShowEvent withScrType(String scrType) {
        this.params.putString("scr_type", scrType);
        return this;
    }

    public HomeScrShowEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public HomeScrShowEvent withSource(String source) {
        this.params.putString("source", source);
        return this;
    }
}
