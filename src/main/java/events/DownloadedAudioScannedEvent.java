package events;

/** Posted after the downloaded audio files were scanned. */
public class DownloadedAudioScannedEvent {
}
