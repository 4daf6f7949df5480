/*
 * Builds a "bible_mark" event whose two string keys are written into the event's own Bundle by
 * setters that return this for chaining.
 */
package analytics.events;

import android.os.Bundle;

public class BibleMarkEvent extends AnalyticsEvent {
    public BibleMarkEvent() {
        super("bible_mark",new Bundle());
    }

    public BibleMarkEvent withBibleInfo(String bibleInfo) {
        params.putString("bible_info",bibleInfo);
        return this;
    }

    public BibleMarkEvent withSesId(String sesId) {
        params.putString("ses_id",sesId);
        return this;
    }

}
