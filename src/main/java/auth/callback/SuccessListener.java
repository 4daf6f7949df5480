/*
 * Callback with one no-argument method that signals an operation succeeded.
 */
package auth.callback;

public interface SuccessListener {
    void onSuccess();
}
