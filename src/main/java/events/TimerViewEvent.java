package events;

import login2.FlagMessageEvent;

/** Sent to the audio timer view; the audio control reads it as the timer view's own message (e.g. "action_back"). */
public class TimerViewEvent extends FlagMessageEvent {
    public TimerViewEvent(String text) {
        super(text);
    }
}
