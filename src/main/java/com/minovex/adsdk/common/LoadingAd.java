package com.minovex.adsdk.common;

/**
 * A load in progress, under the name some adapters use for the request.
 */
public class LoadingAd extends AdRequest {

    public LoadingAd(String placement) {
        super(placement);
    }
}
