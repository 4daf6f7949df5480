/*
 * Static holder for process-wide SDK settings: the application context, app ID, debug flag and
 * luid that other code reads from these public fields.
 */
package com.minovex.learnings;

import android.content.Context;

public class Learnings {

    public static String mLuid = "";
    public static Context mBaseAppContext;

    public static String mAppId = "";
    public static boolean sIsDebug;

    public static final int VERSION_CODE = 20001;

    public static void initializeSdk(Context context, String appId) {
        // The application context is kept rather than the caller's context, so a passed-in
        // Activity is not held in a static field.
        mBaseAppContext = context.getApplicationContext();
        mAppId = appId;
    }

    public static void setDebug(boolean isDebug){
        sIsDebug = isDebug;
    }

    public static void setLuid(String luid) {
        mLuid = luid;
    }
}
