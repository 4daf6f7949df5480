package core.app.event.read;

import com.selravel.event.read.BottomBarVisibleEvent;

/** Posted by a page when verses get selected (show) or none are left (hide); the reader shows its tool bar. */
public class ShowReadMenuEvent extends BottomBarVisibleEvent {
    public ShowReadMenuEvent(boolean show) {
        super(show);
    }
}
