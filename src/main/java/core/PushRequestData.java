package core;

/**
 * The push app's identity (app id, key and secret) that a device's push token is registered under.
 */
public class PushRequestData {
    private final String appId;
    private final String appKey;
    private final String secret;

    public PushRequestData(String appId, String appKey, String secret) {
        this.appId = appId;
        this.appKey = appKey;
        this.secret = secret;
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public String toString() {
        return "PushRequestData{appId=" + appId + ", appKey=" + appKey + "}";
    }
}
