package model;

/** Posted when a user plan is restarted or stopped. */
public class PlanChangedEvent {
}
