/*
 * Holds one public text string, left null by the no-argument constructor.
 */
package login2;

public class TextEvent {

    public String text;

    public TextEvent() {

    }

    public TextEvent(String text) {

        this.text = text;
    }

}
