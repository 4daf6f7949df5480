/*
 * Assembles a "btn_click" analytics event with up to four string parameters. The constructor
 * supplies the name and an empty Bundle, and each fluent setter writes one key into the inherited
 * params.
 */
package analytics.events;

import android.os.Bundle;

public class BtnClickEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "btn_click";

    public static final String KEY_BTN_NAME = "btn_name";
    public static final String KEY_SES_ID = "ses_id";
    public static final String KEY_STATE = "state";
    public static final String KEY_SOURCE = "source";

    public BtnClickEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public BtnClickEvent setBtnName(String btnName){
        params.putString(KEY_BTN_NAME, btnName);
        return this;
    }

    /**
     * Every setter writes a different key, so they can be called in any order. Repeating a setter
     * keeps only the last value.
     */
    public BtnClickEvent setSesId(String sesId){
        params.putString(KEY_SES_ID, sesId);
        return this;
    }

    public BtnClickEvent setState(String state){
        params.putString(KEY_STATE, state);
        return this;
    }

    public BtnClickEvent setSource(String source){
        params.putString(KEY_SOURCE, source);
        return this;
    }
}
