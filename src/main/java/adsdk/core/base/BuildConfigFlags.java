package adsdk.core.base;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.adsdk.common.PrefsUtil;

/**
 * The ad SDK's build-time flags (a release build: not debug, online servers), which the ad debug
 * screen shows next to its overrides, and the log-to-text switch that screen stores.
 */
public final class BuildConfigFlags {

    public static final boolean isDebug = false;
    public static final boolean isOnline = true;
    public static final boolean isRelease = true;

    private BuildConfigFlags() {
    }

    /** On when the debug screen's log-to-text switch stored "1". */
    public static boolean isLogToTxtEnabled(Context context) {
        return TextUtils.equals("1", PrefsUtil.getString(context, "test_ad_log_to_txt_key", ""));
    }
}
