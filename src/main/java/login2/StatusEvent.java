/*
 * Holds one public int status, given at construction.
 */
package login2;

public class StatusEvent {
    public int status;

    public StatusEvent(int status) {
        this.status = status;
    }
}
