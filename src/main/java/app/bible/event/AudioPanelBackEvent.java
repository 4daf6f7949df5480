package app.bible.event;

import events.SpeedViewEvent;

/** Posted when the audio panel (the player bar's speed view) is left (action "action_back"). */
public class AudioPanelBackEvent extends SpeedViewEvent {
    public final String action;

    public AudioPanelBackEvent(String action) {
        super(action);
        this.action = action;
    }
}
