// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library. The short class and method names are the ones the callers use.
package com.pubmatic.sdk.nativead;

import android.content.Context;

import com.pubmatic.sdk.nativead.datatype.POBNativeTemplateType;

/** Loads native ads for one ad unit: o sets the listener, n loads. Each load fills. */
public class g_2 {
    private final String adUnitId;
    private i_2 listener;

    public g_2(Context context, String publisherId, int profileId, String adUnitId, POBNativeTemplateType type) {
        this.adUnitId = adUnitId;
    }

    public void o(i_2 listener) {
        this.listener = listener;
    }

    public void n() {
        b_2.MAIN.post(() -> {
            if (listener != null) {
                listener.b(this, new b_2());
            }
        });
    }
}
