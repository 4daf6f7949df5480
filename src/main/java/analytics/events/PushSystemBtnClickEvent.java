/*
 * Builds a "push_system_btn_click" analytics event holding source, button name and original source
 * strings. Each setter writes its key into the inherited params and returns this.
 */
package analytics.events;

import android.os.Bundle;

public class PushSystemBtnClickEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "push_system_btn_click";

    public static final String KEY_SOURCE = "source";
    public static final String KEY_BTN_NAME = "btn_name";
    /**
     * "original_source" is a separate key from "source", so both values can be recorded side by
     * side. There is no ses_id key in this event.
     */
    public static final String KEY_ORIGINAL_SOURCE = "original_source";

    public PushSystemBtnClickEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public PushSystemBtnClickEvent setSource(String source){
        params.putString(KEY_SOURCE, source);
        return this;
    }

    public PushSystemBtnClickEvent setBtnName(String name){
        params.putString(KEY_BTN_NAME, name);
        return this;
    }

    public PushSystemBtnClickEvent setOriginalSource(String source){
        params.putString(KEY_ORIGINAL_SOURCE, source);
        return this;
    }

}
