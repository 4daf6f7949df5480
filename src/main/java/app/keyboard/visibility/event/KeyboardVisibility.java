package app.keyboard.visibility.event;

import android.app.Activity;

import keyboard.KeyboardObserver;
import keyboard.KeyboardObserverFactory;

/** Reports the soft keyboard opening and closing over an activity (see {@link KeyboardObserver}). */
public final class KeyboardVisibility {
    private KeyboardVisibility() {
    }

    public static KeyboardVisibilityRegistration registerListener(Activity activity, KeyboardObserver.Listener listener) {
        KeyboardObserver observer = KeyboardObserverFactory.observe(activity, listener);
        return observer::unregister;
    }
}
