// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.msp.adapter;

/** Told the Google query info (the bidding signal) once it has been generated, or null when it failed. */
public interface GoogleQueryInfoListener {
    void onComplete(String queryInfo);
}
