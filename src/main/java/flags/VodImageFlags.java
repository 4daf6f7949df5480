package flags;

/** Which placeholder a verse-of-the-day card shows when its image can't be loaded. */
public final class VodImageFlags {

    private VodImageFlags() {
    }

    /** true: bg_vod_default_1 (the usual placeholder); false: bg_vod_default_2. */
    public static volatile boolean useFirstDefaultImage = true;
}
