package com.minovex.adsdk.common;

/**
 * Banner heights the mediation adapters know: a 50dp strip, a 90dp leaderboard and the 250dp
 * medium rectangle. Compared by identity.
 */
public enum BannerSize {
    HEIGHT_SMALL(50),
    HEIGHT_MEDIUM(90),
    HEIGHT_LARGE(250);

    private final int heightDp;

    BannerSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public int getHeightDp() {
        return heightDp;
    }

    public int getHeightPx(android.content.Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }

    public static BannerSize getDefault() {
        return HEIGHT_SMALL;
    }
}
