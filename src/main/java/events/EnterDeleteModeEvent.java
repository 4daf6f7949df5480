package events;

/** Asks the downloaded-items list to enter its delete (multi-select) mode. */
public class EnterDeleteModeEvent {
}
