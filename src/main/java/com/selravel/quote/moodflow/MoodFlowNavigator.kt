/*
 * Serialises page opens through one shared MoodFlowNavigationClaim. Each open first takes the
 * claim with a fresh or supplied token, then stores one PendingRequest. That request waits for
 * AbTestHelper readiness and a resumed host, then runs its action on the main thread. The action
 * either releases the claim and opens the quotes or history page, or calls markEntered and starts
 * MoodFlowActivity. Lifecycle callbacks keep the request across configuration recreation, drop it
 * when its host dies, and on home resume expire claims that were entered but never became a live
 * page.
 */
package com.selravel.quote.moodflow

import faith.achievement.FaithAchievementDialog
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.minovex.common.analyze.AnalyzeHelper
import com.safedk.android.utils.Logger
import com.selravel.base.ActivityLifecycleTracker
import com.selravel.quote.activity.QuotesActivity
import com.selravel.quote.moodflow.history.MoodHistoryActivity
import com.selravel.utils.DateUtils
import app.config.AbTestHelper
import experiments.MoodFlowFlag
import java.lang.ref.WeakReference
import java.util.UUID
import logging2.Logger2 as AppLog
import app.amen.QuoteRepository

/**
 * Serialises Mood Flow navigation.
 *
 * [isClaimed] reports whether a navigation currently holds the claim.
 * Workflow dispatch is gated on the host's lifecycle and survives Activity recreation.
 */
object MoodFlowNavigator {

    /**
     * Used twice: as the minimum age of an entered claim before expireIfStale clears it, and as
     * the delay before the recovery check.
     */
    private const val OPEN_REQUEST_TIMEOUT_MS = 5_000L

    private val claimGate = MoodFlowNavigationClaim()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single slot. Each startWhenReady overwrites it, and dispatch ignores any request that is
     * no longer the one stored here.
     */
    private var pendingRequest: PendingRequest? = null

    val claim: MoodFlowNavigationClaim
        get() = claimGate

    @JvmStatic
    fun isClaimed(): Boolean = claimGate.isHeld()

    /**
     * Releases the pending claim when its host activity is destroyed.
     * A configuration change keeps it for the recreated activity.
     */
    @JvmStatic
    fun onActivityDestroyed(activity: Activity) {
        // Only the request whose weakly held host is this exact activity is affected.
        val request = pendingRequest?.takeIf { it.hostRef.get() === activity } ?: return
        if (activity.isChangingConfigurations) {
            // The claim stays held until onActivityForeground rebinds the request to the recreated
            // activity of the same class.
            request.recreatePending = true
            return
        }
        claimGate.release(request.token)
        pendingRequest = null
    }

    @JvmStatic
    fun onHomeResumed(activity: Activity, retryQueue: Runnable) {
        // Clears the claim only when all of these hold: markEntered has run, no page is recorded,
        // no request is pending, no MoodFlowActivity is running, and 5,000 ms have passed. For
        // example, entered at 1,000 and resumed at 7,000 expires; resumed at 3,000 does not.
        if (claimGate.expireIfStale(
                SystemClock.elapsedRealtime(),
                OPEN_REQUEST_TIMEOUT_MS,
                hasPendingOpen = pendingRequest != null,
                hasLivePage = ActivityLifecycleTracker.getInstance().isActivityRunning(
                    MoodFlowActivity::class.java,
                ),
            )
        ) {
            AppLog.i("MoodFlowNavigator", "Recovered unclaimed Mood navigation after home resume")
        }
        // Posted so the retry runs after the current message. Only a launched request hosted by
        // this activity is retried.
        mainHandler.post { redispatchPending(activity) }
        // A lease is returned only between markEntered and a page being recorded, so no timeout
        // check is scheduled otherwise.
        val lease = claimGate.pendingLease() ?: return
        mainHandler.postDelayed(
            { recoverTimedOut(activity, lease, retryQueue) },
            OPEN_REQUEST_TIMEOUT_MS,
        )
    }

    private fun redispatchPending(activity: Activity) {
        val request = pendingRequest ?: return
        if (request.launched && request.hostRef.get() === activity) dispatch(request)
    }

