// A stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), not the real library.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.StandIn;

/** Starts the SDK: it succeeds with an app id and fails without one. */
public final class PAGSdk {

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    private static volatile PAGConfig config;
    private static volatile Context appContext;

    private PAGSdk() {
    }

    public static void init(Context context, PAGConfig pagConfig, PAGInitCallback callback) {
        StandIn.post(() -> {
            if (pagConfig == null || TextUtils.isEmpty(pagConfig.appId)) {
                callback.fail(4000, "app id is empty");
                return;
            }
            config = pagConfig;
            appContext = context.getApplicationContext();
            callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    /** The application context the SDK was started with, or null before it starts. */
    public static Context context() {
        return appContext;
    }
}
