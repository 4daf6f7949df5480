package app.core.event;

/** An action of an audio sub-panel ("action_back" leaves it). */
public class ActionEvent {
    public final String action;

    public ActionEvent(String action) {
        this.action = action;
    }
}
