/*
 * Builds a "combo_show" analytics event from a name and an empty Bundle. Chained setters fill it
 * with a session string, a combo type string and an integer combo count.
 */
package analytics.events;

import android.os.Bundle;

public class ComboShowEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "combo_show";

    public static final String KEY_SES_ID = "ses_id";
    public static final String KEY_COMBO_NUM = "combo_num";
    public static final String KEY_COMBO_TYPE = "combo_type";

    public ComboShowEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public ComboShowEvent setSesId(String sesId){
        params.putString(KEY_SES_ID, sesId);
        return this;
    }

    /**
     * combo_num goes in with putInt, unlike the other fields here. A reader therefore needs
     * getInt, because Bundle.getString on this key gives null.
     */
    public ComboShowEvent setComboNum(int num){
        params.putInt(KEY_COMBO_NUM, num);
        return this;
    }

    public ComboShowEvent setComboType(String type){
        params.putString(KEY_COMBO_TYPE, type);
        return this;
    }

}
