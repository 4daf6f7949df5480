package login2;

/** Posted when the selection in the batch download list changed. */
public class SelectStateChangedEvent {
}
