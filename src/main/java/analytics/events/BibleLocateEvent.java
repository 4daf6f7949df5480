/*
 * Builds a "bible_locate" event whose two string keys are written into the event's own Bundle by
 * setters that return this for chaining.
 */
package analytics.events;

import android.os.Bundle;

public class BibleLocateEvent extends AnalyticsEvent {
    public BibleLocateEvent() {
        super("bible_locate",new Bundle());
    }

    public BibleLocateEvent withBibleInfo(String bibleInfo) {
        params.putString("bible_info",bibleInfo);
        return this;
    }

    public BibleLocateEvent withSesId(String sesId) {
        params.putString("ses_id",sesId);
        return this;
    }

}
