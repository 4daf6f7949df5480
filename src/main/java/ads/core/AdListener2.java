package ads.core;

import app.core.AdError2;
import com.minovex.adsdk.common.IADListener;

/**
 * Every callback is an empty default, so subclasses override only the events they need.
 */
public class AdListener2 implements IADListener {

    public void onADWillShow(String placement) {

    }

    public void onADClose(String placement) {

    }


    public void onError(String placement, AdError2 err) {

    }


    /**
     * Callback when loaded successful.
     */
    public void onADLoaded(String placement) {

    }

    /**
     * <p>
     * Callback for when rewarded video play has been completed.
     */
    public void onRewardedVideoCompleted(String placement) {
    }

    public void onADClick(String placement) {

    }

}
