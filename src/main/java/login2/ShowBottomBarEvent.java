package login2;

/**
 * Asks the reader to show (show true) or hide the audio bottom bar.
 */
public class ShowBottomBarEvent {

    public final boolean show;

    public ShowBottomBarEvent(boolean show) {
        this.show = show;
    }

    /** The event always carries a decision for the bar. */
    public boolean isValid() {
        return true;
    }

    public boolean isShow() {
        return show;
    }
}
