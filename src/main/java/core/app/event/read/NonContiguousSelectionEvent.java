package core.app.event.read;

import com.selravel.event.read.DisableMarkNoteEvent;

/** Posted by a page: true when the selected verses have gaps, which turns bookmark and note off. */
public class NonContiguousSelectionEvent extends DisableMarkNoteEvent {
    public NonContiguousSelectionEvent(boolean nonContiguous) {
        super(nonContiguous);
    }
}
