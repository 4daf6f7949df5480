package app.model2;

/** Posted when the user's plans change, so topic plan lists refresh their join state. */
public class PlanTopicChangeEvent {
}
