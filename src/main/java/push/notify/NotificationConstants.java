package push.notify;

/** Values that the push notifications share. */
public final class NotificationConstants {
    /** Off and on times in ms for a push that vibrates: wait, buzz, pause, buzz. */
    public static final long[] VIBRATION_PATTERN = {0, 300, 200, 300};

    private NotificationConstants() {
    }
}
