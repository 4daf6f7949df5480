/*
 * Builds a "push_click" event describing one tapped push message. The constructor supplies an
 * empty Bundle, and each of the chained setters writes one key into it and returns this. All
 * values are strings except the red-dot count, which is stored as an int. Keys left unset are
 * absent from the reported params, and a repeated setter overwrites its earlier value.
 */
package analytics.events;

import android.os.Bundle;

public class PushClickEvent extends AnalyticsEvent {
    public PushClickEvent() {
        super("push_click",new Bundle());
    }

    public PushClickEvent withBgId(String bgId) {
        params.putString("bg_id",bgId);
        return this;
    }

    public PushClickEvent withContentId(String contentId) {
        params.putString("content_id",contentId);
        return this;
    }

    public PushClickEvent withPushContent(String pushContent) {
        params.putString("push_content",pushContent);
        return this;
    }

    public PushClickEvent withPushId(String pushId) {
        params.putString("push_id",pushId);
        return this;
    }

    public PushClickEvent withPushSender(String pushSender) {
        params.putString("push_sender",pushSender);
        return this;
    }

    public PushClickEvent withPushSlot(String pushSlot) {
        params.putString("push_slot",pushSlot);
        return this;
    }

    /**
     * The push time is stored as caller-formatted text; no conversion happens here.
     */
    public PushClickEvent withPushTime(String pushTime) {
        params.putString("push_time",pushTime);
        return this;
    }

    public PushClickEvent withPushType(String pushType) {
        params.putString("push_type",pushType);
        return this;
    }

    public PushClickEvent withQuizId(String quizId) {
        params.putString("quiz_id",quizId);
        return this;
    }

    /**
     * Stored with putInt, so readers must use getInt; getString on "red_dot" returns null.
     */
    public PushClickEvent withRedDot(int redDot) {
        params.putInt("red_dot",redDot);
        return this;
    }

    public PushClickEvent withSelected(String selected) {
        params.putString("selected",selected);
        return this;
    }

    public PushClickEvent withSource(String source) {
        params.putString("source",source);
        return this;
    }
}
