package retry;

/**
 * Decides, per key, whether a failed attempt is tried again and after how long. The state of each
 * key is kept until {@link #reset(String)}.
 */
public interface RetryPolicy {

    /** Advances the key's attempt count; the answer the config fetch reads. */
    Decision next(String key);

    /** The same step, in the form the ad loaders read. */
    default RetryDecision nextDecision(String key) {
        Decision d = next(key);
        return new RetryDecision(d.shouldRetry, d.delayMs);
    }

    /** The same step, under the MSP loader's name. */
    default RetryDecision nextRetry(String key) {
        return nextDecision(key);
    }

    /** Forgets the attempts made under the key, so the next failure starts from the first step. */
    void reset(String key);

    /** Forgets every key. */
    void release();

    /** True when the other policy would time its retries differently. */
    boolean differsFrom(RetryPolicy other);

    final class Decision {
        public final boolean shouldRetry;
        public final long delayMs;

        public Decision(boolean shouldRetry, long delayMs) {
            this.shouldRetry = shouldRetry;
            this.delayMs = delayMs;
        }
    }

    final class RetryDecision {
        public final boolean shouldRetry;
        public final long delayMillis;
        /** The same delay, under the name the MSP loader reads. */
        public final long delayMs;

        public RetryDecision(boolean shouldRetry, long delayMillis) {
            this.shouldRetry = shouldRetry;
            this.delayMillis = delayMillis;
            this.delayMs = delayMillis;
        }
    }
}
