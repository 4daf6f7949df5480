/*
 * Holds one extra network attached to an ad unit: its app id, platform and unit id.
 * fromAttachNetwork builds it from the config model, turning the network name into a Platform with
 * Platform.fromStr.
 */
package ads.internal;

import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.core.config.model.AttachNetwork;

public class AttachedNetwork {

    private String appId;
    private Platform platform;
    private String adUnitId;

    public AttachedNetwork(String appId, Platform platform, String adUnitId) {
        this.appId = appId;
        this.platform = platform;
        this.adUnitId = adUnitId;
    }

    public static AttachedNetwork fromAttachNetwork(AttachNetwork attachNetwork) {
        return new AttachedNetwork(attachNetwork.getAppId(), Platform.fromStr(attachNetwork.getNetworkName()), attachNetwork.getAdUnitId());
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAppId() {
        return appId;
    }

    public Platform getPlatform() {
        return platform;
    }
}
