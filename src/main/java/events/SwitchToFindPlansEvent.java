package events;

/** Asks the plan screen to show its find-plans tab. */
public class SwitchToFindPlansEvent {
}
