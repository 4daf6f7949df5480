package app.core.event;

/** Asks for the next ("next") or previous ("pre") chapter's audio. */
public class NavigateEvent {
    public final String direction;

    public NavigateEvent(String direction) {
        this.direction = direction;
    }
}
