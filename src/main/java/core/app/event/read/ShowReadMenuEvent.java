package core.app.event.read;

import com.selravel.event.read.BottomBarVisibleEvent;

/** Posted by a page when verses get selected (show) or none are left (hide); the reader shows its tool bar. */
public class ShowReadMenuEvent extends BottomBarVisibleEvent {
    /** The highlight colour of the selected verses, shown as checked in the tool bar. */
    public int highlightColor;

    public ShowReadMenuEvent(boolean show) {
        super(show);
    }
}
