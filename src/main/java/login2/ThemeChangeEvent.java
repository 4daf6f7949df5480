package login2;

/**
 * Tells screens that the day/night theme changed. Marker event with no fields;
 * subscribers react to its type alone.
 */
public class ThemeChangeEvent {
    public ThemeChangeEvent() {
    }
}
