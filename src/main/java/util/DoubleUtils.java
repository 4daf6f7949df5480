package util;

public final class DoubleUtils {

    private DoubleUtils() {
    }

    /** The value, or the default when the value is not a finite number. */
    public static double orDefault(double value, double defaultValue) {
        return Double.isNaN(value) || Double.isInfinite(value) ? defaultValue : value;
    }
}
