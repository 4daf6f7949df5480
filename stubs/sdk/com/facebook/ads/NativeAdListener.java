// A stand-in for the Meta Audience Network SDK (com.facebook.ads), not the real library.
package com.facebook.ads;

/** A native ad's listener: its media is downloaded before onAdLoaded. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
