package ads.msp;

/**
 * View ids used inside the MSP native ad layouts.
 */
public final class NativeAdViewIds {
    /**
     * These fields are not final, so the ids can be reassigned at runtime.
     */
    public static int adDescTv = 2131361906;

    public static int adTitleTv = 2131361914;

    public static int adMediaView = 2131361909;

    public static int adBtn = 2131361900;
}
