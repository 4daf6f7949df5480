/*
 * Holds three integer string-resource ids in public, non-final static fields.
 */
package app.timeres;

/** String resource ids. */
public final class TimeStrings {
    public static int today = 2131952795;

    public static int just_now = 2131952167;

    public static int mins_ago = 2131952364;
}
