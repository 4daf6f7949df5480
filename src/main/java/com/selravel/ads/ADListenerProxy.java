/*
 * Forwards ad events to a wrapped AdListener2 and ignores them when none is set. Each callback
 * copies the field to a local before the null check. onADClose forwards the event and then drops
 * the wrapped listener, so any event after a close goes nowhere and the proxy no longer holds the
 * caller's listener.
 */
package com.selravel.ads;

import java.io.Serializable;

import ads.core.AdListener2;

import app.core.AdError2;

public class ADListenerProxy extends AdListener2 implements Serializable {
    private AdListener2 real;

    public ADListenerProxy(AdListener2 real) {
        this.real = real;
    }

    @Override
    public void onADClick(String adId) {
        AdListener2 listener = real;
        if (listener != null) {
            listener.onADClick(adId);
        }
    }

    @Override
    public void onADClose(String adId) {
        AdListener2 listener = real;
        if (listener != null) {
            listener.onADClose(adId);
        }
        // Cleared only after forwarding, so the close event itself still reaches the caller.
        real = null;
    }

    @Override
    public void onADLoaded(String adId) {
        AdListener2 listener = real;
        if (listener != null) {
            listener.onADLoaded(adId);
        }
    }

    @Override
    public void onADWillShow(String adId) {
        AdListener2 listener = real;
        if (listener != null) {
            listener.onADWillShow(adId);
        }
    }

    @Override
    public void onError(String adId, AdError2 e) {
        AdListener2 listener = real;
        if (listener != null) {
            listener.onError(adId, e);
        }
    }

    @Override
    public void onRewardedVideoCompleted(String adId) {
        AdListener2 listener = real;
        if (listener != null) {
            listener.onRewardedVideoCompleted(adId);
        }
    }
}
