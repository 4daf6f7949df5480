// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.msp.api;

/** The format an ad request asks for; MULTI_FORMAT takes a banner or a native ad. */
public enum AdFormat {
    BANNER, INTERSTITIAL, NATIVE, MULTI_FORMAT
}