    private fun recoverTimedOut(activity: Activity, lease: Long, runnable: Runnable) {
        if (activity.isFinishing ||
            activity.isDestroyed ||
            activity is LifecycleOwner &&
            !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) return
        // The captured lease stops an old timer from expiring a later navigation. If the claim was
        // released and reacquired, tryAcquire moved the lease from, say, 3 to 4, and this returns
        // false.
        val expired = claimGate.expireIfStale(
            SystemClock.elapsedRealtime(),
            OPEN_REQUEST_TIMEOUT_MS,
            hasPendingOpen = pendingRequest != null,
            hasLivePage = ActivityLifecycleTracker.getInstance().isActivityRunning(
                MoodFlowActivity::class.java,
            ),
            expectedLease = lease,
        )
        if (!expired) return
        AppLog.i("MoodFlowNavigator", "Recovered timed-out unclaimed Mood navigation")
        // The retry queue runs only if the home activity still has window focus.
        if (activity.hasWindowFocus()) runnable.run()
    }

    private fun launchActivity(
        context: Context,
        startup: Boolean,
        moodId: Int?,
        automatic: Boolean,
        token: String,
        source: String,
    ) {
        FaithAchievementDialog.dismissDialog()
        // markEntered runs while the intent is built. It requires the token to be pending with no
        // page, it starts the entry timer that expireIfStale measures, and the lease it returns is
        // sent to the page in this extra.
        val intent = Intent(context, MoodFlowActivity::class.java)
            .putExtra("mood_flow_startup", startup)
            .putExtra("mood_flow_automatic", automatic)
            .putExtra("mood_flow_token", token)
            .putExtra("mood_flow_source", source)
            .putExtra(
                "mood_flow_entry_lease",
                claimGate.markEntered(token, SystemClock.elapsedRealtime()),
            )
        moodId?.let { intent.putExtra("mood_flow_mood_id", it) }
        // Android requires a new task when an activity is started from a context that is not an
        // Activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        safedkStartActivity(context, intent)
    }

    /**
     * Opens the quotes page when Mood Flow is disabled, the mood history when today
     * already has a quote record, and Mood Flow otherwise.
     */
    @JvmStatic
    fun openMoodFlow(context: Context, source: String) {
        if (!MoodFlowFlag.isRestricted()) return
        val requestToken = UUID.randomUUID().toString()
        // Fails while any navigation holds the claim, so a second open during a pending one is
        // dropped, not queued.
        if (!claimGate.tryAcquire(requestToken)) return
        startWhenReady(context, requestToken) { hostContext ->
            if (!MoodFlowFlag.isMoodFlowEnabled()) {
                // These branches open pages that never take the claim, so it is released here.
                // expireIfStale only clears claims after markEntered and would never recover this
                // one.
                claimGate.release(requestToken)
                AnalyzeHelper.getInstance().logScreenShow(
                    "mood_scr",
                    source,
                )
                QuotesActivity.start(hostContext)
            } else if (hasQuoteToday()) {
                claimGate.release(requestToken)
                MoodHistoryActivity.start(hostContext, source)
            } else {
                launchActivity(
                    hostContext,
                    startup = false,
                    moodId = null,
                    automatic = false,
                    token = requestToken,
                    source = source,
                )
            }
        }
    }

    /**
     * Opens Mood Flow for [moodId], or the quotes page when Mood Flow is disabled.
     */
    @JvmStatic
    fun openMoodFlowWithMood(
        context: Context,
        moodId: Int?,
        automatic: Boolean,
        token: String,
    ) {
        if (!MoodFlowFlag.isRestricted()) return
        // The caller supplies the token, so a retry with the same token still fails while that
        // token holds the claim.
        if (!claimGate.tryAcquire(token)) return
        startWhenReady(context, token) { hostContext ->
            if (MoodFlowFlag.isMoodFlowEnabled()) {
                launchActivity(
                    hostContext,
                    startup = false,
                    moodId = moodId,
                    automatic = automatic,
                    token = token,
                    source = "app_start",
                )
            } else {
                claimGate.release(token)
                QuotesActivity.start(hostContext)
            }
        }
    }

