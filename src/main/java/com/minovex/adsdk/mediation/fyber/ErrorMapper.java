package com.minovex.adsdk.mediation.fyber;

import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

import app.core.AdError2;

/**
 * Maps a Fyber load error to the ad errors: no fill, timeouts and connection errors by kind,
 * anything else a load error that names Fyber's code.
 */
final class ErrorMapper {

    private ErrorMapper() {
    }

    static AdError2 convert(InneractiveErrorCode errorCode) {
        if (errorCode == InneractiveErrorCode.NO_FILL) {
            return AdError2.NO_FILL;
        }
        if (errorCode == InneractiveErrorCode.CONNECTION_TIMEOUT || errorCode == InneractiveErrorCode.LOAD_TIMEOUT
                || errorCode == InneractiveErrorCode.IN_FLIGHT_TIMEOUT) {
            return AdError2.NETWORK_TIMEOUT;
        }
        if (errorCode == InneractiveErrorCode.CONNECTION_ERROR) {
            return AdError2.NETWORK_ERROR;
        }
        return AdError2.LOAD_ERROR.withMessage("Fyber: " + errorCode);
    }
}
