/*
 * Adds a rewarded listener that also serves as the general show listener. It shows through the
 * adapter's rewarded video path and turns the bridge's completion callback into a reward.
 */
package adimpl;

import android.app.Activity;

import com.minovex.adsdk.inhouse.ads.RewardItem;
import com.minovex.adsdk.inhouse.ads.listener.OnRewardedAdShowListener;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;

/** The in-house rewarded ad: shown by its network's adapter; a completed view earns the reward. */
public class RewardedAdImpl extends AdImpl {

    private OnRewardedAdShowListener rewardedListener;

    public RewardedAdImpl(String placementId) {
        super(placementId);
    }

    public void setRewardedAdShowListener(OnRewardedAdShowListener l) {
        rewardedListener = l;
        // Registering it as the show listener too gives the rewarded listener the impression,
        // click, close and error callbacks.
        setAdShowListener(l);
    }

    @Override
    public void show(Activity activity) {
        Adapter adapter = adapterForShow();
        if (adapter != null) adapter.showRewardedVideoBiddingAd(activity, getAd().getAdUnitId(), showBridge());
    }

    @Override
    protected void onRewarded() {
        OnRewardedAdShowListener l = rewardedListener;
        // The reward is always one item named "reward", since the completion callback carries no
        // reward data.
        if (l != null) l.onUserRewarded(new RewardItem("reward", 1));
    }
}
