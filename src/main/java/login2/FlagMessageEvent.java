/*
 * Carries text and a flag; the one-argument constructor leaves flag at its default of false.
 */
package login2;

public class FlagMessageEvent {
    public String text;
    public boolean flag;

    public FlagMessageEvent(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }

    public FlagMessageEvent(String text) {
        this.text = text;
    }
}
