package core.app.event.read;

import app.reading.bean.FlagHolder;

/** Posted by a page: true when the selected verses have gaps, which turns bookmark and note off. */
public class NonContiguousSelectionEvent extends FlagHolder {
    public NonContiguousSelectionEvent(boolean nonContiguous) {
        super(nonContiguous);
    }
}
