package record;

/**
 * The last amen of the daily verse: when it was said, the date of the verse, whether it was the
 * night verse, and how many amens that date's half (day or night) holds.
 */
public final class AmenState {

    private final long lastAmenTime;
    private final String amenDate;
    private final boolean night;
    private final int amenCount;

    public AmenState(long lastAmenTime, String amenDate, boolean night, int amenCount) {
        this.lastAmenTime = lastAmenTime;
        this.amenDate = amenDate;
        this.night = night;
        this.amenCount = amenCount;
    }

    /** Milliseconds since the epoch; 0 when no amen was said yet. */
    public long lastAmenTime() {
        return lastAmenTime;
    }

    public String amenDate() {
        return amenDate;
    }

    public boolean isNight() {
        return night;
    }

    public int amenCount() {
        return amenCount;
    }
}
