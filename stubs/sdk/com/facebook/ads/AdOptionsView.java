// A stand-in for the Meta Audience Network SDK (com.facebook.ads), not the real library.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The ad-options mark of a native ad in its layout: the word "AdChoices". */
public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout adLayout) {
        super(context);
        setText("AdChoices");
    }
}
