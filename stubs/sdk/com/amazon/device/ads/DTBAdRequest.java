// A stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads / com.amazon.aps), not the real library.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A bid request. There is no bidding server here: once the app is registered a request for a
 * slot is answered with a bid for its first size; before that it fails with a request error.
 */
public class DTBAdRequest {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int lastBid;

    private final List<DTBAdSize> sizes = new ArrayList<>();
    private final Map<String, String> customTargets = new HashMap<>();

    public DTBAdRequest() {
    }

    public DTBAdRequest(Context context, DTBAdNetworkInfo networkInfo) {
    }

    public void setSizes(DTBAdSize... adSizes) {
        sizes.clear();
        Collections.addAll(sizes, adSizes);
    }

    public void putCustomTarget(String key, String value) {
        customTargets.put(key, value);
    }

    public void loadAd(DTBAdCallback callback) {
        MAIN.post(() -> {
            if (!AdRegistration.isInitialized()) {
                callback.onFailure(new AdError(AdError.ErrorCode.REQUEST_ERROR, "APS is not registered"));
            } else if (sizes.isEmpty()) {
                callback.onFailure(new AdError(AdError.ErrorCode.REQUEST_ERROR, "no ad size set"));
            } else {
                DTBAdSize size = sizes.get(0);
                callback.onSuccess(new DTBAdResponse(size, size.slotUUID + "#" + (++lastBid)));
            }
        });
    }
}
