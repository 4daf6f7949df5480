/*
 * Runs a banner inside a container supplied by the caller. getAdView stores the container weakly,
 * shows the best available ad and, when one is found, schedules refreshTask on the main thread.
 * Each run of refreshTask shows the next ad and reschedules itself. Its interval comes from the
 * network of the ad just shown, so refreshing continues until the task is cancelled or the
 * container is gone. Lifecycle callbacks act only for the container's own Activity: pause hides
 * the container and cancels the timer, resume shows it and restarts the timer, and destroy empties
 * the container and drops it.
 */
package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.CosmosAdapter;

import app.ad.strategy.BaseLoadStrategy;

import java.lang.ref.WeakReference;
import java.util.UUID;

import adapter2.AdapterRepository;

import ads.core.AdTrackingParams;

import app.core.AdError2;
import app.core.AppExecutors;
import app.core.AppLogger;

import ads.internal.AdConfigRepository;
import ads.internal.AdEventReporter;
import ads.internal.AdInfo;
import ads.internal.AdSessionTracker;

/**
 * Banner bound to the {@code Activity} of its container; shows ads into the container
 * and refreshes them on a timer while the container is visible.
 */
public abstract class RefreshingBannerAd extends BaseLoadStrategy {
    /**
     * Held weakly, so this object does not keep the view alive. getContainer returns null once the
     * view is collected or after destroy.
     */
    private WeakReference<ViewGroup> container;
    /**
     * Stays 0 until an ad has been shown. A resume before that schedules refreshTask with a 0 ms
     * delay.
     */
    private int refreshIntervalSec = 0;
    /**
     * Set by stopRefreshing and cleared by showNextAd and startRefreshing. Repeated stops
     * therefore cancel and report only once.
     */
    private boolean autoRefreshStopped;
    /**
     * Time of the last getAdView or resume, from elapsedRealtime. stopRefreshing reports the time
     * elapsed since then.
     */
    private long lastLoadTime;

    public RefreshingBannerAd(String groupId) {
        super(groupId);
    }

    @Nullable
    private Activity getActivity() {
        try {
            final ViewGroup container = this.getContainer();
            if (container == null) {
                return null;
            }
            if (container.getContext() instanceof Activity) {
                return (Activity) container.getContext();
            } else {
                // Looks through one wrapper layer only. A context that is not a ContextWrapper
                // makes this cast throw, and the catch turns that into null.
                Context baseContext = ((ContextWrapper)container.getContext()).getBaseContext();
                if (baseContext instanceof Activity) {
                    return (Activity) baseContext;
                } else {
                    return null;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private ViewGroup getContainer() {
        return (container != null && container.get() != null) ? container.get() : null;
    }

    /**
     * Lowercases the ad's network name, maps it through the configured network mapping, and reads
     * the group's interval for the mapped key. A null ad, an empty mapping or a value of 0 or less
     * each fall back to the group default. For example, "AdMob" is looked up as "admob"; if the
     * group gives 0 for its key, the default is used.
     */
    private int getRefreshInterval(@Nullable AdInfo adInfo) {
        if (adInfo == null) {
            return getAdGroup().getDefaultRefreshInterval();
        }

        final String networkName = adInfo.getNetworkName();
        final String ns = AdConfigRepository.getInstance().getNetworkMapping().get(networkName.toLowerCase());
        if (TextUtils.isEmpty(ns)) {
            return getAdGroup().getDefaultRefreshInterval();
        }

        final int value = getAdGroup().getNetworkRefreshInterval(ns);
        if (value <= 0) {
            return getAdGroup().getDefaultRefreshInterval();
        }
        return value;
    }

    /**
     * Returns null without scheduling anything when no ad is available. Otherwise it notifies the
     * bid result, renders the ad, and returns whatever loadIntoContainer returns, or null if
     * rendering threw.
     */
    private AdInfo showNextAd() {
        final AdInfo adInfo = findAvailableAd();
        if (adInfo == null) {
            return null;
        }

        final CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(adInfo.getMediation());
        AdInfo result;
        try {
            this.autoRefreshStopped = false;
            notifyBidResult(adInfo);
            result = loadIntoContainer(this.getContainer(), adapter, adInfo);
        } catch (Throwable error) {
            error.printStackTrace();
            // A render failure is reported as a close with INTERNAL_ERROR carrying the exception
            // message.
            notifyClosedWithError(adInfo.getMediationId(), AdError2.INTERNAL_ERROR.withMessage(error.getMessage()));
            result = null;
        }
        //延迟2s上报
        AppExecutors.postMainDelayed(() -> {
            reportBannerShow(adInfo);//banner reload
        }, 2000);
        return result;
    }

    private boolean isContextActivity(Activity activity) {
        // Uses reference equality. When the container's Activity cannot be resolved, no real
        // Activity matches.
        return activity == this.getActivity();
    }

    private void reportBannerShow(AdInfo adInfo) {
        reloadAd(adInfo.getMediationId(), ReloadOpportunity.BANNER_SHOW);
    }

    /**
     * Body of the refresh task. It reschedules itself while the container exists, and on no fill
     * it uses the group default interval.
     */
    private void refreshBanner() {
        // Returning here without rescheduling is what ends the refresh chain after the container
        // is collected or destroyed.
        if (this.getContainer() == null) {
            return;
        }
        final AdInfo adInfo = showNextAd();
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_MRECLoadApi",
                    adInfo != null ? "auto refresh to show new native banner:" + adInfo.getMediationId() : "auto refresh fail, ad no fill");
        }
        this.refreshIntervalSec = getRefreshInterval(adInfo);
        startAutoRefresh(this.refreshIntervalSec);
    }

    /**
     * Sends the duration report only on the first stop after refreshing has restarted.
     */
    private void stopRefreshing() {
        if (autoRefreshStopped) {
            return;
        }
        autoRefreshStopped = true;
        stopAutoRefresh();
        // report
        AdEventReporter.reportBannerDuration(getGroupId(), Math.abs(android.os.SystemClock.elapsedRealtime() - lastLoadTime));
    }

    /**
     * The subclass renders adInfo into the container and returns the ad it shows. Exceptions it
     * throws are caught and reported by showNextAd.
     */
    protected abstract AdInfo loadIntoContainer(ViewGroup container, CosmosAdapter adapter, AdInfo adInfo);

    private void onActivityVisibilityChanged(Activity activity, boolean visibility) {
        // Lifecycle callbacks for any other Activity are ignored.
        if (!isContextActivity(activity)) {
            return;
        }
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_MRECLoadApi",
                    "resetBannerRefreshStatus : " + (visibility ? "startAutoRefresh" : "stopAutoRefresh"));
        }
        if (visibility) {
            resume();
        } else {
            pause();
        }
    }

