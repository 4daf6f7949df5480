package login2;

/**
 * Asks the daily verse widget and the daily page to refresh. Marker event with no fields;
 * subscribers react to its type alone.
 */
public class EmptyEventT {
    public EmptyEventT() {
    }
}
