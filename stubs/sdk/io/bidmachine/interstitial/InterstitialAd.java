// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine.interstitial;

import android.content.Context;

import io.bidmachine.BidMachineAd;
import io.bidmachine.StandIn;
import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

/**
 * A full-screen ad loaded from a bid request. Showing it reports its impression and
 * its close, once.
 */
public class InterstitialAd implements BidMachineAd {
    private InterstitialListener listener;
    private InterstitialRequest request;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public InterstitialAd(Context context) {
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void load(InterstitialRequest adRequest) {
        request = adRequest;
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (destroyed) {
                listener.onAdLoadFailed(this, BMError.Destroyed);
            } else if (adRequest.getAuctionResult() == null) {
                listener.onAdLoadFailed(this, BMError.NoFill);
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean canShow() {
        return loaded && !shown && !destroyed;
    }

    public void show() {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (!canShow()) {
                listener.onAdShowFailed(this, destroyed ? BMError.Destroyed : BMError.NoFill);
                return;
            }
            shown = true;
            listener.onAdImpression(this);

            // Unlike the real SDK, which shows a full-screen ad and reports the close only when
            // the user dismisses it, this stub displays nothing and reports the impression and the
            // close at once.
            listener.onAdClosed(this, true);
        });
    }

    @Override
    public AuctionResult getAuctionResult() {
        return request == null ? null : request.getAuctionResult();
    }

    public void destroy() {
        destroyed = true;
    }
}
