package events;

/** Asks the downloads list in delete mode to select every item. */
public class SelectAllDownloadsEvent {
}
