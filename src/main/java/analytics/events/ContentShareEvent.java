/*
 * Creates a "content_share" analytics event. The constructor gives the name and an empty Bundle,
 * and four chained setters record the content id, session, share channel and source as strings in
 * the inherited params.
 */
package analytics.events;

import android.os.Bundle;

public class ContentShareEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "content_share";

    public static final String KEY_CONTENT_ID = "content_id";
    public static final String KEY_SES_ID = "ses_id";
    public static final String KEY_CHANNEL_NAME = "channel_name";
    public static final String KEY_SOURCE = "source";

    public ContentShareEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public ContentShareEvent setContentId(String id){
        params.putString(KEY_CONTENT_ID, id);
        return this;
    }

    public ContentShareEvent setSesId(String sesId){
        params.putString(KEY_SES_ID, sesId);
        return this;
    }

    /**
     * The channel goes under "channel_name". That key appears in no other event class here, so it
     * is the only field that sets a share apart from a like with the same id.
     */
    public ContentShareEvent setChannelName(String name){
        params.putString(KEY_CHANNEL_NAME, name);
        return this;
    }

    public ContentShareEvent setSource(String source){
        params.putString(KEY_SOURCE, source);
        return this;
    }

}
