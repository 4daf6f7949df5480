/*
 * Loads rewarded ads and runs at most one rewarded show at a time, with currentShow acting as the
 * shared slot. A preload request moves to the main thread, records that a preload was wanted, and
 * calls the facade load, and SDK initialization replays that request later. A show goes through
 * createRewardShow, which posts RewardShow.show(). That method checks its gates, claims the slot,
 * registers its SDK listener, starts a 10-second start timeout and asks the facade to show. SDK
 * callbacks come back to the main thread through postAction and end in failShow or release, which
 * frees the slot and unregisters the listener.
 */
package com.selravel.ads

import android.app.Activity
import android.os.Looper
import app.core.AdError2
import ads.AdFacade
import com.minovex.adsdk.common.AdType
import com.minovex.adsdk.common.IADListener
import com.minovex.library.base.MainThread
import com.selravel.base.App
import com.selravel.utils.CrashlyticsUtil
import com.minovex.library.base.NetworkUtil
import app.consent.GdprDialog
import quiz.QuizRewardCallbackMode
import java.lang.ref.WeakReference

object RewardAdManager {
    /**
     * Holds the attempt that owns the show slot; show() sets it only after all gates pass and only
     * that attempt's release() clears it, so isRewardReady() and show() treat any non-null value
     * as busy.
     */
    private var currentShow: RewardShow? = null
    /**
     * Set by the first preload request and never reset here, so onSdkInitialized replays a preload
     * and onSdkInitFailed reports only after some request was made.
     */
    private var preloadRequested = false
    private val preloadListener = object : IADListener {
        override fun onADLoaded(platform: String) {
            trackEvent("preload_success", platform = platform, reason = "sdk_callback")
        }

        override fun onError(platform: String, adError: AdError2?) {
            reportLoadError(platform, adError)
        }
    }

    /**
     * Ads count as available only when no GDPR consent dialog is pending and the ad manager
     * reports ads enabled.
     */
    private fun isAdsAvailable(): Boolean = !GdprDialog.shouldShowDialog() && AdManager.isAdsEnabled()

    @JvmStatic
    fun isRewardReady(): Boolean {
        return if (Looper.myLooper() == Looper.getMainLooper() &&
            currentShow == null &&
            isAdsAvailable() &&
            NetworkUtil.isConnected(App.appContext)
        ) {
            try {
                AdFacade.isValid("reward", "")
            } catch (e: Exception) {
                CrashlyticsUtil.logException(e)
                false
            }
        } else {
            false
        }
    }

    private fun trackEvent(
        event: String,
        position: String? = null,
        showId: String? = null,
        platform: String? = null,
        reason: String? = null,
        adError: AdError2? = null,
        exception: Exception? = null,
    ) {
    }

    private fun reportLoadError(
        platform: String?,
        error: AdError2?,
        position: String? = null,
        showId: String? = null,
    ) {
        // A null error has a null code, so it falls through to ad_error like any unlisted code.
        val event = when (error?.code) {
            AdError2.NO_FILL.code, AdError2.LOAD_TIMEOUT.code, AdError2.LOAD_FAILED.code -> "preload_failed"
            AdError2.SHOW_FAILED.code -> "show_failed"
            else -> "ad_error"
        }
        trackEvent(
            event = event,
            position = position,
            showId = showId,
            platform = platform,
            reason = "sdk_callback",
            adError = error,
        )
    }

    private fun clearState() {
    }

    private fun runOnMainThread(block: () -> Unit) {
        // Runs inline when already on the main looper, so a main-thread caller sees the effect
        // before returning; otherwise the block is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) block()
        else MainThread.post(block)
    }

    @JvmStatic
    fun requestPreload() {
        schedulePreload("business_request")
    }

    private fun schedulePreload(reason: String) {
        runOnMainThread { preloadReward(reason) }
    }

    private fun preloadReward(reason: String) {
        // Set before the availability check so a request made while ads are unavailable is still
        // remembered for the SDK-init replay.
        preloadRequested = true
        if (!isAdsAvailable()) {
            trackEvent("preload_skipped", reason = "privacy_or_ads_unavailable")
            return
        }
        clearState()
        trackEvent("preload_request", reason = reason)
        try {
            // Load exceptions are caught and logged so a failing SDK call never reaches the
            // business caller.
            AdFacade.load("reward")
            trackEvent("preload_submitted", reason = reason)
        } catch (e: Exception) {
            trackEvent("preload_failed", reason = "load_call_exception", exception = e)
            CrashlyticsUtil.logException(e)
        }
    }

