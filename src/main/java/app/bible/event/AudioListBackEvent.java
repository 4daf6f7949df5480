package app.bible.event;

import events.TimerViewEvent;

/** Posted when the audio list (the player bar's timer view) is left (action "action_back"). */
public class AudioListBackEvent extends TimerViewEvent {
    public final String action;

    public AudioListBackEvent(String action) {
        super(action);
        this.action = action;
    }
}
