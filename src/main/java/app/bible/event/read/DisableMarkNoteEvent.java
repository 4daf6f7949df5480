package app.bible.event.read;

/** Turns the bottom bar's mark and note actions off or on. */
public class DisableMarkNoteEvent {
    public final boolean disabled;

    public DisableMarkNoteEvent(boolean disabled) {
        this.disabled = disabled;
    }
}
