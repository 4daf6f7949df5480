package events;

/** Asks the downloaded-items list to leave its delete (multi-select) mode. */
public class ExitDeleteModeEvent {
}
