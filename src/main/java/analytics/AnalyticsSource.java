/*
 * Fixed set of named analytics sources held as static constants; the private constructor stops
 * other instances being made, so getName only ever returns one of five lowercase labels.
 */
package analytics;

public class AnalyticsSource {
    public static final AnalyticsSource FIREBASE = new AnalyticsSource("firebase");
    public static final AnalyticsSource APPSFLYER = new AnalyticsSource("appsflyer");
    public static final AnalyticsSource FACEBOOK = new AnalyticsSource("facebook");
    public static final AnalyticsSource LEARNINGS = new AnalyticsSource("learnings");
    public static final AnalyticsSource TIKTOK = new AnalyticsSource("tiktok");
    private final String name;

    private AnalyticsSource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
