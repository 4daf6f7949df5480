package events;

import login2.ErrorEvent;

/** Sent to the audio speed view; the audio control reads it as the speed view's own message (e.g. "action_back"). */
public class SpeedViewEvent extends ErrorEvent {
    public SpeedViewEvent(String message) {
        super(message);
    }
}
