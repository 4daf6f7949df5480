package adimpl;

import android.app.Activity;

import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;

/** The in-house interstitial ad: shown full screen by its network's adapter. */
public class MainBinding extends AdImpl {

    public MainBinding(String placementId) {
        super(placementId);
    }

    public void show(Activity activity) {
        Adapter adapter = adapterForShow();
        if (adapter != null) adapter.showInterstitialBiddingAd(activity, getAd().getAdUnitId(), showBridge());
    }
}
