package events;

/** Posted when the downloads list enters delete mode. */
public class DeleteModeEnterEvent {
}
