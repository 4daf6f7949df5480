package com.minovex.abtest.util;

/**
 * The version of the A/B config in use; sent to the server so it can answer "not modified".
 */
public final class AbConfigVersionUtil {
    private static volatile long abVersionCode = 0L;

    private AbConfigVersionUtil() {
    }

    public static long getAbVersionCode() {
        return abVersionCode;
    }

    public static void setAbVersionCode(long versionCode) {
        abVersionCode = versionCode;
    }
}
