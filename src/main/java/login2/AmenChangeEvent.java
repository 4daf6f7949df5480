package login2;

/** Posted when the user's amen records change (for example after logout), so views showing them reload. */
public class AmenChangeEvent {
}
