// A stand-in for the Unity Ads SCAR adapter (com.unity3d.scar.adapter.common), under the short names its adapter imports, not the real library.
package ads;

import android.app.Activity;

/** A loaded SCAR ad, kept by placement until it is shown. */
public interface ScarAd {
    void show(Activity activity);
}
