package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;
import ads.ScarAd;
import adrequests.AdapterInitializer;
import adrequests.TipView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The abstract SCAR adapter.
 */

public abstract class AbstractScarAdapter implements ScarAdapter {

    /**
     * Nothing here assigns the initializer. A subclass must set it before initialize, loadAd or
     * setConsent is called, or those calls throw NullPointerException.
     */
    protected AdapterInitializer initializer;

    /**
     * Ads can be stored from callback threads while showAd reads the map. A null placement makes
     * get throw NullPointerException.
     */
    protected Map<String, ScarAd> adsByPlacement = new ConcurrentHashMap<>();
    protected ScarAd currentAd;
    protected ErrorHandler<AdapterError> errorHandler;

    /**
     * Constructs the AbstractScarAdapter.
     *
     * @param errorHandler The error handler to use for adapter errors.
     */
    public AbstractScarAdapter(ErrorHandler<AdapterError> errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * Initializes the SCAR adapter.
     *
     * @param context           The Android context to initialize the adapter with.
     * @param scarAdMetadataList The ad formats to initialize the adapter with.
     * @param listener         The SCAR initialize listener.
     */
    @Override
    public void initialize(Context context, List<UnityAdFormat> scarAdMetadataList, TipView listener) {
        initializer.initialize(context, scarAdMetadataList, listener);
    }

    /**
     * Loads a SCAR ad.
     *
     * @param context    The Android context.
     * @param adUnitId    The ad unit id of the SCAR ad.
     * @param adsData     The ad format of the SCAR ad.
     * @param listener    The listener to notify.
     */
    @Override
    public void loadAd(Context context, String adUnitId, UnityAdFormat adsData, TipView listener) {
        initializer.loadAd(context, adUnitId, adsData, listener);
    }

    @Override
    public void setConsent(Context context, boolean gdprConsent, TipView listener) {
        initializer.setConsent(context, gdprConsent, listener);
    }

    /**
     * Shows the SCAR ad stored for the given placement.
     *
     * @param activity The Android activity.
     * @param adUnitId The id of the SCAR ad.
     * @param placement The placement of the SCAR ad.
     */
    @Override
    public void showAd(final Activity activity, String adUnitId, String placement) {
        // The third argument is the map key, although the interface names it adUnitId.
        ScarAd scarAd = adsByPlacement.get(placement);

        if (scarAd == null) {
            // A missing ad is reported to the error handler instead of thrown, with placement as
            // the placement id and adUnitId as the query id.
            AdapterError adapterError = GmaAdapterError.noAdError(placement, adUnitId, "Could not find ad for placement '" + placement + "'.");
            errorHandler.handleError(adapterError);
            return;
        }

        // The runnable reads currentAd when it runs, so a later showAd before then decides which
        // ad is shown.
        currentAd = scarAd;

        // Showing touches the Activity's views, which must happen on the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentAd.show(activity);
            }
        });
    }
}
