/*
 * Builds a "search_result_show" event. The constructor supplies an empty Bundle, and each chained
 * setter writes one string key into it and returns the same event. The search text is stored
 * unchanged under "search_content".
 */
package analytics.events;

import android.os.Bundle;

public class SearchResultShowEvent extends AnalyticsEvent {
    public SearchResultShowEvent() {
        super("search_result_show", new Bundle());
    }

    public SearchResultShowEvent withScrName(String scrName) {
        this.params.putString("scr_name", scrName);
        return this;
    }

    public SearchResultShowEvent withSearchContent(String searchContent) {
        this.params.putString("search_content", searchContent);
        return this;
    }

    public SearchResultShowEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public SearchResultShowEvent withSource(String source) {
        this.params.putString("source", source);
        return this;
    }
}
