/*
 * Holds a public key and value pair of strings, both mutable.
 */
package login2;

public class StringPairEvent {
    public String key, value;

    public StringPairEvent(String key, String value) {
        this.value = value;
        this.key = key;
    }

}
