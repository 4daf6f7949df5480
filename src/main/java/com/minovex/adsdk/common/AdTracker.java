package com.minovex.adsdk.common;

import android.os.Bundle;

/**
 * Told of the actions a network reports on an ad (1: a paid event and its value). An adapter is
 * one: it reports them on through notifyADAction.
 */
public interface AdTracker {
    void notifyADAction(int action, String adUnitId, String requestId, Bundle params);
}
