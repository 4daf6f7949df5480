// A stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), not the real library.
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shared bits of the stand-in: callbacks on the main thread, the placeholder ad view, and the
 * full-screen show (the placeholder covers the activity, the ad reports it was shown, and then
 * it is dismissed).
 */
public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** A plain placeholder ad: the word "Ad" on a grey ground. */
    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    /** Shows a full-screen placeholder on the activity: onShown, then whileShown, then onDismissed. */
    public static void showFullScreen(Activity activity, Runnable onShown, Runnable whileShown, Runnable onDismissed) {
        post(() -> {
            View ad = placeholder(activity);
            activity.addContentView(ad, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            onShown.run();
            post(() -> {
                if (whileShown != null) {
                    whileShown.run();
                }
                if (ad.getParent() instanceof ViewGroup) {
                    ((ViewGroup) ad.getParent()).removeView(ad);
                }
                onDismissed.run();
            });
        });
    }
}
