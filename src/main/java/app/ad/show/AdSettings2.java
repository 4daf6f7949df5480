package app.ad.show;

/** Settings of the full-screen ad showers. */
public final class AdSettings2 {

    /** The cache reservation entry the interstitial showers keep their loaded ads by. */
    private static final String RESERVATION_KEY = "interstitial";

    private AdSettings2() {
    }

    public static String getReservationKey() {
        return RESERVATION_KEY;
    }
}
