package core.app.events;

/** Tells the verse and devotion host that the day's content has loaded, so its mask can go. */
public class ContentLoadedEvent {
}
