package app.bible.event;

/** Posted when the audio panel is left (action "action_back"). */
public class AudioPanelBackEvent {
    public final String action;

    public AudioPanelBackEvent(String action) {
        this.action = action;
    }
}
