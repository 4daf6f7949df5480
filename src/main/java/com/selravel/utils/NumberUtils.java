package com.selravel.utils;

import java.text.NumberFormat;

/**
 * Number formatting and clean-up helpers.
 */
public class NumberUtils {

    /** The number written with the digits and grouping of the device's language. */
    public static String toLocalDigits(long number) {
        return NumberFormat.getInstance().format(number);
    }

    /** The value, or {@code fallback} when it is NaN or infinite (a reading that is not available). */
    public static double normalize(double value, double fallback) {
        return Double.isNaN(value) || Double.isInfinite(value) ? fallback : value;
    }
}
