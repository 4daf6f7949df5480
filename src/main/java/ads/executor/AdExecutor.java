package ads.executor;

import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;

/** Loads and frees ads of one ad type through a network adapter. */
public interface AdExecutor {

    /** Loads the unit of the request (its won bid) at the adapter; the listener hears the result. */
    void load(Adapter adapter, RequestAd requestAd, IAdLoadListener listener);

    /** Frees what the adapter holds for the unit; showed tells whether its ad was shown. */
    void release(Adapter adapter, AdUnit adUnit, boolean showed);
}
