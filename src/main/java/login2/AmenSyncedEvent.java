package login2;

/** The amen (check-in) records finished syncing with the server. */
public class AmenSyncedEvent {
}
