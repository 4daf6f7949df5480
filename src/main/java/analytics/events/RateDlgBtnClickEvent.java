/*
 * Assembles a "rate_dlg_btn_click" analytics event. The button name, source, rate timing and
 * ses_id are each stored as strings in the inherited params by setters that return the same
 * instance.
 */
package analytics.events;

import android.os.Bundle;

public class RateDlgBtnClickEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "rate_dlg_btn_click";

    public static final String KEY_BTN_NAME = "btn_name";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_RATE_TIMING = "rate_timing";
    public static final String KEY_SES_ID = "ses_id";

    public RateDlgBtnClickEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public RateDlgBtnClickEvent setBtnName(String btnName){
        params.putString(KEY_BTN_NAME, btnName);
        return this;
    }

    public RateDlgBtnClickEvent setSource(String source){
        params.putString(KEY_SOURCE, source);
        return this;
    }

    /**
     * rate_timing is a separate key from the "timing" key in DlgShowEvent, so the two events
     * record this detail under different parameter names.
     */
    public RateDlgBtnClickEvent setRateTiming(String rateTiming){
        params.putString(KEY_RATE_TIMING, rateTiming);
        return this;
    }

    public RateDlgBtnClickEvent setSesId(String sesId){
        params.putString(KEY_SES_ID, sesId);
        return this;
    }

}
