// A stand-in for the Prebid Mobile SDK (org.prebid.mobile), not the real library.
package org.prebid.mobile.rendering.models.openrtb;

/** An OpenRTB bid request; the callers only set and read its id. */
public class BidRequest {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
