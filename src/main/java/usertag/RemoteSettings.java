package usertag;

/**
 * Overrides of the user-tag module's settings, as a debug or remote panel sets them. None is set
 * here: each getter answers "no override" (0, null, false), and every caller then falls back to
 * its own value (Build.DEVICE, the stored install time, the default delay, the production host,
 * the debug tag file).
 */
public final class RemoteSettings {

    private static final RemoteSettings INSTANCE = new RemoteSettings();

    private final String deviceName = null;
    private final long installTime = 0L;
    private final long afPushApiDelayMillis = 0L;
    private final boolean stageEnvironment = false;
    private final boolean useAssetTags = false;
    private final String assetTagFile = "usertag/usertag.json";

    private RemoteSettings() {
    }

    public static RemoteSettings getInstance() {
        return INSTANCE;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getInstallTime() {
        return installTime;
    }

    public long getAfPushApiDelayMillis() {
        return afPushApiDelayMillis;
    }

    public boolean isStageEnvironment() {
        return stageEnvironment;
    }

    public boolean useAssetTags() {
        return useAssetTags;
    }

    public String getAssetTagFile() {
        return assetTagFile;
    }
}
