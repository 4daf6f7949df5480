// A stand-in for the Unity Ads SCAR adapter (com.unity3d.scar.adapter.common), under the short names its adapter imports, not the real library.
package adrequests;

import android.content.Context;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import java.util.List;

/** What the abstract SCAR adapter hands its initialize, load and consent calls to. */
public interface AdapterInitializer {
    void initialize(Context context, List<UnityAdFormat> formats, TipView listener);

    void loadAd(Context context, String adUnitId, UnityAdFormat format, TipView listener);

    void setConsent(Context context, boolean gdprConsent, TipView listener);
}
