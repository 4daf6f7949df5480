/*
 * Builds a "bible_record" analytics event. The constructor passes the event name and a new empty
 * Bundle to AnalyticsEvent. Each chained setter stores one string under its key constant in the
 * inherited params bundle.
 */
package analytics.events;

import android.os.Bundle;

public class BibleRecordEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "bible_record";

    public static final String KEY_SES_ID = "ses_id";
    public static final String KEY_BIBLE_INFO = "bible_info";
    public static final String KEY_ACTION_NAME = "action_name";


    public BibleRecordEvent(){
        super(EVENT_NAME, new Bundle());
    }

    /**
     * Each setter returns this so calls can be chained. Calling one again replaces the earlier
     * value, because putString overwrites the key.
     */
    public BibleRecordEvent setSesId(String value){
        params.putString(KEY_SES_ID, value);
        return this;
    }

    public BibleRecordEvent setBibleInfo(String info){
        params.putString(KEY_BIBLE_INFO, info);
        return this;
    }

    public BibleRecordEvent setActionName(String value){
        params.putString(KEY_ACTION_NAME, value);
        return this;
    }

}
