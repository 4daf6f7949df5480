package ads;

/**
 * A message handed to an AdFilter by the push setup: the filter reads it as the concrete message
 * type it carries (a NotificationBean for pushes).
 */
public interface AdConfig {
}
