package adimpl;

/** The in-house app-open ad: a full-screen ad shown at app start through its network's adapter. */
public class AppOpenAdImpl extends AdImpl {

    public AppOpenAdImpl(String placementId) {
        super(placementId);
    }
}
