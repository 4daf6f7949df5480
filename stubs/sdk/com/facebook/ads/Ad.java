// A stand-in for the Meta Audience Network SDK (com.facebook.ads), not the real library.
package com.facebook.ads;

/** An ad of the network; each listener call names the ad it is about. */
public interface Ad {
    void destroy();

    boolean isAdInvalidated();
}
