/*
 * Describes an "amen_btn_click" event. The constructor creates an empty Bundle, and each chained
 * with* setter writes one string parameter into it and returns the same event, ready for report().
 */
package analytics.events;

import android.os.Bundle;

public class AmenBtnClickEvent extends AnalyticsEvent {
    public AmenBtnClickEvent() {
        super("amen_btn_click", new Bundle());
    }

    public AmenBtnClickEvent withBtnName(String btnName) {
        this.params.putString("btn_name", btnName);
        return this;
    }

    /**
     * A null argument still stores the key with a null value rather than leaving it absent,
     * because Bundle.putString keeps null mappings.
     */
    public AmenBtnClickEvent withContentId(String contentId) {
        this.params.putString("content_id", contentId);
        return this;
    }

    public AmenBtnClickEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public AmenBtnClickEvent withSource(String source) {
        this.params.putString("source", source);
        return this;
    }

    public AmenBtnClickEvent withSourceType(String sourceType) {
        this.params.putString("source_type", sourceType);
        return this;
    }

    public AmenBtnClickEvent withState(String state) {
        this.params.putString("state", state);
        return this;
    }
}
