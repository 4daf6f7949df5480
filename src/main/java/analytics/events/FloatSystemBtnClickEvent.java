/*
 * Builds a "float_system_btn_click" event. The constructor supplies an empty Bundle, and each
 * chained setter adds one string key to it and returns the same event, so the four keys can be set
 * in any order.
 */
package analytics.events;

import android.os.Bundle;

public class FloatSystemBtnClickEvent extends AnalyticsEvent {
    public FloatSystemBtnClickEvent() {
        super("float_system_btn_click", new Bundle());
    }

    public FloatSystemBtnClickEvent withBtnName(String btnName) {
        this.params.putString("btn_name", btnName);
        return this;
    }

    /**
     * Stored under its own key, separate from "source", so both values travel in one event.
     */
    public FloatSystemBtnClickEvent withOriginalSource(String originalSource) {
        this.params.putString("original_source", originalSource);
        return this;
    }

    public FloatSystemBtnClickEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public FloatSystemBtnClickEvent withSource(String source) {
        this.params.putString("source", source);
        return this;
    }
}
