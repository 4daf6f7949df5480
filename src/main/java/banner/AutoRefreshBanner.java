/*
 * Shows banner or native ads in a caller-supplied container and refreshes them on a timer.
 * getAdView binds the container, loads an available ad and posts refreshTask on the main thread.
 * Each tick loads again and reschedules using an interval chosen from the ad's network. Pause and
 * resume of the container's Activity hide and stop, or show and restart, the timer, and display
 * time is reported whenever refresh stops. Subclasses supply loadAdIntoContainer, which actually
 * places the ad.
 */
package banner;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.CosmosAdapter;

import app.ad.strategy.BaseLoadStrategy;

import java.lang.ref.WeakReference;
import java.util.Map;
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
 * Base class for banner strategies that support automatic refresh.
 */
public abstract class AutoRefreshBanner extends BaseLoadStrategy {

    /**
     * A single Runnable instance is reused so that cancelMain removes exactly what postMainDelayed
     * posted.
     */
    private final Runnable refreshTask = this::onRefreshTick;
    /**
     * Held weakly so the strategy does not keep the container's views or Activity alive. A cleared
     * reference is treated as no container.
     */
    private WeakReference<ViewGroup> bannerContainer;

    // Refresh state
    private long refreshStartTime;
    /**
     * The last resolved interval. restartRefresh reuses it after a resume.
     */
    private int refreshSeconds = 0;
    /**
     * Makes recordAndStopRefresh report the duration only once per stop. It is cleared by each
     * load and by restartRefresh.
     */
    private boolean refreshStopped;

    public AutoRefreshBanner(String groupId) {
        super(groupId);
    }

    // ===== Container and Activity Helpers =====

    protected abstract AdInfo loadAdIntoContainer(ViewGroup container, CosmosAdapter adapter, AdInfo adInfo);

