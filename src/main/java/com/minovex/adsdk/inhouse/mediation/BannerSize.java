package com.minovex.adsdk.inhouse.mediation;

/**
 * Banner heights of the in-house SDK: the 50dp phone strip, the 90dp tablet leaderboard and the
 * 250dp medium rectangle.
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

    public static BannerSize getDefault() {
        return HEIGHT_SMALL;
    }

    public static BannerSize getTabletDefault() {
        return HEIGHT_MEDIUM;
    }
}
