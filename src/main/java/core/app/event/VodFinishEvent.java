package core.app.event;

/** Tells the screens of the day's verse to close. */
public class VodFinishEvent {
}