    @JvmStatic
    fun onSdkInitialized() {
        runOnMainThread {
            // Replays through schedulePreload so the recorded reason is sdk_init_replay.
            if (preloadRequested) schedulePreload("sdk_init_replay")
        }
    }

    @JvmStatic
    fun onSdkInitFailed(error: AdError2?) {
        // Unlike onSdkInitialized, this reads the flag on the caller's thread without posting to
        // the main thread.
        if (preloadRequested) {
            trackEvent("preload_failed", reason = "sdk_init", adError = error)
        }
    }

    @JvmStatic
    fun createRewardShow(
        activity: Activity,
        position: String,
        listener: ShowCallback,
    ): RewardShow {
        // The show is posted even on the main thread, so the caller gets the RewardShow back first
        // and can cancel it before show() runs; show() then skips with cancelled_before_start.
        val old = RewardShow(activity, position, listener)
        MainThread.post { old.show() }
        return old
    }

    class RewardShow(
        activity: Activity,
        private val position: String,
        listener: ShowCallback,
    ) {
        /**
         * Held weakly so a pending attempt does not keep a finished Activity alive; release()
         * clears it.
         */
        private val activityRef = WeakReference(activity)
        /**
         * Nulled by release(), so no caller callback can fire after the attempt ends.
         */
        private var listener: ShowCallback? = listener
        private var state = QuizRewardCallbackMode()
        private var adShowId: String? = null
        private var shown = false
        private var rewarded = false
        private var closed = false
        private var requested = false
        private var released = false

        /**
         * Volatile because cancel() may run on any thread while show() and the posted actions read
         * the flag on the main thread.
         */
        @Volatile
        private var cancelled = false

        // Fails the attempt when the SDK does not report a start in time.
        private val timeoutRunnable = Runnable { checkStartTimeout() }
        private val adListener = object : IADListener {
            override fun onADClose(platform: String) {
                // The listener field is read when the posted action runs, after postAction's
                // isActive check has confirmed the attempt was not released.
                postAction { handleClose(platform, listener) }
            }

            override fun onRewardedVideoCompleted(platform: String) {
                postAction { handleRewarded(platform, listener) }
            }

            override fun onADLoaded(platform: String) {
                trackEvent("preload_success", position, adShowId, platform, "sdk_callback")
            }

            override fun onADWillShow(platform: String) {
                postAction { handleWillShow(platform, listener) }
            }

            override fun onError(platform: String, adError: AdError2?) {
                // The error is recorded at once on the callback thread, while the show-failure
                // handling waits for the main thread.
                reportLoadError(platform, adError, position, adShowId)
                postAction { handleError(adError) }
            }

            private fun handleWillShow(platform: String, listener: ShowCallback?) {
                // These flags make each handler act at most once if the SDK repeats a callback.
                if (shown) return
                shown = true
                trackEvent("show_started", position, adShowId, platform, "sdk_on_show")
                MainThread.removeCallbacks(timeoutRunnable)
                // The caller is notified only when show() has assigned a show id.
                adShowId?.let { listener?.onShowStarted(it) }
            }

            private fun handleRewarded(platform: String, listener: ShowCallback?) {
                if (rewarded) return
                rewarded = true
                trackEvent("reward_callback", position, adShowId, platform)
                MainThread.removeCallbacks(timeoutRunnable)
                adShowId?.let { listener?.onRewarded(it) }
            }

            private fun handleClose(platform: String, listener: ShowCallback?) {
                if (closed) return
                closed = true
                trackEvent("show_closed", position, adShowId, platform)
                // A close with neither a start nor a reward counts as a failure, so the caller
                // gets onShowFailed rather than onShowClosed.
                if (!shown && !rewarded) {
                    failShow("closed_before_started")
                } else {
                    MainThread.removeCallbacks(timeoutRunnable)
                    // Released before notifying, so a callback that starts a new show finds the
                    // slot already free.
                    release()
                    listener?.onShowClosed()
                }
            }

            private fun handleError(adError: AdError2?) {
                // Errors after a reward or close are ignored, and only SHOW_FAILED ends the
                // attempt; other errors leave it to the start timeout.
                if (rewarded || closed) return
                if (adError?.code == AdError2.SHOW_FAILED.code) failShow("sdk_show_error")
            }
        }

        fun cancel() {
            cancelled = true
            // The volatile flag stops pending actions and a queued show() at once, while release()
            // itself is moved to the main thread.
            runOnMainThread { release() }
        }

        fun cancelShow() {
            cancel()
        }

        fun show() {
            // Gates run in order: released, cancelled, activity alive, slot free, reward ready.
            // The slot is claimed only after all of them pass, so releasing a rejected attempt
            // leaves another attempt's slot untouched.
            if (released) return
            if (cancelled) {
                trackEvent("show_skipped", position, adShowId, reason = "cancelled_before_start")
                release()
                return
            }
            if (!isActivityAlive()) {
                failShow("inactive_activity")
                return
            }
            if (currentShow != null) {
                failShow("another_attempt_active")
                return
            }
            if (!isRewardReady()) {
                failShow("not_ready")
                return
            }

            currentShow = this
            try {
                // The SDK version string serves as the show id for the ready check, the show call
                // and the caller callbacks.
                val showId = AdManager.getAdSdkVersion()
                adShowId = showId
                if (!AdManager.checkAdLoaded(
                        showId,
                        "reward",
                        true,
                        position,
                        AdType.REWARDED,
                    )
                ) {
                    failShow("ready_check_failed")
                    return
                }
                // Set just before registering, so release() unregisters the facade listener only
                // when this attempt may have set it.
                requested = true
                AdFacade.setADListener("reward", adListener)
                // Started before the show call; if neither a start nor a reward arrives within
                // 10,000 ms, checkStartTimeout ends the attempt.
                MainThread.postDelayed(timeoutRunnable, 10_000L)
                trackEvent("show_request", position, showId)
                AdFacade.show("reward", position, showId)
            } catch (e: Exception) {
                CrashlyticsUtil.logException(e)
                // The slot was already claimed here, so failShow's release frees it.
                failShow("show_call_exception", e)
            }
        }

        // Runs SDK callbacks on the main thread, only while this attempt is still current.
        private fun postAction(action: () -> Unit) {
            runOnMainThread {
                // Callbacks from a released, cancelled or superseded attempt are dropped; a dead
                // activity releases silently, with no failure callback.
                if (!isActive()) return@runOnMainThread
                if (!isActivityAlive()) {
                    release()
                    return@runOnMainThread
                }
                action()
            }
        }

        private fun checkStartTimeout() {
            // Does nothing once the ad started or rewarded; a dead activity gets a release without
            // onShowFailed.
            if (!isActive() || shown || rewarded) return
            if (isActivityAlive()) failShow("start_callback_timeout")
            else release()
        }

        private fun isActive(): Boolean =
            !released && !cancelled && currentShow == this

        private fun isActivityAlive(): Boolean =
            activityRef.get()?.let { !it.isFinishing && !it.isDestroyed } == true

        private fun failShow(reason: String, exception: Exception? = null) {
            if (released) return
            trackEvent("show_failed", position, adShowId, reason = reason, exception = exception)
            // Copied before release() nulls the field, so the failure can still be delivered
            // afterward.
            val callback = listener
            release()
            callback?.onShowFailed()
        }

        private fun release() {
            // Repeated calls do nothing, and only the attempt that owns currentShow unregisters
            // the listener and frees the slot; the finally frees it even if unregistering throws.
            if (released) return
            released = true
            MainThread.removeCallbacks(timeoutRunnable)
            listener = null
            activityRef.clear()
            if (currentShow === this) {
                try {
                    if (requested) AdFacade.setADListener("reward", null)
                } catch (e: Exception) {
                    CrashlyticsUtil.logException(e)
                } finally {
                    currentShow = null
                    clearState()
                }
            }
        }
    }

    /**
     * An attempt reports at most one of onShowFailed and onShowClosed, and neither when it is
     * cancelled or its activity dies; started and rewarded carry the show id.
     */
    interface ShowCallback {
        fun onShowFailed()
        fun onShowStarted(adShowId: String)
        fun onShowClosed()
        fun onRewarded(adShowId: String)
    }

}
