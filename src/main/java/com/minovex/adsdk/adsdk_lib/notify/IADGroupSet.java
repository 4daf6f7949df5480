package com.minovex.adsdk.adsdk_lib.notify;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * A group of ad units for one place in the app: requests an ad, tells through its notify adapter
 * when one loaded or closed, and shows it in a container (banner / native) or over an activity
 * (interstitial).
 */
public interface IADGroupSet {

    void SetNotify(ADGroupSetNotifyAdapter notify);

    void StartRequest();

    boolean IsCanShowAD();

    void ShowAD(ViewGroup container);

    void ShowAD(Activity activity);

    void CloseAD();
}
