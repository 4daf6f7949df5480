/*
 * Builds a "result_scr_close" event. The constructor supplies an empty Bundle, and each chained
 * setter writes one string key into it and returns the same event.
 */
package analytics.events;

import android.os.Bundle;

public class ResultScrCloseEvent extends AnalyticsEvent {
    public ResultScrCloseEvent() {
        super("result_scr_close", new Bundle());
    }

    public ResultScrCloseEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public ResultScrCloseEvent withSource(String source) {
        this.params.putString("source", source);
        return this;
    }

    public ResultScrCloseEvent withSourceType(String sourceType) {
        this.params.putString("source_type", sourceType);
        return this;
    }
}
