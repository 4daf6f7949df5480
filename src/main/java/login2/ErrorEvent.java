/*
 * Carries one public message string, stored exactly as passed, null included.
 */
package login2;

public class ErrorEvent {
    public String message;

    public ErrorEvent(String message) {
        this.message = message;
    }
}