    private void startRefreshing() {
        this.autoRefreshStopped = false;
        this.lastLoadTime = android.os.SystemClock.elapsedRealtime();
        // Resumes with the last chosen interval rather than picking a new one.
        this.startAutoRefresh(this.refreshIntervalSec);
    }

    public void startAutoRefresh(int refreshIntervalSec) {
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_MRECLoadApi", "startAutoRefresh " + this.getGroupId());
        }
        // Converts seconds to milliseconds in long arithmetic; for example, 30 s becomes 30000 ms.
        AppExecutors.postMainDelayed(this.refreshTask, refreshIntervalSec * 1000L);
    }

    public void stopAutoRefresh() {
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_MRECLoadApi", "stopAutoRefresh " + this.getGroupId());
        }
        AppExecutors.cancelMain(this.refreshTask);
    }

    @Override
    public void onAdLoadFailed(String adTypeName, AdTrackingParams adParam, AdError2 adError) {
        super.onAdLoadFailed(adTypeName, adParam, adError);
        // Reloads only when the error itself asks for it.
        if (adError.shouldReload()) {
            this.reloadAd(adTypeName, ReloadOpportunity.LOAD_ERROR);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.getContainer() == null) {
            return;
        }
        // Cancels the timer and sends the duration report before the views are removed.
        this.stopRefreshing();
        try {
            // remove internal views.
            this.getContainer().removeAllViews();
        } catch (Throwable error) {
            error.printStackTrace();
        }
        // Clearing the reference makes every later callback see no container and return early.
        this.container = null;
    }

    @Override
    public void onAdReady(String adTypeName, AdTrackingParams adParam, Bundle bundle, boolean isPreload) {
        super.onAdReady(adTypeName, adParam, bundle, isPreload);
        if (this.getContainer() == null) {
            return;
        }
        // fill the container when it is still empty
        if (this.getContainer().getChildAt(0) == null) {
            this.getAdView(this.getContainer());
        }
    }

    @Override
    public AdInfo getAdView(ViewGroup container) {
        this.lastLoadTime = android.os.SystemClock.elapsedRealtime();
        final ViewGroup oldContainer = this.getContainer();
        // A new container gets a fresh weak reference and records its position with a new random
        // UUID. Reusing the same container keeps the existing record.
        if (oldContainer != container) {
            this.container = new WeakReference<>(container);
            AdSessionTracker.getInstance().recordPosition(getGroupId(), AdSessionTracker.getInstance().getPosition(getGroupId()), UUID.randomUUID().toString());
        }
        final AdInfo adInfo = showNextAd();
        if (adInfo != null) {
            // start auto refresh only when ad is available.
            this.refreshIntervalSec = getRefreshInterval(adInfo);
            startAutoRefresh(this.refreshIntervalSec);
        }
        return adInfo;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        if (isContextActivity(activity)) {
            this.destroy();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        this.onActivityVisibilityChanged(activity, false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        onActivityVisibilityChanged(activity, true);
    }

    @Override
    public void pause() {
        this.stopRefreshing();
        View contain = getContainer();
        if (contain != null) {
            // INVISIBLE matters here, because resume restarts refreshing only when the container
            // is not VISIBLE.
            contain.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void resume() {
        View contain = getContainer();
        if (contain == null) {
            return;
        }
        // A resume without an earlier pause finds the container already visible and does nothing,
        // which avoids posting a second refresh task.
        if (contain.getVisibility() == View.VISIBLE) {
            return;
        }
        contain.setVisibility(View.VISIBLE);
        this.startRefreshing();
    }

    /**
     * The same Runnable instance is posted by startAutoRefresh and cancelled by stopAutoRefresh.
     */
    private final Runnable refreshTask = () -> {
        this.refreshBanner();
    };
}
