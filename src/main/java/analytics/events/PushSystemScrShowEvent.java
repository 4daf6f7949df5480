/*
 * Describes a "push_system_scr_show" analytics event with a source string and a screen name
 * string. Both are set through chained setters writing into the inherited params.
 */
package analytics.events;

import android.os.Bundle;

public class PushSystemScrShowEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "push_system_scr_show";

    public static final String KEY_SOURCE = "source";
    public static final String KEY_SCR_NAME = "scr_name";

    public PushSystemScrShowEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public PushSystemScrShowEvent setSource(String source){
        params.putString(KEY_SOURCE, source);
        return this;
    }

    public PushSystemScrShowEvent setScrName(String name){
        params.putString(KEY_SCR_NAME, name);
        return this;
    }

}
