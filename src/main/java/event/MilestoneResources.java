package event;

/**
 * Posted when a quiz session that was opened from a home card or a push closes, so that the home
 * screen takes over again.
 */
public class MilestoneResources {
}
