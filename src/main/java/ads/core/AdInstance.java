/*
 * Wraps a loaded ad payload together with its tracking parameters. release() runs the onRelease
 * hook first, so a subclass can still read the payload, and then drops it; after that,
 * hasPayload() is false.
 */
package ads.core;

public class AdInstance {
    private Object payload;
    private final AdTrackingParams trackingParams;

    public AdInstance(AdTrackingParams params, Object payload) {
        this.trackingParams = params;
        this.payload = payload;
    }

    final public void release() {
        onRelease();
        payload = null;
    }

    protected void onRelease() {
        // 留给子类实现
    }

    // ============================================================
    // 访问器主件，获取
    // ============================================================
    public Object getPayload() {
        return payload;
    }

    public <T> T  getPayloadAs(Class<T>  t){
        // isInstance is false for a null payload, so a released instance returns null for any
        // requested type, as does a payload of another type.
        if (t.isInstance(payload)){
            return t.cast(payload);
        }



        return null;
    }

    public AdTrackingParams getTrackingParams() {
        return trackingParams;
    }

    public boolean hasPayload() {
        return getPayload() != null;
    }
}
