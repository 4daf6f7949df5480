package sdk;

import android.app.Application;

import logging2.Logger2;

/**
 * The start of the outside SDKs at app start. Whether data collection may start is given by the
 * caller (App: true only when no consent dialog is pending); the SDKs themselves start in App's
 * anchor tasks, so this only records the consent state in the log.
 */
public class SdkInitHelper {
    private static final SdkInitHelper INSTANCE = new SdkInitHelper();

    public static SdkInitHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean collectionEnabled) {
        Logger2.info("SdkInitHelper", "init, data collection " + (collectionEnabled ? "on" : "off"));
    }
}
