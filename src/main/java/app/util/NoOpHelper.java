/*
 * Provides a single static method whose body performs no work.
 */
package app.util;

public class NoOpHelper {

    public static void doNothing() {
        //do nothing
    }
}
