/*
 * Sets up the push SDK from an Application and an optional callback carried by PushConfig.
 * initialize runs once per process: it sets up SdkCore, PushDatabase and PushManager in that
 * order, then registers the config with PushRegistry. It then posts device registration and a
 * state sync to PushWorker. trackEvent and sendEvent hand their work to the same PushWorker, so
 * they return without waiting for it.
 */
package app.push;

import android.app.Application;

import com.minovex.push.local.data.db.PushDatabase;

import alarm.Alarm;
import push.core.PushCallback;
import push.core.PushRegistry;
import push.manager.PushManager;
import push.sdk.SdkCore;
import push.util.PushWorker;

/**
 * push-sdk Entrance
 */
public class PushSdk {

    public static class PushConfig {

        private final Application application;
        private String token;

        private PushCallback handler;
        private Integer priority;

        /**
         * Package-private static accessor that keeps the Application off PushConfig's public API
         * while initialize reads it.
         */
        static Application getApplication(PushConfig pushConfig) {
            return pushConfig.application;
        }

        private PushConfig(Application application) {
            this.application = application;
        }

        /**
         * Sets the push callback.
         *
         * @param pushCallback pushCallback
         */
        public PushConfig withHandler(PushCallback pushCallback) {
            this.handler = pushCallback;
            return this;
        }

        public PushCallback getHandler() {
            return handler;
        }

        public Integer getPriority() {
            return priority;
        }

        public String getToken() {
            return token;
        }

        public static PushConfig create(Application application) {
            return new PushConfig(application);
        }
    }

    /**
     * The flag is set only after every step has run, so if a step throws it stays false and the
     * next call reruns all steps.
     */
    public static boolean initialized;

    public static void initialize(PushConfig config) {
        if (initialized) {
            return;
        }
        Application application = PushConfig.getApplication(config);
        SdkCore.getInstance().init(application);
        PushDatabase.init(application);
        PushManager.getInstance().init(application);
        PushRegistry.getInstance().register(config);
        // Device registration and state sync are posted, so they run on PushWorker after
        // initialize has returned.
        PushWorker.post(() -> {
            PushManager.getInstance().registerDevice();
            PushManager.getInstance().syncState();
        });
        initialized = true;
    }


    public static void trackEvent(String event) {
        PushWorker.post(() -> {
            PushManager.getInstance().trackEvent(event);
        });
    }

    public static void sendEvent(final Alarm alarm) {
        PushWorker.post(() -> {
            PushManager.getInstance().handleAlarm(alarm);
        });
    }
}
