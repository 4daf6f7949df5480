package events;

/** Events of the ad revenue tracking. */
public final class AdEvents {

    private AdEvents() {
    }

    /** Told the user's lifetime ad revenue (USD) whenever it grows. */
    public interface AdEventListener {
        void onLtvChanged(double ltv);
    }
}
