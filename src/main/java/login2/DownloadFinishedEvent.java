package login2;

/** Posted when a podcast download finishes, so the download screen refreshes its list. */
public class DownloadFinishedEvent {
}
