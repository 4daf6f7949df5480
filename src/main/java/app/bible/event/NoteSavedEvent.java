package app.bible.event;

/** Posted after a note or bookmark (type "BM") was saved. */
public class NoteSavedEvent {
    public final String type;

    public NoteSavedEvent(String type) {
        this.type = type;
    }

    /** A saved note, which has no type. */
    public NoteSavedEvent() {
        this(null);
    }
}
