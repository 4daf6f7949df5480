package com.drarania.analyze;

import android.content.Intent;
import android.util.Log;

/**
 * Marks a launch intent as a push open, so the app-open event of the launch it starts reports
 * "push" with the push's id and source.
 */
public final class PushAnalyze {

    public static final String EXTRA_OPEN_SOURCE = "analyze_open_source";
    public static final String EXTRA_OPEN_PUSH_ID = "analyze_open_push_id";

    private PushAnalyze() {
    }

    public static void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String source = intent.getStringExtra("hms_source");
        String pushId = intent.getStringExtra("key_push_id");
        intent.putExtra(EXTRA_OPEN_SOURCE, source != null ? source : "push");
        if (pushId != null) {
            intent.putExtra(EXTRA_OPEN_PUSH_ID, pushId);
        }
        Log.d("PushAnalyze", "push open source=" + source + " id=" + pushId);
    }
}
