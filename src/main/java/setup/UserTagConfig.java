package setup;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * What the user tag module needs to ask its server for the tag config: the app, its id on the
 * server, which environment, and whether to log the traffic.
 */
public class UserTagConfig {
    private final Context context;
    private final String appId;
    private final boolean testEnvironment;
    private final boolean logEnabled;

    public UserTagConfig(@NonNull Context context, @NonNull String appId, boolean testEnvironment, boolean logEnabled) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.testEnvironment = testEnvironment;
        this.logEnabled = logEnabled;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isTestEnvironment() {
        return testEnvironment;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }
}
