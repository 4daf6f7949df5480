package login2;

/** The Bible reading progress finished syncing with the server. */
public class ReadProgressSyncedEvent {
}
