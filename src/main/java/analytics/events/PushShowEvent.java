/*
 * Builds a "push_show" analytics event, which has the largest key set here. The constructor passes
 * the name and an empty Bundle. Twelve chained setters fill the inherited params: eleven strings
 * for slot, time, id, sender, type, action, quiz, content and background ids, push text and entry
 * list, plus one integer red-dot value.
 */
package analytics.events;

import android.os.Bundle;

public class PushShowEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "push_show";

    /**
     * Slot, time, id, sender and type share key strings with the receive and intercept events.
     * quiz_id, content_id, bg_id and push_content match PushSetEvent.
     */
    public static final String KEY_PUSH_SLOT = "push_slot";
    public static final String KEY_PUSH_TIME = "push_time";
    public static final String KEY_PUSH_ID = "push_id";
    public static final String KEY_PUSH_SENDER = "push_sender";
    public static final String KEY_PUSH_TYPE = "push_type";
    public static final String KEY_PUSH_ACTION = "push_action";
    public static final String KEY_QUIZ_ID = "quiz_id";
    public static final String KEY_CONTENT_ID = "content_id";
    public static final String KEY_BG_ID = "bg_id";
    public static final String KEY_RED_DOT = "red_dot";
    public static final String KEY_PUSH_CONTENT = "push_content";
    public static final String KEY_ENTRY_LIST = "entry_list"; //入口

    public PushShowEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public PushShowEvent setPushSlot(String pushSlot){
        params.putString(KEY_PUSH_SLOT, pushSlot);
        return this;
    }

    public PushShowEvent setPushTime(String time){
        params.putString(KEY_PUSH_TIME, time);
        return this;
    }

    public PushShowEvent setPushId(String pushId){
        params.putString(KEY_PUSH_ID, pushId);
        return this;
    }

    public PushShowEvent setPushSender(String sender){
        params.putString(KEY_PUSH_SENDER, sender);
        return this;
    }

    public PushShowEvent setPushType(String type){
        params.putString(KEY_PUSH_TYPE, type);
        return this;
    }

    public PushShowEvent setPushAction(String action){
        params.putString(KEY_PUSH_ACTION, action);
        return this;
    }

    public PushShowEvent setQuizId(String id){
        params.putString(KEY_QUIZ_ID, id);
        return this;
    }

    public PushShowEvent setContentId(String id){
        params.putString(KEY_CONTENT_ID, id);
        return this;
    }

    public PushShowEvent setBgId(String id){
        params.putString(KEY_BG_ID, id);
        return this;
    }

    /**
     * red_dot is stored with putInt, so a reader needs getInt; getString on this key gives null.
     * The other fields here are all strings.
     */
    public PushShowEvent setRedDot(int redDot){
        params.putInt(KEY_RED_DOT, redDot);
        return this;
    }

    public PushShowEvent setPushContent(String content){
        params.putString(KEY_PUSH_CONTENT, content);
        return this;
    }

    /**
     * The entry list goes in as one string, so several entries must be joined into text by the
     * caller.
     */
    public PushShowEvent setEntryList(String list){
        params.putString(KEY_ENTRY_LIST, list);
        return this;
    }

}
