/*
 * Pairs an int code with a message string, both public and mutable.
 */
package login2;

public class CodeMessageEvent {
    public int code;
    public String message;

    public CodeMessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
