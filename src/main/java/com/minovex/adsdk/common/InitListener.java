package com.minovex.adsdk.common;

import app.core.AdError2;

/**
 * Told how a network SDK's initialization ended.
 */
public interface InitListener {
    void onSuccess();

    void onError(AdError2 error);

    /** The same as onError, under the name some adapters use. */
    default void onFailure(AdError2 error) {
        onError(error);
    }

    default void onFail(AdError2 error) {
        onError(error);
    }
}
