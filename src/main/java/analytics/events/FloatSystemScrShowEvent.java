/*
 * Builds a "float_system_scr_show" event. The constructor supplies an empty Bundle, and each
 * chained setter adds one string key to it and returns the same event; a key set twice keeps the
 * later value.
 */
package analytics.events;

import android.os.Bundle;

public class FloatSystemScrShowEvent extends AnalyticsEvent {
    public FloatSystemScrShowEvent() {
        super("float_system_scr_show", new Bundle());
    }

    public FloatSystemScrShowEvent withScrName(String scrName) {
        this.params.putString("scr_name", scrName);
        return this;
    }

    public FloatSystemScrShowEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public FloatSystemScrShowEvent withSource(String source) {
        this.params.putString("source", source);
        return this;
    }
}
