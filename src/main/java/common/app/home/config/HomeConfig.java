package common.app.home.config;

/**
 * Home screen layout switches: useNewDailyLayout picks the newer daily verse card layout.
 */
public final class HomeConfig {

    public static boolean useNewDailyLayout;

    private HomeConfig() {
    }
}
