package adunit;

import ads.factory.AdapterFactory;

/**
 * A native placement: the native view strategy, or the MREC banner when the placement has no native units.
 */
public class NativeAd2 extends AdInstance {

    public NativeAd2(String placementId) {
        super(placementId, new AdapterFactory().createByAdType(placementId));
    }
}
