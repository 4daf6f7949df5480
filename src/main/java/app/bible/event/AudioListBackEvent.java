package app.bible.event;

/** Posted when the audio list panel is left (action "action_back"). */
public class AudioListBackEvent {
    public final String action;

    public AudioListBackEvent(String action) {
        this.action = action;
    }
}
