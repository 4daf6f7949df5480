/*
 * Runs six startup initialization and data-transfer calls, in the listed order, inside one lambda
 * passed to ThreadUtil.submitLowPriority rather than on the calling thread.
 */
package com.selravel.bean

import app.data.locate.LocateDataMigrator
import app.quote.MoodQuoteManager
import app.remind.ThemeManager
import com.minovex.library.base.ThreadUtil
import com.selravel.bean.vodmanage.ReminderScheduler
import com.selravel.bean.vodmanage.WidgetManager
import quiz3.DailyChallengeManager

object AppStartup {
    fun scheduleInit() {
        ThreadUtil.submitLowPriority {
            MoodQuoteManager.migrateFavorites()

            ReminderScheduler.initialize()

            WidgetManager.initialize()

            DailyChallengeManager.transferChallengeData()

            ThemeManager.getInstance().initialize()

            LocateDataMigrator.startTransfer()
        }
    }
}