    /**
     * Find the Activity hosting the banner container.
     */
    private Activity findActivity() {
        try {
            View bannerView = getBannerContainer();
            if (bannerView == null) {
                return null;
            }
            // Checks the view's context, then one wrapper level down. A context that is neither an
            // Activity nor a ContextWrapper throws ClassCastException, which the catch turns into
            // null.
            if (bannerView.getContext() instanceof Activity) {
                return (Activity) bannerView.getContext();
            } else if (((ContextWrapper) bannerView.getContext()).getBaseContext() instanceof Activity) {
                return (Activity) ((ContextWrapper) bannerView.getContext()).getBaseContext();
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private ViewGroup getBannerContainer() {
        if (bannerContainer != null && bannerContainer.get() != null) {
            return bannerContainer.get();
        }
        return null;
    }

    // ===== Refresh Strategy =====

    /**
     * Resolve refresh interval from the network of the given ad.
     */
    private int resolveRefreshSeconds(AdInfo adInfo) {
        if (adInfo == null) {
            return getAdGroup().getDefaultRefreshSeconds();
        }
        String networkName = adInfo.getNetworkName();
        Map<?, ?> adapterMapping = AdConfigRepository.getInstance().getNetworkMapping();
        // For example, network AppLovin is looked up as applovin. A missing mapping, or a
        // configured value of 0 or less, falls back to the group default.
        String adapterName = (String) adapterMapping.get(networkName.toLowerCase());
        if (TextUtils.isEmpty(adapterName)) {
            return getAdGroup().getDefaultRefreshSeconds();
        }
        int seconds = getAdGroup().getRefreshSeconds(adapterName);
        if (seconds <= 0) {
            seconds = getAdGroup().getDefaultRefreshSeconds();
        }
        return seconds;
    }

    // ===== Banner Loading =====

    private AdInfo loadBanner() {
        AdInfo adInfo = findAvailableAd();

        // Null when no ad is available. Callers decide whether to schedule refresh in that case.
        if (adInfo == null) {
            return null;
        }

        CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(adInfo.getMediation());

        AdInfo returnInfo = null;
        try {
            // A new load re-enables duration reporting for the next stop.
            refreshStopped = false;

            notifyBidResult(adInfo);
            returnInfo = loadAdIntoContainer(getBannerContainer(), adapter, adInfo);
        } catch (Throwable e) {
            e.printStackTrace();
            notifyClosedWithError(adInfo.getMediationId(), AdError2.BANNER_LOAD.create(e.getMessage()));
        }
        // Posted even when loading threw, so a reload for the BANNER_SHOW opportunity follows
        // every attempt that found an ad.
        AppExecutors.runOnMain(() -> onBannerShown(adInfo));
        return returnInfo;

    }

    private boolean isContainerActivity(Activity activity) {
        return activity == findActivity();
    }

    private void onBannerShown(AdInfo adInfo) {
        reloadAd(adInfo.getMediationId(), ReloadOpportunity.BANNER_SHOW);
    }

    /**
     * Reschedules itself on every tick, including no fill, while the container exists. The chain
     * otherwise ends through stopAutoRefresh.
     */
    private void onRefreshTick() {
        // A destroyed or collected container ends the chain here without rescheduling.
        if (getBannerContainer() == null) {
            return;
        }
        AdInfo adInfo = loadBanner();
        String messsage = adInfo != null? "auto refresh to show new native banner:" + adInfo.getMediationId()
                : "auto refresh fail, ad no fill";
        AppLogger.logMessage("ADSDK_BannerLoadApi", messsage);
        // On no fill, adInfo is null and the group default interval is used.
        refreshSeconds = resolveRefreshSeconds(adInfo);
        startAutoRefresh(refreshSeconds);
    }

    private void recordAndStopRefresh() {
        if (refreshStopped) {
            return;
        }
        refreshStopped = true;
        stopAutoRefresh();
        // refreshStartTime is set by getAdView and restartRefresh, so this measures display time
        // since the last start. abs keeps the reported value non-negative.
        long duration = Math.abs(SystemClock.elapsedRealtime() - refreshStartTime);
        AdEventReporter.reportBannerDuration(getGroupId(), duration);
    }

    private void onActivityVisibilityChanged(Activity activity, boolean visible) {
        if (!isContainerActivity(activity)) {
            return;
        }
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_BannerLoadApi", "resetBannerRefreshStatus : " + (visible ? "startAutoRefresh" : "stopAutoRefresh"));
        }
        if (visible) {
            resume();
        } else {
            pause();
        }
    }

    private void restartRefresh() {
        refreshStopped = false;
        refreshStartTime = SystemClock.elapsedRealtime();
        startAutoRefresh(refreshSeconds);
    }

    public void startAutoRefresh(int refreshSeconds) {
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_BannerLoadApi", "startAutoRefresh " + getGroupId());
        }
        // Multiplying by 1000L keeps the math in long, so 30 seconds becomes 30000 ms. This posts
        // without cancelling an earlier post, so a caller that may already have a tick pending
        // cancels first, as getAdView does.
        AppExecutors.postMainDelayed(refreshTask, refreshSeconds * 1000L);
    }

    public void stopAutoRefresh() {
        if (AppLogger.isLoggable()) {
            AppLogger.logMessage("ADSDK_BannerLoadApi", "stopAutoRefresh " + getGroupId());
        }
        AppExecutors.cancelMain(refreshTask);
    }

    // ===== BaseLoadStrategy Overrides =====

    /**
     * Override to reload immediately after a retryable failure.
     */
    @Override
    public void onAdLoadFailed(String breakplacementId, AdTrackingParams adInfo, AdError2 error) {
        super.onAdLoadFailed(breakplacementId, adInfo, error);
        // Only retryable errors trigger an immediate reload for the LOAD_ERROR opportunity.
        if (error.isRetryable()) {
            reloadAd(breakplacementId, ReloadOpportunity.LOAD_ERROR);
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        // Without a container nothing was shown, so no duration is reported.
        final ViewGroup bannerContainer = getBannerContainer();
        if (bannerContainer != null) {
            recordAndStopRefresh();
            try {
                bannerContainer.removeAllViews();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Clearing the reference makes later ticks and resume calls return early.
            this.bannerContainer = null;
        }
    }

    @Override
    public void onAdReady(String breakplacementId, AdTrackingParams adInfo, Bundle adTrackingData, boolean preload) {
        super.onAdReady(breakplacementId, adInfo, adTrackingData, preload);

        // Show the ready ad if the attached container is still empty.
        if (getBannerContainer() != null && getBannerContainer().getChildAt(0) == null) {
            getAdView(getBannerContainer());
        }
    }

    // ===== BaseLoadStrategy Implementation =====

    @Override
    public AdInfo getAdView(ViewGroup adContainer) {
        refreshStartTime = SystemClock.elapsedRealtime();
        // Compared by identity. The same container keeps its session, while a new one records a
        // fresh random uuid for the group's current position.
        if (getBannerContainer() != adContainer) {
            // A new container starts a new session with a fresh uuid.
            bannerContainer = new WeakReference<>(adContainer);
            AdSessionTracker.getInstance().recordPosition(getGroupId(), AdSessionTracker.getInstance().getPosition(getGroupId()), UUID.randomUUID().toString());
        }
        AdInfo adInfo = loadBanner();
        // With no ad, no timer starts. onAdReady later fills the container and starts refresh
        // through getAdView.
        if (adInfo != null) {
            refreshSeconds = resolveRefreshSeconds(adInfo);
            // Cancels any pending tick first, so repeated getAdView calls leave only one refresh
            // chain.
            AppExecutors.cancelMain(refreshTask);
            startAutoRefresh(refreshSeconds);
        }
        return adInfo;
    }

    // ===== Activity Lifecycle =====

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        // Only the destruction of the Activity that hosts the container destroys this strategy.
        if (isContainerActivity(activity)) {
            destroy();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        onActivityVisibilityChanged(activity, false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        onActivityVisibilityChanged(activity, true);
    }

    @Override
    public void pause() {
        // Stops the timer and reports the time since the last start before hiding the banner.
        recordAndStopRefresh();

        final ViewGroup bannerView = getBannerContainer();
        if (bannerView != null) {
            bannerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void resume() {
        final ViewGroup bannerView = getBannerContainer();
        if (bannerView == null) {
            return;
        }
        // Already visible: the refresh is still running.
        if (bannerView.getVisibility() == View.VISIBLE) {
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        restartRefresh();
    }
}
