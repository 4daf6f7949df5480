package analytics;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Attribution callback hooks; the default implementations do nothing.
 */
public abstract class AttributionCallback {

    /**
     * Subclasses override only the hooks they need.
     */
    public void onConversionDataSuccess(Map<String, String> conversionData) {
    }

    public void onConversionDataFail(String error) {
    }

    public void onDeepLink(@NonNull DeepLinkData deepLinkData) {
    }
}