    /** Reattaches a pending request to the activity recreated after a configuration change. */
    @JvmStatic
    fun onActivityForeground(activity: Activity) {
        val request = pendingRequest ?: return
        // Matched by class because the recreated activity is a new instance that the weak
        // reference cannot identify.
        if (!request.recreatePending || request.hostClass != activity.javaClass) return
        request.hostRef = WeakReference(activity)
        request.recreatePending = false
        // A request that is not yet launched needs no post here, because the AbTestHelper callback
        // will dispatch it with the new host.
        if (request.launched) mainHandler.post { dispatchPending(request) }
    }

    private fun dispatchPending(request: PendingRequest) = dispatch(request)

    private fun startWhenReady(
        context: Context,
        token: String,
        action: (Context) -> Unit,
    ) {
        val request = PendingRequest(
            token = token,
            action = action,
            host = context,
        )
        pendingRequest = request
        // Dispatch waits for AbTestHelper readiness, so the MoodFlowFlag checks in dispatch and in
        // the action run only after that point.
        AbTestHelper.getInstance().runWhenReady(
            Runnable { runOnUiThread(request) },
        )
    }

    private fun runOnUiThread(request: PendingRequest) {
        val task = Runnable { launchRequest(request) }
        // Runs inline on the main looper and posts otherwise, so dispatch always executes on the
        // main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }

    private fun launchRequest(request: PendingRequest) {
        request.launched = true
        dispatch(request)
    }

    fun hasQuoteToday(): Boolean =
        QuoteRepository.getQuoteRecordsByDate(DateUtils.getTodayString()).isNotEmpty()

    /**
     * Launches Mood Flow at startup; returns false when another navigation holds the claim.
     */
    fun launchStartup(context: Context): Boolean {
        val requestToken = UUID.randomUUID().toString()
        if (!claimGate.tryAcquire(requestToken)) return false
        // Launches at once, without a PendingRequest or an AB-test wait. A RuntimeException
        // releases the claim before rethrowing; the release succeeds because no page is recorded
        // yet.
        return try {
            launchActivity(
                context,
                startup = true,
                moodId = null,
                automatic = false,
                token = requestToken,
                source = "app_start",
            )
            true
        } catch (error: RuntimeException) {
            claimGate.release(requestToken)
            throw error
        }
    }

    private fun dispatch(request: PendingRequest) {
        if (pendingRequest !== request) return
        // The request is not run if its claim was released or expired, if a page is already
        // recorded, or if it is waiting for recreation.
        if (!claimGate.isPendingFor(request.token) || request.recreatePending) return
        val host = request.hostRef.get()
        // The host is about to be replaced, so the request is parked instead of released.
        if (host is Activity && host.isChangingConfigurations) {
            request.recreatePending = true
            return
        }
        // A collected or dying host cannot show the page, so both the claim and the request are
        // dropped.
        if (host == null || host is Activity && (host.isFinishing || host.isDestroyed)) {
            claimGate.release(request.token)
            pendingRequest = null
            return
        }
        if (!MoodFlowFlag.isRestricted()) {
            claimGate.release(request.token)
            pendingRequest = null
            return
        }
        // Not yet resumed: the request stays stored and claimed. redispatchPending retries it when
        // onHomeResumed runs for this host.
        if (host is LifecycleOwner &&
            !host.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) return
        try {
            request.action(host)
        } catch (error: RuntimeException) {
            claimGate.release(request.token)
            throw error
        } finally {
            // Runs whether the action succeeds or throws. The identity check keeps any request
            // that was stored during the action.
            if (pendingRequest === request) pendingRequest = null
        }
    }

    /** Starts [intent] after logging the call for SafeDK; a null intent is ignored. */
    @JvmStatic
    fun safedkStartActivity(context: Context, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) return
        context.startActivity(intent)
    }

    private class PendingRequest(
        val token: String,
        val action: (Context) -> Unit,
        host: Context,
    ) {
        /**
         * Held weakly so a waiting request does not keep its host alive. hostClass is kept
         * strongly so a recreated host can be matched.
         */
        var hostRef: WeakReference<Context> = WeakReference(host)
        val hostClass: Class<out Context> = host.javaClass
        /**
         * Set when AbTestHelper is ready. Only launched requests are re-dispatched after
         * recreation or home resume.
         */
        var launched = false
        var recreatePending = false
    }
}
