package keyboard;

import android.app.Activity;

/** Starts a {@link KeyboardObserver} on an activity. */
public final class KeyboardObserverFactory {
    private KeyboardObserverFactory() {
    }

    public static KeyboardObserver observe(Activity activity, KeyboardObserver.Listener listener) {
        return new KeyboardObserver(activity, listener);
    }
}
