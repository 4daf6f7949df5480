package events;

/** Posted after a plan is joined and started. */
public class PlanStartedEvent {
}
