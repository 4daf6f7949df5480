package login2;

/** The amen records were replaced by the ones synced from the server: screens showing them reload. */
public class AmenDataRefreshEvent {
}
