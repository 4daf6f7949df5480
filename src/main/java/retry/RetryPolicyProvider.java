package retry;

import com.minovex.adsdk.common.Mediation;
import com.minovex.adsdk.core.config.model.RetryConfig;

import ads.internal.AdConfigRepository;

/**
 * Builds a mediation's load retry policy from its "retryConfig" entry: maxRetryCount steps that
 * start at interval seconds and double each time ("exponential", the default type) or stay at
 * interval ("fixed"). A mediation without an entry gets no retries.
 */
public final class RetryPolicyProvider {

    private RetryPolicyProvider() {
    }

    public static RetryPolicy get(Mediation mediation) {
        RetryConfig config = AdConfigRepository.getInstance().getRetryConfig(mediation);
        if (config == null || config.getMaxRetryCount() <= 0 || config.getInterval() <= 0) {
            return new ExponentialBackoff(new long[0]);
        }
        boolean fixed = "fixed".equalsIgnoreCase(config.getType());
        long[] steps = new long[config.getMaxRetryCount()];
        long step = config.getInterval();
        for (int i = 0; i < steps.length; i++) {
            steps[i] = step;
            if (!fixed) step *= 2;
        }
        return new ExponentialBackoff(steps);
    }
}
