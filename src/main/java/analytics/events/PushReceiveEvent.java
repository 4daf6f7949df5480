/*
 * Creates a "push_receive" analytics event carrying slot, time, id, sender and type strings. Each
 * fluent setter writes one value into the inherited params bundle and returns this. Setting a key
 * twice keeps the later value.
 */
package analytics.events;

import android.os.Bundle;

public class PushReceiveEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "push_receive";

    /**
     * These key strings match those of PushInterceptEvent and PushShowEvent for the same fields.
     */
    public static final String KEY_PUSH_SLOT = "push_slot";
    public static final String KEY_PUSH_TIME = "push_time";
    public static final String KEY_PUSH_ID = "push_id";
    public static final String KEY_PUSH_SENDER = "push_sender";
    public static final String KEY_PUSH_TYPE = "push_type";


    public PushReceiveEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public PushReceiveEvent setPushSlot(String pushSlot){
        params.putString(KEY_PUSH_SLOT, pushSlot);
        return this;
    }

    /**
     * The time arrives as text and is stored unchanged. No parsing or formatting happens here.
     */
    public PushReceiveEvent setPushTime(String time){
        params.putString(KEY_PUSH_TIME, time);
        return this;
    }

    public PushReceiveEvent setPushId(String pushId){
        params.putString(KEY_PUSH_ID, pushId);
        return this;
    }

    public PushReceiveEvent setPushSender(String sender){
        params.putString(KEY_PUSH_SENDER, sender);
        return this;
    }

    public PushReceiveEvent setPushType(String type){
        params.putString(KEY_PUSH_TYPE, type);
        return this;
    }

}
