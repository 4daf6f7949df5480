/*
 * Builds a "content_like" analytics event holding a content id, ses_id and source as strings. Each
 * setter writes one key into the inherited params and returns the same object.
 */
package analytics.events;

import android.os.Bundle;

public class ContentLikeEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "content_like";

    public static final String KEY_CONTENT_ID = "content_id";
    public static final String KEY_SES_ID = "ses_id";
    public static final String KEY_SOURCE = "source";

    public ContentLikeEvent(){
        super(EVENT_NAME, new Bundle());
    }

    /**
     * A null argument is stored as a null mapping under the key rather than being skipped.
     */
    public ContentLikeEvent setContentId(String id){
        params.putString(KEY_CONTENT_ID, id);
        return this;
    }

    public ContentLikeEvent setSesId(String sesId){
        params.putString(KEY_SES_ID, sesId);
        return this;
    }

    public ContentLikeEvent setSource(String source){
        params.putString(KEY_SOURCE, source);
        return this;
    }

}
