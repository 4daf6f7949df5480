/*
 * Creates a "float_guide_btn_click" analytics event with button name, source and ses_id strings.
 * Each is set by a chained setter writing one key into the inherited params.
 */
package analytics.events;

import android.os.Bundle;

public class FloatGuideBtnClickEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "float_guide_btn_click";

    /**
     * These three key strings match the ones in BtnClickEvent. The difference between the two
     * events lies only in the event name.
     */
    public static final String KEY_BTN_NAME = "btn_name";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_SES_ID = "ses_id";

    public FloatGuideBtnClickEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public FloatGuideBtnClickEvent setBtnName(String btnName){
        params.putString(KEY_BTN_NAME, btnName);
        return this;
    }

    public FloatGuideBtnClickEvent setSource(String source){
        params.putString(KEY_SOURCE, source);
        return this;
    }

    public FloatGuideBtnClickEvent setSesId(String sesId){
        params.putString(KEY_SES_ID, sesId);
        return this;
    }

}
