package app.core.event;

/** An action of the audio timer panel; reset restarts the elapsed time. */
public class TimerEvent {
    public final String action;
    public boolean reset;

    public TimerEvent(String action) {
        this.action = action;
    }
}
