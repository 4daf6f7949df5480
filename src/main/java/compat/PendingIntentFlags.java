package compat;

import android.app.PendingIntent;
import android.os.Build;

/**
 * PendingIntent flags with FLAG_IMMUTABLE added where the platform has it (Android 6 and up),
 * as Android 12 requires every PendingIntent to say whether it is mutable.
 */
public final class PendingIntentFlags {

    private PendingIntentFlags() {
    }

    public static int of(int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }

    public static int adapt(int flags) { return of(flags); }
    public static int apply(int flags) { return of(flags); }
    public static int compat(int flags) { return of(flags); }
    public static int compatFlags(int flags) { return of(flags); }
    public static int flags(int flags) { return of(flags); }
    public static int flagsFor(int flags) { return of(flags); }
    public static int withImmutable(int flags) { return of(flags); }
}
