/*
 * Builds a "dc_record" analytics event with two string parameters, ses_id and dc_state. Each is
 * set through a chained setter that writes into the inherited params.
 */
package analytics.events;

import android.os.Bundle;

public class DcRecordEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "dc_record";

    public static final String KEY_SES_ID = "ses_id";
    public static final String KEY_DC_STATE = "dc_state";

    public DcRecordEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public DcRecordEvent setSesId(String sesId){
        params.putString(KEY_SES_ID, sesId);
        return this;
    }

    /**
     * The state is accepted as any string and stored unchanged.
     */
    public DcRecordEvent setDcState(String dcState){
        params.putString(KEY_DC_STATE, dcState);
        return this;
    }

}
