package com.selravel.widget;

/**
 * A splash background whose animations the splash starts and stops.
 */
public interface SplashAnimatable {
    void cancelAnimation();

    void startLottie();

    void fadeIn();

    void pulseStars();

    void animateClouds();
}
