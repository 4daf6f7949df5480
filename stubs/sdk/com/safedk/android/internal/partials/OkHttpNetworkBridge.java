// A stand-in for the SafeDK SDK (com.safedk.android), not the real library.
package com.safedk.android.internal.partials;

import okhttp3.ResponseBody;
import okio.BufferedSource;

/** SafeDK's network hooks: with no monitoring here, a body's source is handed on as it is. */
public final class OkHttpNetworkBridge {

    private OkHttpNetworkBridge() {
    }

    public static BufferedSource retrofitExceptionCatchingRequestBody_source(ResponseBody body) {
        return body.source();
    }
}
