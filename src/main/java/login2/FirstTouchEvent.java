package login2;

public class FirstTouchEvent {
    /**
     * Marker event with no fields: posted once by a layout on the first touch that passes through it.
     */
    public FirstTouchEvent() {
    }
}
