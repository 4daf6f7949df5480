/*
 * Base for ad views that place an ad into a caller's container. getAdView remembers the container
 * weakly, picks an available ad and finds its adapter. It then reports the bid result, lets the
 * subclass build the ad through createAd, and schedules a reload two seconds later. Load failures
 * may also trigger a reload, and the view destroys itself when the activity owning its container
 * is destroyed.
 */
package adview;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.CosmosAdapter;

import adapter2.AdapterRepository;

import ads.core.AdTrackingParams;

import ads.internal.AdInfo;

import app.ad.strategy.BaseLoadStrategy;

import app.core.AdError2;
import app.core.AppExecutors;

import java.lang.ref.WeakReference;

public abstract class AbstractAdView extends BaseLoadStrategy {

    /**
     * Weak, so this object does not keep the container alive; once the container is collected,
     * getContainer returns null.
     */
    private WeakReference<ViewGroup> containerRef;

    public AbstractAdView(String placement) {
        super(placement);
    }

    /**
     * Looks through at most one ContextWrapper layer. A context that is neither an Activity nor a
     * ContextWrapper throws ClassCastException, which is caught and yields null.
     */
    private Activity getActivity() {
        try {
            View view = getContainer();
            if (view == null) return null;
            if (view.getContext() instanceof Activity) {
                return (Activity) view.getContext();
            } else if (((ContextWrapper) view.getContext()).getBaseContext() instanceof Activity) {
                return (Activity) ((ContextWrapper) view.getContext()).getBaseContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isCurrentActivity(Activity activity) {
        return activity == getActivity();
    }

    protected abstract AdInfo createAd(ViewGroup container, CosmosAdapter adapter, AdInfo adInfo);

    private void reloadOnNativeShow(AdInfo adInfo) {
        reloadAd(adInfo.getMediationId(), ReloadOpportunity.NATIVE_SHOW);
    }

    protected ViewGroup getContainer() {
        if (containerRef != null && containerRef.get() != null) {
            return containerRef.get();
        }
        return null;
    }

    @Override
    public void onAdLoadFailed(String placement, AdTrackingParams params, AdError2 adError) {
        super.onAdLoadFailed(placement, params, adError);
        // Only errors flagged by shouldReload trigger a reload, tagged LOAD_ERROR.
        if (adError.shouldReload()) {
            reloadAd(placement, ReloadOpportunity.LOAD_ERROR);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Views are removed and the reference cleared only while the container is still alive.
        if (getContainer() != null) {
            getContainer().removeAllViews();
            containerRef = null;
        }
    }

    @Override
    public AdInfo getAdView(ViewGroup container) {
        // A different container replaces the stored one; passing the same container keeps the
        // existing reference.
        if (getContainer() != container) {
            containerRef = new WeakReference<>(container);
        }
        AdInfo adInfo = findAvailableAd();
        if (adInfo == null) {
            return null;
        }
        CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(adInfo.getMediation());
        AdInfo finalAdInfo = null;
        try {
            notifyBidResult(adInfo);
            finalAdInfo = createAd(getContainer(), adapter, adInfo);
        } catch (Throwable e) {
            e.printStackTrace();
            // A failure while building the ad is reported as SHOW_ERROR carrying the exception
            // message, and null is returned.
            notifyClosedWithError(adInfo.getMediationId(), AdError2.SHOW_ERROR.withMessage(e.getMessage()));
        }
        // The reload runs on the main thread 2000 ms later, and it is scheduled even when createAd
        // threw.
        AppExecutors.postMainDelayed(() -> reloadOnNativeShow(adInfo), 2000);
        return finalAdInfo;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        // Activities other than the container's are ignored; with no container, getActivity
        // returns null and no activity matches.
        if (isCurrentActivity(activity)) {
            destroy();
        }
    }
}
