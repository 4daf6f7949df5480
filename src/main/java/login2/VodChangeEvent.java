package login2;

/** Posted when the verse-of-the-day data changes (for example after logout), so its views reload. */
public class VodChangeEvent {
}
