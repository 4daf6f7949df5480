// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine.banner;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import io.bidmachine.AdView;
import io.bidmachine.BannerAdSize;
import io.bidmachine.StandIn;
import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

/**
 * A banner: it loads from a bid request (asking the auction first when the request has no bid
 * yet) and then shows a placeholder ad. Its impression is reported when it is first attached to
 * a window; a click on it is reported as a click.
 */
public class BannerView extends AdView {
    /**
     * This stub never calls the listener's onAdExpired or onAdShowFailed, which the real SDK can
     * raise.
     */
    private BannerListener listener;
    private BannerRequest request;
    private boolean loaded;
    private boolean impressed;
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (loaded && listener != null) {
                listener.onAdClicked(this);
            }
        });
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public void load(BannerRequest bannerRequest) {
        request = bannerRequest;
        if (bannerRequest.getAuctionResult() == null) {
            BannerRequest.AdRequestListener previous = bannerRequest.listener;
            bannerRequest.listener = new BannerRequest.AdRequestListener() {
                @Override
                public void onRequestSuccess(BannerRequest r, AuctionResult result) {
                    if (previous != null) {
                        previous.onRequestSuccess(r, result);
                    }
                    fill();
                }

                @Override
                public void onRequestFailed(BannerRequest r, BMError error) {
                    if (previous != null) {
                        previous.onRequestFailed(r, error);
                    }
                    if (listener != null) {
                        listener.onAdLoadFailed(BannerView.this, error);
                    }
                }

                @Override
                public void onRequestExpired(BannerRequest r) {
                }
            };
            bannerRequest.request(getContext());
        } else {
            StandIn.post(this::fill);
        }
    }

    private void fill() {
        if (destroyed) {
            if (listener != null) {
                listener.onAdLoadFailed(this, BMError.Destroyed);
            }
            return;
        }
        BannerAdSize size = request.sizeOrBanner();
        float density = getResources().getDisplayMetrics().density;
        removeAllViews();
        // Unlike the real SDK, which renders the ad's creative, this stub always shows the grey
        // "Ad" placeholder, sized from the request's banner size scaled by screen density.
        addView(StandIn.placeholder(getContext()), new FrameLayout.LayoutParams(
                Math.round(size.width * density), Math.round(size.height * density), Gravity.CENTER));
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
        if (isAttachedToWindow()) {
            onAttachedToWindow();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && !impressed && !destroyed) {
            impressed = true;
            if (listener != null) {
                listener.onAdShown(this);
                listener.onAdImpression(this);
            }
        }
    }

    public boolean canShow() {
        return loaded && !destroyed;
    }

    public AuctionResult getAuctionResult() {
        return request == null ? null : request.getAuctionResult();
    }

    @Override
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
