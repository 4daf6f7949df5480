package events;

/** Posted when the user joins a plan; an open plan search screen closes on it. */
public class PlanJoinedEvent {
}
