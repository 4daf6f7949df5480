package adimpl;

import android.view.ViewGroup;

import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;

import app.core.AppExecutors;

/** The in-house native ad: its network's adapter renders it into the container. */
public class UserInfo2 extends AdImpl {

    public UserInfo2(String placementId) {
        super(placementId);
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
