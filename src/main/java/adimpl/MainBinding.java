package adimpl;

/** The in-house interstitial ad: shown full screen by its network's adapter. */
public class MainBinding extends AdImpl {

    public MainBinding(String placementId) {
        super(placementId);
    }
}
