package event;

/** Posted when shown detail data changed in place; the detail list redraws its rows. */
public class DataChangedEvent {
}
