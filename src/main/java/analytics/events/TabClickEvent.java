/*
 * Builds a "tab_click" event whose session id and tab name are written as strings into its own
 * Bundle.
 */
package analytics.events;

import android.os.Bundle;

public class TabClickEvent extends AnalyticsEvent {
    public TabClickEvent() {
        super("tab_click", new Bundle());
    }

    public TabClickEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public TabClickEvent withTabName(String tabName) {
        this.params.putString("tab_name", tabName);
        return this;
    }
}
