/*
 * Wraps an MSPAd as the payload of an AdInstance. Release destroys the ad, hasPayload reports
 * whether it is still valid, and getAdBundle returns its revenue fields. Each method checks the
 * payload type first, so a payload that is not an MSPAd gives a no-op release, false, and an empty
 * Bundle.
 */
package ads.msp;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.almevia.msp.api.MSPAd;

import ads.core.AdInstance;
import ads.core.AdTrackingParams;

public class MspBaseAd extends AdInstance {
    public MspBaseAd(@NonNull AdTrackingParams adParam, @NonNull MSPAd adObject) {
        super(adParam, adObject);
    }

    @Override
    protected void onRelease() {
        final Object payload = getPayload();
        if (payload instanceof MSPAd) {
            ((MSPAd) payload).destroy();
        }
    }

    @Override
    public boolean hasPayload() {
        final Object payload = getPayload();
        if (payload instanceof MSPAd) {
            return !((MSPAd) payload).isInvalid();
        }
        return false;
    }

    public Bundle getAdBundle() {
        Bundle bundle = new Bundle();
        final Object payload = getPayload();
        if (payload instanceof MSPAd) {
            bundle.putAll(MspAdUtils.buildRevenueBundle((MSPAd)payload));
        }
        return bundle;
    }
}
