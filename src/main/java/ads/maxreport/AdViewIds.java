package ads.maxreport;

/**
 * View ids used by the MAX native ad layouts.
 */
public final class AdViewIds {
    /**
     * Resource IDs are copied into static fields when the class loads.
     */
    public static int adMediaView = R.id.adMediaView;
    public static int adChoicesContainer = R.id.adChoicesContainer;
    public static int adIconImg = R.id.adIconImg;
    public static int adTitleTv = R.id.adTitleTv;
    public static int adDescTv = R.id.adDescTv;
    public static int adBtn = R.id.adBtn;
}
