package events;

/** Posted when the list of downloaded audio files changes, so download lists reload. */
public class DownloadListChangedEvent {
}
