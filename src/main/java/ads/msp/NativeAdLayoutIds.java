/*
 * Holds two int constants named for native banner layouts, as public static fields.
 */
package ads.msp;

public final class NativeAdLayoutIds {
    public static int ad_msp_native_banner_50   =   2131558537;
    public static int ad_msp_native_banner_90   =   2131558538;
}
