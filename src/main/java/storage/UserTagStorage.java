package storage;

import android.content.Context;
import android.text.TextUtils;

/**
 * Where the user tag module keeps what its server answered, in the app's preferences.
 */
public final class UserTagStorage {
    static final String PREFS = "usertag_storage";
    static final String KEY_AF_PUSH_API_DATA = "af_push_api_data";

    private UserTagStorage() {
    }

    /** True once the server's attribution (AF push API) data has been stored. */
    public static boolean hasAfPushApiData(Context context) {
        if (context == null) {
            return false;
        }
        String stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_AF_PUSH_API_DATA, null);
        return !TextUtils.isEmpty(stored) && !"{}".equals(stored);
    }
}
