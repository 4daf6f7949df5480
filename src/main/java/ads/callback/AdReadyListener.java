/*
 * Callback that receives a UserTagData when a banner ad is ready.
 */
package ads.callback;

public interface AdReadyListener {
    void onBannerAdReady(UserTagData ad);
}
