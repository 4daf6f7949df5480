package com.minovex.adsdk.mediation.vungle;

import com.minovex.adsdk.common.util.AdErrorType;
import com.vungle.warren.error.VungleException;

/**
 * Maps a Vungle error to the adapter's: no serve is NO_FILL, anything else UNKNOWN with Vungle's
 * code and message.
 */
final class VungleErrorConverter {

    private VungleErrorConverter() {
    }

    static AdErrorType convert(VungleException exception) {
        if (exception == null) {
            return AdErrorType.UNKNOWN;
        }
        if (exception.getExceptionCode() == VungleException.NO_SERVE) {
            return AdErrorType.NO_FILL;
        }
        return AdErrorType.UNKNOWN.withMessage("vungle: errorCode=" + exception.getExceptionCode()
                + " msg=" + exception.getLocalizedMessage());
    }
}
