package app.audio;

import android.os.CountDownTimer;

/**
 * Wraps CountDownTimer so a cancelled countdown can resume from remainingMillis.
 */
public class CountdownController {

    private final CountdownListener listener;
    private CountDownTimer timer;
    // in millis
    private long remainingMillis;
    private boolean running = false;

    public CountdownController(CountdownListener listener) {

        this.listener = listener;
    }

    /**
     * Requires a prior start, since timer is only created there.
     */
    public void cancel() {
        running = false;
        timer.cancel();
    }

    public void start(boolean reset, long millis) {
        startWithInterval(reset, millis, 1000);
    }

    // Cancel current countdown and start new one, unless one is running and reset is false
    // @reset: Set to true to start a fresh countdown, set to false will count down from remaining time.
    // @interval: Interval of callback
    public void startWithInterval(boolean reset, long millis, long interval) {
        if (running && !reset) {
            return;
        }

        if (timer != null) {
            timer.cancel();
        }

        // Resumes from the last tick unless reset is set or nothing is left. For example,
        // cancelled at 42000 ms and restarted with reset false, it counts from 42000. 0 means
        // finished, reset or never started, so millis is used.
        long countdownMillis = remainingMillis;
        if (reset || countdownMillis == 0) {
            countdownMillis = millis;
        }

        timer = new CountDownTimer(countdownMillis, interval) {
            @Override
            public void onFinish() {
                running = false;
                remainingMillis = 0;
                listener.onFinish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                listener.onTick(millisUntilFinished);
            }
        };
        running = true;
        timer.start();
    }

    /**
     * Clearing remainingMillis makes the next start use the full duration.
     */
    public void reset() {
        running = false;
        timer.cancel();
        remainingMillis = 0;
    }

    public interface CountdownListener {
        void onTick(long remainMillis);

        void onFinish();
    }
}
