/*
 * Coordinates one run of nine data sync tasks for a logged-in user and publishes how the run goes.
 * startSync resets the shared counters and rebuilds syncModules, then hands a copy of that list to
 * a SyncHandler on a new "data_sync" HandlerThread. Tasks report back through a listener wrapped
 * by runCallback, which drops reports from older runs. Every report raises finishedModuleCount,
 * and once it reaches the module count the run is settled as success or failure. Outcomes go to
 * syncStatus, IndexEvent posts and analytics events.
 */
package sync

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import achievement.FaithAchievementOldDataHelper
import app.data.locate.LocateDataMigrator
import app.login.LoginManager
import app.remind.VelbeRiaManager
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.yuku.alkitab.base.util.MainThreadHandler
import login2.AmenDataRefreshEvent
import login2.AmenSyncedEvent
import login2.ConfigSyncedEvent
import login2.EventBus
import login2.IndexEvent
import login2.ReadProgressSyncedEvent
import logging2.Logger2
import prefs.PrefsHelper

object DataSync {
    val tag: String = DataSync::class.java.simpleName

    /** The object itself, for Java callers that reach it as DataSync.instance. */
    @JvmField
    val instance: DataSync = this

    /**
     * Raised by both finish and error reports and reset only by startSync; with nine modules, the
     * ninth report settles the run.
     */
    var finishedModuleCount = 0
    /**
     * Set by any module error and cleared only when a run starts; outside mode 1 it alone turns a
     * completed count into failure.
     */
    var hasError = false

    /**
     * Shared by every run; tasks reach it only through runCallback's wrapper.
     */
    private val callback: SyncListener = object : SyncListener {
        override fun onSyncError(syncType: String, e: Throwable) {
            Logger2.e(tag, "$syncType:  ${e.message}")
            hasError = true
            finishedModuleCount++
            if (finishedModuleCount == 1) {
                //只在第一个结束的模块失败时上报
                if (syncMode == 1) {
                    // Mode 1 failures are logged as signin_sync and all other modes as
                    // general_sync, with syncType and the throwable joined by an underscore, then
                    // trimmed.
                    AnalyzeHelper.getInstance().logEvent(
                        "signin_sync",
                        "fail", truncateMessage("${syncType}_${e}")
                    )
                } else {
                    AnalyzeHelper.getInstance().logEvent(
                        "general_sync",
                        "fail", truncateMessage("${syncType}_${e}")
                    )
                }
            }
            Logger2.e(tag, "syncFinishModuleCount $finishedModuleCount")
            finishSyncIfDone()
        }

        // Keeps the text from the first "java.net." on, strips every such prefix and caps the
        // result at 100 characters; for example "sync_of_amen_java.net.UnknownHostException: x"
        // becomes "UnknownHostException: x".
        fun truncateMessage(m: String): String {
            var message = m
            if (message.contains("java.net.")) {
                val start = message.indexOf("java.net.")
                message = message.substring(start)
                message = message.replace("java.net.", "")
            }
            if (message.length <= 100) return message
            message = message.substring(0, 100)
            return message
        }

        // Three sync types also post their own events on the main thread; once the count reaches
        // the module count the run is settled and the location data transfer starts.
        override fun onSyncFinish(syncType: String) {
            finishedModuleCount++
            Logger2.e(tag, "syncFinishModuleCount $finishedModuleCount")
            syncThread?.quitSafely()
            when (syncType) {
                "sync_of_amen" -> {
                    MainThreadHandler.runOnMainThread { postAmenSyncedEvent() }
                    MainThreadHandler.runOnMainThread { postAmenDataRefreshEvent() }
                }

                "sync_of_bible_read_progress" -> {
                    MainThreadHandler.runOnMainThread { postReadProgressSyncedEventAndRefresh() }
                }

                "sync_of_config" -> {
                    MainThreadHandler.runOnMainThread { postConfigSyncedEvent() }
                }

            }
            if (finishedModuleCount >= syncModules.size) {
                when (syncMode) {
                    // 登录同步
                    1 -> {
                        val syncData = syncModules.find { it.userId == syncType }
                        syncData?.let {
                            Logger2.e(tag, "syncType:$syncType,  ${it.isLoginSyncFinished}")
                        }
                        // In mode 1, success also needs every task's isLoginSyncFinished flag; if
                        // the count is reached while any flag is unset, the run settles as
                        // failure.
                        val isModulesDone = areAllModulesDone()
                        if (isModulesDone) finishAllSynced()
                        else finishSyncIfDone()
                    }
                    else -> {
                        val syncData = syncModules.find { syncType == it.userId }
                        syncData?.let {
                            Logger2.e(tag, "syncType:$syncType")
                        }
                        // Outside mode 1, one error anywhere in the run marks it failed even when
                        // this last report succeeded.
                        if (hasError) finishSyncIfDone()
                        else finishAllSynced()

                    }
                }
                // Called only from finish reports, so a run whose last report is an error does not
                // start the transfer here.
                LocateDataMigrator.startTransfer(true)
            }
        }


        private fun postAmenSyncedEvent() {
            EventBus.post(AmenSyncedEvent())
        }

        private fun postAmenDataRefreshEvent() {
            EventBus.post(AmenDataRefreshEvent())
        }

        private fun postConfigSyncedEvent() {
            EventBus.post(ConfigSyncedEvent())
        }

        private fun postReadProgressSyncedEventAndRefresh() {
            EventBus.post(ReadProgressSyncedEvent())
            VelbeRiaManager.getInstance().refreshProgress()
        }

        private fun postIndexEvent() {
            // 1: 同步完成
            EventBus.getBus().post(IndexEvent(1))
        }

        // Settles the run as failed once the count is reached; IndexEvent(2) is posted on the
        // caller's thread, unlike the main-thread success event.
        fun finishSyncIfDone() {
            if (finishedModuleCount >= syncModules.size) {
                // 2: 同步失败
                syncStatus = 2
                EventBus.getBus().post(IndexEvent(2))
                syncThread?.quitSafely()
            }
        }

        // Sign-in runs also clear the old-data preference flag before dealOldData(true); every
        // success stores the finish time in epoch milliseconds.
        fun finishAllSynced() {
            if (syncMode == 1) {
                AnalyzeHelper.getInstance().logEvent("signin_sync", "success", "void")
                PrefsHelper.putBoolean("is_deal_old_data_for_faith_achievement", false)
                FaithAchievementOldDataHelper.dealOldData(true)
            } else {
                AnalyzeHelper.getInstance().logEvent("general_sync", "success", "void")
            }
            Logger2.e(tag, "all model sync finish")
            // 1: 同步完成
            syncStatus = 1
            PrefsHelper.putLong("sync_data_finish_time", System.currentTimeMillis())
            MainThreadHandler.runOnMainThread { postIndexEvent() }
        }
    }

