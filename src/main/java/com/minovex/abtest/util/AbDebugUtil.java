package com.minovex.abtest.util;

/**
 * Debug switches of the A/B test SDK: use only the local config (no server fetch), or fetch from
 * the stage server.
 */
public final class AbDebugUtil {
    private static volatile boolean isForceLocal = false;
    private static volatile boolean isRemoteStage = false;

    private AbDebugUtil() {
    }

    public static boolean isIsForceLocal() {
        return isForceLocal;
    }

    public static void setIsForceLocal(boolean forceLocal) {
        isForceLocal = forceLocal;
    }

    public static boolean isIsRemoteStage() {
        return isRemoteStage;
    }

    public static void setIsRemoteStage(boolean remoteStage) {
        isRemoteStage = remoteStage;
    }
}
