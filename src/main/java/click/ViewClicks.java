package click;

import android.view.View;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/** Clicks of a view as a small stream: optionally throttled, then handed to one action. */
public final class ViewClicks {
    private final View view;
    private long windowMillis;

    private ViewClicks(View view) {
        this.view = view;
    }

    public static ViewClicks clicks(View view) {
        return new ViewClicks(view);
    }

    /** Ignores further clicks until the given time has passed since the last handled one. */
    public ViewClicks throttle(long duration, TimeUnit unit) {
        windowMillis = unit.toMillis(duration);
        return this;
    }

    /** Sets the view's click listener; replaces any earlier one. */
    public void subscribe(Action1<Void> onClick) {
        final long[] last = {Long.MIN_VALUE / 2};
        view.setOnClickListener(v -> {
            long now = android.os.SystemClock.uptimeMillis();
            if (windowMillis > 0 && now - last[0] < windowMillis) {
                return;
            }
            last[0] = now;
            onClick.call(null);
        });
    }
}
