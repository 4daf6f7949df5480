// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.msp.api;

public enum MSPInitStatus {
    SUCCESS, FAILURE
}
