package push.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import core.PushRequestData;

/**
 * The push SDK's process state: the application context, and whether any activity of the app is
 * started (the app is in the foreground).
 */
public final class SdkCore {

    private static final SdkCore INSTANCE = new SdkCore();
    private static final String KEY_SOUND_ID = "push_sound_id";

    private Context context;
    private int startedActivities;
    private PushRequestData requestData;
    private boolean pushDisabled;

    private SdkCore() {
    }

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (context != null) {
            return;
        }
        context = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                synchronized (SdkCore.this) {
                    startedActivities++;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                synchronized (SdkCore.this) {
                    startedActivities = Math.max(0, startedActivities - 1);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public synchronized Context getContext() {
        return context;
    }

    public synchronized boolean isForeground() {
        return startedActivities > 0;
    }

    /** The push app the device's token is registered for; null until the push SDK is set up. */
    public synchronized PushRequestData getRequestData() {
        return requestData;
    }

    public synchronized void setRequestData(PushRequestData requestData) {
        this.requestData = requestData;
    }

    public synchronized void setPushDisabled(boolean pushDisabled) {
        this.pushDisabled = pushDisabled;
    }

    /** A number the push SDK keeps under key in its own preferences. */
    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** A new sound id on each call: 1, 2, 3... kept across restarts. */
    public synchronized int nextSoundId() {
        int id = getInt(KEY_SOUND_ID, 0) + 1;
        prefs().edit().putInt(KEY_SOUND_ID, id).commit();
        return id;
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("push_sdk_prefs", Context.MODE_PRIVATE);
    }
}
