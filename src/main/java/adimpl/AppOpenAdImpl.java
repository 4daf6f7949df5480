package adimpl;

import android.app.Activity;

import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;

/** The in-house app-open ad: a full-screen ad shown at app start through its network's adapter. */
public class AppOpenAdImpl extends AdImpl {

    public AppOpenAdImpl(String placementId) {
        super(placementId);
    }

    public void show(Activity activity) {
        Adapter adapter = adapterForShow();
        if (adapter != null) adapter.showInterstitialBiddingAd(activity, getAd().getAdUnitId(), showBridge());
    }
}
