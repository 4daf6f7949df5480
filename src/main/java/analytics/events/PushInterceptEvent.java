/*
 * Builds a "push_intercept" analytics event. The constructor hands the name and an empty Bundle to
 * AnalyticsEvent, and six chained setters each store a string under their key in the inherited
 * params. Each setter touches only its own key, so the order of calls does not matter.
 */
package analytics.events;

import android.os.Bundle;

public class PushInterceptEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "push_intercept";

    /**
     * The slot, time, id, sender and type keys use the same strings as PushReceiveEvent. The only
     * field added here is "intercept_reason".
     */
    public static final String KEY_PUSH_SLOT = "push_slot";
    public static final String KEY_PUSH_TIME = "push_time";
    public static final String KEY_PUSH_ID = "push_id";
    public static final String KEY_PUSH_SENDER = "push_sender";
    public static final String KEY_PUSH_TYPE = "push_type";
    public static final String KEY_INTERCEPT_REASON = "intercept_reason";


    public PushInterceptEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public PushInterceptEvent setPushSlot(String pushSlot){
        params.putString(KEY_PUSH_SLOT, pushSlot);
        return this;
    }

    /**
     * Push time is taken as a string, so the caller decides its format before the call.
     */
    public PushInterceptEvent setPushTime(String time){
        params.putString(KEY_PUSH_TIME, time);
        return this;
    }

    public PushInterceptEvent setPushId(String pushId){
        params.putString(KEY_PUSH_ID, pushId);
        return this;
    }

    public PushInterceptEvent setPushSender(String sender){
        params.putString(KEY_PUSH_SENDER, sender);
        return this;
    }

    public PushInterceptEvent setPushType(String type){
        params.putString(KEY_PUSH_TYPE, type);
        return this;
    }

    public PushInterceptEvent setInterceptReason(String reason){
        params.putString(KEY_INTERCEPT_REASON, reason);
        return this;
    }

}
