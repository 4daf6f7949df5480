package login2;

/**
 * Asks the main screen to open the quiz tab. Marker event with no fields;
 * subscribers react to its type alone.
 */
public class OpenQuizEvent {
    public OpenQuizEvent() {
    }
}
