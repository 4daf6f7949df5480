package tips;

import java.util.UUID;

import prefs.PrefsHelper;

/**
 * The id of this installation: made once, at first use, and kept until the app's data is
 * cleared. It spreads per-device choices (such as push time offsets) evenly over installs.
 */
public final class TipView {

    private static final String KEY = "installation_id";

    private TipView() {
    }

    public static synchronized String getInstallationId() {
        String id = PrefsHelper.getString(KEY, "");
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
            PrefsHelper.putString(KEY, id);
        }
        return id;
    }
}
