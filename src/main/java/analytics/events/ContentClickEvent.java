/*
 * Produces a "content_click" analytics event. The content id, ses_id, content mark and source are
 * each kept as strings in the inherited params bundle. Setters return this, so the event can be
 * built in one chained expression.
 */
package analytics.events;

import android.os.Bundle;

public class ContentClickEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "content_click";

    public static final String KEY_CONTENT_ID = "content_id";
    public static final String KEY_SES_ID = "ses_id";
    public static final String KEY_CONTENT_MARK = "content_mark";
    public static final String KEY_SOURCE = "source";

    public ContentClickEvent(){
        super(EVENT_NAME, new Bundle());
    }

    /**
     * The content id is a string here, and the same "content_id" key text is used by the like and
     * share events. All three therefore record the id under one parameter name.
     */
    public ContentClickEvent setContentId(String id){
        params.putString(KEY_CONTENT_ID, id);
        return this;
    }

    public ContentClickEvent setSesId(String sesId){
        params.putString(KEY_SES_ID, sesId);
        return this;
    }

    public ContentClickEvent setContentMark(String mark){
        params.putString(KEY_CONTENT_MARK, mark);
        return this;
    }

    public ContentClickEvent setSource(String source){
        params.putString(KEY_SOURCE, source);
        return this;
    }

}
