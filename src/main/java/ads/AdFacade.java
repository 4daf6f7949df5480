/*
 * Static entry point for the ad SDK. initialize runs once: it sets global flags, asks
 * ConfigManager to load config, and on success brings up the record store, listeners, CCPA string
 * and tracking before passing the result to AdMixer, which finishes startup and notifies the
 * LoadListener. Nearly every other method forwards by placement id to the AdMixer singleton, which
 * resolves each placement through AdConfigRepository. setADListener wraps an IADListener in a
 * private adapter so AdMixer only ever receives AdListener2 objects.
 */
package ads;

import android.content.Context;
import android.view.ViewGroup;

import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.IADListener;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.core.config.model.AdConfigResult;

import java.util.UUID;

import ads.core.AdFlags;
import ads.core.AdListener2;
import ads.core.AdPolicy;
import ads.core.LoadListener;

import app.core.AdError2;
import app.core.AppExecutors;
import app.core.FeatureToggle;

import ads.info.AdTracker;

import ads.internal.AdConfigRepository;
import ads.internal.AdEventReporter;

import com.minovex.adsdk.cache.AdRecordManager;

import monitor.AdSkipChecker;
import monitor.CostMetrics;

import tracking.AdTrackingHelper;

import validation.ActivityHolder;
import validation.AdLoadManager;
import validation.CcpaManager;
import validation.ConfigManager;

public class AdFacade extends AdFlags {

    /**
     * Returns at once when ConfigManager already reports initialization. A second call neither
     * reloads config nor reaches the listener. The flags below are set before loadConfig starts,
     * so they are in place before either callback runs.
     */
    public static void initialize(AdRequest2 request, LoadListener listener) {
        if (ConfigManager.getInstance().isInitialized()) return;
        CostMetrics.markInitStart();
        AdFlags.setMediationEnabled(request.isMediationEnabled());
        AdFlags.setTestMode(request.isTestMode());
        AdPolicy.setEnabled(request.isPolicyEnabled());

        ActivityHolder.getInstance().init(request.getContext());
        ConfigManager.getInstance().setRequest(request);
        ConfigManager.getInstance().loadConfig(new ConfigManager.ConfigCallback() {

            @Override
            public void onSuccess(AdConfigResult result) {
                // FeatureToggle takes the skip result as it stands when this config load succeeds.
                FeatureToggle.setEnabled(AdSkipChecker.shouldSkip());

                // The record store is set up with the app context and flushed before listeners
                // register and before AdMixer applies the config.
                AdRecordManager.getInstance().init(request.getContext());
                AdRecordManager.getInstance().flushStore();

                AdLoadManager.getInstance().registerListeners();
                CcpaManager.getInstance().setupCcpaString(request.getContext());
                CostMetrics.markConfigLoaded();
                // Success is reported to the listener from AdMixer rather than here. A config
                // error thrown inside applyConfig is also reported by AdMixer itself.
                AdMixer.getInstance().applyConfig(result, listener);
                AdTrackingHelper.init(request.getContext());
                // Preloading follows the request's auto-load setting.
                AdConfigRepository.getInstance().setPreloadEnabled(request.isAutoLoad());
                AdConfigRepository.getInstance().setDebugEnabled(request.isDebug());

            }

            @Override
            public void onFailure(Throwable e) {
                // With a null listener, the failure is neither sent to the event reporter nor
                // delivered anywhere.
                if (listener != null) {
                    AppExecutors.runOnMain(() -> {
                        String msg = e.getMessage();
                        // Code 1 is the same code AdMixer.applyConfig reports for its own init
                        // error, so both failure paths look alike to the event reporter.
                        AdEventReporter.reportCoreInitError(1, msg);
                        listener.onError(AdError2.INIT_FAILED.withMessage(msg));
                    });
                }
            }
        });

    }

    /**
     * Produces a new random UUID string on each call, used as the requestId for show, isReady and
     * checkValid.
     */
    public static String generateRequestId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Before initialization finishes, AdMixer queues this load and runs it once init succeeds.
     */
    public static void load(String placementId) {
        AdMixer.getInstance().load( placementId);
    }

    /**
     * AdMixer drops a call made within one second of the previous show for the same placement. The
     * AdUnitInfo it returns is discarded here.
     */
    public static void show(String placementId, String requestId, String position) {
        AdMixer.getInstance().show(placementId,  requestId, position);
    }

    /**
     * AdMixer acts only for banner and native placements and returns an empty result for other
     * types.
     */
    public static void showInContainer(String placementId, ViewGroup container, String requestId, String position) {
        AdMixer.getInstance().showInContainer(placementId, container, requestId, position);
    }

    public static void setListener(String placementId, AdListener2 listener) {
        AdMixer.getInstance().setListener(placementId, listener);
    }

    /**
     * The listener form the app's ad managers use; an AdListener2 is passed on as it is.
     */
    public static void setADListener(String placementId, IADListener listener) {
        // Null passes through unchanged, which makes AdMixer clear the placement's listener. An
        // AdListener2 is used directly, and any other IADListener is wrapped.
        setListener(placementId, listener == null || listener instanceof AdListener2
                ? (AdListener2) listener : new ADListenerAdapter(listener));
    }

    /**
     * Passes each of the six overridden callbacks to the wrapped listener with the same arguments.
     */
    private static class ADListenerAdapter extends AdListener2 {
        private final IADListener target;

        ADListenerAdapter(IADListener target) {
            this.target = target;
        }

        @Override
        public void onADLoaded(String placement) {
            target.onADLoaded(placement);
        }

        @Override
        public void onError(String placement, AdError2 err) {
            target.onError(placement, err);
        }

        @Override
        public void onADWillShow(String placement) {
            target.onADWillShow(placement);
        }

        @Override
        public void onADClick(String placement) {
            target.onADClick(placement);
        }

        @Override
        public void onADClose(String placement) {
            target.onADClose(placement);
        }

        @Override
        public void onRewardedVideoCompleted(String placement) {
            target.onRewardedVideoCompleted(placement);
        }
    }

    public static void registerCallback(AdTracker.Callback2 callback) {
        AdTracker.getInstance().addCallback(callback);
    }

    public static void setBannerSize(String placementId, BannerSize size) {
        AdMixer.getInstance().setBannerSize(placementId, size);
    }

    /**
     * The count is stored in AdConfigRepository, keyed by placement and platform.
     */
    public static void setPlatform(String placementId, Platform platform, int count) {
        AdMixer.getInstance().setPlatform(placementId, platform, count);
    }

    public static void pause(String placementId) {
        AdMixer.getInstance().pause(placementId);
    }

    public static void resume(String placementId) {
        AdMixer.getInstance().resume(placementId);
    }

    public static void destroyView(String placementId) {
        AdMixer.getInstance().destroyView(placementId);
    }


    /**
     * An unknown placement, or a type AdMixer cannot build, gives an invalid AdUnitInfo rather
     * than null.
     */
    public static AdUnitInfo checkValid(String placementId, String requestId) {
        return AdMixer.getInstance().checkValid(placementId,  requestId);
    }

    /**
     * Also records requestId and position with AdSessionTracker whenever the placement has config,
     * even if the answer is false.
     */
    public static boolean isReady(String placementId, String requestId, String position) {
        return AdMixer.getInstance().isReady(placementId, requestId, position);
    }

    /**
     * Only the placement id reaches AdMixer, so requestId has no effect on the result.
     */
    public static boolean isValid(String placementId, String requestId) {
        return AdMixer.getInstance().isValid(placementId);
    }

    public static void sendEvent(Context context, String name) {
        AdTrackingHelper.sendEvent(context, name);
    }
}
