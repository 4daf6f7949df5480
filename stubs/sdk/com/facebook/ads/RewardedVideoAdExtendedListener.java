// A stand-in for the Meta Audience Network SDK (com.facebook.ads), not the real library.
package com.facebook.ads;

/** Also hears when the activity that showed the video is destroyed. */
public interface RewardedVideoAdExtendedListener extends RewardedVideoAdListener {
    void onRewardedVideoActivityDestroyed();
}
