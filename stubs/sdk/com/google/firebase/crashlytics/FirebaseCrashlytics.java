// A stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), not the real library.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Crash reporting of the default Firebase app. Nothing is uploaded: the log lines, the recorded
 * exceptions and the custom keys are kept in memory, so that a test can read them back.
 */
public class FirebaseCrashlytics {

    private static final Map<FirebaseApp, FirebaseCrashlytics> INSTANCES = new LinkedHashMap<>();

    private final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    private final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> customKeys = Collections.synchronizedMap(new LinkedHashMap<>());
    private volatile boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    /** As the real SDK, this needs the default FirebaseApp and throws when it is not initialized. */
    public static synchronized FirebaseCrashlytics getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        FirebaseCrashlytics crashlytics = INSTANCES.get(app);
        if (crashlytics == null) {
            crashlytics = new FirebaseCrashlytics();
            INSTANCES.put(app, crashlytics);
        }
        return crashlytics;
    }

    public void log(String message) {
        logs.add(message);
    }

    public void recordException(Throwable throwable) {
        if (throwable != null) {
            exceptions.add(throwable);
        }
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    /** The exceptions recorded so far (non-fatal reports and logged crashes). */
    public List<Throwable> getRecordedExceptions() {
        return new ArrayList<>(exceptions);
    }

    public List<String> getLogs() {
        return new ArrayList<>(logs);
    }

    public Map<String, String> getCustomKeys() {
        return new LinkedHashMap<>(customKeys);
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }
}
