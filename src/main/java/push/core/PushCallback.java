package push.core;

import alarm.Alarm;

/**
 * The app's side of the local push SDK: shows the push of an alarm that went off.
 */
public interface PushCallback {

    /** Shows the alarm's push. */
    boolean handle(Alarm alarm);

    /** Asked instead of showing when the app is in the foreground: true still shows the push. */
    boolean showWhenForeground(Alarm alarm);
}
