package events;

/** Posted when the downloads list leaves delete mode. */
public class DeleteModeExitEvent {
}
