// A stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), not the real library.
package com.bytedance.sdk.openadsdk.api;

/** A load request; loading answers on the main thread, and fails before the SDK is started. */
public class PAGRequest {
    private int timeout;

    public void setTimeout(int timeoutMillis) {
        timeout = timeoutMillis;
    }
}
