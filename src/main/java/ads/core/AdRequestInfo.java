/*
 * Describes one ad request by request id, placement and ad type, plus a mutable map of extra
 * values keyed by string that AdTrackingParams.fromRequest reads.
 */
package ads.core;

import com.minovex.adsdk.common.AdType;

import java.util.HashMap;
import java.util.Map;

public class AdRequestInfo {
    private Map<String, Object> extras = new HashMap<>();
    AdType adType;
    String placement;
    String requestId;

    public AdRequestInfo(String requestId, String placementId, AdType adType) {
        this.adType = adType;
        this.requestId = requestId;
        this.placement = placementId;
    }

    public String getPlacement() {
        return placement;
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }


    /**
     * Returns the live map itself, so a caller's changes show up in this request.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getRequestId() {
        return requestId;
    }

    public void putExtra(String key, Object extra) {
        extras.put(key, extra);

    }
}
