// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.msp.util;

/** The user id the SDK has cached; none is cached here, so it stays null unless one is set. */
public final class UserId {
    public static volatile String cachedUserId;

    private UserId() {
    }
}
