package com.minovex.learnings.core;

/** A learnings ad: load it, read its bid price, and free it. */
public interface Ad {
    void loadAd();

    double getPrice();

    void destroy();
}
