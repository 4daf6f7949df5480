/*
 * Builds a "float_guide_scr_show" event. The constructor supplies an empty Bundle, and each
 * chained setter adds one string key to it and returns the same event; a key set twice keeps the
 * later value.
 */
package analytics.events;

import android.os.Bundle;

public class FloatGuideScrShowEvent extends AnalyticsEvent {
    public FloatGuideScrShowEvent() {
        super("float_guide_scr_show", new Bundle());
    }

    public FloatGuideScrShowEvent withScrName(String scrName) {
        this.params.putString("scr_name", scrName);
        return this;
    }

    public FloatGuideScrShowEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public FloatGuideScrShowEvent withSource(String source) {
        this.params.putString("source", source);
        return this;
    }
}
