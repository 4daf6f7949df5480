// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.msp.adapter;

/** Told the Facebook bidder token once it has been fetched. */
public interface FacebookBidTokenListener {
    void onComplete(String token);
}
