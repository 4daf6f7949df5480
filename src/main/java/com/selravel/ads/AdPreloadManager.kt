/*
 * Tracks preload and show activity for the two result ad placements and writes one-line diagnostic
 * events through the injected write function. Preload requests are counted per placement and held
 * until onSdkInitialized marks the SDK ready; then startPreload registers a per-placement bridge
 * listener. The bridge logs SDK callbacks and forwards them to the caller's listener only while
 * its PlacementState is still the one stored in the map, so removing a placement silences its old
 * callbacks. One lock guards all mutable state, and register, configured, cached and write are
 * called outside it.
 */
package com.selravel.ads

import ads.core.AdListener2
import com.minovex.adsdk.common.IADListener
import app.core.AdError2

/**
 * The injected functions supply the on/off gate, the current time, the config and cache checks,
 * SDK listener registration and the log sink.
 */
class AdPreloadManager(
    private val enabled: () -> Boolean,
    private val clock: () -> Long,
    private val configured: (String) -> Boolean,
    private val register: (String, IADListener?) -> Unit,
    private val cached: (String) -> Boolean,
    private val write: (String) -> Unit,
) {
    private val lock = Any()
    /**
     * Stays false until onSdkInitialized runs and is reset by onSdkInitFailed; while false,
     * requestPreload only counts requests.
     */
    private var sdkReady = false
    /**
     * Shared by all placements, so request_seq orders requests across them: a request for result
     * then one for resultBottom get 1 and 2.
     */
    private var requestCounter = 0L
    /**
     * Insertion order means onSdkInitialized starts waiting placements in the order they were
     * first seen. Entries are compared by identity to tell a live state from a removed one.
     */
    private val states = LinkedHashMap<String, PlacementState>()

    private fun isResultPlacement(placement: String): Boolean =
        placement == "result" || placement == "resultBottom"

    /**
     * Only "result" and "resultBottom" are tracked, and only while enabled() is true; every other
     * placement is ignored by the logging paths.
     */
    private fun isPlacementActive(placement: String): Boolean =
        enabled() && isResultPlacement(placement)

    /**
     * Null becomes "-", and line breaks and tabs become spaces so one event stays on one line;
     * values are cut to 500 characters.
     */
    private fun sanitizeValue(value: String?): String =
        (value ?: "-")
            .replace('\n', ' ').replace('\r', ' ').replace('\t', ' ')
            .take(500)

    private fun runSafely(action: () -> Unit) {
        // Exceptions are dropped so a failure in logging or reporting cannot escape into an SDK
        // callback.
        try { action() } catch (_: Exception) {}
    }

    /**
     * Holds the caller's listener, the loading flag, the pending request count since the last
     * success, and the latest show context used in every log line.
     */
    private inner class PlacementState(val placement: String) {
        var listener: IADListener? = null
        var loading = false
        var requestSeq = 0L
        var firstRequestTime: Long? = null
        var pendingCount = 0
        var reason = "-"
        var position = "-"
        var showId = "-"

        /**
         * Built once per state, so each registration of the same state passes the same bridge
         * object.
         */
        val adListener = object : AdListener2() {
            // False once the placement was removed or replaced, so callbacks from an old bridge
            // are neither logged nor forwarded.
            private fun isStillCurrent(): Boolean =
                synchronized(lock) { states[placement] === this@PlacementState }

            private fun currentListener(): IADListener? =
                synchronized(lock) { if (states[placement] === this@PlacementState) listener else null }

            override fun onADLoaded(platform: String?) {
                if (!isStillCurrent()) return
                runSafely { reportPreloadSuccess(placement, "sdk_callback", platform, false, this@PlacementState) }
                // The success line is written before the caller hears of the load.
                currentListener()?.onADLoaded(platform)
            }

            override fun onError(platform: String?, adError: AdError2?) {
                if (!isStillCurrent()) return
                runSafely {
                    // A null error falls to the else branch and is logged as ad_error.
                    val event = when (adError?.code) {
                        AdError2.LOAD_FAILED.code, AdError2.LOAD_ERROR.code -> "preload_failed"
                        AdError2.SHOW_FAILED.code -> "show_failed"
                        else -> "ad_error"
                    }
                    logEvent(placement, event, "source=sdk_callback scope=callback_or_source platform=${sanitizeValue(platform)} code=${adError?.code ?: "-"} message=${sanitizeValue(adError?.message)}", this@PlacementState)
                }
                currentListener()?.onError(platform, adError)
            }

            // These two callbacks skip logging; a stale state still forwards nothing because
            // currentListener returns null.
            override fun onADClick(platform: String?) { currentListener()?.onADClick(platform) }
            override fun onADWillShow(platform: String?) {
                if (!isStillCurrent()) return
                logEvent(placement, "show_started", "source=sdk_on_show platform=${sanitizeValue(platform)}", this@PlacementState)
                currentListener()?.onADWillShow(platform)
            }
            override fun onADClose(platform: String?) {
                if (!isStillCurrent()) return
                logEvent(placement, "show_closed", "platform=${sanitizeValue(platform)}", this@PlacementState)
                currentListener()?.onADClose(platform)
            }
            override fun onRewardedVideoCompleted(platform: String?) { currentListener()?.onRewardedVideoCompleted(platform) }
        }
    }

    /**
     * Mutates the map, so every caller holds the lock.
     */
    private fun getOrCreateState(placement: String): PlacementState =
        states.getOrPut(placement) { PlacementState(placement) }

    private fun recordShow(placement: String, position: String, showId: String): PlacementState =
        synchronized(lock) {
            getOrCreateState(placement).also { it.position = position; it.showId = showId }
        }

    /**
     * Registers the bridge at most once while loading is true; failures are logged as
     * diagnostic_error instead of propagated.
     */
    private fun startPreload(placement: String) {
        if (!isPlacementActive(placement)) return
        try {
            if (!configured(placement)) {
                logEvent(placement, "diagnostic_error", "operation=observe cause=placement_config_missing")
                return
            }

            val listener = synchronized(lock) {
                val state = getOrCreateState(placement)
                // This return leaves startPreload itself, because synchronized takes an inline
                // lambda.
                if (state.loading) return
                state.loading = true
                state.adListener
            }
            try {
                register(placement, listener)
            } catch (e: Exception) {
                // Clearing the flag lets a later request try again after a failed registration.
                synchronized(lock) { getOrCreateState(placement).loading = false }
                throw e
            }
        } catch (e: Exception) {
            logEvent(placement, "diagnostic_error", "operation=observe message=${sanitizeValue(e.message)}")
        }
    }

    private fun reportPreloadSuccess(
        placement: String,
        source: String,
        platform: String?,
        pendingOnly: Boolean = false,
        expectedState: PlacementState? = null
    ) {
        // Clears the pending count and first request time. Example: first request at 1000, success
        // at 1600 after two requests gives pending_requests=2 since_first_request_ms=600; with no
        // recorded request time it logs -1.
        if (!isPlacementActive(placement)) return
        val details = synchronized(lock) {
            val state = states[placement] ?: return
            if (expectedState != null && state !== expectedState) return
            // Used by the cache check, so a cached ad is only reported when someone is waiting for
            // it.
            if (pendingOnly && state.pendingCount == 0) return
            val firstTime = state.firstRequestTime
            val sinceFirst = if (firstTime == null) -1L else clock() - firstTime
            val pendingCount = state.pendingCount
            state.firstRequestTime = null
            state.pendingCount = 0
            "source=$source platform=${sanitizeValue(platform)} pending_requests=$pendingCount since_first_request_ms=$sinceFirst"
        }
        logEvent(placement, "preload_success", details, expectedState)
    }

    private fun logEvent(
        placement: String,
        event: String,
        details: String = "",
        expectedState: PlacementState? = null
    ) {
        // When the placement has no state, the context shows request_seq=0 and "-" fields.
        if (!isPlacementActive(placement)) return
        runSafely {
            val context = synchronized(lock) {
                val state = states[placement]
                // Drops the line if the state was replaced after the caller captured it.
                if (expectedState != null && state !== expectedState) return@runSafely
                "request_seq=${state?.requestSeq ?: 0L} reason=${sanitizeValue(state?.reason)} context_show_id=${sanitizeValue(state?.showId)} position=${sanitizeValue(state?.position)}"
            }
            // trim removes the trailing space left when details is empty.
            write("event=$event placement=$placement $context time=${clock()} $details".trim())
        }
    }

    fun reportError(placement: String, name: String, source: String, code: Int?, message: String?, platform: String? = null) {
        logEvent(placement, name, "source=$source scope=callback_or_source platform=${sanitizeValue(platform)} code=${code ?: "-"} message=${sanitizeValue(message)}")
    }

    fun logPreloadSkipped(placement: String, reason: String, cause: String) {
        if (!isPlacementActive(placement)) return
        logEvent(
            placement,
            "preload_skipped",
            "request_reason=${sanitizeValue(reason)} cause=${sanitizeValue(cause)}"
        )
    }

    fun skipResultPreloads(reason: String, cause: String) {
        listOf("result", "resultBottom").forEach {
            logPreloadSkipped(it, reason, cause)
        }
    }

    /**
     * Each call adds one pending request and keeps the earliest request time; before SDK readiness
     * the request is only logged with waiting_sdk=true.
     */
    fun requestPreload(placement: String, reason: String) {
        if (!isPlacementActive(placement)) return
        val loadNow = synchronized(lock) {
            val state = getOrCreateState(placement)
            state.requestSeq = ++requestCounter
            state.reason = reason
            if (state.firstRequestTime == null) state.firstRequestTime = clock()
            state.pendingCount++
            sdkReady
        }
        logEvent(placement, "preload_start", "waiting_sdk=${!loadNow}")
        if (loadNow) startPreload(placement)
    }

    /**
     * Reads sdkReady once; the && chain skips configured and cached entirely before the SDK is
     * ready.
     */
    fun checkExistingCache(placement: String) {
        if (!isPlacementActive(placement)) return
        val sdkReadyAtStart = synchronized(lock) { sdkReady }
        try {
            val alreadyCached = sdkReadyAtStart &&
                configured(placement) &&
                cached(placement)
            if (alreadyCached) {
                reportPreloadSuccess(placement, "existing_cache", null, pendingOnly = true)
            }
        } catch (e: Exception) {
            logEvent(placement, "diagnostic_error", "operation=cache_snapshot message=${sanitizeValue(e.message)}")
        }
    }

    fun reportShowReady(placement: String, position: String, showId: String, ready: Boolean, cause: String) {
        if (!isPlacementActive(placement)) return
        recordShow(placement, position, showId)
        logEvent(placement, "show_ready", "ready=$ready cause=${sanitizeValue(cause)}")
    }

    /**
     * Dropping the state disconnects its bridge; the SDK listener is cleared even for inactive
     * placements.
     */
    fun removePlacement(placement: String) {
        if (isPlacementActive(placement)) {
            synchronized(lock) { states.remove(placement)?.listener = null }
        }
        register(placement, null)
    }

    /**
     * Pending counts are kept, so a later onSdkInitialized still starts the waiting placements.
     */
    fun onSdkInitFailed(code: Int?, message: String?) {
        if (!enabled()) return
        synchronized(lock) { sdkReady = false }
        listOf("result", "resultBottom").forEach {
            reportError(it, "preload_failed", "sdk_init", code, message)
        }
    }

    fun onSdkInitialized() {
        if (!enabled()) return
        val pending = synchronized(lock) {
            sdkReady = true
            // Placements marked loading are restarted too, but startPreload returns early for them
            // while the flag stays set.
            states.values.filter { it.pendingCount > 0 || it.loading }.map { it.placement }
        }
        pending.forEach { startPreload(it) }
    }

    /**
     * Inactive or unconfigured placements get the caller's listener registered directly; otherwise
     * it is wrapped by the bridge so events are logged first.
     */
    fun loadWithListener(placement: String, listener: IADListener?) {
        if (!isPlacementActive(placement)) {
            register(placement, listener)
            return
        }
        // A throwing config check counts as not configured.
        val hasConfig = try { configured(placement) } catch (e: Exception) { false }
        if (!hasConfig) {
            register(placement, listener)
            return
        }
        // Previous listener and loading flag, restored if registration fails
        val rollback = synchronized(lock) {
            val state = getOrCreateState(placement)
            state.listener to state.loading
        }
        val bridge = synchronized(lock) {
            val state = getOrCreateState(placement)
            state.listener = listener
            state.adListener
        }
        try {
            register(placement, bridge)
            // Loading is set only after registration succeeds; on failure the earlier listener and
            // flag come back and the exception reaches the caller, unlike startPreload.
            synchronized(lock) { getOrCreateState(placement).loading = true }
        } catch (e: Exception) {
            synchronized(lock) {
                val state = getOrCreateState(placement)
                state.listener = rollback.first
                state.loading = rollback.second
            }
            throw e
        }
    }

    /**
     * Records the show context and starts a preload without adding a pending request; nothing new
     * is registered if one is already loading.
     */
    fun requestShow(placement: String, position: String, showId: String) {
        if (!isPlacementActive(placement)) return
        recordShow(placement, position, showId)
        startPreload(placement)
        logEvent(placement, "show_request")
    }

    /**
     * Records the show context so the skip line carries this show's id and position.
     */
    fun skipShow(placement: String, position: String, showId: String, cause: String) {
        if (!isPlacementActive(placement)) return
        recordShow(placement, position, showId)
        logEvent(placement, "show_skipped", "cause=${sanitizeValue(cause)}")
    }
}
