package event;

/** Posted from a finished plan's result screen to go and find a new plan. */
public class FindNewPlanEvent {
}
