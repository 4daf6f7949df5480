/*
 * Builds a "result_scr_show" event. The constructor supplies an empty Bundle, and each chained
 * setter writes one key into it and returns this. The exemption and streak values are stored as
 * ints and all other values as strings.
 */
package analytics.events;

import android.os.Bundle;

public class ResultScrShowEvent extends AnalyticsEvent {
    public ResultScrShowEvent() {
        super("result_scr_show", new Bundle());
    }

    /**
     * Stored with putInt, so a reader must use getInt; getString on this key returns null.
     */
    public ResultScrShowEvent withRestExempt(int restExempt) {
        this.params.putInt("rest_exempt", restExempt);
        return this;
    }

    public ResultScrShowEvent withResultType(String resultType) {
        this.params.putString("result_type", resultType);
        return this;
    }

    public ResultScrShowEvent withScrName(String scrName) {
        this.params.putString("scr_name", scrName);
        return this;
    }

    public ResultScrShowEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public ResultScrShowEvent withSource(String source) {
        this.params.putString("source", source);
        return this;
    }

    public ResultScrShowEvent withSourceType(String sourceType) {
        this.params.putString("source_type", sourceType);
        return this;
    }

    /**
     * Stored as an int, unlike most keys here; getInt returns 0 when the setter was never called.
     */
    public ResultScrShowEvent withStreakDays(int streakDays) {
        this.params.putInt("streak_days", streakDays);
        return this;
    }
}
