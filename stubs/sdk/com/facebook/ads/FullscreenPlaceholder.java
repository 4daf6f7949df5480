// A stand-in for the Meta Audience Network SDK (com.facebook.ads), not the real library.
package com.facebook.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows a full-screen ad over the resumed activity: a grey view reading "Ad" (a tap on it is a
 * click); then, on the next turn of the main loop, the ad is taken away and closes.
 */
final class FullscreenPlaceholder {
    private static Application tracked;
    private static Activity resumed;

    private FullscreenPlaceholder() {
    }

    static synchronized void track(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof Application) || app == tracked) {
            return;
        }
        tracked = (Application) app;
        tracked.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { resumed = a; }
            @Override public void onActivityPaused(Activity a) { if (resumed == a) resumed = null; }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    /** shown runs once the ad covers the screen, closed once it is taken away. */
    static void show(Context context, Runnable shown, Runnable click, Runnable closed) {
        Placeholder.MAIN.post(() -> {
            Activity host = context instanceof Activity ? (Activity) context : resumed;
            TextView view = null;
            if (host != null) {
                view = Placeholder.view(host, "Ad");
                view.setOnClickListener(v -> click.run());
                host.addContentView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            shown.run();
            final TextView onScreen = view;
            Placeholder.MAIN.post(() -> {
                if (onScreen != null && onScreen.getParent() instanceof ViewGroup) {
                    ((ViewGroup) onScreen.getParent()).removeView(onScreen);
                }
                closed.run();
            });
        });
    }
}
