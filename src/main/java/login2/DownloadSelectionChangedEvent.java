package login2;

/**
 * Tells the downloads screen that the selection of downloaded audio changed. Marker event with no fields;
 * subscribers react to its type alone.
 */
public class DownloadSelectionChangedEvent {
    public DownloadSelectionChangedEvent() {
    }
}
