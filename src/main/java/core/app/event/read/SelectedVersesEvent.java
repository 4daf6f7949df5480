package core.app.event.read;

import com.selravel.velberia.model.IntArrayList;

/** The verses now selected on a page (1-based numbers). */
public class SelectedVersesEvent {
    public final IntArrayList verses;

    public SelectedVersesEvent(IntArrayList verses) {
        this.verses = verses;
    }
}
