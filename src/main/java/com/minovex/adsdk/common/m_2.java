package com.minovex.adsdk.common;

import android.app.Application;

/**
 * The ad SDK's holder of the application, under the name its callers use.
 */
public class m_2 {
    private static final m_2 INSTANCE = new m_2();

    public static m_2 e() {
        return INSTANCE;
    }

    /** The application the SDK runs in. */
    public Application c() {
        return (Application) AdSdk.getInstance().getContext();
    }
}
