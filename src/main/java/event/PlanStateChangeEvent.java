package event;

/** Posted when a plan's state (joined, progress, finished) changes. */
public class PlanStateChangeEvent {
}
