package events;

/** Asks the home screen to switch to the Bible tab. */
public class StartBibleEvent {
}
