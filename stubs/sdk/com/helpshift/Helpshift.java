// A stand-in for the Helpshift support SDK (com.helpshift), not the real library: install keeps the
// app's settings, and the conversation is a plain support screen (a dialog the user closes).
package com.helpshift;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import java.util.Map;

/** Installs the support SDK and opens its conversation screen. */
public final class Helpshift {
    private static Application application;

    private Helpshift() {
    }

    public static void install(Application app, String platformId, String domain, Map<String, Object> config) {
        application = app;
    }

    /** Shows the support conversation over the activity; nothing opens before install. */
    public static void showConversation(Activity activity, Map<String, Object> config) {
        if (application == null || activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Support")
                .setMessage("Your conversation with our support team shows here.")
                .setPositiveButton("Close", null)
                .show();
    }
}
