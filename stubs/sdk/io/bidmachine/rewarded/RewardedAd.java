// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine.rewarded;

import android.content.Context;

import io.bidmachine.BidMachineAd;
import io.bidmachine.StandIn;
import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

/**
 * A full-screen ad loaded from a bid request. Showing it reports its impression, the reward and
 * its close, once.
 */
public class RewardedAd implements BidMachineAd {
    private RewardedListener listener;
    private RewardedRequest request;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public RewardedAd(Context context) {
    }

    public void setListener(RewardedListener listener) {
        this.listener = listener;
    }

    public void load(RewardedRequest adRequest) {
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
            // Unlike the real SDK, which shows a full-screen ad and gives the reward and the close
            // only after the user watches and dismisses it, this stub displays nothing and reports
            // all three at once.
            listener.onAdRewarded(this);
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
