/*
 * Decides whether the cold-start Mood Flow prompt may run on MainActivity, and leaves the actual
 * run to a caller-supplied retry queue. tryShow waits for AB-test readiness, then on the UI thread
 * refreshes push registration and, once per process, sets shownThisSession and runs the queue.
 * shouldShow then admits only live activities, and only while no navigation holds the claim, the
 * narrow flag is on and DailyPromptGate accepts today against the stored last-shown date. Focus
 * gains and tryLaunchStartup recheck these conditions before launching through MoodFlowNavigator.
 */
package com.selravel.quote.moodflow

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.selravel.activity.MainActivity
import com.selravel.utils.DateUtils
import app.config.AbTestHelper
import experiments.MoodFlowFlag
import app.notification2.MoodPushManager
import prefs.PrefsHelper

/**
 * Cold-start entry for Mood Flow.
 */
internal object MoodFlowStartupPrompt {

    private const val PREF_STARTUP_SHOWN_DATE = "mood_flow_0420_startup_shown_date"

    /**
     * Set only by showIfAllowed and never cleared here, so shouldShow returns false until the
     * first AB-ready callback has run.
     */
    private var shownThisSession = false

    @JvmStatic
    fun shouldShow(activity: Activity): Boolean =
        shownThisSession &&
            !activity.isFinishing &&
            !activity.isDestroyed &&
            !MoodFlowNavigator.isClaimed() &&
            MoodFlowFlag.isMoodFlowNarrow() &&
            DailyPromptGate.shouldShowToday(
                DateUtils.getTodayString(),
                PrefsHelper.getString(
                    PREF_STARTUP_SHOWN_DATE, "",
                ),
                MoodFlowNavigator.hasQuoteToday(),
            )

    /**
     * Runs [retryQueue] once, on the UI thread, after AB-test setup is ready.
     */
    @JvmStatic
    fun tryShow(activity: Activity, retryQueue: Runnable) {
        if (!MoodFlowFlag.isRestricted()) return
        AbTestHelper.getInstance().runWhenReady(
            Runnable { postToUiThread(activity, retryQueue) },
        )
    }

    @JvmStatic
    fun showIfNeeded(activity: Activity, retryQueue: Runnable) = tryShow(activity, retryQueue)

    private fun postToUiThread(activity: Activity, retryQueue: Runnable) {
        activity.runOnUiThread { showIfAllowed(activity, retryQueue) }
    }

    private fun showIfAllowed(activity: Activity, retryQueue: Runnable) {
        if (activity.isFinishing || activity.isDestroyed) return
        MoodFlowFlag.isMoodFlowEnabled()
        MoodPushManager.updateRegistration(activity)
        // Push registration is refreshed on every call, but only the first call sets the session
        // flag and runs the queue.
        if (shownThisSession) return
        shownThisSession = true
        retryQueue.run()
    }

    private fun isMainResumedWithFocus(activity: Activity): Boolean =
        activity is MainActivity &&
            !activity.isFinishing &&
            !activity.isDestroyed &&
            activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            activity.hasWindowFocus()

    /** On focus gain, posts a check that runs [retryQueue] when the prompt should show. */
    @JvmStatic
    fun onWindowFocus(activity: Activity, hasFocus: Boolean, retryQueue: Runnable) {
        if (!hasFocus) return
        // Posted to the decor view so the check runs after the focus callback returns, not inside
        // it.
        activity.window.decorView.post { checkAndRun(activity, retryQueue) }
    }

    @JvmStatic
    fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean, retryQueue: Runnable) =
        onWindowFocus(activity, hasFocus, retryQueue)

    private fun checkAndRun(activity: Activity, retryQueue: Runnable) {
        // Runs the queue only for a resumed, focused MainActivity that also passes every
        // shouldShow condition.
        if (isMainResumedWithFocus(activity) && shouldShow(activity)) retryQueue.run()
    }

    /**
     * Returns false when the prompt should not show, true while MainActivity is not
     * resumed with focus, and otherwise the result of the startup launch.
     */
    @JvmStatic
    fun tryLaunchStartup(activity: Activity): Boolean {
        if (!shouldShow(activity)) return false
        if (!isMainResumedWithFocus(activity)) return true
        return MoodFlowNavigator.launchStartup(activity)
    }

    /** Stores today as the last startup prompt date. */
    fun markShownToday() {
        // shouldShow passes this stored date to DailyPromptGate together with today's date.
        PrefsHelper.putString(PREF_STARTUP_SHOWN_DATE, DateUtils.getTodayString())
    }
}
