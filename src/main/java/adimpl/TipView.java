package adimpl;

import android.view.ViewGroup;

import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;

import app.core.AppExecutors;

/** The in-house banner ad: its network's adapter puts it in the container, after an optional delay. */
public class TipView extends AdImpl {

    private final BannerSize bannerSize;

    public TipView(String placementId, BannerSize bannerSize) {
        super(placementId);
        this.bannerSize = bannerSize;
    }

    public BannerSize getBannerSize() {
        return bannerSize;
    }

    /** A delay of zero or less shows at once. */
    public void show(ViewGroup container, int delayMs) {
        Runnable show = () -> {
            Adapter adapter = adapterForShow();
            if (adapter != null) adapter.showBannerBiddingAd(getAd().getAdUnitId(), container, showBridge());
        };
        if (delayMs > 0) {
            AppExecutors.postMainDelayed(show, delayMs);
        } else {
            AppExecutors.runOnMain(show);
        }
    }
}
