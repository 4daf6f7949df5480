package app.config;

import android.os.Bundle;

/**
 * The settings every AdMob request carries: the request agent that names the app's ad stack, and
 * the extras for AdMob's own network (such as "npa").
 */
public class AdConfig {

    private final String requestAgent;
    private final Bundle extrasBundle;

    public AdConfig(String requestAgent, Bundle extrasBundle) {
        this.requestAgent = requestAgent;
        this.extrasBundle = extrasBundle != null ? extrasBundle : new Bundle();
    }

    public String getRequestAgent() {
        return requestAgent;
    }

    public Bundle getExtrasBundle() {
        return extrasBundle;
    }
}
