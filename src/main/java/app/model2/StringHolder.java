/*
 * Mutable public String box; the constructor sets text and it can be reassigned later.
 */
package app.model2;

public class StringHolder {
    public String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