    /**
     * A status of 0 blocks a second start; counters are reset only when a run starts, so a
     * refused start leaves the running sync's count alone.
     */
    fun startSync(mode: Int) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            return
        }
        // 0: 同步中
        if (syncStatus == 0) {
            Logger2.e(tag, "正在同步中，不要重复同步")
            return
        }
        finishedModuleCount = 0
        hasError = false
        // Raising runId before the new wrapper is built makes reports from any earlier run stale.
        runId++
        val callback = runCallback(runId)
        syncMode = mode
        syncStatus = 0
        EventBus.getBus().post(IndexEvent(0))
        syncModules.clear()
        // Rebuilt on every run; the handler starts the tasks in this order.
        syncModules.addAll(
            listOf(
                AmenSyncTask("sync_of_amen", callback),
                KjvConfigSyncTask("sync_of_config", callback),
                FavoriteSyncTask("sync_of_favorite", callback),
                BibleProgressSyncTask("sync_of_bible_read_progress", callback),
                MoodSyncTask("sync_of_mood", callback),
                VelbeRiaSyncTask("sync_of_bible_read", callback),
                PlanSyncTask("sync_of_bible_read", callback),
                UserAppTimeSyncTask("sync_of_user_app_time", callback),
                OpenAppSyncTask("sync_of_open_app_record", callback)
            )
        )
        val syncThread = HandlerThread("data_sync").also { it.start() }
        // The handler gets a copy, so a later startSync that clears syncModules leaves this run's
        // list unchanged.
        val handler = SyncHandler(syncThread.looper, syncModules.toList())
        handler.sendEmptyMessage(0)
        DataSync.syncThread = syncThread
    }

    /**
     * Resets each task's flags and stops the thread; status -1 lets the next startSync go ahead.
     */
    fun cancelSync() {
        syncModules.forEach {
            it.resetSyncFlags()
        }
        syncThread?.quitSafely()
        // -1: 未同步
        syncStatus = -1
    }

    fun runPendingModules(modules: List<SyncTask<*>> = syncModules) {
        for (m in modules) {
            if (!m.isLoginSyncFinished) m.run(syncMode)
        }
    }

    /**
     * Handles the single start message on the sync thread; mode 1 runs the tasks not yet finished,
     * and any other mode only calls finish on each.
     */
    class SyncHandler(looper: Looper, private val modules: List<SyncTask<*>>) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (1 == syncMode) {
                runPendingModules(modules)
            } else {
                notifyModulesSynced(modules)
            }
        }
    }

    val syncModules: MutableList<SyncTask<*>> = mutableListOf()

    /**
     * Also true for an empty list, since find then returns null.
     */
    fun areAllModulesDone(): Boolean {
        val undone = syncModules.find { !it.isLoginSyncFinished }
        return undone == null
    }

    // 非登录同步时直接结束所有模块
    fun notifyModulesSynced(modules: List<SyncTask<*>> = syncModules) {
        modules.forEach { it.finish() }
    }

    var syncThread: HandlerThread? = null
        private set

    @Volatile
    private var runId = 0

    /**
     * Captures the run's id; runId is volatile, so a report arriving on another thread still sees
     * a newer id and is dropped.
     */
    private fun runCallback(id: Int): SyncListener = object : SyncListener {
        override fun onSyncError(syncType: String, e: Throwable) {
            if (id == runId) callback.onSyncError(syncType, e)
        }

        override fun onSyncFinish(syncType: String) {
            if (id == runId) callback.onSyncFinish(syncType)
        }
    }

    // 1: 登录同步
    var syncMode = 1
        /**
         * Set only by startSync; 1 makes the handler run the tasks, and any other value makes it
         * finish them.
         */
        private set

    // -1: 未同步, 0: 同步中, 1: 同步完成, 2: 同步失败
    var syncStatus = -1
}
