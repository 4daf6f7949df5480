package push.core;

import app.push.PushSdk;

/** Holds the handler the app registered at start for the pushes of fired alarms. */
public final class PushRegistry {

    private static final PushRegistry INSTANCE = new PushRegistry();

    private volatile PushCallback handler;

    private PushRegistry() {
    }

    public static PushRegistry getInstance() {
        return INSTANCE;
    }

    public void register(PushSdk.PushConfig config) {
        handler = config.getHandler();
    }

    public PushCallback getHandler() {
        return handler;
    }
}
