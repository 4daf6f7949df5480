package ads.util;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.library.base.AppContext;

/**
 * The attribution media source last sent with the ad config request, kept across launches.
 */
public class MediaSourceTracker {

    private static final String PREFS = "ad_media_source";
    private static final String KEY = "media_source";

    private MediaSourceTracker() {
    }

    /** Remembers a known (non-empty) media source. */
    public static void trackMediaSource(String mediaSource) {
        if (TextUtils.isEmpty(mediaSource)) {
            return;
        }
        AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, mediaSource).apply();
    }

    /** The remembered media source, or "" when none is known yet. */
    public static String getMediaSource() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
