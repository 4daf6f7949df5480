/*
 * Turns push impressions and clicks into named events with a parameter bundle and sends them to
 * one shared sink. Both public methods go through send and differ only in the event name.
 */
package ads.eventlog;

import android.os.Bundle;

/**
 * Reports push impressions and clicks (which push, how it was shown, local or online, and the
 * message it came from) to the event sink.
 */
public final class EventLogger {

    /**
     * Created once with the class and shared by every call.
     */
    private static final EventSink SINK = new LogEventSink();

    private EventLogger() {
    }

    public static void logImpression(String pushId, String display, String source, String messageId,
                                     String campaignId, boolean silent, String extra) {
        send("push_impression", pushId, display, source, messageId, campaignId, silent, extra);
    }

    public static void logClick(String pushId, String display, String source, String messageId,
                                String campaignId, boolean silent, String extra) {
        send("push_click", pushId, display, source, messageId, campaignId, silent, extra);
    }

    /**
     * push_id, display, source and silent are always put, even when null. message_id, campaign_id
     * and extra are left out of the bundle when null, so receivers must treat them as optional.
     */
    private static void send(String eventName, String pushId, String display, String source, String messageId,
                             String campaignId, boolean silent, String extra) {
        Bundle params = new Bundle();
        params.putString("push_id", pushId);
        params.putString("display", display);
        params.putString("source", source);
        if (messageId != null) params.putString("message_id", messageId);
        if (campaignId != null) params.putString("campaign_id", campaignId);
        params.putBoolean("silent", silent);
        if (extra != null) params.putString("extra", extra);
        SINK.send(eventName, params);
    }
}
