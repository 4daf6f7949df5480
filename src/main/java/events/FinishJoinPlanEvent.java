package events;

/** Posted after a plan is joined; every open join screen finishes on it. */
public class FinishJoinPlanEvent {
}
