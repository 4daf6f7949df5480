/*
 * Assembles a "dlg_show" analytics event. The dialog name, ses_id, source and timing are each kept
 * as strings in the inherited params bundle by setters that return this for chaining.
 */
package analytics.events;

import android.os.Bundle;

public class DlgShowEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "dlg_show";

    public static final String KEY_DLG_NAME = "dlg_name";
    public static final String KEY_SES_ID = "ses_id";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_TIMING = "timing";

    public DlgShowEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public DlgShowEvent setDlgName(String dlgName){
        params.putString(KEY_DLG_NAME, dlgName);
        return this;
    }

    public DlgShowEvent setSesId(String sesId){
        params.putString(KEY_SES_ID, sesId);
        return this;
    }

    public DlgShowEvent setSource(String source){
        params.putString(KEY_SOURCE, source);
        return this;
    }

    /**
     * Timing is a string, not a number or time value. Any time or moment label must be put into
     * text before it is passed.
     */
    public DlgShowEvent setTiming(String timing){
        params.putString(KEY_TIMING, timing);
        return this;
    }

}
