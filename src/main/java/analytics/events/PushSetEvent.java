/*
 * Builds a "push_set" analytics event. The constructor gives the name and an empty Bundle, and
 * eight chained setters store string values in the inherited params: slot, time, id and type, plus
 * quiz, content and background ids and the push text.
 */
package analytics.events;

import android.os.Bundle;

public class PushSetEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "push_set";

    /**
     * Unlike the receive, show and intercept events, this event has no push_sender key. The
     * quiz_id, content_id and bg_id keys use the same strings as PushShowEvent.
     */
    public static final String KEY_PUSH_SLOT = "push_slot";
    public static final String KEY_PUSH_TIME = "push_time";
    public static final String KEY_PUSH_ID = "push_id";
    public static final String KEY_PUSH_TYPE = "push_type";
    public static final String KEY_QUIZ_ID = "quiz_id";
    public static final String KEY_CONTENT_ID = "content_id";
    public static final String KEY_BG_ID = "bg_id";
    public static final String KEY_PUSH_CONTENT = "push_content";

    public PushSetEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public PushSetEvent setPushSlot(String pushSlot){
        params.putString(KEY_PUSH_SLOT, pushSlot);
        return this;
    }

    public PushSetEvent setPushTime(String time){
        params.putString(KEY_PUSH_TIME, time);
        return this;
    }

    public PushSetEvent setPushId(String pushId){
        params.putString(KEY_PUSH_ID, pushId);
        return this;
    }

    public PushSetEvent setPushType(String type){
        params.putString(KEY_PUSH_TYPE, type);
        return this;
    }

    public PushSetEvent setQuizId(String id){
        params.putString(KEY_QUIZ_ID, id);
        return this;
    }

    public PushSetEvent setContentId(String id){
        params.putString(KEY_CONTENT_ID, id);
        return this;
    }

    public PushSetEvent setBgId(String id){
        params.putString(KEY_BG_ID, id);
        return this;
    }

    /**
     * The whole push text is put into one string parameter without being trimmed or shortened.
     */
    public PushSetEvent setPushContent(String content){
        params.putString(KEY_PUSH_CONTENT, content);
        return this;
    }

}
