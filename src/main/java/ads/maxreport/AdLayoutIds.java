package ads.maxreport;

/**
 * Layout ids of the MAX native banner layouts.
 */
public final class AdLayoutIds {
    /**
     * Layout resource IDs are copied into static fields when the class loads.
     */
    public static int ad_max_native_banner_50 = R.layout.ad_max_native_banner_50;
    public static int ad_max_native_banner_90 = R.layout.ad_max_native_banner_90;
}
