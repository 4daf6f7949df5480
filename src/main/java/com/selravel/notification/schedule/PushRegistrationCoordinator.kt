/*
 * Routes registration requests through a RegistrationLatch that opens once AbTestHelper reports
 * ready, then through a ForegroundGate that posts to the main thread and proceeds only while at
 * least one activity is counted. The registration itself initializes AbTestRegistry, reschedules
 * all reminders, and submits a one-time local push migration to a background executor.
 */
package com.selravel.notification.schedule

import app.notification.BaseReminder
import com.minovex.library.base.MainThread
import com.selravel.base.App
import com.selravel.utils.ExecutorHolder
import app.config.AbTestHelper
import experiments.AbTestRegistry
import app.remind.FeatureFlags
import logging2.Logger2
import prefs.PrefsHelper
import java.util.concurrent.atomic.AtomicBoolean

object PushRegistrationCoordinator {
    /**
     * Ensures the readiness callback is hooked at most once per process.
     */
    private val registered = AtomicBoolean(false)
    private val gate = RegistrationLatch(::registerForForeground)
    private val foregroundExecutor = ForegroundGate(
        post = { task -> MainThread.post { task() } },
        isForeground = { App.getActivityCount() > 0 },
        register = ::executeForegroundRegistration,
    )

    @JvmStatic
    fun start() {
        // Only the first caller flips false to true; every later call returns here.
        if (!registered.compareAndSet(false, true)) return
        AbTestHelper.getInstance().runWhenReady {
            gate.markReady()
        }
    }

    @JvmStatic
    fun requestRegistration() {
        start()
        // If readiness has not arrived yet, the latch holds this request and replays it on
        // markReady.
        gate.request()
    }

    @JvmStatic
    fun register() {
        requestRegistration()
    }

    private fun prepareRegistration() {
        AbTestRegistry.initialize()
    }

    private fun registerForForeground() {
        foregroundExecutor.dispatch()
    }

    private fun executeForegroundRegistration() {
        prepareRegistration()
        BaseReminder.rescheduleAllAsync()
        ExecutorHolder.getExecutor().submit { migrateLocalPushes() }
    }

    private fun migrateLocalPushes() {
        // Migration is skipped when the push SDK flag is on or the done flag is already stored;
        // the flag is written only after scheduleAllAlarms returns, so an exception there leaves
        // the migration for a later run.
        if (FeatureFlags.isPushSdkEnabled()) return
        if (PrefsHelper.getBoolean("has_migrate_to_push_sdk", false)) return
        BaseReminder.scheduleAllAlarms(App.appContext)
        PrefsHelper.setBoolean("has_migrate_to_push_sdk", true)
        Logger2.info("PushRegistration", "local push migrate success")
    }
}
