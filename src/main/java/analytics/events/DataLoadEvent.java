/*
 * Records a "data_load" analytics event. Chained setters put the session id, load status and
 * source into the inherited params bundle as strings.
 */
package analytics.events;

import android.os.Bundle;

public class DataLoadEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "data_load";

    public static final String KEY_SES_ID = "ses_id";
    public static final String KEY_LOAD_STATUS = "load_status";
    public static final String KEY_SOURCE = "source";


    public DataLoadEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public DataLoadEvent setSesId(String sesId){
        params.putString(KEY_SES_ID, sesId);
        return this;
    }

    /**
     * The load status is free text. No check limits it to fixed values, so callers must send
     * consistent strings.
     */
    public DataLoadEvent setLoadStatus(String loadStatus){
        params.putString(KEY_LOAD_STATUS, loadStatus);
        return this;
    }

    public DataLoadEvent setSource(String source){
        params.putString(KEY_SOURCE, source);
        return this;
    }
}
