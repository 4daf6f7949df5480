package login2;

/** The user's settings finished syncing with the server. */
public class ConfigSyncedEvent {
}
