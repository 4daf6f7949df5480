package push.util;

import com.minovex.library.base.NetworkUtil;

import push.sdk.SdkCore;

/** The device state that the push SDK checks before it does optional work. */
public final class PushEnv {
    private PushEnv() {
    }

    /** A push's sound file is fetched only while the device is online. */
    public static boolean isDownloadEnabled() {
        return SdkCore.getInstance().getContext() != null
                && NetworkUtil.isNetworkAvailable(SdkCore.getInstance().getContext());
    }
}
