/*
 * Reports an initialization result as a success flag plus an AdError2.
 */
package ads.core;

import app.core.AdError2;

public interface InitCallback {
    void onResult(boolean success, AdError2 error);
}
