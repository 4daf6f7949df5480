/*
 * Exposes static entry points, callable from Java through @JvmStatic, that forward rewarded-ad
 * lifecycle events to one private AdPreloadManager. The manager is built once from function
 * references for the enabled flag, the clock, the placement-config lookup, listener registration,
 * the validity check and logging, so every outside dependency it has is supplied by this object.
 * The two failure tracers turn a Throwable into "SimpleName: message" text before forwarding it,
 * and the other methods pass their arguments through unchanged.
 */
package com.selravel.ads

import android.os.SystemClock
import ads.internal.AdConfigRepository
import app.core.AdError2
import ads.AdFacade
import com.minovex.adsdk.common.IADListener
import logging2.Logger2

object ResultAdTrace {
    /**
     * SystemClock.elapsedRealtime counts from boot and keeps running in deep sleep, so intervals
     * measured with it do not jump when the wall clock changes.
     */
    private val monitor: AdPreloadManager = AdPreloadManager(
        ::isEnabled,
        SystemClock::elapsedRealtime,
        ::isCached,
        AdFacade::setADListener,
        ::isLoaded,
        ::logMessage
    )

    /**
     * Supplies a constant false to the manager as its enabled flag.
     */
    private fun isEnabled(): Boolean = false

    // A placement counts only when the ad config knows it.
    private fun isCached(unitId: String): Boolean = AdConfigRepository.getInstance().getPlacementConfig(unitId) != null

    /**
     * Validity comes from the facade's check result for the unit.
     */
    private fun isLoaded(unitId: String): Boolean = AdFacade.checkValid(unitId, "").isValid()

    private fun logMessage(message: String) {
        Logger2.log("ResultAdTrace", message)
    }

    @JvmStatic
    fun tracePreloadFailure(placement: String, error: Throwable) {
        // With a null message the text reads like "IllegalStateException: null", because string
        // concatenation prints null.
        monitor.reportError(placement, "preload_failed", "load_call", null, error.javaClass.simpleName + ": " + error.message)
    }

    @JvmStatic
    fun traceFailure(reason: String, cause: String) {
        monitor.skipResultPreloads(reason, cause)
    }

    @JvmStatic
    fun traceEventWithCause(placement: String, reason: String, cause: String) {
        monitor.logPreloadSkipped(placement, reason, cause)
    }

    @JvmStatic
    fun traceReason(placement: String, reason: String) {
        monitor.requestPreload(placement, reason)
    }

    @JvmStatic
    fun traceShown(placement: String) {
        monitor.removePlacement(placement)
    }

    @JvmStatic
    fun traceReady(placement: String, position: String, showId: String, ready: Boolean, cause: String) {
        monitor.reportShowReady(placement, position, showId, ready, cause)
    }

    @JvmStatic
    fun traceStarted(placement: String) {
        monitor.checkExistingCache(placement)
    }

    @JvmStatic
    fun traceError(error: AdError2?) {
        // A null error forwards a null code and a null message instead of throwing.
        monitor.onSdkInitFailed(error?.code, error?.message)
    }

    @JvmStatic
    fun flushTrace() {
        monitor.onSdkInitialized()
    }

    @JvmStatic
    fun registerListener(placement: String, listener: IADListener?) {
        monitor.loadWithListener(placement, listener)
    }

    @JvmStatic
    fun traceShowFailure(placement: String, error: Throwable) {
        monitor.reportError(placement, "show_failed", "show_call", null, error.javaClass.simpleName + ": " + error.message)
    }

    @JvmStatic
    fun traceShowRequest(placement: String, position: String, showId: String) {
        monitor.requestShow(placement, position, showId)
    }

    @JvmStatic
    fun traceShowClosed(placement: String, position: String, showId: String, cause: String) {
        monitor.skipShow(placement, position, showId, cause)
    }
}
