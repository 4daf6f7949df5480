package display;

import android.app.Application;

import alarm.Alarm;
import push.core.PushCallback;

/**
 * Base of the handlers that turn a local push alarm into a notification. By default a push is
 * not shown while the app is in the foreground.
 */
public abstract class PushDisplay implements PushCallback {

    protected final Application application;

    public PushDisplay(Application application) {
        this.application = application;
    }

    @Override
    public boolean showWhenForeground(Alarm alarm) {
        return false;
    }
}
