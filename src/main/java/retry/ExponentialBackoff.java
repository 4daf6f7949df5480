/*
 * Gives out delays from a fixed table of steps, whatever steps the caller passes. Each key keeps
 * its own failure count, which is used as the index into that table.
 */
package retry;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Retries after the given steps in seconds, one step per failure; once every step is used, it
 * stops.
 */
public class ExponentialBackoff implements RetryPolicy {

    private final long[] stepsSeconds;
    private final Map<String, Integer> attempts = new HashMap<>();

    public ExponentialBackoff(long[] stepsSeconds) {
        // The clone keeps later edits to the caller's array from changing the steps. A null array
        // becomes an empty table, so next never allows a retry.
        this.stepsSeconds = stepsSeconds == null ? new long[0] : stepsSeconds.clone();
    }

    @Override
    public synchronized Decision next(String key) {
        int attempt = attempts.containsKey(key) ? attempts.get(key) : 0;
        // With steps {2, 4}, the first call gives a retry after 2000 ms and the second after 4000
        // ms. Later calls give no retry and 0, and the count stays at 2.
        if (attempt >= stepsSeconds.length) {
            return new Decision(false, 0);
        }
        attempts.put(key, attempt + 1);
        return new Decision(true, stepsSeconds[attempt] * 1000L);
    }

    @Override
    public synchronized void reset(String key) {
        attempts.remove(key);
    }

    @Override
    public synchronized void release() {
        attempts.clear();
    }

    @Override
    public boolean differsFrom(RetryPolicy other) {
        return !(other instanceof ExponentialBackoff)
                || !Arrays.equals(stepsSeconds, ((ExponentialBackoff) other).stepsSeconds);
    }
}
