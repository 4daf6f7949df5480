// A stand-in for the Vungle SDK (com.vungle.warren), not the real library.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/** Play events, in this order: start, viewed, (click), rewarded, end (both forms). */
public interface PlayAdCallback {
    void onAdStart(String placementId);

    void onAdViewed(String placementId);

    void onAdClick(String placementId);

    void onAdLeftApplication(String placementId);

    void onAdRewarded(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);

    void onAdEnd(String placementId);

    void onError(String placementId, VungleException exception);
}
