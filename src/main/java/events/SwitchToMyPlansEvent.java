package events;

/** Asks the plan screen to show its my-plans tab. */
public class SwitchToMyPlansEvent {
}
