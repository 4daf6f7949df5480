package app.bible.event.read;

/** An audio action for the reader: 1 save read time, 2 next page, 3 previous page, 4 restart timing, 5 show audio control. */
public class AudioActionEvent {
    public final int action;

    public AudioActionEvent(int action) {
        this.action = action;
    }
}
