package badge;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

/** Clears the app icon's badge count on the launcher. */
public final class BadgeClearer {

    private BadgeClearer() {
    }

    /** Throws when the launcher does not support badges or refuses the update. */
    public static void clearBadge(Context context) throws ShortcutBadgeException {
        ShortcutBadger.removeCountOrThrow(context);
    }
}
