package core.app.events;

/** Asks the verse and devotion host to show its mood guide tip. */
public class MoodGuideEvent {
}
