/*
 * Callback for a load outcome: onSuccess, or onError with an AdError2.
 */
package ads.core;

import app.core.AdError2;

public interface LoadListener {
    void onSuccess();

    void onError(AdError2 e);
}
